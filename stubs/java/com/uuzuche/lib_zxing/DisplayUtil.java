/* Stand-in for the lib_zxing library (not served here): dp to pixel conversion. */
package com.uuzuche.lib_zxing;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
