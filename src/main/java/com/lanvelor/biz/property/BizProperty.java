/*
 * Enumerates business properties, each wrapping one of the shared observable values in
 * PropertyValues. When the enum class first initializes, it registers a handler with
 * PropertyBinder that interprets PropertyBinding annotations. That handler turns isPersistent into
 * the invoke-on-bind answer and isSyncable into the main-thread answer, and resolves the
 * annotation's named constant to its observable property.
 */
package com.lanvelor.biz.property;

import com.lanvelor.ioc.property.PropertyHolder;

import java.lang.annotation.Annotation;

import tutu.ObservableProperty;
import tutu.PropertyBinder;
import tutu.PropertyObserver;

public enum BizProperty implements PropertyHolder {
    LoginStatus(PropertyValues.loginStatus),
    
    LoginToken(PropertyValues.loginToken);
    
    /**
     * The casts below assume accepts() returned true for the same annotation first.
     */
    private static final class BizPropertyAnnotationHandler implements PropertyObserver.AnnotationHandler {

        @Override
        public boolean accepts(Annotation annotation) {
            return annotation instanceof PropertyBinding;
        }

        @Override
        public boolean invokeOnBind(Annotation annotation) {
            // Reflects the annotation's isPersistent flag, which defaults to false.
            return ((PropertyBinding) annotation).isPersistent();
        }

        @Override
        public boolean onMainThread(Annotation annotation) {
            // Reflects isSyncable, which defaults to true, so an annotation that omits it answers
            // true here.
            return ((PropertyBinding) annotation).isSyncable();
        }

        @Override
        public ObservableProperty<?> getProperty(Annotation annotation) {
            // Resolves the annotated enum constant to its shared property from PropertyValues.
            return ((PropertyBinding) annotation).property().value();
        }

    }
    
    static {
        // Registration happens once, during the enum's class initialization, which runs on first
        // use of any BizProperty constant.
        PropertyBinder.registerHandler(new BizPropertyAnnotationHandler());
    }
    
    /**
     * Points at the same object as the matching PropertyValues field, so every holder of a
     * constant sees one shared instance.
     */
    private ObservableProperty<?> mPtr;

    private BizProperty(ObservableProperty<?> ptr) {
        mPtr = ptr;
    }
    
    @Override
    public ObservableProperty<?> value() {
        return mPtr;
    }

}
