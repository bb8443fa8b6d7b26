/*
 * Binds questionnaire options to list rows for a multi-choice question, keeping a checked flag per
 * option id in a sparse boolean map. Callers append options with setLists, mark choices with
 * setItemChecked and then ask for a redraw. getView colours a row blue when its id is among
 * getSelectedItem's results and grey otherwise, and picks corner-shaped backgrounds by row
 * position. getSelectedStrIdItem turns the checked ids into a comma-separated string.
 */
package com.tj.tjsurvey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.tjsurvey.R;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserCheckBoxAdapter extends BaseAdapter {

    public final String TAG = SurveyAnwserCheckBoxAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<QuestionnaireSubjectsBean.OptionsBean> lists;
    private Context context;
    private int selectIdPos = -1;
    /**
     * Keyed by the option's item id, since getSelectedItem looks entries up with getItemId values,
     * not row positions; a missing key reads as false, so unchecked and never-touched options look
     * the same.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    private Resources resource;
    private String style;

    public SurveyAnwserCheckBoxAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends rather than replaces, so two calls keep both batches, duplicates included; a null
     * argument only makes sure the list exists. Nothing is notified here, so the rows change only
     * after notifyDataSetChanged.
     */
    public void setLists(List<QuestionnaireSubjectsBean.OptionsBean> lists) {

        if (this.lists == null)
            this.lists = new ArrayList<>();

        if (null != lists) {
            this.lists.addAll(lists);
        }
    }

    @Override
    public int getCount() {
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (lists == null) {
            return null;
        }
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (lists == null) {
            return 0;
        } else {
            return i;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.tjquestionsurvey_item_answer_single, null);
            holder.title = (TextView) view.findViewById(R.id.tv_ques_single);
            holder.tvChars = (TextView) view.findViewById(R.id.tv_ques_single_chars);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Whether this row is checked comes from getSelectedItem, which scans every option, so
        // binding one row walks the whole list; with n options a full redraw does about n times n
        // lookups.
        QuestionnaireSubjectsBean.OptionsBean bean = lists.get(position);

        holder.title.setText(bean.getItemTitle());
        holder.title.setVisibility(View.VISIBLE);

        holder.tvChars.setText(bean.getQuestChar());

        //      选中状态
        if (getSelectedItem().contains(bean.getItemId())) {
            holder.tvChars.setTextColor(resource.getColor(R.color.white));

            // Corners follow position: row 0 gets the top-corner drawables, the last row the
            // bottom-corner ones and the rest the plain ones; a one-item list takes the first
            // branch, so only its top corners are shaped.
            if (position == 0) {
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_topright_blue);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurveycommon_bg_char_lefttop_shape_blue);
            } else if (position == lists.size() - 1) {
                //最后一个的背景
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_bottomright_blue);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurveycommon_bg_char_leftbottem_shape_blue);
            } else {
                //中间项的背景
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_shape_bule);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurveycommon_bg_char_shape_blue);

            }

        } else {
            if (position == 0) {
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_topright_grey);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurveycommon_bg_char_lefttop_shape_grey);
            } else if (position == lists.size() - 1) {
                //最后一个的背景
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_bottomright_grey);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurveycommon_bg_char_leftbottem_shape_grey);
            } else {
                //中间项的背景
                holder.title.setBackgroundResource(R.drawable.tjsurvey_common_bg_title_shape_grey);
                holder.tvChars.setBackgroundResource(R.drawable.tjsurvey_common_bg_char_shape_grey);

            }

            //未选中状态
            holder.tvChars.setTextColor(resource.getColor(R.color.tjsurvey_color_anwser_item_bg_blue));
        }
        // Setting a background can reset a view's padding to the drawable's own, so the fixed
        // pixel padding is applied after the backgrounds on every bind.
        holder.tvChars.setPadding(0, 30, 0, 30);
        holder.title.setPadding(40, 0, 0, 0);
        return view;
    }

    class ViewHolder {
        private TextView title, tvChars;

    }

    @SuppressWarnings("unused")
    public void clearList() {
        if (lists != null) {
            lists.clear();
        }
    }

    public void notiaSelect(int selectIdPos) {

        notifyDataSetChanged();
    }

    /**
     * The key is the option's item id, as getSelectedItem queries it; setItemChecked(7, true)
     * marks the option whose getItemId() is 7, and storing false keeps the key but reads as
     * unchecked.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    public boolean isItemChecked(int position) {
        return mSelectedPositions == null ? false : mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }


    /**
     * Drops every checked choice by swapping in an empty map; rows keep their old colours until
     * notifyDataSetChanged runs.
     */
    public void updateDataSet(ArrayList<String> paths) {

        mSelectedPositions = new SparseBooleanArray();

    }

    /**
     * Walks the options in list order and keeps ids whose flag is true, so the result follows
     * display order, not the order of checking: ids 5, 9, 2 with 2 and 5 checked give [5, 2].
     * setLists must have run first, since lists is read directly.
     */
    public ArrayList<Integer> getSelectedItem() {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (isItemChecked(lists.get(i).getItemId())) {
                items.add(lists.get(i).getItemId());
            }
        }
        return items;
    }
    /**
     * Joins the checked ids with commas, so [5, 2] becomes "5,2"; with nothing checked the builder
     * stays empty and "" is returned.
     */
    public String getSelectedStrIdItem() {
        StringBuilder items = new StringBuilder();
        if(getSelectedItem()==null){
            return "";
        }
        for (Integer integer : getSelectedItem()) {
            items.append(integer.toString());
            items.append(",");
        }
        // Removes the trailing comma the loop leaves; a lone id such as "5," has length 2, so it
        // is trimmed as well.
        if(items.length()>1){
            items.deleteCharAt(items.length()-1);
        }

        return items.toString();
    }
}
