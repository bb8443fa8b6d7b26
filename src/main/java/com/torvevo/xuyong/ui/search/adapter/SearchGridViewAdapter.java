/*
 * Feeds Content titles into an AdapterView such as a GridView, using the same cell layout as the
 * RecyclerView grid adapter. Views are recycled: a new cell stores its ViewHolder as the view tag,
 * and a reused convertView hands that holder back. As a result, findViewById runs once per cell
 * rather than once per bind.
 */
package com.torvevo.xuyong.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;

import java.util.List;

public class SearchGridViewAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<Content> list;

    /**
     * Keeps the passed list itself, so a later clearList empties that same caller-owned list.
     */
    public void setKeywords(List<Content> keywords) {
        this.list = keywords;
    }

    public SearchGridViewAdapter(Context context) {
        inflater = LayoutInflater.from( context);
    }

    @Override
    public int getCount() {
        return list == null? 0: list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null? null: list.get( position);
    }

    @Override
    public long getItemId(int position) {
        return list == null? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        if(convertView == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.serach_gridview_item,null);

            viewHolder.title = view.findViewById(R.id.keyword_title);

            view.setTag(viewHolder);
        }else{
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem cannot be null here, because the AdapterView only asks for positions below
        // getCount, and getCount is 0 when list is null.
        Content keyWord = (Content) getItem(position);
        viewHolder.title.setText(keyWord.getTitle());

        return view;
    }

    /**
     * Clears the list in place without notifying the view; the caller must call
     * notifyDataSetChanged so the empty list is shown.
     */
    public void clearList() {
        if(list != null) {
            list.clear();
        }
    }

    class ViewHolder{

        private TextView title;
    }
}
