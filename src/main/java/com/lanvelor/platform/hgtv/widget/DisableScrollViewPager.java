package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableScrollViewPager extends ViewPager {  
	  
    /**
     * Starts false and nothing here changes it, so touches are neither consumed nor intercepted;
     * pages move only by calls from code.
     */
    private boolean touchEnabled = false;  
  
    public DisableScrollViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public DisableScrollViewPager(Context context) {  
        super(context);  
    }  
  
    /** 
     *  
     * If super.onTouchEvent(event) return a false means disallow touch event. 
     * if(!touchEnabled) return false means disable touch event. 
     *  
     */  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        return !touchEnabled ? false : super.onTouchEvent(event);  
    }  
  
    /** 
     * If super.onInterceptTouchEvent(event) return a true means prevent the touch events spread to the children. 
     * if(!touchEnabled) return false means disable touch event. 
     *  
     */  
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
        // Returning false leaves touches with the child views, so they still get taps and drags.
        return !touchEnabled ? false : super.onInterceptTouchEvent(event);  
    }  
  
}
