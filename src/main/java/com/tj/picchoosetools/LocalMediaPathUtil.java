/*
 * Picks one file path for a selected media item, falling back through the item's path fields by
 * priority and Android version. Both methods return "" rather than null when nothing usable
 * exists.
 */
package com.tj.picchoosetools;

import android.os.Build;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaPathUtil {

    /**
     * The order is realPath first, then androidQToPath on Android 10 and above, then path below
     * it. Passing a null localMedia throws.
     */
    public static  String getLocalMediaPath(LocalMedia localMedia){
        String path = "";
        if(IsNotEmpty(localMedia.getRealPath())){
            //如果有realpath，直接返回
            path = localMedia.getRealPath();
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //大于等于android 10
            if(IsNotEmpty(localMedia.getAndroidQToPath())){
                path = localMedia.getAndroidQToPath();
            }
        } else {
            //小于android 10
            if(IsNotEmpty(localMedia.getPath())){
                path = localMedia.getPath();
            }
        }
        return  path;
    }

    /**
     * Same chain as getLocalMediaPath, but cutPath is tried first, so a cropped image wins over
     * the original.
     */
    public static  String getLocalCutMediaPath(LocalMedia localMedia){
        String path = "";
        if(IsNotEmpty(localMedia.getCutPath())){
            //如果有cutpath，直接返回
            path = localMedia.getCutPath();
        }else if(IsNotEmpty(localMedia.getRealPath())){
            path = localMedia.getRealPath();
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //大于等于android 10
            if(IsNotEmpty(localMedia.getAndroidQToPath())){
                path = localMedia.getAndroidQToPath();
            }
        } else {
            //小于android 10
            if(IsNotEmpty(localMedia.getPath())){
                path = localMedia.getPath();
            }
        }
        return  path;
    }

    /**
     * True only for a non-null string with at least one character.
     */
    public static boolean IsNotEmpty(String str){
        return  str != null && !TextUtils.isEmpty(str);
    }
}
