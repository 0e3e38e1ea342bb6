/*
 * Runtime-retained annotation for fields carrying an integer priority, 0 by default, readable
 * through reflection.
 */
package tutu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.FIELD})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface FieldPriority {
        public int priority() default 0;
        }
