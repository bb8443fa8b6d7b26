/*
 * Builds its view in code in onCreate: a white vertical layout with a title, a horizontal bar out
 * of 100 and a percentage text. setProgress may be called before the dialog is shown. The value is
 * kept in progress and applied once onCreate has made the views.
 */
package com.torvevo.xuyong.ui.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The upload progress dialog: a bar and the percentage. */
public class MyAlertDialog extends Dialog {
    private ProgressBar bar;
    private TextView percent;
    /**
     * Holds the last value given, so a call made before onCreate is not lost.
     */
    private int progress;

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(getContext());
        title.setText("正在上传...");
        title.setTextColor(0xFF212121);
        // The horizontal style gives a determinate bar; with max 100, the value reads as a
        // percentage.
        bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        percent = new TextView(getContext());
        percent.setTextColor(0xFF212121);
        layout.addView(title);
        layout.addView(bar, new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(percent);
        setContentView(layout);
        // Applies any progress that was set before the views existed.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // bar is null until onCreate runs, and until then only the field is updated. Values are
        // not clamped: 150 shows "150%" while the bar stops at its max.
        if (bar != null) {
            bar.setProgress(progress);
            percent.setText(progress + "%");
        }
    }
}
