/*
 * When the error panel is tapped, re-runs the network error page's reload, which checks the
 * connection again.
 */
package cn.m4399.operate.controller.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final NetworkErrorFragment fragment;

    ReloadClickListener(NetworkErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
