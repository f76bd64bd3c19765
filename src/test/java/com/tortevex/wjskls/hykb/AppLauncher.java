/*
 * Runs as one long test that goes through the messages in order and reports what changed around
 * each one. Before sending, it notes the latest dialog and the installer's session count. After
 * sending, it checks for a started activity, reads the reply or settles, then compares the session
 * count and the dialog again. exitGame ends the loop early, and the finally block always clears
 * the property and stops the server.
 */
package com.tortevex.wjskls.hykb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valvidex.bro.logs.LoggerActivity;
import com.valvidex.bro.logs.R;
import com.tortevex.wjskls.hykb.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import standin.UpdateServer;

/**
 * The start command (README): starts the server stand-in on 127.0.0.1, builds MainActivity as a
 * device would, sends the messages of -Dhykb.messages ("name" or "name=message", split by ';') as
 * the script would, plays the device's part for the activities that the app starts and for the
 * package installer, and prints each reply. Surefire's default includes leave it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Only names listed here are read with reply(). Other messages get settle() instead, because
     * waiting for a reply that never comes fails after 15 s.
     */
    private static final List<String> REPLYING = Arrays.asList("deviceInfo", "wxLogin", "lookRewardAdvert",
            "checkVersion", "findProductCode", "startRealName", "showSplashAdvert");

    @Test
    public void start() throws Exception {
        UpdateServer server = UpdateServer.start(Integer.getInteger("hykb.port", 0));
        // Without -Dhykb.version the server offers version 2, with target/update.apk as its APK.
        server.setVersion(Integer.getInteger("hykb.version", 2), new File("target/update.apk"));
        System.setProperty("hykb.server", server.url());
        // A random 16-character hex id: a UUID's 32 hex digits without dashes, cut to the first
        // 16.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        try {
            AppHost host = new AppHost();
            // This is done before any message is sent, so every update check sees the signed
            // package.
            host.signInstalledApp();
            System.out.println("MainActivity started, server " + server.url());
            PackageInstaller installer = host.activity.getPackageManager().getPackageInstaller();
            for (String item : System.getProperty("hykb.messages", "").split(";")) {
                // Splits at the first '=' only. "toast=a=b" gives name toast and message "a=b",
                // and "exitGame" gives one part, which is sent with an empty message.
                String[] parts = item.trim().split("=", 2);
                // Skips empty items, such as the one from an unset property or a trailing ';'.
                if (parts[0].isEmpty()) {
                    continue;
                }
                System.out.println("> " + item.trim());
                // Snapshots taken before sending, so a new dialog or install session can be
                // detected afterwards.
                Dialog dialog = ShadowDialog.getLatestDialog();
                int sessions = installer.getAllSessions().size();
                host.send(parts[0], parts.length > 1 ? parts[1] : "");
                // The loop stops here, so messages after exitGame are never sent.
                if ("exitGame".equals(parts[0])) {
                    System.out.println("task moved to back: " + shadowOf(host.activity).isTaskMovedToBack() + "; the process ends in 500 ms");
                    break;
                }
                // peek leaves the intent queued, so host.started can take it next.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                // A WeChat entry screen is only built. Any other started activity is taken to be
                // the log viewer, and host.started fails if it is not.
                if (null != started && started.getComponent().getClassName().equals(WXEntryActivity.class.getName())) {
                    host.started(WXEntryActivity.class);
                } else if (null != started) {
                    ListView list = host.started(LoggerActivity.class).findViewById(R.id.listView);
                    AppHost.settle();
                    // This is android.widget.ListAdapter, the list's adapter interface, not the
                    // app's own class of that name.
                    ListAdapter rows = list.getAdapter();
                    for (int i = 0; i < rows.getCount(); i++) {
                        System.out.println("  log " + (i + 1) + ": " + rows.getItem(i));
                    }
                }
                if (REPLYING.contains(parts[0])) {
                    System.out.println("< " + parts[0] + " " + host.reply(parts[0]));
                } else {
                    AppHost.settle();
                }
                // A new session means the app committed an install. The installer side then
                // answers it with a request for user action and prints the screen the app started.
                if (sessions < installer.getAllSessions().size()) {
                    System.out.println("  installer asks the user; screen started: " + host.installerAsksUser());
                }
                if ("toast".equals(parts[0])) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                }
                // Compared by identity, because any newly shown dialog replaces the latest one.
                if (dialog != ShadowDialog.getLatestDialog()) {
                    System.out.println("  dialog shown: " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
                }
            }
            // Gives uploads from the last messages time to reach the server before the bodies are
            // printed.
            Thread.sleep(500);
            System.out.println("profit uploads at the server: " + server.profits());
        } finally {
            System.clearProperty("hykb.server");
            server.stop();
        }
    }
}
