/*
 * Callback that receives a chosen radio option along with the container bean it belongs to.
 */
package com.tj.tjhuodong.binder.listener;

import com.tj.tjhuodong.binder.bean.HuodongRadioBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioContainerBean;

public interface HuodongRadioListener {
    public void radioSelectListener(HuodongRadioContainerBean radioContainerBean, HuodongRadioBean radio);

}
