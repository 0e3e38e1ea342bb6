/*
 * Marker signals that carry no data, except Install, whose iconRes UpgradeManager copies into the
 * download notification. Cancel and Install are nested types, so subscribers tell them apart by
 * type alone.
 */
package com.lanvelor.biz.module.upgrade.event;

import com.lanvelor.ioc.event.signal.Signal;

/**
 * Upgrade signals on the framework bus: an UpgradeEvent says an upgrade is required (the app then
 * opens UpgradeActivity); the dialog answers with Cancel or Install.
 */
public class UpgradeEvent implements Signal {

    /** The user declined the upgrade. */
    public static final class Cancel implements Signal {
    }

    /** The user agreed: install, with this icon on the download notice. */
    public static final class Install implements Signal {
        public final int iconRes;

        public Install(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
