// Stand-in for the m3839 real-name (anti-addiction) SDK entry point. init answers later on the
// main looper: success when the game id is set, failure otherwise, or the failure set by the
// test control refuseNext (used once).
package com.m3839.sdk.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnionFcmSDK {
    public static final int CODE_NO_GAME_ID = -1;
    public static final String USER_ID = "standin-user";

    private static boolean refuse;
    private static int refuseCode;
    private static String refuseMessage;

    private UnionFcmSDK() {
    }

    /** Test control: the next init answers onFailed(code, message). */
    public static synchronized void refuseNext(int code, String message) {
        refuse = true;
        refuseCode = code;
        refuseMessage = message;
    }

    public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener listener) {
        final boolean refused;
        final int code;
        final String message;
        synchronized (UnionFcmSDK.class) {
            refused = refuse;
            code = refuseCode;
            message = refuseMessage;
            refuse = false;
        }
        final String gameId = param == null ? null : param.gameId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refused) {
                listener.onFailed(code, message);
            } else if (TextUtils.isEmpty(gameId)) {
                listener.onFailed(CODE_NO_GAME_ID, "game id is empty");
            } else {
                listener.onSucceed(new UnionFcmUser(USER_ID));
            }
        });
    }
}
