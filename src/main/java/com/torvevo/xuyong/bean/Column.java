/*
 * A Serializable column record: identity and display data, a TypeColumn kind, its style, two
 * content lists and child columns, plus per-user selection, subscription and order state. Each
 * is...Type helper tests type against one TypeColumn constant, so the kind is decided solely by
 * that field. The accessors hold no logic beyond those tests; every setter simply replaces its
 * field.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.torvevo.xuyong.styletype.TemplateStyle;

public class Column  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Serialized with the column, as are contents, childColumns and newsContents, so their element
     * classes must be Serializable when present.
     */
    private TemplateStyle templateStyle;

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    private List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * Independent of isUserSubscribe; the two flags are set and read separately.
     */
    private boolean isDefaultSubscribe;

    public boolean isDefaultSubscribe() {
        return isDefaultSubscribe;
    }

    public void setIsDefaultSubscribe(boolean isDefaultSubscribe) {
        this.isDefaultSubscribe = isDefaultSubscribe;
    }

    private String nodeCode;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    private String column_img;

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    /**
     * Set on its own; it is not derived from whether childColumns is empty.
     */
    private boolean existSubcolumn;

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    /**
     * The is...Type helpers compare with ==, so they match only the TypeColumn constant objects
     * themselves; a null type makes every helper return false.
     */
    private TypeColumn type;

    public TypeColumn getType() {
        return type;
    }

    public void setType(TypeColumn type) {
        this.type = type;
    }

    public boolean isVideoType() {
        return type == TypeColumn.VIDEO;
    }

    public boolean isAudioType() {
        return type == TypeColumn.AUDIO;
    }

    public boolean isLiveType() {
        return type == TypeColumn.LIVE;
    }

    public boolean isRadioType() {
        return type == TypeColumn.RADIO;
    }

    public boolean isLiveRoomType() {
        return type == TypeColumn.LIVEROOM;
    }

    public boolean isBaoLiao() {
        return type == TypeColumn.BAO_LIAO;
    }

    public boolean isHuoDong() {
        return type == TypeColumn.HUO_DONG;
    }

    /**
     * Holds further Columns of the same class, so the tree can nest to any depth.
     */
    private List<Column> childColumns;

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    /**
     * Stored as given, not computed from contents or newsContents.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private List<RainbowBean> newsContents;

    public List<RainbowBean> getNewsContents() {
        return newsContents;
    }

    public void setNewsContents(List<RainbowBean> newsContents) {
        this.newsContents = newsContents;
    }

    /** The column's tag is the picked one in a special's tag strip. */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isUserSubscribe;

    public boolean isUserSubscribe() {
        return isUserSubscribe;
    }

    public void setIsUserSubscribe(boolean isUserSubscribe) {
        this.isUserSubscribe = isUserSubscribe;
    }

    /** Place in the user's column order, counted from 1 (set when the subscribe screen closes). */
    private int sort;

    /**
     * There is no getter, so within this class the value leaves only through Java serialization of
     * the whole object.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }
}
