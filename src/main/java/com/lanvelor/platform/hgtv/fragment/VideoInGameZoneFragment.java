/*
 * Fragment that shows game-zone videos in a two-column grid. onCreateView inflates
 * fragment_video_in_game_zone. onViewCreated gives one empty item list to both
 * VideoInGameZoneSpanSizeLookup and GameZoneVideoAdapter and attaches
 * VideoInGameZoneScrollListener. Callers append pages with setGameZoneItems and can register a
 * LoadMoreListener to be asked for more.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;

import java.util.ArrayList;
import java.util.List;

import tutu.GameZoneVideoAdapter;

public class VideoInGameZoneFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    GridLayoutManager layoutManager;
    GameZoneVideoAdapter gameZoneAdapter;
    int lastVisiblePosition;

    /**
     * Counts videos through the adapter's getVideoCount and returns 0 until onViewCreated has
     * built the adapter.
     */
    public int getItemCount() {
        if (gameZoneAdapter != null)
            return gameZoneAdapter.getVideoCount();
        return 0;
    }

    /**
     * Pages passed in before the view exists are dropped, because gameZoneAdapter is still null.
     */
    public void setGameZoneItems(List<GameZoneVideoBean.GameZoneVideoItem> gameZoneItems) {
        if (gameZoneAdapter != null) {
            gameZoneAdapter.appendVideos(gameZoneItems);
            // The check runs after appending, so the empty view appears only when neither this
            // page nor any earlier page added a video.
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
     * Public and settable directly or through setLoadMoreListener, and it stays null until one of
     * them is used.
     */
    public LoadMoreListener loadMoreListener;

    /**
     * Callback for requesting more items; the caller passes a page value and a page size.
     */
    public interface LoadMoreListener {
        void onLoadMore(int page, int pageSize);
    }

    /**
     * Replaces any listener set before, and passing null clears it.
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Both strings are stored in the arguments Bundle, so onCreate can read them back even after
     * the system re-creates the fragment.
     */
    public static VideoInGameZoneFragment newInstance(String param1, String param2) {
        VideoInGameZoneFragment fragment = new VideoInGameZoneFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_video_in_game_zone, container, false);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_fragment_video);
        // The empty view is looked up by the live_in_game_zone_empty id, so the inflated layout
        // must contain a LinearLayout with that id.
        emptyView = (LinearLayout) view.findViewById(R.id.live_in_game_zone_empty);

        // One list instance is handed to both the span lookup and the adapter.
        List<GameZoneVideoBean.GameZoneVideoItem> gameZoneVideoItems = new ArrayList<GameZoneVideoBean.GameZoneVideoItem>();
        // Two columns: items that the span lookup gives 2 spans take a whole row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new VideoInGameZoneSpanSizeLookup(this, gameZoneVideoItems));
        gameZoneAdapter = new GameZoneVideoAdapter(getContext(), gameZoneVideoItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gameZoneAdapter);
        // A zero change duration stops the default item animator from cross-fading items when they
        // change.
        recyclerView.getItemAnimator().setChangeDuration(0L);

        recyclerView.addOnScrollListener(new VideoInGameZoneScrollListener(this));
    }
}
