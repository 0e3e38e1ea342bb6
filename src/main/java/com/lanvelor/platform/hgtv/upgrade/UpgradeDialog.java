/*
 * Shows the pending upgrade's version, size and notes from UpgradeManager and turns the user's
 * choice into events. The upgrade button posts an Install event, while the cancel button and any
 * cancel of the dialog post a Cancel event. Every dismissal posts an UpgradeDialogDismiss saying
 * whether the user agreed, and UpgradeActivity acts on it. mAgreed is the only state shared
 * between the click handlers and onDismiss.
 */
package com.lanvelor.platform.hgtv.upgrade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseDialogFragment;
import com.lanvelor.biz.module.upgrade.event.UpgradeEvent;
import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.module.upgrade.UpgradeManager.UpgradeInfo;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.event.signal.Signal;
import com.lanvelor.ioc.ui.widget.ViewHolder;

import tutu.EventBus;
import tutu.Logger;
import tutu.PriorityField;

/**
 * Description: 升级弹窗
 */
@PriorityField(priority = R.layout.upgrade_view)
public final class UpgradeDialog extends BaseDialogFragment {
    private static final String TAG = "UpgradeDialog";

    private ViewHolder<TextView> mVersion;
    private ViewHolder<TextView> mSize;
    private ViewHolder<TextView> mContent;
    private ViewHolder<TextView> mUpgrade;
    private ViewHolder<TextView> mCancel;
    private boolean mAgreed;

    /**
     * Looks the dialog up by tag first, so a fragment manager holds at most one instance from this
     * method. Executing pending transactions at once makes the new fragment findable by the next
     * call.
     */
    public static void showInstance(FragmentManager fragmentManager) {
        String tag = TAG;
        UpgradeDialog dialog = (UpgradeDialog) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = new UpgradeDialog();
            dialog.show(fragmentManager.beginTransaction(), tag);
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside are ignored, but the back key still cancels, which runs onCancel and
        // then onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The transparent window background leaves the layout as the only visible frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_base);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UpgradeInfo upgradeInfo = UpgradeManager.getUpgradeInfo();
        // Without upgrade info the views stay empty and neither button gets a listener, so only
        // the back key can close the dialog.
        if (upgradeInfo == null) {
            Logger.e(TAG, "upgrade info null");
        } else {
            //UI内容设置
            String version = getString(R.string.upgrade_version, upgradeInfo.getVersion().toString());
            String size = getString(R.string.upgrade_size, upgradeInfo.getSize());
            {
                version = version == null ? "" : version;
                size = size == null ? "" : size;
            }
            mVersion.getView().setText(version);
            mSize.getView().setText(size);
            mContent.getView().setText(upgradeInfo.getContent());
            //立即升级
            mUpgrade.setOnClickListener2(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeUpgrade();
                }
            });
            //取消升级
            mCancel.setOnClickListener2(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overridden dismissAllowingStateLoss runs here, so this path posts a
                    // declined signal directly as well as through onDismiss.
                    EventBus.post(new UpgradeEvent.Cancel()); //通知升级模块取消升级
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Posts the dismissal, declined unless agreeUpgrade ran. Any dismissal path reaches here,
     * including after agreeUpgrade has posted its true signal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.post(new UpgradeDialogDismiss(mAgreed));
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Declined signal for any caller that goes through this override; agreeUpgrade avoids it
        // by calling the superclass version.
        EventBus.post(new UpgradeDialogDismiss(false));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, for example by the back key; the dismissal that
        // follows reaches onDismiss with mAgreed still false.
        EventBus.post(new UpgradeEvent.Cancel()); //通知升级模块取消升级
        super.onCancel(dialog);
    }

    //同意升级
    final void agreeUpgrade() {
        // Set before dismissing so that the onDismiss following the dismissal reports agreement
        // instead of refusal.
        mAgreed = true;
        //通知升级模块升级
        EventBus.post(new UpgradeEvent.Install(R.mipmap.ic_launcher));
        // Calls the superclass dismiss directly, skipping this class's override and its declined
        // signal.
        super.dismissAllowingStateLoss();
        EventBus.post(new UpgradeDialogDismiss(true));
    }

    /**
     * Event for each dismissal; the private constructor means only this dialog creates instances.
     */
    public static final class UpgradeDialogDismiss implements Signal {
        private boolean mAgreeUpgrade;

        private UpgradeDialogDismiss(boolean agreeUpgrade) {
            mAgreeUpgrade = agreeUpgrade;
        }

        public boolean isAgreeUpgrade() {
            return mAgreeUpgrade;
        }
    }
}
