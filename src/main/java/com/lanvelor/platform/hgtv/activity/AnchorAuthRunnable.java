/*
 * Uploads the ID-card bitmap held by AnchorAuthActivity, reading the login token from
 * HGApplicaiton only when the runnable actually runs.
 */
package com.lanvelor.platform.hgtv.activity;

class AnchorAuthRunnable implements Runnable {
    final AnchorAuthActivity activity;

    AnchorAuthRunnable(AnchorAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.uploadIdCard(HGApplicaiton.getLoginTcpResult().token, this.activity.idCardBitmap);
    }
}
