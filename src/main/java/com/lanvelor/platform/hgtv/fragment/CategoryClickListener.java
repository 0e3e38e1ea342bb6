package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.message.CategoryReloadMsg;

class CategoryClickListener implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The loading state is shown and other states are hidden before CategoryReloadMsg is
        // posted. The event drives the reload itself.
        fragment.showLoading();
        fragment.hideNoNetworkLayout();
        fragment.hideContent();
        org.greenrobot.eventbus.EventBus.getDefault().post(new CategoryReloadMsg());
    }
}
