/*
 * Shows game categories as a row of radio buttons above a ViewPager, with one page per category
 * plus a leading synthetic entry at index 0. onCreate builds the ApiServiceImpl presenter, and
 * onViewCreated wires the views, starts the loading animation and then calls refreshConfig on the
 * presenter. showCategories and showNetworkError are the public ways to report the outcome.
 * showCategories rebuilds the buttons and the child pages from the same list, so button index i
 * and page index i name the same category, and the page listener checks the button that matches
 * the selected page.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;

import java.util.ArrayList;
import java.util.List;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.CategoryGridAdapter;
import tutu.PriorityField;

/**
 * Carries the layout id as an annotation; this class declares no onCreateView and looks up all its
 * views in onViewCreated.
 */
@PriorityField(priority = R.layout.fragment_category)
public class CategoryFragment extends BaseFragment {

    /**
     * Package-private, like categoryScrollView; both are assigned in onViewCreated and are shown
     * or hidden together by showContent and hideContent.
     */
    ViewPager viewPager;

    HorizontalScrollView categoryScrollView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    private RelativeLayout loadingLayout;
    private LinearLayout noNetworkLayout;
    private Button reloadButton;

    private RadioGroup childRadioGroup;

    /**
     * This list is handed to the adapter at construction, so the pager starts with no pages until
     * the first updateFragments call replaces the adapter's list.
     */
    List<CategoryChildFragment> childFragments = new ArrayList<>();

    private CategoryPagerAdapter pagerAdapter;
    private List<GameCategoryBean> categories;
    private AnimationDrawable loadingAnimation;
    private CategoryGridAdapter listAdapter;
    /**
     * Stays true until the first showCategories call that has buttons, and decides whether button
     * 0 or the button at currentPosition gets checked.
     */
    private boolean firstLoad = true;
    /**
     * Index of the last selected page, written by onPageSelected and used to restore the checked
     * button after a refresh.
     */
    private int currentPosition = 0;

    private ApiService presenter;
    private int pendingIndex = 0;

    public CategoryFragment() {
        // Required empty public constructor
    }

    public static CategoryFragment newInstance(String param1, String param2) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context rather than the Activity.
        presenter = new ApiServiceImpl(getContext().getApplicationContext());

        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listAdapter = new CategoryGridAdapter(getContext());
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        // The loading image's drawable must be an AnimationDrawable or this cast throws;
        // setVisible(true, true) resets it to its first frame before start.
        loadingAnimation = (AnimationDrawable) ((ImageView)loadingLayout.findViewById
                (R.id.img_loading)).getDrawable();
        loadingAnimation.setVisible(true, true);
        loadingAnimation.start();
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);
        reloadButton = (Button) noNetworkLayout.findViewById(R.id.network_error_reload);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager_category);
        childRadioGroup = (RadioGroup) view.findViewById(R.id.scrollview_child_layout);
        categoryScrollView = (HorizontalScrollView) view.findViewById(R.id.scrollview_category);

        // Uses the child fragment manager, so the category pages are owned by this fragment rather
        // than by the Activity.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), childFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CategoryPageListener());

        reloadButton.setOnClickListener(new CategoryClickListener(this));
        // Called only after every view and the adapter are assigned, so any later call to
        // showCategories or showNetworkError finds them ready.
        presenter.refreshConfig();
    }

    /**
     * Switches from loading or error to content, then rebuilds buttons and pages from the list.
     * For example, 3 categories give 4 buttons and 4 pages with the synthetic entry at index 0;
     * the first call checks button 0, and later calls check currentPosition. An empty list adds
     * neither, so the early return below covers the case where no buttons exist yet.
     */
    public void showCategories(List<GameCategoryBean> categories) {
        hideLoading();
        hideNoNetworkLayout();
        showContent();

        this.categories = categories;
        this.listAdapter.setCategories(this.categories);

        addCategoryButtons();
        addChildFragments();
        if (childRadioGroup.getChildCount() == 0) {
            return;
        }
        if (firstLoad) {
            ((RadioButton) childRadioGroup.getChildAt(0)).setChecked(true);
            firstLoad = false;
        } else {
            ((RadioButton) childRadioGroup.getChildAt(currentPosition)).setChecked(true);
        }
    }

    /**
     * Rebuilds the button row only for a non-empty list, clearing old buttons first: the synthetic
     * entry takes position 0 and category i takes position i + 1, the same order addChildFragments
     * uses for pages.
     */
    private void addCategoryButtons() {
        if (categories.size() > 0) {
            childRadioGroup.removeAllViews();
            // Its class id matches the id given to the first child fragment in addChildFragments,
            // so button 0 and page 0 belong together.
            GameCategoryBean categoryBean0 = new GameCategoryBean();
            categoryBean0.setClass_id("123456");
            categoryBean0.setClass_image_url("");
            categoryBean0.setClass_name("全部");

            addCategoryButton(childRadioGroup, categoryBean0, 0);
            for (int i = 0; i < categories.size(); i++) {
                addCategoryButton(childRadioGroup, categories.get(i), i + 1);
            }
        }
    }

    /**
     * Creates one text-only radio button; position is its index in the group and is passed to its
     * check listener.
     */
    private void addCategoryButton(final RadioGroup categoryList, GameCategoryBean
            gameCategoryBean, int position) {
        RadioButton checkBox  = new RadioButton(getContext());
        checkBox.setText(gameCategoryBean.getClass_name());

        // ColorStateList uses the first state set that matches, so checked text gets -0x01 (opaque
        // white as an ARGB int) and every other state falls through to gray_base.
        int[][] colors = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
        int color[] = {-0x01, getContext().getResources().getColor(R.color.gray_base)};
        ColorStateList colorList = new ColorStateList(colors, color);
        checkBox.setTextColor(colorList);

        // The transparent button drawable hides the radio circle, leaving the selector background
        // to mark the checked tab.
        checkBox.setButtonDrawable(android.R.color.transparent);
        checkBox.setBackgroundResource(R.drawable.selector_radio_button_category);
        checkBox.setPadding(20, 10, 20, 10);
        checkBox.setGravity(Gravity.CENTER);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(15, 0, 5, 0);
        categoryList.addView(checkBox, layoutParams);
        // The tag is set on the group, not on the button, so after the loop it holds the last bean
        // added.
        categoryList.setTag(gameCategoryBean);

        checkBox.setOnCheckedChangeListener(new CategoryTabCheckListener
                (this, position, checkBox));
    }

    /**
     * Builds a fresh list in button order: index 0 gets the synthetic id and index i + 1 gets
     * category i's class id. An empty list leaves the current pages in place.
     */
    private void addChildFragments() {
        if (categories.size() > 0) {
            CategoryChildFragment fragment = CategoryChildFragment.newInstance("123456");
            List<CategoryChildFragment> temp = new ArrayList<>();
            temp.add(fragment);
            for (int i = 0; i < categories.size(); i++) {
                temp.add(CategoryChildFragment.newInstance(categories.get(i).getClass_id()));
            }

            pagerAdapter.updateFragments(temp);
        }
    }

    /**
     * Stops the spinner and shows the error layout; the content views keep whatever visibility
     * they had.
     */
    public void showNetworkError() {
        hideLoading();
        showNoNetworkLayout();
    }

    public void showNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.INVISIBLE);
    }

    public void showLoading() {
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingAnimation.stop();
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        categoryScrollView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        categoryScrollView.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    class CategoryPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored first so that a later showCategories checks this tab again; the button at the
            // same index is checked because buttons and pages share indices.
            currentPosition = position;
            ((RadioButton) childRadioGroup.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Adapter over a replaceable list of child fragments. getItemPosition and the shifting ids
     * together make notifyDataSetChanged rebuild every page.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private List<CategoryChildFragment> fragments;
        /**
         * Running total of the fragment counts of all replaced lists; it is added to each position
         * to form the item id.
         */
        private long idBase = 0;

        public CategoryPagerAdapter(FragmentManager fm,
                                    List<CategoryChildFragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null past the end of the list instead of throwing.
            return this.fragments.size() > position ? this.fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        /**
         * FragmentPagerAdapter tags its fragments by this id. Ids are offset by idBase, so a
         * refreshed list never hands out the ids of the list it replaces.
         */
        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every current item is gone, so after
            // notifyDataSetChanged it destroys all pages and requests them again.
            return POSITION_NONE;
        }

        /**
         * Null leaves the adapter unchanged. Otherwise each old fragment is removed in its own
         * committed transaction, idBase grows by the old count, and the new list is installed.
         * Example: a first list of 4 keeps idBase at 0 with ids 0 to 3; replacing it with 5
         * fragments makes idBase 4 and the ids 4 to 8.
         */
        public void updateFragments(List<CategoryChildFragment> childFragments) {
            if (childFragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    CategoryChildFragment childFragment = fragments.get(i);
                    fragmentManager.beginTransaction().remove(childFragment).commit();
                }

                idBase += fragments.size();
                this.fragments = childFragments;
                this.notifyDataSetChanged();
            }
        }
    }
}
