/* Stand-in for JCore's JCollectionAuth (not served here): keeps whether the user allowed data collection. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean allowed) {
        // Only stored in this stub; JCore's setAuth turns its data collection on or off.
        auth = allowed;
    }
}
