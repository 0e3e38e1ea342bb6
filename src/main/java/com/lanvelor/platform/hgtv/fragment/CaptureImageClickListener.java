/*
 * Starts the system camera through an ACTION_IMAGE_CAPTURE intent launched from the registration
 * fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CaptureImageClickListener implements View.OnClickListener {
    private final RegInfoFragment fragment;

    CaptureImageClickListener(RegInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The result returns to the fragment's onActivityResult with request code 100, so any
        // handler there must test for that value.
        fragment.startActivityForResult(intent, 100);
    }
}
