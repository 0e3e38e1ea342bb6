/*
 * Click listener that dismisses HomeActivity's tokenExpiredDialog and does nothing else, so that
 * dialog must exist before a click arrives.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class HomeCommentClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeCommentClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.tokenExpiredDialog.dismiss();
    }
}
