/* Stand-in for the old WeChat SDK's WXTextObject (not served here): plain text content. */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
