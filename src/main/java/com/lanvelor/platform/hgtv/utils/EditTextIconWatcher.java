/*
 * Picks the right-hand icon of an EditText from its text and input type after each edit. When the
 * field is emptied, it returns the field to masked password input.
 */
package com.lanvelor.platform.hgtv.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class EditTextIconWatcher implements TextWatcher {
    final EditText editText;
    final Drawable plainIcon;
    final Drawable secureIcon;

    EditTextIconWatcher(EditText editText, Drawable plainIcon, Drawable secureIcon) {
        this.editText = editText;
        this.plainIcon = plainIcon;
        this.secureIcon = secureIcon;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();

        if (!TextUtils.isEmpty(str)) {
            // Input type 1 is TYPE_CLASS_TEXT alone, meaning visible text; any other value, such
            // as the masked 129, shows secureIcon.
            if (editText.getInputType() == 1) {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, plainIcon, null);
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, secureIcon, null);
            }
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Resets to 129, the same masked type that DrawableTouchListener checks for, so a
            // cleared field starts masked again.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

    }
}
