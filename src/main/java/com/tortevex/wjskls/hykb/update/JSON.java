package com.tortevex.wjskls.hykb.update;

import android.text.TextUtils;

import com.tortevex.wjskls.hykb.consts.StringPool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON操作
 */
class JSON {

    /**
     * 字符串转对象
     *
     * @param value JSON字符串
     * @return 对象
     */
    static JSONObject toJSONObject(String value) {
        // Null, empty or malformed input all yield an empty object, never null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONObject(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * 获取Int
     *
     * @param obj 对象
     * @param key 键
     * @return 值
     */
    static int getInt(JSONObject obj, String key) {
        // A missing key, a wrong type or null arguments return 0, so a stored 0 cannot be told
        // apart from absence.
        if (null != obj && !TextUtils.isEmpty(key)) {
            if (obj.has(key)) {
                try {
                    return obj.getInt(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 获取String
     *
     * @param obj 对象
     * @param key 键
     * @return 值
     */
    static String getString(JSONObject obj, String key) {
        // Missing or unreadable values return an empty string, never null.
        if (null != obj && !TextUtils.isEmpty(key)) {
            if (obj.has(key)) {
                try {
                    return obj.getString(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return StringPool.BLANK;
    }

    /**
     * 获取String
     *
     * @param obj   对象
     * @param index 索引
     * @return 值
     */
    static String getString(JSONArray obj, int index) {
        if (null == obj) {
            return StringPool.BLANK;
        }

        // An index out of range returns an empty string instead of throwing.
        try {
            return obj.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringPool.BLANK;
    }

    /**
     * 获取 JSONObject
     *
     * @param obj 对象
     * @param key 键
     * @return JSONObject
     */
    static JSONObject getJSONObject(JSONObject obj, String key) {
        // Always returns an object, so calls can be chained; a missing nested object reads as
        // empty.
        if (null != obj && !TextUtils.isEmpty(key)) {
            if (obj.has(key)) {
                try {
                    return obj.getJSONObject(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new JSONObject();
    }

    /**
     * 获取 JSONArray
     *
     * @param obj 对象
     * @param key 键
     * @return JSONArray
     */
    static JSONArray getJSONArray(JSONObject obj, String key) {
        // Missing or non-array values return an empty array, so callers can loop without a null
        // check.
        if (null != obj && !TextUtils.isEmpty(key)) {
            if (obj.has(key)) {
                try {
                    return obj.getJSONArray(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new JSONArray();
    }
}
