/*
 * Answers the vote route by starting the vote screens: the list screen with no extras, or the
 * detail screen carrying the vote id, raffle id and from-HD flag.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * Opens the vote screens.
 */
@Route(path = RoutePath.TJ_VOTE)
public class TJVoteProviderImpl implements TJVoteProvider {

    /**
     * Has nothing to prepare, so the context is not used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchVoteList(Context context) {
        context.startActivity(new Intent(context, VoteListActivity.class));
    }

    @Override
    public void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        // The keys are VoteDetailActivity's own constants, so the detail screen must read these
        // same names.
        intent.putExtra(VoteDetailActivity.EXTRA_ID, voteId);
        intent.putExtra(VoteDetailActivity.RAFFLE_ID, raffleId);
        intent.putExtra(VoteDetailActivity.FROM_HD, isFromHD);
        context.startActivity(intent);
    }
}
