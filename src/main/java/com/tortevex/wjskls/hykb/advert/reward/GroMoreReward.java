/*
 * Loads a rewarded video through GMRewardAd and shows it as soon as the SDK reports the video
 * cached. It then sends one AdvertResult to the AdvertCallback given to load. load has to run
 * first, because every SDK callback reports through the callback it stores. Click and reward
 * verification only set flags, and onRewardedAdClosed turns those flags and the shown eCPM into a
 * success or an error. Lifecycle steps go into the inherited logs list, which Logger.info writes
 * out on the close, not-ready and failure paths.
 */
package com.tortevex.wjskls.hykb.advert.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.tortevex.wjskls.hykb.advert.ProfitMonitor;
import com.tortevex.wjskls.hykb.consts.APPConst;
import com.tortevex.wjskls.hykb.utils.LoginSession;
import com.valvidex.bro.logs.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

class GroMoreReward extends RewardAdvert
        implements GMRewardedAdLoadCallback, GMRewardedAdListener {

    /**
     * Created once in the constructor with the slot ID. The same ad object is loaded, shown, asked
     * for its eCPM on close and destroyed on show failure.
     */
    private final GMRewardAd mReward;
    private AdvertCallback mAdvertCallback;
    /**
     * Slot ID given to the SDK and copied into the adId of every result this class reports.
     */
    private final String mAdId = "102342959";

    /**
     * Set by onRewardClick and onRewardVerify and never cleared in this class, so a second load on
     * the same instance starts with the values left by the first show.
     */
    private boolean isClicked = false;
    private boolean isReward = false;

    GroMoreReward(Activity context) {
        mContext = context;
        mReward = new GMRewardAd(context, mAdId);
    }

    @Override
    public void load(AdvertCallback callback) {
        // The callback is stored before loadAd because each load callback below reports through
        // it.
        mAdvertCallback = callback;
        mReward.loadAd(createGMAdSlotRewardVideo(), this);
    }

    private GMAdSlotRewardVideo createGMAdSlotRewardVideo() {
        GMAdSlotRewardVideo.Builder builder = new GMAdSlotRewardVideo.Builder();
        builder.setMuted(false);
        builder.setVolume(1f);
        builder.setUserID(APPConst.userId[0]);
        builder.setOrientation(1);
        return builder.build();
    }

    @Override
    public void onRewardVideoAdLoad() {
        String record = Channel.CSJ.channel() + "激励广告数据加载成功";
        logs.add(record);
    }

    @Override
    public void onRewardVideoCached() {
        String record = Channel.CSJ.channel() + "激励广告视频缓存成功";
        logs.add(record);
        // Showing needs a ready ad. If the cache event arrives but the ad is not ready, an error
        // with code 1000 is reported and nothing is shown.
        if (mReward.isReady()) {
            show();
        } else {
            logs.add(Channel.CSJ.channel() + "激励广告尚未准备好");

            Logger.info(mContext, logs);

            AdvertResult error = AdvertResult.error(1000, "广告尚未准备好");
            error.isClicked = false;
            error.adFrom = Channel.CSJ.channel();
            error.adType = RewardAdvert.AD_TYPE;
            error.adId = mAdId;
            mAdvertCallback.callback(error);
        }
    }

    @Override
    public void onRewardVideoLoadFail(AdError error) {
        // Code and message come straight from the SDK error, so the caller sees the SDK's own
        // values rather than 1000.
        AdvertResult result = AdvertResult.error(error.code, error.message);
        result.adFrom = Channel.CSJ.channel();
        result.adId = mAdId;
        result.adType = RewardAdvert.AD_TYPE;
        result.isClicked = false;
        mAdvertCallback.callback(result);

        String record = Channel.CSJ.channel() + "广告加载错误，错误详情如下";
        logs.add(record);

        record = Channel.CSJ.channel() + "错误码：" +error.code;
        logs.add(record);

        record = Channel.CSJ.channel() + "错误信息：" + error.message;
        logs.add(record);

        Logger.info(mContext, logs);
    }

    private void show() {
        // The listener is attached just before showing, so click, verify, close and show-failure
        // events reach this instance from the show onward.
        mReward.setRewardAdListener(this);
        mReward.showRewardAd(mContext);
    }

    @Override
    public void onRewardClick() {
        isClicked = true;
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        isReward = true;
        // Profit is uploaded at verification time, before the ad closes; the caller only learns
        // the result in onRewardedAdClosed.
        ProfitMonitor.upload(mContext, LoginSession.userId(mContext), mReward);

        String record = Channel.CSJ.channel() + "激励广告呀已产生奖励";
        logs.add(record);
    }

    @Override
    public void onRewardedAdClosed() {
        String record = Channel.CSJ.channel() + "激励广告已关闭";
        logs.add(record);
        GMAdEcpmInfo ecpmInfo = mReward.getShowEcpm();
        // Success needs both a verified reward and a non-null show eCPM. A video closed without
        // onRewardVerify, or a missing eCPM, gives error 1000 instead, still carrying the click
        // flag.
        if (isReward && ecpmInfo != null) {
            AdvertResult result = new AdvertResult();
            result.isSuccessful = true;
            result.isClicked = isClicked;
            // The same pre-eCPM value is handed to both setEcpm and setUserIncome.
            result.setEcpm(ecpmInfo.getPreEcpm());
            result.setUserIncome(ecpmInfo.getPreEcpm());
            result.adId = mAdId;
            result.adFrom = Channel.CSJ.channel();
            result.adType = RewardAdvert.AD_TYPE;
            mAdvertCallback.callback(result);

            Logger.info(mContext, logs);
        } else {
            logs.add(Channel.CSJ.channel() + REWARD_VERTIFY_FAIL);
            Logger.info(mContext, logs);

            AdvertResult error = AdvertResult.error(1000, "奖励验证失败，暂时不发放奖励！");
            error.isClicked = isClicked;
            error.adFrom = Channel.CSJ.channel();
            error.adType = RewardAdvert.AD_TYPE;
            error.adId = mAdId;
            mAdvertCallback.callback(error);
        }
    }

    @Override
    public void onRewardedAdShow() {
        String record = Channel.CSJ.channel() + "激励广告已展示";
        logs.add(record);
    }

    @Override
    public void onRewardedAdShowFail(AdError error) {
        String record = Channel.CSJ.channel() + "广告展示错误，错误详情如下";
        logs.add(record);

        record = Channel.CSJ.channel() + "错误码：" + error.code;
        logs.add(record);

        record = Channel.CSJ.channel() + "错误信息：" + error.message;
        logs.add(record);

        record = Channel.CSJ.channel() + "聚合第三方SDK错误码：" + error.thirdSdkErrorCode;
        logs.add(record);

        record = Channel.CSJ.channel() + "聚合第三方SDK错误信息：" + error.thirdSdkErrorMessage;
        logs.add(record);

        Logger.info(mContext, logs);

        // The ad object is destroyed before the caller hears of the failure.
        mReward.destroy();
        AdvertResult result = AdvertResult.error(1000, "广告展示失败");
        result.adFrom = Channel.CSJ.channel();
        result.isClicked = isClicked;
        result.adType = RewardAdvert.AD_TYPE;
        result.adId = mAdId;
        mAdvertCallback.callback(result);
    }

    @Override
    public void onSkippedVideo() {
        String record = Channel.CSJ.channel() + "激励广告已跳过";
        logs.add(record);
    }

    @Override
    public void onVideoComplete() {
        String record = Channel.CSJ.channel() + "激励广告已播放完毕";
        logs.add(record);
    }

    @Override
    public void onVideoError() {
        String record = Channel.CSJ.channel() + "激励广告出现错误";
        logs.add(record);
    }

    /**
     * Treats the value as hundredths: "1234" becomes 1234 / 100 = 12.34, printed as "12.34". Empty
     * or null gives "0.00", and a non-numeric string makes Double.parseDouble throw
     * NumberFormatException.
     */
    private String formatRMB(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }

        BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(value));
        decimal = decimal.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return new DecimalFormat("####0.00").format(decimal.doubleValue());
    }

    /**
     * Divides by 100,000 and rounds half-up to two places. For example, "1234" gives 0.01234,
     * printed "0.01", and "500" gives 0.005, which rounds up to "0.01".
     */
    public String formatUserIncome(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }

        BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(value));
        decimal = decimal.divide(BigDecimal.valueOf(100_000), 2, RoundingMode.HALF_UP);
        return new DecimalFormat("####0.00").format(decimal.doubleValue());
    }
}
