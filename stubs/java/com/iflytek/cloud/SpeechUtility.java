/* Stand-in for iFlytek's SpeechUtility (not served here): the process-wide speech set-up that must exist before a synthesizer is made. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        // context and params are ignored, whereas the library's createUtility takes the app id
        // from params.
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
