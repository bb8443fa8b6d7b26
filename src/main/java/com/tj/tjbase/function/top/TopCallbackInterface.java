/*
 * Single-method callback reporting whether a like request succeeded.
 */
package com.tj.tjbase.function.top;

/**
 * Result of a like sent by TopHandler: true when the server counted it.
 */
public interface TopCallbackInterface {
    void onComplete(boolean success);
}
