/*
 * Carries one ad outcome between the ad code and the script. error() fills only code and message,
 * the callers set the other fields, and toString() writes every field into a JSON object for the
 * bridge.
 */
package com.tortevex.wjskls.hykb.advert;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The outcome of one ad. toString() is the JSON that the script receives.
 */
public class AdvertResult {

    public int code;
    public String message;
    public int ecpm;
    public String userIncome;
    public String adId;
    public String adFrom;
    public String adType;
    public boolean isClicked;
    public boolean isSuccessful;

    public static AdvertResult error(int code, String message) {
        AdvertResult result = new AdvertResult();
        result.code = code;
        result.message = message;
        return result;
    }

    /**
     * Empty gives 0; a decimal eCPM such as "1234.5" is cut to its whole part.
     */
    public void setEcpm(String value) {
        // A string that isn't a number makes parseDouble throw NumberFormatException, which
        // reaches the caller.
        ecpm = TextUtils.isEmpty(value) ? 0 : (int) Double.parseDouble(value);
    }

    public void setUserIncome(String value) {
        userIncome = value;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("ecpm", ecpm);
            json.put("userIncome", userIncome);
            json.put("adId", adId);
            json.put("adFrom", adFrom);
            json.put("adType", adType);
            json.put("isClicked", isClicked);
            json.put("isSuccessful", isSuccessful);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JSONObject.put with a null value drops the key, so unset strings such as message or adId
        // are left out of the JSON rather than sent as null.
        return json.toString();
    }
}
