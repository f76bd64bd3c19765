package com.tortevex.wjskls.hykb.wxapi;

/**
 * A web page to share to WeChat: its address, title, text and thumbnail bytes.
 */
public class ShareEntity {

    private final String url;
    private final String title;
    private final String content;
    private final byte[] thumb;

    public ShareEntity(String url, String title, String content, byte[] thumb) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public byte[] getThumb() {
        return thumb;
    }
}
