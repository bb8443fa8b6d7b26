/*
 * Result dialog that fills a title text and a content text and closes on its close button.
 * Subclasses call super.initEventAndData first, then overwrite the texts through setResultText.
 */
package com.tj.tjshake.dialog;

import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjshake.R;

/**
 * 摇一摇结果：未中奖。The other result screens extend it and change the texts.
 */
public class DialogNoWinActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjshake_dialog_result;
    }

    /**
     * Overridden empty, so this screen does nothing to the status bar.
     */
    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void initEventAndData() {
        setResultText(getString(R.string.tjshake_no_win_title), getString(R.string.tjshake_no_win_content));
        findViewById(R.id.tv_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Subclasses must call this after super.initEventAndData; otherwise the no-win texts set there
     * overwrite theirs.
     */
    protected void setResultText(String title, String content) {
        ((TextView) findViewById(R.id.tv_result_title)).setText(title);
        ((TextView) findViewById(R.id.tv_result_content)).setText(content);
    }
}
