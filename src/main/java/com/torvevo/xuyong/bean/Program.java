/*
 * A Serializable programme record: name, start time, two ids, three parameter strings, a duration,
 * its Channel and a list of Stream entries. Getters return what the setters stored.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Program  implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * programid and localProgramID are kept side by side; nothing here links them or derives one
     * from the other.
     */
    private String programid;

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    private String localProgramID;

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    /**
     * mobileParams, countParams and params are opaque strings, stored and returned unchanged.
     */
    private String mobileParams;

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    private String countParams;

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * A String here, not a number; nothing parses it.
     */
    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Channel can point back through next_program, forming a cycle that Java serialization
     * restores with shared references.
     */
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * A list separate from Channel.bitStreams; nothing keeps the two in step.
     */
    private List<Stream> streamList;

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
