/*
 * Callback surface for a text-to-speech session. MTtsLisenterSpeechUtility forwards only begin,
 * pause, resume and final completion to it, and completion always arrives with a null error.
 */
package com.torvevo.xuyong.ui.seepch;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;

public interface  GetSynthesizerLister{

    void  onSpeakBegin();

    void onEvent(int eventType, int arg1, int arg2, Bundle obj) ;

    void onBufferProgress(int percent, int  beginPos , int endPos , String info);

    void  onSpeakPaused();

    void  onSpeakResumed();

    void onSpeakProgress(int percent, int  beginPos , int endPos);

    void onCompleted(SpeechError error);

}
