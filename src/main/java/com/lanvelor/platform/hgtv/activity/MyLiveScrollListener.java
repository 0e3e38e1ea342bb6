package com.lanvelor.platform.hgtv.activity;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 录像列表滚动监听器
 */
class MyLiveScrollListener extends RecyclerView.OnScrollListener {

    final MyLiveActivity activity;

    MyLiveScrollListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    /**
     * On idle, image loading resumes. When currentPage + 1 equals videoListAdapter.getItemCount() and the
     * list has data, the loading footer is shown and a load is queued. For example, getItemCount() = 11 and
     * currentPage = 10 queues the load.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: // The RecyclerView is not currently scrolling.
                // Every pause from a drag or settle must be matched by this resume, or images stay
                // frozen.
                Fresco.getImagePipeline().resume();
                // 页面停止滚动时调用
                // 判断当前页码数是不是进行最底部一条数据，是就刷新
                if (((activity.currentPage + 1) == activity.videoListAdapter.getItemCount()) && activity.videoListAdapter.getVideos().size() != 0) {
                    // 更改布局状态为加载中
                    activity.videoListAdapter.setFooterState(2);
                    activity.videoListAdapter.notifyDataSetChanged();
                    activity.firstLoad = false;
                    // The request runs 500 ms later on activity.handler, not inside the scroll
                    // callback.
                    activity.handler.postDelayed(new LoadMoreTask(this), 500);
                } else if (activity.videoListAdapter.getVideos().size() != 0) {
                    // 更改布局状态为正常状态
                    activity.videoListAdapter.setFooterState(1);
                    activity.videoListAdapter.notifyDataSetChanged();
                }
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:// User is actively scrolling by touching the screen.
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;

            default:
                break;
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Updated on every scroll event, so the idle check uses the latest value of
        // layoutManager.findLastVisibleItemPosition().
        activity.currentPage = activity.layoutManager.findLastVisibleItemPosition();
    }
}
