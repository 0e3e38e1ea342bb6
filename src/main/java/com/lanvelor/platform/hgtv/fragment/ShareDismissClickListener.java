/*
 * Closes the share sheet with dismissAllowingStateLoss, which also works after the fragment's
 * state has been saved.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ShareDismissClickListener implements OnClickListener {

	final ShareFragment fragment;

	ShareDismissClickListener(ShareFragment shareFragment) {
		fragment = shareFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dismissAllowingStateLoss();
	}
}
