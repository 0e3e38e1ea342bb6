/*
 * Decides from the sign-in status response whether HomeActivity shows the sign-in prompt.
 */
package com.lanvelor.platform.hgtv.activity;

import android.text.Html;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.SignCheckBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;

class SignCheckCallback implements HttpCallback {
    final HomeActivity activity;

    SignCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        SignCheckBean signBean = (SignCheckBean)bean;
        int state = signBean.getData().getState();
        int days = signBean.getData().getDays();
        int rewardNum = signBean.getData().getReward_num();
        // State 1 shows the prompt, and state 3 hides it with 8 = GONE. Any other state leaves the
        // prompt as it was.
        if(state == 1) {
            this.activity.signLayout.setVisibility(0);
            this.activity.signIcon.setVisibility(0);
            // The day count is highlighted in colour #ff3838 through HTML. For example, 5 days
            // renders the text with "5" coloured.
            this.activity.signTextUp.setText(Html.fromHtml("你已连续签到<font color=\"#ff3838\">" + days + "</font>天"));
            this.activity.signTextDown.setText(Html.fromHtml("今日签到免费获取<font color=\"#ff3838\">" + rewardNum + "</font>白萝卜"));
            this.activity.signTextIntent.setText("去签到");
            // Selecting the close button is what makes SignClickListener save under "datesign"
            // rather than "datelogin".
            this.activity.signCloseBtn.setSelected(true);
            this.activity.signTextIntent.setOnClickListener(new TokenGateClickListener(this));
        } else if(state == 3) {
            this.activity.signLayout.setVisibility(8);
            this.activity.signIcon.setVisibility(8);
        }

    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(this.activity, message);
    }
}
