/*
 * Static launch helpers that open this module's detail, comment-list and reply screens from a
 * caller's Context. Each one passes the post id and title, and for replies the comment bean, as
 * Intent extras.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;

import com.tj.baoliao.activity.BaoLiaoAllCommentActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.baoliao.activity.ReplyCountActivity;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

public class JumpRout {
    /**
     * 进入你的吐槽详情页-评论
     */
    public static void launchBaoLiaoDetialActivity(Context mContext,int bl_id,String bl_title){
        Intent intent=new Intent(mContext, BaoliaoDetailActivity.class);
        // These are literal keys. They equal BaoLiaoAllCommentActivity's EXTRA_BAO_LIAO_ID and
        // EXTRA_BAO_LIAO_TITLE values, so renaming those constants will not change this intent.
        intent.putExtra("bao_liao_id",bl_id);
        intent.putExtra("bao_liao_title",bl_title);
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so callers are expected to pass an
        // Activity Context.
        mContext.startActivity(intent);
    }
    /**
     * 进入你的吐槽-评论列表页
     */
    public static void launchBaoLiaoAllCommentActivity(Context mContext,int bl_id,String bl_title){
        Intent intent=new Intent(mContext, BaoLiaoAllCommentActivity.class);
        intent.putExtra(BaoLiaoAllCommentActivity.EXTRA_BAO_LIAO_ID,bl_id);
        intent.putExtra(BaoLiaoAllCommentActivity.EXTRA_BAO_LIAO_TITLE,bl_title);
        mContext.startActivity(intent);
    }

    public static void launchAllReplyActivity(Context mContext, int bl_id, String bl_title, CommentArrBean arrbean){
        Intent intent = new Intent(mContext, ReplyCountActivity.class);
        intent.putExtra(BaoLiaoAllCommentActivity.EXTRA_BAO_LIAO_ID, bl_id);
        intent.putExtra(BaoLiaoAllCommentActivity.EXTRA_BAO_LIAO_TITLE, bl_title);
        // The reply screen reuses the comment-list keys for id and title and adds the bean under
        // its own key. This putExtra compiles only because CommentArrBean is Serializable or
        // Parcelable.
        intent.putExtra(ReplyCountActivity.EXTRA_BEAN, arrbean);
        mContext.startActivity(intent);
    }
}
