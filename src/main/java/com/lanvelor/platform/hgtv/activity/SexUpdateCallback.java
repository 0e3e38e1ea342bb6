/*
 * Applies a successful sex update made from UserCenterActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.LiveRoomState;

class SexUpdateCallback implements HttpCallback {
    final UserCenterActivity activity;
    final String sex;

    SexUpdateCallback(UserCenterActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        ToastUtils.show(this.activity.getApplicationContext(), "更新成功");
        // Both branches show lastValue, the label the click listener set before sending the
        // request.
        if("0".equals(this.sex)) {
            this.activity.sexText.setText(this.activity.lastValue);
        } else {
            this.activity.sexText.setText(this.activity.lastValue);
        }

        this.activity.sexDialog.dismiss();
        // The sex code, "0" or "1", goes to LiveRoomState through setNickname, the same setter
        // UserInfoCallback2 uses for the sex value.
        LiveRoomState.getInstance().setNickname(this.sex);
    }

    @Override
    public void onFailed(String message) {
    }
}
