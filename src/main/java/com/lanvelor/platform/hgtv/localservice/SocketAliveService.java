/*
 * Service that marks login in progress on create, builds a LoginServiceImpl bound to itself, and
 * starts a SocketAliveTimer that sends keep-alives through it; onDestroy clears the flag and
 * cancels the timer.
 */
package com.lanvelor.platform.hgtv.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

import tutu.LoginService;
import tutu.LoginServiceImpl;

//本地服务tcp保活
public class SocketAliveService extends Service {

    LoginService socketClient;
    CountDownTimer aliveTimer;

    /**
     * Starts true, so the timer's first tick only clears it rather than sending a keep-alive.
     */
    public boolean heartbeatAck = true;

    public SocketAliveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HGApplicaiton.setLoginInProgress(true);
        socketClient = new LoginServiceImpl(this);

        // 180-second countdown ticking every 150 seconds; the timer restarts itself when it
        // finishes.
        aliveTimer = new SocketAliveTimer(this, 180*1000, 150*1000);
        aliveTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HGApplicaiton.setLoginInProgress(false);
        if (aliveTimer != null) {
            aliveTimer.cancel();
            aliveTimer = null;
        }
    }

}
