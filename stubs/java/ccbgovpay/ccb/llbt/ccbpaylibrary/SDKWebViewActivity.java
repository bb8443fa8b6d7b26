/*
 * Stand-in for the CCB government payment SDK's payment screen (not served here). The bank's
 * payment page is not rebuilt, so nothing can be paid: the screen tells the registered listener
 * the result "UNPAID" and closes.
 */
package ccbgovpay.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.os.Bundle;

import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

public class SDKWebViewActivity extends Activity {
    /** The result reported for every opening: no payment was made. */
    public static final String RESULT_UNPAID = "UNPAID";

    private static PayResultCallback listener;

    public static void setListener(PayResultCallback callback) {
        listener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            // This stub never shows the bank's payment page: it reports UNPAID and closes at once.
            listener.getSDKResult(RESULT_UNPAID);
        }
        finish();
    }
}
