/*
 * Manages the gift banner display through several parts: a bounded queue of pending items fed by
 * enqueue, a container of row views, shared enter and exit animations, a pool of recycled row
 * views, and a GiftShowHandler that works through the queue one item at a time. startShowing
 * clears the queue and posts the first MSG_NEXT. From then on the handler shows each item, and
 * each finished number pulse posts the next MSG_NEXT. A Timer started in the constructor expires
 * rows that have not been refreshed recently. stop() sets the released flag that the handler
 * checks and cancels that timer. Because pendingQueue is an ArrayBlockingQueue, enqueue may be
 * called from another thread while the handler polls.
 */
package com.lanvelor.platform.hgtv.present;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 管理礼物展示
 * Used to manage the showing of  gifts.
 * Support for queue management and multi-item updating.
 */
public class GiftShowManager {

    protected static final String TAG = "GiftShowManager";
    /**
     * 从待展示队列取出元素并展示
     */
    private static final int MSG_NEXT = 0;
    /**
     * 展示元素
     */
    private static final int MSG_SHOW = 1;
    /**
     * 移除无用的元素
     */
    private static final int MSG_REMOVE = 2;

    /**
     * The handler and the expiry task treat every child as a gift row whose name view carries a
     * Long show time.
     */
    LinearLayout container;

    /**
     * Each animation is a single instance shared by every row, so only the listener set on it most
     * recently is active.
     */
    TranslateAnimation enterAnimation;
    TranslateAnimation exitAnimation;
    PulseAnimator pulseAnimator;

    /**
     * 留存展示礼物的view的队列，移除后会放回此列表以复用
     */
    List<View> recycledViews = new ArrayList<>();

    private Context context;
    /**
     * Always 0, so obtainItemView hands out the first view in the pool.
     */
    private final int startIndex = 0;

    /**
     * 当前是否已停止展示
     */
    boolean released =false;

    /**
     * 待显示消息队列的最大长度
     */
    private final int MAX_QUEUE_SIZE = 500;

    /**
     * Holds at most MAX_QUEUE_SIZE (500) items. The handler polls it on its own thread.
     */
    ArrayBlockingQueue<GiftItem> pendingQueue;

    /**
     * 定时队列将移除长时间无礼物刷新的展示视图
     */
    private TimerTask expireTask = null;
    /**
     * Cancelled by stop(); after that the expiry task no longer fires.
     */
    private Timer timer;

    /**
     * Created while this object is constructed, so it binds to the Looper of the thread that
     * builds the manager. That thread must have a Looper, normally the UI thread.
     */
    Handler handler = new GiftShowHandler(this);

    public GiftShowManager(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        pendingQueue = new ArrayBlockingQueue<>(MAX_QUEUE_SIZE);

        // The casts require gift_in and gift_out to each define a single translate animation. An
        // animation set at the root would fail the cast.
        enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        exitAnimation = (TranslateAnimation)AnimationUtils.loadAnimation(context, R.anim.gift_out);
        pulseAnimator = new PulseAnimator();
        // Fires on the Timer's thread every 2000 ms after an initial 2000 ms delay and checks the
        // rows on the handler's (UI) thread, where they are added and removed. A row whose
        // name tag, the last show time in ms, is 3000 ms old or more gets a MSG_REMOVE with its
        // index. Every row's name view must carry a Long tag, or the unboxing cast fails.
        expireTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int childrenCount = container.getChildCount();
                        // MSG_REMOVE messages are only queued here, so the children do not change
                        // while this loop runs.
                        for (int i = 0; i < childrenCount; i++) {
                            TextView name = (TextView) container.getChildAt(i).findViewById(R.id.name);
                            long time = (long) name.getTag();
                            // For example, a row last shown at t=10000 is expired by the first
                            // check at or after t=13000. With checks every 2000 ms, a row stays
                            // for about 3 to 5 s after its last update.
                            if (System.currentTimeMillis() - time >= 3000) {
                                Message msg = new Message();
                                msg.obj = i;
                                msg.what = MSG_REMOVE;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(expireTask, 2000, 2000);
    }

    /**
     * 获取礼物播放布局，利用recycledViews管理空闲的view
     */
    @NonNull
    final View obtainItemView(){
        // Returns a pooled row when one exists; otherwise it inflates a new one. Rows enter the
        // pool only when they are detached from the window, so a row must be attached and then
        // removed before it can be reused.
        View itemView;
        if(recycledViews.size()<=0){
            // Inflating with a null parent drops the layout's root params. That is why
            // WRAP_CONTENT params with a 10-pixel top margin are set explicitly.
            itemView = LayoutInflater.from(context).inflate(R.layout.gift_item, null);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.topMargin = 10;
            itemView.setLayoutParams(l);
            //监听view的attach和detach状态，detach后回收
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only views created here carry this listener. Reused rows keep it, so every
                    // later detach returns the row to the pool again.
                    recycledViews.add(v);
                }
            });
        }else {
            // The view is taken out of the pool so it is not handed out again while in use.
            itemView = recycledViews.get(startIndex);
            recycledViews.remove(itemView);
        }
        return itemView;
    }


    /**
     * 开始展示
     */
    public void startShowing() {
        // Items enqueued before starting are discarded.
        pendingQueue.clear();
        // Each call starts its own MSG_NEXT polling chain, so calling this twice runs two chains.
        handler.sendEmptyMessageDelayed(MSG_NEXT, 0);
    }

    /**
     * 将待显示的礼物消息放入展示队列，队列长度不会超过{@link #MAX_QUEUE_SIZE}
     */
    public boolean enqueue(GiftItem item) {
        // When 500 items are already pending, the new item is dropped and false is returned.
        if (pendingQueue.size() >= MAX_QUEUE_SIZE) {
            return false;
        }
        return pendingQueue.add(item);
    }


    /**
     * 停止展示并释放资源等
     */
    public void stop() {
        // Only the flag and the timer change here. Queued items, rows and running animations are
        // left as they are, and handleMessage ignores every message from now on.
        released = true;
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * 更新数字的动画效果
     * updates the number.
     */
    public class PulseAnimator {
        /**
         * The set currently running, kept so that a new pulse can stop the previous one.
         */
        private Animator animator = null;
        /**
         * produces animation effect:
         * resize the view to create the impression that the
         * number increases when updating.
         *
         * @param v the view
         */
        public void pulse(final View v) {
            if (animator != null) {
                //如果在动画中，则停止动画
                animator.removeAllListeners();
                animator.end();
                animator.cancel();

            }
            // The view scales from 1.5 down to 1.0 over 200 ms. The overshoot interpolator dips
            // just below 1.0 before it settles.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.5f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.5f, 1.0f);
            final AnimatorSet animatorSet = new AnimatorSet();
            this.animator = animatorSet;
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            //监听动画，如果播放完成，则再调用就显示消息下行
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.sendEmptyMessageDelayed(MSG_NEXT, 0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    handler.sendEmptyMessageDelayed(MSG_NEXT, 0);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
}
