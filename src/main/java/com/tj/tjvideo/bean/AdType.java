/*
 * Maps an int ad code to a constant and back through getValue.
 */
package com.tj.tjvideo.bean;

public enum AdType {
    BEFORE_AD(1),PAUSE_AD(2);
    AdType(int val)
    {
        value = val;
    }
    private int value;
    public int getValue()
    {
        return value;
    }
    /**
     * Only 2 gives PAUSE_AD; any other code, such as 0 or 3, falls back to BEFORE_AD and never
     * fails.
     */
    public static AdType valueOf(int val)
    {
        if(val == 2)
        {
            return PAUSE_AD;
        }
        return BEFORE_AD;
    }
}
