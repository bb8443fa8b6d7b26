/*
 * Stand-in for iFlytek's SpeechSynthesizer (not served here). A speech engine is a device and no
 * voice is produced here: startSpeaking keeps the speaking state and, on the main thread, tells
 * the listener onSpeakBegin and then onCompleted(null) (the text was "spoken" silently to its
 * end). pauseSpeaking holds the session (onSpeakPaused, no completion while paused),
 * resumeSpeaking continues it (onSpeakResumed, then completion), stopSpeaking ends it with no
 * further callbacks. No progress callbacks are sent.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Returned by startSpeaking when there is nothing to speak. */
    private static final int ERROR_EMPTY_TEXT = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private SynthesizerListener listener;
    private boolean speaking;
    private boolean paused;
    /** Counts sessions, so callbacks of an old session are dropped. */
    private int session;

    private SpeechSynthesizer() {
    }

    /** Null when SpeechUtility.createUtility was not called first. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** Sets one parameter; "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            // Values are stored but never read, so voice, speed and other engine parameters have
            // no effect here, unlike the real synthesizer.
            parameters.put(key, value);
        }
        return true;
    }

    /** Starts a new session (ending any current one); 0 on success. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        session++;
        this.listener = listener;
        speaking = true;
        paused = false;
        final int current = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == session && speaking && SpeechSynthesizer.this.listener != null) {
                    SpeechSynthesizer.this.listener.onSpeakBegin();
                }
            }
        });
        postCompletion();
        return 0;
    }

    private void postCompletion() {
        final int current = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session || !speaking || paused) {
                    return;
                }
                speaking = false;
                SynthesizerListener l = listener;
                listener = null;
                if (l != null) {
                    l.onCompleted(null);
                }
            }
        });
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            postCompletion();
        }
    }

    public void stopSpeaking() {
        session++;
        speaking = false;
        paused = false;
        listener = null;
    }

    public boolean destroy() {
        stopSpeaking();
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
