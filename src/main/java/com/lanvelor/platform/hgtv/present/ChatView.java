package com.lanvelor.platform.hgtv.present;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvelor.platform.hgtv.message.MarkerMsgBg;

import org.greenrobot.eventbus.EventBus;

public class ChatView extends RecyclerView {

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every touch, whatever its action, posts a new MarkerMsgBg on the default EventBus
     * first. Scrolling and the return value still come from RecyclerView's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        EventBus.getDefault().post(new MarkerMsgBg());
        return super.onTouchEvent(ev);
    }
}
