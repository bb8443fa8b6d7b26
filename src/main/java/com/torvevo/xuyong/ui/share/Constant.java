/*
 * Holds the broadcast action string named for a successful share.
 */
package com.torvevo.xuyong.ui.share;

public class Constant {
   public static final String ACTION_SHARA_SUCCESS = "com.torvevo.xuyong.action.SHARA_SUCCESS";
}
