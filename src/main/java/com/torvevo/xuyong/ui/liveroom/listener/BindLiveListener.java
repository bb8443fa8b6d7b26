/*
 * Declares the callback an item click uses to hand back its BindLiveBean.
 */
package com.torvevo.xuyong.ui.liveroom.listener;

import com.torvevo.xuyong.ui.liveroom.bean.BindLiveBean;

public interface BindLiveListener {

    void onClickItemBindLiveListener(BindLiveBean bean);

}
