/*
 * Back-key hook: returning true makes BaseActivity consume the key; false allows default handling.
 */
package com.torvevo.xuyong.ui.base;

public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
