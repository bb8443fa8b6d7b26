/*
 * Hosts a VoteFragment configured from the intent's vote id, count id and raffle id (each 0 when
 * absent) and its isFromHD flag, and shows the vote's title in the toolbar. initIntent must run
 * before init, because init reads the fields that initIntent sets.
 */
package com.tj.tjvote;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 投票详情
 */
public class VoteDetailActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_COUNTID = "countID";

    public static final String RAFFLE_ID = "raffleId";
    public static final String FROM_HD = "isFromHD";

    /**
     * Each id defaults to 0 when its extra is missing.
     */
    private int voteId, raffleId, countId;

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
               finish();
            }
        });
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the ids and flag from the new intent and builds a fresh fragment, because the
        // activity is reused.
        setIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent){
        voteId = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void init() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(voteId);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        // The flag is read from getIntent() rather than from a parameter, so onNewIntent must call
        // setIntent before init, or the old flag would be used.
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                // An empty title falls back to "投票"; longer than 10 characters is cut to the first
                // 10 plus "...", so a 12-character title shows 13 characters, and exactly 10 is
                // kept whole.
                if (TextUtils.isEmpty(title)){
                    wrapToolbar.setMainTitle("投票");
                } else {
                    String var = title;
                    if (title.length() > 10 ){
                        var = title.substring(0, 10) + "...";
                    }
                    wrapToolbar.setMainTitle(var);
                }
            }
        });
        // replace removes the previous VoteFragment, so a reused activity shows one fragment
        // rather than a stack.
        transaction.replace(R.id.vote_container, fragment);
        // onNewIntent can run after the state has been saved, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }
}
