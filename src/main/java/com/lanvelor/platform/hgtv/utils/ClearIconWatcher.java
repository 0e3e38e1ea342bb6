/*
 * Shows a clear icon at the right end of an EditText while it holds text, and notifies its owner
 * after every edit.
 */
package com.lanvelor.platform.hgtv.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class ClearIconWatcher implements TextWatcher {
    final Callback owner;
    final EditText editText;
    final Drawable clearIcon;

    ClearIconWatcher(Callback owner, EditText editText, Drawable clearIcon) {
        this.owner = owner;
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The owner is notified before the icon changes, on every edit, including one that empties
        // the field.
        owner.onComplete();
        String str = s.toString();
        // Passing null for all four drawables removes the icon once the text is empty.
        if (!TextUtils.isEmpty(str))
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        else
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
