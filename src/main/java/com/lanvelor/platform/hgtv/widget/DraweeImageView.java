/*
 * A SimpleDraweeView subclass whose five constructors each forward their arguments to the matching
 * superclass constructor. It overrides onTouchEvent only to pass the event through unchanged, so
 * it behaves exactly as SimpleDraweeView does.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class DraweeImageView  extends SimpleDraweeView {
    public DraweeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DraweeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraweeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeImageView(Context context) {
        super(context);
    }

    public DraweeImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Returns whatever SimpleDraweeView returns, because this override adds no touch handling of
     * its own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        return super.onTouchEvent(ev);
    }
}
