/* Stand-in for the CCB government payment SDK's PayResultCallback (not served here): receives the payment result. */
package ccbgovpay.ccb.llbt.ccbpaylibrary.utils;

public interface PayResultCallback {
    void getSDKResult(String result);
}
