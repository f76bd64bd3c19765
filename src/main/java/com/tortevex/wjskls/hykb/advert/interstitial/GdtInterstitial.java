/*
 * Shows one interstitial through the qq.e UnifiedInterstitialAD and reports it once through the
 * AdvertCallback given to load. The constructor registers this object as the SDK listener. load
 * stores the callback and starts loading, a successful render shows the ad at once, and closing
 * builds the success result. A load or render failure reports error 1000 instead. Events append to
 * the inherited logs list, which goes to Logger on close or on a load error.
 */
package com.tortevex.wjskls.hykb.advert.interstitial;

import android.app.Activity;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.valvidex.bro.logs.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 插屏广告
 */
class GdtInterstitial extends InterstitialAdvert implements UnifiedInterstitialADListener {

    private final String mAdId = "GDT_INTERSTITIAL_AD_ID";
    /**
     * Built with this object as listener, so all SDK events for it arrive here.
     */
    private final UnifiedInterstitialAD mInterstitial;
    /**
     * Set by onADClicked and copied into the success result on close.
     */
    private boolean isClicked = false;

    GdtInterstitial(Activity activity) {
        super(activity);
        mInterstitial = new UnifiedInterstitialAD(activity, mAdId, this);
    }

    @Override
    public void load(AdvertCallback advertCallback) {
        // Must be stored before loadAD, since every result path reads mAdvertCallback.
        this.mAdvertCallback = advertCallback;
        String log = "开始加载" + Channel.GDT.channel() + "插屏广告";
        logs.add(log);
        mInterstitial.loadAD();
    }

    @Override
    public void onADReceive() {
        String log = Channel.GDT.channel() + "插屏广告数据加载完毕";
        logs.add(log);
    }

    @Override
    public void onVideoCached() {
        String log = Channel.GDT.channel() + "插屏广告物料已缓存";
        logs.add(log);
    }

    @Override
    public void onNoAD(AdError adError) {
        String log = Channel.GDT.channel() + "插屏广告加载错误，错误信息如下";
        logs.add(log);
        log = "错误码 - " + adError.getErrorCode();
        logs.add(log);
        log = "错误信息 - " + adError.getErrorMsg();
        logs.add(log);
        Logger.info(mContext, logs);
        // The message passed on is the last log line, the prefixed error text, and the code is
        // 1000 whatever the SDK code was.
        mAdvertCallback.callback(AdvertResult.error(1000, log));
    }

    @Override
    public void onADOpened() {
        String log = Channel.GDT.channel() + "插屏广告物料已缓存";
        logs.add(log);
    }

    @Override
    public void onRenderSuccess() {
        // Showing is driven by the render callback, so nothing displays until rendering succeeds.
        mInterstitial.show();
    }

    @Override
    public void onRenderFail() {
        mAdvertCallback.callback(AdvertResult.error(1000, "曝光失败"));
    }

    @Override
    public void onADExposure() {
        String log = Channel.GDT.channel() + "插屏广告已曝光";
        logs.add(log);
    }

    @Override
    public void onADClicked() {
        String log = Channel.GDT.channel() + "插屏广告被点击";
        logs.add(log);
        isClicked = true;
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        String log = Channel.GDT.channel() + "插屏广告已接受到奖励";
        logs.add(log);
        Logger.info(mContext, logs);
        // 返回结果
        AdvertResult advertResult = new AdvertResult();
        advertResult.ecpm = mInterstitial.getECPM();
        // The same eCPM value, as text, is handed to setUserIncome.
        advertResult.setUserIncome(String.valueOf(advertResult.ecpm));
        advertResult.adId = mAdId;
        advertResult.adFrom = Channel.GDT.channel();
        advertResult.isClicked = isClicked;
        advertResult.isSuccessful = true;
        mAdvertCallback.callback(advertResult);
    }
}
