/*
 * Opens the share dialog with argument 2 on the support fragment manager of the adapter's
 * activity, then calls setMuted(false) on the LiveRoomState singleton.
 */
package tutu;

import android.view.View;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;

class ShareClickListener implements View.OnClickListener {
    final MissionClickListener parent;

    ShareClickListener(MissionClickListener callback) {
        this.parent = callback;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the context is a BaseActivity; the null check
        // below only covers a null context.
        BaseActivity activity = (BaseActivity) parent.adapter.context;
        if (activity != null) {
            ShareFragment.showShareDialog(activity.getSupportFragmentManager(), 2);
            LiveRoomState.getInstance().setMuted(false);
        }
    }
}
