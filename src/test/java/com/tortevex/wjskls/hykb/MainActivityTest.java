/*
 * Checks how MainActivity answers game-script messages sent through AppHost, either with send or
 * with call, which returns the answer as text. At start a launch cover sits over the game view and
 * a receiver for WeChat's refresh action is registered. The cover goes away once the script
 * reports "onLoadSuccess". Each remaining test sends one message and checks its effect on a toast,
 * the device reply, stored preferences, the task or the product code reply.
 */
package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortevex.wjskls.hykb.consts.APPConst;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInitsWeChatAndCoversTheGameUntilTheScriptHasLoaded() {
        AppHost host = new AppHost();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        // The cover is expected as the second child of the content frame, stacked above the game
        // view at index 0.
        ImageView cover = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.launch_cover, shadowOf(cover.getDrawable()).getCreatedFromResId());
        // A registered receiver for this WeChat broadcast action shows that WeChat setup ran
        // during start.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));

        host.send("onLoadSuccess", "");
        // Only the game view is left, so the cover was removed rather than hidden.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void toastShowsTheText() {
        new AppHost().send("toast", "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceInfoRepliesWithTheDevice() throws Exception {
        // A known ANDROID_ID is written into Robolectric's secure settings so that the reply can
        // be compared with it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        JSONObject info = new JSONObject(new AppHost().call("deviceInfo", ""));
        assertEquals("a1b2c3", info.getString("androidId"));
        assertEquals(android.os.Build.MODEL, info.getString("model"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("systemVersion"));
        assertEquals("1.0", info.getString("appVersion"));
    }

    @Test
    public void setUserIdKeepsTheIdForTheSlots() {
        AppHost host = new AppHost();
        host.send("setUserId", "user-7");
        // The preferences file is named after the package and opened with mode 0, which is
        // Context.MODE_PRIVATE.
        SharedPreferences preferences = host.activity.getSharedPreferences(host.activity.getPackageName(), 0);
        assertEquals("user-7", preferences.getString("userId", null));
        // The id must also land in the first element of the static APPConst.userId array, which is
        // read here directly.
        assertEquals("user-7", APPConst.userId[0]);
    }

    @Test
    public void exitGameMovesToBackThenEndsLater() {
        AppHost host = new AppHost();
        host.send("exitGame", "");
        assertTrue(shadowOf(host.activity).isTaskMovedToBack());
        // The finishing step must be posted to the main looper 500 ms ahead. The clock does not
        // move between the send and this check, so the next scheduled time minus the current
        // uptime is exactly 500.
        assertEquals(500, shadowOf(host.activity.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis());
    }

    @Test
    public void findProductCodeGivesTheManifestChannelElseTheProductCode() {
        AppHost host = new AppHost();
        assertEquals(APPConst.PRODUCT_CODE, host.call("findProductCode", ""));

        android.os.Bundle metaData = new android.os.Bundle();
        metaData.putString("channel", "store-9");
        // Once the application meta-data carries a channel entry, that value is answered instead
        // of APPConst.PRODUCT_CODE.
        shadowOf(host.activity.getPackageManager()).getInternalMutablePackageInfo(host.activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store-9", host.call("findProductCode", ""));
    }
}
