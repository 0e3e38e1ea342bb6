/*
 * Screen that plays one video chosen through an intent extra, above a two-page tab pager holding a
 * related-video list and a detail page. onCreate registers with EventBus, builds the views, asks
 * ApiService for the video's task and room data, and listens for connectivity broadcasts. Results
 * arrive as VideoInfoMsg, VideoListMsg and VideoOrTextMsg events on the main thread. These set
 * videoUrl and either show a mobile-network prompt or send MESSAGE_SHOW_PLAYER to messageHandler.
 * A full wake lock is held only between onResume and onPause, and fragments created by the pager
 * adapter are cached in fields so the event handlers can reach them.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.biz.module.share.ShareModule;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.property.AdaProperty;
import com.lanvelor.ioc.property.PropertyBinding;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.fragment.VideoDetailFragment;
import com.lanvelor.platform.hgtv.fragment.VideoFragment;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.message.VideoInfoMsg;
import com.lanvelor.platform.hgtv.message.VideoListMsg;
import com.lanvelor.platform.hgtv.message.VideoOrTextMsg;
import com.lanvelor.platform.hgtv.receiver.NetworkChangeListener;
import com.lanvelor.platform.hgtv.receiver.NetworkChangedReceiver;
import com.lanvelor.platform.hgtv.ucloudwidget.widget.PlayerControl;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.Logger;
import tutu.Priority;
import tutu.PropertyEvent;
import tutu.UserSettingStore;

/**
 * 视频详情
 */
@Priority(priority = R.layout.activity_video)
public class VideoActivity extends BaseActivity implements
        IjkVideoView.Callback, NetworkChangeListener {

    /**
     * Message code sent to messageHandler, a VideoHandler built with this activity, from both
     * onResume and onGetVideoItemInfo.
     */
    public static final int MESSAGE_SHOW_PLAYER = 0x123;

    /**
     * Must match the positions getItem handles, 0 and 1; any other position gets a null fragment.
     */
    private static final int PAGE_COUNT = 2;
    /**
     * Read by getPageTitle by page position, so it needs at least PAGE_COUNT entries.
     */
    private static final String[] TAB_TITLES =
            new String[]{"视频", "详情"};

    private static final int[] TAB_ICONS = new int[]{
            R.drawable.selector_player_tabs_icon_chat,
            R.drawable.selector_player_tabs_icon_anchor,
    };

    /**
     * Found in initViews and used by nearly every lifecycle and event method. onDestroy,
     * onConfigurationChanged, onChangeVideo and onKeyDown call it without a null check.
     */
    PlayerControl videoPlayerView;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private LinearLayout viewPagerContainer;

    private FrameLayout videoContainer;

    private VideoFragment videoFragment;
    private VideoDetailFragment videoDetailFragment;

    private PowerManager powerManager = null;
    /**
     * Created as FULL_WAKE_LOCK in initViews, acquired in onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Set only when the intent carries videoItem. When both beans are set, this one wins in
     * loadRoomList and playCurrentVideo.
     */
    private VideoBean.VideoDataBean videoData;
    /**
     * Set only when videoItem is absent and videoItemFromAnchor is present.
     */
    private VideoListBean.VideoListItem videoListItem;
    /**
     * Null until a detail or change message arrives. playCurrentVideo does nothing while it is
     * empty.
     */
    private String videoUrl;
    /**
     * Passed unchanged to every loadVideoDetail request.
     */
    private int roomType = 1;

    /**
     * Loaded from UserSettingStore in initViews. While true, a network type other than 1 triggers
     * the network tip dialog.
     */
    private boolean allowMobilePlay = true;

    /**
     * Cleared by the first detail message in both branches, so later detail messages never show
     * the dialog from that path.
     */
    private boolean autoPlayPending = true; //第一次进入是否需要自动播放
    private NetworkChangedReceiver networkReceiver;
    /**
     * Built lazily by showNetworkTipDialog and reused afterwards.
     */
    CommonDialog networkDialog;

    /**
     * Created in initData; loadRoomList recreates it if it is still null.
     */
    private ApiService videoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        initData();
        registerNetworkReceiver();
    }

    /**
     * Returning to the screen asks messageHandler to show the player again whenever the view
     * exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerView != null) {
            messageHandler.sendEmptyMessage(MESSAGE_SHOW_PLAYER);
        }
        // The lock is released in onPause and acquired again here.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Locks the player's controls while the screen is in the background. The isHeld check avoids
     * releasing a lock that is not held, which WakeLock reports as an error.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            videoPlayerView.setLocked(true);
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Playback stops whenever the activity is no longer visible. Resuming only re-sends
     * MESSAGE_SHOW_PLAYER.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.stop();
        }
    }

    /**
     * The receiver is unregistered from the application context, the same context
     * registerNetworkReceiver used. Nulling the field keeps a second call from unregistering it
     * twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        videoPlayerView.stop();
    }

    /**
     * Only logs the names for codes 6, 5, 2, 7 and 4; any other code is silently ignored.
     */
    @Override
    public void onPlayerEvent(int eventName, String message) {
        switch (eventName) {
            case 6:
                Logger.debug("PlayerEvent", "EVENT_PLAY_DESTORY");
                break;
            case 5:
                Logger.debug("PlayerEvent", "EVENT_PLAY_ERROR");
                break;
            case 2:
                Logger.debug("PlayerEvent", "EVENT_PLAY_PAUSE");
                break;
            case 7:
                Logger.debug("PlayerEvent", "EVENT_PLAY_RESUME");
                break;
            case 4:
                Logger.debug("PlayerEvent", "EVENT_PLAY_COMPLETION");
                break;
        }
    }

    @PropertyBinding(property = AdaProperty.NetWorkAvailable, invokeOnBind = false)
    public void onNetworkAvailable(PropertyEvent<Boolean> networkEvent) {
        if (networkEvent.getValue()) {
            //网络可用
        }
    }

    /**
     * Runs only with a player view and a non-empty videoUrl. It makes this activity the player's
     * callback and hands over the URL through setTitle2. The title shown comes from videoData if
     * set, otherwise from videoListItem, and the player is told to use portrait orientation.
     */
    final void playCurrentVideo() {
        if (videoPlayerView != null && !TextUtils.isEmpty(videoUrl)) {
            videoPlayerView.setActivity(this);
            videoPlayerView.setVideoListener(this);
            videoPlayerView.setRatio(0);
            videoPlayerView.setDecoder(1);
            videoPlayerView.setTitle2(videoUrl);
            if (videoData != null) {
                videoPlayerView.showMessage(videoData.getTitle());
            } else if (videoListItem != null) {
                videoPlayerView.showMessage(videoListItem.getTitle());
            }
            videoPlayerView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Builds the tab pager, the wake lock and the player view, then reads the mobile-play setting.
     */
    private void initViews() {
        viewPagerContainer = (LinearLayout) findViewById(R.id.video_viewpager_container);

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs_player);
        tabLayout.setTabTextColors(getResources().getColor(R.color
                .text_table_normal), getResources().getColor(R.color
                .text_table_selected));
        viewPager = (ViewPager) findViewById(R.id.viewpager_player);
        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes the tab labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Starts on page 0, the video list.
        tabLayout.getTabAt(0).select();

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen on at full brightness while held.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Video Lock");

        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        videoPlayerView = (PlayerControl) findViewById(R.id.video_main_view_with_seekbar);
        videoPlayerView.setActivity(this);

        //是否允许流量播放
        UserSettingStore settingStore = new UserSettingStore(this);
        allowMobilePlay = settingStore.isViewOnlyWifi();
    }

    /**
     * The videoItem extra is checked before videoItemFromAnchor. Either path sends queryTask with
     * the login token from HGApplicaiton, so a login result must exist. When neither extra is
     * present, no task is queried and the final loadRoomList call does nothing, because both beans
     * are null.
     */
    private void initData() {
        videoPresenter = new ApiServiceImpl(getApplicationContext());

        if (getIntent().getSerializableExtra("videoItem") != null) {
            videoData = (VideoBean.VideoDataBean) getIntent().getSerializableExtra("videoItem");
            videoPresenter.queryTask(videoData.getVideo_id(), HGApplicaiton.getLoginTcpResult()
                    .token);
        } else if (getIntent().getSerializableExtra("videoItemFromAnchor") != null) {
            videoListItem = (VideoListBean.VideoListItem) getIntent().getSerializableExtra
                    ("videoItemFromAnchor");
            videoPresenter.queryTask(videoListItem.getVideo_id(), HGApplicaiton
                    .getLoginTcpResult().token);
        }

        //加载视频房间列表
        loadRoomList(0, 10);
    }

    /**
     * Overwrites these extras on the activity's own intent, so anything that later reads
     * getIntent() sees the video now playing; the id is stored as a String.
     */
    private void saveVideoExtras(String url, String title, String coverImageUrl, int videoId) {
        getIntent().putExtra("video_url", url);
        getIntent().putExtra("video_title", title);
        getIntent().putExtra("cover_image_url", coverImageUrl);
        getIntent().putExtra("video_id", String.valueOf(videoId));
    }

    /**
     * 加载视频列表
     */
    public void loadRoomList(int pageIndex, int pageCount) {
        // Public and callable from outside, so it cannot rely on initData having already created
        // the service.
        if (videoPresenter == null) {
            videoPresenter = new ApiServiceImpl(getApplicationContext());
        }
        // The room id comes from videoData first, then from videoListItem. With neither set, no
        // request is sent.
        if (videoData != null) {
            videoPresenter.loadVideoDetail(videoData.getRoom_id(), roomType, pageIndex, pageCount);
        } else if (videoListItem != null) {
            videoPresenter.loadVideoDetail(videoListItem.getRoom_id(), roomType, pageIndex,
                    pageCount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareModule so share flows started from this screen can finish.
        ShareModule.onActivityResult(this, requestCode, resultCode, data);
    }

    //获取视频详情信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoItemInfo(VideoInfoMsg videoInfoMsg) {
        // If the detail fragment has not been created yet, the message is dropped in both
        // branches.
        if (videoInfoMsg.info != null) {
            if (videoDetailFragment != null) {
                Logger.debug("video_url", videoInfoMsg.info.getData().getUrl());
                videoDetailFragment.loadRoomInfo(videoInfoMsg.info);
                // videoUrl is set before the dialog or the player message, so either path has the
                // URL ready.
                videoUrl = videoInfoMsg.info.getData().getUrl();
                saveVideoExtras(videoInfoMsg.info.getData().getUrl(),
                        videoInfoMsg.info.getData().getTitle(),
                        videoInfoMsg.info.getData().getCover_image_url(),
                        videoInfoMsg.info.getData().getVideo_id());
                // The prompt appears only on the first detail message, with the network up, a type
                // other than 1, and allowMobilePlay true. Example: the first message on type 1
                // takes the else branch and shows the player at once. Every later message also
                // shows the player at once, because autoPlayPending is already false.
                if (NetworkUtils.isNetworkAvailable(this) && NetworkUtils.getNetworkType(VideoActivity.this) != 1 &&
                        autoPlayPending && allowMobilePlay) {
                    showNetworkTipDialog(false);
                    autoPlayPending = false;
                } else {
                    autoPlayPending = false;
                    messageHandler.sendEmptyMessage(MESSAGE_SHOW_PLAYER);
                }
            }
        } else if (videoDetailFragment != null) {
            videoDetailFragment.showError();
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoList(VideoListMsg videoListMsg) {
        // A null message or null list shows the fragment's empty view. videoFragment must already
        // exist, since the pager creates it.
        if (videoListMsg != null && videoListMsg.videos != null) {
            videoFragment.setVideoItems(videoListMsg.videos);
        } else {
            //没有视频相关列表信息
            videoFragment.showEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideo(VideoOrTextMsg videoOrTextMsg) {
        // A different URL updates the player URL, the intent extras and the title. An equal URL
        // changes nothing.
        if (videoOrTextMsg.video != null) {
            if (!videoOrTextMsg.video.getUrl().equals(videoUrl)) {  //如果是同一个视频，不切换
                videoUrl = videoOrTextMsg.video.getUrl();
                videoPlayerView.setTitle2(videoUrl);
                saveVideoExtras(videoUrl, videoOrTextMsg.video.getTitle(), videoOrTextMsg.video
                        .getCover_image_url(), videoOrTextMsg.video.getVideo_id());
                videoPlayerView.showMessage(videoOrTextMsg.video.getTitle());
            }
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void onNetworkTypeChanged(int netWorkType) {
        // Any network type other than 1 leaves full screen first, then shows the prompt with
        // isPlayPending true. Dialogs are not shown twice, because showNetworkTipDialog skips one
        // that is already showing.
        if (netWorkType != 1 && allowMobilePlay) {
            if (videoPlayerView != null) {
                videoPlayerView.exitFullScreen();
            }
            showNetworkTipDialog(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait hides the player controls, shows the tab pager and clears the fullscreen flag;
        // landscape does the reverse. Other orientations change nothing.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoPlayerView.hide(); //掩藏layout
            videoPlayerView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            viewPagerContainer.setVisibility(View.VISIBLE);

            //取消全屏
            setFullScreenFlag(false);

        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayerView.show2();
            videoPlayerView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            viewPagerContainer.setVisibility(View.GONE);

            //设置全屏
            setFullScreenFlag(true);
        }
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they are.
     */
    private void setFullScreenFlag(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen calls release and returns true, consuming the key so the activity is
        // not finished. In all other cases the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && videoPlayerView.isFullScreen()) {
            videoPlayerView.release();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built during field initialisation with this activity. onResume and onGetVideoItemInfo use it
     * to request the player.
     */
    public Handler messageHandler = new VideoHandler(this);

    /**
     * Stores the fragments it creates in the activity's fields, so the same instances receive
     * event updates later.
     */
    private class VideoPagerAdapter extends FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created on first request and reused after that. Any position other
            // than 0 or 1 returns null.
            BaseFragment fragment = null;
            if (position == 0) {
                if (videoFragment == null) {
                    videoFragment = VideoFragment.newInstance("VideoActivity", "");
                }
                fragment = videoFragment;
            } else if (position == 1) {
                if (videoDetailFragment == null) {
                    videoDetailFragment = VideoDetailFragment.newInstance("", "");
                }
                fragment = videoDetailFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

    }

    /**
     * The dialog is built once and reshown; its confirm listener takes each call's isPlayPending.
     */
    private void showNetworkTipDialog(boolean isPlayPending) {
        // Does nothing while the dialog is already on screen, so repeated network changes never
        // stack dialogs.
        if (networkDialog == null || !networkDialog.isShowing()) {
            if (networkDialog == null) {
                networkDialog = new CommonDialog(VideoActivity.this);
                networkDialog.setContentView(R.layout.common_dialog_view);
                // Not cancelable, so the back key and outside touches do not dismiss it.
                networkDialog.setCancelable(false);
                TextView contentView = (TextView) networkDialog.findViewById(R.id.tv_content);
                TextView onConfirmView = (TextView) networkDialog.findViewById(R.id.goto_login);
                TextView onCancelView = (TextView) networkDialog.findViewById(R.id.cancel);
                contentView.setText(getString(R.string.network_quality_change_tips));
                onConfirmView.setText(getString(R.string.continue_view));
                onCancelView.setText(getString(R.string.pause_view));
                // The cancel listener is attached only when the dialog is built, because it does
                // not depend on isPlayPending.
                onCancelView.setOnClickListener(new VideoCloseClickListener(VideoActivity.this));
            }
            networkDialog.findViewById(R.id.goto_login).setOnClickListener(new VideoPlayClickListener
                    (VideoActivity.this, isPlayPending));
            networkDialog.show();
        }
    }

    /**
     * Listens for connectivity broadcasts on the application context and reports changes to this
     * activity through NetworkChangeListener. onDestroy must unregister it from that same context.
     */
    private void registerNetworkReceiver() {
        // 注册网络状态变换监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangedReceiver();
        networkReceiver.setListener(VideoActivity.this);
        getApplicationContext().registerReceiver(networkReceiver, filter);
    }
}
