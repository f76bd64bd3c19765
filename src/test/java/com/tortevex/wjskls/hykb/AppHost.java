package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.tortevex.wjskls.hykb.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: builds MainActivity as a device would and plays the script's side of
 * the bridge, keeping each reply under its name.
 */
public class AppHost {

    public final MainActivity activity;

    private final Map<String, List<String>> replies = new ConcurrentHashMap<>();

    public AppHost() {
        JsbBridge.setScriptListener((name, message) ->
                replies.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(message));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public void send(String name, String message) {
        JsbBridge.sendToNative(name, message);
    }

    /** Sends a message and waits for the reply under its name. */
    public String call(String name, String message) {
        send(name, message);
        return reply(name);
    }

    public String reply(String name) {
        waitFor(() -> replies.containsKey(name) && !replies.get(name).isEmpty());
        return replies.get(name).remove(0);
    }

    /** Builds the activity that the app started last, as the device would. */
    public <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The device's part: the installed app carries the certificate of the build's "app" key. */
    public void signInstalledApp() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/keys.p12")) {
            keys.load(in, "android".toCharArray());
        }
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{new Signature(keys.getCertificate("app").getEncoded())};
    }

    /**
     * The device's installer: answers the last committed session with STATUS_PENDING_USER_ACTION
     * and a confirmation screen of its own, then gives the screen that the app started.
     */
    public Intent installerAsksUser() throws Exception {
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        List<PackageInstaller.SessionInfo> sessions = installer.getAllSessions();
        int sessionId = sessions.get(sessions.size() - 1).getSessionId();
        IntentSender status = ReflectionHelpers.getField(Shadow.extract(installer.openSession(sessionId)), "statusReceiver");
        Intent screen = new Intent("android.content.pm.action.CONFIRM_INSTALL").putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
        status.sendIntent(activity, 0, new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, screen), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the app's own threads finish their work, then runs what they posted. */
    public static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock and real time on until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
