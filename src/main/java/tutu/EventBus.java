/*
 * register scans a subscriber's methods once by reflection and stores one Subscription per
 * matching method in a shared copy-on-write list. post walks that list, filters by parameter type
 * and, for each subscription, runs delivery inline, on the main looper or on a single background
 * thread. unregister removes entries by identity of the subscriber object. Because the list is
 * copy-on-write, a post that runs while another thread registers or unregisters walks a stable
 * snapshot.
 */
package tutu;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The framework's signal bus (upgrade events and requests), apart from the app's greenrobot bus.
 * A posted signal goes to every registered method, marked {@link Subscribe} or
 * {@link AutoSubscribe}, whose one parameter accepts it.
 */
public final class EventBus {

    private static final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private EventBus() {
    }

    public static void register(Object subscriber) {
        // Walks superclasses too, so inherited annotated methods count. It stops at the first
        // class whose name starts with android., so framework classes are never scanned.
        for (Class<?> clz = subscriber.getClass(); clz != null && !clz.getName().startsWith("android."); clz = clz.getSuperclass()) {
            for (Method method : clz.getDeclaredMethods()) {
                // Only one-parameter methods can subscribe; annotated methods with any other
                // number of parameters are skipped without notice.
                if (method.getParameterTypes().length != 1) {
                    continue;
                }
                AutoSubscribe auto = method.getAnnotation(AutoSubscribe.class);
                // An AutoSubscribe method takes background from its annotation. A Subscribe method
                // is never delivered in the background.
                if (auto != null || method.isAnnotationPresent(Subscribe.class)) {
                    method.setAccessible(true);
                    // Registering the same object twice adds each of its methods twice, so every
                    // signal then arrives twice.
                    subscriptions.add(new Subscription(subscriber, method, auto != null && auto.background()));
                }
            }
        }
    }

    public static void unregister(Object subscriber) {
        // Removing while iterating works because the copy-on-write iterator walks a snapshot.
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    public static void post(final Object signal) {
        for (final Subscription subscription : subscriptions) {
            // isInstance also matches subclasses and implementations, and a null signal matches no
            // subscriber.
            if (!subscription.method.getParameterTypes()[0].isInstance(signal)) {
                continue;
            }
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    subscription.deliver(signal);
                }
            };
            if (subscription.background) {
                BACKGROUND.execute(delivery);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                delivery.run();
            } else {
                // From any other thread, delivery is queued on the main looper and post returns at
                // once.
                MAIN.post(delivery);
            }
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final boolean background;

        Subscription(Object subscriber, Method method, boolean background) {
            this.subscriber = subscriber;
            this.method = method;
            this.background = background;
        }

        void deliver(Object signal) {
            try {
                method.invoke(subscriber, signal);
            } catch (Exception e) {
                Logger.error("EventBus", "%s.%s failed: %s", subscriber.getClass().getSimpleName(), method.getName(),
                        e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
