/*
 * FileDownloader listener for PlayerActivity that only logs the outcome under the PlayerActivity
 * tag, with one debug line on completion and one on failure and no other state change.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.utils.FileDownloader;

import tutu.Logger;

class DownloadCallback implements FileDownloader.DownloadListener {
    final PlayerActivity activity;

    DownloadCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Logger.debug("PlayerActivity", "下载完成");
    }

    @Override
    public void onFailed() {
        Logger.debug("PlayerActivity", "下载失败");
    }
}
