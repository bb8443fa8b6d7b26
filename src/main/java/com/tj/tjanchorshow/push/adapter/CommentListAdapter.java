/*
 * Binds each CommentBean to one row of the comment list layout, showing the avatar, nickname, text
 * and creation time.
 */
package com.tj.tjanchorshow.push.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentBean> list) {
        // The row layout is fixed here, so every comment row inflates the same item view.
        super(R.layout.tjanchorshow_recycler_item_comment_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        String memberNickname = item.getMemberNickname();
        String textContent = item.getTextContent();
        String createTime = item.getCreateTime();
        String memberImageUrl = item.getMemberImageUrl();

        ImageView imageView = helper.getView(R.id.iv_photo);

        // The avatar URL goes straight to the shared Glide helper with no null check in this
        // method.
        GlideUtils.loadImage(imageView,memberImageUrl);
        // Concatenating with "" turns a null nickname or text into the literal text "null" rather
        // than passing null to setText.
        helper.setText(R.id.tv_name,""+memberNickname);
        helper.setText(R.id.tv_title,""+textContent);
        helper.setText(R.id.tv_time,createTime);


    }

}
