/* Stand-in for Google's flexbox-layout library (not served on Maven Central): how items sit along a line. */
package com.google.android.flexbox;

public final class JustifyContent {

    /**
     * Only FLEX_START is defined here; the library also has FLEX_END, CENTER, SPACE_BETWEEN,
     * SPACE_AROUND and SPACE_EVENLY.
     */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
