/*
 * Holds one tip-off as the detail screen reads it: text, optional video, the posting member,
 * counters, the reply with its author and pictures, and a first batch of comments. Nothing in this
 * class sets a field. Every getter returns the stored object itself, and object fields may be
 * null. Because the class is Serializable, every type it holds must be serializable too for the
 * whole detail to be written. That covers MediaReplayBean, ReplyPictureList and the BLPicBean,
 * BLVideoBean and CommentArrBean beans.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "data" of getDiscloseMaterialInfo: one tip-off with the fields of a list item
 * (BaoLiaoListBean, same JSON names) plus the reply's pictures.
 */
public class NewBaoLiaoDetail implements Serializable {
    private int id;
    /**
     * The capital S breaks the pattern of the other fields. The field name is the JSON name, so
     * renaming it drops the reply's author.
     */
    private MediaReplayBean SelfMediaFre;
    private String title;
    private String replyContent;
    private String description;
    private BLVideoBean streamInfo;
    private String address;
    private int status;
    private int topCount;
    private int commentCount;
    private String publishTime;
    private String memberNickname;
    private String memberResourceUrl;
    private int playCount;
    private String shareUrl;
    private List<BLPicBean> pictureList;
    /**
     * An ArrayList, the same type AllCommentData.getList returns.
     */
    private ArrayList<CommentArrBean> commentArr;
    /**
     * Kept apart from pictureList, so reply pictures and tip-off pictures never mix.
     */
    private List<ReplyPictureList> replyPictureList;

    public int getId() {
        return id;
    }

    /**
     * May be null, so check it before calling isIsSelfMediaFre.
     */
    public MediaReplayBean getSelfMediaFre() {
        return SelfMediaFre;
    }

    public String getTitle() {
        return title;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getDescription() {
        return description;
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /** The pictureList field, named as BaoLiaoListBean names its accessor. */
    public List<BLPicBean> getPictureUrlList() {
        return pictureList;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public List<ReplyPictureList> getReplyPictureList() {
        return replyPictureList;
    }
}
