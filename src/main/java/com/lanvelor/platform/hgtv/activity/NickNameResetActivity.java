/*
 * Edits the user's nickname. onCreate binds the views, routes all three clicks to onClick and
 * fills the input with the "oldname" extra. Saving compares the text with the old name and either
 * closes the screen or shows progressDialog and starts NickNameSaveThread. updateNickname sends
 * the new name with the login token, and NickNameUpdateCallback gets the result.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.HttpCallback;
import tutu.Priority;

/**
 * 重新设置自己的昵称
 */
@Priority(priority = R.layout.activity_nickname_reset)
public class NickNameResetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView,rightText;
    private EditText  nicknameInput; //昵称的输入框
    private ImageView clearButton;//清除输入的按钮
    String newNickname;
    private String oldNickname;
    private HttpApi userService;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userService=HttpApiFactory.create(this);

        backButton =(ImageView) findViewById(R.id.common_back);
        titleView =(TextView) findViewById(com.evvalio.main.R.id.common_title);
        rightText= (TextView) findViewById(R.id.common_right);

        nicknameInput =(EditText) findViewById(R.id.input_nickname);
        clearButton =(ImageView) findViewById(R.id.clear_nickname_input);

        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Created once here and reused; onClick sets its message before each show.
        progressDialog =new ProgressDialog(this);

        //获得老的昵称
        oldNickname=getIntent().getStringExtra("oldname");
        nicknameInput.setText(oldNickname);
        nicknameInput.setSelection(nicknameInput.length());//光标移到末尾
    }
    @Override
    public void onClick(View view) {
        // One listener serves three views, told apart by id.
        switch (view.getId()){
            case R.id.clear_nickname_input:
                nicknameInput.setText("");
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                newNickname = String.valueOf(nicknameInput.getText());//得到最新的昵称
                //首先判断最新的昵称是否和旧的昵称相同
                if(newNickname.equals(oldNickname)){
                    finish();
                }else{
                    //修改个人资料的接口
                    progressDialog.setMessage("提交中...");
                    progressDialog.show();
                    // The save runs on NickNameSaveThread, which holds this activity, rather than
                    // inside the click.
                    new NickNameSaveThread(this).start();
                }
                break;
        }
    }

    /*
     *修改数据
     */
   final void updateNickname(String newNickname){
       // Only the name is given; the Bitmap and String arguments are null, and the casts on null
       // pick which submitRequest overload is called.
       userService.submitRequest(HGApplicaiton.getLoginTcpResult().token,newNickname, (Bitmap) null,(String)null,(HttpCallback) new NickNameUpdateCallback(this,newNickname));
    }

}
