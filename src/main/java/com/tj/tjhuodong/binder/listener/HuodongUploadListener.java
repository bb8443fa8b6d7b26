/*
 * Single callback invoked after an upload succeeds.
 */
package com.tj.tjhuodong.binder.listener;

public interface HuodongUploadListener {

    public void onSuccessListener();
}
