/*
 * Shows one game's zone, chosen by the "class_id" extra, as a three-page ViewPager of live rooms,
 * videos and activities under a header with icon, name, description, size and an enter-room
 * button. onCreate requests the first ten videos and ten live rooms through ApiService, and the
 * game info through HttpApi with GameZoneCallback. List results come back as EventBus events and
 * go to the cached page fragments. Fragments ask for further pages through the ScrollListener and
 * LoadMoreListener callbacks, which reuse the same request methods. The three select methods keep
 * tabs and pager in step, each setting the page and highlighting exactly one title and underline.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.GameActivityFragment;
import com.lanvelor.platform.hgtv.fragment.GameIntroduceFragment;
import com.lanvelor.platform.hgtv.fragment.LiveInGameZoneFragment;
import com.lanvelor.platform.hgtv.fragment.VideoInGameZoneFragment;
import com.lanvelor.platform.hgtv.message.GameZoneVideoListMsg;
import com.lanvelor.platform.hgtv.message.RoomListMsg;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.HttpApi;
import tutu.HttpApiFactory;

public class GameZoneActivity extends BaseActivity implements View.OnClickListener,LiveInGameZoneFragment.ScrollListener
        ,VideoInGameZoneFragment.LoadMoreListener{
    /**
     * The adapter's getItem handles only indexes 0, 1 and 2, matching this count.
     */
    private static final int PAGE_COUNT = 3;

    private TextView liveTitle;
    private TextView videoTitle;
    private TextView activitiesTitle;
    private View liveLine;
    private View activitiesLine;
    private View videoLine;

    private RelativeLayout liveLayout;
    private RelativeLayout videoLayout;
    private RelativeLayout activitiesLayout;
    private ViewPager viewPager;
    DraweeImageView gameIcon;
    DraweeImageView backgroundImage;
    TextView gameName;
    private TextView gameDescribe;
    private ImageView backButton;
    private TextView titleText;
    TextView gameSize;

    /**
     * Created lazily with the application context by whichever request method runs first.
     */
    private ApiService presenter;
    private HttpApi zonePresenter;

    private VideoInGameZoneFragment videoFragment;
    private LiveInGameZoneFragment liveFragment;
    private GameActivityFragment activityFragment;

    /**
     * Read from the "class_id" extra, 0 if absent, and sent with every request on this screen.
     */
    private int classId;
    /**
     * Null, empty or "0" makes the enter-room button do nothing.
     */
    String roomId;
    TextView enterRoomButton;


    /**
     * Starts empty, so the introduction shows an empty text until it is assigned.
     */
    String gameIntro="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zonePresenter = HttpApiFactory.create(this);
        setContentView(R.layout.activity_game_zone);


        // Registration comes before initData so the list results it triggers have a subscriber.
        EventBus.getDefault().register(this);
        initViews();
        // initData sets classId, which loadGameInfo then uses, so the order of these two calls
        // matters.
        initData();
        loadGameInfo();

    }

    private void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.viewpager_zoom);
        viewPager.setAdapter(new ZonePagerAdapter(fm));
        // With three pages, a limit of 2 keeps every page fragment alive whichever page is
        // showing.
        viewPager.setOffscreenPageLimit(2);

        liveTitle = (TextView) findViewById(R.id.live_title);
        videoTitle = (TextView) findViewById(R.id.video_title);
        activitiesTitle = (TextView) findViewById(R.id.activities_title);

        liveLine = (View) findViewById(R.id.live_line);
        videoLine = (View) findViewById(R.id.video_line);
        activitiesLine = (View) findViewById(R.id.activities_line);
        liveLayout = (RelativeLayout) findViewById(R.id.live_layout);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        activitiesLayout = (RelativeLayout) findViewById(R.id.activities_layout);


        backgroundImage = (DraweeImageView) findViewById(R.id.game_zoom_background);
        gameDescribe = (TextView) findViewById(R.id.game_zoom_game_describe);
        gameIcon = (DraweeImageView) findViewById(R.id.game_zoom_game_icon);
        gameName = (TextView) findViewById(R.id.game_zoom_game_name);
        backButton = (ImageView) findViewById(R.id.zone_back);
        titleText = (TextView) findViewById(R.id.zone_title);
        gameSize = (TextView) findViewById(R.id.game_zoom_game_size);
        enterRoomButton = (TextView) findViewById(R.id.game_zone_enterroom);
        titleText.setText("游戏专区");

        liveLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);

        activitiesLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);
        enterRoomButton.setOnClickListener(this);
        gameDescribe.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new GameZonePageChangeListener(this));
        // The screen starts on page 0 with the live title highlighted.
        selectLiveTab();

    }

    private void loadGameInfo() {
        // Sends the classId set by initData; the result is handled by GameZoneCallback.
        zonePresenter.submitRequest(classId, new GameZoneCallback(this));
    }


    private void initData(){
        classId=getIntent().getIntExtra("class_id",0);
        // First page of each list: start at 0, take 10.
        requestVideoList(0,10);
        requestLiveList(0,10);
    }
    public void requestVideoList(int skip,int limit){
        if (presenter == null) {
            presenter = new ApiServiceImpl(getApplicationContext());
        }

        presenter.loadGameZoneVideos(classId, skip, limit);
    }

    public void requestLiveList(int start ,int limit){
        if (presenter == null) {
            presenter = new ApiServiceImpl(getApplicationContext());
        }

        // The live list goes through searchVideos, with classId as a string plus start and limit.
        presenter.searchVideos(String.valueOf(classId), start,limit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoList(GameZoneVideoListMsg videoListMessage) {
        // Results that arrive before the video fragment exists are dropped; a null message or list
        // shows the empty view.
        if(videoFragment != null){
            if(videoListMessage != null && videoListMessage.videos != null){//视频
                videoFragment.setGameZoneItems(videoListMessage.videos);
            }else{
                videoFragment.showEmptyView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGameLive(RoomListMsg roomListMessage){
        if(liveFragment != null){
            // Same rule for live rooms: no fragment means the result is lost, and a missing list
            // shows the empty view.
            if(roomListMessage != null && roomListMessage.rooms != null){//游戏直播
                liveFragment.setRooms(roomListMessage.rooms);
            }else{
                liveFragment.showEmptyView();
            }
        }
    }
    final void selectLiveTab(){
        viewPager.setCurrentItem(0);
        liveTitle.setSelected(true);
        videoTitle.setSelected(false);
        activitiesTitle.setSelected(false);
        liveLine.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.GONE);
        activitiesLine.setVisibility(View.GONE);

    }
    final void selectVideoTab(){
        viewPager.setCurrentItem(1);
        liveTitle.setSelected(false);
        videoTitle.setSelected(true);
        activitiesTitle.setSelected(false);
        liveLine.setVisibility(View.GONE);
        videoLine.setVisibility(View.VISIBLE);
        activitiesLine.setVisibility(View.GONE);

    }

    final void selectActivityTab(){
        viewPager.setCurrentItem(2);
        liveTitle.setSelected(false);
        videoTitle.setSelected(false);
        activitiesTitle.setSelected(true);
        liveLine.setVisibility(View.GONE);
        videoLine.setVisibility(View.GONE);
        activitiesLine.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.live_layout:
                selectLiveTab();
                break;
            case R.id.video_layout:
                selectVideoTab();
                break;
            case R.id.activities_layout:

                selectActivityTab();
                break;
            case R.id.zone_back:
                finish();
                break;
            case R.id.game_zoom_game_describe:

                GameIntroduceFragment.showIntroduce(getSupportFragmentManager(),gameIntro);
                break;
            case R.id.game_zone_enterroom:
                // Network is checked first; without it a toast appears and no room opens.
                if(NetworkUtils.isNetworkAvailable(this)){
                    // With no room to enter the click has no effect.
                    if(roomId == null || roomId.isEmpty() || "0".equals(roomId)){
                        //当前游戏未被直播
                    }else{
                        Intent intent = new Intent(this, PlayerActivity.class);
                        // PlayerActivity receives the room id under the "roomId" extra.
                        intent.putExtra("roomId", roomId);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(this, "网络连接已断开", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrolled(int start,int limit) {
        // start and limit from the fragment go straight to requestLiveList; the result returns
        // through getGameLive.
        requestLiveList(start, limit);
    }

    @Override
    public void onLoadMore(int skip,int limit) {
        // skip and limit go straight to requestVideoList; the result returns through
        // onGetVideoList.
        requestVideoList(skip, limit);
    }
    /**
     * Fragments are cached in activity fields so the event handlers can reach them. Listeners are
     * attached whenever a fragment is created or restored.
     */
    private class ZonePagerAdapter extends FragmentPagerAdapter {

        public ZonePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Called only for pages the FragmentManager does not already hold. Creates each fragment
         * once and attaches its listener; an index outside 0 to 2 returns null.
         */
        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            if (index == 0) {

                if (liveFragment == null) {
                    liveFragment = LiveInGameZoneFragment.newInstance("GameZoomActivity", "");
                    liveFragment.setListener(GameZoneActivity.this);
                }
                fragment = liveFragment;
            } else if (index == 1) {//对应位置是1

                if (videoFragment == null) {

                    videoFragment = VideoInGameZoneFragment.newInstance("GameZoomActivity", "");
                    videoFragment.setLoadMoreListener(GameZoneActivity.this);

                }
                fragment = videoFragment;
            } else if (index == 2) {

                if (activityFragment == null) {

                    activityFragment = GameActivityFragment.newInstance("", "");

                }
                fragment = activityFragment;

            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the FragmentManager restores fragments and super returns them
            // without calling getItem, so the cached fields would otherwise still be null. The
            // activities fragment needs no listener.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof LiveInGameZoneFragment) {
                liveFragment = (LiveInGameZoneFragment) fragment;
                liveFragment.setListener(GameZoneActivity.this);
            } else if (fragment instanceof VideoInGameZoneFragment) {
                videoFragment = (VideoInGameZoneFragment) fragment;
                videoFragment.setLoadMoreListener(GameZoneActivity.this);
            } else if (fragment instanceof GameActivityFragment) {
                activityFragment = (GameActivityFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

    }
}
