/*
 * Sends user feedback with the login token through ApiService.submitOrder and shows a loading
 * dialog while it waits. When a BoolMsgV result arrives it shows a success or failure toast, and
 * after success it runs FeedBackFinishRunnable 800 ms later.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.BoolMsgV;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.Priority;

@Priority(priority = R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity  {

    // region 字段

    private Dialog loadingDialog;
    /**
     * Built when the activity is constructed on the main thread, so delayed runnables posted to it
     * run there.
     */
    private Handler handler=new Handler();
    private ApiService feedBackPresenter;
    // endregion

    // region REST请求

    public void submitFeedback(String detailed, String contact) {
        // An empty token stops here with a login toast; nothing is sent and no dialog is shown.
        if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
        }else{
            feedBackPresenter.submitOrder(HGApplicaiton.getLoginTcpResult().token,detailed,contact);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so results arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        feedBackPresenter = new ApiServiceImpl(getApplicationContext());
        loadingDialog= InputUtils.createLoadingDialog(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedBack(BoolMsgV message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (message.flag) {
            Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
            // FeedBackFinishRunnable runs 800 ms after the success toast; on failure nothing is
            // scheduled and the screen stays.
            handler.postDelayed(new FeedBackFinishRunnable(this), 800);

        } else {
            Toast.makeText(this, R.string.feedback_failure, Toast.LENGTH_SHORT).show();

        }
    }
}
