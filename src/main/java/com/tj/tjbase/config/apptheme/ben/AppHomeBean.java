/*
 * Read-only holder for three home-screen strings. With no setters or constructor, its values come
 * only from the JSON mapping, and any key missing from the JSON leaves its getter returning null.
 */
package com.tj.tjbase.config.apptheme.ben;

/**
 * The "appHome" part of the system config, mapped by Gson: home header colour (#RRGGBB), home top
 * logo and the life tab logo.
 */
public class AppHomeBean {
    private String appHomeHeadColour;
    private String appHomeTopLogoPath;
    private String lifeLogoPath;

    public String getAppHomeHeadColour() {
        return appHomeHeadColour;
    }

    public String getAppHomeTopLogoPath() {
        return appHomeTopLogoPath;
    }

    public String getLifeLogoPath() {
        return lifeLogoPath;
    }
}
