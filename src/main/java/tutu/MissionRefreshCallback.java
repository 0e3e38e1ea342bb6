/*
 * On success the bean is cast to MissionListBean, so any other bean type throws
 * ClassCastException. On failure the message is shown as a toast with the adapter's context.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.MissionListBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

/**
 * The task list asked again by MissionAdapter.refresh: the adapter shows the new task states.
 */
class MissionRefreshCallback implements HttpCallback {
    final MissionAdapter adapter;

    MissionRefreshCallback(MissionAdapter missionAdapter) {
        this.adapter = missionAdapter;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        adapter.showTasks(((MissionListBean) bean).getData());
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(adapter.context, message);
    }
}
