/*
 * Shows one category's rooms in a two-column grid with pull-to-refresh, loading 10 rooms per
 * request. loadRooms chooses between the recommend request and the per-category request and sets
 * the start offset. Results go to callback classes that receive this fragment and the more flag.
 * The fragment registers itself as the adapter's load-more listener, and onComplete loads the next
 * page. Views and list state are package-visible for those helper classes.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;
import tutu.RoomListAdapter;
import tutu.VoidCallback;

@PriorityField(priority = R.layout.fragment_category_child)
public class CategoryChildFragment extends BaseFragment implements VoidCallback {

    /**
     * Rooms per request; loadRooms passes it as the page size to both requests.
     */
    public final static int PAGE_SIZE = 10;

    /**
     * the fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";

    private String categoryId;

    // 网络请求类
    private HttpApi presenter;

    /**
     * 分类房间列表
     */
    private RecyclerView roomList;

    /**
     * 分类房间列表的刷新布局
     */
    PtrClassicFrameLayout refreshLayout;

    /**
     * 空布局对象
     */
    LinearLayout emptyLayout;

    /**
     * 数据适配器
     */
    RoomListAdapter roomAdapter;

    /**
     * 房间列表数据
     */
    List<RoomBean> rooms;

    /**
     * 请求的页码数
     */
    int page;

    /**
     * 栅格布局管理器
     */
    GridLayoutManager layoutManager;


    public static CategoryChildFragment newInstance(String param1) {
        CategoryChildFragment fragment = new CategoryChildFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the application context rather than the hosting activity.
        this.presenter = HttpApiFactory.create(getContext().getApplicationContext());
        if (getArguments() != null) {
            this.categoryId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.roomList = (RecyclerView) view.findViewById(R.id.grid_view_category);
        this.refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_grid_view);
        this.setupRefresh();
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);

        this.roomAdapter = new RoomListAdapter(getContext());
        // With this fragment registered as the load-more listener, onComplete becomes the entry
        // point for the next page.
        this.roomAdapter.setLoadMoreListener(this);
        this.layoutManager = new GridLayoutManager(getContext(), 2);
        // Two columns by default; per-item span sizes come from CategoryChildSpanSizeLookup, which
        // receives this fragment.
        this.layoutManager.setSpanSizeLookup(new CategoryChildSpanSizeLookup(this));
        this.roomList.setLayoutManager(this.layoutManager);
        this.roomList.setHasFixedSize(true);
        this.roomList.setAdapter(roomAdapter);

        this.roomList.addOnScrollListener(new CategoryChildScrollListener(this));

        // The first load starts at offset 0.
        this.loadRooms(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Chooses the request and the start offset. A fresh load starts at 0; a load for more starts
     * at the adapter's room count, so with 20 rooms shown the next request asks for 10 rooms from
     * offset 20. categoryId must be non-null: newInstance sets it, but a fragment without
     * arguments throws NullPointerException here.
     */
    void loadRooms(boolean more) {
        // 大类是推荐, 走热门推荐接口
        if (this.categoryId.equals("123456")) {
            // fetchRecommendRooms takes size then offset, while fetchCategoryRooms takes offset
            // then size; the calls here follow each helper's order.
            if (more) {
                fetchRecommendRooms(PAGE_SIZE, this.roomAdapter.getRoomCount(), more);
            } else {
                fetchRecommendRooms(PAGE_SIZE, 0, more);
            }
        } else {
            if (more) {
                fetchCategoryRooms(this.roomAdapter.getRoomCount(), PAGE_SIZE, more);
            } else {
                fetchCategoryRooms(0, PAGE_SIZE, more);
            }
        }
    }

    private void fetchRecommendRooms(int pageSize, int startPos, boolean isMore) {
        // isMore goes to the callback together with this fragment.
        this.presenter.submitRequest(pageSize, startPos, new CategoryChildRecommendCallback(this, isMore));
    }

    private void fetchCategoryRooms(int startPos, int pageSize, boolean isMore) {
        this.presenter.submitRequest(this.categoryId, startPos, pageSize, new CategoryChildRoomListCallback(this, isMore));
    }

    private void setupRefresh() {
        this.refreshLayout.setLastUpdateTimeRelateObject(this);
        this.refreshLayout.setPtrHandler(new CategoryChildRefreshHandler(this));
        // A resistance of 1.7 slows the pull, and refresh triggers once the pull exceeds 1.2 times
        // the header height. Closing takes 200 ms for the frame and 1000 ms for the header.
        this.refreshLayout.setResistance(1.7f);
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, refresh fires on release past the threshold rather than during
        // the pull, and the header stays visible while refreshing.
        this.refreshLayout.setPullToRefresh(false);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Load-more entry point: it always loads with more set, so the request starts from the current
     * room count.
     */
    @Override
    public void onComplete() {
        this.loadRooms(true);
    }
}
