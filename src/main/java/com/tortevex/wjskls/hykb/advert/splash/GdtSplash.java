/*
 * Fetches a splash ad through SplashAD and shows it in the content view in one call. It then
 * reports a single AdvertResult to the callback stored by load: success with the ad's ECPM on
 * dismissal, or error 1000 when no ad is available. Before a fetch it calls preLoad if no preload
 * time is stored or the stored one is 24 hours old or more; the time is kept in the app's private
 * SharedPreferences. Clicks only set a flag that the dismissal result carries.
 */
package com.tortevex.wjskls.hykb.advert.splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.valvidex.bro.logs.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

class GdtSplash extends SplashAdvert implements SplashADListener {

    private final SplashAD mSplash;

    private final String mAdId = "1035483877583451";

    private boolean isClicked = false;

    GdtSplash(Activity context, ViewGroup content) {
        super(context, content);
        // This instance is passed as the listener at construction, so every SplashADListener event
        // for this ad comes here.
        mSplash = new SplashAD(context, mAdId, this);
    }

    @Override
    public void load(AdvertCallback callback) {
        String record = "开始加载" + Channel.GDT.channel() + "开屏广告";
        logs.add(record);
        mAdvertCallback = callback;
        // isPreload stays true for 24 hours after setPreload writes its timestamp, so within that
        // window loads skip preLoad.
        if (!isPreload()) {
            setPreload();
        }
        mSplash.fetchAndShowIn(mContentView);
    }

    @Override
    public void onADDismissed() {
        String record = Channel.GDT.channel() + "开屏广告已接受到奖励";
        logs.add(record);
        Logger.info(mContext, logs);

        AdvertResult result = new AdvertResult();
        result.ecpm = mSplash.getECPM();
        result.setUserIncome(String.valueOf(result.ecpm));
        result.adId = mAdId;
        result.adFrom = Channel.GDT.channel();
        result.isClicked = isClicked;
        result.isSuccessful = true;
        mAdvertCallback.callback(result);
    }

    @Override
    public void onADPresent() {
        String record = Channel.GDT.channel() + "开屏广告已曝光";
        logs.add(record);
    }

    @Override
    public void onADClicked() {
        isClicked = true;
        String record = Channel.GDT.channel() + "开屏广告已被点击";
        logs.add(record);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // nothing
    }

    @Override
    public void onADExposure() {
        // nothing
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // nothing
    }

    @Override
    public void onNoAD(AdError error) {
        String record = Channel.GDT.channel() + "开屏广告加载错误，错误信息如下";
        logs.add(record);

        record = "错误码 - " + error.getErrorCode();
        logs.add(record);

        String errMsg = "错误信息 - " + error.getErrorMsg();
        logs.add(errMsg);

        Logger.info(mContext, logs);

        // The caller gets code 1000 with the prefixed message line, while the SDK's own error code
        // only reaches the log.
        AdvertResult result = AdvertResult.error(1000, errMsg);
        mAdvertCallback.callback(result);
    }

    private void setPreload() {
        mSplash.preLoad();
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Key shared with isPreload; the stored value is wall-clock milliseconds.
        editor.putLong("gdt_up_preload_time", System.currentTimeMillis());
        editor.apply();
    }

    private boolean isPreload() {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        long time = sp.getLong("gdt_up_preload_time", 0);
        if (time == 0) {
            return false;
        } else {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. A missing key reads as 0
            // and counts as never preloaded.
            return System.currentTimeMillis() - time < 24 * 60 * 60 * 1000;
        }
    }
}
