/*
 * Handles a tap on sdButton. When menuListener is set, DEFINITION_SD is reported only if sdButton
 * was unselected before the tap, so a second tap reports nothing. The three definition buttons are
 * then left with only sdButton selected. With no listener the tap is ignored entirely.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.util.Log;
import android.view.View;

class SettingSdClickListener implements View.OnClickListener
{
    final USettingMenuView owner;

    SettingSdClickListener(USettingMenuView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.menuListener != null) {
            Log.v("SettingMenuView", "SD");
            if(!owner.sdButton.getView().isSelected()) {
                owner.menuListener.onDefinitionSelected(UVideoMainView.DEFINITION_SD);
            }
            owner.hdButton.setSelected2(false);
            owner.sdButton.setSelected2(true);
            owner.shdButton.setSelected2(false);
        }
    }
}
