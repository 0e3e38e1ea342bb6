/*
 * Forwards each click to the owner's topListener.onRightClick, if a listener is set, and ignores
 * the returned boolean; with no listener the click does nothing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class TopViewRightClickListener implements View.OnClickListener
{
    final UTopView owner;

    TopViewRightClickListener(UTopView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.topListener != null) {
            owner.topListener.onRightClick(v);
        }
    }
}
