/*
 * HTTP callback that fills MissionActivity's mission list from a MissionListBean and attaches a
 * fresh MissionAdapter to its list view; a failure only shows a toast.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.MissionListBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.MissionAdapter;

class MissionListCallback implements HttpCallback {
    final MissionActivity activity;

    MissionListCallback(MissionActivity missionActivity) {
        activity = missionActivity;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        int i = 0;
        MissionListBean missionListBean = (MissionListBean)baseBean;
        activity.missions.clear();
        // With more than 10 entries, only the first 10 are copied into the cleared list, so 15
        // received gives 10 shown. Otherwise the activity's list is replaced by the bean's own
        // list.
        if (missionListBean.getData().size() > 10) {
            for (int index = i;index<10;) {
                activity.missions.add(missionListBean.getData().get(index));
                index += 1;
            }
        } else {
            activity.missions = missionListBean.getData();
        }
        // A new layout manager and adapter are set on every success, replacing the adapter
        // previously held in helper.
        activity.missionList.setLayoutManager(new LinearLayoutManager(activity));
        activity.helper = new MissionAdapter(activity.missions, activity);
        activity.missionList.setAdapter(activity.helper);
    }

    @Override
    public void onFailed(String error) {
        // The error text is not shown; the toast always uses the same fixed message.
        ToastUtils.show(activity.getApplicationContext(), "\u83B7\u53D6\u4EFB\u52A1\u5217\u8868\u5931\u8D25");
    }
}
