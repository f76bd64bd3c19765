/*
 * Drives one splash ad from load to a single callback. load stores the callback and starts the
 * request, the load-success callback attaches the listener and shows the ad, and the listener
 * events decide the outcome. isClicked, set by onAdClicked, is copied into the success result on
 * dismissal. Collected log lines are written out through Logger.info only in onError.
 */
package com.tortevex.wjskls.hykb.advert.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.valvidex.bro.logs.Logger;

/**
 * GroMore splash: loads with a full-screen slot and shows into the content view once loaded.
 * Reports success on dismissal, or an error on load failure, load timeout or show failure.
 */
class GroMoreSplash extends SplashAdvert implements GMSplashAdLoadCallback, GMSplashAdListener {

    /**
     * One GMSplashAd per instance, bound to the slot ID; the dismissal result also reads its shown
     * eCPM.
     */
    private final GMSplashAd mSplash;

    private final String mAdId = "102365301";

    private boolean isClicked = false;

    GroMoreSplash(Activity context, ViewGroup content) {
        super(context, content);
        mSplash = new GMSplashAd(context, mAdId);
    }

    @Override
    public void load(AdvertCallback callback) {
        String record = "开始加载" + Channel.CSJ.channel() + "开屏广告";
        logs.add(record);

        mAdvertCallback = callback;
        // The callback must be stored before loadAd, because load failure and timeout report
        // through it.
        mSplash.loadAd(createGMAdSlotSplash(), this);
    }

    private GMAdSlotSplash createGMAdSlotSplash() {
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Requests an image size equal to the Activity's display in pixels, for example 1080 by
        // 2340 on such a screen.
        builder.setImageAdSize(dm.widthPixels, dm.heightPixels);
        builder.setMuted(false);
        builder.setVolume(1f);
        // Load timeout is 3000 ms; onAdLoadTimeout then reports an error like the fail callbacks.
        builder.setTimeOut(3000);
        builder.setSplashShakeButton(true);
        return builder.build();
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        onError(adError);
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // The listener is attached only after a successful load, so show, click, skip, dismiss and
        // show-failure events arrive once the ad is being shown.
        mSplash.setAdSplashListener(this);
        mSplash.showAd(mContentView);
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout carries no SDK error, so one is built with code 1000 to reuse onError.
        onError(new AdError(1000, "开屏广告加载超时"));
    }

    @Override
    public void onAdClicked() {
        String record = Channel.CSJ.channel() + "开屏广告已点击";
        logs.add(record);

        isClicked = true;
    }

    @Override
    public void onAdDismiss() {
        AdvertResult result = new AdvertResult();
        result.isSuccessful = true;
        result.isClicked = isClicked;
        result.adFrom = Channel.CSJ.channel();
        result.adId = mAdId;
        result.adType = SplashAdvert.AD_TYPE;

        // Success carries the same pre-eCPM value to both setEcpm and setUserIncome.
        GMAdEcpmInfo adEcpmInfo = mSplash.getShowEcpm();
        result.setEcpm(adEcpmInfo.getPreEcpm());
        result.setUserIncome(adEcpmInfo.getPreEcpm());
        mAdvertCallback.callback(result);
    }

    @Override
    public void onAdShow() {
        String record = Channel.CSJ.channel() + "开屏广告已展示";
        logs.add(record);
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // A show failure goes through the same path as a load failure, so its log lines use the
        // same load-error heading.
        onError(adError);
    }

    @Override
    public void onAdSkip() {
        String record = Channel.CSJ.channel() + "开屏广告已跳过";
        logs.add(record);
    }

    /**
     * Shared by load failures, load timeouts and show failures, with isClicked always false here.
     * The caller is notified before the logs are flushed.
     */
    private void onError(AdError error) {
        AdvertResult result = AdvertResult.error(error.code, error.message);
        result.adFrom = Channel.CSJ.channel();
        result.adId = mAdId;
        result.adType = SplashAdvert.AD_TYPE;
        result.isClicked = false;
        mAdvertCallback.callback(result);

        String record = Channel.CSJ.channel() + "广告加载错误，错误详情如下";
        logs.add(record);

        record = Channel.CSJ.channel() + "错误码：" + error.code;
        logs.add(record);

        record = Channel.CSJ.channel() + "错误信息：" + error.message;
        logs.add(record);

        Logger.info(mContext, logs);
    }
}
