/*
 * Shows a survey's introduction text in a TextView, falling back to a fixed placeholder when no
 * text was supplied.
 */
package com.tj.tjsurvey.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjsurvey.R;

public class SurveyDetailInfoFragment extends JBaseFragment {
    private String content_info;

    /**
     * Must be called before the view is set up, because initEventAndData reads the field only
     * once.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    private TextView detail_info;

    @Override
    protected int getLayout() {
        return R.layout.tjfragment_survey_detail_info;
    }

    @Override
    protected void initEventAndData() {
        detail_info = (TextView) findViewById(R.id.survey_detail_info);
        // Both null and "" take the placeholder branch, since TextUtils.isEmpty treats them alike.
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无简介");
        } else {
            detail_info.setText(content_info);
        }
    }

}
