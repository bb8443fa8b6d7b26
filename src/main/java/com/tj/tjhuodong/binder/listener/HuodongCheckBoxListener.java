/*
 * Callback that receives a checkbox selection together with the container bean holding that
 * checkbox.
 */
package com.tj.tjhuodong.binder.listener;

import com.tj.tjhuodong.binder.bean.HuodongCheckBoxBean;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxContainerBean;

public interface HuodongCheckBoxListener {
    public void checkboxSelectListener(HuodongCheckBoxContainerBean huodongCheckBoxContainerBean, HuodongCheckBoxBean checkbox);

}
