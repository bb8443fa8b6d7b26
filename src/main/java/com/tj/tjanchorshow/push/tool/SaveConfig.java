/*
 * Stores one LiveConfig per live id through SPUtils as Gson JSON and reads it back; the key is
 * this class's simple name followed by the id, so saving and loading must build it the same way.
 */
package com.tj.tjanchorshow.push.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjbase.utils.SPUtils;

/****
 * 存储用户配置信息
 */
public class SaveConfig {

    private static final String TAG = SaveConfig.class.getSimpleName();

    public static void saveLiveSetting(Context context, LiveConfig config) {
        Log.e(TAG, "saveLiveSetting: " + config);
        // A null config is ignored, so nothing is written and any earlier value stays.
        if (config != null) {
            Gson gson = new Gson();
            String info = gson.toJson(config);
            SPUtils.put(context, TAG + config.getLiveId(), info);
        }
    }

    public static LiveConfig getLiveSetting(Context context, int liveId) {
        String liveInfo = SPUtils.getString(context, TAG + liveId, "");
        Log.e(TAG, "getLiveSetting: liveId=" + liveId);
        Log.e(TAG, "getLiveSetting: " + liveInfo);
        if (!TextUtils.isEmpty(liveInfo)) {
            //使用fromJson操作，解析数据
            Gson gson = new Gson();
            return gson.fromJson(liveInfo, LiveConfig.class);
        } else {
            // With nothing stored, a fresh default LiveConfig is returned instead of null.
            return new LiveConfig();
        }
    }
}
