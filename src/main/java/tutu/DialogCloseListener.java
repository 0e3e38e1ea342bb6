/*
 * Click handler that only dismisses the CommonDialog it was given; MissionAdapter attaches it to
 * the close text of the dialog built in showSignedDialog.
 */
package tutu;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DialogCloseListener implements View.OnClickListener {
    final MissionAdapter adapter;
    final CommonDialog dialog;

    DialogCloseListener(MissionAdapter adapter, CommonDialog dialog){
        this.adapter=adapter;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
