/*
 * Looks up resource ids by name and type in the app's own package, and offers several alias
 * methods for each type that all reach the same private find. Resources.getIdentifier returns 0
 * for a name it does not know, so the id forms give 0 instead of throwing.
 */
package tutu;

import android.content.Context;

import com.lanvelor.ioc.application.IocApplication;

/**
 * Finds the app's resources by name (Resources.getIdentifier). The forms without a Context use
 * the application's.
 */
public final class ResourceFinder {

    private ResourceFinder() {
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getDimenId(Context context, String name) {
        return find(context, name, "dimen");
    }

    /**
     * These forms have no Context parameter and read IocApplication.appContext on every call.
     */
    public static int id(String name) {
        return find(IocApplication.appContext, name, "id");
    }

    public static int findId(String name) {
        return id(name);
    }

    public static int layout(String name) {
        return find(IocApplication.appContext, name, "layout");
    }

    public static int findLayout(String name) {
        return layout(name);
    }

    public static int drawable(String name) {
        return find(IocApplication.appContext, name, "drawable");
    }

    /**
     * An unknown name yields id 0, and getString(0) throws Resources.NotFoundException, so the
     * string forms fail where the id forms return 0.
     */
    public static String string(String name) {
        return IocApplication.appContext.getString(find(IocApplication.appContext, name, "string"));
    }

    public static String findString(String name) {
        return string(name);
    }

    public static String text(String name) {
        return string(name);
    }

    public static String findText(String name) {
        return string(name);
    }
}
