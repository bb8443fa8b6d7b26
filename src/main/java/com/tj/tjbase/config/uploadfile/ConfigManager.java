/*
 * Process-wide singleton that stores one JSON string under a fixed preferences key; each
 * savaConfig call replaces the previous string.
 */
package com.tj.tjbase.config.uploadfile;

import com.tj.tjbase.utils.SPUtils;

/**
 * Keeps the "extre" part of the system config (upload settings and other extras) as JSON in
 * TJBase's preferences file.
 */
public class ConfigManager {
    private static final String KEY_CONFIG = "upload_config_json";

    private ConfigManager() {
    }

    /**
     * INSTANCE is created on the first getInstance call, and class initialization guarantees one
     * instance even with concurrent callers.
     */
    private static class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public void savaConfig(String json) {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // a null json removes the key.
        SPUtils.getSharedPreferences(null).edit().putString(KEY_CONFIG, json).apply();
    }
}
