/*
 * Describes one streaming preset and carries it between components as a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel is read back by
 * position. CREATOR rebuilds an instance on the receiving side. check marks the chosen preset and
 * is sent as a single byte.
 */
package com.tj.tjanchorshow.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A streaming quality preset (DataManager): title, picture size, frame rate and bit rate (density),
 * and whether it is the chosen one. Parcelable so LiveConfig can carry it.
 */
public class Resolution implements Parcelable {
    private int id;
    private String title;
    private int screenH;
    private int screenW;
    private int fps;
    private int density;
    private boolean check;

    public Resolution() {
    }

    /**
     * Reads fields in the order they were written: id, title, screenH, screenW, fps, density,
     * check. Swapping two int reads would silently exchange their values, for example height and
     * width.
     */
    protected Resolution(Parcel in) {
        id = in.readInt();
        title = in.readString();
        screenH = in.readInt();
        screenW = in.readInt();
        fps = in.readInt();
        density = in.readInt();
        // Any non-zero byte reads as true; writeToParcel sends 1 for true and 0 for false, so true
        // comes back as true.
        check = in.readByte() != 0;
    }

    public static final Creator<Resolution> CREATOR = new Creator<Resolution>() {
        @Override
        public Resolution createFromParcel(Parcel in) {
            return new Resolution(in);
        }

        @Override
        public Resolution[] newArray(int size) {
            // Returns an array of nulls of the given size, for the framework to fill.
            return new Resolution[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(screenH);
        dest.writeInt(screenW);
        dest.writeInt(fps);
        dest.writeInt(density);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getScreenH() { return screenH; }
    public void setScreenH(int screenH) { this.screenH = screenH; }
    public int getScreenW() { return screenW; }
    public void setScreenW(int screenW) { this.screenW = screenW; }
    public int getFps() { return fps; }
    public void setFps(int fps) { this.fps = fps; }
    public int getDensity() { return density; }
    public void setDensity(int density) { this.density = density; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
