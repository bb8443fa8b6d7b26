/*
 * Answer value for one sub-question, holding a single string in value and a list of Value items in
 * values, with a flag beside them that defaults to false. It also carries option counts and an
 * answered flag, all stored with no logic except toString.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/**
 * @category  设置问答题的选择值
 */
public class SubjectValue {
    private int subtopic_id;
    private String value;
    private boolean valueFageIsArray=false;
    private List<Value> values;
    private int anwserNum;

    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }

    public int getNum0ptions() {
        return num0ptions;
    }

    public void setNum0ptions(int num0ptions) {
        this.num0ptions = num0ptions;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    private int num0ptions;
    private int mostOptions;

    private List<SubjectValue> subjectValueList;

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    /**
     * The getter is isAnswer and the setter is setIsAnswer.
     */
    private boolean isAnswer;

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    @Override
    public String toString() {
        // Prints only subtopic_id and value, unquoted. Id 7 with value A gives
        // {subtopic_id:7,value:A}, and a list-only answer prints value:null.
        return "{" + "subtopic_id:" + subtopic_id + "," + "value:" + value  + '}';
    }
}
