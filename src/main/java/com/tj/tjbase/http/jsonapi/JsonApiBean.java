/*
 * Builds the relative file name of one static JSON answer from an address and optional parameters.
 * The setters fill boxed fields that stay null until set, and getPath appends only the non-null
 * ones and then prefixes the current node code. Call the setters before getPath. The path is built
 * anew on each call, so a change of node code shows up in later paths.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Names one static JSON file: the address plus whichever of essence type, id, tag names and page
 * were set. The file lives under the node code on the JSON host, e.g.
 * "{nodeCode}/getColumnHomePageData_12_0_20.json" for column 12, page 0 of 20 rows.
 */
public class JsonApiBean {
    private final String address;
    /**
     * Boxed, so null can mean "not set" and keep the part out of the path, while 0 is a real value
     * and is written.
     */
    private Integer essenceCategoryType;
    private Integer id;
    private String tagsName;
    private Integer pageNo;
    private Integer pageSize;

    public JsonApiBean(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEssenceCategoryType(int essenceCategoryType) {
        this.essenceCategoryType = essenceCategoryType;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    /**
     * Copies the page number and size at the time of the call; later changes to the Page do not
     * reach this bean. A null page leaves the file unpaged.
     */
    public void setPage(Page page) {
        if (page != null) {
            // The size is copied together with the number, because getPath writes the two as a
            // pair.
            this.pageNo = page.getPageNo();
            this.pageSize = page.getPageSize();
        }
    }

    /**
     * Path of the file relative to the JSON host. Parts appear in a fixed order: essence type, id,
     * tag names (URL-encoded), page number and page size, each after an underscore.
     */
    public String getPath() {
        StringBuilder name = new StringBuilder(address);
        if (essenceCategoryType != null) {
            name.append('_').append(essenceCategoryType);
        }
        if (id != null) {
            name.append('_').append(id);
        }
        if (!TextUtils.isEmpty(tagsName)) {
            name.append('_').append(encode(tagsName));
        }
        if (pageNo != null) {
            // Written as a pair: for example, page 2 of 10 rows adds "_2_10".
            name.append('_').append(pageNo).append('_').append(pageSize);
        }
        name.append(".json");
        String nodeCode = AppKeySignHelper.getNodeCode();
        // With no node code, the file sits at the host root instead of in a node folder.
        return TextUtils.isEmpty(nodeCode) ? name.toString() : nodeCode + "/" + name;
    }

    private static String encode(String text) {
        try {
            // Encoding keeps spaces and non-ASCII tag text out of the raw URL; a space becomes
            // "+".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so in practice this branch is not
            // reached.
            return text;
        }
    }
}
