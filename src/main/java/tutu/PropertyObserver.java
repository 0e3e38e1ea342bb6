/*
 * Wraps one bound method and its target so a property change can call it by reflection with a
 * PropertyEvent. An AnnotationHandler turns a binding annotation into the property observed and
 * the thread rule, and the observer keeps the results. Both notify and notifyOnBind end in
 * deliver, which either posts the call to a shared main-thread Handler or makes it at once.
 */
package tutu;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * One bound method: calls it with each {@link PropertyEvent} of its property, on the main thread
 * when its annotation asks for that.
 */
public class PropertyObserver {

    /**
     * Reads one kind of binding annotation: whether it is one, whether the method is called at
     * once on bind, whether it runs on the main thread, and the property it observes.
     */
    public interface AnnotationHandler {
        boolean accepts(Annotation annotation);

        boolean invokeOnBind(Annotation annotation);

        boolean onMainThread(Annotation annotation);

        ObservableProperty<?> getProperty(Annotation annotation);
    }

    /**
     * One Handler on the main looper serves every observer, so posted calls run in the order they
     * were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Object target;
    final Method method;
    final ObservableProperty<?> property;
    private final boolean onMainThread;

    PropertyObserver(Object target, Method method, ObservableProperty<?> property, boolean onMainThread) {
        this.target = target;
        this.method = method;
        this.property = property;
        this.onMainThread = onMainThread;
        // Lets invoke call private and package-private methods of the target.
        method.setAccessible(true);
    }

    /**
     * A change: a main-thread binding runs from the main looper's queue, after the code that set
     * the value has returned (the log-out sets HomeActivity's flag after clearing the token).
     */
    void notify(PropertyEvent<?> event) {
        deliver(event, onMainThread);
    }

    /** The call on bind: at once when already on the main thread. */
    void notifyOnBind(PropertyEvent<?> event) {
        // Posts only when the binding asks for the main thread and the caller is on another
        // thread, so a bind made on the main thread runs the method before notifyOnBind returns.
        deliver(event, onMainThread && Looper.myLooper() != Looper.getMainLooper());
    }

    private void deliver(final PropertyEvent<?> event, boolean post) {
        if (post) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    invoke(event);
                }
            });
        } else {
            invoke(event);
        }
    }

    private void invoke(PropertyEvent<?> event) {
        try {
            method.invoke(target, event);
        } catch (Exception e) {
            // Method.invoke wraps whatever the method throws in InvocationTargetException, so the
            // cause is the method's own exception; an access failure has no cause and is logged as
            // itself.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            Logger.error("PropertyObserver", "%s.%s failed: %s", target.getClass().getSimpleName(), method.getName(), cause);
            // Only runtime exceptions reach the caller, or the main looper when the call was
            // posted; checked exceptions, Errors thrown by the method and access failures stop at
            // the log.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
        }
    }
}
