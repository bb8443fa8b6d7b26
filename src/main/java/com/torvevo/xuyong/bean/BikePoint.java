/*
 * Holds one bike station's fields as a mutable bean with no logic: every getter returns what its
 * setter stored. Unlike most beans in this package it does not implement Serializable, so it
 * cannot be handed to an API that needs a Serializable.
 */
package com.torvevo.xuyong.bean;

/**
 * A public-bicycle station as the bike calls answer it (CisJsonParser): its place, its locks and
 * bicycles (all, free, broken) and its status.
 */
public class BikePoint {
    private String name;
    private String address;
    /**
     * The numeric longitude and latitude sit next to the coordinate string below; nothing keeps
     * the two forms in agreement.
     */
    private double longitude;
    private double latitude;
    /**
     * The counts are stored independently: freeCount plus badNum is not checked against bikeCount
     * or lockCount, and unset counts read 0.
     */
    private int lockCount;
    private int bikeCount;
    private int freeCount;
    /**
     * stationId, stationNo and number are three separate identifiers; none is derived from
     * another, and number is a String, so leading zeros survive.
     */
    private int stationId;
    private int stationNo;
    /**
     * An int with no constants defined here; it holds whatever value the caller stores.
     */
    private int status;
    private int badNum;
    private String coordinate;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationNo() {
        return stationNo;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
