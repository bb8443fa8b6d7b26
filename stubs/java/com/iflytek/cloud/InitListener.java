/* Stand-in for iFlytek's InitListener (not served here): told once the synthesizer is ready; code 0 means success. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
