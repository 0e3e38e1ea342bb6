/*
 * Fills the UCommonWordsView's word list when the common-words request succeeds. It builds a
 * linear layout manager and a HotWordAdapter over the returned data, stores both on the view, and
 * attaches them to the list.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.CommonWordsBean;

import tutu.HotWordAdapter;
import tutu.HttpCallback;

class CommonWordsResponseCallback implements HttpCallback {
    final UCommonWordsView view;

    CommonWordsResponseCallback(UCommonWordsView view) {
        this.view = view;
    }

    @Override
    public void onSucceed(BaseBean o) {
        // A null response leaves the list as it was.
        if (o != null) {
            CommonWordsBean bean = (CommonWordsBean) o;
            this.view.layoutManager = new LinearLayoutManager(this.view.getContext());
            // 1 is LinearLayoutManager's vertical orientation, so the words stack top to bottom.
            this.view.layoutManager.setOrientation(1);
            this.view.wordsList.getView().setLayoutManager(this.view.layoutManager);
            this.view.adapter = new HotWordAdapter(bean.getData(), this.view.getContext(), true);
            this.view.wordsList.getView().setAdapter(this.view.adapter);
        }
    }

    /**
     * A failed request leaves the list unchanged.
     */
    @Override
    public void onFailed(String msg) {

    }
}
