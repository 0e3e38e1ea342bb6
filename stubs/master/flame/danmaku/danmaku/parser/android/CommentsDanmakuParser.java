/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.parser.android;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.DanmakuParser;

/**
 * Reads comments in the bilibili XML form: &lt;d p="seconds,type,size,color,..."&gt;text&lt;/d&gt;.
 * Only scrolling comments (type 1) are kept.
 */
public class CommentsDanmakuParser extends DanmakuParser {
    private static final Pattern ITEM = Pattern.compile("<d\\s+p=\"([^\"]*)\"\\s*>(.*?)</d>", Pattern.DOTALL);

    @Override
    protected Danmakus parse() {
        Danmakus result = new Danmakus();
        if (dataSource == null || dataSource.data() == null) {
            return result;
        }
        Matcher m = ITEM.matcher(dataSource.data());
        while (m.find()) {
            String[] p = m.group(1).split(",");
            if (p.length < 4) {
                continue;
            }
            try {
                int type = Integer.parseInt(p[1].trim());
                if (type != BaseDanmaku.TYPE_SCROLL_RL) {
                    continue;
                }
                BaseDanmaku d = new BaseDanmaku(type);
                d.time = (long) (Float.parseFloat(p[0].trim()) * 1000);
                d.textSize = Float.parseFloat(p[2].trim()) * (getDisplayer().getDensity() - 0.6f);
                d.textColor = (int) (0xff000000L | Long.parseLong(p[3].trim()));
                d.text = unescape(m.group(2));
                result.addItem(d);
            } catch (NumberFormatException e) {
                // a malformed entry is skipped
            }
        }
        return result;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
