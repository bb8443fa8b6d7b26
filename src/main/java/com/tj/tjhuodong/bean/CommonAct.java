/*
 * Shares two constant labels, for popularity ranking and time ranking.
 */
package com.tj.tjhuodong.bean;

public interface CommonAct {
    public static final String POP_RANK = "人气排行";
    public static final String TIME_RANK = "时间排行";
}
