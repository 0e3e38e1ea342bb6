/*
 * Dismisses the sign-in prompt and saves which day it was dismissed.
 */
package com.lanvelor.platform.hgtv.activity;

import android.text.format.Time;
import android.view.View;

import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

class SignClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SignClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Time time = new Time();
        time.setToNow();
        // monthDay is the day of the month, 1–31, so the same day in another month produces the
        // same value.
        String day = String.valueOf(time.monthDay);
        int uid = HGApplicaiton.getLoginTcpResult().uid;
        if(this.activity.signCloseBtn.isSelected()) {
            // The key gets the day joined with the user id; for example, day 7 and uid 1234 store
            // "71234".
            PreferenceUtil.putString("datesign", day + uid);
        } else {
            PreferenceUtil.putString("datelogin", day);
        }

        this.activity.signLayout.setVisibility(8);
        this.activity.signIcon.setVisibility(8);
    }
}
