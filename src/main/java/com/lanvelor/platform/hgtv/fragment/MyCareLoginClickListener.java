/*
 * Opens the login screen from MyCareFragment. It starts the screen through the host activity with
 * REQUEST_LOGIN, so the result goes to the activity's onActivityResult and not to this fragment's.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

class MyCareLoginClickListener implements View.OnClickListener {
    final MyCareFragment fragment;

    MyCareLoginClickListener(MyCareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent loginIntent = new Intent(fragment.getContext(), LoginControllerActivity.class);
        fragment.getActivity().startActivityForResult(loginIntent, HomeActivity.REQUEST_LOGIN/* requestCode*/);
    }
}
