/*
 * Coin-win screen: after the base setup it shows the win title and a content string formatted with
 * the count and the award name.
 */
package com.tj.tjshake.dialog;

import com.tj.tjshake.R;

/**
 * 摇一摇结果：中了金币（extras raffleType、awardNum 数量、awardName）
 */
public class ShowGoldActivity extends DialogNoWinActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Defaults to 0 when the extra is missing.
        int awardNum = getIntent().getIntExtra("awardNum", 0);
        String awardName = getIntent().getStringExtra("awardName");
        setResultText(getString(R.string.tjshake_win_title), getString(R.string.tjshake_gold_content, awardNum, awardName == null ? "" : awardName));
    }
}
