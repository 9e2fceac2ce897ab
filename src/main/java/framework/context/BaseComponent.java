/*
 * Empty abstract base type that framework components such as ContextProvider extend.
 */
package framework.context;

public abstract class BaseComponent {
}
