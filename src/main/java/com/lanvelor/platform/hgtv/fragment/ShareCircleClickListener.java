/*
 * Shares to the Circle platform through the fragment's shareTo; the other share listeners differ
 * only in the platform they pass.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.biz.module.share.ShareModule;

class ShareCircleClickListener implements OnClickListener {

	final ShareFragment fragment;

	ShareCircleClickListener(ShareFragment shareFragment) {
		fragment = shareFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.shareTo(ShareModule.SharePlatform.Circle);
	}
}
