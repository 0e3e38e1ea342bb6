/*
 * Confirm listener for deleting a video in MyLiveActivity: it closes the dialog, records the
 * position, sends modifyInfo with the login token and that video's id, and shows a progress
 * dialog.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.message.VideoItemMsg;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class VideoItemClickListener implements View.OnClickListener {
    final MyLiveActivity activity;
    final CommonDialog dialog;
    final VideoItemMsg message;

    VideoItemClickListener(MyLiveActivity activity, CommonDialog dialog, VideoItemMsg message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // 点击确定之后
        activity.deletePosition = message.flag;
        // The id is wrapped in brackets as a one-element list, so id 42 is sent as [42].
        activity.liveApi.modifyInfo(HGApplicaiton.getLoginTcpResult().token, "[" + ((VideoListBean.VideoListItem) activity.videoListAdapter.getVideos().get(activity.deletePosition)).getVideo_id() + "]");
        // The progress dialog is created on first use and then shown on every confirm.
        if (activity.progressDialog == null) {
            activity.initProgressDialog();
        }
        activity.progressDialog.show();

    }
}
