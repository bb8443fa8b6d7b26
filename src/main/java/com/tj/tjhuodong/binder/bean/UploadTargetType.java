/*
 * Pairs each upload target kind with a fixed integer code.
 */
package com.tj.tjhuodong.binder.bean;

public enum UploadTargetType {
    PEOPLE(1), MATTER(2);

    public int value;

    UploadTargetType(int value) {
        this.value = value;
    }
}
