/*
 * Kept at runtime so the bus can find marked methods by reflection; only methods may carry it.
 */
package tutu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an AdaActivity that receives the signals of {@link EventBus} on the main
 * thread while the activity exists. The app posts no sticky signals, so sticky changes nothing.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    boolean sticky() default false;
}
