/*
 * Keeps the app's login state in step with the network and shares it through static fields. When
 * the network comes up, it either asks the load balancer for a server session (no server address
 * cached yet) or logs in again from stored credentials; when the network goes down, it
 * disconnects. The login runs over EventBus: loginFromLocalCache posts AccountLoginHolder,
 * autoLogin sends it to the login service, and the LoginSuccessHolder reply is handled by
 * autoLoginSuccess. autoLoginSuccess stores the result, sets PropertyValues.loginToken and starts
 * SocketAliveService. Other classes read the server address, login result and server config
 * through the static getters.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvelor.appbiz.application.BaseApplication;
import com.lanvelor.biz.module.upgrade.event.UpgradeEvent;
import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.ioc.property.AdaProperty;
import com.lanvelor.ioc.property.PropertyBinding;
import com.lanvelor.platform.hgtv.localservice.SocketAliveService;
import com.lanvelor.platform.hgtv.message.AccountLoginHolder;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAw;
import com.lanvelor.platform.hgtv.message.LoginSuccessHolder;
import com.lanvelor.platform.hgtv.message.MarkerMsgAe;
import com.lanvelor.platform.hgtv.message.MarkerMsgAu;
import com.lanvelor.platform.hgtv.message.MarkerMsgAm;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;
import com.lanvelor.platform.hgtv.tcp.result.TcpResult;
import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;
import com.lanvelor.platform.hgtv.upgrade.UpgradeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.AppInitializer;
import tutu.AutoSubscribe;
import tutu.Logger;
import tutu.LoginService;
import tutu.LoginServiceImpl;
import tutu.ServerController;
import tutu.SessionManager;
import tutu.UserInfoStore;
import tutu.PropertyEvent;

public class HGApplicaiton extends BaseApplication {

    /**
     * Requests a server session. It is used when no server address is cached yet and when the main
     * socket drops.
     */
    private SessionManager loadBalancer;
    private LoginService connectionManager;

    /**
     * Null until setUserInfo is called from outside; hasUserInfo tests exactly this to pick
     * between a session request and a cached login.
     */
    private static ServerAddress userInfo;
    private static LoginTcpResult cachedLoginResult;
    private static TcpResult serverConfig;

    /**
     * With invokeOnBind set, this runs once with the current value when bound and again on each
     * change. Setting isLoginPending first stops onMainSocketDisconnected from starting a second
     * session request while this login is still under way.
     */
    @PropertyBinding(invokeOnBind = true, property = AdaProperty.NetWorkAvailable)
    public void onNetworkChanged(PropertyEvent<Boolean> isOnline) {
        if (isOnline.getValue()) {
            Logger.log(TAG,TAG);
            isLoginPending = true;
            if (!hasUserInfo()) {
                Logger.log(TAG,"load balancing");
                loadBalancer.getUserSession(getApplicationContext());
            } else {
                //login again when network connected.
                Logger.log(TAG,"auto login");
                loginFromLocalCache();
            }
        } else {
            // Offline: only the connection is dropped, while the cached login result and token
            // stay, so the next online event can log in again from the cache.
            connectionManager.disconnect();
        }
    }

    @AutoSubscribe(background = true)
    public void onUpgradeRequired(UpgradeEvent event) {
        Intent intent = new Intent(this, UpgradeActivity.class);
        // The flag is needed because an Application context is not an Activity and cannot start
        // one into an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Set from outside through setLoginInProgress; while it is true, the login handlers do not
     * start SocketAliveService again.
     */
    private static boolean loginInProgress = false;

    /**
     * Before the server confirms, this builds a login result from the stored token and the stored
     * profile fields and publishes it, so getLoginTcpResult and loginToken hold the cached user at
     * once. It then posts AccountLoginHolder, which autoLogin handles on the main thread.
     */
    private void loginFromLocalCache() {
        Logger.log(TAG,"check local cache to login");
        UserInfoStore userInfoStore = new UserInfoStore(getApplicationContext());
        // Both the token and the phone must be non-empty; otherwise there are no usable
        // credentials and the else branch ends the pending login.
        if (!userInfoStore.getToken().equals("") && !userInfoStore.getPhone().equals("")) {
            LoginTcpResult loginTcpResult = new LoginTcpResult();
            loginTcpResult.token = userInfoStore.getToken();
            loginTcpResult.nickname = userInfoStore.getLoginResult().nickname;
            loginTcpResult.picHeader = userInfoStore.getLoginResult().picHeader;
            loginTcpResult.res = userInfoStore.getLoginResult().res;
            loginTcpResult.uid = userInfoStore.getLoginResult().uid;
            setLoginTcpResult(loginTcpResult);
            PropertyValues.loginToken.set(loginTcpResult.token);
            // The phone goes in as the account and the token as the password; autoLogin passes
            // both to loginByToken.
            EventBus.getDefault().post(new AccountLoginHolder(new AccountLoginMsg(userInfoStore.getPhone(), userInfoStore.getToken())));
        } else {
            if (!isLoginInProgress()) {
                startService(new Intent(getApplicationContext(), SocketAliveService.class));
            }
            // Posted sticky, so subscribers that register later still receive the not-logged-in
            // signal.
            EventBus.getDefault().postSticky(new MarkerMsgAu());
            isLoginPending = false;
        }
    }

    /**
     * True from a network-up event until a login outcome is handled (cache miss or
     * autoLoginSuccess), and blocks socket-loss reconnects during that window.
     */
    private boolean isLoginPending = false;

    /**
     * Receiving MarkerMsgAm re-runs the cached-credential login path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServerInfo(MarkerMsgAm empty) {
        loginFromLocalCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AccountLoginHolder accountLoginHolder) {
        Logger.log(TAG,"excute auto login");
        connectionManager.loginByToken(accountLoginHolder.accountLogin.account, accountLoginHolder.accountLogin.password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginSuccess(LoginSuccessHolder loginSuccessHolder) {
        // A null loginSuccess is treated as a failed login.
        if (loginSuccessHolder.loginSuccess != null) {
            Logger.log(TAG,"auto login success");
            // When the server replies with an empty token, the stored token is kept and merged
            // with the server's profile fields. The merged result is saved back to the store so a
            // later cache login sees the new profile.
            if (loginSuccessHolder.loginSuccess.loginTcpResult.token.equals("")) {
                UserInfoStore userInfoStore = new UserInfoStore(getApplicationContext());
                LoginTcpResult loginTcpResult = new LoginTcpResult();
                loginTcpResult.token = userInfoStore.getToken();
                loginTcpResult.nickname = loginSuccessHolder.loginSuccess.loginTcpResult.nickname;
                loginTcpResult.picHeader = loginSuccessHolder.loginSuccess.loginTcpResult.picHeader;
                loginTcpResult.res = loginSuccessHolder.loginSuccess.loginTcpResult.res;
                loginTcpResult.uid = loginSuccessHolder.loginSuccess.loginTcpResult.uid;
                userInfoStore.saveLoginResult(loginTcpResult);
                setLoginTcpResult(loginTcpResult);
                PropertyValues.loginToken.set(loginTcpResult.token);
            } else {
                setLoginTcpResult(loginSuccessHolder.loginSuccess.loginTcpResult);
                PropertyValues.loginToken.set(loginSuccessHolder.loginSuccess.loginTcpResult.token);
            }
        } else {
            Logger.log(TAG,"auto login fail");
            // Failure clears the in-memory result, the token property and the persisted store, so
            // the next cache login takes the no-credentials branch; MarkerMsgAw then announces the
            // logout.
            setLoginTcpResult((LoginTcpResult) null);
            PropertyValues.loginToken.set("");
            UserInfoStore userInfoStore = new UserInfoStore(getApplicationContext());
            userInfoStore.clear();
            EventBus.getDefault().post(new MarkerMsgAw());
        }
        // Both outcomes start the keep-alive service unless another login is in progress, then
        // clear the pending flag.
        if (!isLoginInProgress()) {
            startService(new Intent(getApplicationContext(), SocketAliveService.class));
        }
        isLoginPending = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSocketDisconnected(MarkerMsgAe msg) {
        Logger.log(TAG,"main socket disconnect,reconnect again " + isLoginPending);
        // While a login is pending, the drop is ignored. Otherwise the old connection is closed
        // first and a fresh session is requested.
        if (!isLoginPending) {
            connectionManager.disconnect();
            loadBalancer.getUserSession(getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
        Fresco.initialize(this);
        AppInitializer.init(this, HGApplicaiton.class.getName());
    }

    private void initComponents() {
        // Registration comes before the collaborators are created, so the EventBus handlers above
        // can be called from here on.
        EventBus.getDefault().register(this);
        loadBalancer = new ServerController();
        connectionManager = new LoginServiceImpl(this);
    }

    public static boolean hasUserInfo() {
        return userInfo != null;
    }

    public static void setUserInfo(final ServerAddress info) {
        HGApplicaiton.userInfo = info;
    }

    public static ServerAddress getUserInfo() {
        return userInfo;
    }

    public static void setLoginTcpResult(final LoginTcpResult loginTcpResult) {
        HGApplicaiton.cachedLoginResult = loginTcpResult;
    }

    public static LoginTcpResult getLoginTcpResult() {
        // A fresh login result is created lazily with uid 0 and empty strings, so callers can
        // compare token with "" without a null check. After setLoginTcpResult(null), the next call
        // returns a new empty one.
        if(cachedLoginResult==null){
            cachedLoginResult = new LoginTcpResult();
            cachedLoginResult.uid = 0;
            cachedLoginResult.token = "";
            cachedLoginResult.res = 0;
            cachedLoginResult.nickname = "";
            cachedLoginResult.picHeader = "";
        }

        return cachedLoginResult;
    }

    public static void setServerConfig(final TcpResult _serverConfig) {
        HGApplicaiton.serverConfig = _serverConfig;
    }

    public static TcpResult getServerConfig() {
        // The default has an empty host and a one-element port array holding 0.
        if(serverConfig==null){
            serverConfig = new TcpResult();
            serverConfig.host = "";
            serverConfig.ports = new short[1];
        }

        return serverConfig;
    }

    public static void setLoginInProgress(boolean loginInProgress) {
        HGApplicaiton.loginInProgress = loginInProgress;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    private static String TAG = "HGApplication";
}
