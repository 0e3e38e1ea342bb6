/*
 * Marks a method to be bound to the ObservableProperty chosen by property(); by default it is not
 * invoked at bind time and runs on the main thread. Runtime retention lets the handler read it by
 * reflection.
 */
package com.lanvelor.ioc.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PropertyBinding
{
    boolean invokeOnBind() default PropertyHolder.FLAG_FALSE;

    boolean onMainThread() default PropertyHolder.FLAG_TRUE;

    AdaProperty property();
}
