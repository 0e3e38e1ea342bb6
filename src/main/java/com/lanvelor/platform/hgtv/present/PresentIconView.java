/*
 * A SimpleDraweeView subclass that adds no behaviour of its own. Each constructor passes its
 * arguments straight to the matching base constructor, and touch handling is left to the base
 * class.
 */
package com.lanvelor.platform.hgtv.present;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PresentIconView extends SimpleDraweeView {
    public PresentIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PresentIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PresentIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresentIconView(Context context) {
        super(context);
    }

    public PresentIconView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Delegates to SimpleDraweeView, so touches behave exactly as they do in the base view.
        return super.onTouchEvent(event);
    }
}
