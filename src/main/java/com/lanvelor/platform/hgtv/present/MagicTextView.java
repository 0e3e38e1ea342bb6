/*
 * Draws its text with a shadow of zero offset around each glyph, which reads as an outline.
 */
package com.lanvelor.platform.hgtv.present;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a dark outline, used for the "xN" count of the gift overlay so it stays readable over
 * the video.
 */
public class MagicTextView extends TextView {
    private static final int OUTLINE_COLOR = 0xFF7A3B00;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Radius is 3 dp converted to pixels, e.g. 9 px at density 3; zero offset keeps the shadow
        // centred on the text.
        setShadowLayer(3f * getResources().getDisplayMetrics().density, 0f, 0f, OUTLINE_COLOR);
    }
}
