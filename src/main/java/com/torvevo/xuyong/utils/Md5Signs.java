/*
 * Produces a day-scoped signature through an eager singleton. The signature is the MD5 hex of
 * parent_id followed by the current date as yyyy-MM-dd in the default time zone, so one id gives
 * one value per calendar day.
 */
package com.torvevo.xuyong.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Md5Signs {

    private static final Md5Signs ourInstance = new Md5Signs();

    public static Md5Signs getInstance() {
        return ourInstance;
    }

    private Md5Signs() {
    }
    public String md5Sign(int parent_id) {
        Date curTime = new Date();//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String str = parent_id + formatter.format(curTime) + "";
        if (!TextUtils.isEmpty(str)) {
            str = StrMd5.MD5(str);
        }
        return str;
    }
}
