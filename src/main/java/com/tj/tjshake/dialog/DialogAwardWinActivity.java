/*
 * Prize-won screen: keeps the base dialog's layout and close button, then replaces both texts with
 * the win title and the prize text.
 */
package com.tj.tjshake.dialog;

import com.tj.tjshake.R;

/**
 * 摇一摇结果：中了实物奖品（extras raffleType、avName 奖品名）
 */
public class DialogAwardWinActivity extends DialogNoWinActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        String awardName = getIntent().getStringExtra("avName");
        // A missing avName becomes an empty string, so the text never shows null.
        setResultText(getString(R.string.tjshake_win_title), getString(R.string.tjshake_award_content, awardName == null ? "" : awardName));
    }
}
