/*
 * Displays one ranking list in a vertical RecyclerView that switches places with an empty view
 * once data arrives. onViewCreated binds the list, the empty view and the loading layout, and
 * gives the list a layout manager. showList is called later by the hosting RankFragment with
 * already filtered data; it decides which view is visible and installs a new RankAdapter. The
 * loading layout stays as inflated until the first showList call hides it.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.tcp.result.RankItem;

import java.util.List;

import tutu.PriorityField;
import tutu.RankAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RankAllFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@PriorityField(priority = R.layout.fragment_rank_item)
public class RankAllFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView rankList;
    private LinearLayout emptyView;
    private RelativeLayout loadingLayout;

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    public RankAllFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RankAllFragment.
     */
    public static RankAllFragment newInstance(String param1) {
        // Arguments go in a Bundle rather than in constructor fields, so the framework can rebuild
        // the fragment through the empty constructor and still return param1 from getArguments.
        RankAllFragment fragment = new RankAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, and then mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rankList = (RecyclerView)view.findViewById(R.id.rank_list);
        emptyView = (LinearLayout)view.findViewById(R.id.empty_view);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.rank_loading);

        // A RecyclerView lays out no items without a layout manager, so this has to be in place
        // before showList attaches an adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rankList.setLayoutManager(linearLayoutManager);
    }

    /**
     * Must run after onViewCreated, because the three view fields are null before then; a null
     * list throws on size().
     */
    public void showList(List<RankItem> list){
        // The loading layout is hidden in both branches. For example, a list of 3 items shows the
        // list, while a list of 0 items hides the list and shows emptyView.
        if(list.size() > 0){
            loadingLayout.setVisibility(View.GONE);
            rankList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            loadingLayout.setVisibility(View.GONE);
            rankList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Each call replaces any earlier adapter with a fresh one, even for an empty list, so rows
        // from a previous call are dropped.
        RankAdapter adapter = new RankAdapter(list, getContext());
        rankList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

    }
}
