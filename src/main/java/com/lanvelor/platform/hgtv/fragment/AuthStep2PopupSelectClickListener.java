/*
 * Commits the category picked in the type dialog. When the adapter has a selection, it becomes the
 * fragment's selectedCategory, its numeric class id becomes pendingIndex and its name labels the
 * choose-type button. The dialog is then closed whether or not a selection existed.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class AuthStep2PopupSelectClickListener implements View.OnClickListener {
    final AuthStep2Fragment fragment;

    AuthStep2PopupSelectClickListener(AuthStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ((fragment.typeAdapter != null) && (fragment.typeAdapter.getSelectedCategory() != null)) {
            fragment.selectedCategory = fragment.typeAdapter.getSelectedCategory();
            // Integer.parseInt throws NumberFormatException for a non-numeric class id, and
            // nothing here catches it. Any parsed value other than -1 lets the submit listener
            // pass its tag check.
            fragment.pendingIndex = Integer.parseInt(fragment.typeAdapter.getSelectedCategory().getClass_id());
            fragment.chooseTypeButton.setText(fragment.typeAdapter.getSelectedCategory().getClass_name());
        }
        if (fragment.typeDialog != null && fragment.typeDialog.isShowing()) {
            fragment.typeDialog.dismiss();
        }
    }
}
