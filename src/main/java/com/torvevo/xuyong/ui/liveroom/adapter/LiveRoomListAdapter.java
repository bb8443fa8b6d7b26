/*
 * Shows live-room comments, using one white-style guest holder for every row. Each holder receives
 * the position, the LiveComment, a style code and the stored callbacks. Comments build up through
 * addContents and are removed by clear. The callbacks and styleType are fields read at bind time,
 * so set them before binding, or rebind after changing them.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.listener.CommentListener;
import com.torvevo.xuyong.ui.liveroom.listener.OnClickImage;
import com.torvevo.xuyong.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>描述：</h1>会场 列表---区分样式
 */
public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveComment> mList;
    public final String TAG = LiveRoomListAdapter.class.getSimpleName();

    private OnClickImage onClickBigImage;
    /**
     * The three-argument setOnClickListener leaves this field as it was, which is null if it was
     * never set.
     */
    private CommentListener commentListener;
    private View.OnClickListener onClickListener;//点赞事件
    private View.OnClickListener onClickVoid;//空事件
    private Context mContext;

    /**
     * Returns the adapter's own list rather than a copy; it is null before the first addContents.
     */
    public List<LiveComment> getmList() {
        return mList;
    }

    /**
     * Passed unchanged to every holder on bind; it is 0 until setStyleType is called.
     */
    private int styleType = 0;

    /**
     * @param onClickListener 点赞
     * @param onClickVoid     空
     * @param onClickBigImage 打开大图
     * @param commentListener 评论回复
     */
    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage, CommentListener commentListener) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }

    /**
     * @param onClickListener 点赞
     * @param onClickVoid     空
     * @param onClickBigImage 打开大图
     */
    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
    }

    public void addContents(List<LiveComment> contents) {
        // The list is created on first use, so even a null argument leaves an empty list behind.
        if (this.mList == null) {
            this.mList = new ArrayList<LiveComment>();
        }
        if (contents != null) {
            this.mList.addAll(contents);
        }
    }


    /**
     * clear does not notify the RecyclerView; the caller must refresh it.
     */
    public void clear() {
        if (mList != null) {
            this.mList.clear();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is overwritten each time a holder is created, and every later bind uses it.
        mContext = parent.getContext();
        View view;
        // viewType and styleType are not read here, so every row uses this same layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
        return new LiveRoomViewGuestTemplateListHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This check always passes, because onCreateViewHolder creates only this holder type.
        if (holder instanceof LiveRoomViewGuestTemplateListHolder) {
            ((LiveRoomViewGuestTemplateListHolder) holder).setData(position, getItem(position), styleType, mContext, onClickListener, onClickVoid, onClickBigImage, commentListener);
        }
    }


    /**
     * Returns null only when no list exists; a position outside the list still throws.
     */
    public LiveComment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }

        return 0;
    }


    /**
     * Rows already shown keep the old style until they are rebound.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
