/*
 * Runs the avatar upload off the calling thread and then closes the activity's progress dialog.
 */
package com.lanvelor.platform.hgtv.activity;

import android.graphics.Bitmap;

class AvatarUploadThread extends Thread {
    final UserCenterActivity activity;
    final Bitmap bitmap;

    AvatarUploadThread(UserCenterActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            this.activity.uploadHeadBitmap(this.bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after the upload whether it succeeded or threw, so the dialog is never left
        // open.
        this.activity.progressDialog.dismiss();
    }
}
