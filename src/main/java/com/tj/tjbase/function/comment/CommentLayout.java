/*
 * Renders a tappable comment bar whose tap asks the app provider to open the comment publish
 * screen for the stored Activity and CommentBean. The Activity is held through a WeakReference, so
 * taps do nothing until setReference is called or after that Activity has been collected. The bar
 * background, left image, prompt text and text colour come from CommentLayout XML attributes, with
 * built-in defaults.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.lang.ref.WeakReference;

/**
 * 文章评论
 */
public class CommentLayout extends ConstraintLayout {


    /**
     * Passed to the provider as it is, so it may still be null if setCommentBean was never called.
     */
    private CommentBean commentBean;
    /**
     * Held weakly so this view does not keep the Activity alive.
     */
    private WeakReference<Activity> reference;

    public void setReference(Activity activity) {
        reference = new WeakReference<>(activity);
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }


    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned view is this layout and the cast holds.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment, this, true);


        ConstraintLayout clComment = view.findViewById(R.id.cl_comment);
        ImageView ivCommentBg = view.findViewById(R.id.iv_comment_bg);
        TextView btnPublish = view.findViewById(R.id.btn_comment_publish);

        clComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (reference == null) return;

                Activity o = reference.get();
                if (o == null) return;
                // Runs only when both the reference and its Activity are present.
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(o, commentBean);


            }
        });


        // When the view is built from code, attrs is null, so the layout's own defaults stay and
        // the prompt text is not set here.
        if (attrs != null) {
            // 获取自定义属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentLayout);
            if (typedArray != null) {
                clComment.setBackgroundResource(typedArray.getResourceId(R.styleable.CommentLayout_comment_layout_bg, R.drawable.tjbase_shape_publish_comment));
                ivCommentBg.setBackgroundResource(typedArray.getResourceId(R.styleable.CommentLayout_comment_left_img, R.mipmap.tjbase_icon_comment_bg));
                String commentText = typedArray.getString(R.styleable.CommentLayout_comment_text);
                // A missing or empty comment_text falls back to the default prompt "写评论...".
                if (!TextUtils.isEmpty(commentText)) {
                    btnPublish.setText(commentText);
                } else {
                    btnPublish.setText("写评论...");
                }
                // Falls back to R.color.item_source_color when comment_text_color is not set.
                int commentTextColor = typedArray.getColor(R.styleable.CommentLayout_comment_text_color, getResources().getColor(R.color.item_source_color));
                btnPublish.setTextColor(commentTextColor);

            }
        }
    }

}
