package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the vote module; callers reach it through TJVoteProviderImplWrap.
 */
public interface TJVoteProvider extends IBaseProvider {

    //投票列表
    void launchVoteList(Context context);

    /**
     * 投票详情
     *
     * @param isFromHD true when opened from an activity (活动) page
     */
    void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD);
}
