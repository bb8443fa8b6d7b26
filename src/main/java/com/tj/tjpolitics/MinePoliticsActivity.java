/*
 * Shows the member's own politics questions by putting PoliticsHomeListFragment, in mine mode,
 * into this screen's container; the activity itself adds nothing more.
 */
package com.tj.tjpolitics;

import com.tj.tjbase.base.JBaseActivity;

/**
 * 我的问政: the politics list in mine mode (the member's own questions, v1/listAskPolitics with the
 * member id). The fragment brings its own title bar, whose back arrow closes this screen.
 */
public class MinePoliticsActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjpolitics_activity_mine_politics;
    }

    @Override
    protected void initEventAndData() {
        // replace rather than add, so the container holds a single list fragment even if this runs
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.politics_mine_container, PoliticsHomeListFragment.newInstance(true))
                .commit();
    }
}
