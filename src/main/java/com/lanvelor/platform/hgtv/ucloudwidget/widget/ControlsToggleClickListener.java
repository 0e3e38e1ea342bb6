/*
 * Toggles the owner's bottom controls on each click. It schedules showing them at once when
 * bottomView exists and is not VISIBLE; in every other case, including no bottomView, it schedules
 * hiding them at once.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class ControlsToggleClickListener implements View.OnClickListener
{
    final UVideoMainView owner;

    ControlsToggleClickListener(UVideoMainView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.bottomView != null && owner.bottomView.getVisibility2()!= View.VISIBLE) {
            //显示下面的
            owner.scheduleShowBottom(0);
        } else { //隐藏
            owner.scheduleHideBottom(0);
        }
    }
}
