/*
 * Sets up a scrolling-comment (danmaku) overlay on a DanmakuView and posts plain, green-bordered
 * and gift comments to it. The constructor runs init, which configures a DanmakuContext and, when
 * a view is given, builds a parser from the raw comments resource, attaches DanmakuEventAdapter
 * and DanmakuClickListener, and calls prepare; the adapter then starts the view. Each send method
 * builds a danmaku from the context's factory, times it just ahead of the view's clock, sizes it
 * from the parser's display density and adds it to the view, so it relies on init having set both
 * parser and view.
 */
package tutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;

import com.lanvelor.hahalive.R;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.android.DanmakuParserFactory;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.DanmakuParser;
import master.flame.danmaku.danmaku.parser.android.CommentsDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuManager {
	
	private static class BorderDanmakuStyle extends SpannedCacheStuffer {

		final Paint  borderPaint = new Paint();

		@Override
		public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
			// The color is set on every call, so the shared Paint needs no setup elsewhere.
			borderPaint.setColor(0x8125309B);
			// The rect is inset 2 px on each side of the measured box: a 100 by 40 danmaku drawn
			// at (0, 0) fills (2, 2) to (98, 38).
			canvas.drawRect(left + 2, top + 2, left + danmaku.paintWidth
					- 2, top + danmaku.paintHeight - 2,
					borderPaint);
		}

		/**
		 * Left empty so no outline stroke is drawn around the text.
		 */
		@Override
		public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
				Paint paint) {
		}

		@Override
		public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
			// Padding is set first so it is already in place when super.measure computes
			// paintWidth and paintHeight, which drawBackground then uses.
			danmaku.padding = 10;
			super.measure(danmaku, paint, fromWorkerThread);
		}
	}

	/**
	 * Package-visible because DanmakuEventAdapter starts it once prepared; when null, init skips
	 * all view setup and every send method returns early.
	 */
	DanmakuView danmakuView;
	private DanmakuContext danmakuContext;
	/**
	 * Created during field initialisation, before the constructor body runs, so it exists when
	 * init passes it to setCacheStuffer.
	 */
	private BaseCacheStuffer.Proxy drawCallback = new DanmakuImageCallback(
			this);

	private Context context;
	/**
	 * Set only when danmakuView is non-null; the send methods read it only after their own view
	 * null check, so they never see it null.
	 */
	private DanmakuParser parser;

	protected static final String TAG = "DanmukuAdapter";

	public DanmakuManager(Context context, DanmakuView danmakuView) {
		this.context = context;
		this.danmakuView = danmakuView;
		// init must run after both fields are assigned, since it reads danmakuView and context.
		init();
	}

	private void init() {
		// 设置最大显示行数
		HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
		maxLinesPair.put(1, 4);
		// 设置是否禁止重叠
		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
		overlappingEnablePair.put(1, true);
		overlappingEnablePair.put(5, true);

		danmakuContext = DanmakuContext.create();
		danmakuContext
				.setDanmakuStyle(2, new float[] { 3f })
				.setDuplicateMergingEnabled(false)
				.setScrollSpeedFactor(1.2f)
				.setScaleTextSize(1.2f)
				.setCacheStuffer(new SpannedCacheStuffer(), drawCallback)
				.setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);

		// Without a view, no parser is built and no callbacks are registered; the context is still
		// configured.
		if (danmakuView != null) {
			parser = createParser(context.getResources().openRawResource(R.raw.comments));
			// Registered before prepare so DanmakuEventAdapter is in place to receive the prepared
			// event and start the view.
			danmakuView.setCallback(new DanmakuEventAdapter(this));
			danmakuView.setOnDanmakuClickListener(new DanmakuClickListener(this));
			danmakuView.prepare(parser, danmakuContext);
			danmakuView.showFPS(false);
			danmakuView.enableDanmakuDrawingCache(true);
		}
	}

	private DanmakuParser createParser(InputStream stream) {
		// A null stream yields DefaultDanmakuParser, which parses to an empty Danmakus.
		if (stream == null) {
			return new DefaultDanmakuParser(this);
		} else {
			ILoader loader = DanmakuParserFactory.createLoader(DanmakuParserFactory.LOADER_TYPE);
			try {
				loader.load(stream);
			} catch (IllegalDataException e) {
				// A load failure is only printed; the parser below is still built from whatever
				// getDataSource returns.
				e.printStackTrace();
			}
			DanmakuParser parser = new CommentsDanmakuParser();
			parser.load(loader.getDataSource());
			return parser;
		}
	}

	public void sendDanmaku(boolean islive, String text) {
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		// createDanmaku runs even without a view; the view check then returns before parser, which
		// is null in that case, is read.
		if (danmaku == null || danmakuView == null) {
			return;
		}
		danmaku.text = text;
		danmaku.padding = 5;
		danmaku.priority = 0;
		danmaku.isLive = islive;
		// Scheduled 1200 ahead of the view's current time, in the same unit getCurrentTime uses,
		// so the danmaku enters just after it is sent.
		danmaku.time = danmakuView.getCurrentTime() + 1200;
		// Size scales with display density: density 3.0 gives 25 * 2.4 = 60, and density 2.0 gives
		// 35.
		danmaku.textSize = 25 * (parser.getDisplayer().getDensity() - 0.6f);
		danmaku.textColor = 0xffffffff;
		danmaku.textShadowColor = 0;
		danmaku.borderColor = 0;
		danmakuView.addDanmaku(danmaku);
	}

	/**
	 * Same as sendDanmaku, except borderColor is Color.GREEN instead of 0.
	 */
	public void sendColoredDanmaku(boolean islive, String text) {
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku == null || danmakuView == null) {
			return;
		}
		danmaku.text = text;
		danmaku.padding = 5;
		danmaku.priority = 0;
		danmaku.isLive = islive;
		danmaku.time = danmakuView.getCurrentTime() + 1200;
		danmaku.textSize = 25 * (parser.getDisplayer().getDensity() - 0.6f);
		danmaku.textColor = 0xffffffff;
		danmaku.textShadowColor = 0;
		danmaku.borderColor = Color.GREEN;
		danmakuView.addDanmaku(danmaku);
	}

	/**
	 * Differs from sendDanmaku in priority 1 instead of 0, its text color, and spanned text
	 * carrying the gift image; the context argument, not the field, loads the image.
	 */
	public void sendGiftDanmaku(boolean islive, Context context, String text, int id, String giftName, int count) {
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku == null || danmakuView == null) {
			return;
		}
		// The trailing space is there for buildEmojiSpannable, which places the image span over
		// the text's last character.
		danmaku.text = buildEmojiSpannable(context, text + "送给了主播一个" + giftName + " ", id, count);
		danmaku.padding = 5;
		danmaku.priority = 1;
		danmaku.isLive = islive;
		danmaku.time = danmakuView.getCurrentTime() + 1200;
		danmaku.textSize = 25 * (parser.getDisplayer().getDensity() - 0.6f);
		danmaku.textColor = 0xffff0000;
		danmaku.textShadowColor = 0;
		danmakuView.addDanmaku(danmaku);
	}

	private SpannableStringBuilder buildImageSpannable(Drawable drawable) {
		// The six placeholder characters of "bitmap" are covered by the ImageSpan so the drawable
		// shows in their place; the background span then covers the whole text, image included.
		SpannableStringBuilder spannable = new SpannableStringBuilder("bitmap");
		ImageSpan span = new ImageSpan(drawable);
		spannable.setSpan(span, 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannable.append("图文混排");
		spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, spannable.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}

	/**
	 * On any exception the gift danmaku gets an empty string instead of the send failing.
	 */
	private SpannableString buildEmojiSpannable(Context context, String text, int id, int count) {
		SpannableString spannableString = null;
		try {
			String countStr = "x" + count;
			String imagePath = CommonAction.imageDir + id;
			Uri nativeUri = Uri.fromFile(new File(imagePath));
			ImageSpan imageSpan = new ImageSpan(context, nativeUri);

			spannableString = new SpannableString(text + countStr);
			// For text "ab " and count 3 the result is "ab x3" with the image over index 2 to 3,
			// the space, so the picture sits between text and count; an empty text would make the
			// start -1 and land in the catch.
			spannableString.setSpan(imageSpan, text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(TAG, "imagespan解析错误");
			spannableString = new SpannableString("");
		}
		return spannableString;
	}
}
