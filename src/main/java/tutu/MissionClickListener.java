/*
 * Decides what a tap on a mission row's action text does, from the state and position captured at
 * bind time. In-progress rows start sign-in, open the user center, set up sharing, show a toast or
 * finish the activity. Claimable rows send a claim through the adapter.
 */
package tutu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.UserCenterActivity;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

class MissionClickListener implements View.OnClickListener {
    final MissionAdapter adapter;
    final int state;
    final int position;
    final MissionAdapter.MissionHolder holder;

    MissionClickListener(MissionAdapter adapter, int state, int position, MissionAdapter.MissionHolder holder) {
        this.adapter = adapter;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {//1进行中 2待领取 3已领取
        // 1 and 2 match STATE_IN_PROGRESS and STATE_CLAIMABLE in MissionAdapter. State 3 falls
        // through with no action.
        if (state == 1) {
            if (position == 1) {
                adapter.signIn();
            } else if (position == 5 || position == 6) {
                Intent intent = new Intent();
                intent.setClass(adapter.context, UserCenterActivity.class);
                adapter.context.startActivity(intent);
            } else if (position == 10) {
                // This tap only installs ShareClickListener, so the share dialog opens on the next
                // tap, until a rebind puts back a fresh MissionClickListener.
                holder.actionButton.setOnClickListener(new ShareClickListener(this));
            } else if (position == 11) { //完成全部任务
                ToastUtils.show(adapter.context, adapter.context.getString(R.string.cant_receive_hahadou));
            } else {
                // Rows 2, 4, 7, 8 and 9 finish the activity and return its own starting intent
                // with RESULT_OK. This path needs the adapter's context to be an Activity.
                Intent intent = ((Activity) adapter.context).getIntent();
                ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
                ((Activity) adapter.context).finish();
            }
        } else if (state == 2) {
            adapter.claimMission(position);
        }
    }
}
