/*
 * Checks the server's version config and, when it names a newer build than the installed one,
 * downloads the APK and hands it to the system package installer. checkUpdate's HTTP callback
 * makes the choice. download builds a ProgressDialog, which the Downloader's callbacks drive, and
 * then calls install. install streams the file into a PackageInstaller session and commits it with
 * a broadcast back to StatusReceiver, which starts the installer's confirmation screen when the
 * user must agree.
 */
package com.tortevex.wjskls.hykb.update;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.text.TextUtils;

import com.tortevex.wjskls.hykb.consts.APPConst;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the version config from the server; a newer version is downloaded with its progress shown
 * and handed to the package installer.
 */
public class Update {

    private final Context mContext;

    private Update(Context context) {
        this.mContext = context;
    }

    /**
     * The callback gets true when the app is up to date or the new APK went to the installer, and
     * false when the config is missing or unreadable, or the download or its signature check fails.
     */
    public void checkUpdate(Callback callback) {
        Http.create(APPConst.URL_CONFIG).get(result -> {
            JSONObject config = JSON.toJSONObject(result);
            int versionCode = JSON.getInt(config, "versionCode");
            String apkUrl = JSON.getString(config, "apkUrl");
            // This runs before the version comparison, so a failed installedVersionCode() (which
            // gives 0) can't make a config with versionCode 0 pass as current.
            if (0 == versionCode || TextUtils.isEmpty(apkUrl)) {
                callback.callback(false);
            } else if (versionCode <= installedVersionCode()) {
                callback.callback(true);
            } else {
                // download creates a dialog, which needs a thread with a looper, so the work is
                // posted to the main looper whatever thread this callback runs on.
                new Handler(mContext.getMainLooper()).post(() -> download(apkUrl, callback));
            }
        });
    }

    private void download(String apkUrl, Callback callback) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgressNumberFormat("%1d/%2d KB");
        dialog.setCancelable(false);
        dialog.show();
        Downloader downloader = new Downloader(mContext);
        downloader.setUrl(apkUrl);
        downloader.startDownload(new Downloader.Callback() {
            @Override
            public void error() {
                dialog.dismiss();
                callback.callback(false);
            }

            @Override
            public void progress(int total, int progress) {
                // Max and progress are both set on every call, so the bar follows whatever totals
                // the Downloader reports.
                dialog.setMax(total);
                dialog.setProgress(progress);
            }

            @Override
            public void success(String fileName) {
                dialog.dismiss();
                // The file is found under the Downloader's root by the name it reports. True from
                // install means only that the session was committed, not that the install has
                // finished.
                callback.callback(install(new File(downloader.getDownloadRoot(), fileName)));
            }
        });
    }

    private boolean install(File apk) {
        try {
            PackageInstaller installer = mContext.getPackageManager().getPackageInstaller();
            // MODE_FULL_INSTALL replaces the whole package with the written APK.
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream is = new FileInputStream(apk); OutputStream os = session.openWrite(apk.getName(), 0, apk.length())) {
                    IOUtils.copy(is, os);
                    // Flushes the written bytes to the session before it is committed.
                    session.fsync(os);
                }
                // The action is prefixed with the package name and setPackage limits delivery to
                // this app, so the receiver hears only its own installer status.
                Intent intent = new Intent(mContext.getPackageName() + ".INSTALL_STATUS").setPackage(mContext.getPackageName());
                mContext.getApplicationContext().registerReceiver(new StatusReceiver(), new IntentFilter(intent.getAction()));
                // FLAG_MUTABLE lets the installer add its status extras to the intent. Using the
                // session id as the request code gives each session its own PendingIntent.
                session.commit(PendingIntent.getBroadcast(mContext, sessionId, intent, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while creating, writing or committing the session reports false.
            return false;
        }
    }

    /** The installer's status: when it asks the user first, its confirmation screen is started. */
    private class StatusReceiver extends BroadcastReceiver {
        @Override
        @SuppressWarnings("deprecation")
        public void onReceive(Context context, Intent intent) {
            if (PackageInstaller.STATUS_PENDING_USER_ACTION == intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                // The receiver unregisters itself once it has a confirmation screen to start.
                mContext.getApplicationContext().unregisterReceiver(this);
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // FLAG_ACTIVITY_NEW_TASK is needed because the screen is started from the
                // application context, not from an activity.
                mContext.getApplicationContext().startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 makes any positive server versionCode look newer.
            return 0;
        }
    }

    public static Update getInstance(Context context) {
        // Each call builds a new instance, and nothing is shared between instances.
        return new Update(context);
    }

    public interface Callback {
        void callback(boolean success);
    }
}
