/*
 * Handles the reply to a mission claim sent by MissionAdapter.claimMission. On success it marks
 * the claimed row received and shows a toast with the reward count from the response. On failure
 * it shows the message as a toast.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.FreshHandBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

class FreshHandResultCallback implements HttpCallback {
    final MissionAdapter adapter;
    final int position;

    FreshHandResultCallback(MissionAdapter missionAdapter, int i) {
        this.adapter = missionAdapter;
        this.position = i;
    }

    @Override
    public void onSucceed(BaseBean result) {
        // The cast assumes the claim request always answers with a FreshHandBean, and throws
        // ClassCastException otherwise.
        FreshHandBean bean = (FreshHandBean) result;
        // Uses the position captured when the claim was sent, so the same row is redrawn as
        // received.
        adapter.markReceived(position);
        ToastUtils.show(adapter.context, "恭喜！成功领取"+bean.getData().getReward_num()+"白萝卜");
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(adapter.context, message);
    }
}
