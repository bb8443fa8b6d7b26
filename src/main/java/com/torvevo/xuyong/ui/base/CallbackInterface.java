/*
 * Completion callback that reports only whether the operation succeeded.
 */
package com.torvevo.xuyong.ui.base;

public interface CallbackInterface {
	// 定义方法
    void onComplete(boolean isSuccess);
}
