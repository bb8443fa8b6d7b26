/*
 * Maps an int resource code to IMG or VIDEO and back through getValue.
 */
package com.tj.tjvideo.bean;

public enum ResourceType {
    IMG(1),VIDEO(2);

    private int value;
    public int getValue()
    {
        return value;
    }

    ResourceType(int val){
        this.value = val;
    }
    /**
     * Only 2 gives VIDEO; any other value, including 0 or unknown codes, yields IMG.
     */
    public static ResourceType valueOf(int v)
    {
        if(v == 2)
        {
            return VIDEO;
        }
        return IMG;
    }
}
