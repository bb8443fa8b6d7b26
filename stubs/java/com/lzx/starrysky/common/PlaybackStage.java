/* Stand-in for StarrySky's PlaybackStage (not served here): one change of the player's state, e.g. "START", "PAUSE", "STOP". */
package com.lzx.starrysky.common;

public class PlaybackStage {
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    /**
     * Only these three are defined; the library also reports buffering, completion and error
     * stages.
     */
    public static final String STOP = "STOP";

    private final String stage;
    private final int errorCode;
    private final String errorMessage;

    public PlaybackStage(String stage, int errorCode, String errorMessage) {
        this.stage = stage;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getStage() {
        return stage;
    }

    /** 0 when the stage is not an error. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
