/*
 * A fragment that builds a two-column RecyclerView grid in onViewCreated and fills it page by page
 * as the host calls setRooms. The span lookup and the scroll listener receive this fragment, and
 * the span lookup also gets the room list the adapter was built with. The anchor button's click
 * goes to LiveInGameZoneAnchorClickListener. selectedPosition, listener, roomAdapter and
 * layoutManager are package-private so that these helper classes can reach them.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

import tutu.PriorityField;
import tutu.RoomListAdapter2;

/**
 * The live tab of a game zone: the game's live rooms in two columns, the next page asked of the
 * host (ScrollListener) when the list is scrolled to its end. Without rooms it shows the empty
 * view with the "become an anchor" button.
 */
@PriorityField(priority = R.layout.fragment_live_in_game_zone)
public class LiveInGameZoneFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The host loads a page of limit rooms starting at start.
     */
    public interface ScrollListener {
        void onScrolled(int start, int limit);
    }

    ScrollListener listener;
    int selectedPosition;
    RoomListAdapter2 roomAdapter;
    GridLayoutManager layoutManager;
    private LinearLayout emptyView;

    /**
     * Stores both strings in the arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static LiveInGameZoneFragment newInstance(String param1, String param2) {
        LiveInGameZoneFragment fragment = new LiveInGameZoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a page of rooms. Before onViewCreated the rooms are dropped.
     */
    public void setRooms(List<RoomBean> rooms) {
        if (roomAdapter != null) {
            roomAdapter.appendRooms(rooms);
            // Checks the adapter's total rather than this page, so an empty page after earlier
            // rooms keeps the list shown.
            emptyView.setVisibility(roomAdapter.getRoomCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showEmptyView() {
        // Does nothing before the view exists, because emptyView is still null then.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_live_in_game_zone);
        emptyView = (LinearLayout) view.findViewById(R.id.live_in_game_zone_empty);
        view.findViewById(R.id.live_in_game_zone_anchor).setOnClickListener(new LiveInGameZoneAnchorClickListener(this));

        // One list is shared by the adapter and the span lookup (the footer spans both columns).
        List<RoomBean> rooms = new ArrayList<>();
        roomAdapter = new RoomListAdapter2(getContext(), rooms);
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new LiveInGameZoneSpanSizeLookup(this, rooms));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(roomAdapter);
        recyclerView.addOnScrollListener(new LiveInGameZoneScrollListener(this));
    }
}
