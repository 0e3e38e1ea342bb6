/*
 * Click listener for PasswordResetActivity that flips one bit of the field's input type on each
 * tap and sets the icon to match the new type.
 */
package com.lanvelor.platform.hgtv.activity;

import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvelor.hahalive.R;

/**
 * 密码可见性监听器
 */
class PasswordVisibilityListener implements View.OnClickListener {
    final PasswordResetActivity activity;
    final EditText passwordField;
    final ImageView toggleIcon;

    PasswordVisibilityListener(PasswordResetActivity activity, EditText passwordField, ImageView toggleIcon) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View view) {
        // XOR with 128 flips only that bit, so taps alternate: 129 becomes 1 and 1 becomes 129.
        int inputType = passwordField.getInputType() ^ 128;
        passwordField.setInputType(inputType);
        // After the type change, the cursor is moved to the end so typing continues after the last
        // character.
        Selection.setSelection(passwordField.getText(), passwordField.getText().length());
        // Only a type of exactly 129 picks login_show; any other value, including one with extra
        // bits set, picks login_hide.
        if (passwordField.getInputType() == 129) {
            toggleIcon.setImageResource(R.drawable.login_show);
        } else {
            toggleIcon.setImageResource(R.drawable.login_hide);
        }
    }
}
