/*
 * Hosts a video player under a set of overlays and routes all of their callbacks: top and bottom
 * bars, a pause panel, a setting menu, a route switcher, present and common-words panels, volume
 * and brightness sliders, and a loading spinner. After inflation, onFinishInflate wires each child
 * to this view, hides the controls and queues a loading hide. After that, play hands a URL to the
 * rotating video view and registers this view as the player callback. Panels and the loading
 * screen are shown and hidden by delayed Message codes posted to one handler, and most schedulers
 * drop a pending message of the same code first. Definition, route and chat-toggle choices leave
 * the view only as EventBus posts.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.ioc.utils.StatusBarUtils;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.activity.MissionActivity;
import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.message.MarkerMsgBd;
import com.lanvelor.platform.hgtv.message.PlayerTypeMsg;
import com.lanvelor.platform.hgtv.message.IntMsgK;
import com.lanvelor.platform.hgtv.ucloudwidget.base.BrightnessSlideListener;
import com.lanvelor.platform.hgtv.ucloudwidget.base.ScreenUtil;
import com.lanvelor.platform.hgtv.ucloudwidget.base.UMenuItem;
import com.lanvelor.platform.hgtv.ucloudwidget.base.VolumeSlideListener;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import tutu.CommonAction;
import tutu.DeviceChecker;
import tutu.FieldPriority;
import tutu.LiveRoomState;
import tutu.Logger;

/**
 * Implements every child listener interface plus PlayerControl, so each overlay reports back here.
 * setActivity must be called before any callback that starts an activity or reads resources
 * through the activity field.
 */
public class UVideoMainView extends FrameLayout implements PackageConstants, IjkVideoView.Callback,
		UBottomView.ControlListener, UChangeRouteView.RouteListener, UCommonWordsView.WordsListener,
		UMissionView.MissionListener, UPauseView.PauseListener, UPresentView.PresentListener,
		USettingMenuView.SettingMenuListener, UTopView.TopListener, PlayerControl {

	public static final String TAG = "UVideoMainView";
	/**
	 * Codes for messages posted to handler. Each scheduler removes pending messages of its own
	 * code before posting, so every code must stay distinct.
	 */
	private static final int MSG_SHOW_BOTTOM = 1;
	private static final int MSG_HIDE_BOTTOM = 2;
	private static final int MSG_SHOW_SETTING_MENU = 7;
	private static final int MSG_HIDE_SETTING_MENU = 8;
	private static final int MSG_SHOW_LOADING = 13;
	private static final int MSG_HIDE_LOADING = 14;
	private static final int MSG_UPDATE_PROGRESS = 15;
	private static final int MSG_HIDE_ALL = 16;
	private static final int MSG_SHOW_CHANGE_ROUTE = 17;
	private static final int MSG_HIDE_CHANGE_ROUTE = 18;
	/**
	 * Used both as the polling interval in updateProgress and as the delay before hiding the
	 * loading screen after a seek completes.
	 */
	private static final int DELAY_ONE_SECOND = 1000;

	/**
	 * The same numbers 1, 2 and 3 are also posted as the quality type in PlayerTypeMsg by
	 * onDefinitionSelected and onSendClicked.
	 */
	public static int DEFINITION_SD = 3;// 标清
	public static int DEFINITION_HD = 2;// 高清
	public static int DEFINITION_ORIGINAL = 1;// 原画
	/**
	 * Null until setActivity runs. onSendClick, onShareClick, gotoLogin and onMenuItemSelected
	 * dereference it.
	 */
	Activity activity;

	@FieldPriority(priority = R.id.loading_container)
	ViewHolder<View> loadingContainer;

	@FieldPriority(priority = R.id.upause_view)
	ViewHolder<UPauseView> pauseView;

	@FieldPriority(priority = R.id.common_words_rl)
	ViewHolder<UCommonWordsView> commonWordsView;

	@FieldPriority(priority = R.id.full_present_view)
	ViewHolder<UPresentView> presentView;

	@FieldPriority(priority = R.id.full_mission)
	ViewHolder<UMissionView> missionView;

	@FieldPriority(priority = R.id.mChangeRouteView)
	ViewHolder<UChangeRouteView> changeRouteView;

	/**
	 * Consulted first in onMenuItemSelected; when it returns true, the built-in menu handling is
	 * skipped.
	 */
	private USettingMenuView.SettingMenuListener settingMenuListener; // 设置的监听器

	/**
	 * Receives every player event after onPlayerEvent has handled it. It may stay null, in which
	 * case forwarding is skipped.
	 */
	private IjkVideoView.Callback playerListener; // 播放器的监听器

	GestureDetector gestureDetector;// 手势探测器

	GestureListener gestureListener;// 手势的监听器

	/**
	 * Refreshed by readScreenSize at construction and on every isFullScreen call. The gesture
	 * listener splits the screen at screenWidth / 2 to choose volume or brightness.
	 */
	private int screenWidth; // 屏幕的宽度

	private int screenHeight; // 屏幕的高度

	/**
	 * Set to true by the gesture listener when a horizontal scroll triggers a fast seek.
	 */
	boolean seeking;// 是否正在 seek;

	/**
	 * isFullScreen returns this flag after re-reading the size, so full screen in this class means
	 * width at least height. For example, 1920x1080 gives true and 1080x1920 gives false.
	 */
	private boolean portrait; // 是否是横屏模式（宽度不小于高度）

	/**
	 * Only the setting menu slide uses this field; the other overlay animations use a literal 100
	 * ms.
	 */
	private int animationDuration = 100; // 动画的时间

	@FieldPriority(priority = R.id.bottomview)
	ViewHolder<UBottomView> bottomView;// 底部总的控制条

	@FieldPriority(priority = R.id.topview)
	ViewHolder<UTopView> topView;// 顶部的频道主标题

	@FieldPriority(priority = R.id.videoview)
	ViewHolder<URotateVideoView> videoView;// 播放资源的view

	@FieldPriority(priority = R.id.setting_menu_view_ll)
	ViewHolder<USettingMenuView> settingMenuView;// 设置菜单

	@FieldPriority(priority = R.id.volume_view)
	ViewHolder<UVerticalProgressView> volumeView;// 滑动时出现的音量条

	@FieldPriority(priority = R.id.brightness_view)
	ViewHolder<UVerticalProgressView> brightnessView;// 滑动时出现的亮度条

	@FieldPriority(priority = R.id.loading)
	ViewHolder<View> loadingView;// 缓冲的界面
	/**
	 * Taken from the loading ImageView's drawable in initLoading. showLoading and hideLoading
	 * start and stop it together with the container's visibility.
	 */
	private AnimationDrawable loadingAnimation;
	/**
	 * Drives the label text in the top bar and the type posted by onDefinitionSelected and
	 * onSendClicked.
	 */
	private int definition = DEFINITION_ORIGINAL; // 清晰度

	/**
	 * Flipped by onPopularClicked after the clicked view's selected state is set from the old
	 * value.
	 */
	private boolean chatEnabled = true; // 是否发送弹幕消息
	/**
	 * Set by setCoverUrl. The next play call then runs restoreDefinition instead of
	 * updateDefinitionLabel, and restoreDefinition clears it again.
	 */
	private boolean switchingDefinition = false; // 是否切换清晰度
	/**
	 * Kept for the next play call. setRatio pushes it to the video view at once only while
	 * playback is running.
	 */
	private int ratio = 0; // 比例

	/**
	 * Passed to play by setTitle2. A value of 0, combined with a completed previous playback,
	 * makes play pass true as the second setVideoUri argument.
	 */
	private int decoder = 1; // 硬解 1 ,软解 2

	/**
	 * Gates showing and hiding the setting menu and the horizontal seek gesture.
	 */
	private boolean controlsEnabled = true;
	/**
	 * Makes onPlayStart reset the setting menu and register this view as its listener only once.
	 * setLocked(true) clears it, so the next start repeats that step.
	 */
	private boolean listenersAttached = false;

	/**
	 * Compared in setCoverUrl and showToast to skip reloading the same source, and reused by the
	 * decoder menu and setImageUrl to reload.
	 */
	protected String currentUrl; // 当前显示的url

	private int statusBarHeight = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new VideoHandler(this);

	Runnable progressRunnable = new HideControlsRunnable(this);
	OnClickListener onClickListener = new PlayPauseClickListener(this);
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initGestures installs it.
	 */
	OnTouchListener onTouchListener = new VideoTouchListener(this);
	/**
	 * Static, so it is shared by every instance of this view. onPanelToggled writes it; release,
	 * toggleControlsForKeyboard, onFocusChanged and isReady read it.
	 */
	public static boolean softKeyboardOpen = false;

	/**
	 * 隐藏礼物和常用语面板
	 */
	final void hidePresentAndCommonWords() {
		presentView.getView().setVisibility(View.GONE);
		commonWordsView.setVisibility2(View.GONE);
	}

	/**
	 * All constructors funnel here. initGestures runs before inflation finishes, so it touches
	 * only the gesture detector, the touch listener and the screen size, never the child holders.
	 */
	public UVideoMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestures(context);
	}

	public UVideoMainView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UVideoMainView(Context context) {
		this(context, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Logger.d(TAG, w + " " + h + " " + oldw + " " + oldh);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initGestures(Context context) {
		// GestureListener's constructor calls reset, which reads ViewConfiguration from
		// getContext(), so it needs the super constructor to have run first.
		gestureListener = new GestureListener();
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		setOnTouchListener(onTouchListener);
		readScreenSize(context);
	}

	private void readScreenSize(Context context) {
		// The pair holds width first and height second; the flag below is derived from the two.
		Pair<Integer, Integer> widthAndHeight = ScreenUtil.getScreenSize(context);
		screenWidth = widthAndHeight.first;
		screenHeight = widthAndHeight.second;
		// Equal sides count as true: 1080x1080 gives portrait = true.
		portrait = screenWidth < screenHeight ? false : true;
	}

	@Override
	protected void onFinishInflate() {
		// initLoading must run first because it calls ViewInjector on this view. Every later step
		// reads the annotated holder fields.
		super.onFinishInflate();
		initLoading();
		initVolumeView();
		initBrightnessView();
		bindListeners();
		// Controls start hidden, and a MSG_HIDE_LOADING is queued with no delay so the spinner is
		// not left up before playback.
		hide();
		scheduleBufferingHide(0);
	}

	private void initVolumeView() {
		// The slide listener is bound as the controller behind the vertical bar. The scroll
		// gesture later drives that bar through adjustVolume.
		VolumeSlideListener listener = new VolumeSlideListener(getContext());
		if (volumeView != null) {
			volumeView.getView().setIconNormalResId(R.drawable.player_icon_bottomview_volume_button_normal);
			volumeView.getView().bindController(listener);
		}
	}

	private void initBrightnessView() {
		// Wired the same way as the volume bar. The gesture listener also calls adjustVolume on
		// this bar, so the bound BrightnessSlideListener decides what each step changes.
		BrightnessSlideListener listener = new BrightnessSlideListener(getContext());
		if (brightnessView != null) {
			brightnessView.getView().setIconNormalResId(R.drawable.player_icon_bottomview_brightness_button_normal);
			brightnessView.getView().bindController(listener);
		}
	}

	private void initLoading() {
		// Must come before the next lines, which dereference loadingContainer.
		ViewInjector.injectViewProperties(this);
		statusBarHeight = StatusBarUtils.getStatusBarHeight();// 拿到状态栏的高度
		ImageView backImage = (ImageView) loadingContainer.getView().findViewById(R.id.loading);
		// The cast requires the loading image to hold an AnimationDrawable; any other drawable
		// throws ClassCastException here during inflation.
		loadingAnimation = (AnimationDrawable) backImage.getDrawable(); // 缓冲的动画视图
	}

	private void bindListeners() {
		// A child reports to this view only after this runs. A null holder simply leaves that
		// child unwired.
		if (topView != null) {
			topView.getView().setTopListener(this);
		}
		if (bottomView != null) {
			bottomView.getView().setListener(this);
			// Gives the bottom bar this view as its PlayerControl, so it can call back through
			// methods such as getDuration, getCurrentPosition and seekTo below.
			bottomView.getView().setMediaPlayer(this);
		}
		if (pauseView != null) {
			pauseView.getView().setPauseListener(this);
			// The pause panel also gets this view as its route callback, so its route button
			// reaches onRouteClick.
			pauseView.getView().setRouteCallback(this);
		}
		if (commonWordsView != null) {
			commonWordsView.getView().setListener(this);
		}
		if (missionView != null) {
			missionView.getView().setMissionListener(this);
		}
		if (presentView != null) {
			presentView.getView().setPresentListener(this);
		}
		if (loadingContainer != null) {
			loadingContainer.setOnClickListener2(new ControlsToggleClickListener(this));
		}
		if (changeRouteView != null) {
			changeRouteView.getView().setRouteListener(this);
		}
	}

	/**
	 * 设置标题
	 */
	@Override
	public void setTitle2(String url) {
		// Restarts playback of url with the stored decoder and ratio from position 0. Null or
		// empty URLs are ignored.
		if (videoView != null && !TextUtils.isEmpty(url)) {
			play(url, decoder, ratio, 0);
		}
	}

	/**
	 * 播放
	 */
	public void play(String url, int decoder, int ratio, int start) {
		// The loading message is queued before the URL check, so it is posted even for an empty
		// URL.
		scheduleDefinitionMenu(0);
		if (videoView != null && !TextUtils.isEmpty(url)) {
			currentUrl = url; // 存储指定画质的url;
			// Example: decoder 1 on a device DeviceChecker does not recognise gives false; decoder
			// 0 after a finished playback gives true.
			boolean powerLimited = decoder == 0 && videoView.getView().isPlaybackComplete();
			powerLimited = powerLimited || DeviceChecker.isKnownDevice();
			videoView.getView().setVideoUri(Uri.parse(url), powerLimited);
			videoView.getView().setRatio(ratio);
			// Registered before start so the first start event reaches onPlayerEvent.
			videoView.getView().setPlayerListener(this);
			// After a definition switch requested through setCoverUrl, restoreDefinition rewrites
			// the label and closes the menu; otherwise only the label and menu button are synced.
			if (!switchingDefinition) {
				updateDefinitionLabel();
			} else {
				restoreDefinition();
			}
			videoView.getView().start();
		}
	}

	/**
	 * 播放视频
	 */
	@Override
	public void pause() {
		if (videoView != null) {
			videoView.getView().start();
		}
	}

	/**
	 * 是否显示底部
	 * 
	 * @return
	 */
	public boolean isBottomVisible() {
		return bottomView != null && bottomView.getVisibility2() == View.VISIBLE;
	}

	/**
	 * 隐藏延时
	 * 
	 * @param delay
	 */
	public void scheduleHideAll(int delay) {
		// Unlike the other schedulers, this one does not remove a pending MSG_HIDE_ALL, so
		// repeated calls queue several messages.
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_ALL;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 显示Bottom延时
	 * 
	 * @param delay
	 */
	public void scheduleShowBottom(int delay) {
		// Removing first keeps at most one pending show: calling with 3000 and then 0 leaves only
		// the immediate message. The schedulers below follow the same pattern for their own codes.
		handler.removeMessages(MSG_SHOW_BOTTOM);
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_BOTTOM;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 隐藏Bottom 延时
	 * 
	 * @param delay
	 */
	public void scheduleHideBottom(int delay) {
		handler.removeMessages(MSG_HIDE_BOTTOM);
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_BOTTOM;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 显示设置的菜单项
	 * 
	 * @param delay
	 */
	public void scheduleShowSettingMenu(int delay) {
		handler.removeMessages(MSG_SHOW_SETTING_MENU);
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_SETTING_MENU;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 隐藏设置的菜单项
	 * 
	 * @param delay
	 */
	public void scheduleHideSettingMenu(int delay) {
		handler.removeMessages(MSG_HIDE_SETTING_MENU);
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_SETTING_MENU;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 显示改变路由
	 * 
	 * @param delay
	 */
	public void scheduleShowChangeRoute(int delay) {
		handler.removeMessages(MSG_SHOW_CHANGE_ROUTE);
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_CHANGE_ROUTE;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 隐藏改变路由
	 * 
	 * @param delay
	 */
	public void scheduleHideChangeRoute(int delay) {
		handler.removeMessages(MSG_HIDE_CHANGE_ROUTE);
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_CHANGE_ROUTE;
		handler.sendMessageDelayed(msg, delay);
	}

	/**
	 * 设置菜单项是不是可见
	 * 
	 * @return
	 */
	public boolean isSettingMenuVisible() {
		return settingMenuView != null && settingMenuView.getVisibility2() == View.VISIBLE;
	}

	/**
	 * 显示设置的item 菜单选项
	 */
	final void showSettingMenu() {
		// Slides in from one own-width to the right only when the menu is not already visible and
		// controls are enabled. Opening it closes the route panel, so only one of the two
		// right-side panels shows.
		if (settingMenuView != null && settingMenuView.getVisibility2() != View.VISIBLE && controlsEnabled) {
			settingMenuView.setVisibility2(View.VISIBLE);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(animationDuration);
			settingMenuView.startAnimation2(animation);
			// The route panel is closed through the handler, so it disappears on a later message
			// rather than inside this call.
			if (isChangeRouteShown()) {
				scheduleHideChangeRoute(0);
			}
		}
	}

	/**
	 * 隐藏设置menu
	 */
	final void hideSettingMenu() {
		// Has no visibility check, so it replays the slide-out even when the menu is already
		// hidden.
		if (settingMenuView != null && controlsEnabled) {
			settingMenuView.setVisibility2(View.GONE);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(animationDuration);
			settingMenuView.startAnimation2(animation);
		}
	}

	/**
	 * 显示改变路由
	 */
	final void showChangeRoute() {
		if (changeRouteView != null) {
			changeRouteView.setVisibility2(VISIBLE);
			// Mirrors showSettingMenu: showing the route panel schedules the setting menu to
			// close.
			if (isSettingMenuVisible()) {
				scheduleHideSettingMenu(0);
			}
		}
	}

	/**
	 * 隐藏改变路由
	 */
	final void hideChangeRoute() {
		if (changeRouteView != null) {
			changeRouteView.setVisibility2(GONE);
		}
	}

	final void showControls() {
		// The pause panel is shown only when portrait is false, that is when the screen is taller
		// than wide.
		if (!portrait && pauseView != null) { // 竖屏的时候
			if (pauseView.getVisibility2() != View.VISIBLE) {
				pauseView.getView().setVisibility(View.VISIBLE);
			}
		}
		if (bottomView != null) {
			if (bottomView.getVisibility2() != View.VISIBLE) {
				bottomView.setVisibility2(VISIBLE);
				// The bottom bar rises from one own-height below its place; the top bar below
				// drops from one own-height above.
				TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
						0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
				animation.setDuration(100);
				bottomView.startAnimation2(animation);
			}
		}
		if (topView != null) {
			if (topView.getVisibility2() != View.VISIBLE) {
				topView.setVisibility2(VISIBLE);
				TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
						0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
				animation.setDuration(100);
				topView.startAnimation2(animation);
			}
		}
		// The mission panel follows the resource configuration's orientation rather than the
		// portrait flag.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.i(TAG, "landscape");
			if (missionView != null) {
				if (missionView.getView().getVisibility() != View.VISIBLE) {
					missionView.getView().setVisibility(View.VISIBLE);
					TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
							0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
					animation.setDuration(100);
					missionView.startAnimation2(animation);
				}
			}
		}
	}

	/**
	 * With the keyboard closed it slides every visible overlay out. With the keyboard open it only
	 * dismisses the keyboard and takes focus, leaving the bars as they are.
	 */
	final void toggleControlsForKeyboard() {
		Logger.d("isSoftKeyboardOpen", softKeyboardOpen + "");
		// The pause panel is hidden in the taller-than-wide case whether or not the keyboard is
		// open.
		if (!portrait && pauseView != null) { // 在竖屏的时候
			if (pauseView.getVisibility2() == View.VISIBLE) {
				pauseView.getView().setVisibility(View.GONE);
			}

		}
		if (!softKeyboardOpen) { // 键盘不弹开的时候 底部不在切换
			if (bottomView != null) {
				if (bottomView.getVisibility2() == View.VISIBLE) {
					TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
					animation.setDuration(100);
					// The animation starts before GONE is set, so the slide-out still plays on the
					// now hidden bar.
					bottomView.startAnimation2(animation);
					bottomView.setVisibility2(GONE);

				}
			}
			if (topView != null) {
				if (topView.getVisibility2() == View.VISIBLE) {
					TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
					animation.setDuration(100);
					topView.startAnimation2(animation);
					topView.setVisibility2(GONE);
				}
			}
			if (missionView != null) {
				if (missionView.getView().getVisibility() == View.VISIBLE) {
					TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
					animation.setDuration(100);
					missionView.startAnimation2(animation);
					missionView.getView().setVisibility(View.GONE);
				}
			}
			if (settingMenuView != null) {
				if (settingMenuView.getView().getVisibility() == View.VISIBLE) {
					// Setting and route panels are closed through the handler rather than
					// directly, matching how they are opened.
					scheduleHideSettingMenu(0);
				}
			}
			if (changeRouteView != null) {
				if (changeRouteView.getView().getVisibility() == View.VISIBLE) {
					scheduleHideChangeRoute(0);
				}
			}
		} else {
			UVideoMainView.hideSoftKeyboard(getContext());
			this.requestFocus();
		}
	}

	/**
	 * 收起键盘
	 * 
	 * @param context
	 */
	public static void hideSoftKeyboard(Context context) {
		// context must be an Activity, because the cast below throws ClassCastException otherwise.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	private void toggleBottomOnTap() {
		// isShown also requires every ancestor to be visible, so a bar hidden only through a
		// parent falls to the show branch.
		if (bottomView != null && bottomView.getView().isShown()) {
			scheduleHideBottom(0);
		} else {
			if (!isBottomVisible()) {
				scheduleShowBottom(0);
			}
		}
	}

	private void hideVolumeAndBrightness() {
		if (volumeView != null && volumeView.getVisibility2() == View.VISIBLE) {
			volumeView.setVisibility2(View.GONE);
		}
		if (brightnessView != null && brightnessView.getVisibility2() == View.VISIBLE) {
			brightnessView.setVisibility2(View.GONE);
		}
	}

	@Override
	public void onPlayerEvent(int event, String value) {
		// Only the start, completion, seek-completion and buffering codes change this view. Every
		// code, handled or not, is then passed on to playerListener.
		switch (event) {
		case 1:
			Log.v("IjkVideoView.Callback", "Start");
			onPlayStart();
			break;
		case 2:
			Log.v("IjkVideoView.Callback", "Pause");
			break;
		case 3:
			Log.v("IjkVideoView.Callback", "Stop");
			break;
		case 4:
			Log.v("IjkVideoView.Callback", "Completion");
			onPlayCompleted();
			break;
		case 5:
			Log.v("IjkVideoView.Callback", "Error");
			break;
		case 6:
			Log.v("IjkVideoView.Callback", "Destory");
			break;
		case 7:
			Log.v("IjkVideoView.Callback", "Resume");
			break;
		case 8:
			Log.v("IjkVideoView.Callback", "seek_completion");
			// The spinner stays for one more second after a seek finishes.
			scheduleBufferingHide(DELAY_ONE_SECOND);
			break;
		case 9:
			Log.v("IjkVideoView.Callback", "buffering_start");
			// The loading screen is queued 3000 ms ahead. If buffering ends within those 3 s, the
			// removal in case 10 cancels it, so short stalls never show the spinner.
			scheduleDefinitionMenu(3000);
			break;
		case 10:
			Log.v("IjkVideoView.Callback", "buffering_end");
			handler.removeMessages(MSG_SHOW_LOADING);
			scheduleBufferingHide(0);
		case 13:
			Log.v("IjkVideoView.Callback", "size_changed");
			break;
		}
		// Forwarded after local handling, so an outside listener sees the view state already
		// updated.
		if (playerListener != null) {
			playerListener.onPlayerEvent(event, value);
		}
	}

	/**
	 * 点击定时事件
	 * 
	 * @return
	 */
	@Override
	public boolean onTimerClick() {
		return false;
	}

	/**
	 * 送礼物事件的处理
	 * 
	 * @return
	 */
	@Override
	public boolean onPresentClick() {
		// Each tap loads the gift list again.
		presentView.getView().setVisibility(View.VISIBLE);
		presentView.getView().loadGifts();
		return false;
	}

	/**
	 * 打开任务页面
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onSendClick(View v) {
		// Uses the activity set through setActivity; it must be non-null here.
		Intent intent=new Intent(getContext(), MissionActivity.class);
		activity.startActivity(intent);
		return false;
	}

	/**
	 * 点击切换路由选择器
	 * 
	 * @param position
	 */
	@Override
	public void onRouteSelected(int position) {

		// The route choice is not applied in this view; it is only posted on the default EventBus
		// as an IntMsgK carrying position.
		EventBus.getDefault().post(new IntMsgK(position));
		scheduleHideChangeRoute(0);
	}

	/**
	 * 点击左侧按钮的回调
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onLeftClick(View v) {
		// When wider than tall, release toggles the controls and the orientation; otherwise the
		// host activity is finished.
		if (isFullScreen()) {
			release();
		} else {
			if (activity != null) {
				activity.finish();
			}
		}
		return false;
	}

	/**
	 * 隐藏常用语和礼物的回调
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onCommonWordClicked(View v) {
		hidePresentAndCommonWords();
		return false;
	}

	/**
	 * 设置的点击事件
	 */
	@Override
	public boolean onRightClick(View v) {
		if (isSettingMenuVisible()) {
			scheduleHideSettingMenu(0);
		} else {
			scheduleShowSettingMenu(0);
		}
		return false;
	}

	/**
	 * 显示或隐藏路由切换面板
	 * @param v
	 * @return
	 */
	@Override
	public boolean onShareClick(View v) {
		if (changeRouteView != null) {
			// With the controls showing, the panel is pinned under the top bar's current height (a
			// 120 px bar gives topMargin 120), 32 dp from the right, and toggled. Without them it
			// is centred vertically on the right and always shown.
			if (isBottomVisible()) {
				((FrameLayout.LayoutParams) changeRouteView.getView().getLayoutParams()).topMargin = (int) topView.getView()
						.getHeight();
				((FrameLayout.LayoutParams) changeRouteView.getView().getLayoutParams()).rightMargin = AppUtils2.dpToPx(activity,
						32F);
				((FrameLayout.LayoutParams) changeRouteView.getView().getLayoutParams()).gravity = Gravity.TOP
						| Gravity.RIGHT;
				// The layout params are changed in place, so requestLayout is needed for the new
				// margins and gravity to apply.
				changeRouteView.getView().requestLayout();
				if (!isChangeRouteShown()) {
					scheduleShowChangeRoute(0);
				} else {
					scheduleHideChangeRoute(0);
				}
			} else {
				((FrameLayout.LayoutParams) changeRouteView.getView().getLayoutParams()).gravity = Gravity.RIGHT
						| Gravity.CENTER_VERTICAL;
				changeRouteView.getView().requestLayout();
				scheduleShowChangeRoute(0);
			}
		}
		return false;
	}

	/**
	 * 是否显示改路由
	 * 
	 * @return
	 */
	final boolean isChangeRouteShown() {
		if (changeRouteView != null) {
			return changeRouteView.getView().isShown();
		}
		return false;
	}

	/**
	 * 设置当前 activity
	 * 
	 * @param activity
	 */
	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 全屏且键盘打开时收起键盘，否则切换控制栏并旋转屏幕
	 */
	@Override
	public void release() {
		// While the keyboard is open in the wider-than-tall layout, a call only closes the
		// keyboard. Otherwise it hides the bars when both the chat panel and the title are
		// visible, shows them in any other case, and then flips the orientation.
		if (softKeyboardOpen && isFullScreen()) {
			hideSoftKeyboard(getContext());
			this.requestFocus();
		} else {
			if (videoView != null) {
				if (bottomView.getView().getChatPanelVisibility() == View.VISIBLE
						&& topView.getView().getTitleAndOptionVisible() == View.VISIBLE) {
					hide();
				} else {
					show2();
				}
				videoView.getView().toggleOrientation();
			}
		}
	}

	/**
	 * 设置屏幕方向
	 * 
	 * @param oriention
	 */
	@Override
	public void setScreenOriention(int oriention) {
		if (videoView != null) {
			videoView.getView().setOrientation(oriention);
		}
	}

	/**
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// When the new size is taller than wide, the side panels are dropped at once, without
		// animation or the handler.
		if (!isFullScreen()) {
			if (settingMenuView != null) {
				settingMenuView.setVisibility2(View.GONE);
			}
			if (changeRouteView != null) {
				changeRouteView.setVisibility2(View.GONE);
			}
		}
	}

	/**
	 * 是否全屏
	 * 
	 * @return
	 */
	@Override
	public boolean isFullScreen() {
		// Re-reads the screen size on every call, so it also refreshes screenWidth and
		// screenHeight as a side effect.
		readScreenSize(getContext());
		return portrait;
	}

	/**
	 * 从底部控制条 刷新暂停按钮
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onRefreshClicked(View v) {
		if (videoView != null) {
			// Chooses pause or resume from the player's current state and updates the bottom bar's
			// icon to match.
			if (videoView.getView().isPlaying()) {
				pauseFromBottom();
			} else {
				resumeFromBottom();
			}
		}
		return false;
	}

	/**
	 * 从中间的控制条控制
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onPlayClick(View v) {
		// Same toggle as onRefreshClicked, but the icon that changes is the one on the pause
		// panel.
		if (videoView != null) {
			if (videoView.getView().isPlaying()) {
				pauseFromPauseView();
			} else {
				resumeFromPauseView();
			}
		}
		return false;
	}

	/**
	 * 路由选择回调
	 * 
	 * @param v
	 * @return
	 */
	@Override
	public boolean onRouteClick(View v) {
		onShareClick(v);
		return false;
	}

	/**
	 * 从底部控制条控制
	 */
	private void pauseFromBottom() {
		videoView.getView().pause();
		// Shows the resume drawable while paused; resumeFromBottom swaps it back to the pause
		// drawable.
		bottomView.getView().setPlayPauseVisibility(R.drawable.selector_player_resume_button);
	}

	/**
	 * 来自中部控制面版的控制
	 */
	private void pauseFromPauseView() {
		videoView.getView().pause();
		pauseView.getView().setPlayState(R.drawable.selector_player_resume_button);
	}

	/**
	 * 从底部控制条控制
	 */
	final void resumeFromBottom() {
		videoView.getView().start();
		bottomView.getView().setPlayPauseVisibility(R.drawable.selector_player_pause_button);
	}

	/**
	 * 来自控制面版的恢复播放
	 */
	private void resumeFromPauseView() {
		videoView.getView().start();
		pauseView.getView().setPlayState(R.drawable.selector_player_pause_button);
	}

	/**
	 * 开始播放时的回调
	 */
	public void onPlayStart() {
		// Hides the spinner, resets the seek state, starts the progress loop and shows the bottom
		// bar. The menu is wired only on the first start after creation or after setLocked(true).
		scheduleBufferingHide(0);
		bottomView.getView().setPlayPauseVisibility(R.drawable.player_selecter_bottomview_play_button);
		bottomView.getView().resetSeek();
		postRefreshMessage();
		if (!listenersAttached) {
			settingMenuView.getView().reset();
			settingMenuView.getView().setMenuListener(this);
			listenersAttached = true;
		}
		scheduleShowBottom(0);
	}

	/**
	 * 播放结束
	 */
	public void onPlayCompleted() {
		// When playback finishes, the player is paused and the bottom icon changes to resume.
		if (bottomView != null && videoView != null) {
			pauseFromBottom();
		}
	}

	/**
	 * 是否是播放状态
	 * 
	 * @return
	 */
	@Override
	public boolean isPlaying() {
		return videoView != null && videoView.getView().isPlaying();
	}

	/**
	 * 拿到当前播放视频的时长
	 * 
	 * @return
	 */
	@Override
	public int getDuration() {
		int duration = 0;
		if (videoView != null) {
			duration = videoView.getView().getDuration();
		}
		return duration;
	}

	/**
	 * seekTO
	 */
	@Override
	public void seekTo(int arg0) {
		if (videoView != null) {
			videoView.getView().seekTo(arg0);
		}
	}

	/**
	 * 延时显示底部控制条
	 */
	@Override
	public void setSpeed(int arg0) {
		// arg0 is used as the delay in ms before the bottom bar is shown.
		scheduleShowBottom(arg0);
	}

	/**
	 * 获得当前的播放位置
	 * 
	 * @return
	 */
	@Override
	public int getCurrentPosition() {
		int duration = 0;
		if (videoView != null) {
			duration = videoView.getView().getCurrentPosition();
		}
		return duration;
	}

	/**
	 * 停止播放，value 为 true 时重新绑定菜单监听
	 * 
	 * @param value
	 */
	@Override
	public void setLocked(boolean value) {
		// Stops playback. Passing true also makes the next onPlayStart reset and re-register the
		// setting menu.
		if (videoView != null) {
			videoView.getView().stop();
		}
		if (value) {
			listenersAttached = false;
		}
	}

	/**
	 * 暂停播放
	 */
	@Override
	public void start() {
		if (videoView != null) {
			videoView.getView().pause();
		}
	}

	@Override
	public int getRatio() {
		if (videoView != null) {
			return videoView.getView().getRatio();
		}
		return 0;
	}

	@Override
	public void setRatio(int ratio) {
		// Stored for the next play call, and applied immediately only when the player is currently
		// playing.
		this.ratio = ratio;
		if (videoView.getView().isPlaying()) {
			videoView.getView().setRatio(this.ratio);
		}
	}

	@Override
	public void setDecoder(int decoder) {
		// Stored only; it takes effect on the next setTitle2 call.
		this.decoder = decoder;
	}

	@Override
	public int getDecoder() {
		if (videoView != null) {
			return videoView.getView().getDecoder();
		}
		// Returns 1 when no video view holder exists.
		return 1;
	}

	/**
	 * Turns scrolls into volume, brightness or seek steps. lastX and lastY hold the anchor of the
	 * current step, with -1 meaning no anchor. Each accepted step moves the anchor to the current
	 * point, so a long drag yields one adjustment per threshold distance.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private float lastX = -1;
		private float lastY = -1;
		private int touchSlop = 40;
		private int slideThreshold = touchSlop;
		private int seekThreshold = touchSlop;
		/**
		 * Horizontal seeking happens only after something sets this public flag, because it starts
		 * false.
		 */
		public boolean canSeek = false;

		public GestureListener() {
			reset();
		}

		public void reset() {
			lastX = -1;
			lastY = -1;
			// Both thresholds start at the platform's scaled touch slop. With a slop of 24 px,
			// each step needs more than 24 px of movement.
			touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			slideThreshold = seekThreshold = touchSlop;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A fling clears the anchor and the bottom bar's last seek position and is not
			// consumed.
			lastX = -1;
			lastY = -1;
			if (bottomView != null) {
				bottomView.getView().setLastSeekPosition(-1);
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			try {
				boolean slidingVertical;
				// Without an anchor, the gesture's down point becomes the anchor.
				if (lastX == -1 || lastY == -1) {
					lastX = e1.getX();
					lastY = e1.getY();
				}
				int deltaX = (int) (e2.getX() - lastX);
				int deltaY = (int) (e2.getY() - lastY);
				// Ties count as vertical: dx = 10, dy = -10 is treated as a vertical slide.
				slidingVertical = Math.abs(deltaY) >= Math.abs(deltaX);
				// With screenWidth 1080, an anchor at x = 700 is right of 540 and adjusts volume.
				// direction is true for an upward move. seekThreshold jumps to the full width so
				// the same drag cannot turn into a seek.
				if (slidingVertical && Math.abs(deltaY) > slideThreshold && lastX > screenWidth / 2) {// 调整音量大小
					boolean  direction = deltaY < 0;
					volumeView.getView().adjustVolume(direction, false);
					brightnessView.setVisibility2(View.GONE);
					volumeView.setVisibility2(View.VISIBLE); // 调整音量
					lastX = e2.getX();
					lastY = e2.getY();
					seekThreshold = screenWidth;
					return true;

				} else if (slidingVertical && Math.abs(deltaY) > slideThreshold && lastX < screenWidth / 2) {// 调整亮度
					boolean direction = deltaY < 0;
					brightnessView.getView().adjustVolume(direction, false);
					volumeView.setVisibility2(View.GONE);
					brightnessView.setVisibility2(View.VISIBLE); // 调整亮度
					lastX = e2.getX();
					lastY = e2.getY();
					seekThreshold = screenWidth;
					return true;

				} else if (controlsEnabled && videoView.getView().isPlaying() && canSeek && !slidingVertical
						&& Math.abs(deltaX) > seekThreshold) {
					seeking = true;
					if (!isBottomVisible()) {
						scheduleShowBottom(0);
					}
					bottomView.getView().hideDelayed(0);
					// direction is true for a rightward drag.
					bottomView.getView().fastSeek(deltaX > 0);
					lastX = e2.getX();
					lastY = e2.getY();
					slideThreshold = screenHeight;
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			try {
				Log.v("onSingleTapConfirmed", "onSingleTapConfirmed");
				// Any confirmed tap first hides both sliders.
				hideVolumeAndBrightness();
				float deltaX = e.getX();
				float screeWidth2 = !isFullScreen() ? (float) screenWidth : screenWidth;
				if (!isSettingMenuVisible() && deltaX >= screeWidth2) { // 在右边核心区域
					scheduleHideBottom(0); // 底部隐藏
					isFullScreen(); // 重新读取屏幕尺寸
				} else if (!isSettingMenuVisible() && !isChangeRouteShown()) {
					toggleBottomOnTap();
				} else {
					if (isSettingMenuVisible()) {
						scheduleHideSettingMenu(0);
					}
					if (isChangeRouteShown()) {
						scheduleHideChangeRoute(0);
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			return super.onSingleTapConfirmed(e);
		}
	}


	/**
	 * 软键盘是否打开
	 *
	 * @return
	 */
	@Override
	public boolean isReady() {
		// Reports the shared keyboard flag.
		return softKeyboardOpen;
	}

	/**
	 * 设置观众数量
	 *
	 * @param count
	 */
	@Override
	public void setAudienceCount(int count) {
		if (bottomView.getView() != null) {
			Log.v("setAudienceCount", count + "");
			bottomView.getView().setPopularCount(count);
			// In the taller-than-wide layout the room id and popularity row is also made visible.
			if (!isFullScreen()) {
				bottomView.getView().setLayoutRoomIdAndPopularVisibility(true);
			}
		}
	}

	/**
	 * 设置房间号码
	 *
	 * @param hint
	 */
	@Override
	public void setHint(String hint) {
		if (bottomView.getView() != null) {
			bottomView.getView().setRoomId(hint);
		}
	}

	/**
	 * 缓冲提示语
	 *
	 * @param text
	 */
	@Override
	public void setLabel(String text) {
		// Sets the spinner text and queues the loading screen at once.
		if (loadingView.getView() != null) {
			setLoadingText(text);
			scheduleDefinitionMenu(0);
		}
	}

	@Override
	public void enterFullScreen() {

	}

	@Override
	public void exitFullScreen() {

	}

	@Override
	public void toggleControls() {

	}

	/**
	 * 设置显示的路由
	 *
	 * @param position
	 */
	@Override
	public void setRoute(int position) {
		if (changeRouteView != null) {
			// Only marks the button as selected; nothing is posted. setPreviewPosition, by
			// contrast, posts the selection.
			changeRouteView.getView().setRouteBtnSelected(position);
		}
	}

	/**
	 * 选择路由
	 *
	 * @param position
	 */
	@Override
	public void setPreviewPosition(int position) {
		// Reuses onRouteSelected, so the position is posted and the route panel is scheduled to
		// close.
		onRouteSelected(position);
	}

	/**
	 * 延时显示缓冲界面
	 *
	 * @param interval
	 */
	void scheduleDefinitionMenu(int interval) {
		// Posts MSG_SHOW_LOADING after interval ms, dropping any pending one so only the latest
		// request fires.
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_LOADING;
		handler.removeMessages(MSG_SHOW_LOADING);
		handler.sendMessageDelayed(msg, interval);
	}

	/**
	 * 延时隐藏缓冲界面
	 *
	 * @param interval
	 */
	private void scheduleBufferingHide(int interval) {
		// Same pattern for MSG_HIDE_LOADING. A show and a hide can both be pending, and whichever
		// delay ends last wins.
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_LOADING;
		handler.removeMessages(MSG_HIDE_LOADING);
		handler.sendMessageDelayed(msg, interval);
	}

	/**
	 * 显示缓冲界面
	 */
	final void showLoading() {
		// Acts only from GONE, so a container left INVISIBLE is not shown and its animation is not
		// started.
		if (loadingContainer != null && loadingContainer.getVisibility2() == GONE) {
			if (loadingView != null) {
				loadingContainer.setVisibility2(VISIBLE);
				loadingAnimation.start();
			}
		}
	}

	/**
	 * 隐藏缓冲界面
	 */
	final void hideLoading() {
		// Hides unconditionally and stops the animation even if it was not running.
		if (loadingContainer != null) {
			if (loadingView != null) {
				loadingContainer.setVisibility2(GONE);
				loadingAnimation.stop();
			}
		}
	}

	/**
	 * While playing, it pushes position and duration to the bottom bar and posts a
	 * UVideoMainViewUpdateTask for 1000 ms later. When the player is not playing, nothing is
	 * posted.
	 */
	final void updateProgress() {
		if (videoView != null && videoView.getView().isPlaying()) {
			int pos = videoView.getView().getCurrentPosition();
			int duration = videoView.getView().getDuration();
			if (bottomView != null) {
				bottomView.getView().updateProgress(pos, duration);
			}
			handler.postDelayed(new UVideoMainViewUpdateTask(this), DELAY_ONE_SECOND);
		}
	}

	/**
	 * 更新Label名字
	 */
	private void updateDefinitionLabel() {
		// An unknown definition level leaves the label text unchanged, but the menu button is
		// still given that level.
		if (videoView != null) {
			if (definition == DEFINITION_ORIGINAL) {
				topView.getView().setRightText("原画");
			} else if (definition == DEFINITION_SD) {
				topView.getView().setRightText("标清");
				
			} else if (definition == DEFINITION_HD ) {
				topView.getView().setRightText("高清");

			}
			if (settingMenuView != null) {
				settingMenuView.getView().setVideoDefinitionButton(definition);
			}
		}
	}

	/**
	 * Sends immediately, after removing any pending refresh, so at most one MSG_UPDATE_PROGRESS is
	 * queued.
	 */
	final void postRefreshMessage() {
		Message msg = Message.obtain();
		msg.what = MSG_UPDATE_PROGRESS;
		handler.removeMessages(msg.what);
		handler.sendMessage(msg);
	}

	@Override
	public void setSettingMenuListener(USettingMenuView.SettingMenuListener listener) {
		settingMenuListener = listener;
	}

	@Override
	public void setVideoListener(IjkVideoView.Callback listener) {
		playerListener = listener;
	}

	@Override
	public void hide() {
		// Dereferences both holders directly, so it requires inflation and injection to be
		// complete.
		topView.getView().hideControls();
		bottomView.getView().hideControls();
	}

	@Override
	public void show2() {
		topView.getView().showControls();
		bottomView.getView().showControls();
	}

	/**
	 * 设置显示题目
	 */
	@Override
	public void showMessage(String message) {
		topView.getView().setTitleText(message);
	}

	@Override
	public void refresh() {
		// Shows the spinner with the network-disconnect text and pauses playback.
		scheduleDefinitionMenu(0);
		setLoadingText(getContext().getString(R.string.player_network_disconnect));
		if (videoView != null) {
			videoView.getView().pause();
		}
	}

	@Override
	public void reset() {
		if (videoView != null) {
			videoView.getView().release();

		}
	}

	@Override
	public void onResume() {
		// Shows the loading screen on resume; onPause hides it again.
		showLoading();
	}

	@Override
	public boolean onMenuItemSelected(UMenuItem menuItem) {
		// The outside listener gets first chance. Built-in handling matches the parent item's
		// title against localized strings read through the activity, which must be set. Items
		// without a parent do nothing, and the result is always false.
		boolean handled = settingMenuListener != null ? settingMenuListener.onMenuItemSelected(menuItem) : false;
		if (!handled) {
			try {
				if (menuItem.parent != null) {
					if (menuItem.parent.title.equals(activity.getResources()
							.getString(R.string.menu_item_title_definition))) { // 选择清晰度
						// A definition choice only shows the spinner here; the definition itself
						// changes through onDefinitionSelected.
						scheduleDefinitionMenu(0);
					} else if (menuItem.parent != null && menuItem.parent.title.equals(activity.getResources()
							.getString(R.string.menu_item_title_ratio))) {
						// A non-numeric value throws NumberFormatException, which the catch below
						// prints; the menu then stays open.
						videoView.getView().setRatio(Integer.parseInt(menuItem.value));
					} else if (menuItem.parent != null && menuItem.parent.title.equals(activity.getResources()
							.getString(R.string.menu_item_title_decoder))) {// 解码
						scheduleDefinitionMenu(0);
						// A decoder change reloads currentUrl with false as the second setVideoUri
						// argument.
						videoView.getView().setVideoUri(Uri.parse(currentUrl), false);
					}
					scheduleHideSettingMenu(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void onDefinitionSelected(int definition) {
		// The posted type mirrors the definition level (1, 2 or 3); any other value falls back to
		// 1. The first PlayerTypeMsg argument is 1 here and 2 in onSendClicked.
		this.definition = definition;
		int type = 1;
		if (this.definition == DEFINITION_ORIGINAL) {
			type = 1;
		} else if (this.definition == DEFINITION_SD) {
			type = 3;

		} else if (this.definition == DEFINITION_HD) {
			type = 2;
		}
		// 重新发送消息 选择不同的画质
		PlayerTypeMsg playerTypeMsg = new PlayerTypeMsg(1, type);
		EventBus.getDefault().post(playerTypeMsg);
	}

	@Override
	public void setCoverUrl(String coverUrl) {
		// The flag is set even when the URL is unchanged, so the next play still takes the
		// restoreDefinition branch. A different URL is played through setTitle2 at once.
		switchingDefinition = true;
		if (!currentUrl.equals(coverUrl)) {
			scheduleHideSettingMenu(0);
			scheduleHideSettingMenu(0);
			setTitle2(coverUrl);
		}
	}

	/**
	 * Besides the label, it closes the setting menu and clears switchingDefinition so later plays
	 * take the normal label path.
	 */
	private void restoreDefinition() {
		try {
			if (definition == DEFINITION_ORIGINAL) {
				topView.getView().setRightText("原画");
			}
			if (definition == DEFINITION_HD) {
				topView.getView().setRightText("高清");
			}
			if (definition == DEFINITION_SD) {
				topView.getView().setRightText("标清");

			}
			scheduleHideSettingMenu(0);
			switchingDefinition = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showToast(String coverUrl) {
		// Switches the source when coverUrl differs: it shows the spinner, stops playback through
		// setLocked(true) so the menu is rewired on the next start, and then loads the path
		// directly. Unlike play, it does not reapply the ratio or the player listener.
		if (!coverUrl.equals(currentUrl)) {
			scheduleDefinitionMenu(0);
			setLocked(true);
			currentUrl = coverUrl;
			videoView.getView().setVideoPath(currentUrl);
			videoView.getView().start();
		}
	}

	@Override
	public void onPause() {
		// Hides the loading screen when paused.
		scheduleBufferingHide(0);
	}

	@Override
	public void setImageUrl(String coverUrl) {
		videoView.getView().setVideoPath(currentUrl);
	}

	@Override
	public void onDestroy() {
		// Runs the keyboard-aware toggle: it closes the keyboard if open, otherwise slides the
		// overlays out.
		toggleControlsForKeyboard();
	}

	@Override
	public boolean onPlayPauseClicked(View v) {

		// Toggles the brightness slider's visibility; playback is not affected.
		if (brightnessView != null && brightnessView.getView().isShown()) {
			brightnessView.setVisibility2(GONE);
		} else {
			assert brightnessView != null;
			brightnessView.setVisibility2(VISIBLE);
		}
		return false;
	}

	@Override
	public boolean onScreenToggleClicked(View v) {
		// Toggles the volume slider using its own visibility rather than isShown.
		if (volumeView != null && volumeView.getVisibility2() == View.VISIBLE) {
			volumeView.setVisibility2(View.GONE);
		} else {
			assert volumeView != null;
			volumeView.setVisibility2(VISIBLE);
		}
		return false;
	}

	@Override
	public boolean onSendClicked(View v) {
		Log.v("onPlayRefreshButton", "onPlayRefreshButtonClick");
		// Posts the current level with 2 as the first PlayerTypeMsg argument. Any unrecognised
		// level sends 2.
		int definition = DEFINITION_HD;
		if (this.definition == DEFINITION_ORIGINAL) {
			definition = 1;
		} else if (this.definition == DEFINITION_SD) {
			definition = 3;

		} else if (this.definition == DEFINITION_HD) {
			definition = 2;
		}
		// 重新发送消息 选择不同的画质
		PlayerTypeMsg playerTypeMsg = new PlayerTypeMsg(2, definition);
		EventBus.getDefault().post(playerTypeMsg);
		return false;
	}

	/**
	 * 弹幕的开关
	 * 
	 * @param v
	 *            显示弹幕的view
	 * @return
	 */
	@Override
	public boolean onDanmuToggled(View v) {
		// Delegates to release, so it either closes the keyboard or toggles the bars and the
		// orientation.
		release();
		return false;
	}

	/**
	 * 发送输入框中的消息
	 *
	 * @param visibility
	 * @return
	 */
	@Override
	public boolean onFocusChanged(View v, View visibility) {
		// The second argument must be the input EditText. Blank text such as "  " gets a toast. A
		// uid of 0 opens login. Text longer than 24 characters is rejected, so a 25-character
		// message gets the limit toast. While the mic is on, nothing is sent and the text is kept.
		EditText inputView = (EditText) visibility;
		String text = String.valueOf(inputView.getText());
		if ("".equals(text) || "".equals(text.trim())) {
			Toast.makeText(getContext(), "请输入消息后再发送", Toast.LENGTH_SHORT).show();
		} else {
			if (HGApplicaiton.getLoginTcpResult().uid == 0) {
				gotoLogin();
			} else if (((EditText) visibility).length() > 24) {
				ToastUtils.show(getContext(),
						getContext().getResources().getString(R.string.input_limit));
			} else {
				if (!LiveRoomState.getInstance().isMicOn()) {
					CommonAction.sendChat(text, getContext());
					inputView.setText("");
					if (softKeyboardOpen && isFullScreen()) {
						UVideoMainView.hideSoftKeyboard(getContext());
					}
				}
			}
		}

		return false;
	}

	/**
	 * 切换选中状态并发送弹幕开关消息
	 * @param v
	 * @return
	 */
	@Override
	public boolean onPopularClicked(View v) {
		// The selected state is taken from the value before the flip: the first click selects the
		// view and sets chatEnabled to false.
		v.setSelected(chatEnabled);

		EventBus.getDefault().post(new MarkerMsgBd());
		chatEnabled = !chatEnabled;
		return false;
	}

	/**
	 * 显示或隐藏常用语
	 *
	 * @param v
	 * @return
	 */
	@Override
	public boolean onRoomIdClicked(View v) {
		// Uses isShown, so a panel hidden through a parent is made visible.
		if (commonWordsView.getView().isShown()) { // 显示出来 直接隐藏
			commonWordsView.setVisibility2(View.GONE);
		} else {
			commonWordsView.setVisibility2(View.VISIBLE);
		}
		return false;
	}

	/**
	 * 键盘打开或者隐藏的时候的处理
	 *
	 * @param isOpen
	 */
	@Override
	public void onPanelToggled(boolean isOpen) {

		// Stored in the static flag, so every instance sees the change. getContext() must be a
		// PlayerActivity for the casts below.
		softKeyboardOpen = isOpen;
		if (isOpen) {
			StatusBarUtils.setFullScreen(((PlayerActivity) getContext()).getWindow(), true);
			// Opening the keyboard slides the top bar out; closing it slides the bar back in from
			// one own-height above.
			if (topView != null && topView.getVisibility2() == View.VISIBLE) {
				TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
				animation.setDuration(100);
				topView.startAnimation2(animation);
				topView.setVisibility2(GONE);
			}
		} else {
			StatusBarUtils.setFullScreen(((PlayerActivity) getContext()).getWindow(), false);
			if (topView != null && topView.getVisibility2() != View.VISIBLE) {
				topView.setVisibility2(VISIBLE);
				TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
						0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
				animation.setDuration(100);
				topView.startAnimation2(animation);
			}

		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	public void stop() {
		if (videoView != null) {
			videoView.getView().stop();
		}
	}

	/**
	 * 用于弹框判断是否登录然后跳
	 * @param msg
	 */
	public void showLoginDialog(String msg){
		// Builds the dialog from common_dialog_view. Its goto_login, cancel and tv_content views
		// must exist, or the lookups return null and the calls below throw.
		CommonDialog dialog=new CommonDialog(getContext());
		dialog.setContentView(R.layout.common_dialog_view);
		TextView gotoLogin=(TextView) dialog.findViewById(R.id.goto_login);
		TextView cancel=(TextView) dialog.findViewById(R.id.cancel);
		TextView tvContent=(TextView) dialog.findViewById(R.id.tv_content);
		tvContent.setText(msg);
		gotoLogin.setOnClickListener(new RoomLoginClickListener(this));
		cancel.setOnClickListener(new DialogDismissClickListener(this,dialog));
		dialog.show();
	}

	public void gotoLogin(){
		Intent intent=new Intent(getContext(), LoginControllerActivity.class);
		// Passes the current live room id as the roomId extra. The activity must be set.
		intent.putExtra("roomId", LiveRoomState.getInstance().getRoomId());
		activity.startActivity(intent);
	}

	/**
	 * 设置缓冲布局文本
	 * @param text
	 */
	private void setLoadingText(String text) {
		// Looks the text view up on every call; it must exist in the loading container.
		TextView textView = (TextView)loadingContainer.getView().findViewById(R.id.tv_player_loading);
		textView.setText(text);
	}
}
