/*
 * Holds a channel's id, name and icon, plus a selection flag that the list toggles through
 * setCheck.
 */
package com.tj.baoliao.bean;

/**
 * A tip-off channel (爆料频道) as listDiscloseChannel / listAllDiscloseChannel list it. The check
 * flag is the list's own selection state, never sent by the server.
 */
public class TagsBean {
    private int id;
    private String name;
    private String picUrl;
    /**
     * transient makes Gson and Java serialization skip the flag, so every parsed bean starts
     * unchecked.
     */
    private transient boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
