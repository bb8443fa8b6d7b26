/*
 * Package-private provider that reports view type 0 and layout id 0 and whose convert does
 * nothing, so it renders no content of its own.
 */
package com.tj.tjuser.aprovider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

class UserHuodongBaseItemProvider<T> extends BaseItemProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        // 基类的方法不需要处理
    }
}
