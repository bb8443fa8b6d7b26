/*
 * Binds questionnaire options to rows of a single-choice list, each row showing the option letter
 * and its title. notiaSelect stores one chosen option id and redraws. getView then colours the
 * matching row blue and the others grey, choosing corner-shaped backgrounds so the first and last
 * rows round off the list. Options are added only through setLists, which appends.
 */
package com.tj.tjsurvey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjsurvey.R;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserSingleListAdapter extends BaseAdapter {

    public final String TAG = SurveyAnwserSingleListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<QuestionnaireSubjectsBean.OptionsBean> lists;
    private Context context;
    /**
     * Holds the chosen option's item id, not its row; the starting -1 means no row is highlighted
     * unless some option has id -1.
     */
    private int selectIdPos = -1;
    private Resources resource;
    private String style;

    public SurveyAnwserSingleListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends instead of replacing, so calling it twice leaves both batches in the list; passing
     * null only creates the empty list. It does not redraw, so callers notify afterwards.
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
        // The id reported to the list is the row position, not the option's item id.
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
            holder.relView = (RelativeLayout) view.findViewById(R.id.rel_view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionnaireSubjectsBean.OptionsBean bean = lists.get(position);

        holder.title.setText(bean.getItemTitle());
        holder.title.setVisibility(View.VISIBLE);

        holder.tvChars.setText(bean.getQuestChar());

        //      选中状态
        if (selectIdPos == bean.getItemId()) {
            holder.tvChars.setTextColor(resource.getColor(R.color.white));

            // Shape follows position: row 0 takes the top-corner drawables, the last row the
            // bottom-corner ones and all others the plain ones; with a single option, row 0 wins,
            // so only the top corners are rounded.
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
        // A new background can reset padding to the drawable's own, so the fixed pixel padding is
        // reapplied after the backgrounds on every bind.
        holder.tvChars.setPadding(0, 30, 0, 30);
        holder.title.setPadding(40, 0, 0, 0);
        return view;
    }

    class ViewHolder {
        private TextView title, tvChars;
        private RelativeLayout relView;

    }

    @SuppressWarnings("unused")
    public void clearList() {
        if (lists != null) {
            lists.clear();
        }
    }

    /**
     * Saves the option id and notifies, so every visible row rebinds and only the one whose item
     * id equals it turns blue; passing -1 clears the highlight.
     */
    public void notiaSelect(int selectIdPos) {

        this.selectIdPos = selectIdPos;
        this.notifyDataSetChanged();
    }

}
