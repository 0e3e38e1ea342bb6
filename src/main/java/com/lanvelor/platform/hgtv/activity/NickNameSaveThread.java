/*
 * Background thread that calls NickNameResetActivity.updateNickname with activity.newNickname;
 * exceptions are printed, and the progress dialog is dismissed afterwards whether or not the
 * update threw.
 */
package com.lanvelor.platform.hgtv.activity;

class NickNameSaveThread extends Thread {
    final NickNameResetActivity activity;

    NickNameSaveThread(NickNameResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.updateNickname(activity.newNickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
