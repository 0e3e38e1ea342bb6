package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.util.Log;
import android.view.View;

class SettingShdClickListener implements View.OnClickListener
{
    final USettingMenuView owner;

    SettingShdClickListener(USettingMenuView owner)
    {
        this.owner=owner;
    }

    /**
     * Reports HD (the button setVideoDefinitionButton selects for it) only if it was not already selected, so repeated taps send nothing. Without
     * menuListener, the selection does not change either.
     */
    @Override
    public void onClick(View v)
    {
        if (owner.menuListener != null) {
            Log.v("SettingMenuView", "SHD");
            if(!owner.shdButton.getView().isSelected()) {
                owner.menuListener.onDefinitionSelected(UVideoMainView.DEFINITION_HD);
            }
            owner.hdButton.setSelected2(false);
            owner.sdButton.setSelected2(false);
            owner.shdButton.setSelected2(true);
        }
    }
}
