/*
 * Handles the confirm button of the clear-cache dialog: it closes the dialog, shows the
 * cache-cleared toast, clears the cache, and refreshes the size label.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.CacheUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class SettingClearCacheConfirmListener implements OnClickListener {
	
	final SettingFragment fragment;
	final CommonDialog dialog;
	
	SettingClearCacheConfirmListener(SettingFragment settingFragment, CommonDialog commonDialog) {
		fragment = settingFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		Toast.makeText(fragment.getContext(), R.string.clear_cache, Toast.LENGTH_SHORT).show();
		CacheUtils.clearCache(fragment.getContext());
		// The size is read after clearCache returns, so the label shows what remains instead of
		// the old total.
		fragment.cacheSizeView.setText(CacheUtils.getCacheSize(fragment.getContext()));
	}
}
