/*
 * Logs at verbose level. The component's simple class name is the tag, unless the component is a
 * String.
 */
package tutu;

/**
 * Logs the lifecycle steps of a component, through {@link Logger}.
 */
public final class LifecycleTracer {

    public static void trace(Object component, String step) {
        Logger.verbose(component, step);
    }
}
