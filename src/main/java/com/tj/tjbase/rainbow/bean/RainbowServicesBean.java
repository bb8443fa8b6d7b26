/*
 * Carries a list of service image strings as a list item whose style is either 1_13_0 or the
 * factory's default services style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

public class RainbowServicesBean extends RainbowBean {

    //服务内容
    protected List<String> imgServiceList;


    public RainbowServicesBean(int type, int counterTotal, int counterRead, int counterShare) {
        super(type, counterTotal, counterRead, counterShare, RainbowContentTypeFactory.SERVICES_DEFAULT_STYLE);
    }

    public RainbowServicesBean(int type, int counterTotal, int counterRead, int counterShare, String style) {

        // The style is kept only when it equals 1_13_0 exactly. Null, empty or any other code,
        // such as "1_7_0", becomes SERVICES_DEFAULT_STYLE.
        super(type, counterTotal, counterRead, counterShare,
                TextUtils.isEmpty(style) || !RainbowItemType.SERVICE_1130.getType().equals(style) ? RainbowContentTypeFactory.SERVICES_DEFAULT_STYLE : style);
    }


    public List<String> getImgServiceList() {
        return imgServiceList;
    }

    public void setImgServiceList(List<String> imgServiceList) {
        this.imgServiceList = imgServiceList;
    }


}
