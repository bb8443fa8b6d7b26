/*
 * Names two ad types with integer codes 1 and 2 and converts a code back to its constant.
 */
package com.torvevo.xuyong.ui.video.bean;

public enum AdType {

    BEFORE_AD(1),
    PAUSE_AD(2);

    private int value;


    private AdType(int value) {
        this.value = value;

    }

    /**
     * @return 类型对应的值
     */
    public int getValue() {
        return value;
    }


    /**
     * Overloads the enum's generated valueOf(String). Any code other than 1 or 2, including 0 and
     * negatives, gives BEFORE_AD.
     */
    public static AdType valueOf(int flag) {
        switch (flag) {

            case 1:
                return BEFORE_AD;
            case 2:
                return PAUSE_AD;

            default:
                return BEFORE_AD;
        }
    }
}
