/*
 * Only a setter exists; the answer is written out and never read here.
 */
package com.tj.tjsurvey.bean;

/**
 * @category 填空题一个空的答案，提交时写成 {"answer":"..."}
 */
public class Value {
    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
