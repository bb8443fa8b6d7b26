/*
 * Shows a self-media introduction as HTML in one TextView, or a fixed placeholder when none has
 * been set.
 */
package com.tj.tjmediasub.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjmediasub.R;

public class MediaInfoFragment extends JBaseFragment {

    private TextView detail_info;
    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_newsdetail_info;
    }

    @Override
    protected void initEventAndData() {
        detail_info = findViewById(R.id.detail_info);
       init();
    }

   private void init(){
       // A null or empty value shows the placeholder "暂无自媒体简介".
       if (TextUtils.isEmpty(content_info)) {
           detail_info.setText("暂无自媒体简介");
       } else {
           detail_info.setText(Html.fromHtml(content_info));
       }
   }

    private String content_info;

    /**
     * Must be called before initEventAndData runs init; later calls do not change the text shown.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

}
