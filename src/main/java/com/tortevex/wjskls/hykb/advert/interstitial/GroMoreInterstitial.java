/*
 * Shows one full-screen interstitial through the GMInterstitialFullAd mediation API and reports
 * the outcome once through the AdvertCallback given to load. load passes a slot built by
 * createGMAdSlotInterstitialFull, with this object as the load callback. Once the material is
 * cached, the same object is registered as the show listener and the ad is shown. Closing builds a
 * success result whose eCPM and income both come from the shown ad's pre-eCPM, while a load or
 * show failure goes through onError. Log lines are labelled with the CSJ channel name and flushed
 * to Logger on close or error.
 */
package com.tortevex.wjskls.hykb.advert.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.tortevex.wjskls.hykb.consts.APPConst;
import com.valvidex.bro.logs.Logger;

/**
 * 插屏广告
 */
class GroMoreInterstitial extends InterstitialAdvert implements GMInterstitialFullAdLoadCallback,
        GMInterstitialFullAdListener {

    private final String mAdId = "GROMORE_INTERSTITIAL_AD_ID";
    /**
     * Created once in the constructor; the listener for show events is attached only in
     * onInterstitialFullCached.
     */
    private final GMInterstitialFullAd mInterstitial;
    private boolean isClicked = false;

    GroMoreInterstitial(Activity activity) {
        super(activity);
        mInterstitial = new GMInterstitialFullAd(activity, mAdId);
    }

    @Override
    public void load(AdvertCallback advertCallback) {
        this.mAdvertCallback = advertCallback;
        String log = "开始加载" + Channel.CSJ.channel() + "插屏广告";
        logs.add(log);
        // Only load events arrive through this callback; show, click and close events need the
        // listener that is set later.
        mInterstitial.loadAd(createGMAdSlotInterstitialFull(), this);
    }

    private GMAdSlotInterstitialFull createGMAdSlotInterstitialFull() {
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder();
        builder.setImageAdSize(600, 600);
        builder.setVolume(1.0f);
        // Reads the first element of APPConst.userId, so that array must hold at least one entry
        // before load is called.
        builder.setUserID(APPConst.userId[0]);
        builder.setRewardAmount(1);
        builder.setRewardName("金币奖励");
        builder.setOrientation(1);
        return builder.build();
    }

    @Override
    public void onInterstitialFullAdLoad() {
        String log = Channel.CSJ.channel() + "插屏广告数据加载成功";
        logs.add(log);
    }

    @Override
    public void onInterstitialFullCached() {
        // 缓存成功回调，然后显示
        String log = Channel.CSJ.channel() + "插屏广告物料缓存成功";
        logs.add(log);
        // The listener is set before showAd so that the show, click and close events of this
        // display reach this object.
        mInterstitial.setAdInterstitialFullListener(this);
        mInterstitial.showAd(mContext);
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        onError(adError);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onInterstitialFullClick() {
        String log = Channel.CSJ.channel() + "插屏广告被点击";
        logs.add(log);
        isClicked = true;
    }

    @Override
    public void onInterstitialFullClosed() {
        Logger.info(mContext, logs);
        // 返回结果
        AdvertResult advertResult = new AdvertResult();
        advertResult.isSuccessful = true;
        advertResult.isClicked = isClicked;
        advertResult.adFrom = Channel.CSJ.channel();
        advertResult.adId = mAdId;
        advertResult.adType = mAdvertType;
        // getShowEcpm is read on close, after the ad has been shown; its pre-eCPM string fills
        // both ecpm and user income.
        GMAdEcpmInfo adEcpmInfo = mInterstitial.getShowEcpm();
        advertResult.setEcpm(adEcpmInfo.getPreEcpm());
        advertResult.setUserIncome(adEcpmInfo.getPreEcpm());
        mAdvertCallback.callback(advertResult);
    }

    @Override
    public void onInterstitialFullShow() {
        String log = Channel.CSJ.channel() + "插屏广告已展示";
        logs.add(log);
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        onError(adError);
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
    }

    @Override
    public void onSkippedVideo() {
        String log = Channel.CSJ.channel() + "插屏广告已跳过";
        logs.add(log);
    }

    @Override
    public void onVideoComplete() {
        String log = Channel.CSJ.channel() + "插屏广告已播放完毕";
        logs.add(log);
    }

    @Override
    public void onVideoError() {
    }

    private void onError(AdError adError) {
        // The SDK error code and message are passed through unchanged, and the callback fires
        // before the log lines are written and flushed.
        AdvertResult result = AdvertResult.error(adError.code, adError.message);
        result.adFrom = Channel.CSJ.channel();
        result.adId = mAdId;
        result.adType = mAdvertType;
        result.isClicked = false;
        mAdvertCallback.callback(result);
        String log = Channel.CSJ.channel() + "广告加载错误，错误详情如下";
        logs.add(log);
        log = Channel.CSJ.channel() + "错误码：" + adError.code;
        logs.add(log);
        log = Channel.CSJ.channel() + "错误信息：" + adError.message;
        logs.add(log);
        Logger.info(mContext, logs);
    }

}
