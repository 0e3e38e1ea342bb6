/*
 * Runtime-retained method annotation that names the BizProperty a method binds to, plus flags for
 * main-thread delivery (default true) and persistence (default false).
 */
package com.lanvelor.biz.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
@Inherited
/**
 * Binds an annotated method to a {@link BizProperty}.
 */
public @interface PropertyBinding {
    BizProperty property();
    
    boolean isSyncable() default true; 
    
    boolean isPersistent() default false;
    
}
