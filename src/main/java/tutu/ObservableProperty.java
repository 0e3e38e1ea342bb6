/*
 * The value is volatile so get can read it without locking. set swaps it under the instance lock
 * and notifies observers outside the lock, from a copy-on-write list, so observers added or
 * removed during a notification do not affect it. PropertyBinder adds and removes the observers.
 */
package tutu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that tells its bound observers when it changes.
 */
public class ObservableProperty<T> {
    private volatile T value;
    private final List<PropertyObserver> observers = new CopyOnWriteArrayList<PropertyObserver>();

    public ObservableProperty(T initial) {
        value = initial;
    }

    public T get() {
        return value;
    }

    /** Stores the value; observers hear of it only when it differs from the one before. */
    public void set(T newValue) {
        T oldValue;
        synchronized (this) {
            oldValue = value;
            value = newValue;
        }
        // Compared with equals, and two nulls count as equal. Setting 3 while 3 is held notifies
        // nobody; setting 4 then sends an event with old 3 and new 4.
        if (oldValue == null ? newValue == null : oldValue.equals(newValue)) {
            return;
        }
        PropertyEvent<T> event = new PropertyEvent<T>(oldValue, newValue);
        for (PropertyObserver observer : observers) {
            // observer.notify is called on the thread that called set.
            observer.notify(event);
        }
    }

    void addObserver(PropertyObserver observer) {
        observers.add(observer);
    }

    void removeObserver(PropertyObserver observer) {
        observers.remove(observer);
    }
}
