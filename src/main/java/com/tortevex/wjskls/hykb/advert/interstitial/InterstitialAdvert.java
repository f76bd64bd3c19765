/*
 * Base for interstitial ads: it holds the hosting Activity, a per-instance log list and the
 * callback, and create picks the concrete SDK implementation from a channel name.
 */
package com.tortevex.wjskls.hykb.advert.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.Channel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class InterstitialAdvert {

    protected final Activity mContext;
    /**
     * Shared by all events of one instance; each Logger.info call in the subclasses receives every
     * line collected so far.
     */
    protected final List<String> logs = new ArrayList<>();
    protected final String mAdvertType = "插屏广告";
    protected AdvertCallback mAdvertCallback;

    protected InterstitialAdvert(Activity activity) {
        mContext = activity;
    }

    /**
     * 计算收入
     *
     * @param ecpm 比如10000
     * @return 100（元）
     */
    protected String countRMB(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return "0.00";
        }
        // Non-numeric text throws NumberFormatException here. For example, "1234" / 100 rounds
        // HALF_UP to 12.34 and formats as "12.34".
        double doubleValue = Double.parseDouble(ecpm);
        BigDecimal userIncome = BigDecimal
                .valueOf(doubleValue)
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return new DecimalFormat("####0.00###")
                .format(userIncome.doubleValue());
    }

    /**
     * 计算收入
     *
     * @param ecpm 比如1000
     * @return 0.01（元）
     */
    protected String countUserIncome(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return "0.00";
        }
        double doubleValue = Double.parseDouble(ecpm);
        BigDecimal userIncome = BigDecimal
                .valueOf(doubleValue)
                .divide(BigDecimal.valueOf(100000), 2, RoundingMode.HALF_UP);
        return new DecimalFormat("####0.00###")
                .format(userIncome.doubleValue());
    }

    public static InterstitialAdvert create(Activity activity, String channel) {
        // Compares against the enum constant names, not channel(). GDT or YLH gets
        // GdtInterstitial, and any other value, including null, gets GroMoreInterstitial.
        if (Channel.GDT.name().equals(channel) || Channel.YLH.name().equals(channel)) {
            return new GdtInterstitial(activity);
        }
        return new GroMoreInterstitial(activity);
    }

    public abstract void load(AdvertCallback callback);

}
