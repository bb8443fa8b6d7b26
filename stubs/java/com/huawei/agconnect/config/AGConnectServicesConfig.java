/*
 * Stand-in for AppGallery Connect's AGConnectServicesConfig (not served here): reads the
 * "agconnect-services.json" asset, if the app has one, and answers values by slash-separated
 * path, e.g. "client/app_id"; null when the file or the value is missing.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AGConnectServicesConfig {
    private final JSONObject root;

    private AGConnectServicesConfig(JSONObject root) {
        this.root = root;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject root = null;
        try {
            InputStream in = context.getAssets().open("agconnect-services.json");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                root = new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // No (readable) config file: every value is missing.
        }
        return new AGConnectServicesConfig(root);
    }

    public String getString(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }
}
