/*
 * Deferred task that hides the owner's bottom controls at once. It does so only when no soft
 * keyboard is open and neither the setting menu, commonWordsView, presentView nor the change-route
 * view is showing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class HideControlsRunnable implements Runnable
{
    final UVideoMainView owner;

    HideControlsRunnable(UVideoMainView owner)
    {
        this.owner=owner;
    }

    @Override
    public void run()
    {
        if (!UVideoMainView.softKeyboardOpen && !owner.isSettingMenuVisible() && !owner.commonWordsView.getView().isShown() && !owner.presentView.getView()
                .isShown() && !owner.isChangeRouteShown()) {
            owner.scheduleHideBottom(0);
        }
    }
}
