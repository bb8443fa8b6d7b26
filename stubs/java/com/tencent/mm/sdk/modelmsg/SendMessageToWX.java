/* Stand-in for the old WeChat SDK's SendMessageToWX (not served here): the share request. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /** Share to a chat. */
        public static final int WXSceneSession = 0;
        /** Share to Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
