/*
 * Handles the cancel button of a share dialog by dismissing the CommonDialog passed in at
 * construction; the click does not touch the fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class ShareDialogCancelListener implements OnClickListener {
	
	final ShareFragment fragment;
	final CommonDialog dialog;
	
	ShareDialogCancelListener(ShareFragment shareFragment, CommonDialog commonDialog) {
		fragment = shareFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
