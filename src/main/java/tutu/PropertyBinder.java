/*
 * bind scans the target's methods by reflection and asks each registered AnnotationHandler whether
 * it accepts each annotation. For every match it creates a PropertyObserver, adds it to the
 * property the handler returns and records it under the target; unbind reverses that. Only
 * handlers registered by the time an annotation is inspected can match it.
 */
package tutu;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binds a target's annotated methods to the properties their annotations name. Each kind of
 * annotation is read by the handler registered for it (see AdaProperty, BizProperty).
 */
public final class PropertyBinder {

    private static final List<PropertyObserver.AnnotationHandler> handlers = new CopyOnWriteArrayList<PropertyObserver.AnnotationHandler>();
    /**
     * An identity map, so targets are matched by reference and equals overrides on a target never
     * merge bindings.
     */
    private static final Map<Object, List<PropertyObserver>> bindings = new IdentityHashMap<Object, List<PropertyObserver>>();

    private PropertyBinder() {
    }

    public static void registerHandler(PropertyObserver.AnnotationHandler handler) {
        handlers.add(handler);
    }

    /**
     * Binds the methods declared from the target's class up to rootClassName (included). Methods
     * whose annotation says invokeOnBind are called at once with the current value.
     */
    public static void bind(Object target, String rootClassName) {
        // Unbinding first makes bind repeatable: binding a target again replaces its observers
        // instead of doubling them.
        unbind(target);
        List<PropertyObserver> bound = new ArrayList<PropertyObserver>();
        List<PropertyObserver> immediate = new ArrayList<PropertyObserver>();
        for (Class<?> clz = target.getClass(); clz != null; clz = clz.getSuperclass()) {
            for (Method method : clz.getDeclaredMethods()) {
                // Reading the annotations resolves their enum constants, which registers the
                // handlers of AdaProperty and BizProperty.
                for (Annotation annotation : method.getAnnotations()) {
                    // One annotation can match several handlers, and each match makes its own
                    // observer.
                    for (PropertyObserver.AnnotationHandler handler : handlers) {
                        if (!handler.accepts(annotation)) {
                            continue;
                        }
                        ObservableProperty<?> property = handler.getProperty(annotation);
                        PropertyObserver observer = new PropertyObserver(target, method, property, handler.onMainThread(annotation));
                        property.addObserver(observer);
                        bound.add(observer);
                        if (handler.invokeOnBind(annotation)) {
                            immediate.add(observer);
                        }
                    }
                }
            }
            // The root class's own methods are scanned before this check, so the root is included.
            // If no class matches, the walk continues up through Object.
            if (clz.getName().equals(rootClassName)) {
                break;
            }
        }
        synchronized (bindings) {
            // Recorded before the immediate calls run, so unbind from inside one of those calls
            // finds these observers.
            bindings.put(target, bound);
        }
        // The immediate calls run only after every observer is attached, on bind's thread, with
        // the old and new value both set to the current value.
        for (PropertyObserver observer : immediate) {
            Object value = observer.property.get();
            observer.notifyOnBind(new PropertyEvent<Object>(value, value));
        }
    }

    public static void unbind(Object target) {
        List<PropertyObserver> bound;
        synchronized (bindings) {
            bound = bindings.remove(target);
        }
        if (bound != null) {
            // Unbinding a target with no recorded bindings does nothing.
            for (PropertyObserver observer : bound) {
                observer.property.removeObserver(observer);
            }
        }
    }
}
