/*
 * Runs the login, registration and password-reset flow in one fragment container, starting with
 * LoginFragment. Fragment swaps and requests all travel as EventBus messages: FragmentTab messages
 * push or pop fragments, request messages are forwarded to the login, session or API services, and
 * result messages drive the progress dialog, countdowns, dialogs and closing. On login success the
 * result is saved and set globally; then, when started with a roomId, the activity posts a
 * LoginSuccessHolder and finishes, otherwise it returns RESULT_LOGIN_OK to its caller after a
 * short delay.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.biz.module.login.LoginModule;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.LoginFragment;
import com.lanvelor.platform.hgtv.fragment.PswForgetFragment;
import com.lanvelor.platform.hgtv.fragment.PswResetFragment;
import com.lanvelor.platform.hgtv.fragment.RegPhoneFragment;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.StringPairMsgQ;
import com.lanvelor.platform.hgtv.message.FlagIntMsg;
import com.lanvelor.platform.hgtv.message.FragmentTab;
import com.lanvelor.platform.hgtv.message.LoginSuccessHolder;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;
import com.lanvelor.platform.hgtv.message.NameCountMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAq;
import com.lanvelor.platform.hgtv.message.MarkerMsgAl;
import com.lanvelor.platform.hgtv.message.ResetPasswordMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAp;
import com.lanvelor.platform.hgtv.message.MarkerMsgBj;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;
import com.lanvelor.platform.hgtv.message.StringPairMsgP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.LoginService;
import tutu.LoginServiceImpl;
import tutu.Priority;
import tutu.ServerController;
import tutu.SessionManager;
import tutu.UserInfoStore;

/**
 * 登录界面
 */

@Priority(priority = R.layout.activity_login_controller)
public class LoginControllerActivity extends BaseActivity {

	private LoginFragment loginFragment;

	private LoginService loginManager;
	private SessionManager registerManager;
	private ApiService verifyManager;
	private String fragmentTag = "loginCtroll";
	private ProgressDialog progressDialog = null;
	private static Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginFragment = new LoginFragment();
		progressDialog = new ProgressDialog(LoginControllerActivity.this);
		progressDialog.setMessage("登录中");
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.frame_container_login, loginFragment);
		// commitAllowingStateLoss does not throw if the activity state was already saved.
		transaction.commitAllowingStateLoss();
		EventBus.getDefault().register(this);
		loginManager = new LoginServiceImpl(getApplicationContext());
		registerManager = new ServerController();
		verifyManager = new ApiServiceImpl(getApplicationContext());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFragmentChange(FragmentTab fragmentTab) {
		// TAB_MAIN replaces the fragment and adds to the back stack so a later TAB_SUB can pop it;
		// TAB_SUB with an empty back stack finishes the activity.
		if (fragmentTab.getIndex() == FragmentTab.TAB_MAIN) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frame_container_login,
					fragmentTab.getFragment());
			transaction.addToBackStack((String) null);
			transaction.commitAllowingStateLoss();
		} else if (fragmentTab.getIndex() == FragmentTab.TAB_SUB) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserLogin(AccountLoginMsg accountLoginMsg) {
		// Without user info the login is not sent; the server controller is started instead, and
		// onGetReqServer re-triggers the login from the fragment when MarkerMsgAl arrives.
		if (HGApplicaiton.hasUserInfo()) {
			loginManager.loginByAccount(accountLoginMsg);
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else {
			Toast.makeText(this, R.string.connecting_now, Toast.LENGTH_SHORT)
					.show();
			registerManager.start(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetReqServer(MarkerMsgAl reqServerMsg) {
		if (loginFragment != null) {
			loginFragment.triggerLogin();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserRegister(TripleStringMsg registerMsg) {
		// Same guard as login, but a missing session is requested with getUserSession rather than
		// start.
		if (HGApplicaiton.hasUserInfo()) {
			verifyManager.register(registerMsg);
		} else {
			Toast.makeText(this, R.string.connecting_now, Toast.LENGTH_SHORT)
					.show();
			registerManager.getUserSession(getApplicationContext());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRegisterError(MarkerMsgAq registerErrorMsg) {
		showRegisterErrorDialog();
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onUserGetRegCode(NameCountMsg phoneNoMsg) {
		verifyManager.sendGift(phoneNoMsg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetPhoneCodeResult(FlagIntMsg result) {
		// Index 1 starts the countdown on RegPhoneFragment, index 2 on PswForgetFragment; only the
		// first matching fragment is used, and a disabled result does nothing.
		if (result.enabled) {
			if (result.index == 1) {
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment instanceof RegPhoneFragment) {
						((RegPhoneFragment) fragment).startCountDown();
						Toast.makeText(this, R.string.the_phone_number_vaild,
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
			} else if (result.index == 2) {
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment instanceof PswForgetFragment) {
						((PswForgetFragment) fragment).startCountdown();
						Toast.makeText(this, R.string.register_code_has_send,
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserLoginSuccess(LoginSuccessMsg loginResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			if (loginResult.loginTcpResult == null) {
			}
		}
		// A null login result only closes the progress dialog; nothing is saved and the activity
		// stays open.
		if (loginResult.loginTcpResult != null) {
			// 更新全局用户信息
			UserInfoStore userInfoStore = new UserInfoStore(
					getApplicationContext());
			userInfoStore.saveLoginResult(loginResult.loginTcpResult);
			userInfoStore.savePhone(loginResult.accountLoginMsg.account);

			Intent intent = new Intent();
			intent.putExtra("account", loginResult.accountLoginMsg.account);
			// 更新全局登录信息
			HGApplicaiton.setLoginTcpResult(loginResult.loginTcpResult);

			// The roomId extra decides how the login is returned: by EventBus message, or by
			// activity result to HomeActivity.
			String roomId = getIntent().getStringExtra("roomId");

			if (roomId != null){
				EventBus.getDefault().post(
						new LoginSuccessHolder(loginResult));
				finish();
			} else {

				setResult(HomeActivity.RESULT_LOGIN_OK, intent);
				// The result is set at once, while LoginFinishRunnable runs 500 ms later on the
				// static handler.
				handler.postDelayed(new LoginFinishRunnable(this), 500);
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSocketConnectError(MarkerMsgBj socketConnectErrorMsg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.login_time_out),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfirmVerifyCode(StringPairMsgQ verifyMsg) {
		verifyManager.verifyCode(verifyMsg.first, verifyMsg.second);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfirmVerifyCodeSuccess(StringPairMsgP registerMsg) {
		// The verified pair builds the reset fragment, which onFragmentChange swaps in when the
		// index matches its tab value.
		EventBus.getDefault().post(new FragmentTab(1,
				PswResetFragment.newInstance(registerMsg.first,
						registerMsg.second)));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResetPassword(ResetPasswordMsg resetMsg) {
		verifyManager.resetPassword(resetMsg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResetPasswordSuccess(
			MarkerMsgAp resetPasswordSuccessMsg) {
		UserInfoStore userInfoStore = new UserInfoStore(this);
		userInfoStore.clear();
		// popBackStack only queues the pop, so the count stays the same throughout the loop: with
		// two entries two pops are queued, and the finish branch is not reached while the count is
		// above 0.
		for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so LoginModule can handle results of activities it started from this screen.
		LoginModule.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showRegisterErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				LoginControllerActivity.this, R.style.MyAlertDialogStyle);
		builder.setTitle("注册");
		builder.setMessage(getResources().getString(R.string.number_is_used));
		// The cancel button has no listener and only dismisses; the login button is handled by
		// LoginLogoutDialogListener.
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("登录", new LoginLogoutDialogListener(this));
		builder.show();
		return;
	}

}
