/*
 * Click handler that empties SearchActivity's search input; it sends no request and does not touch
 * the result views.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText("");
    }
}
