/*
 * A serializable list entry that pairs a TypeContent with the ids needed to open its target and a
 * drawable resource id for its icon. The list can therefore show the icon without loading a
 * picture.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;

/**
 * An entry of the live room's float list: the room's bound draw (LOTTERY, with its form) or its
 * vote (VOTE, with the vote's draw), shown by its icon.
 */
public class BindLiveBean implements Serializable {
    private int id;
    /**
     * Both ids are plain ints that default to 0. Which one applies depends on typeContent, and
     * nothing here checks that pairing.
     */
    private int bindRaffleForm;
    private int bindRelatedVoteRaffleId;
    private int imgUrl;
    private TypeContent typeContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getBindRelatedVoteRaffleId() {
        return bindRelatedVoteRaffleId;
    }

    public void setBindRelatedVoteRaffleId(int bindRelatedVoteRaffleId) {
        this.bindRelatedVoteRaffleId = bindRelatedVoteRaffleId;
    }

    /** The icon, a drawable resource id. */
    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }
}
