// Stand-in for the m3839 real-name SDK UnionV2FcmListener: the result of UnionFcmSDK.init.
package com.m3839.sdk.single;

public interface UnionV2FcmListener {
    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String message);
}
