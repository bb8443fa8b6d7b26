/*
 * Lets a host take one lifecycle listener; BaseActivity keeps only the last one set.
 */
package com.torvevo.xuyong.ui.base;

public interface LifeCycleInterface {

    /**
     * 生命周期接口
     */
    void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener);
}
