package tutu;

/**
 * Base of the framework's modules, which AppInitializer creates when the app starts.
 */
public abstract class BaseModule {
}
