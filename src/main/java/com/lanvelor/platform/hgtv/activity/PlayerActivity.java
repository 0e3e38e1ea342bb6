/*
 * Runs a live-room viewing screen. It reads the room id from the launching intent, requests room
 * and user info over HTTP, and asks a stream controller for play addresses by quality, stream type
 * and route, then handles addresses that come back as NameCountMsgBo events. A TcpResultMsg
 * carrying a result stores the server config and starts connectChat, and a successful enter-room
 * event starts a per-minute heartbeat. Most other state arrives as main-thread EventBus
 * subscriptions that update the chat, anchor and rank fragments, the danmaku view and the player
 * overlay. The fields route, videoPath, pendingRouteAction, isStreamStopped and isRetrying are
 * shared by these handlers and decide whether an incoming address is played, swapped in, or held
 * behind a network-change dialog.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.biz.module.share.ShareModule;
import com.lanvelor.biz.module.share.result.ShareResult;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.property.AdaProperty;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.fragment.PlayerAnchorFragment;
import com.lanvelor.platform.hgtv.fragment.PlayerChatFragment;
import com.lanvelor.platform.hgtv.fragment.RankFragment;
import com.lanvelor.platform.hgtv.message.IntMsgI;
import com.lanvelor.platform.hgtv.message.BoolIntMsg;
import com.lanvelor.platform.hgtv.message.IntMsgE;
import com.lanvelor.platform.hgtv.message.MarkerMsgAo;
import com.lanvelor.platform.hgtv.message.ForbiddenSpeakMsg;
import com.lanvelor.platform.hgtv.message.IntValueMsg;
import com.lanvelor.platform.hgtv.message.IntMsgH;
import com.lanvelor.platform.hgtv.message.MarkerMsgBb;
import com.lanvelor.platform.hgtv.message.MarkerMsgBg;
import com.lanvelor.platform.hgtv.message.MarkerMsgBf;
import com.lanvelor.platform.hgtv.message.PlayerTypeMsg;
import com.lanvelor.platform.hgtv.message.PresentMsg;
import com.lanvelor.platform.hgtv.message.RankListMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAn;
import com.lanvelor.platform.hgtv.message.RoomManagerMsg;
import com.lanvelor.platform.hgtv.message.IntMsgK;
import com.lanvelor.platform.hgtv.message.MarkerMsgAc;
import com.lanvelor.platform.hgtv.message.MarkerMsgBd;
import com.lanvelor.platform.hgtv.message.MarkerMsgBi;
import com.lanvelor.platform.hgtv.message.TcpResultMsg;
import com.lanvelor.platform.hgtv.message.TextFlagMsg;
import com.lanvelor.platform.hgtv.message.TextMsg;
import com.lanvelor.platform.hgtv.message.NameCountMsgBo;
import com.lanvelor.platform.hgtv.present.GiftLayout;
import com.lanvelor.platform.hgtv.present.PresentAnimationLayout;
import com.lanvelor.platform.hgtv.receiver.NetworkChangeListener;
import com.lanvelor.platform.hgtv.receiver.NetworkChangedReceiver;
import com.lanvelor.platform.hgtv.tcp.result.TcpResult;
import com.lanvelor.platform.hgtv.ucloudwidget.preference.PlayerPreference;
import com.lanvelor.platform.hgtv.ucloudwidget.widget.UCommonWordsView;
import com.lanvelor.platform.hgtv.ucloudwidget.widget.UMissionView;
import com.lanvelor.platform.hgtv.ucloudwidget.widget.UPresentView;
import com.lanvelor.platform.hgtv.utils.EncodeUtils;
import com.lanvelor.platform.hgtv.utils.FileDownloader;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ShareSuccessEvent;
import tutu.PropertyEvent;
import tutu.Logger;
import tutu.Priority;
import tutu.DanmakuManager;
import tutu.CommonAction;
import tutu.LiveRoomState;
import tutu.DeviceChecker;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.UserSettingStore;
import tutu.AppConfig;
import tutu.LoginService;
import tutu.LiveEventListener;
import tutu.StreamListener;
import tutu.LoginServiceImpl;
import tutu.ChatRequestService;
import tutu.PlayAddressController;
import tutu.ServerController;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The layout resource is named through the Priority annotation, and there is no setContentView
 * call in this class. The activity is its own click listener, player-event callback and
 * network-change listener.
 */
@Priority(priority = R.layout.activity_player)
public class PlayerActivity extends BaseActivity implements View.OnClickListener, IjkVideoView.Callback, NetworkChangeListener {
    private static final int DEFAULT_ROUTE_INDEX = 0;
    /**
     * Matches the three pages TabPagerAdapter builds: chat, anchor and rank.
     */
    private static final int DEFAULT_TAB_COUNT = 3;
    private final static String TAG = "PlayerActivity";
    public static final int ROUTE_ONE = 0X0001;
    public static final int ROUTE_TWO = 0x0002;
    public static final int ROUTE_THREE = 0x0003;
    /**
     * TYPE_ONE and TYPE_TWO are compared against pendingRouteAction in onGetVideoPath to pick what
     * the next address is used for.
     */
    public static final int TYPE_ONE = 0x0001;
    public static final int TYPE_TWO = 0x0002;
    private HttpApi httpApi;
    boolean isLandscape;
    private RelativeLayout followInfoLayout;
    private TextView followText;
    /**
     * Static, so every instance of this activity shares it. onGetEnterRoom sets it to the balance
     * divided by 60 with integer division, so a balance of 150 gives 2, and onStop resets it to 0.
     */
    static volatile int remainingMinutes = 0;
    /**
     * Created at most once per instance in connectChat, because cancelling it in onStop or
     * onDestroy does not clear the field.
     */
    CountDownTimer freeWatchTimer;
    private String masterName;
    private PowerManager powerManager = null;
    /**
     * Created in initViews without being acquired; onResume acquires it and onPause releases it,
     * so it is held only while the screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;
    FrameLayout videoContainer;
    LinearLayout exitRoomLayout;
    TextView exitRoomText;
    TextView leaveTipsText;
    FrameLayout anchorLeaveLayout;
    FrameLayout getVideoAgainLayout;
    private Button getLiveAgainButton;
    private ImageButton anchorLeaveButton;
    private RelativeLayout chatLayout;
    private RelativeLayout anchorLayout;
    private RelativeLayout rankLayout;
    private View chatLine;
    private View anchorLine;
    private View rankLine;
    private ImageView missionTimerIcon;
    private ImageView showPresentButton;
    private RankFragment rankFragment;
    private TextView chatTitle;
    private TextView anchorTitle;
    private TextView rankTitle;
    private DanmakuView danmakuView;
    private UCommonWordsView commonWordsView;
    private UPresentView presentView;
    private UMissionView missionView;
    private ImageView followImage;
    private GiftLayout giftLayout;
    private NetworkChangedReceiver networkReceiver;
    int screenWidth, screenHeight;
    boolean isFullscreenAllowed = true;
    /**
     * Set only by showFollowed and showUnfollowed. onClick reads it to choose between the follow
     * and unfollow requests.
     */
    private boolean isFollowed = false;
    private String roomName;
    /**
     * A cancelled java.util.Timer cannot take new tasks, so onGetEnterRoom cancels the old one and
     * builds a fresh Timer before each startHeartbeat.
     */
    private Timer heartbeatTimer;
    /**
     * Added to the video container in onStart and removed in onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    LiveEventListener chatClient;
    /**
     * Set from a non-null TcpResultMsg. Once it is set, onChatSocketDisconnect reconnects chat
     * directly instead of going back through the room server.
     */
    private TcpResult roomLbsInfo;
    /**
     * Created in initPlayer. onNetworkConnected, onNetworkTypeChanged, onCheckUriChange and
     * onChangeRoute all call onStream on it, so they rely on initPlayer having run first.
     */
    private StreamListener streamManager;
    private LoginService roomServerManager;
    private DanmakuManager chatMessageManager;
    private ImageView changeRouteImage;
    private ImageView pausePlayImage;
    com.lanvelor.platform.hgtv.ucloudwidget.widget.PlayerControl videoView;
    /**
     * The address currently given to the player. Null or empty means no address has been accepted
     * yet, which sends the next non-empty address through the first-play branch of onGetVideoPath.
     */
    String videoPath;
    private int pendingRouteAction = 0;
    /**
     * Passed to every onStream call, and replaced by the mode of each PlayerTypeMsg.
     */
    public int quality = 0X0001;
    /**
     * True only until the first network-change dialog is shown. After that, the dialog branch in
     * onGetVideoPath is reached again only when isRetrying has been set.
     */
    private boolean isVideoReady = true;
    private PlayerChatFragment chatFragment;
    private PlayerAnchorFragment anchorFragment;
    private LinearLayout tabContainer;
    private HorizontalScrollView tabstrip;
    private ViewPager viewPager;
    private String roomId = "";
    /**
     * Set by onNetworkTypeChanged just before it re-requests an address, so that address can show
     * the network-change dialog again. It is cleared when the dialog is shown.
     */
    private boolean isRetrying = false;
    /**
     * Zero means no route has been fixed. The first address event whose count is 1 or 2 sets it,
     * and later events with a different count are ignored.
     */
    public int route = 0;
    /**
     * Starts true and becomes false on player event 1. It lets completion, error and onStreamStop
     * act once per stop, not once per event.
     */
    private boolean isStreamStopped = true;
    private int streamType = 0X0001;
    /**
     * Created in initPlayer and written in onPause while the player is playing.
     */
    private PlayerPreference preference;
    /**
     * The network-change dialog, kept so it can be reused by showNetworkChangeDialog and dismissed
     * in onDestroy.
     */
    CommonDialog dialog;
    private final int maxRoomLbsRetries = 9;
    /**
     * Checked with <= against maxRoomLbsRetries before it is incremented. The retry therefore runs
     * at counts 0 through 9, which gives at most ten retries of connectRoomServer after null
     * results.
     */
    private int roomLbsRetryCount = 0;
    PresentAnimationLayout presentAnimationLayout;
    /**
     * Read from isViewOnlyWifi in initPlayer. When true, an address that arrives while the
     * reported network type is not 1 is held behind the network-change dialog.
     */
    private boolean isPlayable;

    private void initViews() {
        followImage = (ImageView) findViewById(R.id.follow_img);
        pausePlayImage = (ImageView) findViewById(R.id.new_img_bt_pause_play);
        changeRouteImage = (ImageView) findViewById(R.id.new_img_bt_change_route);
        presentAnimationLayout = (PresentAnimationLayout) findViewById(R.id.mlayout);
        tabstrip = (HorizontalScrollView) findViewById(R.id.palyer_tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager_player);
        // The adapter fills the activity's fragment fields as pages are requested. Event handlers
        // reach chatFragment, anchorFragment and rankFragment through those fields.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of two on each side keeps every page attached, so the fragment
        // fields stay usable whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
        videoView = (com.lanvelor.platform.hgtv.ucloudwidget.widget.PlayerControl) findViewById(R.id.video_main_view);
        videoView.setActivity(this);
        videoView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        videoView.onResume();
        commonWordsView = (UCommonWordsView) findViewById(R.id.common_words_rl);
        presentView = (UPresentView) findViewById(R.id.full_present_view);
        missionView = (UMissionView) findViewById(R.id.full_mission);
        showPresentButton = (ImageView) findViewById(R.id.full_show_present_btn);
        missionTimerIcon = (ImageView) findViewById(R.id.full_mission_timer);
        followInfoLayout = (RelativeLayout) findViewById(R.id.follow_info);
        followText = (TextView) findViewById(R.id.follow);
        fansNumberText = (TextView) findViewById(R.id.fans_number);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here. Because onResume and onPause call isHeld on it, initViews
        // must have run before either of them.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        exitRoomLayout = (LinearLayout) findViewById(R.id.layout_anchor_leave_exit_room);
        exitRoomText = (TextView) exitRoomLayout.findViewById(R.id.tv_anchor_leave_exit_room);
        leaveTipsText = (TextView) exitRoomLayout.findViewById(R.id.tv_anchor_leave_tips);
        anchorLeaveLayout = (FrameLayout) findViewById(R.id.layout_anchor_leave);
        anchorLeaveButton = (ImageButton) anchorLeaveLayout.findViewById(R.id.img_btn_anchor_leave);
        getVideoAgainLayout = (FrameLayout) findViewById(R.id.layout_get_video_again);
        getLiveAgainButton = (Button) getVideoAgainLayout.findViewById(R.id.btn_get_live_again);
        getLiveAgainButton.setOnClickListener(this);
        anchorLeaveButton.setOnClickListener(this);
        danmakuView = (DanmakuView) findViewById(R.id.view_danmuku);
        giftLayout = (GiftLayout) findViewById(R.id.gift_con_full);
        chatTitle = (TextView) findViewById(R.id.chat_title);
        anchorTitle = (TextView) findViewById(R.id.anchor_title);
        rankTitle = (TextView) findViewById(R.id.rank_title);
        chatLine = findViewById(R.id.chat_line);
        anchorLine = findViewById(R.id.anchor_line);
        rankLine = findViewById(R.id.rank_line);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        anchorLayout = (RelativeLayout) findViewById(R.id.anchor_layout);
        rankLayout = (RelativeLayout) findViewById(R.id.rank_layout);
        // Runs before the page-change listener is added, so this first selection of page 0 does
        // not reach PlayerPageChangeListener.
        selectChatTab();
        chatLayout.setOnClickListener(this);
        anchorLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PlayerPageChangeListener(this));
    }

    /**
     * Each select method moves the pager to its own page, marks only its own title as selected and
     * shows only its own underline. This keeps exactly one tab highlighted.
     */
    final void selectChatTab() {
        viewPager.setCurrentItem(0);
        chatTitle.setSelected(true);
        anchorTitle.setSelected(false);
        rankTitle.setSelected(false);
        chatLine.setVisibility(View.VISIBLE);
        anchorLine.setVisibility(View.GONE);
        rankLine.setVisibility(View.GONE);
    }

    final void selectAnchorTab() {
        viewPager.setCurrentItem(1);
        chatTitle.setSelected(false);
        anchorTitle.setSelected(true);
        rankTitle.setSelected(false);
        chatLine.setVisibility(View.GONE);
        anchorLine.setVisibility(View.VISIBLE);
        rankLine.setVisibility(View.GONE);
    }

    final void selectRankTab() {
        viewPager.setCurrentItem(2);
        chatTitle.setSelected(false);
        anchorTitle.setSelected(false);
        rankTitle.setSelected(true);
        chatLine.setVisibility(View.GONE);
        anchorLine.setVisibility(View.GONE);
        rankLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpApi = HttpApiFactory.create(getApplicationContext());
        // Registration stays active from here until onDestroy, so subscriptions keep arriving
        // while the activity is stopped.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every start, so danmaku from before a restart goes through a new manager
        // bound to the same view.
        chatMessageManager = new DanmakuManager(videoContainer.getContext(), danmakuView);
        // The room id is read again on every start. fetchRoomInfo and the other room requests
        // below use this value.
        roomId = getIntent().getStringExtra("roomId");
        videoView.setHint(roomId);
        LiveRoomState.getInstance().setRoomId(roomId);
        fetchRoomInfo();
        updateMissionVisibility();
        resetMissionTimer();
        missionTimerIcon.setOnClickListener(this);
        followInfoLayout.setOnClickListener(this);
        tabContainer = (LinearLayout) findViewById(R.id.tab_viewpager_container);
        screenWidth = com.lanvelor.ioc.utils.ScreenUtils.getScreenWidth();
        // This listener is added on each onStart but removed only once, in onDestroy.
        videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The receiver is cleared only in onDestroy, so it is registered once per instance even
        // though onStart can run many times.
        if (networkReceiver == null) {
            registerNetworkReceiver();
        }
        fetchUserInfo();

    }

    @Override
    public void onNetworkConnected() {
        // Also called by the retry button in onClick. It hides the exit overlay, shows a loading
        // label and asks again for an address with the current quality, type and route.
        exitRoomLayout.setVisibility(View.INVISIBLE);
        videoView.setLabel(getString(R.string.loading));
        streamManager.onStream(String.valueOf(roomId), quality, streamType, route);
    }

    @Override
    public void onNetworkDisconnected() {
        videoView.refresh();
    }

    @Override
    public void onNetworkTypeChanged(int state) {
        // Re-requests an address on any type other than 1 while isPlayable is set. isRetrying lets
        // the address that comes back pass the network-change check once more.
        if (state != 1 && isPlayable) {
            isRetrying = true;
            streamManager.onStream(String.valueOf(roomId), quality, streamType, route);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Posts message 0, so setupVideoPlayer runs later on the main looper. It does nothing
            // until videoPath holds an address.
            videoHandler.sendEmptyMessage(0);
        }
        // Only a prepared view that was paused in onPause is resumed. An unprepared view is left
        // alone.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        // the lock is released in onPause and acquired again here
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Fullscreen state is saved only while playing, before the player is locked.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            preference.saveFullScreen(videoView.isFullScreen());
            videoView.setLocked(true);
        }
        if (danmakuView != null&&danmakuView.isPrepared()) {
            danmakuView.pause();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Chat is stopped on every pause. It starts again only through connectChat, reached from
        // room-server results or the disconnect and network handlers.
        if (chatClient != null) {
            chatClient.onStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The free-minute count resets whenever the screen stops, and the heartbeat is cancelled.
        // Neither comes back until the next successful enter-room event.
        remainingMinutes = 0;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        // Sends the hide request for the current room with the login token. The activity stays
        // registered for events until onDestroy.
        leaveRoom();
        if (videoView != null) {
            videoView.stop();
        }
        if (chatClient != null) {
            chatClient.onStop();
        }
        if (freeWatchTimer != null) {
            freeWatchTimer.cancel();
        }
    }

    /**
     * Created during field initialization on the thread that builds the activity, so its messages
     * are handled on that thread's looper.
     */
    Handler videoHandler = new MessageHandler();
    Handler uiHandler = new PlayerMessageHandler(this);
    final Handler retryHandler = new PlayerUiHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, any late callback that parses roomId sees 0, not the old room.
        roomId = "0";
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (freeWatchTimer != null) {
            freeWatchTimer.cancel();
        }
        // Before Jelly Bean the observer has only the older removal method name; later versions
        // use removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            videoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (chatClient != null) {
            chatClient.onStop();
        }
        videoView.stop();
    }

    @Override
    public void onPlayerEvent(int event, String msg) {
        switch (event) {
            // Playback start: clears the stopped flag so that a later completion or error can
            // trigger one reload, hides the exit overlay and sends the start request.
            case 1:
                // playback started
                isStreamStopped = false;
                exitRoomLayout.setVisibility(View.INVISIBLE);
                httpApi.getRequest(HGApplicaiton.getLoginTcpResult().token, roomId, new PlayerStartCallback(this));
                break;
            // Completion and error act the same way. Only the first of them after a start calls
            // reloadStream, because isStreamStopped stays true until event 1 arrives again.
            case 4:
                Logger.debug("PlayerActivity", "PlayerEvent  EVENT_PLAY_COMPLETION");
                if (!isStreamStopped) {
                    isStreamStopped = true;
                    reloadStream();
                }
                break;
            case 5:
                Logger.debug("PlayerActivity", "PlayerEvent EVENT_PLAY_ERROR");
                if (!isStreamStopped) {
                    isStreamStopped = true;
                    reloadStream();
                }
                break;
            case 6:
                Logger.debug("PlayerActivity", "PlayerEvent  EVENT_PLAY_DESTORY");
                break;
            case 2:
                Logger.debug("PlayerActivity", "PlayerEvent  EVENT_PLAY_PAUSE");
                break;
            case 7:
                Logger.debug("PlayerActivity", "PlayerEvent  EVENT_PLAY_RESUME");
                break;
            default:
                break;
        }
    }

    private void leaveRoom() {
        httpApi.hideRequest(HGApplicaiton.getLoginTcpResult().token, roomId, new PlayerStopCallback(this));
    }

    private void setupVideoPlayer() {
        // The player is configured only once an address is known. Message 0 arriving earlier, as
        // from onResume, leaves it unchanged.
        if (videoView != null && !TextUtils.isEmpty(videoPath)) {
            videoView.setActivity(this);
            videoView.setVideoListener(this);
            videoView.setRatio(0);
            // Decoder 0 is chosen when DeviceChecker recognizes the device, and decoder 1
            // otherwise.
            if (DeviceChecker.isKnownDevice()) {
                videoView.setDecoder(0);
            } else {
                videoView.setDecoder(1);
            }
            videoView.setTitle2(videoPath);
            Logger.debug(TAG, "currentVideoPath:" + videoPath);
            // The overlay text is the master name in corner brackets followed by the room name,
            // both taken from the intent in initPlayer.
            videoView.showMessage("【" + masterName + "】" + roomName);
            videoView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.setRoute(route);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHappyPoint(IntMsgH msg) {
        if (msg != null) {
            anchorFragment.highlightItem(msg.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePresent(MarkerMsgBg msg) {
        if (msg != null) {
            chatFragment.hidePresentBlock();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoPath(NameCountMsgBo msg) {
        Logger.debug(TAG, "VideoPath:" + msg.name);
        // Fixes the route on the first usable event. With route 0 and count 2, route becomes 2,
        // and a later event with count 1 returns here unhandled. With route 0 and count 3, route
        // stays 0 and the event is still handled below.
        synchronized (this) {
            if (route == 0) {
                if (msg.count == 2 || msg.count == 1) {
                    route = msg.count;
                }
            } else if (route != msg.count) {
                return;
            }
        }
        // An empty address means no stream. With no connection it shows the retry overlay and a
        // toast. With a connection it shows the anchor-leave overlay and pauses the player.
        if (msg.name.equals("")) {
            if (!NetworkUtils.isConnected(this)) {
                showNetworkError();
                Toast.makeText(this, getString(R.string.error_current_network_disconnected), Toast.LENGTH_SHORT).show();
            } else {
                exitRoomLayout.setVisibility(View.VISIBLE);
                leaveTipsText.setVisibility(View.GONE);
                exitRoomText.setVisibility(View.GONE);
                anchorLeaveLayout.setVisibility(View.VISIBLE);
                getVideoAgainLayout.setVisibility(View.GONE);
                if (videoView != null) {
                    videoView.onPause();
                }

            }
        } else if ((isVideoReady || isRetrying) && isPlayable && NetworkUtils.isConnected(this)
                && NetworkUtils.getNetworkType(this) != 1) {
            showNetworkChangeDialog(msg.name);
            isVideoReady = false;
            isRetrying = false;
        } else {
            // Here msg.name is not empty, so this branch runs when no address has been stored yet.
            // It stores the address and posts message 0 so that setupVideoPlayer configures the
            // player.
            if (msg.name.equals("") || videoPath == null || videoPath.equals("")) {
                videoPath = msg.name;
                if (videoView != null) {
                    videoHandler.sendEmptyMessage(0);
                }
            } else {
                // pendingRouteAction is set by onCheckUriChange and consumed by exactly one later
                // path, then cleared to 0. TYPE_ONE passes the path to setCoverUrl and TYPE_TWO to
                // showToast, which switches the player to that path.
                if (pendingRouteAction == TYPE_ONE) {
                    videoView.setCoverUrl(msg.name);
                    pendingRouteAction = 0;
                } else if (pendingRouteAction == TYPE_TWO) {
                    videoView.showToast(msg.name);
                    pendingRouteAction = 0;
                } else {
                    // The same address again resets the player. A new address becomes the title,
                    // the current route is passed to the player, and videoPath is updated to
                    // match.
                    if (msg.name.equals(videoPath)) {
                        videoView.reset();
                    } else {
                        videoView.setTitle2(msg.name);
                        videoView.setRoute(route);
                        videoPath = msg.name;
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomLbs(TcpResultMsg msg) {
        // A null result retries connectRoomServer while the retry count allows it. Once the limit
        // is passed, further null results are ignored.
        if (null == msg.result) {
            if (roomLbsRetryCount <= maxRoomLbsRetries) {
                connectRoomServer();
                roomLbsRetryCount++;
            }
        } else {
            roomLbsInfo = msg.result;
            Log.v("ROOMLBS", "" + roomLbsInfo.host);
            // Stores the result as the application-wide server config. connectRoomServer,
            // reGetServerInRoom and the network handlers check for that config.
            HGApplicaiton.setServerConfig(roomLbsInfo);
            connectChat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChat(com.lanvelor.platform.hgtv.tcp.result.ChatInfo msg) {
        // A message whose uid matches the logged-in user is shown as colored danmaku and added as
        // a notice. Messages from others use plain danmaku and a user entry that keeps the
        // sender's uid.
        if (msg.uid == HGApplicaiton.getLoginTcpResult().uid) {
            chatMessageManager.sendColoredDanmaku(false,msg.info);
            chatFragment.addNoticeMessage(msg.nickName,msg.info,msg.userType);
        } else {
            chatMessageManager.sendDanmaku(false,msg.info);
            chatFragment.addUserMessage(msg.nickName,msg.info,msg.userType,msg.uid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDanmu(MarkerMsgBd msg) {
        // Each MarkerMsgBd flips the danmaku view between shown and gone.
        if (danmakuView.isShown()) {
            danmakuView.setVisibility(View.GONE);
        } else {
            danmakuView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUriChange(PlayerTypeMsg msg) {
        // Stores the new quality and asks for a new address on the current route. msg.id becomes
        // pendingRouteAction, which decides what onGetVideoPath does with the next non-first
        // address.
        quality = msg.mode;
        streamManager.onStream(roomId, msg.mode, streamType, route);
        pendingRouteAction = msg.id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDailyShare(ShareSuccessEvent msg) {
        if (null != msg) {
            // Any share-success event triggers the query request with argument 1 and the login
            // token.
            httpApi.queryRequest(HGApplicaiton.getLoginTcpResult().token, 1, new ShareCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEnterRoom(BoolIntMsg msg) {
        if (msg.flag) {
            chatFragment.onConnectSuccess();
            updateAudienceCount(msg.value);
            updateMissionState();
            // The heartbeat starts only when the login token is not the string "0". Otherwise the
            // connect success and counts are still shown, but no timer is started.
            if (!"0".equals(HGApplicaiton.getLoginTcpResult().token)) {
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                }
                heartbeatTimer = new Timer();
                // The balance is turned into whole minutes, so 150 gives 2 and 59 gives 0. The
                // same value is stored as total pages in the shared room state.
                remainingMinutes = LiveRoomState.getInstance().getBalance()/60;
                LiveRoomState.getInstance().setTotalPages(remainingMinutes);
                startHeartbeat();

            }
        } else {
            chatFragment.onConnectFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHideWords(TextMsg msg) {
        if (msg.text != null) {
            chatFragment.hideCommonWords();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceChange(IntMsgI msg) {
        if (null != msg) {
            updateAudienceCount(msg.value );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPresent(PresentMsg data) {
        if (null != data) {
            // The user info is refreshed before the gift is added to chat, to the danmaku and to
            // the gift layout.
            fetchUserInfo();
            chatFragment.addGiftMessage(data.uid,data.nickName,data.presentId,data.presentCount,data.presentName);
            chatMessageManager.sendGiftDanmaku(false,this, data.nickName, data.presentId, data.presentCount, data.presentName);
            giftLayout.addGift(data.uid,data.nickName,data.presentName,data.presentId,data.presentCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideMsg(MarkerMsgBb msg) {
        chatFragment.resetCommonWordsState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBeanSuccess(IntValueMsg msg) {
        if (null != msg) {
            fetchUserInfo();
            // A user level or rank of 60 disables the bean button and the mission icon and pins
            // the level at 60. Otherwise the level is set to the rank and the mission icon is
            // reset to unselected.
            if (LiveRoomState.getInstance().getUserLevel() == 60 || LiveRoomState.getInstance().getRank() == 60) {
                chatFragment.setGetBeanDisabled();
                LiveRoomState.getInstance().setUserLevel(60);
                setMissionDisabled();
            } else {
                chatFragment.setGetBeanIdle();
                LiveRoomState.getInstance().setUserLevel(LiveRoomState.getInstance().getRank());
                resetMissionTimer();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAnimation(MarkerMsgBf data) {
        if (null != data) {
            loadInBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reGetServerInRoom(MarkerMsgAn msg) {
        // Integer.parseInt throws NumberFormatException if roomId is not numeric. That includes
        // the empty initial value if this runs before onStart.
        if (HGApplicaiton.getServerConfig() != null) {
            roomServerManager.fetchUserInfo(Integer.parseInt(roomId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRoute(IntMsgK data) {
        // Only a different route triggers a new address request. The new route value is what
        // onGetVideoPath later compares incoming counts against.
        if (route != data.value) {
            route = data.value;
            streamManager.onStream(String.valueOf(roomId), quality, streamType, route);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreamStop(MarkerMsgBi data) {
        Logger.debug(TAG, "onStreamStop");
        // Handled once per stop. It stops and locks the player, then shows the exit overlay with
        // the stop tip and an exit prompt that is wired to PlayerBackListener.
        if (!isStreamStopped) {
            isStreamStopped = true;
            if (videoView != null) {
                videoView.stop();
                videoView.setLocked(true);
                exitRoomLayout.setVisibility(View.VISIBLE);
                leaveTipsText.setVisibility(View.VISIBLE);
                exitRoomText.setVisibility(View.VISIBLE);
                anchorLeaveLayout.setVisibility(View.GONE);
                getVideoAgainLayout.setVisibility(View.GONE);
                videoView.onPause();
                leaveTipsText.setText(R.string.anchor_has_stop);
                exitRoomText.setText(R.string.click_to_exit_room);
                exitRoomText.setOnClickListener(new PlayerBackListener(this));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCDN(IntMsgE data) {
        if (videoView != null) {
            Toast.makeText(this, R.string.auto_change_cdn, Toast.LENGTH_SHORT).show();
            // The event value is passed to the player as a preview position, after a toast about
            // the automatic change.
            videoView.setPreviewPosition(data.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetList(RankListMsg result) {
        // The list is applied only when its total equals the numeric room id. Integer.valueOf
        // throws on a non-numeric roomId.
        if (null != result && Integer.valueOf(roomId).intValue() == result.total) {
            result.printRankItems();
            rankFragment.updateList(result.page, result.items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetForbiddenSpeakNotify(ForbiddenSpeakMsg result) {
        if (null != result) {
            Logger.debug("forbiden", "forbidtime" + result.forbidTime);
            chatFragment.addNoticeMessage(result.nickName, result.forbidTime, result.uid);
            // Every ban is posted to chat. The dialog is shown only when a logged-in user, one
            // with a nonzero uid, is the one banned.
            if (HGApplicaiton.getLoginTcpResult().uid != 0 && HGApplicaiton.getLoginTcpResult().uid == result.uid) {
                showSingleButtonDialog(result.nickName+"被("+result.operatorName+")禁言");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomManagerNotify(RoomManagerMsg result) {
        if (null != result) {
            // Appointments and removals are both posted to chat. A dialog with a fixed message
            // appears only when the affected uid is the logged-in user's.
            if (result.appointed) {
                chatFragment.onUserMadeAdmin(result.nickName);
                if (HGApplicaiton.getLoginTcpResult().uid != 0 && HGApplicaiton.getLoginTcpResult().uid == result.uid) {
                    showSingleButtonDialog("恭喜你被任命为房管");
                }
            } else {
                chatFragment.onAdminRemoved(result.nickName);
                if (HGApplicaiton.getLoginTcpResult().uid != 0 && HGApplicaiton.getLoginTcpResult().uid == result.uid) {
                    showSingleButtonDialog("你被取消了房管身份");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserForbiddenChange(TextFlagMsg result) {
        if (null != result) {
            // A checked result shows a hint with the end time appended. An unchecked one enables
            // chat input again.
            if (result.checked) {
                chatFragment.showForbiddenHint("你已被禁言至："+result.text);
            } else {
                chatFragment.enableInput();
            }
        }
    }

    /**
     * Fragments are created on first request and stored in the activity's fields. The event
     * handlers call those fields directly instead of asking the pager.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment fragment = null;
            if (i == 0) {
                if (chatFragment == null) {
                    // roomName is read when this page is first built. If initPlayer has not set it
                    // by then, the fragment gets null.
                    chatFragment = PlayerChatFragment.newInstance(roomId, roomName);
                }
                fragment = chatFragment;
            } else if (i == 1) {
                if (anchorFragment == null) {
                    anchorFragment = PlayerAnchorFragment.newInstance(roomId);
                }
                fragment = anchorFragment;
            } else if (i == 2 && rankFragment == null) {
                rankFragment = RankFragment.newInstance("", "");
                fragment = rankFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return DEFAULT_TAB_COUNT;
        }
    }

    public void loadInBackground() {
        // Runs DelayedMessageRunnable on a new plain thread for each call, not on the main thread.
        new Thread(new DelayedMessageRunnable(this)).start();
    }

    public void updateAudienceCount(int audienceCount) {
        if (videoView!=null) {
            videoView.setAudienceCount(audienceCount);
        }
    }

    private class MessageHandler extends android.os.Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Only message 0 is handled, and it configures the player. Other codes are
                // ignored.
                case 0:
                    setupVideoPlayer();
                    break;
                default:
                    break;
            }
        }
    }

    private void startHeartbeat() {
        PlayerTimerTask timerTask = new PlayerTimerTask(this);
        // A delay of 0 runs the first task at once, then every 60000 ms until heartbeatTimer is
        // cancelled in onStop or replaced in onGetEnterRoom.
        heartbeatTimer.schedule(timerTask, 0, 60000);
    }

    final void resetState() {
        chatFragment.refreshPlayState();
        updateMissionState();
    }

    private void registerNetworkReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangedReceiver();
        networkReceiver.setListener(this);
        // Registered with the application context. onDestroy must unregister with that same
        // context, which it does.
        getApplicationContext().registerReceiver(networkReceiver,mFilter);
    }

    final void fetchRoomInfo() {
        String token = HGApplicaiton.getLoginTcpResult().token;
        // The room-info request goes out with the current roomId and login token, and its result
        // is handled by RoomInfoCallback.
        httpApi.followRequest(roomId, token, new RoomInfoCallback(this));
    }

    void submitLabels(String roomId, List<String> labels) {
        // Runs a FileDownloader task with the room id and labels, and passes the outcome to
        // DownloadCallback.
        FileDownloader labelWriteTask = new FileDownloader(roomId, labels, new DownloadCallback(this));
        labelWriteTask.execute();
    }

    private void followAnchor() {
        httpApi.submitRequest(HGApplicaiton.getLoginTcpResult().token, roomId, new FollowCallback(this));
    }

    private void unfollowAnchor() {
        httpApi.postRequest(HGApplicaiton.getLoginTcpResult().token, roomId, new UnfollowCallback(this));
    }

    TextView fansNumberText;

    /**
     * showFollowed and showUnfollowed keep isFollowed, the selected state of the layout, the label
     * and the follow icon in agreement.
     */
    final void showFollowed() {
        isFollowed = true;
        followInfoLayout.setSelected(true);
        followText.setText(R.string.player_activity_subscribed);
        followImage.setVisibility(View.GONE);
    }

    final void showUnfollowed() {
        isFollowed = false;
        followInfoLayout.setSelected(false);
        followText.setText(R.string.player_activity_subscribe);
        followImage.setVisibility(View.VISIBLE);
    }

    void initPlayer(List<Integer> route) {
        preference = new PlayerPreference(this);
        roomName = getIntent().getStringExtra("roomName");
        LiveRoomState.getInstance().setRoomName(roomName);
        roomId = getIntent().getStringExtra("roomId");
        masterName = getIntent().getStringExtra("masterName");
        streamManager = new PlayAddressController(getApplicationContext());
        // Two routes request addresses for routes 1 and 2 and enable route switching. One route
        // requests only that route. Any other count requests route 1 and leaves the shared enabled
        // flag unchanged.
        if (route.size() == 2) {
            streamManager.onStream(String.valueOf(roomId), quality, streamType, 1);
            streamManager.onStream(String.valueOf(roomId), quality, streamType, 2);
            LiveRoomState.getInstance().setEnabled(true);
            changeRouteImage.setVisibility(View.VISIBLE);
        } else if (route.size() == 1) {
            changeRouteImage.setVisibility(View.GONE);
            LiveRoomState.getInstance().setEnabled(false);
            streamManager.onStream(String.valueOf(roomId), quality, streamType, route.get(0));
        } else {
            changeRouteImage.setVisibility(View.GONE);
            streamManager.onStream(String.valueOf(roomId), quality, streamType, 1);
        }
        roomServerManager = new LoginServiceImpl(getApplicationContext());
        // Starts the room-server chain that ends in a TcpResultMsg handled by onGetRoomLbs.
        connectRoomServer();
        UserSettingStore userSettingStorageManager = new UserSettingStore(this);
        // This value decides whether onGetVideoPath may show the network-change dialog.
        isPlayable = userSettingStorageManager.isViewOnlyWifi();
    }

    private void connectRoomServer() {
        // With a known server config and room id, room info is fetched directly. Otherwise a new
        // ServerController connects first.
        if (HGApplicaiton.getServerConfig() != null && roomId != null) {
            roomServerManager.fetchUserInfo(Integer.parseInt(roomId));
        } else {
            new ServerController().connect(getApplicationContext());
        }
    }

    private void connectChat() {
        chatFragment.sendWelcomeMessage();
        if (chatClient == null) {
            chatClient = new ChatRequestService(getApplicationContext());
        }
        String signature = "";
        int loginFlag = 0;
        // With a non-empty token, the signature is the blowfish encryption of the Unix seconds
        // followed by the token, so 5000 ms gives "5" plus the token, and the flag is 1. Without a
        // token, the signature stays empty and the flag 0.
        if (!HGApplicaiton.getLoginTcpResult().token.isEmpty()) {
            signature = EncodeUtils.blowFishEncrypt(System.currentTimeMillis() / 1000 + HGApplicaiton.getLoginTcpResult().token);
            loginFlag = 0x0001;
        }
        chatClient.onMessage(HGApplicaiton.getLoginTcpResult().uid, Integer.parseInt(roomId), loginFlag, signature);
        if (freeWatchTimer == null) {
            // The countdown runs 240000 ms, four minutes, ticking at
            // AppConfig.COUNT_DOWN_INTERVAL. The null check stops repeated reconnects from
            // starting another one.
            freeWatchTimer = new PlayerCountdownTimer(this, 240000L, AppConfig.COUNT_DOWN_INTERVAL).start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketDisconnect(MarkerMsgAo event) {
        // A known room server reconnects chat at once. Otherwise room info is fetched again, but
        // only if a server config exists.
        if (roomLbsInfo != null) {
            connectChat();
        } else {
            if (HGApplicaiton.getServerConfig() != null) {
                roomServerManager.fetchUserInfo(Integer.parseInt(roomId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendChatFailed(MarkerMsgAc msg) {
    }


    @com.lanvelor.ioc.property.PropertyBinding(invokeOnBind = false, property = AdaProperty.NetWorkAvailable)
    public void onNetworkAvailable(PropertyEvent<Boolean> valueEvent) {
        // On becoming available, room info is refetched only if chat was already created, roomId
        // is non-empty and a server config exists. On loss, chat is stopped.
        if (valueEvent.getValue()) {
            if (chatClient != null) {
                if (null != roomId && !roomId.isEmpty()) {
                    Logger.info(TAG, " tcpclient net work changed available %s", roomId);
                    if (HGApplicaiton.getServerConfig() != null) {
                        roomServerManager.fetchUserInfo(Integer.parseInt(roomId));
                    }
                }
            }
        } else {
            if (chatClient != null) {
                chatClient.onStop();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the tabs and the pause button, hides the danmaku, common words, present,
        // mission and gift views, and sets the shared connected flag to true.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LiveRoomState.getInstance().setConnected(true);
            videoView.hide();
            tabContainer.setVisibility(View.VISIBLE);
            if (danmakuView != null) {
                danmakuView.getView().setVisibility(View.GONE);
            }
            if (pausePlayImage != null) {
                pausePlayImage.setVisibility(View.VISIBLE);
            }
            // The route button comes back only when initPlayer marked route switching as enabled.
            if (changeRouteImage != null & LiveRoomState.getInstance().isEnabled()) {
                changeRouteImage.setVisibility(View.VISIBLE);
            }
            if (commonWordsView != null) {
                commonWordsView.setVisibility(View.GONE);
            }
            if (presentView != null) {
                presentView.setVisibility(View.GONE);
            }
            if (missionView != null) {
                missionView.setVisibility(View.GONE);
            }
            if ((null != giftLayout) && (null != chatFragment)) {
                chatFragment.refreshGifts();
                giftLayout.setVisibility(View.GONE);
            }
        }
        // These lines run for every orientation. Any orientation other than landscape therefore
        // ends as portrait without the fullscreen flag, and the landscape branch below overrides
        // both.
        videoView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullscreenFlag(false);
        // Landscape hides the tabs and the pause and route buttons, shows the danmaku, mission and
        // gift views, starts the gift animation, and sets the fullscreen flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LiveRoomState.getInstance().setConnected(false);
            videoView.show2();
            tabContainer.setVisibility(View.GONE);
            if (pausePlayImage != null) {
                pausePlayImage.setVisibility(View.GONE);
            }
            if (changeRouteImage != null) {
                changeRouteImage.setVisibility(View.GONE);
            }
            if (danmakuView != null) {
                danmakuView.getView().setVisibility(View.VISIBLE);
            }
            if (missionView != null) {
                missionView.setVisibility(View.VISIBLE);
            }
            if ((null != giftLayout)) {
                giftLayout.setVisibility(View.VISIBLE);
                giftLayout.startAnimation();
            }
            videoView.setScreenOriention(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullscreenFlag(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_layout:
                selectChatTab();
                break;
            case R.id.anchor_layout:
                selectAnchorTab();
                break;
            case R.id.rank_layout:
                selectRankTab();
                break;
            case R.id.follow_info:
                // A followed anchor is unfollowed. A user with a non-empty token and a nonzero uid
                // follows. Anyone else is sent to the login screen with the room id, unless roomId
                // is empty.
                if (isFollowed) {
                    unfollowAnchor();
                } else {
                    if (!"".equals(HGApplicaiton.getLoginTcpResult().token) && HGApplicaiton.getLoginTcpResult().uid != 0) {
                        followAnchor();
                    } else {
                        if (!"".equals(roomId)) {
                            final Intent intent = new Intent(this, LoginControllerActivity.class);
                            intent.putExtra("roomId", roomId);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.full_mission_timer:
                // A selected mission icon sends the gift directly with the current rank. Otherwise
                // a toast shows chatFragment.getWatchTimeRemaining() when it is nonzero, or a
                // fixed completion message when it is zero.
                if (missionTimerIcon.isSelected()) {
                    CommonAction.sendGiftDirect(Integer.valueOf(roomId), LiveRoomState.getInstance().getRank(), this);
                } else {
                    if (chatFragment.getWatchTimeRemaining() != 0) {
                        ToastUtils.show(this.getApplicationContext(),
                                "您还需要再观看"+ chatFragment.getWatchTimeRemaining() +"分钟才可以领取白萝卜");
                    } else {
                        ToastUtils.show(this.getApplicationContext(),
                                "已完成所有奖励任务，明天再来哦");
                    }
                }
                break;
            case R.id.img_btn_anchor_leave:
                finish();
                break;
            case R.id.btn_get_live_again:
                // Retry works only while connected. Without a connection the button does nothing,
                // and the retry overlay stays.
                if (NetworkUtils.isConnected(this)) {
                    onNetworkConnected();
                    getVideoAgainLayout.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void resetMissionTimer() {
        // The selected state of missionTimerIcon marks a claimable reward. onClick reads that
        // state to decide between sending a gift and showing a toast.
        missionTimerIcon.setSelected(false);
    }

    public void setMissionActive() {
        missionTimerIcon.setSelected(true);
    }

    public void setMissionDisabled() {
        missionTimerIcon.setSelected(false);
        missionTimerIcon.setImageResource(R.drawable.hahadou_disable);
    }

    public void updateMissionState() {
        int type = LiveRoomState.getInstance().getUserLevel();
        int state = LiveRoomState.getInstance().getRank();
        // A user level below the rank, say 3 against 5, selects the icon. A level of 60 then
        // disables it and swaps in the disabled image, and that check runs second, so it wins.
        if (type < state) {
            Logger.debug("PlayerActivity","STATE:"+type+"TYPE:"+state);
            setMissionActive();
        }
        if (LiveRoomState.getInstance().getUserLevel() == 60) {
            setMissionDisabled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareModule so that the share flow can finish.
        ShareModule.onActivityResult(this, requestCode, resultCode, data);
    }

    @tutu.Subscribe
    public void onShareResult(ShareResult result) {
        String type = " ";
        // The first two platform cases share one label. Platforms not listed keep the single-space
        // label.
        switch (result.getPlatform()) {
            case Circle:
            case WeiXin: {
                type = getString(R.string.share_weixin_name);
                break;
            }
            case QQ: {
                type = getString(R.string.share_qq);
                break;
            }
            case QZone: {
                type = getString(R.string.share_qzone);
                break;
            }
            default:
                break;
        }
        // -1: the sharing app is not installed
        if (-1 == result.getCode()) {
            ToastUtils.show(this.getApplicationContext(), getString(R.string.share_no_package, type), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the retry overlay in place of the anchor-leave overlay and pauses the player.
     * onGetVideoPath calls it when an empty address arrives without a connection.
     */
    final void showNetworkError() {
        exitRoomLayout.setVisibility(View.VISIBLE);
        leaveTipsText.setVisibility(View.GONE);
        exitRoomText.setVisibility(View.GONE);
        anchorLeaveLayout.setVisibility(View.GONE);
        getVideoAgainLayout.setVisibility(View.VISIBLE);
        videoView.onPause();

    }

    /**
     * Built once and reused; the confirm button takes each call's path. It is shown only when it
     * is not already showing, and cannot be dismissed by cancel.
     */
    private void showNetworkChangeDialog(final String path) {
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new CommonDialog(this);
                dialog.setContentView(R.layout.common_dialog_view);
                dialog.setCancelable(false);
                TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
                TextView btn_ok = (TextView) dialog.findViewById(R.id.goto_login);
                TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel);
                tv_content.setText(getString(R.string.network_quality_change_tips));
                btn_ok.setText(getString(R.string.continue_view));
                btn_cancel.setText(getString(R.string.pause_view));
                // The cancel listener is attached only when the dialog is first built.
                btn_cancel.setOnClickListener(new PlayerExitClickListener(this));
            }
            dialog.findViewById(R.id.goto_login).setOnClickListener(new ItemSelectClickListener(this, path));
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, Back calls release on the player and consumes the key. Otherwise the
        // activity finishes and the key still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView.isFullScreen()) {
                videoView.release();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFullscreenFlag(boolean activated) {
        if (activated) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // OR sets only the fullscreen bit, and AND with its complement clears only that bit.
            // Other window flags are kept, and setAttributes applies the change.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    private void reloadStream() {
        String token = HGApplicaiton.getLoginTcpResult().token;
        // Replaces the client built in onCreate with one made from the activity context. Later
        // requests from this activity use the new client.
        httpApi = HttpApiFactory.create(this);
        httpApi.followRequest(roomId, token, new LiveStopCallback(this));
    }


    final void onEmptyAction() {

    }

    final void pauseOrResumeVideo() {
        // Acts only in fullscreen, where it calls onDestroy on the player. Otherwise it does
        // nothing.
        if (videoView.isFullScreen()) {
            videoView.onDestroy();
        }
    }


    private void updateMissionVisibility() {
        // A uid of 0 hides the mission and present buttons. INVISIBLE keeps their layout space, so
        // the surrounding views do not shift.
        if (HGApplicaiton.getLoginTcpResult().uid == 0) {
            missionTimerIcon.setVisibility(View.INVISIBLE);
            showPresentButton.setVisibility(View.INVISIBLE);
        } else {
            missionTimerIcon.setVisibility(View.VISIBLE);
            showPresentButton.setVisibility(View.VISIBLE);
        }
    }

    private void fetchUserInfo() {
        // Fetches the user info with the login token alone, unlike the room requests that also
        // carry roomId. It runs on start, on each gift and on each bean success.
        httpApi.submitRequest(HGApplicaiton.getLoginTcpResult().token, new UserInfoCallback(this));
    }

    private void showSingleButtonDialog(final String tip) {
        // A new dialog is built for each call and is not stored, so several can be open at once.
        // Each button gets a DialogDismissListener holding its own dialog.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContentView(R.layout.common_dialog_view_single_button);
        final TextView textView = (TextView) dialog.findViewById(R.id.button);
        textView.setOnClickListener(new DialogDismissListener(this, dialog));
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_content.setText(tip);
        dialog.show();
    }

}
