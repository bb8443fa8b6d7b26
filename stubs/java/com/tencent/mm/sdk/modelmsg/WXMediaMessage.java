/* Stand-in for the old WeChat SDK's WXMediaMessage (not served here): a message to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** The content of a message: text, web page... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
