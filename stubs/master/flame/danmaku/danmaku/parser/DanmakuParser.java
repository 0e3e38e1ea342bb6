/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * Turns a data source into danmakus. The view gives it its displayer when it is prepared.
 */
public abstract class DanmakuParser {
    /** Screen facts the parser and the line makers scale with. */
    public static class Displayer {
        private final float density;

        public Displayer(float density) {
            this.density = density;
        }

        public float getDensity() {
            return density;
        }
    }

    protected IDataSource dataSource;
    private Displayer displayer = new Displayer(1f);

    public DanmakuParser load(IDataSource source) {
        dataSource = source;
        return this;
    }

    public DanmakuParser setDisplayer(Displayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    public Danmakus getDanmakus() {
        // Parses anew on every call, while the library keeps the first result and hands it back
        // afterwards.
        return parse();
    }

    protected abstract Danmakus parse();
}
