/*
 * Builds the anchor tab. onCreate keeps the room id, and onViewCreated sets up a two-column grid
 * whose span lookup and scroll listener both hold this fragment. It then starts two requests at
 * once: the room info for the card and the first page of replays. Every page goes through
 * loadVideoList into PlayerAnchorListCallback, and the callbacks reach back into the
 * package-visible fields such as videoAdapter.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

import tutu.AnchorVideoAdapter;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;

/**
 * The anchor tab of the live room: a card with the anchor's room info, then the anchor's replays
 * in two columns, ten more each time the list is scrolled to its end.
 */
@PriorityField(priority = R.layout.fragment_player_anchor)
public class PlayerAnchorFragment extends BaseFragment {
    private static final String ARG_ROOM_ID = "roomId";
    /** Only replays that passed review (VideoListItem state 1) are listed. */
    private static final int STATE_PASSED = 1;
    /**
     * Rows asked for per request; the first call asks for rows 0 to 9.
     */
    private static final int PAGE_SIZE = 10;

    AnchorVideoAdapter videoAdapter;
    /**
     * Holds the id given to newInstance. It is sent as a string to the room-info request and,
     * parsed as an int, to the replay list.
     */
    String anchorId;
    int currentPage;
    GridLayoutManager gridLayoutManager;
    private RecyclerView videoList;
    private HttpApi httpApi;

    public static PlayerAnchorFragment newInstance(String roomId) {
        PlayerAnchorFragment fragment = new PlayerAnchorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used, so the client is not tied to this fragment's activity.
        httpApi = HttpApiFactory.create(getContext().getApplicationContext());
        if (getArguments() != null) {
            anchorId = getArguments().getString(ARG_ROOM_ID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoList = (RecyclerView) view.findViewById(R.id.anchor_video_list);
        // The same list object goes to the adapter and to the span lookup, so both see any change
        // made to it.
        List<VideoListBean.VideoListItem> videos = new ArrayList<>();
        videoAdapter = new AnchorVideoAdapter(getContext(), videos);
        // Two columns; the span lookup decides which rows take the full width.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new PlayerAnchorSpanSizeLookup(this, videos));
        videoList.setLayoutManager(gridLayoutManager);
        videoList.setAdapter(videoAdapter);
        videoList.addOnScrollListener(new PlayerAnchorScrollListener(this));
        // Sends the current token even when it is empty.
        httpApi.followRequest(anchorId, HGApplicaiton.getLoginTcpResult().token, new PlayerAnchorRoomInfoCallback(this));
        // The first page starts at row 0.
        loadVideoList(0, PAGE_SIZE);
    }

    public void loadVideoList(int start, int count) {
        // anchorId must be decimal digits, or parseInt throws NumberFormatException. The replay
        // state is always fixed to passed replays.
        httpApi.submitRequest(Integer.parseInt(anchorId), STATE_PASSED, start, count, new PlayerAnchorListCallback(this));
    }

    /**
     * Shows the anchor's new 笑点 (happy points) on the card, when the card is on screen.
     */
    public void highlightItem(int happyPoint) {
        // Position 0 is the card. findViewByPosition returns null when the card is scrolled off or
        // not laid out yet, and then the points are dropped. The null checks also cover calls made
        // before onViewCreated.
        if (videoAdapter != null && gridLayoutManager != null && gridLayoutManager.findViewByPosition(0) != null) {
            videoAdapter.showSmileScore(happyPoint, videoList);
        }
    }
}
