/*
 * A ConstraintLayout that inflates a message layout and shows comment and like entries in a
 * vertical RecyclerView. The RecyclerView is backed by a binder adapter registered for
 * AnchorCommentBean. Callers push one bean at a time through setMsgData, which adds it to the
 * adapter's data and then scrolls so the newest row sits at the start edge of the list.
 */
package com.tj.tjanchorshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tj.tjanchorshow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:AnchorShow消息评论布局
 */
public class AnchorShowMsg extends ConstraintLayout {

    private Context mContext;
    private RecyclerView rvMsg;
    private BaseBinderAdapter baseBinderAdapter;

    public AnchorShowMsg(Context context) {
        // Delegates to the two-argument constructor, which already inflates the layout and sets up
        // the list; the assignment after it repeats what that constructor stored.
        this(context, null);
        mContext = context;
    }

    public AnchorShowMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // With attachToRoot set to true, the layout becomes a child of this view, so the lookup
        // below finds rv_msg inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.tjanchorshow_msg, this, true);
        rvMsg = view.findViewById(R.id.rv_msg);
        initView();
    }

    private void initView() {
        //设置适配器
        baseBinderAdapter = new BaseBinderAdapter();
        //评论
        AnchorCommentBinder anchorCommentBinder = new AnchorCommentBinder();
        // The binder is registered before setAdapter, so AnchorCommentBean items already have a
        // binder when the adapter first binds.
        baseBinderAdapter.addItemBinder(AnchorCommentBean.class, anchorCommentBinder);

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMsg.setLayoutManager(linearLayoutManager);
        rvMsg.setAdapter(baseBinderAdapter);
    }

    /**
     * 添加评论/点赞信息
     * @param anchorCommentBean 评论信息Bean
     */
    public void setMsgData(AnchorCommentBean anchorCommentBean) {
        List<AnchorCommentBean> anchorCommentBeans = new ArrayList<>();
        if (baseBinderAdapter != null) {
            anchorCommentBeans.add(anchorCommentBean);
            // When the adapter is empty, setList sets the data; otherwise addData appends to it,
            // so entries accumulate in arrival order.
            if (baseBinderAdapter.getData().size() == 0) {
                //第一次直接进行设置
                baseBinderAdapter.setList(anchorCommentBeans);
            } else {
                //第一次以外进行添加
                baseBinderAdapter.addData(anchorCommentBeans);
            }
        }
        // Scrolling runs even when the adapter is null; in that case the target position is 0.
        scrollToBottom();
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        if (rvMsg == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMsg.getLayoutManager();
        //滚动到最后一条
        int bottomDataPosition = getBottomDataPosition();
        // An offset of 0 aligns the target row with the top (start) edge of the RecyclerView.
        linearLayoutManager.scrollToPositionWithOffset(bottomDataPosition, 0);
    }

    private int getBottomDataPosition() {
        if (baseBinderAdapter == null) {
            return 0;
        }
        List<Object> data = baseBinderAdapter.getData();
        if (data == null) {
            return 0;
        } else {
            // Header views come before the data, so with 1 header and 5 items the last row is at
            // position 5; with no headers and no data the result is -1.
            return baseBinderAdapter.getHeaderLayoutCount() + data.size() - 1;
        }
    }

}
