/*
 * Handles the share button in the sign-in dialog. It opens the share dialog with argument 1 on the
 * activity's support fragment manager, calls setMuted(true) on LiveRoomState, then dismisses the
 * sign-in dialog.
 */
package tutu;

import android.view.View;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class ShareDialogClickListener implements View.OnClickListener {
    final MissionAdapter adapter;
    final CommonDialog dialog;

    ShareDialogClickListener(MissionAdapter missionAdapter, CommonDialog commonDialog) {
        this.adapter = missionAdapter;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a BaseActivity, or this cast throws.
        ShareFragment.showShareDialog(((BaseActivity)adapter.context).getSupportFragmentManager(),1);
        LiveRoomState.getInstance().setMuted(true);
        dialog.dismiss();
    }
}
