/*
 * Switches an EditText between hidden and visible password input and swaps the icon to match.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvelor.hahalive.R;

class TogglePswVisibilityListener implements View.OnClickListener {
    private final PswResetFragment fragment;
    private final EditText editText;
    private final ImageView icon;

    TogglePswVisibilityListener(PswResetFragment fragment, EditText editText, ImageView icon) {
        this.fragment = fragment;
        this.editText = editText;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // XOR toggles only the password variation bit. TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD, which is 0x81, becomes 0x01 and then back again, and the
        // class bit stays set.
        editText.setInputType(editText.getInputType() ^ InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Putting the cursor at the end after the type change keeps new typing appended to the
        // existing text.
        Selection.setSelection(editText.getText(), editText.getText().length());
        // The comparison is exact, so login_show appears only for plain text plus the password
        // variation. Any extra input flags make it fall through to login_hide.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            icon.setImageResource(R.drawable.login_show);
        } else {
            icon.setImageResource(R.drawable.login_hide);
        }
    }
}
