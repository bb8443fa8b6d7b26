/*
 * Feeds a list of rainbow beans into a RecyclerView, building each row's holder through a factory
 * chosen by the bean's content type and item type. Because getItemViewType returns the position
 * itself, every position has its own view type, and onCreateViewHolder uses that type as an index
 * back into the list. Holders receive this adapter plus the video helper and builder from
 * setVideoHelper. That setter must therefore run before rows are created, or those holders get no
 * helper. addContents, add and clear edit the list in place and leave notification to the caller.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *@classname: MediaContentListAdapter
 *@desc: 栏目列表适配器
 */

public class MediaContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = MediaContentListAdapter.class.getSimpleName();

    private List<RainbowBean> list;
    private GSYVideoHelper smallVideoHelper;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private MyOnItemClickListener listener;
    private Context context;

    public MediaContentListAdapter(Context context, List<RainbowBean> contents) {
        this.context = context;
        this.list = contents;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }
    public void addContents(List<RainbowBean> newData) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (newData != null) {
            list.addAll(newData);
        }
    }
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }
    public void add(RainbowBean item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three beans the types are 0, 1 and 2, so no two positions share a holder
        // type.
        return position;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      BaseRainbowViewHolder viewHolder = RainbowContentTypeFactory.getViewHolder(
                parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
        viewHolder.setAdapter(this);
        viewHolder.setSmallVideoHelper(smallVideoHelper);
        viewHolder.setGsySmallVideoHelperBuilder(gsySmallVideoHelperBuilder);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {

            // Each bound holder is marked not recyclable, so the RecyclerView does not reuse it
            // for another position.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder viewHolder = (BaseRainbowViewHolder) holder;
            RainbowBean bean = list.get(position);
            viewHolder.setItemData(bean);

        }
   }
    @Override
    public int getItemCount() {
        return list!=null? list.size():0;
    }

    public Object getItem(int position) {
        // Returns null only when the list is null; an out-of-range position still throws from the
        // list.
        return list!=null? list.get(position):null;
    }




}
