/*
 * Hosts the settings screens in a single fragment container. onCreate places a SettingFragment as
 * the root without a back-stack entry. pushFragment replaces the container contents and records a
 * back-stack entry, and popFragment undoes one push. checkUpdate posts an update request on the
 * event bus, and onLatestVersion shows a toast when a LatestVersionEvent arrives.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.module.upgrade.event.LatestVersionEvent;
import com.lanvelor.biz.module.upgrade.request.CheckUpdateRequest;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.SettingFragment;

import tutu.EventBus;
import tutu.Priority;
import tutu.Subscribe;

@Priority(priority = R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The root fragment is not added to the back stack, so popFragment can never remove it and
        // leave the container empty.
        replaceFragment(new SettingFragment(), R.id.setting_fragment_container);
    }

    private void replaceFragment(Fragment fragment, int containerViewId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        // commitAllowingStateLoss does not throw when called after the activity's state has been
        // saved. Such a transaction can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.setting_fragment_container, fragment);
        // An unnamed entry, so popBackStack() simply reverses the most recent push.
        transaction.addToBackStack((String) null);
        transaction.commitAllowingStateLoss();
    }

    public void popFragment() {
        // With no pushed fragments this does nothing, leaving the root SettingFragment in place.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            getSupportFragmentManager().popBackStack();
        }
    }

    public void checkUpdate() {

        // The same CheckUpdateRequest is posted in both branches; the toast appears only when no
        // upgrade info is cached yet.
        if (UpgradeManager.getUpgradeInfo() == null) {
            Toast.makeText(this, "正在检查更新信息...", Toast.LENGTH_SHORT).show();

            EventBus.post(new CheckUpdateRequest());
        } else {
            EventBus.post(new CheckUpdateRequest());

        }

    }


    @Subscribe(sticky = true)
    public void onLatestVersion(LatestVersionEvent event) {
        // The toast is shown for every delivered LatestVersionEvent, without reading any field of
        // the event.
        Toast.makeText(this, R.string.it_is_lastest_version, Toast.LENGTH_SHORT).show();
    }
}
