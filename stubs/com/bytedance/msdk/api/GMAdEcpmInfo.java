// Stand-in for the GroMore ad SDK: the eCPM of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {

    private final String mPreEcpm;

    public GMAdEcpmInfo(String preEcpm) {
        mPreEcpm = preEcpm;
    }

    public String getPreEcpm() {
        return mPreEcpm;
    }
}
