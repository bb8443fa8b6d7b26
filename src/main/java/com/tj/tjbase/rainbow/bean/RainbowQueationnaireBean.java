/*
 * Builds a questionnaire item whose style is either one accepted by the Questionnaire group check
 * or the questionnaire default, fixed at construction time. It also carries a flag telling whether
 * the questionnaire has a linked prize draw, set separately through its setter.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目问卷的结构体
 */
public class RainbowQueationnaireBean extends RainbowBean {

    /**
     * With no style given, the style is always QUESTIONNAIRE_DEFAULT_STYLE.
     */
    public RainbowQueationnaireBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE);
    }

    /**
     * A style outside the Questionnaire group (or none) becomes QUESTIONNAIRE_DEFAULT_STYLE.
     */
    public RainbowQueationnaireBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // Null or "" short-circuits straight to QUESTIONNAIRE_DEFAULT_STYLE; any other string is
        // kept only if isContainsQuestionnaireItemType accepts it, otherwise the default is used.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsQuestionnaireItemType(style)
                        ? RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE : style);
    }

    //是否关联抽奖
    private boolean hasPrize;

    /**
     * Reads false until setHasPrize(true) is called, because a boolean field starts as false.
     */
    public boolean isHasPrize() {
        return hasPrize;
    }

    public void setHasPrize(boolean hasPrize) {
        this.hasPrize = hasPrize;
    }
}
