/*
 * Runtime retention is what lets EventBus.register find the annotation by reflection.
 */
package tutu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Application method that {@link AppInitializer} registers on {@link EventBus}; with
 * background it runs off the main thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AutoSubscribe {
    /**
     * When true, EventBus.post queues delivery on its single background executor. Otherwise
     * delivery happens on the main thread.
     */
    boolean background() default false;
}
