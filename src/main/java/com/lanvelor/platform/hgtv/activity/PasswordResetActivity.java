/*
 * Changes the signed-in user's password. onCreate registers for EventBus, builds the helpers and
 * binds the views, adding clear icons and show/hide toggles to the three inputs. Pressing reset
 * checks the inputs in order, then sends MD5 hashes of the old and new passwords with the login
 * token through liveApi and shows progressDialog. The outcome arrives as a BoolMsgJ on the main
 * thread, where onChangePassword closes the dialog and, on success, the screen.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.BoolMsgJ;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.Priority;
import tutu.UserInfoStore;

@Priority(priority = R.layout.activity_psw_reset)
public class PasswordResetActivity extends BaseActivity implements View.OnClickListener {

    //定义控件
    private Button resetButton;//重置密码按钮
    private EditText oldPasswordInput, newPasswordInput,confirmPasswordInput;
    private ImageView oldPasswordToggle,newPasswordToggle,confirmPasswordToggle;
    private ImageButton backButton;
    private TextView titleView, rightText;//标题、右上角文本
    //进度旋转控件
    private ProgressDialog progressDialog;
    //需要的工具类
    private UserInfoStore passwordPresenter;
    /**
     * The reply to liveApi's request reaches onChangePassword through EventBus, not as a return
     * value.
     */
    private ApiService liveApi;//服务器服务
    /**
     * Set to the MD5 of the new password just before each request is sent.
     */
    private String  encryptedPassword;
    //View 初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can be sent and unregistered in onDestroy. Without it, the
        // BoolMsgJ reply would never reach onChangePassword.
        EventBus.getDefault().register(this);
        //初始化Helper
        initHelpers();
        //初始化视图
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        //4.初始化Layout中的控件
        resetButton = (Button) findViewById(R.id.btn_reset_psw_at);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_input_new_psw_again_at);
        newPasswordInput = (EditText) findViewById(R.id.edit_input_new_psw_at);
        oldPasswordInput=(EditText)findViewById(R.id.edit_old_psw_at);

        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        rightText = (TextView) findViewById(R.id.tv_toolbar_customer);
        backButton = (ImageButton) findViewById(R.id.img_btn_toolbar_back);

        //标题设置文本
        titleView.setText("修改密码");
        rightText.setText("");

        //显示等待视图
        progressDialog=new ProgressDialog(this);

        //添加事件
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        //为输入框添加删除按钮
        InputUtils.bindClearIcon(this,oldPasswordInput,getResources().getDrawable(R.drawable.selector_edittext_delete));
        InputUtils.bindClearIcon(this,newPasswordInput,getResources().getDrawable(R.drawable.selector_edittext_delete));
        InputUtils.bindClearIcon(this,confirmPasswordInput,getResources().getDrawable(R.drawable.selector_edittext_delete));

        //显示或者隐藏密码
        oldPasswordToggle=(ImageView) findViewById(R.id.img_password_show);
        newPasswordToggle=(ImageView) findViewById(R.id.img_password_show_new);
        confirmPasswordToggle=(ImageView) findViewById(R.id.img_password_show_new_again);
        // Each toggle gets its own PasswordVisibilityListener holding the matching input, so the
        // three fields switch independently.
        bindPasswordToggle(oldPasswordToggle,oldPasswordInput);
        bindPasswordToggle(newPasswordToggle,newPasswordInput);
        bindPasswordToggle(confirmPasswordToggle,confirmPasswordInput);
    }
    private void initHelpers() {
        //5.初始化工具类
        passwordPresenter = new UserInfoStore(this);
        liveApi=new ApiServiceImpl(getApplicationContext()); //初始化服务器

    }
    /**
     * 绑定PasswordToggle
     */
    private void bindPasswordToggle(ImageView imageView, EditText editText) {
        imageView.setOnClickListener(new PasswordVisibilityListener(this,editText,imageView));
    }


    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_toolbar_back:
                finish();
                break;
            case R.id.btn_reset_psw_at:
                // The checks run in order, and each failure only shows a toast: any empty field
                // first, then new and confirm not matching, then the length rule. The request goes
                // out only when all checks pass.
                if (!TextUtils.isEmpty(oldPasswordInput.getText().toString())&&!TextUtils.isEmpty(newPasswordInput.getText().toString()) && !TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                    if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                        Toast.makeText(this, getResources().getString(R.string.password_different), Toast.LENGTH_SHORT).show();
                    }else if(!InputUtils.matches(newPasswordInput.getText().toString(),"^.{6,20}$")){
                        Toast.makeText(this,getResources().getString(R.string.wrong_format),Toast.LENGTH_SHORT).show();
                    }else{
                        // With an empty token, nothing is sent and no message is shown.
                        if(!HGApplicaiton.getLoginTcpResult().token.equals("")){
                            encryptedPassword= CryptoUtils.md5(newPasswordInput.getText().toString());
                            //调用密码修改的接口
                            liveApi.checkPhoneRegistered(HGApplicaiton.getLoginTcpResult().token, CryptoUtils.md5(oldPasswordInput.getText().toString()), CryptoUtils.md5(newPasswordInput.getText().toString()));
                            progressDialog.setMessage("提交中...");
                            progressDialog.show();
                        }
                    }
                }else {
                    Toast.makeText(this, getResources().getString(R.string.input_right_number), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //修改密码返回的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePassword(BoolMsgJ msg) {
        // Both branches close the dialog. Only success shows reset_success and finishes; a failure
        // keeps the screen open so the user can try again.
        if (msg.flag) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            //密码修改成功
            Toast.makeText(PasswordResetActivity.this, getResources().getString(R.string.reset_success), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(PasswordResetActivity.this, getResources().getString(R.string.reset_fail), Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
