/*
 * Runnable that finishes the given LoginControllerActivity when run, so closing that screen can be
 * posted or scheduled for later.
 */
package com.lanvelor.platform.hgtv.activity;

class LoginFinishRunnable implements Runnable {
    final LoginControllerActivity activity;

    LoginFinishRunnable(LoginControllerActivity loginControllerActivity) {
        activity = loginControllerActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
