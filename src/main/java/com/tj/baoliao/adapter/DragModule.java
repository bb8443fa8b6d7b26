/*
 * Subclass of BaseDraggableModule that passes the given adapter to the base constructor and adds
 * nothing.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragModule extends BaseDraggableModule {
    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
