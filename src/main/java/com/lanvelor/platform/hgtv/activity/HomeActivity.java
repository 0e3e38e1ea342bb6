/*
 * Runs the home screen: a pager whose pages are kept in step with a four-button radio tab bar,
 * plus a daily sign-in banner. onCreate binds the views, creates the session, socket and
 * room-loading services, opens a player for a browser link, registers on the EventBus and posts an
 * update check. Loaded data comes back as EventBus messages handled on the main thread; each
 * handler pushes results into the matching fragment or chains further loads. Login state reaches
 * the screen through the LoginToken property binding and through login, logout, kick and
 * token-invalid messages. onDestroy unregisters, stops the keep-alive service when needed,
 * disconnects the socket and clears the global login result.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.biz.module.upgrade.request.CheckUpdateRequest;
import com.lanvelor.biz.property.PropertyBinding;
import com.lanvelor.biz.property.BizProperty;
import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.CategoryFragment;
import com.lanvelor.platform.hgtv.fragment.LiveFragment;
import com.lanvelor.platform.hgtv.fragment.MyCareFragment;
import com.lanvelor.platform.hgtv.fragment.UserFragment;
import com.lanvelor.platform.hgtv.localservice.SocketAliveService;
import com.lanvelor.platform.hgtv.message.BannerListMsg;
import com.lanvelor.platform.hgtv.message.CategoryReloadMsg;
import com.lanvelor.platform.hgtv.message.GameCategoryListMsg;
import com.lanvelor.platform.hgtv.message.GameZoneMsg;
import com.lanvelor.platform.hgtv.message.HomeCategoryListMsg;
import com.lanvelor.platform.hgtv.message.HomeCategoryMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgBe;
import com.lanvelor.platform.hgtv.message.MarkerMsgAk;
import com.lanvelor.platform.hgtv.message.MarkerMsgBh;
import com.lanvelor.platform.hgtv.message.MarkerMsgAx;
import com.lanvelor.platform.hgtv.message.MarkerMsgAu;
import com.lanvelor.platform.hgtv.message.MarkerMsgAt;
import com.lanvelor.platform.hgtv.message.MarkerMsgAz;
import com.lanvelor.platform.hgtv.message.MarkerMsgAw;
import com.lanvelor.platform.hgtv.message.VideoFlagMsg;
import com.lanvelor.platform.hgtv.utils.AppUtils;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;
import com.lanvelor.platform.hgtv.widget.CommonDialog;
import com.lanvelor.platform.hgtv.widget.DisableScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.LiveRoomState;
import tutu.Logger;
import tutu.LoginService;
import tutu.LoginServiceImpl;
import tutu.Priority;
import tutu.PropertyEvent;
import tutu.ServerController;
import tutu.SessionManager;
import tutu.UserInfoStore;

/**
 * 首页
 *
 */
@Priority(priority = R.layout.activity_home)
public class HomeActivity extends BaseActivity {

	/**
	 * Passed as the size argument to the recommend, category and follow requests below.
	 */
	public static final int TAB_COUNT = 4;
	private DisableScrollViewPager viewPager;
	private RadioGroup tabGroup;
	private RadioButton liveTab;
	private RadioButton categoryTab, userTab, myCareTab;
	LiveFragment liveFragment;
	CategoryFragment categoryFragment;
	UserFragment userFragment;
	MyCareFragment myCareFragment;
	private HttpApi api;

	public static final String SAMPLE_CODE_A = "123456";
	public static final String SAMPLE_CODE_B = "7891011";

	/**
	 * Off-screen page limit for the pager; 4 keeps up to four pages retained on each side of the
	 * current one.
	 */
	private static final int PAGE_LIMIT = 4;

	/**
	 * Request code used to start the login screen and result code it returns;
	 * LoginControllerActivity sets RESULT_LOGIN_OK after a successful login, and onActivityResult
	 * checks both.
	 */
	public static int REQUEST_LOGIN = 0x123;
	public static int RESULT_LOGIN_OK = 0x456;
	private LoginService socketManager;
	RelativeLayout signLayout;
	ImageView signIcon;
	TextView signTextUp, signTextDown, signTextIntent;
	ImageView signCloseBtn;
	/**
	 * Time of the last back press, compared in onKeyDown against a 2000 ms window.
	 */
	private long lastBackPressTime = 0;
	private Intent serviceIntent;
	/**
	 * Static, so the value is shared by every instance of this activity; it gates the expired
	 * dialog in onLoginTokenChanged.
	 */
	public static boolean tokenExpiredShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = HttpApiFactory.create(this);
		bindViews();
		initManagers();
		handleDeepLink();
		// Registered after initManagers has started the first loads; the sticky MarkerMsgAu
		// handler still receives a message posted before this point.
		EventBus.getDefault().register(this);
		// Posted on the tutu event bus, which is separate from the greenrobot bus registered just
		// above.
		tutu.EventBus.post(new CheckUpdateRequest());
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to the screen without stored user info asks the session manager for a session
		// again.
		if (!HGApplicaiton.hasUserInfo()) {
			accountManager.getUserSession(getApplicationContext());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The keep-alive service is stopped only while the login-in-progress flag is set; the
		// socket is always disconnected and the global login result nulled, so later reads see no
		// login.
		if (HGApplicaiton.isLoginInProgress()){
			serviceIntent = new Intent(this, SocketAliveService.class);
			stopService(serviceIntent);
		}
		socketManager.disconnect();
		HGApplicaiton.setLoginTcpResult(null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Instance state is deliberately not saved.
	}


	@PropertyBinding(isPersistent = true, property = BizProperty.LoginToken)
	public void onLoginTokenChanged(PropertyEvent<String> value) {

		// A non-empty new token means logged in; the UI refresh runs only while LiveRoomState
		// holds an empty user name, so a token change when a name is already loaded leaves the
		// views as they are.
		if (!value.getNewValue().equals("")) { // logged in
			// Switch Ui display to user mode.
			if ((userFragment != null) && "".equals(LiveRoomState.getInstance().getUserName())) {
				Logger.info("BizProperty.LoginToken", "login token changed");
				userFragment.refreshUser();
				// Call my care fragment to refresh its view too.
				myCareFragment.showLoggedInView();
				// Once refreshed refresh check sign layout.
				checkDailySign();
			}
		} else if (!value.getOldValue().equals("")) { // logged out
			// Switch Ui display to guest.
			// Logout
			Logger.debug("loginByToken", "帐号信息过期");
			// Reached only on a change from a non-empty old token to an empty one; an
			// empty-to-empty change does nothing.
			LiveRoomState.getInstance().clearUserInfo();
			if (userFragment != null) {
				userFragment.showLoggedOut();
			}
			// Display no user watch care layout.
			if (myCareFragment != null) {
				myCareFragment.showUnloginView();
			}
			if (!tokenExpiredShown) {
				showAccountExpiredDialog();
				tokenExpiredShown = false;
			}
			(new UserInfoStore(this)).clear();
		}
	}

	/**
	 * 从浏览器链接启动时，打开链接参数所指的播放页
	 *
	 */
	private void handleDeepLink() {
		// Only an ACTION_VIEW intent with data is handled; the whole query string becomes the room
		// id, unparsed: a URI whose query is 12345 starts PlayerActivity with roomId "12345". An
		// empty or absent query opens nothing.
		Intent intent = getIntent();
		String action = intent.getAction();
		// 是否是scheme通过浏览器链接到这个页面
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				String host = uri.getHost();
				String dataString = intent.getDataString();
				String path = uri.getPath();
				String path1 = uri.getEncodedPath();
				String queryString = uri.getQuery();
				Log.d("intentFromBrower", "host:" + host);
				Log.d("intentFromBrower", "dataString:" + dataString);
				Log.d("intentFromBrower", "path:" + path);
				Log.d("intentFromBrower", "path1:" + path1);
				Log.d("intentFromBrower", "queryString:" + queryString);

				if (queryString != null && !"".equals(queryString)) {
					Intent intent2 = new Intent(this, PlayerActivity.class);
					intent2.putExtra("roomId", queryString);
					startActivity(intent2);
				}
			}
		}
	}

	/**
	 * 保存的日期与今天（登录用户时加上uid）不同时返回true
	 *
	 */
	private boolean shouldSignToday(boolean exist, String oldDate) {
		// Only the day of the month is kept as the date. With exist true the saved value is
		// compared with day plus uid (on the 7th with uid 42, "742"); with exist false it is
		// compared with the day alone ("7"). An empty saved value always yields true. The exist
		// branch reads the global login result's uid, so that result must be set.
		Time now = new Time();
		now.setToNow();
		String date = String.valueOf(now.monthDay);
		if (exist) {
			if (!"".equals(oldDate) && (date + HGApplicaiton.getLoginTcpResult().uid).equals(oldDate)) {
				return false;
			} else {
				return true;
			}
		} else {
			if (!"".equals(oldDate) && date.equals(oldDate)) {
				return false;
			} else {
				return true;
			}
		}
	}

	private void bindViews() {

		// Views come from the layout set through the Priority annotation; bindViews must run
		// before any handler touches the tabs, pager or sign banner.
		viewPager = (DisableScrollViewPager) findViewById(R.id.viewpager_home);
		tabGroup = (RadioGroup) findViewById(R.id.rd_group_home);
		liveTab = (RadioButton) findViewById(R.id.rd_btn_live);
		categoryTab = (RadioButton) findViewById(R.id.rd_btn_category);
		myCareTab = (RadioButton) findViewById(R.id.rd_btn_mycare);
		userTab = (RadioButton) findViewById(R.id.rd_btn_user);

		signLayout = (RelativeLayout) findViewById(R.id.sign_layout);
		signIcon = (ImageView) findViewById(R.id.sign_icon);
		signTextDown = (TextView) findViewById(R.id.sign_text_down);
		signTextUp = (TextView) findViewById(R.id.sign_text_up);
		signTextIntent = (TextView) findViewById(R.id.sign_text_intent);
		signCloseBtn = (ImageView) findViewById(R.id.sign_close_btn);

		tabGroup.setOnCheckedChangeListener(new RadioCheckedListener());

		viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
		// Checking the live tab fires RadioCheckedListener, which moves the pager to page 0; the
		// page listener is added only afterwards.
		liveTab.setChecked(true);
		viewPager.addOnPageChangeListener(new PageChangeListener());

		viewPager.setOffscreenPageLimit(PAGE_LIMIT);

		// The close button's handling lives in SignClickListener, which receives this activity.
		signCloseBtn.setOnClickListener(new SignClickListener(this));
	}

	private void initManagers() {
		// accountManager is used again in onRestart; socketManager in onDestroy, loginOut and
		// kickUserOff; roomLoader by the event handlers that chain further loads.
		accountManager = new ServerController();
		socketManager = new LoginServiceImpl(this);
		roomLoader = new ApiServiceImpl(getApplicationContext());

		// Starts the first recommend and home loads; their results arrive as EventBus messages
		// handled below.
		roomLoader.loadRecommend(false, 0, HomeActivity.TAB_COUNT); // getting recommended room list
		roomLoader.loadHome();// home page
	}

	private SessionManager accountManager;
	private ApiService roomLoader;
	CommonDialog tokenExpiredDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == RESULT_LOGIN_OK) {
				if (userFragment != null) {
					// Publishing the global token to the LoginToken property hands the new login
					// to the binding above; this happens only when the user fragment exists.
					PropertyValues.loginToken.set(HGApplicaiton.getLoginTcpResult().token);
				}
				if (myCareFragment != null && !"".equals(HGApplicaiton.getLoginTcpResult().token)) {
					myCareFragment.showLoggedInView();
				}

				// The keep-alive service is started only when the login-in-progress flag is not
				// already set.
				if (!HGApplicaiton.isLoginInProgress()) {
					serviceIntent = new Intent(this, SocketAliveService.class);
					startService(serviceIntent);
				}
			}
		}
		// -1 is Activity.RESULT_OK; this request returns the user to the live tab on page 0.
		if (requestCode == 4 && resultCode == -1) {
			liveTab.setChecked(true);
			viewPager.setCurrentItem(0, true);
		}

		// 0 is Activity.RESULT_CANCELED, so a cancelled result from any request refreshes the user
		// fragment.
		if (resultCode == 0) {
			if (userFragment != null) {
				userFragment.refreshUser();
			}
		}

		// 扫描二维码回调
		if (resultCode == RESULT_OK && intent != null) {
			Bundle bundle = intent.getExtras();
			// 扫描结果
			if (null != bundle && !bundle.isEmpty()) {
				String result = bundle.getString("result");
				String token = HGApplicaiton.getLoginTcpResult().token;
				if (result != null) {
					if (result.length() > 7) {
						if (result.substring(0, 6).equals("hahabo")) {
							// 打开登录确认页
							String toResult = result.substring(7, result.length());
							Intent intentToLoginConfirm = new Intent(HomeActivity.this, QrLoginConfirmActivity.class);
							intentToLoginConfirm.putExtra("result", toResult);
							intentToLoginConfirm.putExtra("token", token);
							startActivity(intentToLoginConfirm);
						} else {
							com.lanvelor.platform.hgtv.utils.ToastUtils.show(HomeActivity.this,
									"请扫描正确的二维码");
						}
					}
				}
			}
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast and stamps the time; a second press within 2000 ms
		// exits, e.g. presses at 0 and 1500 ms exit, at 0 and 2500 ms the toast shows again. The
		// key is consumed either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), R.string.click_again_to_exit, Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				if (HGApplicaiton.isLoginInProgress()){
					serviceIntent = new Intent(this, SocketAliveService.class);
					stopService(serviceIntent);
				}
				AppUtils.exitApp(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showAccountExpiredDialog() {
		// A new dialog is built only when none is showing, so repeated token-invalid events do not
		// stack dialogs.
		if (tokenExpiredDialog == null || !tokenExpiredDialog.isShowing()) {
			tokenExpiredDialog = new CommonDialog(HomeActivity.this);
			tokenExpiredDialog.setContentView(R.layout.common_dialog_view);
			TextView contentTv = (TextView) tokenExpiredDialog.findViewById(R.id.tv_content);
			TextView gotoLogin = (TextView) tokenExpiredDialog.findViewById(R.id.goto_login);
			TextView cancel = (TextView) tokenExpiredDialog.findViewById(R.id.cancel);
			contentTv.setText(getString(R.string.account_has_invaild));
			gotoLogin.setText(getString(R.string.makesure));
			cancel.setText(getString(R.string.cancel));
			gotoLogin.setOnClickListener(new ClearAndLoginClickListener(this));
			cancel.setOnClickListener(new HomeCommentClickListener(this));
			tokenExpiredDialog.show();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getRecommendRoomSuccess(HomeCategoryMsg msg) {
		// A recommend result chains three loads: categories (handed this message), follow data and
		// game zones.
		roomLoader.loadCategory(8, HomeActivity.TAB_COUNT, msg);
		roomLoader.updateFollow(0, HomeActivity.TAB_COUNT, false);
		roomLoader.loadGameZones();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetGameZones(GameZoneMsg msg) {
		// The game-area row of the live tab; a failed load leaves the row as it was.
		if (msg.gameZone != null && liveFragment != null) {
			liveFragment.showGameZones(msg.gameZone.getData());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getHomePageRoomSuccess(HomeCategoryListMsg msg) {
		// A null message or null category list shows the same no-network state as
		// getHomePageRoomFail.
		if (msg != null && msg.categories != null) {
			if (liveFragment != null) {
				liveFragment.showHomeCategories(msg.categories);
			}
		} else {
			if (liveFragment != null) {
				liveFragment.hideLoading();
				liveFragment.hideContent();
				liveFragment.hideEmpty();
				liveFragment.showNoNetwork();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getHomePageRoomFail(MarkerMsgAk msg) {
		if (liveFragment != null) {
			liveFragment.hideLoading();
			liveFragment.hideContent();
			liveFragment.hideEmpty();
			liveFragment.showNoNetwork();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDemandVideo(VideoFlagMsg msg) {
		// A video is shown only when flag is false and both the video and its data are non-null.
		if (msg.video != null && msg.flag == false) {
			if (liveFragment != null) {
				if (msg.video.getData() != null) {
					liveFragment.showVideo(msg.video);
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetBanner(BannerListMsg msg) {
		//直播首页banner
		if (msg.banners != null && msg.banners.size() > 0) {
			if (liveFragment != null) {
				liveFragment.showBanners(msg.banners);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onToFollow(MarkerMsgAz msg) {
		if (msg != null) {
			liveTab.setChecked(true);
			viewPager.setCurrentItem(0, true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCategoryRoom(CategoryReloadMsg msg) {
		// A category reload request refreshes config instead of loading categories directly.
		roomLoader.refreshConfig();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCategoryPage(GameCategoryListMsg msg) {
		if (categoryFragment != null) {
			// A null list switches the category page to its no-network layout.
			if (msg.categories == null) {
				categoryFragment.showNoNetworkLayout();
				categoryFragment.hideLoading();
				categoryFragment.hideContent();
			} else {
				categoryFragment.showCategories(msg.categories);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginOut(MarkerMsgAx msg) {
		if (userFragment != null) {
			userFragment.showLoggedOut();
		}
		// Display no user watch care layout.
		if (myCareFragment != null) {
			myCareFragment.showUnloginView();
		}
		if (socketManager != null) {
			socketManager.disconnect();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void kickUserOff(MarkerMsgBh msg) {
		Toast.makeText(this, R.string.has_been_kicked, Toast.LENGTH_SHORT).show();
		// Clears the global login result and the token before updating views, so the sign and
		// login checks that read them see a logged-out state.
		HGApplicaiton.setLoginTcpResult(null);
		// Clear tokens.
		PropertyValues.loginToken.set("");
		LiveRoomState.getInstance().clearUserInfo();
		if (userFragment != null) {
			userFragment.showLoggedOut();
		}
		// Display no user watch care layout.
		if (myCareFragment != null) {
			myCareFragment.showUnloginView();
		}
		if (socketManager != null) {
			socketManager.disconnect();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHomePageRefresh(MarkerMsgBe msg) {
		// Repeats the same two loads as initManagers.
		roomLoader.loadRecommend(false, 0, HomeActivity.TAB_COUNT); // intent to refresh recommend list.
		roomLoader.loadHome();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTokenInvalid(MarkerMsgAw msg) { // Prompt login dialog.
		showAccountExpiredDialog();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetSignSuccessMsg(MarkerMsgAt msg) {
		hideSignBanner();
	}


	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onNoAutoLogin(MarkerMsgAu msg) {
		// 没有登录过的
		Logger.debug("onNoAutoLogin", "onNoAutoLogin");
		showSignBanner();
	}

	private void showSignBanner() {
		// 签到图标
		if (shouldSignToday(false, PreferenceUtil.getString("datelogin", ""))) {

			if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
				signLayout.setVisibility(View.VISIBLE);
				signIcon.setVisibility(View.VISIBLE);
				signTextUp.setText("你还没有登录哦");
				signTextDown.setText("每日签到免费领取白萝卜哦");
				signTextIntent.setText("去登录");
				signCloseBtn.setSelected(false);
				signTextIntent.setOnClickListener(new LoginClickListener(this));
			}
		}
	}

	private void hideSignBanner() {
		// Hides the banner after a successful sign-in message.
		signLayout.setVisibility(View.GONE);
		signIcon.setVisibility(View.GONE);
	}

	private void checkDailySign() {
		String token = HGApplicaiton.getLoginTcpResult().token;
		// 检查今天是否已经签过到
		if (shouldSignToday(true, PreferenceUtil.getString("datesign", ""))) {
			api.followRequest(
					token,
					new SignCheckCallback(this));
		}
	}

	class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps each tab button to its page index 0 to 3; an unknown id leaves the pager
			// unchanged.
			switch (checkedId) {
			case R.id.rd_btn_live:
				viewPager.setCurrentItem(0, true);
				break;
			case R.id.rd_btn_category:
				viewPager.setCurrentItem(1, true);
				break;
			case R.id.rd_btn_mycare:
				viewPager.setCurrentItem(2, true);
				break;
			case R.id.rd_btn_user:
				viewPager.setCurrentItem(3, true);
				break;
			}
		}
	}


	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			// Reverse mapping of RadioCheckedListener, so a page change checks the matching tab.
			switch (position) {
			case 0:
				liveTab.setChecked(true);
				break;
			case 1:
				categoryTab.setChecked(true);
				break;
			case 2:
				myCareTab.setChecked(true);
				break;
			case 3:
				userTab.setChecked(true);
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
