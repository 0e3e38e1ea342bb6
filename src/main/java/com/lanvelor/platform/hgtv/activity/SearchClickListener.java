/*
 * Starts a search from the input text. Before calling search it shows the loading view and hides
 * the results and failed views; SearchCallback later reverses this.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = this.activity.searchInput.getText().toString();
        // Only an exactly empty string is rejected; input such as "  " is still searched.
        if("".equals(keyword)) {
            ToastUtils.show(this.activity.getApplicationContext(), "搜索内容不能为空");
        } else {
            this.activity.loadingView.setVisibility(0);
            this.activity.resultList.setVisibility(4);
            this.activity.failedView.setVisibility(4);
            this.activity.search(keyword);
        }

    }
}
