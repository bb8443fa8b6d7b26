/*
 * Carries the new collect state back to the caller after a toggle.
 */
package com.tj.tjbase.function.collection;

/**
 * Result of CollectionHandler.isCollection: status 1 when the content is now collected, 0 when it
 * is not. Called only when the server accepted the change.
 */
public interface CallbackInterfaceCollection {
    void onComplete(int status);
}
