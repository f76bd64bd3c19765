/*
 * Loads and plays one rewarded video through the qq.e RewardVideoAD and reports through the
 * AdvertCallback given to load. load builds a new SDK object with server-side verification options
 * carrying the id from LoginSession.androidId. Once the video is cached it is shown if still
 * valid; otherwise error 1000 is returned. onReward passes the ad to ProfitMonitor.upload and
 * marks the reward, and onADClose turns that flag into either a success result or a verification
 * error. Events go to the inherited logs list, which is flushed to Logger on close or failure.
 */
package com.tortevex.wjskls.hykb.advert.reward;

import android.app.Activity;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.AdvertResult;
import com.tortevex.wjskls.hykb.advert.Channel;
import com.tortevex.wjskls.hykb.advert.ProfitMonitor;
import com.tortevex.wjskls.hykb.consts.APPConst;
import com.tortevex.wjskls.hykb.utils.LoginSession;
import com.valvidex.bro.logs.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 激励广告
 */
class GdtReward extends RewardAdvert implements RewardVideoADListener {

    /**
     * Null until load, which replaces it with a fresh instance on each call.
     */
    private RewardVideoAD mReward = null;
    private final String mChannel = Channel.GDT.channel();
    private AdvertCallback advertCallback;
    private boolean isClicked;
    /**
     * Set only by onReward; onADClose needs it to pay out.
     */
    private boolean isReward;

    GdtReward(Activity activity) {
        mContext = activity;
    }

    @Override
    public void load(AdvertCallback callback) {
        advertCallback = callback;
        mReward = new RewardVideoAD(mContext, "GDT_REWARD_AD_ID", this);
        logs.add(APPConst.ENTER);
        String log = "开始拉取" + mChannel + "激励广告";
        logs.add(log);
        String userId = LoginSession.androidId(mContext);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(userId).build();
        // The options are attached before loadAD so the load carries the user id.
        mReward.setServerSideVerificationOptions(options);
        mReward.loadAD();
    }

    @Override
    public void onADLoad() {
        String log = "拉取" + mChannel + "激励广告数据成功，开始缓存视频文件";
        logs.add(log);
    }

    @Override
    public void onVideoCached() {
        String log = mChannel + "激励广告视频文件已缓存，开始进行播放";
        logs.add(log);
        if (mReward.isValid()) {
            // The ad's own eCPM is reported as the winning price just before showing.
            mReward.sendWinNotification(mReward.getECPM());
            mReward.showAD(mContext);
        } else {
            log = mChannel + "激励广告尚未准备好，无法进行播放";
            logs.add(log);
            Logger.info(mContext, logs);
            // The callback message is this "not ready" log line.
            advertCallback.callback(AdvertResult.error(1000, log));
        }
    }

    @Override
    public void onADShow() {
        String log = mChannel + "激励广告已展示";
        logs.add(log);
    }

    @Override
    public void onADExpose() {
        String log = mChannel + "激励广告已曝光";
        logs.add(log);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        ProfitMonitor.upload(mContext, mReward);
        isReward = true;
        String log = mChannel + "激励广告已接受到奖励";
        logs.add(log);
    }

    @Override
    public void onADClick() {
        isClicked = true;
        String log = mChannel + "激励广告已被点击";
        logs.add(log);
    }

    @Override
    public void onVideoComplete() {
        String log = mChannel + "激励广告已播放完毕";
        logs.add(log);
    }

    @Override
    public void onADClose() {
        String log = mChannel + "激励广告已关闭";
        logs.add(log);
        Logger.info(mContext, logs);
        // 返回结果
        if (!isReward) {
            advertCallback.callback(AdvertResult.error(1000, "奖励验证失败，暂时不发放奖励！"));
            return;
        }
        AdvertResult advertResult = new AdvertResult();
        // The success result is built only when onReward ran before the close.
        advertResult.ecpm = mReward.getECPM();
        // As in the interstitial, the raw eCPM is handed to setUserIncome as text.
        advertResult.setUserIncome(String.valueOf(advertResult.ecpm));
        advertResult.adId = "GDT_REWARD_AD_ID";
        advertResult.adFrom = mChannel;
        advertResult.isClicked = isClicked;
        advertResult.isSuccessful = true;
        advertCallback.callback(advertResult);
    }

    @Override
    public void onError(AdError adError) {
        String log = mChannel + "激励广告加载错误，错误信息如下";
        logs.add(log);
        log = "错误码 - " + adError.getErrorCode();
        logs.add(log);
        log = "错误信息 - " + adError.getErrorMsg();
        logs.add(log);
        Logger.info(mContext, logs);
        // Reports code 1000 with the last log line, the error message, whatever the SDK's error
        // code was.
        advertCallback.callback(AdvertResult.error(1000, log));
    }

}
