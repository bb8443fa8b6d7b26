/*
 * Completion callback that carries a success flag plus an int update type.
 */
package com.torvevo.xuyong.ui.base;

public interface ZanCallbackInterface {
	// 定义方法
	void onComplete(boolean isSuccess, int updateType);
}
