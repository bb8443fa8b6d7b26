/*
 * Plain holder for one questionnaire answer: its ids, a score, a grade flag and raffle fields,
 * each with a getter and setter and no logic.
 */
package com.tj.tjsurvey.bean;

public class QuestionAnswerBean {
    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    private int questionnaireId;

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    private int questionAnswerId;
    /**
     * The is prefix sits on the fields only; the accessors are isGrade/setGrade, and
     * isDrawRaffle/setDrawRaffle likewise.
     */
    private boolean isGrade;
    private int raffleId;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * The ints and booleans default to 0 and false when not set.
     */
    private int raffleForm;
    private int score;
    private boolean isDrawRaffle;
}
