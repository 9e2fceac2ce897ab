/*
 * Generic single-method contract that hands a result of type T to its receiver.
 */
package framework.callback;

public interface Callback<T> {

    void onResult(T result);
}
