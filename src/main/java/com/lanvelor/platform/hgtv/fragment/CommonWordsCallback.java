/*
 * Receives the common phrases HTTP response and stores its data list on the chat fragment as
 * commonWords. On failure it shows the error text as a toast instead.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.CommonWordsBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import java.util.ArrayList;

import tutu.HttpCallback;

class CommonWordsCallback implements HttpCallback {
    private final PlayerChatFragment fragment;

    CommonWordsCallback(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean object) {
        // A null response leaves any earlier commonWords list in place. A non-null response has to
        // be a CommonWordsBean, or the cast throws ClassCastException.
        if (object != null) {
            CommonWordsBean commonWordsBean = (CommonWordsBean) object;
            fragment.commonWords = (ArrayList) commonWordsBean.getData();
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        ToastUtils.show(fragment.getContext(), errorMsg);
    }
}
