/*
 * Closes the about screen when its view is clicked by calling popFragment on the SettingActivity
 * that hosts the fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.activity.SettingActivity;

class AboutClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment's host to be a SettingActivity; any other host throws
        // ClassCastException here.
        SettingActivity activity = (SettingActivity) fragment.getContext();
        activity.popFragment();
    }
}
