/* Stand-in for ARouter's utils.TextUtils (ARouter is not usable here). */
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
