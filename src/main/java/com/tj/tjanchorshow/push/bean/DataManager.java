/*
 * Supplies the fixed set of stream quality presets, as Resolution objects, that a resolution
 * picker can list. It also exposes the preset titles as constants.
 */
package com.tj.tjanchorshow.push.bean;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

    /**
     * Same text as the titles set in getResolutionData, which uses literals, so changing a
     * constant does not rename a preset.
     */
    public static final String RESOLUTION_SUPER = "超清";
    public static final String RESOLUTION_HIGH = "高清";
    public static final String RESOLUTION_STAND = "标清";

    public static final String RESOLUTION_FLUENT = "流畅";
    public static final String RESOLUTION_RAPIDLY = "极速";





    /**
     * Every call builds new objects and a new list, so checking or editing one caller's presets
     * never touches another's. The ids run 1 to 5 in list order.
     */
    public List<Resolution> getResolutionData() {

        // The top two presets share 1920x1080 at 30 fps and differ only in density, 1500 against
        // 1200.
        Resolution resolutionSUPER = new Resolution();
        resolutionSUPER.setId(1);
        resolutionSUPER.setTitle("超清");
        resolutionSUPER.setScreenH(1920);
        resolutionSUPER.setScreenW(1080);
        resolutionSUPER.setFps(30);
        resolutionSUPER.setDensity(1500);

        Resolution resolutionHigh = new Resolution();
        resolutionHigh.setId(2);
        resolutionHigh.setTitle("高清");
        resolutionHigh.setScreenH(1920);
        resolutionHigh.setScreenW(1080);
        resolutionHigh.setFps(30);
        resolutionHigh.setDensity(1200);

        // Below the top two, size, frame rate and density all step down together, ending at
        // 640x480, 15 fps, density 300.
        Resolution resolutionStand = new Resolution();
        resolutionStand.setId(3);
        resolutionStand.setTitle("标清");
        resolutionStand.setScreenH(1280);
        resolutionStand.setScreenW(720);
        resolutionStand.setFps(25);
        resolutionStand.setDensity(800);

        Resolution resolutionFluent = new Resolution();
        resolutionFluent.setId(4);
        resolutionFluent.setTitle("流畅");
        resolutionFluent.setScreenH(960);
        resolutionFluent.setScreenW(540);
        resolutionFluent.setFps(25);
        resolutionFluent.setDensity(500);

        Resolution resolutionRapidly = new Resolution();
        resolutionRapidly.setId(5);
        resolutionRapidly.setTitle("极速");
        resolutionRapidly.setScreenH(640);
        resolutionRapidly.setScreenW(480);
        resolutionRapidly.setFps(15);
        resolutionRapidly.setDensity(300);

        // Insertion order runs from highest to lowest quality, so index 0 is 超清 and index 4 is 极速;
        // adapter positions match these indexes.
        List<Resolution> resolutions= new ArrayList<>();
        resolutions.add(resolutionSUPER);
        resolutions.add(resolutionHigh);
        resolutions.add(resolutionStand);
        resolutions.add(resolutionFluent);
        resolutions.add(resolutionRapidly);

        return resolutions;

    }



}
