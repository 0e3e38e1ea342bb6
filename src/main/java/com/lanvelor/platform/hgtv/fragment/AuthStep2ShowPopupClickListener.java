/*
 * Opens the type dialog, but only when both the dialog and its adapter exist and the dialog is not
 * already showing.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class AuthStep2ShowPopupClickListener implements View.OnClickListener {
    final AuthStep2Fragment fragment;

    AuthStep2ShowPopupClickListener(AuthStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.typeDialog != null && fragment.typeAdapter != null) {
            if (!fragment.typeDialog.isShowing()) {
                // The adapter is reset before showing. With no committed category its selection is
                // cleared; otherwise it is preselected with the last committed one. Either way, a
                // pick that was never confirmed is replaced.
                if (fragment.selectedCategory == null) {
                    fragment.typeAdapter.clearSelection();
                } else {
                    fragment.typeAdapter.setSelectedCategory(fragment.selectedCategory);
                }
                fragment.typeDialog.show();
            }
        }
    }
}
