/*
 * A vertical LinearLayout that hands gift display to a GiftShowManager it creates around itself.
 * addGift wraps each gift's details, together with this layout, into a GiftInfo and queues it.
 * startAnimation asks the manager to begin showing. Detaching from the window stops the manager.
 */
package com.lanvelor.platform.hgtv.present;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftLayout extends LinearLayout {


    private GiftShowManager controller;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutTransition(new LayoutTransition());
        controller = new GiftShowManager(getContext(), this);
        // dpToPx(0) returns 0.5, and the cast truncates that to 0, so the padding is zero on every
        // side.
        int dp_1 = (int)dpToPx(0);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(dp_1,dp_1,dp_1,dp_1);
    }

    public float dpToPx(float dp) {
        // The added 0.5 rounds the value to the nearest pixel when a caller casts it to int.
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    public void startAnimation() {
        controller.startShowing();
    }
    
    public void addGift(int view_id,String name,int price,int iconNum,String giftName){
    	controller.enqueue(new GiftInfo(this,view_id, name, price, iconNum, giftName));
    }

    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (controller != null) controller.stop();
    }
}
