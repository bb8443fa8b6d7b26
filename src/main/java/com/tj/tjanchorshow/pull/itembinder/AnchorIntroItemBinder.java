/*
 * Renders an AnchorIntroBean as one list row: the intro layout is inflated and the bean's
 * introduce text goes into the tv_anchor_title view.
 */
package com.tj.tjanchorshow.pull.itembinder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;

public class AnchorIntroItemBinder extends QuickItemBinder<AnchorIntroBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_intro;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorIntroBean introBean) {
        // The text is passed straight through, with no empty check or formatting.
        baseViewHolder.setText(R.id.tv_anchor_title, introBean.getIntroduce());
    }
}
