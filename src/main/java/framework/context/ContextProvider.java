/*
 * Abstract component that hands out an Android Context; the preferences classes look it up through
 * ServiceLocator.
 */
package framework.context;

import android.content.Context;

public abstract class ContextProvider extends BaseComponent {

	public abstract Context getContext();
}
