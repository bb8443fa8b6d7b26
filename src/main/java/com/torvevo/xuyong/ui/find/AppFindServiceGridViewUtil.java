/*
 * Fills a GridView with service buttons through an inner BaseAdapter and reports taps to a
 * FindButtonClickListener. setFindButtonList attaches a fresh adapter, copies the given buttons
 * into the util's own list, and hides the grid when there are none. The isEditor flag from that
 * call picks the mode. In edit mode, item taps are ignored and each item's status view is shown,
 * and tapping it reports buttonStatusChange. Otherwise the status view is hidden and item taps
 * report findButtonClick. A button marked as more shows a bundled icon instead of its picture URL.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AppFindServiceGridViewUtil {
    private Context context;
    private GridView gridView;
    private List<AppFindButtonBean> list = new ArrayList<>();
    private GridAdapter adapter;
    /**
     * Read by the item-click and status-view listeners when a click happens, so a later
     * setFindButtonList changes how views already on screen respond.
     */
    private boolean isEditor = false;
    private FindButtonClickListener labelListener;

    public AppFindServiceGridViewUtil(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;

    }

    /**
     * Runs on every setFindButtonList, so each call attaches a new adapter and a new item-click
     * listener.
     */
    private void initGridView() {
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEditor) {
                    return;
                }
                if (labelListener != null) {
                    labelListener.findButtonClick(list.get(position));
                }
            }
        });
    }

    /**
     * flag turns edit mode on. A null or empty labels list leaves the copy empty and hides the
     * grid. The entries are copied into the util's own list, so later adds or removals in the
     * caller's list are not seen until the next call.
     */
    public void setFindButtonList(List<AppFindButtonBean> labels, boolean flag, FindButtonClickListener listener) {
        initGridView();

        labelListener = listener;
        list.clear();
        isEditor = flag;
        if (labels != null && labels.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            list.addAll(labels);
            adapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles convertView through the ViewHolder stored in its tag. The status listener is
         * set again on every bind so it reports this position, not one from an earlier use of the
         * view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, null);
                holder.columnName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.columnImg = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.view_status =  convertView.findViewById(R.id.view_status);
                holder.ll_item = convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.columnName.setText(list.get(position).getName());
            holder.view_status.setSelected(list.get(position).isAdded());
            holder.view_status.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            /**编辑状态下点击切换按钮状态*/
            holder.view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (labelListener != null && isEditor) {
                        labelListener.buttonStatusChange(position, list.get(position));
                    }
                }
            });
            // A more entry always shows the bundled more icon, whatever its picture URL holds.
            if (list.get(position).isMore()) {
                GlideUtils.loadImage(holder.columnImg,R.mipmap.ic_app_find_service_more);
            } else {
                GlideUtils.loadImage(holder.columnImg,list.get(position).getPictureUrl());
            }
            return convertView;
        }

        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
            View view_status;
            View ll_item;
        }
    }


    public interface FindButtonClickListener {

        /**
         * 点击分类回调
         *
         * @param buttonBean
         */
       void findButtonClick(AppFindButtonBean buttonBean);

        /**
         * 分类状态改变
         *
         * @param position
         * @param bean
         */
        void buttonStatusChange(int position, AppFindButtonBean bean);
    }
}
