/*
 * A Serializable channel record: id, name, picture, a play name, the next Program, a type, a
 * comment count, a share address and a list of Stream entries. Getters return the stored values
 * unchanged.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Channel  implements Serializable {

    /**
     * Field names keep their underscores and spellings such as channe_img; default Java
     * serialization records fields by name, so renaming one changes the serialized form and older
     * copies no longer restore it.
     */
    private int channel_id;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    private String channel_name;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    private String channe_img;

    public String getChanne_img() {
        return channe_img;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    private String play_name;

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    /**
     * Program also holds a Channel, so the two can point at each other; Java serialization writes
     * a shared object once and restores the cycle.
     */
    private Program next_program;

    public Program getNext_program() {
        return next_program;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    private int channeType;

    public int getChanneType() {
        return channeType;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    private String channel_share;

    public String getChannel_share() {
        return channel_share;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    /**
     * Every Stream in the list is serialized with the channel, so Stream must be Serializable.
     */
    private List<Stream> bitStreams;

    public List<Stream> getBitStreams() {
        return bitStreams;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }
}
