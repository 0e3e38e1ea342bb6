/*
 * Deferred task that passes the owner's targetOrientation to setOrientation, reading the value
 * when the task runs, not when it is posted.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class OrientationRunnable implements Runnable
{
    final URotateLayout owner;

    OrientationRunnable(URotateLayout owner)
    {
        this.owner=owner;
    }

    @Override
    public void run()
    {
        owner.setOrientation(owner.targetOrientation);
    }
}
