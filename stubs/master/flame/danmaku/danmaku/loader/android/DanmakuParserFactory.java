/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuParserFactory {
    /** The bilibili XML form. */
    public static final String LOADER_TYPE = "bili";

    public static ILoader createLoader(String type) {
        // Any other type gives null here, while the library also makes a loader for its acfun
        // type.
        return LOADER_TYPE.equalsIgnoreCase(type) ? new TextLoader() : null;
    }

    /** Reads the whole stream as UTF-8 text. */
    private static final class TextLoader implements ILoader {
        private String text;

        @Override
        public void load(InputStream in) throws IllegalDataException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalDataException(e);
            }
        }

        @Override
        public IDataSource getDataSource() {
            final String data = text;
            return new IDataSource() {
                @Override
                public String data() {
                    return data;
                }
            };
        }
    }
}
