/* Stand-in for Google's flexbox-layout library (not served on Maven Central): the main-axis directions used here. */
package com.google.android.flexbox;

public final class FlexDirection {

    /**
     * Only ROW is defined here; the library also has ROW_REVERSE, COLUMN and COLUMN_REVERSE.
     */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
