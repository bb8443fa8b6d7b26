/*
 * Win screen without prize details: keeps the base layout and close button, and swaps the no-win
 * texts for the win title and content.
 */
package com.tj.tjshake.dialog;

import com.tj.tjshake.R;

/**
 * 摇一摇结果：中奖（不带奖品信息）
 */
public class DialogWinActivity extends DialogNoWinActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setResultText(getString(R.string.tjshake_win_title), getString(R.string.tjshake_win_content));
    }
}
