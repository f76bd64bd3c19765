/*
 * Static accessors for session values. They use the app's private preferences file, named after
 * the package, and androidId reads the system setting instead. Writes use apply(), so they reach
 * disk in the background while later reads in the same process already see them.
 */
package com.tortevex.wjskls.hykb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.tortevex.wjskls.hykb.consts.StringPool;

/**
 * The player's session, kept in the package-named preferences that JsbInitializer.setUserId
 * writes.
 */
public class LoginSession {

    public static void setAdModel(Context context, String adModel) {
        preferences(context).edit().putString("adModel", adModel).apply();
    }

    public static String userId(Context context) {
        // Gives StringPool.BLANK until a userId has been stored.
        return preferences(context).getString("userId", StringPool.BLANK);
    }

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
