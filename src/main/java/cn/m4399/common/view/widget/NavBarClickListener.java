/*
 * Forwards a click on the navigation bar's button to the bar's BackListener. The listener is read
 * at click time, so one set after inflation still applies, and with no listener the click does
 * nothing.
 */
package cn.m4399.common.view.widget;

import android.view.View;

class NavBarClickListener implements View.OnClickListener {
    final NavigationBarView navBar;

    NavBarClickListener(NavigationBarView navBar) {
        this.navBar = navBar;
    }

    @Override
    public void onClick(View v) {
        if (navBar.backListener != null) {
            navBar.backListener.onBack();
        }
    }
}
