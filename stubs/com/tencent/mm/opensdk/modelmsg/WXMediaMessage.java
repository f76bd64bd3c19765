// Stand-in for the WeChat OpenSDK WXMediaMessage: the message a share request carries.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;
    public String messageExt;
    public byte[] thumbData;

    public interface IMediaObject {
    }
}
