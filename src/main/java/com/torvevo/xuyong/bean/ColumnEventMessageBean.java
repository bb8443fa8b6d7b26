/*
 * Carries a ColumnBean as the typed payload of an EventMessage, with an int code telling receivers
 * what to do.
 */
package com.torvevo.xuyong.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * A column event of the home tabs: 1001, the subscribed columns changed (reload them); 1002, show
 * the column carried.
 */
public class ColumnEventMessageBean extends EventMessage<ColumnBean> {

    public ColumnEventMessageBean(int code) {
        super(code);
    }

    public ColumnEventMessageBean(int code, ColumnBean columnBean) {
        super(code, columnBean);
    }

    /**
     * Typed alias for getData.
     */
    public ColumnBean getColumnBean() {
        return getData();
    }
}
