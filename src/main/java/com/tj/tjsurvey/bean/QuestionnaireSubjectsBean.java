/*
 * One questionnaire question: its id, owning questionnaire, type code, titles, answer limits,
 * score and a list of options, each option a nested OptionsBean. Every member is a stored field
 * with a getter and setter, so no rule such as the word limits is enforced here.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/*
 * @category   问卷题目
 */
public class QuestionnaireSubjectsBean {

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    /**
     * The getter doubles the is prefix (isIsAnswer) while the setter is setIsAnswer; call these
     * exact names.
     */
    public boolean isIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    private int subjectId;//题目Id
    private String title;//题目标题
    private String fillingTitle;//自填选项标题
    private int questionnaireId;//问卷Id
    /**
     * These codes line up with SingleSelect through Judge in SurveyContrant.
     */
    private int type;//题目类型，1单选、2多选、3填空、4问答、5判断
    private boolean supportPicture;//是否支持图片
    private boolean isAnswer;    //是否已填写   表示用户已回答
    /**
     * Stored as given; nothing in this class compares it with the size of options.
     */
    private int mostOptions;
    private int maxWordcount;  //填空问答 最多字数
    /**
     * Nothing keeps minWordcount at or below maxWordcount, and both read 0 if never set.
     */
    private int minWordcount;//填空问答最少字数
    private int score;//每题分数
    /**
     * Null until set. getOptions returns this same list, so changes made through it alter the
     * bean.
     */
    private List<OptionsBean> options;
    /**
     * Held apart from the anwserNum on each OptionsBean; neither is derived from the other here.
     */
    private int anwserNum;


    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String fillingJson;//底部字段
    /**
     * One option of the question. Like the outer class it only stores values, with dataResourceid
     * and dataPath held side by side and not kept in sync.
     */
    public static class OptionsBean {
        private int itemId;//选项ID
        private String itemTitle;//选项标题
        private int dataResourceid;
        private String dataPath;
        private String questChar;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public int getDataResourceid() {
            return dataResourceid;
        }

        public void setDataResourceid(int dataResourceid) {
            this.dataResourceid = dataResourceid;
        }

        public String getDataPath() {
            return dataPath;
        }

        public void setDataPath(String dataPath) {
            this.dataPath = dataPath;
        }

        public String getQuestChar() {
            return questChar;
        }

        public void setQuestChar(String questChar) {
            this.questChar = questChar;
        }

        public int getAnwserNum() {
            return anwserNum;
        }

        public void setAnwserNum(int anwserNum) {
            this.anwserNum = anwserNum;
        }

        /**
         * Per-option count, 0 until set.
         */
        private int anwserNum;
    }
}
