package com.torvevo.xuyong.utils;

import com.tj.tjbase.utils.Utils;

/**
 * The app's name for the base layer's network helpers (Utils): its callers ask
 * HttpUtils.isNetworkConnected.
 */
public class HttpUtils extends Utils {
}
