/*
 * Handles the step-three action button by authState. States 2 and 3 either open a download page in
 * a browser or launch an installed app. State 4 sends the hosting AnchorAuthActivity back to step
 * one, and any other state does nothing.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;

class AuthStep3ActionClickListener implements View.OnClickListener {
    final AuthStep3Fragment fragment;

    AuthStep3ActionClickListener(AuthStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.authState == 2 || fragment.authState == 3) {
            // An empty helperInstallState leads to the download page; otherwise the value is used
            // as the package name to launch.
            if (fragment.helperInstallState.equals("")) {
                Uri uri = Uri.parse("http://app.example/download/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            } else {
                // getLaunchIntentForPackage returns null when that package has no launchable
                // activity.
                Intent intent = fragment.getContext().getPackageManager().getLaunchIntentForPackage(fragment.helperInstallState);
                fragment.startActivity(intent);
            }
        } else if (fragment.authState == 4) {
            ((AnchorAuthActivity) fragment.getContext()).showStep1();
        }
    }
}
