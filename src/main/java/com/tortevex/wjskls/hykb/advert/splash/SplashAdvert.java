/*
 * Base for splash ads. It keeps the Activity, the container the ad is shown in, the callback and
 * the log list that subclasses fill, and its static create chooses the implementation from a
 * channel name. In both subclasses load stores the callback, so it must run before any ad event is
 * reported.
 */
package com.tortevex.wjskls.hykb.advert.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tortevex.wjskls.hykb.advert.AdvertCallback;
import com.tortevex.wjskls.hykb.advert.Channel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class SplashAdvert {

    protected static final String AD_TYPE = "开屏广告";
    protected final List<String> logs = new ArrayList<>();
    protected final String mAdvertType;

    protected final Activity mContext;
    protected final ViewGroup mContentView;
    /**
     * Left unset by the constructor; each subclass assigns it in load.
     */
    protected AdvertCallback mAdvertCallback;

    protected SplashAdvert(Activity context, ViewGroup content) {
        mAdvertType = AD_TYPE;
        mContext = context;
        mContentView = content;
    }

    protected String countRMB(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return  "0.00";
        }else {
            BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(ecpm));
            decimal = decimal.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            return new DecimalFormat("####0.00###").format(decimal.doubleValue());
        }
    }

    /**
     * Scales by 100,000 with half-up rounding to two places. For example, "499" gives 0.00499,
     * printed "0.00", while "500" gives 0.005, printed "0.01"; empty or null returns "0.00".
     */
    protected String countUserIncome(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return "0.00";
        } else {
            BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(ecpm));
            decimal = decimal.divide(BigDecimal.valueOf(100_000), 2, RoundingMode.HALF_UP);
            return new DecimalFormat("####0.00###").format(decimal.doubleValue());
        }
    }

    public abstract void load(AdvertCallback callback);

    /**
     * GDT or YLH names give GdtSplash; anything else, null included, gives GroMoreSplash.
     */
    public static SplashAdvert create(Activity context, ViewGroup content, String channel) {
        if (Channel.GDT.name().equals(channel) || Channel.YLH.name().equals(channel)) {
            return new GdtSplash(context, content);
        } else {
            return new GroMoreSplash(context, content);
        }
    }
}
