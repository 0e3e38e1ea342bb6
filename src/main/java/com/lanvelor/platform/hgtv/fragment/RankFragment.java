/*
 * Hosts two ranking pages in a CustomViewPager, with the week page at position 0 and the all page
 * at position 1, and uses two title views as tabs. The inner RankPagerAdapter creates or recovers
 * the child fragments and keeps weekFragment and allFragment pointing at them. updateList reads
 * those shared fields to push data, with zero-score items removed, into the matching page. The
 * week tab starts selected; keeping selection in step with page changes and tab clicks is handed
 * to separate listener classes that receive this fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.tcp.result.RankItem;
import com.lanvelor.platform.hgtv.widget.CustomViewPager;

import java.util.Iterator;
import java.util.List;

import tutu.PriorityField;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@PriorityField(priority = R.layout.fragment_rank)
public class RankFragment extends BaseFragment implements View.OnClickListener{

    CustomViewPager viewPager;
    TextView weekTitle;
    TextView allTitle;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set by the adapter in both getItem and instantiateItem and read by updateList, so it stays
     * null until the pager has built page 0.
     */
    private RankWeekFragment weekFragment;
    private RankAllFragment allFragment;

    public RankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RankFragment.
     */
    public static RankFragment newInstance(String param1, String param2) {
        RankFragment fragment = new RankFragment();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (CustomViewPager)view.findViewById(R.id.viewpager_rank);
        // The child fragment manager makes the pages belong to this fragment, so they are saved
        // and restored along with it rather than with the activity.
        viewPager.setAdapter(new RankPagerAdapter(getChildFragmentManager()));

        weekTitle = (TextView)view.findViewById(R.id.week_title);
        allTitle = (TextView)view.findViewById(R.id.all_title);

        // Page 0 is the week page, which matches the week title being marked selected just below.
        viewPager.setCurrentItem(0);

        weekTitle.setSelected(true);
        allTitle.setSelected(false);

        // The page listener is added after setCurrentItem and the initial selection, so that setup
        // is not delivered to it.
        viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
        weekTitle.setOnClickListener(new RankTabFirstClickListener(this));
        allTitle.setOnClickListener(new RankTabSecondClickListener(this));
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

    /**
     * The index codes differ from the pager positions: 1 targets the all page (position 1) and 2
     * targets the week page (position 0). Any other index filters the list and shows nothing. The
     * target page must already be instantiated and have its view created, because its field and
     * views are used directly.
     */
    public void updateList(int index, List<RankItem> data){
        // Filtering happens before the switch, so the caller's list is changed even when the index
        // matches no page.
        data = filterResults(data);
        switch (index){
            case 1:
                allFragment.showList(data);
                break;
            case 2:
                weekFragment.showList(data);
                break;
            default:
                break;
        }
    }

    // Drops entries whose score is zero
    private List<RankItem> filterResults(List<RankItem> results){
        // Removal goes through the iterator, which deletes entries during iteration without a
        // ConcurrentModificationException; the list must support remove. For example, scores [5,
        // 0, 3] leave [5, 3].
        Iterator<RankItem> iterator = results.iterator();
        while(iterator.hasNext()){
            if(iterator.next().score == 0){
                iterator.remove();
            }
        }

        // The same list object comes back, now shorter, and not a copy.
        return results;
    }

    private class RankPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages only, so getItem and instantiateItem see positions 0 and 1.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the fragment manager already holds a page, for example after a configuration
            // change, the base class returns that fragment without calling getItem. Capturing it
            // here keeps the fields pointing at the live instances.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                weekFragment = (RankWeekFragment) fragment;
            } else if (position == 1) {
                allFragment = (RankAllFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position){
                case 0:
                    // The null check reuses an instance already cached in the field instead of
                    // building a second one.
                    if(weekFragment == null){
                        weekFragment = RankWeekFragment.newInstance("1");
                    }
                    fragment = weekFragment;
                    break;
                case 1:
                    if(allFragment == null){
                        allFragment = RankAllFragment.newInstance("2");
                    }
                    fragment = allFragment;
                    break;
                // Not reached for the two counted positions; it would return null.
                default:
                    break;
            }

            return fragment;
        }
    }
}
