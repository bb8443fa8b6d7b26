/*
 * Holds one board message with the member's side (words, pictures, video) and the account's side
 * (reply, reply pictures). Read-only: the fields only arrive from outside. Unlike the other beans
 * in this package, the lists here have no empty default, so each one may be null.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/** A message left for a self-media account (listSelfMediaMessages): the member's words, pictures or video, open state (isOpen 1 public) and the account's reply (status 1 replied). */
public class MediaMyLamEntitytem {
    /** Row kinds of MediaMyLamAdapter (one provider per kind). */
    public enum ViewType {
        /**
         * The only kind so far; any new row kind needs its own adapter provider.
         */
        Normal
    }

    private int id;
    private int freChannelId;
    private String freChannelName;
    /**
     * Kept apart from memberResourceUrl; each of the two is read through its own getter.
     */
    private String lconResourceUrl;
    private String memberNickname;
    private String memberResourceUrl;
    private String leaveWord;
    private String createdTime;
    /**
     * isOpen and status are plain ints, so both are 0 when missing.
     */
    private int isOpen;
    private int status;
    private String reply;
    private String modifiedTime;
    /**
     * Both picture lists are null when the data leaves them out, so check for null before looping.
     */
    private List<PictureListBean> pictureList;
    private List<ReplyPictureList> replyPictureList;
    /**
     * A separate flag from streamInfo; nothing in this class keeps the two in step, so check
     * streamInfo for null as well.
     */
    private boolean isExistStream;
    private StreamInfoBean streamInfo;

    public int getId() {
        return id;
    }
    public int getFreChannelId() {
        return freChannelId;
    }
    public String getFreChannelName() {
        return freChannelName;
    }
    public String getLconResourceUrl() {
        return lconResourceUrl;
    }
    public String getMemberNickname() {
        return memberNickname;
    }
    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }
    public String getLeaveWord() {
        return leaveWord;
    }
    public String getCreatedTime() {
        return createdTime;
    }
    public int getIsOpen() {
        return isOpen;
    }
    public int getStatus() {
        return status;
    }
    public String getReply() {
        return reply;
    }
    public String getModifiedTime() {
        return modifiedTime;
    }
    public List<PictureListBean> getPictureList() {
        return pictureList;
    }
    public List<ReplyPictureList> getReplyPictureList() {
        return replyPictureList;
    }
    /**
     * The getter's name repeats "Is" because it is built from the field name isExistStream.
     */
    public boolean isIsExistStream() {
        return isExistStream;
    }
    public StreamInfoBean getStreamInfo() {
        return streamInfo;
    }

    /** A picture of the message. */
    public static class PictureListBean {
        private String picUrl;
        /**
         * The size fields default to 0 when missing; check for zero before working out a ratio.
         */
        private int picWidth;
        private int picHeight;

        public String getPicUrl() {
            return picUrl;
        }
        public int getPicWidth() {
            return picWidth;
        }
        public int getPicHeight() {
            return picHeight;
        }
    }

    /** A picture of the reply. */
    public static class ReplyPictureList {
        /**
         * The same shape as PictureListBean, but a distinct type, so the two lists cannot be mixed
         * without converting.
         */
        private String picUrl;
        private int picWidth;
        private int picHeight;

        public String getPicUrl() {
            return picUrl;
        }
        public int getPicWidth() {
            return picWidth;
        }
        public int getPicHeight() {
            return picHeight;
        }
    }

    /** The video of the message. */
    public static class StreamInfoBean {
        private String streamPlayUrl;
        private String samplePicUrl;
        private int videoWidth;
        private int videoHeight;

        public String getStreamPlayUrl() {
            return streamPlayUrl;
        }
        public String getSamplePicUrl() {
            return samplePicUrl;
        }
        public int getVideoWidth() {
            return videoWidth;
        }
        public int getVideoHeight() {
            return videoHeight;
        }
    }
}
