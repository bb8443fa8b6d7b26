/*
 * Renders each AnchorCommentBean row as one TextView, tinted with one of three colors picked at
 * random on every bind. Type 1 rows read "name:content". Type 2 rows read "name：为主播点赞" with a like
 * icon drawn over the last character. For any other type the binder sets no text.
 */
package com.tj.tjanchorshow.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;

import java.util.Random;

/**
 * Describe:AnchorShow评论列表BINER
 */
public class AnchorCommentBinder extends QuickItemBinder<AnchorCommentBean> {

    //每条上色
    private String[] textColor = {"#FFA8E2", "#FFD156", "#ADFFDC"};

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_comment;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorCommentBean anchorCommentBean) {

        TextView textView = baseViewHolder.getView(R.id.rv_list);
        //用户名
        String commentName = anchorCommentBean.getCommentName();
        //评论内容
        String commentContent = anchorCommentBean.getCommentContent();
        //获取类型
        int type = anchorCommentBean.getType();
        //随机颜色
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, which are exactly the indexes of textColor, so a row's
        // color can change each time it is rebound.
        int ran = random.nextInt(3);
        textView.setTextColor(Color.parseColor(textColor[ran]));
        //用户名不能太长
        if (!TextUtils.isEmpty(commentName)) {
            // Names longer than 8 characters keep their first 8 characters plus an ellipsis; for
            // example, a 10-character name shows as 8 characters followed by "…".
            if (commentName.length() > 8) {
                commentName = commentName.substring(0, 8) + "…";
            }
        } else {
            commentName = "";
        }

        //1:评论 2:点赞
        if (type == 1) {
            textView.setText(commentName + ":" + commentContent);
        } else if (type == 2) {
            String text = commentName + "：";
            // Of the two trailing spaces, the last becomes the like icon through the span below,
            // and the other separates the icon from the text.
            text = text + "为主播点赞  ";
            SpannableString s = new SpannableString(text);
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.tjanchorshow_like_image);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The span covers exactly the last character (from length-1 to length), so the
            // drawable is drawn in place of the final space, aligned to the text baseline.
            s.setSpan(imageSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        }
    }
}
