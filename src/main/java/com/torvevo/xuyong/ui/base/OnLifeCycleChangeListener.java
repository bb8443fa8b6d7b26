/*
 * Callbacks that BaseActivity calls after each matching super lifecycle method, from creation
 * through destruction.
 */
package com.torvevo.xuyong.ui.base;

public interface OnLifeCycleChangeListener {

    void onLifeCycleCreate();
    
    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();
    
    void onLifeCycleStop();
    
    void onLifeCycleDestroy();
}
