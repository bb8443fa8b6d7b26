/*
 * Names the column kinds as bare constants, with no codes attached.
 */
package com.tj.tjbase.bean;

public enum TypeColumn {
    NEWS, VIDEO, LIVE, RADIO, LIVEROOM, GALLERY, GROUPBUY, SELLER, SURVEY, AUDIO, SHOW_HOST, BAO_LIAO,HUO_DONG,BAO_ZHI;
}
