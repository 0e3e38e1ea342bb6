/*
 * Reports route 1 to UChangeRouteView's listener on click, and does nothing while no listener is
 * set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class RouteOneClickListener implements View.OnClickListener {
    final UChangeRouteView view;

    RouteOneClickListener(UChangeRouteView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onRouteSelected(1);
        }
    }
}
