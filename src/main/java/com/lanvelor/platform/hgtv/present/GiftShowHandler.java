/*
 * Drives the gift banner rows from three message codes shared with GiftShowManager: 0 takes the
 * next queued item, 1 shows a row or updates one in the manager's container, and 2 plays the exit
 * animation on a row and then removes it. The loop keeps itself going. Code 0 posts code 1 when an
 * item is waiting, and the number pulse that finishes each show posts code 0 again, so items are
 * shown one at a time. Each row is tagged with its item key for lookup. Each row's name view holds
 * a show time in ms, which decides which row is evicted and which one expires.
 */
package com.lanvelor.platform.hgtv.present;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tutu.CommonAction;
import tutu.Logger;

    class GiftShowHandler extends Handler {
        final GiftShowManager manager;
        /**
         * Rows whose exit animation has started. When the shared exit animation reports its end,
         * all of them are removed together and the list is cleared.
         */
        private final List<View> exitingViews = new ArrayList<>();
        GiftShowHandler(GiftShowManager manager) {
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            /**
             * 终止后不再执行任何动作
             */
            if (manager.released) return;

            // These codes match GiftShowManager's MSG_NEXT (0), MSG_SHOW (1) and MSG_REMOVE (2).
            switch (msg.what) {
                case 0: {
                    //展示下一条礼物消息
                    GiftItem poll = manager.pendingQueue.poll();
                    if (poll != null) {
                        Message obtain = new Message();
                        obtain.obj = poll;
                        obtain.what = 1;
                        // The item travels in obj to case 1 and is shown as a separate message,
                        // after anything already in the queue.
                        manager.handler.sendMessage(obtain);
                    } else {
                        // With an empty queue the loop looks again after a short pause until
                        // enqueue adds an item (reposting at once kept the UI thread busy).
                        manager.handler.sendEmptyMessageDelayed(0, 300);
                    }
                    break;
                }
                case 1: {
                    // 展示礼物消息
                    GiftItem poll = (GiftItem) msg.obj;
                    // The count replaces the number on screen rather than adding to it, so each
                    // item must carry the running total for that user and gift.
                    int count = poll.getCount();
                    View view = manager.container.findViewWithTag(poll.getKey());

                    //根据key,也就是用户和礼物，来取找到已经存在的礼物展示的视图
                    //如果没存在，需要添加一个新的礼物消息视图：
                    if (view == null) {
                        //如果队列超出两条，那么应该挤出最老的一条
                        if (manager.container.getChildCount() >= 2) {
                            // Only the first two rows are compared, and both name tags must hold
                            // Long times. The row with the earlier time is sent to code 2. For
                            // example, times 5000 and 8000 send index 0, and on equal times index
                            // 0 is removed.
                            TextView name0 = (TextView) manager.container.getChildAt(0).findViewById(R.id.name);
                            TextView name1 = (TextView) manager.container.getChildAt(1).findViewById(R.id.name);
                            long time0 = (long) name0.getTag();
                            long time1 = (long) name1.getTag();

                            Message msg0 = new Message();
                            if (time0 > time1) {
                                msg0.obj = 1;
                            } else {
                                msg0.obj = 0;
                            }
                            msg0.what = 2;
                            // The removal is only queued here. The new row below is therefore
                            // added first, and the container briefly holds three rows. Because
                            // addView appends, index 0 or 1 still names the same row when the
                            // message runs.
                            manager.handler.sendMessage(msg0);
                        }

                        //构建一个礼物展示视图
                        View giftMsgLayout = manager.obtainItemView();
                        // Tagging the new row with the key is what lets later items for the same
                        // user and gift find it through findViewWithTag.
                        giftMsgLayout.setTag(poll.getKey());

                        //更新礼物数字以及礼物图标
                        final MagicTextView giftNum = (MagicTextView) giftMsgLayout.findViewById(R.id.gift_num);
                        giftNum.setTag(count);
                        giftNum.setText("x" + count);

                        final TextView senderName = (TextView) giftMsgLayout.findViewById(R.id.name);
                        final TextView giftName = (TextView) giftMsgLayout.findViewById(R.id.gift_name);
                        final ImageView giftIcon = (ImageView) giftMsgLayout.findViewById(R.id.gift_icon);
                        senderName.setText(poll.getSenderName());
                        // Both the eviction above and the manager's expiry timer read this time
                        // stamp. A row without it fails their Long unboxing.
                        senderName.setTag(System.currentTimeMillis());
                        giftName.setText("送出  "+poll.getGiftName());
                        giftName.setTag(System.currentTimeMillis());
                        // The icon is read from a local file whose path is CommonAction.imageDir
                        // followed directly by the gift id. imageDir must therefore end with a
                        // path separator.
                        String imgPath = CommonAction.imageDir + poll.getGiftId();
                        Logger.debug(GiftShowManager.TAG,"imgPath:" + imgPath);
                        Uri uri = Uri.fromFile(new File(imgPath));
                        giftIcon.setImageURI(uri);
                        // Rows are appended, so the order of the children follows the order in
                        // which they were added.
                        manager.container.addView(giftMsgLayout);
                        //显示进入动画，并在动画结束时执行数字放大
                        giftMsgLayout.startAnimation(manager.enterAnimation);
                        // One enter animation object is shared by all rows, so this listener
                        // replaces any earlier one. When the animation ends, the number pulses,
                        // and the end of that pulse posts code 0 for the next item.
                        manager.enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                manager.pulseAnimator.pulse(giftNum);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else {
                        //如果存在，则直接更新礼物数字，并放大
                        MagicTextView giftNum = (MagicTextView) view.findViewById(R.id.gift_num);
                        // An existing row only gets its number and its show time refreshed. The
                        // sender and gift texts stay as they were first shown.
                        giftNum.setText("x" + count);
                        giftNum.setTag(count);
                        TextView senderName = (TextView) view.findViewById(R.id.name);
                        senderName.setTag(System.currentTimeMillis());//更新展示送礼者名字的展示时间
                        // When this pulse ends, it posts code 0, which keeps the queue loop
                        // running.
                        manager.pulseAnimator.pulse(giftNum);
                    }
                    break;

                }
                case 2: {
                    /**
                     * 移除消息，播放退出动画
                     */
                    final int index = (int) msg.obj;
                    //取出要移除的礼物展示视图，展示exit动画，动画结束后移除。
                    final View childAt = manager.container.getChildAt(index);
                    // The exit animation is also shared. Its end removes every row collected in
                    // exitingViews, so rows whose exits start close together leave together.
                    manager.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            for (View exiting : exitingViews) {
                                // Removing a row detaches it from the window, which adds it back
                                // to the manager's recycledViews through the listener set in
                                // obtainItemView.
                                manager.container.removeView(exiting);
                            }
                            exitingViews.clear();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // If the index is past the current child count, getChildAt returns null and
                    // the message does nothing.
                    if (manager.exitAnimation != null && childAt != null) {
                        exitingViews.add(childAt);
                        childAt.startAnimation(manager.exitAnimation);
                    }
                    break;

                }
            }
        }
    }
