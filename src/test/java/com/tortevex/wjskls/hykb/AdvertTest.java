/*
 * Robolectric tests of the ad flows, driven through the script bridge. Each test gets a new
 * AppHost and so a newly built MainActivity. setUp starts an UpdateServer and points the app at it
 * through the hykb.server property, which tearDown clears. AdControl switches, set just before the
 * call they should affect, steer the ad SDKs. The tests then check the JSON reply the script would
 * get, the views left in the content frame, the profit bodies at the server, or the result handed
 * to an interstitial callback.
 */
package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.interstitial.InterstitialAdvert;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.AdControl;
import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    /**
     * This field initialiser runs at construction, before setUp, so the activity's onCreate runs
     * before the server is started and the property is set.
     */
    private final AppHost host = new AppHost();

    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        server = UpdateServer.start(0);
        System.setProperty("hykb.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("hykb.server");
        server.stop();
    }

    private JSONObject reward(String channel) throws Exception {
        return new JSONObject(host.call("lookRewardAdvert", channel));
    }

    @Test
    public void rewardChannelPicksTheSourceAndKeepsTheModel() throws Exception {
        // The expected pairs: YLH is reported under GDT's source name, and an unknown channel such
        // as "other" under CSJ's.
        String[][] cases = {{"GDT", "广点通"}, {"YLH", "广点通"}, {"CSJ", "穿山甲"}, {"other", "穿山甲"}};
        for (String[] c : cases) {
            JSONObject result = reward(c[0]);
            assertTrue(result.getBoolean("isSuccessful"));
            assertEquals(c[1], result.getString("adFrom"));
            assertEquals(AdControl.ECPM, result.getInt("ecpm"));
            // The channel string is stored as adModel in the package-named preferences unchanged,
            // even when it is unknown.
            assertEquals(c[0], host.activity.getSharedPreferences(host.activity.getPackageName(), 0).getString("adModel", null));
        }
    }

    @Test
    public void rewardProfitReachesTheServerWithTheUserId() throws Exception {
        // setUserId gets no reply, so send is used rather than call.
        host.send("setUserId", "player-3");
        reward("CSJ");
        reward("GDT");
        // The uploads reach the server after the replies, so the test waits until both bodies are
        // there.
        AppHost.waitFor(() -> server.profits().size() == 2);
        List<String> profits = server.profits();
        for (String body : profits) {
            JSONObject profit = new JSONObject(body);
            assertEquals("player-3", profit.getString("userId"));
            assertEquals("1200", profit.getString("ecpm"));
        }
        // Each body is mapped to whether it names CSJ's source. Counting the distinct values gives
        // 2 only when one body is CSJ's and the other isn't.
        assertEquals(2, profits.stream().map(body -> body.contains("穿山甲")).distinct().count());
    }

    @Test
    public void rewardErrorsReachTheScript() throws Exception {
        // GDT load errors come back prefixed with "错误信息 - ", while CSJ load errors keep the SDK's
        // code and message as they are.
        AdControl.failNextLoad(5004, "no fill");
        assertEquals("错误信息 - no fill", reward("GDT").getString("message"));
        AdControl.nextNotReady();
        assertEquals("广点通激励广告尚未准备好，无法进行播放", reward("GDT").getString("message"));
        AdControl.failNextLoad(40001, "timeout");
        JSONObject loadFail = reward("CSJ");
        assertEquals(40001, loadFail.getInt("code"));
        assertEquals("timeout", loadFail.getString("message"));
        AdControl.nextNotReady();
        assertEquals("广告尚未准备好", reward("CSJ").getString("message"));
        // Both sources give the same message when the reward isn't verified.
        for (String channel : new String[]{"CSJ", "GDT"}) {
            AdControl.nextWithoutReward();
            JSONObject unverified = reward(channel);
            assertFalse(unverified.getBoolean("isSuccessful"));
            assertEquals("奖励验证失败，暂时不发放奖励！", unverified.getString("message"));
        }
        // A CSJ show failure replaces the SDK's message with a fixed one.
        AdControl.failNextShow(3, "render");
        assertEquals("广告展示失败", reward("CSJ").getString("message"));
    }

    @Test
    public void splashShowsOverTheGameThenReplies() throws Exception {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        String[][] cases = {{"GDT", "广点通"}, {"CSJ", "穿山甲"}};
        for (String[] c : cases) {
            host.send("showSplashAdvert", c[0]);
            // Index 2 is the splash container, added after the two children already there. It is
            // ready once it holds one view, the ad's placeholder.
            AppHost.waitFor(() -> content.getChildCount() == 3 && ((ViewGroup) content.getChildAt(2)).getChildCount() == 1);
            TextView placeholder = (TextView) ((ViewGroup) content.getChildAt(2)).getChildAt(0);
            assertEquals("广告", placeholder.getText().toString());
            JSONObject result = new JSONObject(host.reply("showSplashAdvert"));
            assertTrue(result.getBoolean("isSuccessful"));
            assertEquals(c[1], result.getString("adFrom"));
            // After the reply the container is gone, leaving the frame's two earlier children.
            assertEquals(2, content.getChildCount());
        }
    }

    @Test
    public void splashFailuresReplyAndClear() throws Exception {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        AdControl.failNextLoad(4011, "no ad");
        assertEquals("错误信息 - no ad", new JSONObject(host.call("showSplashAdvert", "GDT")).getString("message"));
        AdControl.failNextShow(4012, "show");
        assertEquals(4012, new JSONObject(host.call("showSplashAdvert", "CSJ")).getInt("code"));
        AdControl.nextTimesOut();
        // A timeout reports code 1000.
        assertEquals(1000, new JSONObject(host.call("showSplashAdvert", "CSJ")).getInt("code"));
        // Every failure path still removes its container.
        assertEquals(2, content.getChildCount());
    }

    private AdvertResult interstitial(String channel) {
        AtomicReference<AdvertResult> result = new AtomicReference<>();
        // Calls the interstitial directly rather than through the bridge, and runs the looper
        // until the callback fires.
        InterstitialAdvert.create(host.activity, channel).load(result::set);
        AppHost.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void interstitialLoadsAndShowsFromBothSources() {
        assertTrue(interstitial("GDT").isSuccessful);
        AdvertResult groMore = interstitial("CSJ");
        assertTrue(groMore.isSuccessful);
        assertEquals(AdControl.ECPM, groMore.ecpm);
    }

    @Test
    public void interstitialFailuresReachTheCallback() {
        AdControl.failNextShow(1, "render");
        assertEquals("曝光失败", interstitial("GDT").message);
        AdControl.failNextLoad(20001, "no fill");
        AdvertResult groMore = interstitial("CSJ");
        assertFalse(groMore.isSuccessful);
        assertEquals(20001, groMore.code);
    }

    @Test
    public void testToolsOpensAndGlideTakesTheImage() {
        host.send("testTools", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup tool = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) tool.getChildAt(1);
        // Glide stores its Request as the target view's tag, so a Request there shows the image
        // was handed to Glide.
        assertTrue(image.getTag() instanceof Request);
    }
}
