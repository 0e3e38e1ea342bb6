/*
 * Maps each enum constant to one shared ObservableProperty from NetProperties, so a
 * PropertyBinding annotation can name its target property by constant. The static block registers
 * an annotation handler with PropertyBinder when this enum class is first initialized. The handler
 * lets the binder recognise PropertyBinding annotations and read their flags and their target
 * property.
 */
package com.lanvelor.ioc.property;

import java.lang.annotation.Annotation;

import tutu.ObservableProperty;
import tutu.PropertyBinder;
import tutu.PropertyObserver;

public enum AdaProperty implements PropertyHolder
{
    NetWorkType(NetProperties.networkType),
    NetWorkAvailable(NetProperties.networkAvailable),;

    static
    {
        PropertyBinder.registerHandler(new PropertyAnnotationHandler());
    }

    private AdaProperty(ObservableProperty<?> property)
    {
        mPtr = property;
    }

    private ObservableProperty<?> mPtr;

    @Override
    public ObservableProperty<?> value()
    {
        return mPtr;
    }

    private static final class PropertyAnnotationHandler implements PropertyObserver.AnnotationHandler
    {
        @Override
        public boolean accepts(Annotation annotation)
        {
            // Only PropertyBinding is accepted; the other handler methods cast without checking,
            // so they rely on receiving an annotation this method accepted.
            if (annotation instanceof PropertyBinding)
            {
                return true;
            }
            return false;
        }

        @Override
        public boolean invokeOnBind(Annotation annotation)
        {
            return ((PropertyBinding) annotation).invokeOnBind();
        }

        @Override
        public boolean onMainThread(Annotation annotation)
        {
            return ((PropertyBinding) annotation).onMainThread();
        }

        @Override
        public ObservableProperty<?> getProperty(Annotation annotation)
        {
            // Resolves the annotation's enum constant to its backing ObservableProperty, e.g.
            // NetWorkType to NetProperties.networkType.
            return ((PropertyBinding) annotation).property().value();
        }
    }
}
