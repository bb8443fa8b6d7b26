/*
 * Shows a comment icon with a count label and forwards icon taps to an optional
 * CommentNumListener. A zero or negative count hides the label. Only the attribute constructor
 * inflates the layout. With the one-argument constructor there are no child views, so
 * setCommentNum only stores the value and there is no icon to tap.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

/**
 *   评论数
 */
public class CommentNumLayout extends ConstraintLayout {






    private CommentNumListener mCommentNumListener;
    /**
     * Holds the last value given to setCommentNum. The XML comment_num value is shown but not
     * stored here.
     */
    private int mCommentNum ;
    private TextView tvCommentNum;
    private ImageView ivCommentNumBg;


    public CommentNumLayout(Context context) {
        super(context);
    }

    public CommentNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment_num,this,true);

        tvCommentNum = view.findViewById(R.id.tv_comment_number);
        ivCommentNumBg = view.findViewById(R.id.iv_comment_num_bg);
        // The tap goes to the listener only if one is set; otherwise it is only reported to
        // AutoTrackerAgent.
        ivCommentNumBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if(mCommentNumListener != null){
                    mCommentNumListener.onClickCommentNumListener();
                }
            }
        });

        if(attrs != null){
            // 获取自定义属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentNumLayout);
            if (typedArray != null) {
                // The count defaults to 0 when comment_num is not set, so the label starts hidden.
                int commentNum = typedArray.getInteger(R.styleable.CommentNumLayout_comment_num, 0);
                int commentNumBg = typedArray.getResourceId(R.styleable.CommentNumLayout_comment_num_bg,R.mipmap.tjbase_icon_comment);
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the icon
                // does not shift when the count changes.
                if(commentNum <=0){
                    tvCommentNum.setVisibility(INVISIBLE);
                }else {
                    tvCommentNum.setVisibility(VISIBLE);
                }
                // The text is set even while the label is hidden. For example, -3 leaves the text
                // "-3" on an invisible label.
                tvCommentNum.setText(""+commentNum);
                ivCommentNumBg.setBackgroundResource(commentNumBg);
            }
        }
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
        // Guards against the one-argument constructor, which leaves tvCommentNum null.
        if(tvCommentNum != null){
            if(mCommentNum <=0){
                tvCommentNum.setVisibility(INVISIBLE);
            }else {
                tvCommentNum.setVisibility(VISIBLE);
            }
            tvCommentNum.setText(""+mCommentNum);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops taps from being forwarded.
     */
    public void setCommentNumListener(CommentNumListener commentNumListener) {
        mCommentNumListener = commentNumListener;
    }
}
