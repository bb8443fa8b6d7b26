/*
 * Lists the kinds of network connection, with NONE for no connection.
 */
package com.tj.tjbase.utils;

/**
 * The kind of the active network connection, as reported by Utils.getNetworkType.
 */
public enum NetworkType {
    NONE, WIFI, MOBILE, OTHER
}
