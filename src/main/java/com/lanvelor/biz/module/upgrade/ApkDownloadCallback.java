/*
 * Turns APK download events into upgrade-manager actions. Start shows the manager's progress with
 * the total size, each update sets it, and both success and failure hide it and clear the
 * downloading flag. A finished file is installed only when its MD5 matches the version info's
 * expected value.
 */
package com.lanvelor.biz.module.upgrade;

import com.lanvelor.platform.hgtv.utils.CryptoUtils;

import java.io.File;

import tutu.FileDownloader;
import tutu.Logger;

class ApkDownloadCallback implements FileDownloader.Listener {

    final UpgradeManager module;

    ApkDownloadCallback(UpgradeManager mod) {
        module = mod;
    }

    @Override
    public void onDownloadSuccess(File apk) {
        module.progress.hide();
        Logger.info("UpgradeModule", "down apk success");

        // 下载完成
        String md5 = CryptoUtils.md5OfFile(apk.getPath());
        // A null checksum skips installation, and compareTo is case-sensitive, so the hex strings
        // must match exactly, letter case included.
        if (md5 != null && module.versionInfo.getApkMd5().compareTo(md5) == 0) {
            module.installApk(apk);
        }
        // Cleared whether or not the checksum matched and the install ran.
        module.downloading = false;
    }

    @Override
    public void onDownloadFailed(int errorcode, File apk) {
        Logger.error("UpgradeModule", "down apk failed %d", errorcode);
        module.progress.hide();
        //            下载失败
        module.downloading = false;
    }

    @Override
    public void onProgressUpdate(int progress, int totalSize) {
        module.progress.setProgress(progress);
    }

    @Override
    public void onDownloadStart(int totalSize) {
        module.progress.show(totalSize);
    }
}
