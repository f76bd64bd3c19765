/*
 * Bridges the Cocos script layer to native Android features. init registers a JsbBridge callback
 * that switches on the message name and hands each request to a handler. Handlers that answer call
 * JsbBridge.sendToScript with the same name, so the script side can pair each reply with its
 * request. Work that opens screens, activities or SDK dialogs is posted to the UI thread. Lighter
 * handlers run on whichever thread delivered the message. Each handler acts on the MainActivity
 * passed to getInstance.
 */
package com.tortevex.wjskls.hykb.js;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.tortevex.wjskls.hykb.activities.MainActivity;
import com.tortevex.wjskls.hykb.advert.reward.RewardAdvert;
import com.tortevex.wjskls.hykb.consts.APPConst;
import com.tortevex.wjskls.hykb.update.Update;
import com.tortevex.wjskls.hykb.utils.Devices;
import com.tortevex.wjskls.hykb.utils.LoginSession;
import com.tortevex.wjskls.hykb.utils.ToastUtils;
import com.tortevex.wjskls.hykb.wxapi.Platform;
import com.cocos.lib.JsbBridge;
import com.valvidex.bro.logs.Logger;
import com.valvidex.bro.logs.LoggerActivity;
import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class JsbInitializer {

    private final MainActivity mContext;

    private JsbInitializer(MainActivity context) {
        this.mContext = context;
    }

    public void init() {
        // Names with no matching case are ignored. The message is the payload and is passed only
        // to handlers that use it.
        JsbBridge.setCallback((name, message) -> {
            switch (name) {
                case "log":
                    log(message);
                    break;
                case "toast":
                    mContext.runOnUiThread(() -> ToastUtils.show(mContext, message));
                    break;
                case "deviceInfo":
                    deviceInfo(name);
                    break;
                case "wxLogin":
                    wxLogin(name);
                    break;
                case "lookRewardAdvert":
                    lookRewardAdvert(name, message);
                    break;
                case "onLoadSuccess":
                    mContext.onLoadSuccess(name);
                    break;
                case "checkVersion":
                    checkVersion(name);
                    break;
                case "setUserId":
                    setUserId(message);
                    break;
                case "exitGame":
                    exitGame();
                    break;
                case "findProductCode":
                    findProductCode(name);
                    break;
                case "lookLogs":
                    lookLogs();
                    break;
                case "testTools":
                    testTools();
                    break;
                case "startRealName":
                    startRealName(name);
                    break;
                case "showSplashAdvert":
                    mContext.showSplashAdvert(name, message);
                    break;
            }
        });
    }

    /**
     * Starts the real-name SDK with kbAppId and orientation 1. It replies "true" on success and
     * "false" for any failure code, and both replies are posted to the UI thread.
     */
    private void startRealName(String name) {
        mContext.runOnUiThread(() -> {
            UnionFcmParam.Builder builder = new UnionFcmParam.Builder();
            builder.setGameId(APPConst.kbAppId);
            builder.setOrientation(1);
            UnionV2FcmListener listener = new UnionV2FcmListener() {
                @Override
                public void onSucceed(UnionFcmUser unionFcmUser) {
                    mContext.runOnUiThread(() -> JsbBridge.sendToScript(name, "true"));
                }

                @Override
                public void onFailed(int i, String s) {
                    mContext.runOnUiThread(() -> JsbBridge.sendToScript(name, "false"));
                }
            };
            UnionFcmSDK.init(mContext, builder.build(), listener);
        });
    }

    /**
     * Opens the mediation test tool and gives it a Glide loader that fills its image views from
     * URLs.
     */
    private void testTools() {
        mContext.runOnUiThread(() -> TTMediationTestTool.launchTestTools(mContext, (imageView, url) -> Glide.with(mContext).load(url).into(imageView)));
    }

    private void deviceInfo(String name) {
        JsbBridge.sendToScript(name, Devices.getDeviceInfo(mContext));
    }

    private void lookLogs() {
        mContext.runOnUiThread(() -> {
            Intent intent = new Intent(mContext, LoggerActivity.class);
            mContext.startActivity(intent);
        });
    }

    private void findProductCode(String name) {
        JsbBridge.sendToScript(name, findAPPChannel());
    }

    /**
     * Starts platform login on the UI thread. The response is cast to SendAuth.Resp, so only that
     * response type may reach this callback, and its auth code is sent back to the script.
     */
    private void wxLogin(String name) {
        mContext.runOnUiThread(() -> Platform.getInstance().authLogin(resp -> {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            JsbBridge.sendToScript(name, authResp.code);
        }));
    }

    /**
     * LoginSession.setAdModel runs before RewardAdvert.create, and both get the same value. The
     * reply is the string form of the load result.
     */
    private void lookRewardAdvert(String name, String value) {
        LoginSession.setAdModel(mContext, value);
        RewardAdvert advert = RewardAdvert.create(mContext, value);
        advert.load(advertResult -> JsbBridge.sendToScript(name, advertResult.toString()));
    }

    private void log(String message) {
        Logger.info(mContext, message);
    }

    /**
     * Saves the ID under the key "userId" in the preferences file named after the package, and
     * copies it into APPConst.userId[0] for in-memory reads. apply() writes to disk
     * asynchronously, but the in-memory copy is set at once.
     */
    private void setUserId(String value) {
        String packageName = mContext.getPackageName();
        SharedPreferences shared = mContext.getSharedPreferences(packageName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = shared.edit();
        ed.putString("userId", value);
        ed.apply();
        APPConst.userId[0] = value;
    }

    /**
     * Sends the task to the background first. It then ends the process after a 500 ms delay posted
     * on the main looper.
     */
    private void exitGame() {
        mContext.runOnUiThread(() -> {
            mContext.moveTaskToBack(true);
            new Handler(mContext.getMainLooper()).postDelayed(() -> {
                System.exit(0);
            }, 500);
        });
    }

    /**
     * The update result is turned into text with String.valueOf and sent back on the UI thread.
     */
    private void checkVersion(String name) {
        Update.getInstance(mContext).checkUpdate(success -> mContext.runOnUiThread(() -> JsbBridge.sendToScript(name, String.valueOf(success))));
    }

    /**
     * Reads the "channel" meta-data entry of the app. A null ApplicationInfo, an empty value, or
     * any exception (including absent meta-data, where metaData is null) falls back to
     * PRODUCT_CODE.
     */
    private String findAPPChannel() {
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (null == ai) {
                return APPConst.PRODUCT_CODE;
            }
            String channel = ai.metaData.getString("channel");
            return TextUtils.isEmpty(channel) ? APPConst.PRODUCT_CODE : channel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return APPConst.PRODUCT_CODE;
    }

    /**
     * Builds a new instance on every call rather than caching one.
     */
    public static JsbInitializer getInstance(MainActivity context) {
        return new JsbInitializer(context);
    }
}
