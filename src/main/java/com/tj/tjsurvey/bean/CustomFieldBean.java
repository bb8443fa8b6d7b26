/*
 * Holds a questionnaire id together with the list of fields the user must fill in; ViewType names
 * the row kind each field is shown with.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/**
 * @category 问卷自定义表单：问卷id和要填写的字段
 */
public class CustomFieldBean {
    /**
     * Row kinds of the fields list; the ordinal is the adapter's item type.
     */
    public enum ViewType {
        /**
         * Ordinal 0; adding constants before it would change the item type numbers.
         */
        SingleText
    }

    private int questionnaireId;
    private List<CustomFieldEntityItem> customFieldBeanList;

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public List<CustomFieldEntityItem> getCustomFieldBeanList() {
        return customFieldBeanList;
    }

    public void setCustomFieldBeanList(List<CustomFieldEntityItem> customFieldBeanList) {
        this.customFieldBeanList = customFieldBeanList;
    }
}
