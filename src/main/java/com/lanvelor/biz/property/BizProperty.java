package com.lanvelor.biz.property;

import com.lanvelor.ioc.property.PropertyHolder;

import java.lang.annotation.Annotation;

import tutu.Ptr;
import tutu.PtrBinder;
import tutu.PtrBindings;

public enum BizProperty implements PropertyHolder {
    LoginStatus(PropertyValues.loginStatus),
    
    LoginToken(PropertyValues.loginToken);
    
    /**
     * The casts below assume matches() returned true for the same annotation first.
     */
    private static final class BizPropertyAnnotationHandler implements PtrBinder.AnnotationResolver {

        @Override
        public boolean matches(Annotation annotation) {
            return annotation instanceof PropertyBinding;
        }

        @Override
        public boolean isPersistent(Annotation annotation) {
            return ((PropertyBinding) annotation).isPersistent();
        }

        @Override
        public boolean isSyncable(Annotation annotation) {
            return ((PropertyBinding) annotation).isSyncable();
        }

        @Override
        public Ptr<?> getPtr(Annotation annotation) {
            // Resolves the annotated enum constant to its shared Ptr from PropertyValues.
            return ((PropertyBinding) annotation).property().value();
        }

    }
    
    static {
        // Runs once when this enum class is initialized, so bindings resolve only after
        // BizProperty is first loaded.
        PtrBindings.register(new BizPropertyAnnotationHandler());
    }
    
    private Ptr<?> mPtr;

    private BizProperty(Ptr<?> ptr) {
        mPtr = ptr;
    }
    
    @Override
    public Ptr<?> value() {
        return mPtr;
    }

}
