/*
 * Holds one public static, non-final String whose value is refresh_bind_state.
 */
package com.tj.tjuser.event;

public class UserBusConstant {
    public static String REFRESH_BIND_STATE = "refresh_bind_state";
}
