/*
 * Click handler that only dismisses the CommonDialog it was given; MissionAdapter attaches it to
 * the close image of the sign-in progress dialog.
 */
package tutu;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DialogDismissListener implements View.OnClickListener {
    final MissionAdapter adapter;
    final CommonDialog dialog;

    DialogDismissListener(MissionAdapter missionAdapter, CommonDialog commonDialog) {
        this.adapter = missionAdapter;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
