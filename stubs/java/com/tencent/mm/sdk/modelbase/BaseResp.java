/* Stand-in for the old WeChat SDK's BaseResp (not served here): WeChat's answer; errCode 0 is success. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    /** The kind of request this answers (5 is a payment). */
    public abstract int getType();
}
