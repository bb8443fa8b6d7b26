/* Stand-in for Google's flexbox-layout library (not served on Maven Central): whether items wrap onto new lines. */
package com.google.android.flexbox;

public final class FlexWrap {

    public static final int NOWRAP = 0;
    /**
     * The library also has WRAP_REVERSE, which this stub lacks.
     */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
