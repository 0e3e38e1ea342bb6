/*
 * Opens the registration fragment's picture dialog on every tap by calling showPictureDialog,
 * passing nothing along.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class RegInfoBackClickListener implements View.OnClickListener {
    private final RegInfoFragment fragment;

    RegInfoBackClickListener(RegInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPictureDialog();
    }
}
