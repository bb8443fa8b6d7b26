/*
 * Holds one channel row as plain data: its id, name, picture URL, the current and next program
 * titles, and the next program's time. All of it is mutable through getters and setters that do no
 * checks. The next time is kept as text just as it was set, and nothing in this class parses it.
 */
package com.tj.tjaudio.bean;

/**
 * A TV channel in the media server's channel list.
 */
public class ListChannelVideoListBean {
    private int id;
    private String name;
    private String imageUrl;
    private String currentProgram;
    private String nextProgram;
    /**
     * Text only, so ordering or comparing times is left to the code that reads it.
     */
    private String nextTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(String currentProgram) {
        this.currentProgram = currentProgram;
    }

    public String getNextProgram() {
        return nextProgram;
    }

    public void setNextProgram(String nextProgram) {
        this.nextProgram = nextProgram;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }
}
