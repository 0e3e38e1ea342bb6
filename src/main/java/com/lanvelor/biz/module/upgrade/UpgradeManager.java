/*
 * Runs the in-app upgrade as a bus module: building it registers it on tutu.EventBus and makes it
 * the instance that getUpgradeInfo reads. A CheckUpdateRequest sends the installed versionCode to
 * the policy URL through HttpClient, and the answer goes to a PolicyQueryCallback that holds this
 * manager. An UpgradeEvent.Install downloads the APK into the cache folder through FileDownloader
 * with an ApkDownloadCallback that also holds this manager, and installApk hands the file to the
 * system installer. versionInfo, progress, downloading and queryFailed are package-private, so
 * these callbacks can share that state with the manager.
 */
package com.lanvelor.biz.module.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;

import com.google.gson.Gson;
import com.lanvelor.biz.module.upgrade.event.LatestVersionEvent;
import com.lanvelor.biz.module.upgrade.event.UpgradeEvent;
import com.lanvelor.biz.module.upgrade.request.CheckUpdateRequest;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.application.IocApplication;
import com.lanvelor.ioc.http.HttpClient;
import com.lanvelor.ioc.http.RequestParams;

import java.io.File;

import tutu.ApiUrls;
import tutu.AutoSubscribe;
import tutu.BaseModule;
import tutu.EventBus;
import tutu.FileDownloader;
import tutu.Logger;

/**
 * In-app upgrade. A CheckUpdateRequest queries the upgrade policy for the installed version code;
 * a newer version posts UpgradeEvent (the app then shows the upgrade dialog), none posts
 * LatestVersionEvent. UpgradeEvent.Install downloads the APK with a progress notification and
 * installs it when its MD5 matches the policy's.
 */
public final class UpgradeManager extends BaseModule {

    static final String POLICY_URL = ApiUrls.API_HOST + "/service/upgrade/policy";
    private static final String FILE_PROVIDER = "com.lanvelor.hahalive.upgrade";

    /**
     * The most recently built manager. It stays null until one is built, and then getUpgradeInfo
     * returns null.
     */
    private static UpgradeManager instance;

    final UpgradeInfo versionInfo = new UpgradeInfo();
    final DownloadProgress progress = new DownloadProgress();
    /**
     * Set when a download starts, and while it is true further Install events are ignored.
     */
    boolean downloading;
    /**
     * Cleared at the start of every check.
     */
    boolean queryFailed;

    public UpgradeManager() {
        instance = this;
        EventBus.register(this);
    }

    /**
     * The upgrade the last policy offers, or null while none is known.
     */
    public static UpgradeInfo getUpgradeInfo() {
        UpgradeManager module = instance;
        // Returns null both when no manager exists yet and when the policy is missing or says
        // None, so callers never get an UpgradeInfo that has no upgrade.
        return module == null || !module.versionInfo.hasUpgrade() ? null : module.versionInfo;
    }

    @AutoSubscribe
    public void onCheckUpdate(CheckUpdateRequest request) {
        queryFailed = false;
        RequestParams params = new RequestParams();
        // The server picks the policy from the installed versionCode, and 0 is sent when the
        // package lookup fails.
        params.getUrlParams().put("version", String.valueOf(versionCode()));
        HttpClient.get(POLICY_URL, params, new PolicyQueryCallback(this));
    }

    void startUpgrade() {
        // When no upgrade is known, including when no policy has been applied, LatestVersionEvent
        // is posted.
        EventBus.post(versionInfo.hasUpgrade() ? new UpgradeEvent() : new LatestVersionEvent());
    }

    @AutoSubscribe
    public void onInstall(UpgradeEvent.Install event) {
        // Ignores a second Install while a download runs, and any Install when no upgrade is
        // known, so the policy's version and url below are never read from a null policy.
        if (downloading || !versionInfo.hasUpgrade()) {
            return;
        }
        downloading = true;
        // The notification that show builds uses this icon, so the icon is copied here before the
        // download starts.
        progress.iconRes = event.iconRes;
        // The file name carries the policy's version, so version 2.1 gives
        // cache/upgrade/hahalive-2.1.apk.
        File apk = new File(new File(IocApplication.appContext.getCacheDir(), "upgrade"), "hahalive-" + versionInfo.getVersion() + ".apk");
        // Creates the upgrade folder under the cache folder when it does not exist yet.
        apk.getParentFile().mkdirs();
        FileDownloader.download(versionInfo.policy.url, apk, new ApkDownloadCallback(this));
    }

    void installApk(File apk) {
        Context context = IocApplication.appContext;
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, FILE_PROVIDER, apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from the application context, and the read grant
        // lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static int versionCode() {
        Context context = IocApplication.appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup falls back to 0, which is then sent as the version.
            return 0;
        }
    }

    /**
     * The installed version's upgrade: the policy the server gave for it.
     */
    public static final class UpgradeInfo {

        /**
         * Null until a valid policy has been applied. The getters below read it without checking,
         * so callers must first see hasUpgrade return true.
         */
        private UpgradePolicy policy;

        boolean applyPolicy(String json) {
            try {
                UpgradePolicy parsed = new Gson().fromJson(json, UpgradePolicy.class);
                // A null result, or one without a strength, is rejected and the previous policy is
                // kept.
                if (parsed == null || parsed.strength == null) {
                    return false;
                }
                policy = parsed;
                return true;
            } catch (RuntimeException e) {
                Logger.error("UpgradeModule", "bad policy %s", e.toString());
                return false;
            }
        }

        boolean hasUpgrade() {
            return policy != null && policy.strength != UpgradePolicy.Strength.None;
        }

        public UpgradePolicy.Strength getStrength() {
            return policy.strength;
        }

        public String getVersion() {
            return policy.version;
        }

        public String getSize() {
            // Turns the size in bytes into readable text for the current locale, so 10485760 shows
            // as roughly 10 MB.
            return Formatter.formatFileSize(IocApplication.appContext, policy.size);
        }

        public CharSequence getContent() {
            return policy.content;
        }

        String getApkMd5() {
            return policy.md5;
        }
    }

    /**
     * The download's progress as a notification with the icon the install request names.
     */
    static final class DownloadProgress {

        private static final int NOTIFICATION_ID = 0x75;
        private static final String CHANNEL = "upgrade";

        int iconRes;
        private int total;
        private NotificationCompat.Builder builder;

        /**
         * On Android O and later a notification needs a channel, so a low-importance channel is
         * created first; then the ongoing notification is shown at 0 out of total.
         */
        void show(int total) {
            Context context = IocApplication.appContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager().createNotificationChannel(new NotificationChannel(CHANNEL,
                        context.getString(R.string.upgrade_channel), NotificationManager.IMPORTANCE_LOW));
            }
            this.total = total;
            builder = new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(iconRes)
                    .setContentTitle(context.getString(R.string.upgrade_downloading)).setOngoing(true);
            setProgress(0);
        }

        void setProgress(int progress) {
            // A total of 0 or less shows an indeterminate bar instead of a fraction.
            builder.setProgress(total, progress, total <= 0);
            manager().notify(NOTIFICATION_ID, builder.build());
        }

        void hide() {
            // Removes the notification by the same id that show and setProgress use.
            manager().cancel(NOTIFICATION_ID);
        }

        private static NotificationManager manager() {
            return (NotificationManager) IocApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}
