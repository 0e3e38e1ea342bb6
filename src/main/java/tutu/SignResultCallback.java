/*
 * Handles the sign-in reply. On success it shows the sign-in dialog with the returned counts,
 * marks row 1 received, posts a MarkerMsgAt on the default EventBus and shows a toast with the
 * reward. On failure it shows the server message as a toast.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.SignBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgAt;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SignResultCallback implements HttpCallback {
    final MissionAdapter adapter;

    SignResultCallback(MissionAdapter missionAdapter) {
        this.adapter = missionAdapter;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        // The cast assumes the sign-in request always answers with a SignBean.
        SignBean srb = (SignBean) bean;
        final int day = ((SignBean) srb).getData().getDays();
        final int reward_num = ((SignBean) srb).getData().getReward_num();
        final int total_reward= ((SignBean) srb).getData().getTotal_reward();
        final int remain_days = ((SignBean) srb).getData().getRemain_days();
        // Remaining days goes before the total, matching the rday and tnum parameters of
        // showSignDialog, not the order of the reads above.
        adapter.showSignDialog(adapter.context,day,reward_num,remain_days,total_reward);
        // Redraws the sign-in row as received, so a second tap on that row does nothing.
        adapter.markReceived(1);
        EventBus.getDefault().post(new MarkerMsgAt());
        ToastUtils.show(adapter.context, "恭喜！成功领取"+reward_num+"白萝卜");
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(adapter.context, message);
    }
}
