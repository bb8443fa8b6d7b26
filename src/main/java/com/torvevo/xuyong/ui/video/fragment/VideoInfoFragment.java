/*
 * Shows a video's description as HTML-formatted text, or a fixed placeholder when no description
 * is given.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class VideoInfoFragment extends BaseFragment {

    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;
    private String content_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // content_info is read only here, once per view creation, so setContent_info must be
        // called before the view is created; later calls do not change the shown text.
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无视频简介");
        } else {
            // Html.fromHtml renders the markup as styled text instead of showing the tags
            // literally.
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }
}
