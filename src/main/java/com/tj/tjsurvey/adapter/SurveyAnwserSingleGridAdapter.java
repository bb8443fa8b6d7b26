/*
 * Binds questionnaire options to grid cells for a single-choice question, each cell showing the
 * option letter, its title and a picture loaded from the option's data path. notiaSelect stores
 * the chosen option id and redraws, and getView paints the matching cell blue with white text and
 * every other cell grey. The image loader and its display options come from ImageLoaderInterface.
 */
package com.tj.tjsurvey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjsurvey.R;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserSingleGridAdapter extends BaseAdapter implements ImageLoaderInterface {

    public final String TAG = SurveyAnwserSingleGridAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<QuestionnaireSubjectsBean.OptionsBean> lists;
    private Context context;
    /**
     * Holds the selected option's item id, not a row index; the starting -1 means nothing is
     * chosen as long as no option uses -1 as its id.
     */
    private int selectIdPos = -1;
    private Resources resource;
    private String style;

    public SurveyAnwserSingleGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends rather than replaces, so repeated calls keep earlier options and duplicates; a null
     * argument only creates the empty list. No redraw happens until notifyDataSetChanged or
     * notiaSelect.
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
        // The id given to the grid is the cell position, not the option's item id.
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
            view = inflater.inflate(R.layout.tjquestionsurvey_item_answer_single_pictrue, null);
            holder.title = (TextView) view.findViewById(R.id.tv_ques_single);
            holder.linearBgTitle = (LinearLayout) view.findViewById(R.id.linear_bg_que_title);
            holder.tvChars = (TextView) view.findViewById(R.id.tv_ques_single_chars);
            holder.riImage = (RatioImageView) view.findViewById(R.id.image_ques);
            holder.relImage = (RelativeLayout) view.findViewById(R.id.rel_que_image);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionnaireSubjectsBean.OptionsBean bean = lists.get(position);

        holder.title.setText(bean.getItemTitle());
        holder.title.setVisibility(View.VISIBLE);

        holder.tvChars.setText(bean.getQuestChar());

        // Compared with the item id, so the highlight stays on the same option even if its
        // position in the list changes.
        if (selectIdPos == bean.getItemId()) {
            holder.tvChars.setTextColor(resource.getColor(R.color.white));
            holder.title.setTextColor(resource.getColor(R.color.white));
            holder.linearBgTitle.setBackgroundResource(R.color.tjsurvey_color_anwser_item_bg_blue);
            holder.relImage.setBackgroundResource(R.drawable.tjsurvey_common_bg_noshape_bule);
        } else {
            holder.tvChars.setTextColor(resource.getColor(R.color.tjsurvey_color_anwser_item_bg_blue));
            holder.title.setTextColor(resource.getColor(R.color.base_title_color));
            holder.linearBgTitle.setBackgroundResource(R.drawable.tjsurvey_common_bg_noshape_grey);
            holder.relImage.setBackgroundResource(R.drawable.tjsurvey_common_bg_noshape_grey);
        }


        // Called on every bind, so a recycled cell asks for the picture of the option now shown in
        // it; imageLoader and options are the ones ImageLoaderInterface provides.
        imageLoader.displayImage(bean.getDataPath(), holder.riImage, options);
        return view;
    }

    class ViewHolder {
        private TextView title, tvChars;
        private RatioImageView riImage;
        private LinearLayout linearBgTitle;
        private RelativeLayout relImage;


    }

    @SuppressWarnings("unused")
    public void clearList() {
        if (lists != null) {
            lists.clear();
        }
    }

    /**
     * Storing the id and then notifying makes all visible cells rebind, which turns the previously
     * selected cell grey and the new one blue.
     */
    public void notiaSelect(int selectIdPos) {

        this.selectIdPos = selectIdPos;
        this.notifyDataSetChanged();
    }

}
