/*
 * Wraps the WeChat Open SDK as a lazily created singleton. init must run first: it creates the
 * IWXAPI that every other call uses and keeps the app registered with WeChat. authLogin and the
 * two share methods store the caller's listener in one shared field and then send a request.
 * WeChat replies through WXEntryActivity, which passes the reply intent to setIntent and reads
 * getPlatformListener to deliver the result. Because only one listener is held, each new request
 * replaces the previous caller's listener.
 */
package com.tortevex.wjskls.hykb.wxapi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public final class Platform {
    private static Platform platform;
    private IWXAPI wxApi;
    private PlatformListener platformListener;

    /**
     * The third argument enables the SDK's signature check. The receiver is registered on the
     * Application context, so it stays active for the life of the process.
     */
    public void init(Application context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the app ID again whenever the refresh broadcast arrives.
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        context.registerReceiver(receiver, filter);
    }

    /**
     * 认证登录
     */
    public void authLogin(PlatformListener platformListener) {
        // Before init this returns silently. The listener is not stored, so that caller never gets
        // a response.
        if (wxApi == null) {
            return;
        }
        // The listener is stored before sending so it is already in place when WXEntryActivity
        // delivers the response.
        this.platformListener = platformListener;
        // A UUID has 36 characters including 4 hyphens, so removing them leaves a 32-character hex
        // state.
        final String state = UUID.randomUUID().toString().replaceAll("-", "");
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for authorization that includes the user's profile info.
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxApi.sendReq(req);
    }

    /**
     * 分享到朋友
     * @param shareEntity   分享实体
     */
    public void shareURLToFriend(ShareEntity shareEntity, PlatformListener platformListener){
        this.platformListener = platformListener;
        WXWebpageObject webpageObj = new WXWebpageObject();
        // The share content fills both the description and messageExt.
        webpageObj.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObj;
        msg.description = shareEntity.getContent();
        msg.title = shareEntity.getTitle();
        msg.messageExt = shareEntity.getContent();
        msg.thumbData = shareEntity.getThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag makes requests sent in different milliseconds distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat, while the otherwise identical method below uses
        // WXSceneTimeline to post to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 分享微信朋友圈
     * @param shareEntity   分享实体
     */
    public void shareURLToWXCircle(ShareEntity shareEntity, PlatformListener platformListener) {
        this.platformListener = platformListener;
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObj;
        msg.description = shareEntity.getContent();
        msg.title = shareEntity.getTitle();
        msg.messageExt = shareEntity.getContent();
        msg.thumbData = shareEntity.getThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 生成正方形bitmap
     */
    private Bitmap createThumb(Bitmap bitmap) {
        // The square side is taken from the width only. With CLAMP, a 200x100 source becomes
        // 200x200, and rows 100–199 repeat the source's last row. A source taller than it is wide
        // is cropped at the bottom.
        int width = bitmap.getWidth();
        Bitmap squaredBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        canvas.drawRect(new Rect(0, 0, width, width), paint);
        return squaredBitmap;
    }

    /**
     * The SDK parses the intent and calls the handler's onReq or onResp. Nothing happens before
     * init.
     */
    void setIntent(Intent intent, IWXAPIEventHandler listener) {
        if (wxApi != null) {
            wxApi.handleIntent(intent, listener);
        }
    }

    PlatformListener getPlatformListener() {
        return platformListener;
    }

    /**
     * Creates the instance on first use, and every later call returns that same instance.
     */
    public static Platform getInstance() {
        if (platform == null) {
            platform = new Platform();
        }
        return platform;
    }
}
