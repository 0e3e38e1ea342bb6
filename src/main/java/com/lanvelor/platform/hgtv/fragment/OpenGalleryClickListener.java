/*
 * Click listener for RegInfoFragment that opens any app able to return an image. The result comes
 * back to that fragment under request code 101.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gallery to pick an image. The result comes back to the fragment, like the camera's.
 */
class OpenGalleryClickListener implements View.OnClickListener {
    private final RegInfoFragment fragment;

    OpenGalleryClickListener(RegInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 101);
    }
}
