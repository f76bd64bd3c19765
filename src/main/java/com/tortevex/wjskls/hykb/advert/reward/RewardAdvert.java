/*
 * Base for rewarded ads. It holds the Activity and log list shared with subclasses and fixes the
 * ad type label, and its static create picks the implementation from a channel name. Subclasses
 * set mContext themselves and must implement load.
 */
package com.tortevex.wjskls.hykb.advert.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.Channel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class RewardAdvert {

    protected static final String AD_TYPE = "激励广告";
    protected static final String REWARD_VERTIFY_FAIL = AD_TYPE + "奖励验证失败，暂时不发放奖励！";

    /**
     * Not set here; each subclass constructor assigns it.
     */
    protected Activity mContext;
    protected final List<String> logs = new ArrayList<>(); // 日志
    protected final String mAdvertType;

    public RewardAdvert() {
        mAdvertType = AD_TYPE;
    }

    /**
     * The default does nothing; a subclass may override it to fetch ahead of load.
     */
    public void preload(){
        // nothing
    }

    public abstract void load(AdvertCallback callback);

    /**
     * For example, "5" becomes 5 / 100 = 0.05, printed "0.05". The optional extra digits in the
     * pattern never appear, because the value is already rounded to two places.
     */
    protected String countRMB(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return  "0.00";
        }else {
            BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(ecpm));
            decimal = decimal.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            return new DecimalFormat("####0.00###").format(decimal.doubleValue());
        }
    }

    protected String countUserIncome(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return "0.00";
        } else {
            BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(ecpm));
            decimal = decimal.divide(BigDecimal.valueOf(100_000), 2, RoundingMode.HALF_UP);
            return new DecimalFormat("####0.00###").format(decimal.doubleValue());
        }
    }

    /**
     * GDT or YLH names select GdtReward; any other value, null included, selects GroMoreReward.
     */
    public static RewardAdvert create(Activity context, String channel) {
        if (Channel.GDT.name().equals(channel) || Channel.YLH.name().equals(channel)) {
            return new GdtReward(context);
        } else {
            return new GroMoreReward(context);
        }
    }
}
