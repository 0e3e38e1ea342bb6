/*
 * Drives login over the socket client obtained from AccountService. Account login takes two
 * requests: loginByAccount asks fetchUserRecord for key bytes, and EncryptKeyCallback feeds them
 * to loginEncrypted. loginEncrypted RSA-encrypts the UTF-8 password and sends it with
 * AccountLoginCallback. Token login sends one request. The callbacks share context and write
 * loginResult on success.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;
import com.lanvelor.platform.hgtv.utils.EncodeUtils;

import java.io.UnsupportedEncodingException;

/**
 * LoginServiceImpl - 登录服务实现类
 * 实现了LoginService接口，处理登录相关的网络操作
 */
public class LoginServiceImpl implements LoginService {

    protected static final String TAG = "ImplBaseServiceCtl";
    private AccountService socketClient;
    Context context;
    /**
     * Null until a login callback succeeds. AccountLoginCallback and TokenLoginCallback each
     * overwrite it.
     */
    LoginTcpResult loginResult = null;

    public LoginServiceImpl(Context context) {
        this.context = context;
        this.socketClient = AccountService.getInstance(context);
    }

    @Override
    public void loginEncrypted(AccountLoginMsg msg, byte[] keyData) {
        try {
            byte[] bytes2 = msg.password.getBytes("utf-8");
            String key = EncodeUtils.rsaEncrypt(keyData, bytes2);
            if (key == null) {
                Logger.error(TAG, "encrypt error null");
            }

            socketClient.loginByAccount(msg.account, key, new AccountLoginCallback(this, msg));

        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, e.toString());
            // On an encoding failure nothing is sent and no callback runs, so no LoginSuccessMsg
            // is posted for this attempt.
            return;
        }
    }

    @Override
    public void loginByToken(String account, String token) {
        long currentTime = System.currentTimeMillis() / 1000;
        // The current time in seconds is put in front of the token before Blowfish encryption; for
        // example, 1000 and "abc" give "1000abc".
        String s3 = currentTime + token;
        String encryptedToken = EncodeUtils.blowFishEncrypt(s3);
        socketClient.loginByToken(account, encryptedToken, new TokenLoginCallback(this, account));
    }

    @Override
    public void loginByAccount(AccountLoginMsg msg) {
        socketClient.fetchUserRecord(msg.account, 1, new EncryptKeyCallback(this, msg));
    }


    @Override
    public void disconnect() {
        socketClient.stop();
    }

    @Override
    public void keepAlive() {
        socketClient.loginWithDevice(new KeepAliveCallback(this));
    }

    @Override
    public void fetchUserInfo(int id) {
        socketClient.fetchUserInfo(id, new UserInfoCallback(this));
    }
}
