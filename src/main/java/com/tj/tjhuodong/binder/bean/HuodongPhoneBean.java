/*
 * Holds a phone-number form item: its current value, label, hint, a countdown text and an enabled
 * flag, with the item type passed to HuodongBaseBean.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * 电话号码
 */
public class HuodongPhoneBean extends HuodongBaseBean {

    private String defualtValue;
    private String displayName;

    private String hint;

    /**
     * Stored and returned as given; this bean holds no countdown logic.
     */
    private String countDownText;

    //控制按钮是否可以点击
    private boolean enable;

    /**
     * Only the item type is set here; enable starts false and the strings start null until their
     * setters run.
     */
    public HuodongPhoneBean(int itemType) {
        super(itemType);
    }

    public String getDefualtValue() {
        return defualtValue;
    }

    public void setDefualtValue(String defualtValue) {
        this.defualtValue = defualtValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCountDownText() {
        return countDownText;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
