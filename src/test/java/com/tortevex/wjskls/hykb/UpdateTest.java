/*
 * Checks the update flow behind the "checkVersion" message against UpdateServer. setUp starts the
 * server, points the app at it through the hykb.server system property and calls signInstalledApp.
 * tearDown clears the property and stops the server, so no test inherits either. A higher server
 * version is downloaded into the Downloads folder of the external cache, with a progress dialog,
 * and handed to the package installer, which asks the user to confirm; an equal version downloads
 * nothing. A missing or non-JSON config, or an apk signed with another key, makes the answer
 * false.
 */
package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private UpdateServer server;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = UpdateServer.start(0);
        System.setProperty("hykb.server", server.url());
        host = new AppHost();
        host.signInstalledApp();
    }

    @After
    public void tearDown() {
        System.clearProperty("hykb.server");
        server.stop();
    }

    private String[] downloads() {
        String[] files = new File(host.activity.getExternalCacheDir(), Environment.DIRECTORY_DOWNLOADS).list();
        // File.list gives null when the folder does not exist, as before any download, so that
        // case counts as zero files.
        return null == files ? new String[0] : files;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = new File("target/update.apk");
        server.setVersion(2, apk);
        assertEquals("true", host.call("checkVersion", ""));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog counts in whole kilobytes: a 5,000-byte apk gives 5000 / 1024 = 4, and a
        // finished download leaves progress equal to that maximum.
        assertEquals(apk.length() / 1024, progress.getMax());
        assertEquals(progress.getMax(), progress.getProgress());
        assertEquals(1, downloads().length);
        PackageInstaller installer = host.activity.getPackageManager().getPackageInstaller();
        // Exactly one installer session must have been opened for the downloaded file.
        assertEquals(1, installer.getAllSessions().size());
        Intent screen = host.installerAsksUser();
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", screen.getAction());
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void upToDateDownloadsNothing() {
        server.setVersion(1, new File("target/update.apk"));
        assertEquals("true", host.call("checkVersion", ""));
        // Version 1 on the server is not newer, so the check still answers true but fetches
        // nothing.
        assertEquals(0, downloads().length);
    }

    @Test
    public void missingOrUnreadableConfigGivesFalse() {
        // Before setConfig or setVersion is called the server has no config to serve, and the
        // check must answer false.
        assertEquals("false", host.call("checkVersion", ""));
        server.setConfig("<html>not json</html>");
        assertEquals("false", host.call("checkVersion", ""));
    }

    @Test
    public void apkSignedByAnotherKeyIsRefusedAndRemoved() {
        server.setVersion(2, new File("target/other.apk"));
        assertEquals("false", host.call("checkVersion", ""));
        // The apk signed with another key must be deleted, leaving the Downloads folder empty, and
        // no installer session may remain.
        assertEquals(0, downloads().length);
        assertTrue(host.activity.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }
}
