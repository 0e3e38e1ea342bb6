/*
 * Forwards each click to the owner's topListener.onShareClick, if a listener is set, and ignores
 * the returned boolean; with no listener the click does nothing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class TopViewShareClickListener implements View.OnClickListener
{
    final UTopView owner;

    TopViewShareClickListener(UTopView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.topListener != null) {
            owner.topListener.onShareClick(v);
        }
    }
}
