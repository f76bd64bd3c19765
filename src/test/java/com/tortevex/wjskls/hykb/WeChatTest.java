/*
 * Checks the WeChat and real-name paths of the app. A wxLogin message starts WXEntryActivity,
 * which finishes during its start, and login then reads back the reply it left; each login gives a
 * new 32-character code. Sharing goes through the Platform singleton: WXApiStandIn records the
 * request, and the response reaches the caller's callback once WXEntryActivity is started again.
 * startRealName answers true, and answers false after the real-name SDK has been told to refuse
 * the next init.
 */
package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.m3839.sdk.single.UnionFcmSDK;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;
import com.tortevex.wjskls.hykb.wxapi.Platform;
import com.tortevex.wjskls.hykb.wxapi.ShareEntity;
import com.tortevex.wjskls.hykb.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh host.
     */
    private final AppHost host = new AppHost();

    private String login() {
        host.send("wxLogin", "");
        // The entry activity must already be finishing when started returns, before the reply is
        // read.
        assertTrue(host.started(WXEntryActivity.class).isFinishing());
        return host.reply("wxLogin");
    }

    @Test
    public void wxLoginRepliesWithAFreshAuthCode() {
        String code = login();
        assertEquals(32, code.length());
        // A second login must give a different code, so a code is never reused between logins.
        assertNotEquals(code, login());
    }

    @Test
    public void shareCarriesTheEntityToItsSceneAndTheResponseComesBack() {
        ShareEntity entity = new ShareEntity("https://example.com/game", "标题", "内容", new byte[]{1, 2});
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int scene : scenes) {
            // A fresh holder is made for each scene, so a response left over from the first pass
            // cannot satisfy the second.
            AtomicReference<BaseResp> response = new AtomicReference<>();
            if (scene == SendMessageToWX.Req.WXSceneSession) {
                Platform.getInstance().shareURLToFriend(entity, response::set);
            } else {
                Platform.getInstance().shareURLToWXCircle(entity, response::set);
            }
            // WXApiStandIn keeps the last request sent to WeChat, so the fields that Platform
            // copied from the entity can be compared.
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXApiStandIn.lastRequest();
            assertEquals(scene, req.scene);
            assertEquals("https://example.com/game", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("标题", req.message.title);
            assertEquals("内容", req.message.description);
            assertArrayEquals(new byte[]{1, 2}, req.message.thumbData);

            // Starting the entry activity is what delivers the response to the callback registered
            // by the share call above.
            host.started(WXEntryActivity.class);
            assertTrue(response.get() instanceof SendMessageToWX.Resp);
            assertEquals(BaseResp.ErrCode.ERR_OK, response.get().errCode);
        }
    }

    @Test
    public void startRealNameRepliesTrueAndFalseWhenRefused() {
        assertEquals("true", host.call("startRealName", ""));
        // The refusal applies to one init only: init clears the flag when it reads it, so a later
        // startRealName would succeed again.
        UnionFcmSDK.refuseNext(1002, "未成年");
        assertEquals("false", host.call("startRealName", ""));
    }
}
