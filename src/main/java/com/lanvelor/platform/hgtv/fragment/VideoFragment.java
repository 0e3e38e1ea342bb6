/*
 * Fragment that shows a grid of videos. onViewCreated creates an empty item list, gives it to both
 * a VideoListAdapter and a VideoSpanSizeLookup, lays it out with a two-column GridLayoutManager
 * and attaches VideoScrollListener. Callers then feed pages through setVideoItems, which appends
 * them and shows the empty view while the adapter still reports no videos. The class is annotated
 * with the fragment_video layout and has no onCreateView of its own.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

import tutu.PriorityField;
import tutu.VideoListAdapter;

@PriorityField(priority = R.layout.fragment_video)
public class VideoFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    VideoListAdapter videoAdapter;
    GridLayoutManager layoutManager;
    int spanCount;

    /**
     * Counts videos through the adapter's getVideoCount and returns 0 before onViewCreated has
     * created the adapter.
     */
    public int getItemCount() {
        if (videoAdapter != null)
            return videoAdapter.getVideoCount();
        return 0;
    }

    /**
     * Items passed in before the view exists are dropped, since videoAdapter is still null.
     */
    public void setVideoItems(List<VideoListBean.VideoListItem> videoItems) {
        if (videoAdapter != null) {
            videoAdapter.appendVideos(videoItems);
            // The check runs after appending, so an empty page shows the empty view only if no
            // videos were loaded earlier either.
            if (getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Needs onViewCreated to have run, because emptyView is null before that.
     */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Both strings go into the arguments Bundle, so they come back in onCreate even when the
     * system re-creates the fragment.
     */
    public static VideoFragment newInstance(String param1, String param2) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_fragment_video);
        emptyView = (LinearLayout) view.findViewById(R.id.video_empty);

        // The adapter and the span lookup are given the same list instance.
        List<VideoListBean.VideoListItem> videoItems = new ArrayList<>();
        videoAdapter = new VideoListAdapter(getContext(), videoItems);

        // Two columns: items that VideoSpanSizeLookup gives 2 spans take a full row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this, videoItems));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        // A zero change duration stops the default item animator from cross-fading items when they
        // change.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.addOnScrollListener(new VideoScrollListener(this));
    }

    public boolean loadEnabled = true;
}
