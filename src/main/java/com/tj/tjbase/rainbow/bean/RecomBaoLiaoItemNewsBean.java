/*
 * Holds a list of BaoLiaoListBean entries as a single list item whose style is fixed to the
 * recom_bao_liao code.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;

import java.util.List;

/**
 * 首页推荐的爆料
 */

public class RecomBaoLiaoItemNewsBean extends RainbowBean {

    //子要闻的爆料集合
    private List<BaoLiaoListBean> baoLiaoList;

    /**
     * There is no style parameter, so every instance gets RECOM_BAO_LIAO's code, and the list
     * stays null until setBaoLiaoList is called.
     */
    public RecomBaoLiaoItemNewsBean(int type, int counterTotal, int counterRead, int counterShare) {
        super(type, counterTotal, counterRead, counterShare, RainbowItemType.RECOM_BAO_LIAO.getType());
    }

    public List<BaoLiaoListBean> getBaoLiaoList() {
        return baoLiaoList;
    }

    public void setBaoLiaoList(List<BaoLiaoListBean> baoLiaoList) {
        this.baoLiaoList = baoLiaoList;
    }
}
