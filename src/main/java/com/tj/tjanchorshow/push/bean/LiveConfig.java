/*
 * Carries the settings of one push session as a Parcelable, so they can travel between Android
 * components. They cover room and anchor details, flash, beauty, camera, orientation, the chosen
 * Resolution, and the push and barrage URLs. The Parcel constructor and writeToParcel must handle
 * the fields in the same order; CREATOR connects them.
 */
package com.tj.tjanchorshow.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveConfig implements Parcelable {
    public final static String TAG = LiveConfig.class.getSimpleName();

    /**
     * These and the screen constants are static but not final, so any code can reassign them, and
     * the field defaults below read whatever values they hold at construction.
     */
    public static int CAMERA_TYPE_FRONT = 0;//前置摄像头
    public static int CAMERA_TYPE_BACK = 1;//后置摄像头

    public static int SCREEN_H = 0;//横屏
    public static int SCREEN_V = 1;//竖屏


    private int liveId;
    private String liveName;
    private String anchorName;
    private String anchorHeadUrl;
    private String liveTime;
    private boolean isFlash;
    private boolean isBeauty;
    /**
     * A new config starts on the back camera.
     */
    private int cameraType = CAMERA_TYPE_BACK;//开始直播需要
    /**
     * A new config starts in portrait; landscape needs an explicit setScreenOrientation.
     */
    private int screenOrientation = SCREEN_V;//竖屏
    /**
     * Written as a nested Parcelable, so Resolution must itself be Parcelable. It is null until
     * set.
     */
    private Resolution resolution;//分辨率（标清，高清，超清）


    private String pushUrl;
    private String barrageServerUrl;

    public LiveConfig() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Adding, dropping or moving a
     * field on one side alone shifts every later read.
     */
    protected LiveConfig(Parcel in) {
        liveId = in.readInt();
        liveName = in.readString();
        anchorName = in.readString();
        anchorHeadUrl = in.readString();
        liveTime = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, matching the writes below.
        isFlash = in.readByte() != 0;
        isBeauty = in.readByte() != 0;
        cameraType = in.readInt();
        screenOrientation = in.readInt();
        // Uses Resolution's class loader so the nested object can be rebuilt. A null resolution
        // written by writeParcelable reads back as null.
        resolution = in.readParcelable(Resolution.class.getClassLoader());
        pushUrl = in.readString();
        barrageServerUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the wire layout that the Parcel constructor expects.
        dest.writeInt(liveId);
        dest.writeString(liveName);
        dest.writeString(anchorName);
        dest.writeString(anchorHeadUrl);
        dest.writeString(liveTime);
        dest.writeByte((byte) (isFlash ? 1 : 0));
        dest.writeByte((byte) (isBeauty ? 1 : 0));
        dest.writeInt(cameraType);
        dest.writeInt(screenOrientation);
        dest.writeParcelable(resolution, flags);
        dest.writeString(pushUrl);
        dest.writeString(barrageServerUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild LiveConfig objects and arrays from a
     * Parcel.
     */
    public static final Creator<LiveConfig> CREATOR = new Creator<LiveConfig>() {
        @Override
        public LiveConfig createFromParcel(Parcel in) {
            return new LiveConfig(in);
        }

        @Override
        public LiveConfig[] newArray(int size) {
            return new LiveConfig[size];
        }
    };

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public boolean isBeauty() {
        return isBeauty;
    }

    public void setBeauty(boolean beauty) {
        isBeauty = beauty;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }


    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    /**
     * Lists every field, including both URLs; the resolution is rendered by its own toString.
     */
    @Override
    public String toString() {
        return "LiveConfig{" +
                "liveId=" + liveId +
                ", liveName='" + liveName + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorHeadUrl='" + anchorHeadUrl + '\'' +
                ", liveTime='" + liveTime + '\'' +
                ", isFlash=" + isFlash +
                ", isBeauty=" + isBeauty +
                ", cameraType=" + cameraType +
                ", screenOrientation=" + screenOrientation +
                ", resolution=" + resolution +
                ", pushUrl='" + pushUrl + '\'' +
                ", barrageServerUrl='" + barrageServerUrl + '\'' +
                '}';
    }
}
