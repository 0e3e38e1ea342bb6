/*
 * Handles the user info response for UPresentView. On success, the hahadou count from the UserBean
 * is stored as the score in LiveRoomState and shown in the bean count text. A failure is only
 * logged.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;

import tutu.HttpCallback;
import tutu.LiveRoomState;
import tutu.Logger;

class UserInfoCallback implements HttpCallback {
    final UPresentView view;

    UserInfoCallback(UPresentView view) {
        this.view = view;
    }

    @Override
    public void onSucceed(BaseBean o) {
        Logger.log("UPresentView","get user info success");
        // The response must be a non-null UserBean, because the cast and the getData call depend
        // on it.
        int score = ((UserBean) o).getData().getHahadou();
        LiveRoomState.getInstance().setScore(score);
        this.view.beanCountView.getView().setText(String.valueOf(score));
    }

    @Override
    public void onFailed(String msg) {
        Logger.log("UPresentView","get user info failure");
    }
}
