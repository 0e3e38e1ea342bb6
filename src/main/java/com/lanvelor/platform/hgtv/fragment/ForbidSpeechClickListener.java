/*
 * Sends a forbid-speech action for one user through CommonAction.sendDetail, using the logged-in
 * operator, the target and the duration chosen earlier. It first checks that a duration was picked
 * and that the operator is logged in.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import tutu.CommonAction;
import tutu.LiveRoomState;
import tutu.Logger;

class ForbidSpeechClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final String userName;
    private final CommonDialog dialog;

    ForbidSpeechClickListener(PlayerChatFragment fragment, int userId, String userName, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String operatorNick = HGApplicaiton.getLoginTcpResult().nickname;
        int operatorUid = HGApplicaiton.getLoginTcpResult().uid;
        String forbidNickName = userName;
        int forbidUid = userId;
        // The duration comes from LiveRoomState's count, which DurationSelectClickListener sets. A
        // value of 0 means no option has been chosen yet.
        int forbidTime = LiveRoomState.getInstance().getCount();

        // The duration check runs before the login check. Both failure paths show a toast and
        // leave the dialog open, so the user can correct the choice and tap again.
        if (forbidTime == 0) {
            ToastUtils.show(fragment.getContext(), "请选择禁言时长");
        } else if (operatorUid == 0) {
            ToastUtils.show(fragment.getContext(), "请重新登录后重试");
        } else {
            Logger.log("ForBidNow", "operatorUid " + operatorUid + "operatorNick" + operatorNick
                    + "forbidUid" + forbidUid + "forbidNickName" + forbidNickName + "forbidTime" + forbidTime);
            CommonAction.sendDetail(operatorUid, operatorNick, forbidUid, forbidNickName, forbidTime, fragment.getContext());
            // The dialog is dismissed only on the success path, after sendDetail has been called.
            dialog.dismiss();
        }
    }
}
