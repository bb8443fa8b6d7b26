/*
 * Single-method callback telling the caller whether a static JSON copy was usable.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * Told whether the static JSON file answered. On false the caller falls back to the live request.
 */
public interface JsonCallBack {
    void jsonAvailable(boolean available);
}
