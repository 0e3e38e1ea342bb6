/*
 * Lists live rooms or videos in a grid with pull-to-refresh and load-more, chosen by the "id" and
 * "mark" intent extras. onCreate reads the extras and binds views, then registers for EventBus and
 * calls loadRoomList. liveApi sends the request, and the answer comes back as a RoomListMsg or
 * VideoFlagMsg on the main thread. Both handlers share firstLoad, loadingMore and the adapters:
 * the first reply creates the adapter, later ones replace or append, and the adapter's hasMore
 * decides whether load-more stays on. The show/hide helpers switch between the grid, loading,
 * empty and no-network layouts.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.RoomListMsg;
import com.lanvelor.platform.hgtv.message.VideoFlagMsg;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrClassicFrameLayout;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.Priority;
import tutu.RoomAdapter2;
import tutu.VideoAdapter;

/**
 * 更多直播间
 */
@Priority(priority = R.layout.activity_more_live)
public class MoreLiveActivity extends BaseActivity {

    //VIEW 成员
    private RelativeLayout toolbarLayout;
    private ImageButton backButton;
    private TextView titleView;//自定义
    private TextView customerView;
    private GridViewWithHeaderAndFooter gridView;
    RoomAdapter2 roomAdapter;
    VideoAdapter videoRoomAdapter ;


    PtrClassicFrameLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout noContentLayout, noNetworkLayout;

    private Button reloadButton;
    private ApiService liveApi;
    //Value 变量
    private String pageName;
    private String roomId;
    private View emptyView;
    /**
     * Sent with pageIndex as the page size on every request in loadRoomList.
     */
    public static final int PAGE_SIZE = 10; // 单页的个数
    /**
     * True until the first good reply creates an adapter. Both subscribers read and clear it, so
     * only one adapter is built for the screen.
     */
    private boolean firstLoad = true;
    int pageIndex = 0;
    private AnimationDrawable loadingAnimation;
    //更新数据的标识符
    boolean loadingMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first: it reads roomId from the intent, which loadRoomList needs, and
        // it binds the views the subscribers touch.
        initViews();
        EventBus.getDefault().register(this);
        liveApi=new ApiServiceImpl(getApplicationContext()); //初始化服务器
        // Asks for page index 0 first. liveApi is created on the line above, so this order must be
        // kept.
        loadRoomList();//初始加载房间


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //请求房间的数据
    final void loadRoomList() {
        // The id extra picks the endpoint: the exact value "123456" loads the recommend list,
        // "7891011" calls updateFollow, and any other value is passed to searchVideos.
        // loadRecommend and updateFollow take their arguments in different orders.
        if(roomId.equals("123456")) {
            liveApi.loadRecommend(true, pageIndex, PAGE_SIZE);
        }else if(roomId.equals("7891011")){//最近更新
            liveApi.updateFollow(pageIndex,PAGE_SIZE,true);
        }else{//搜索房间的接口
            liveApi.searchVideos(roomId,pageIndex,PAGE_SIZE);

        }
    }

    private void initViews() {
        //1、得到title的name
        Intent intent = getIntent();
        // pageName becomes the toolbar title; roomId decides which request loadRoomList makes.
        pageName = intent.getStringExtra("name");
        roomId =intent.getStringExtra("id");

        //2、初始Grid
        gridView= (GridViewWithHeaderAndFooter) findViewById(R.id.grid_more_live);//找到Grid
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_more_live);//顶部Title
        backButton = (ImageButton) toolbarLayout.findViewById(R.id.img_btn_toolbar_back);
        titleView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        customerView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_customer);
        customerView.setVisibility(View.INVISIBLE);

        noContentLayout = (LinearLayout) findViewById(R.id.no_content);
        backButton.setOnClickListener(new MoreLiveCloseListener(this));
        titleView.setText(pageName);
        //2、显示加载页面
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The loading image's drawable must be an AnimationDrawable or this cast fails.
        // startLoading and stopLoading drive it.
        loadingAnimation=(AnimationDrawable) ((ImageView) loadingLayout.findViewById(R.id.img_loading)).getDrawable();
        loadingAnimation.setVisible(true,true);


        // Only the exact value "videoRoom" selects the video click listener; a missing mark extra
        // falls through to the room listener.
        if(getIntent().getStringExtra("mark")!=null&&getIntent().getStringExtra("mark").equals("videoRoom")){
            //3、GRID点击 Item的监听
            gridView.setOnItemClickListener(new MoreLiveVideoItemClickListener(this));
        }else{
            //3、GRID点击 Item的监听
            gridView.setOnItemClickListener(new MoreLiveRoomItemClickListener(this));
        }
        //4、GRID网络加载失败或者加载数据空的显示
        //1、设置EmptyView
        emptyView = View.inflate(this, R.layout.common_empty_view, null);
        // The grid shows emptyView whenever its adapter has no items.
        gridView.setEmptyView(emptyView);
        //2、网络加载失败的View
        //3、网络加载出错，重新加载
        refreshLayout= (PtrClassicFrameLayout) findViewById(R.id.refresh_grid_more_live);
        // The refresh layout must be found before setupRefresh configures it.
        setupRefresh();

        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout_more);
        reloadButton = (Button) noNetworkLayout.findViewById(R.id.network_error_reload);
        reloadButton.setOnClickListener(new MoreLiveRefreshClickListener(this));

    }
    //显示从服务器得到的直播间列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoreRoom(RoomListMsg msg) {
        // A non-null, non-empty list hides every status layout and shows the grid.
        if(msg.rooms != null&&msg.rooms.size() > 0 ){
            stopLoading();
            hideNoContent();
            hideNoNetwork();
            showContent();
            //重要 需要做一个首次的判断
            //显示 关注的页面直播间列表
            if(firstLoad){
                roomAdapter = new RoomAdapter2(this, msg.rooms);
                gridView.setAdapter(roomAdapter);
                firstLoad = false;
            }else{
                // After the first page, a reply with loadingMore true swaps the adapter's rooms
                // for the new ones and clears the flag. With it false, the rooms are appended and
                // load-more is marked complete.
                if(loadingMore){
                    roomAdapter.setRooms(msg.rooms);
                    loadingMore = false;
                }else{
                    roomAdapter.appendRooms(msg.rooms);
                    refreshLayout.loadMoreComplete(true);
                }
            }
            // The adapter's hasMore decides paging: false turns load-more off and shows the
            // no-more-data state, and true turns it back on.
            if(!roomAdapter.hasMore){
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.setNoMoreData();
            }else{
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        }else{
            stopLoading();//停止加载动画
            hideContent();
            // An empty list means the server answered with nothing, so the no-content layout is
            // shown. A null list is treated as a network failure.
            if(msg.rooms != null && msg.rooms.size() == 0){
                showNoContent(); //显示暂无内容
            }else{
                showNoNetwork();//一个网络加载失败的图片
            }
        }

    }

    //显示从服务器获得的视频列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoreVideoRoom(VideoFlagMsg msg) {
        // Unlike getMoreRoom, this reply must also carry a true flag. A null video or a false flag
        // always shows the no-network layout, and an empty list gets no separate case.
        if(msg.video != null&&msg.flag){
            stopLoading();
            hideNoNetwork();
            showContent();
            //重要 需要做一个首次的判断
            if(firstLoad){
                // Shares firstLoad with getMoreRoom, so only the first reply of either kind builds
                // an adapter.
                videoRoomAdapter = new VideoAdapter(this, msg.video.getData());
                gridView.setAdapter(videoRoomAdapter);
                firstLoad = false;
            }else{
                if(loadingMore){
                    videoRoomAdapter.setVideos(msg.video.getData());
                    loadingMore = false;
                }else{
                    videoRoomAdapter.appendVideos(msg.video.getData());
                    refreshLayout.loadMoreComplete(true);
                }
            }
            // Same paging rule as for rooms, read from the video adapter.
            if(!videoRoomAdapter.hasMore){
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.setNoMoreData();
            }else{
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        }else{
            stopLoading();//加载出错的话,停止加载动画
            hideContent();
            showNoNetwork();//一个网络加载失败的图片
        }

    }
    private void setupRefresh(){
        /**
         * 下拉刷新的时候
         * */
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new MoreLiveRefreshHandler(this));

        // Pull tuning: resistance 1.7 slows the drag, the header must be pulled to 1.2 times its
        // height to start a refresh, and closing takes 200 ms for the view and 1000 ms for the
        // header.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);//滑动到顶部，但没有加载完成
        refreshLayout.setKeepHeaderWhenRefresh(true);
        /**
         * 上拉加载的时候
         */
        refreshLayout.setLoadMoreEnable(true);
        // Load-more and scroll events go to listener objects that each hold this activity.
        refreshLayout.setOnLoadMoreListener(new MoreLiveLoadMoreListener(this));
        refreshLayout.setImageLoadScrollListener(new MoreLiveScrollListener(this));
    }
    private void showNoNetwork(){
        noNetworkLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Package-private and final, unlike the private helpers, so other classes in this package can
     * call it.
     */
    final void hideNoNetwork(){
        noNetworkLayout.setVisibility(View.INVISIBLE);
    }
    private void hideNoContent(){
        // GONE removes the layout from the page. The other hide helpers use INVISIBLE, which keeps
        // the space.
        noContentLayout.setVisibility(View.GONE);//gone 完全消失
    }

    private void showNoContent(){
        noContentLayout.setVisibility(View.VISIBLE);
    }

    final void hideContent(){
        refreshLayout.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }
    private void showContent(){
        refreshLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
    }


    //开始加载
    final void startLoading() {
       // Starts the animation and shows the layout; stopLoading reverses both steps.
       loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }
    //结束加载
    private void stopLoading() {
      loadingAnimation.stop();
      loadingLayout.setVisibility(View.INVISIBLE);
    }

}
