/*
 * A RainbowBean grid item holding a list of AppFindButtonBean. Its position and span come from the
 * caller.
 */
package com.torvevo.xuyong.ui.find.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.List;

public class RainbowServiceRecommendBean extends RainbowBean {

    /**
     * The item type is always set to RainbowItemType.SERVICE_RECOMMEND, so callers pass only
     * position and span.
     */
    public RainbowServiceRecommendBean(int positionX, int positionY, int spanX, int spanY) {
        super(positionX, positionY, spanX, spanY, RainbowItemType.SERVICE_RECOMMEND.getType());
    }

    private List<AppFindButtonBean> findButtonBeans;

    public List<AppFindButtonBean> getFindButtonBeans() {
        return findButtonBeans;
    }

    public void setFindButtonBeans(List<AppFindButtonBean> findButtonBeans) {
        this.findButtonBeans = findButtonBeans;
    }
}
