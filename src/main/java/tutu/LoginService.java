package tutu;

import com.lanvelor.platform.hgtv.message.AccountLoginMsg;

/**
 * LoginService - 登录相关的服务接口定义
 * 包括账号登录、令牌登录、保持连接等
 */
public interface LoginService {
    /**
     * 使用账号登录（第一步：获取用于加密密码的密钥）
     *
     * @param loginMsg 登录消息对象，包含账号和密码
     */
    void loginByAccount(AccountLoginMsg loginMsg);

    /**
     * 使用加密后的密码登录（第二步）
     *
     * @param loginMsg 登录消息对象，包含账号和密码
     * @param keyData  第一步返回的密钥，用于加密密码
     */
    void loginEncrypted(AccountLoginMsg loginMsg, byte[] keyData);

    /**
     * 使用令牌登录
     *
     * @param account 用户账号
     * @param token   登录令牌
     */
    void loginByToken(String account, String token);

    /**
     * 保持与服务器的连接
     */
    void keepAlive();

    /**
     * Closes the socket connection held by the implementation.
     */
    void disconnect();

    /**
     * The result arrives through a callback, not as a return value.
     */
    void fetchUserInfo(int id);
}
