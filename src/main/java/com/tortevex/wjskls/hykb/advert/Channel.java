package com.tortevex.wjskls.hykb.advert;

/**
 * Ad sources. The enum name is what the script sends; channel() is the name in the log lines.
 */
public enum Channel {
    GDT("广点通"),
    YLH("优量汇"),
    CSJ("穿山甲");

    private final String mChannel;

    Channel(String channel) {
        mChannel = channel;
    }

    public String channel() {
        return mChannel;
    }
}
