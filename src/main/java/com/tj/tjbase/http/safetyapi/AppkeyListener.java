/*
 * Single-method callback that receives the result of an app key request.
 */
package com.tj.tjbase.http.safetyapi;

/**
 * Answer of AppKeyApi.getAppKey: isSuccess is false, and appKeyStr null, when no key came back.
 */
public interface AppkeyListener {
    void getAppKeyStr(boolean isSuccess, String appKeyStr);
}
