/*
 * Click listener for the picture dialog of AnchorAuthActivity: it dismisses
 * activity.pictureDialog, then opens either a content picker or the camera, chosen by the clicked
 * view's id.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;

import com.lanvelor.hahalive.R;

/**
 * 认证活动选择图片监听器
 */
class AnchorAuthPickListener implements View.OnClickListener {
    final AnchorAuthActivity activity;

    AnchorAuthPickListener(AnchorAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_photo:
                activity.pictureDialog.dismiss();
                Intent imageIntent = new Intent("android.intent.action.GET_CONTENT");
                imageIntent.setType("image/*");
                activity.startActivityForResult(imageIntent, 2);
                break;
            case R.id.dialog_camera:
                activity.pictureDialog.dismiss();
                activity.launchCamera();
                break;
            // Any other view id does nothing, and the dialog stays open.
            default:
                break;
        }
    }
}
