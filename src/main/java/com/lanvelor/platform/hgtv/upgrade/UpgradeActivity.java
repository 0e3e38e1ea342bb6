/*
 * Hosts the upgrade dialog and decides what happens once it closes. Each resume asks UpgradeDialog
 * to show itself, and the dismissal signal that the dialog posts picks the exit: agreeing, or
 * declining a non-forced upgrade, just closes this screen, while declining a forced upgrade ends
 * the whole app.
 */
package com.lanvelor.platform.hgtv.upgrade;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.biz.module.upgrade.UpgradePolicy;
import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.module.upgrade.UpgradeManager.UpgradeInfo;
import com.lanvelor.platform.hgtv.utils.AppUtils;

import tutu.Subscribe;

/**
 *
 * Description: 升级弹窗
 *
 */
public class UpgradeActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // showInstance reuses a dialog already attached under its tag, so repeated resumes do not
        // stack copies.
        UpgradeDialog.showInstance(getSupportFragmentManager());
    }

    @Subscribe(sticky = true)
    public void on(UpgradeDialog.UpgradeDialogDismiss signal) {
        if (signal.isAgreeUpgrade()) {
            //同意升级，关闭升级界面
            finish();
        } else {
            UpgradeInfo upgradeInfo = UpgradeManager.getUpgradeInfo();
            // Missing upgrade info is treated as not forced, so declining then only closes this
            // screen.
            if (upgradeInfo != null && upgradeInfo.getStrength() == UpgradePolicy.Strength.Force) {
                //强制升级需要关闭app
                AppUtils.exitApp(this);
            } else {
                //非强制升级，关闭升级界面
                finish();
            }
        }
    }
}
