/*
 * Header details of a survey: title and text, a schedule split into date and time strings, a
 * picture, a share link, participation counts, a status code, and two draw setups, one on submit
 * and one on grade. IsFlagInvolvement is the only logic, comparing involvementNumber with
 * participateNumber.
 */
package com.tj.tjsurvey.bean;

public class SurveyDetailBean {
    public SurveyDetailBean() {
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    /**
     * Boolean getters double the is prefix (isIsQuestionBank) while setters are setIsQuestionBank,
     * and the same holds for every other boolean field here; use these exact names.
     */
    public boolean isIsQuestionBank() {
        return isQuestionBank;
    }

    public void setIsQuestionBank(boolean isQuestionBank) {
        this.isQuestionBank = isQuestionBank;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public boolean isIsMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public boolean isIsSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }

    public boolean isIsGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean isGrade) {
        this.isGrade = isGrade;
    }

    public boolean isIsGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean isGradeDraw) {
        this.isGradeDraw = isGradeDraw;
    }

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }

    /**
     * Returns true when involvementNumber is nonzero and participateNumber has reached it. For
     * example, 100 and 100 give true, 100 and 99 give false, and 0 with 5 gives false.
     */
    public boolean IsFlagInvolvement() {
        // Zero is checked first because 0 <= participateNumber would otherwise hold for any
        // nonnegative count. A negative involvementNumber is not caught here, so -1 with 0 gives
        // true.
        if (getInvolvementNumber() == 0) {
            return false;
        } else {
            if (getInvolvementNumber() <= getParticipateNumber()){
                return true;
            }else {
                return false;
            }
        }
    }
    public int getStatus() {
        return status;
    }

    /**
     * 进行中
     */
    public final static int InProgress = 2;

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsSubmittedAnswer() {

        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
        this.isSubmittedAnswer = isSubmittedAnswer;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }
    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }



    public boolean isIsMemberInfo() {
        return isMemberInfo;
    }
    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    private  String title;
    private  String introduction;
    private  String description;
    /**
     * Dates and times are separate strings, with no parsing and no check that the end follows the
     * start.
     */
    private  String startDate;
    private  String startTime;
    private  String endDate;
    private  String endTime;
    /**
     * The picture id and URL are stored independently and not kept in sync.
     */
    private  int focusPictureId;
    private  boolean isQuestionBank;
    private  String shareUrl;
    private  String focusPicUrl;
    /**
     * Used by IsFlagInvolvement, where 0 makes the result false regardless of participateNumber.
     */
    private  int involvementNumber;
    private  boolean isMultiagent;
    /**
     * Submit-draw settings: a flag, the related draw id and name, and a type. Nothing ties the id
     * to the flag.
     */
    private  boolean isSubmitDraw;
    private  int relatedSubmitDrawid;
    private  String relatedSubmitDrawName;
    private  int submitRaffleType;
    /**
     * The grade-draw settings mirror the submit-draw group and add drawMingrade; no score is
     * compared with it here.
     */
    private  boolean isGrade;
    private  boolean isGradeDraw;
    private  int drawMingrade;
    private  int relatedGradeDrawid;
    private  String relatedGradeDrawName;
    private  int gradeRaffleType;
    private  boolean isMemberInfo;
    /**
     * Status codes are NotStarted 1, InProgress 2 and AlreadyOver 3. The field defaults to 0,
     * which matches none of them, and nothing here rejects other values.
     */
    private  int status;
    /**
     * 1 未开始
     */
    public final static int NotStarted  = 1;
    /**
     * 3 已结束
     */
    public final static  int AlreadyOver = 3;

    private  boolean isSubmittedAnswer;
    /**
     * Compared against involvementNumber in IsFlagInvolvement, where equality counts as reached.
     */
    private  int participateNumber;


}
