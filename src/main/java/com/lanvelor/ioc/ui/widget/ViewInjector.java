/*
 * Fills ViewHolder and FragmentHolder fields of activities, fragments and custom views by
 * reflection, giving each field a lazy holder tied to its owner. The public entry points walk from
 * the runtime class up through its superclasses and scan only the fields each class declares
 * itself. The walk stops at a root class named by the caller or, for views, once class names leave
 * the package prefix. A holder is keyed by the field's annotated id when that id is nonzero, and
 * otherwise by a resource name derived from the field name.
 */
package com.lanvelor.ioc.ui.widget;

import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

import tutu.FieldPriority;
import tutu.Logger;
import tutu.PriorityField;

@SuppressWarnings("unchecked")
public final class ViewInjector
{
    private static final char UNDERSCORE = '_';

    /**
     * rootClassName must name a class on target's superclass chain; the check comes after
     * injection, so the root class's own fields are injected too.
     */
    public static void injectActivity(AdaActivity target, final String rootClassName)
    {
        Class<?> clz = target.getClass();

        for (; ; clz = clz.getSuperclass())
        {
            injectActivityClass(target, clz);

            // compareTo returning 0 means an exact name match.
            if (rootClassName.compareTo(clz.getName()) == 0)
            {
                break;
            }
        }
    }

    /**
     * Regular and dialog fragments share the same walk and binding rules.
     */
    public static void injectFragment(AdaFragment target, View source, String rootClassName)
    {
        injectFragmentViews(target, source, rootClassName);
    }

    public static void injectDialogFragment(AdaDialogFragment target, View source, final String rootClassName)
    {
        injectFragmentViews(target, source, rootClassName);
    }

    private static void injectFragmentViews(Fragment target, View source, final String rootClassName)
    {
        Class<?> clz = target.getClass();

        for (; ; clz = clz.getSuperclass())
        {
            // ViewHolders search the inflated source view, while FragmentHolders use the fragment
            // itself.
            injectFragmentClass(target, source, clz);

            if (rootClassName.compareTo(clz.getName()) == 0)
            {
                break;
            }
        }
    }

    // Walks up the class hierarchy as long as the classes belong to the package prefix
    public static void injectViewProperties(PackageConstants target)
    {
        Class<?> clz = target.getClass();
        while (clz.getName().startsWith(PackageConstants.PACKAGE_PREFIX))
        {
            // The cast requires target to be a View; every superclass whose name starts with the
            // prefix is injected, and framework superclasses end the loop.
            injectViewClass((View) target, clz);
            clz = clz.getSuperclass();
        }
    }

    private static void injectActivityClass(AdaActivity target, Class<?> clz)
    {
        Field[] fields = clz.getDeclaredFields();
        if (null != fields)
        {
            for (Field field : fields)
            {
                // isAssignableFrom also matches subclasses of the holder types; fields of any
                // other type are left untouched.
                if (ViewHolder.class.isAssignableFrom(field.getType()))
                {
                    // The activity is both the lookup owner and the object whose field is set.
                    bindView(target, target, field);
                }
                else if (FragmentHolder.class.isAssignableFrom(field.getType()))
                {
                    bindFragmentHolder(target, target, field);
                }
            }
        }
    }

    private static void injectFragmentClass(Fragment target, View source, Class<?> clz)
    {
        Field[] fields = clz.getDeclaredFields();
        if (null != fields)
        {
            for (Field field : fields)
            {
                if (ViewHolder.class.isAssignableFrom(field.getType()))
                {
                    // The inflated root is the owner because ViewHolder only searches View and
                    // AdaActivity owners.
                    bindView(source, target, field);
                }
                else if (FragmentHolder.class.isAssignableFrom(field.getType()))
                {
                    bindFragmentHolder(target, target, field);
                }
            }
        }
    }

    private static void injectViewClass(View target, Class<?> clz)
    {
        Field[] fields = clz.getDeclaredFields();
        if (null != fields)
        {
            for (Field field : fields)
            {
                if (ViewHolder.class.isAssignableFrom(field.getType()))
                {
                    bindView(target, target, field);
                }
                else if (FragmentHolder.class.isAssignableFrom(field.getType()))
                {
                    // A view's FragmentHolder finds its activity through the view's context.
                    bindFragmentHolder(target, target, field);
                }
            }
        }
    }

    private static void bindView(Object target, Object holder, Field field)
    {
        // ViewHolder fields read FieldPriority, whereas FragmentHolder fields read PriorityField;
        // a missing annotation or a priority of 0 falls back to the name-derived lookup.
        FieldPriority info = field.getAnnotation(FieldPriority.class);
        ViewHolder viewHolder = null != info && 0 != info.priority() ?
                new ViewHolder(target, info.priority()) :
                new ViewHolder(target, toResourceName(field.getName()));
        // Accessibility is restored even when set fails, because the exception is caught just
        // above.
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        try
        {
            field.set(holder, viewHolder);
        }
        catch (Exception e)
        {
            // On failure the error is logged and the field keeps its previous value.
            Logger.e(holder, "init AdaView error %s", e.toString());
        }
        field.setAccessible(accessible);
    }

    private static void bindFragmentHolder(Object target, Object holder, Field field)
    {
        PriorityField info = field.getAnnotation(PriorityField.class);
        FragmentHolder fragmentHolder = null != info && 0 != info.priority() ?
                new FragmentHolder(target, info.priority()) :
                new FragmentHolder(target, toResourceName(field.getName()));
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        try
        {
            field.set(holder, fragmentHolder);
        }
        catch (Exception e)
        {
            Logger.e(holder, "init AdaFragmentHolder error %s", e.toString());
        }
        field.setAccessible(accessible);
    }

    // Skips the first character of the field name and turns camel case into snake case
    private static String toResourceName(String name)
    {
        // The name needs at least two characters. Example: "mTitleText" gives 't', then "itle",
        // then "_t" for 'T', then "ext", so the result is "title_text"; "mURL" gives "u_r_l".
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(Character.toLowerCase(name.charAt(1)));
        for (int i = 2; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (Character.isUpperCase(c))
            {
                nameBuilder.append(UNDERSCORE);
                nameBuilder.append(Character.toLowerCase(c));
            }
            else
            {
                nameBuilder.append(c);
            }
        }
        return nameBuilder.toString();
    }
}
