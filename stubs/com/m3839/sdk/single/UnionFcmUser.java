// Stand-in for the m3839 real-name SDK UnionFcmUser: the verified user handed to onSucceed.
package com.m3839.sdk.single;

public class UnionFcmUser {
    private final String userId;

    public UnionFcmUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
