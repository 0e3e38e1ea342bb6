/*
 * Handles the two buttons of UserCenterActivity's photo dialog. The camera button goes to
 * takePhoto, and the photo button opens the system picker for any image type. Any other view id is
 * ignored.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;

import com.lanvelor.hahalive.R;

class AvatarPickClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    AvatarPickClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.dialog_camera:
                this.activity.photoDialog.dismiss();
                this.activity.takePhoto();
                break;
            case R.id.dialog_photo:
                this.activity.photoDialog.dismiss();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // The picked image comes back through the activity's onActivityResult with request
                // code 2, so the activity must match that value there.
                this.activity.startActivityForResult(intent, 2);
                break;
            default:
                break;
        }

    }
}
