/*
 * Holds fixed app settings: the product code, the config and profit-reporting endpoints, ad slot
 * and app IDs, orientation, debug and audit flags, and one user ID slot that can change at
 * runtime.
 */
package com.tortevex.wjskls.hykb.consts;

public class APPConst {

    /**
     * A one-element array lets this final field still hold a changing value.
     * JsbInitializer.setUserId writes index 0 at the same time as it saves the preference.
     */
    public static final String[] userId = {StringPool.BLANK};

    /* 产品代码 */
    public static final String PRODUCT_CODE = "xlxdd";

    /* 配置地址 */
    public static final String URL_CONFIG = "http://203.0.113.1:9034/global_var/public";

    /* 收益上报地址 */
    public static final String URL_PROFIT = "http://203.0.113.1:9034/advert/profit";

    public static final String groMoreSplashAdId = "YOUR_GROMORE_SPLASH_AD_ID";
    public static final String groMoreRewardAdId = "YOUR_GROMORE_REWARD_AD_ID";
    public static final String groMoreInterstitialAdId = "YOUR_GROMORE_INTERSTITIAL_AD_ID";
    public static final String gdtSplashAdId = "YOUR_GDT_SPLASH_AD_ID";
    public static final String gdtInterstitialAdId = "YOUR_GDT_INTERSTITIAL_AD_ID";
    public static final String gdtRewardAdId = "YOUR_GDT_REWARD_AD_ID";
    public static final String appId = "YOUR_APP_ID";

    public static final String wxAppId = "YOUR_WX_APP_ID";

    public static final String kbAppId = "YOUR_KB_APP_ID";

    /**
     * 横向
     */
    public static final boolean isLandscape = false;

    public static final String ENTER = "\n";

    public static final boolean isDebug = false;

    public static final boolean isAudit = true;
}
