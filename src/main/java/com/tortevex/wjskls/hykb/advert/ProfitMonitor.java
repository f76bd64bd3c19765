/*
 * Reports a rewarded ad's profit to the server. Each public overload reads the eCPM from its ad
 * SDK object and names the source. The private upload builds the JSON body, posts it to
 * APPConst.URL_PROFIT and only logs the server's answer. The GDT overload reads the user id from
 * LoginSession, while the CSJ overload takes it from the caller.
 */
package com.tortevex.wjskls.hykb.advert;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tortevex.wjskls.hykb.consts.APPConst;
import com.tortevex.wjskls.hykb.update.Http;
import com.tortevex.wjskls.hykb.utils.LoginSession;

import org.json.JSONObject;

/**
 * Posts the profit of a rewarded ad to the server: the user id, the ad source and its eCPM.
 */
public class ProfitMonitor {

    public static void upload(Context context, RewardVideoAD reward) {
        upload(LoginSession.userId(context), Channel.GDT.channel(), String.valueOf(reward.getECPM()));
    }

    public static void upload(Context context, String userId, GMRewardAd reward) {
        GMAdEcpmInfo ecpmInfo = reward.getShowEcpm();
        // Missing eCPM info is sent as "0", so the body still carries a value.
        upload(userId, Channel.CSJ.channel(), null == ecpmInfo ? "0" : ecpmInfo.getPreEcpm());
    }

    private static void upload(String userId, String adFrom, String ecpm) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("adFrom", adFrom);
            json.put("ecpm", ecpm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Http.create(APPConst.URL_PROFIT).setBody(json.toString())
                .post(result -> Log.i("TVG", "profit upload: " + result));
    }
}
