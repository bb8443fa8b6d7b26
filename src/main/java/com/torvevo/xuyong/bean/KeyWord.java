/*
 * Maps rows of the search_keyword table through xUtils annotations; not Serializable.
 */
package com.torvevo.xuyong.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One search word of the local history; a repeated word only gets a new time.
 */
@Table(name = "search_keyword")
public class KeyWord {
    /**
     * autoGen lets the database assign the id on insert; with no accessor, only the mapper reads
     * or writes it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "word")
    private String word;
    /** When the word was last searched, in milliseconds; the history lists newest first. */
    @Column(name = "time")
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
