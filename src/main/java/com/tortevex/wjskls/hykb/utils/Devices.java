/*
 * Builds a JSON string of the Android ID, brand, model, OS release and app version name.
 */
package com.tortevex.wjskls.hykb.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * The device's details as JSON.
 */
public class Devices {

    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", LoginSession.androidId(context));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("systemVersion", Build.VERSION.RELEASE);
            // If the package lookup throws, the fields already put are still returned and
            // appVersion is left out.
            json.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
