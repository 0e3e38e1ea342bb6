/*
 * A TextWatcher that updates the fragment's sendChatButton from afterTextChanged only.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the send button selected while the input holds more than blanks.
 */
class ChatInputWatcher implements TextWatcher {
    private final PlayerChatFragment fragment;

    ChatInputWatcher(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means blank input, such as three spaces, gives length 0 and leaves the button
        // unselected.
        fragment.sendChatButton.setSelected(s.toString().trim().length() > 0);
    }
}
