/*
 * Maps "fromFlag" to a constant and back. The static valueOf(int) sits beside the enum's built-in
 * valueOf(String), and it falls back to NORMAL instead of failing.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * Where a content item comes from ("fromFlag"): 0 a normal column, 1 a special topic, 2 a
 * self-media account.
 */
public enum TypeFlag implements Serializable {
    NORMAL(0), SPECIAL(1), MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * Unknown flags count as NORMAL.
     */
    public static TypeFlag valueOf(int fromFlag) {
        // Example: 1 returns SPECIAL, while -1 or 3 finds no match and returns NORMAL.
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) {
                return flag;
            }
        }
        return NORMAL;
    }
}
