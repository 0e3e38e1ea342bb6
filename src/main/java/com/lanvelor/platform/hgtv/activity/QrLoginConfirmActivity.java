/*
 * Confirmation screen shown after a login QR code is scanned. It displays the current user's
 * avatar and nickname from LiveRoomState. On confirm it sends the scan result and token from the
 * intent through the HTTP API. onCreate sets no content view here; the layout id appears in the
 * Priority annotation.
 */
package com.lanvelor.platform.hgtv.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.LiveRoomState;
import tutu.Priority;

/**
 * 扫码登录结果页面
 */
@Priority(priority = R.layout.activity_qrlogin_confirm)
public class QrLoginConfirmActivity extends BaseActivity {


    // 返回按钮
    private ImageView backButton;
    // 取消按钮
    private TextView cancelButton;
    // 登录按钮
    private TextView confirmButton;
    // 昵称
    private TextView nickNameText;
    // 头像
    private DraweeImageView qrAvatar;

    // 用户中心服务
    private HttpApi loginService;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is created before setupViews, because the confirm listener leads to
        // confirmLogin, which uses it.
        loginService = HttpApiFactory.create(this);
        setupViews();
    }

    private void setupViews() {

        titleText = (TextView) findViewById(R.id.qrlogin_title);
        confirmButton = (TextView) findViewById(R.id.qrlogin_btn);
        backButton = (ImageView) findViewById(R.id.qrlogin_back);
        cancelButton = (TextView) findViewById(R.id.qrlogin_cancel);
        qrAvatar = (DraweeImageView) findViewById(R.id.img_qrcode_login);
        nickNameText = (TextView) findViewById(R.id.qrlogin_nick);
        // 绑定当前用户信息
        qrAvatar.setImageURI(Uri.parse(LiveRoomState.getInstance().getAvatar()));
        nickNameText.setText(LiveRoomState.getInstance().getUserName());
        // 获取扫描结果
        final String result = getIntent().getStringExtra("result");
        // Both extras are read once and captured by the confirm listener. Either is null if the
        // launching intent did not supply it.
        final String token = getIntent().getStringExtra("token");
        titleText.setText("扫码结果");
        // 绑定登录按钮事件
        confirmButton.setOnClickListener(new QrLoginConfirmClickListener(this, result, token));
        // Back and cancel get separate listener classes, each holding this activity.
        backButton.setOnClickListener(new QrLoginCancelListener(this));
        cancelButton.setOnClickListener(new QrLoginCloseListener(this));
    }

    /**
     * 确认扫码登录
     */
    final void confirmLogin(String result, String token) {
        // The network is checked first. When offline, only a toast is shown and no request is
        // sent. Otherwise QrLoginCallback receives the response with a reference to this activity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loginService.joinRequest(result, token, new QrLoginCallback(this));
        } else {
            ToastUtils.show(this, "当前网络不可用，请检查后重试");
        }
    }


}
