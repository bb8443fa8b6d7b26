/*
 * collect returns false every time and does not use its arguments.
 */
package com.torvevo.xuyong.ui.handler;

import android.content.Context;

import com.torvevo.xuyong.bean.Content;

public class ShareHandler {

    public static boolean collect(Content content, Context context) {
        return false;

    }

}
