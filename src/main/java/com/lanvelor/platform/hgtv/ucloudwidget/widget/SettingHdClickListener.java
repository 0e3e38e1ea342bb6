package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.util.Log;
import android.view.View;

class SettingHdClickListener implements View.OnClickListener
{
    final USettingMenuView owner;

    SettingHdClickListener(USettingMenuView owner)
    {
        this.owner=owner;
    }

    /**
     * Reports ORIGINAL (the button setVideoDefinitionButton selects for it) only if it was not already selected, so repeated taps send nothing. Without
     * menuListener, the selection does not change either.
     */
    @Override
    public void onClick(View v)
    {
        if (owner.menuListener != null) {
            Log.v("SettingMenuView", "ORIGINAL");
            if(!owner.hdButton.getView().isSelected()) {
                owner.menuListener.onDefinitionSelected(UVideoMainView.DEFINITION_ORIGINAL);
            }
            owner.hdButton.setSelected2(true);
            owner.sdButton.setSelected2(false);
            owner.shdButton.setSelected2(false);
        }
    }
}
