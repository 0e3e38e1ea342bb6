/*
 * Stores the login result and phone in the private "userInfo" preferences file. saveLoginResult
 * and getLoginResult use the same four keys, with the nickname stored under "account". clear
 * writes back the defaults the getters use, "" for strings and -1 for ints, so a cleared store
 * reads like one never written. Each write calls commit, which saves before returning.
 */
package tutu;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

public class UserInfoStore {

    private Context context;
    private SharedPreferences prefs;

    public UserInfoStore(Context context){
        this.context = context;
        prefs=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * lR must not be null, because its fields are read directly.
     */
    public void saveLoginResult(LoginTcpResult lR){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("token", lR.token);
        editor.putString("account",lR.nickname);
        editor.putInt("res", lR.res);
        editor.putInt("uid", lR.uid);
        editor.commit();
    }

    public void savePhone(String phone){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("userPhone", phone);
        editor.commit();
    }

    public LoginTcpResult getLoginResult(){
        LoginTcpResult loginTcpResult=new LoginTcpResult();
        loginTcpResult.nickname=prefs.getString("account","");
        loginTcpResult.token=prefs.getString("token","");
        loginTcpResult.res=prefs.getInt("res",-1);
        loginTcpResult.uid=prefs.getInt("uid",-1);
        return loginTcpResult;
    }

    public String getPhone(){
        return prefs.getString("userPhone","");
    }

    public String getToken(){
        return prefs.getString("token", "");
    }


    public void clear(){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("token", "");
        editor.putString("account","");
        editor.putInt("res", -1);
        editor.putInt("uid", -1);
        editor.putString("userPhone","");
        editor.commit();

    }
    
    
}
