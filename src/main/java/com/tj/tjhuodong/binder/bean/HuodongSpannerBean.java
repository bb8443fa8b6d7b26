/*
 * Holds a dropdown form item with one or two levels: help text, label, options, level, custom
 * type, unique id and the chosen value. Besides the option list, it can carry the choices as a
 * flat list for level one and a list of lists for level two, and each is set separately.
 */
package com.tj.tjhuodong.binder.bean;

import java.util.ArrayList;
import java.util.List;

public class HuodongSpannerBean extends HuodongBaseBean {

    private String help;

    private String displayName;

    private List<HuodongSpannerOptions> spannerOptions;

    /**
     * The initial value 1 is always replaced, because the only constructor sets level from its
     * argument.
     */
    private int level = 1;

    private UploadCustomType uploadCustomType;

    private String customUUID;

    /**
     * Null until setDefualtValue is called; the bean keeps a single string for the selection at
     * any level.
     */
    private String defualtValue;

    public HuodongSpannerBean(int itemType, int level, UploadCustomType uploadCustomType
            , String customUUID) {
        super(itemType);
        this.level = level;
        this.uploadCustomType = uploadCustomType;
        this.customUUID = customUUID;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<HuodongSpannerOptions> getSpannerOptions() {
        return spannerOptions;
    }

    public void setSpannerOptions(List<HuodongSpannerOptions> spannerOptions) {
        this.spannerOptions = spannerOptions;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Declared among the methods. Both start null and are stored as given.
     */
    private List<String> level1;
    private List<ArrayList<String>> level2;

    public List<String> getLevel1() {
        return level1;
    }

    public void setLevel1(List<String> level1) {
        this.level1 = level1;
    }

    public List<ArrayList<String>> getLevel2() {
        return level2;
    }

    public void setLevel2(List<ArrayList<String>> level2) {
        this.level2 = level2;
    }

    public UploadCustomType getUploadCustomType() {
        return uploadCustomType;
    }

    public String getDefualtValue() {
        return defualtValue;
    }

    public void setDefualtValue(String defualtValue) {
        this.defualtValue = defualtValue;
    }

    public String getCustomUUID() {
        return customUUID;
    }
}
