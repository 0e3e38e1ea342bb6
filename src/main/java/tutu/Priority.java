/*
 * Runtime-retained annotation for classes carrying an integer priority, 0 by default; being
 * @Inherited, subclasses report their superclass's value through reflection.
 */
package tutu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE})
@Retention(value=RetentionPolicy.RUNTIME)
@Inherited
public @interface Priority {
        public int priority() default 0;
        }
