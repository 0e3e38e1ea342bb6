/*
 * Shows or hides the registration password by flipping the password variation bit of the input
 * type, then swaps the toggle icon to match.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.hahalive.R;

class RegPhonePasswordToggleClickListener implements OnClickListener {
	
	final RegPhoneFragment fragment;
	
	RegPhonePasswordToggleClickListener(RegPhoneFragment regPhoneFragment) {
		fragment = regPhoneFragment;
	}

	@Override
	public void onClick(View view) {
		// XOR flips only the 0x80 variation bit: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
		// (0x81) becomes 0x01, plain text, and a second tap turns it back.
		fragment.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				^ fragment.passwordInput.getInputType());
		// Puts the cursor back at the end of the text after the type change.
		Selection.setSelection(fragment.passwordInput.getText(), fragment.passwordInput.getText().length());
		// The icon test is an exact match, so any extra input-type flag also selects login_hide.
		if (fragment.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			fragment.passwordToggle.setImageResource(R.drawable.login_show);
		} else {
			fragment.passwordToggle.setImageResource(R.drawable.login_hide);
		}
	}
}
