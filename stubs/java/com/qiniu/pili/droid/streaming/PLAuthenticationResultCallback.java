/* Stand-in for the Qiniu PLDroidMediaStreaming SDK (not served here): the answer to a license check. */
package com.qiniu.pili.droid.streaming;

public interface PLAuthenticationResultCallback {

    /** result: -1 not checked, 0 not authorized, 1 authorized. */
    void onAuthorizationResult(int result);
}
