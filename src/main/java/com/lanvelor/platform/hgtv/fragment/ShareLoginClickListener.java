/*
 * Handles the login button of a share-page dialog: it starts LoginControllerActivity with the room
 * id and name as extras, then closes the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class ShareLoginClickListener implements OnClickListener {

	final ShareFragment fragment;
	final FragmentActivity activity;
	final String roomId;
	final String roomName;
	final CommonDialog dialog;

	ShareLoginClickListener(ShareFragment shareFragment, FragmentActivity fragmentActivity, String str, String str2,
			CommonDialog commonDialog) {
		fragment = shareFragment;
		activity = fragmentActivity;
		roomId = str;
		roomName = str2;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, LoginControllerActivity.class);
		// Any reader of these extras must use the exact keys "roomId" and "roomName".
		intent.putExtra("roomId", roomId);
		intent.putExtra("roomName", roomName);
		// The activity is started from the FragmentActivity given at construction rather than from
		// the fragment, and before the dialog is dismissed.
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
