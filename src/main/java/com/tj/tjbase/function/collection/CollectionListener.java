/*
 * Callback interface carrying one boolean: whether the content is now collected.
 */
package com.tj.tjbase.function.collection;

/**
 * Told the new collect state after a CollectionLayout changed it.
 */
public interface CollectionListener {
    void collectionStatus(boolean isCollection);
}
