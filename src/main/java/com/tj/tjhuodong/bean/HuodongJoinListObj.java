/*
 * Wraps one page of form entries: paging numbers, a total count, a share link, the
 * ApplyFormListItem list, the votable id string and a type code. All are stored as given, with no
 * paging arithmetic here.
 */
package com.tj.tjhuodong.bean;

import java.util.List;

public class HuodongJoinListObj {
    private int pageNo;
    private int pageSize;
    private int count;
    private String listShareUrl;
    private List<ApplyFormListItem> applyFormList;
    /**
     * All the ids arrive in one String; no splitting or parsing is done here.
     */
    private String voteApplyFormIds; // 可投票总id
    private int applyFormType;
    /**
     * Unlike the other fields, isVote starts true rather than false. The getter isVote and setter
     * setIsVote give the bean property names vote and isVote, so accessor-based mapping may treat
     * them as two different properties.
     */
    private boolean isVote = true; //是否多选投票（默认true）false单选

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getListShareUrl() {
        return listShareUrl;
    }

    public void setListShareUrl(String listShareUrl) {
        this.listShareUrl = listShareUrl;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean vote) {
        isVote = vote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }
}
