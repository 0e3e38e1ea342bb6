/*
 * Runs the start-up steps in a fixed order. The two modules are built and kept in static fields,
 * activity tracking is hooked onto the Application, and then the application object is subscribed
 * to the bus and its property methods are bound.
 */
package tutu;

import android.app.Application;

import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.ioc.module.network.NetWorkModule;

/**
 * Starts the framework for the application: creates the modules (the network monitor first, so
 * the network property holds the real state), binds the application's property methods (from its
 * class up to rootClassName) and registers its AutoSubscribe methods on the signal bus.
 */
public final class AppInitializer {

    private static NetWorkModule netWorkModule;
    private static UpgradeManager upgradeManager;

    private AppInitializer() {
    }

    public static void init(Application app, String rootClassName) {
        netWorkModule = new NetWorkModule();
        upgradeManager = new UpgradeManager();
        // The registered callback only sees activities created after this call, so init has to run
        // before the first activity is created.
        app.registerActivityLifecycleCallbacks(new AppManager());
        // EventBus.register walks the class chain up to the first android.* class, regardless of
        // rootClassName; PropertyBinder.bind below stops at rootClassName instead.
        EventBus.register(app);
        PropertyBinder.bind(app, rootClassName);
    }
}
