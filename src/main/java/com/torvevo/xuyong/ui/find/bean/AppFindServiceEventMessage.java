/*
 * An EventMessage whose code APP_FIND_SERVICE_EDIT_CODE, 1001, marks a service-edit event.
 */
package com.torvevo.xuyong.ui.find.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class AppFindServiceEventMessage extends EventMessage {

    public AppFindServiceEventMessage(int code) {
        super(code);
    }

    public static final int APP_FIND_SERVICE_EDIT_CODE = 1001;

}
