/*
 * Holds a property's value before and after one change; both are fixed when the event is built.
 */
package tutu;

/**
 * What a bound method receives when an {@link ObservableProperty} changes (or when it is bound
 * with invokeOnBind): the new value and the one before.
 */
public class PropertyEvent<T> {
    private final T oldValue;
    private final T newValue;

    public PropertyEvent(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Returns the same field as getNewValue, the value after the change.
     */
    public T getValue() {
        return newValue;
    }

    public T getNewValue() {
        return newValue;
    }

    public T getOldValue() {
        return oldValue;
    }
}
