/*
 * Models a configurable form as a tree. The top-level object holds a title, a model id, a target
 * type and a list of CustomItem fields, and each CustomItem describes one input with its type
 * code, limits and flags. An item may hold OptionItem choices, which may in turn hold
 * OptionRelativeChildren entries naming linked option text. All classes are plain getter and
 * setter holders, and the three nested classes are non-static inner classes.
 */
package com.tj.tjhuodong.bean;

import java.util.List;

public class GetCansaiFormData {

    private int modelId;
    private List<CustomItem> custom;
    private int targetType;
    private String title;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * As a non-static inner class, each CustomItem keeps a hidden reference to a GetCansaiFormData
     * and can only be built through an existing one, as form.new CustomItem(); the same holds for
     * OptionItem and OptionRelativeChildren.
     */
    public class CustomItem {
        private int customId;
        /**
         * Nothing here ties customType to the other fields. options can be set for any type and
         * stays null unless set, so code reading options for a radio (8) or checkbox (9) item must
         * handle null.
         */
        private int customType; // 1=text/ 2=textarea/ 8=radio/ 9=checkbox/ 15=file/ 16=img
        /**
         * The field is spelled defualtValue while its accessors are getDefaultValue and
         * setDefaultValue, so field-based mapping uses the key defualtValue and accessor-based
         * mapping uses defaultValue.
         */
        private String defualtValue;
        private String displayName;
        private int fileType;// 文件类型 1=文件 2=图片
        private int fileTypeLimited;//文件限制 0=不限制 1=自定义
        private int multiUpload;
        private List<OptionItem> options;
        /**
         * textLimited is a 0/1 flag, while its paired value textLength is stored as a String. A
         * length such as 200 therefore arrives as text and must be parsed before comparing;
         * uploadLength, by contrast, is an int.
         */
        private int textLimited; //0 not limited . 1 limited
        private int uploadLength;

        private String textLength;
        /**
         * required and allowNull are separate ints with opposite codings: required 1 means needed,
         * while allowNull 0 means empty is allowed. Nothing here keeps them consistent, so one
         * item can report required 1 and allowNull 0 at once.
         */
        private int required; //0 not. 1 need
        private String customUUID;

        private int allowNull;  //0 true. 1 false
        private String help;
        private String numerical;

        public int getCustomId() {
            return customId;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public String getDefaultValue() {
            return defualtValue;
        }

        public void setDefaultValue(String defualtValue) {
            this.defualtValue = defualtValue;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getFileTypeLimited() {
            return fileTypeLimited;
        }

        public void setFileTypeLimited(int fileTypeLimited) {
            this.fileTypeLimited = fileTypeLimited;
        }

        public int getMultiUpload() {
            return multiUpload;
        }

        public void setMultiUpload(int multiUpload) {
            this.multiUpload = multiUpload;
        }

        public List<OptionItem> getOptions() {
            return options;
        }

        public void setOptions(List<OptionItem> options) {
            this.options = options;
        }

        public int getTextLimited() {
            return textLimited;
        }

        public void setTextLimited(int textLimited) {
            this.textLimited = textLimited;
        }

        public int getUploadLength() {
            return uploadLength;
        }

        public void setUploadLength(int uploadLength) {
            this.uploadLength = uploadLength;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public int getAllowNull() {
            return allowNull;
        }

        public void setAllowNull(int allowNull) {
            this.allowNull = allowNull;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public String getNumerical() {
            return numerical;
        }

        public void setNumerical(String numerical) {
            this.numerical = numerical;
        }

        public String getTextLength() {
            return textLength;
        }

        public void setTextLength(String textLength) {
            this.textLength = textLength;
        }
    }
    public class OptionItem{
        private String label;
        /**
         * isDefault is an int flag, not a boolean, and nothing here stops several options in one
         * item from each carrying 1.
         */
        private int isDefault; // 1为默认值
        private String relatedTitle;
        /**
         * relativeChildren is null until set; each entry holds only related option text as a
         * String, with no id linking it to a CustomItem.
         */
        private List<OptionRelativeChildren> relativeChildren;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public List<OptionRelativeChildren> getRelativeChildren() {
            return relativeChildren;
        }

        public void setRelativeChildren(List<OptionRelativeChildren> relativeChildren) {
            this.relativeChildren = relativeChildren;
        }
    }
    public class OptionRelativeChildren{
        private String relatedOption; // 关联的选项内容

        public String getRelatedOption() {
            return relatedOption;
        }

        public void setRelatedOption(String relatedOption) {
            this.relatedOption = relatedOption;
        }
    }
}
