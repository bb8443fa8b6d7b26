/*
 * Lists the skins that can be loaded, each tied to the skin file name that getSkinName returns.
 */
package com.tj.tjbase.skin;

/**
 * Skins that SkinWrapper can load. The name is the skin package file in the app's assets/skins
 * folder (skin-support's assets strategy).
 */
public enum SkinType {
    SKIN_BLUE("skin_blue.skin");

    private final String skinName;

    SkinType(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }
}
