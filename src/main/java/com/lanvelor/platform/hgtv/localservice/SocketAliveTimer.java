/*
 * Countdown tied to a SocketAliveService: each tick either clears heartbeatAck or, if it is
 * already clear, calls keepAlive on the socket client and prints any exception.
 */
package com.lanvelor.platform.hgtv.localservice;

import android.os.CountDownTimer;

class SocketAliveTimer extends CountDownTimer {

    final SocketAliveService service;

    SocketAliveTimer(SocketAliveService _service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        service = _service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!service.heartbeatAck) {
            try {
                service.socketClient.keepAlive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            service.heartbeatAck = false;
        }
    }

    @Override
    public void onFinish() {
        // Restarting here makes the countdown repeat until the service's onDestroy cancels it.
        service.aliveTimer.start();
    }
}
