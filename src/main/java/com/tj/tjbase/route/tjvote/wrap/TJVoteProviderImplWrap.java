/*
 * Singleton gateway to the vote module: getInstance lazily builds the instance, ARouter injects
 * tjVoteProvider in its constructor, and both methods forward to it, printing and swallowing any
 * exception.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

public class TJVoteProviderImplWrap {
    @Autowired()
    TJVoteProvider tjVoteProvider;

    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJVoteProviderImplWrapHolder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    //投票列表
    public void launchVoteList(Context context) {
        try {
            // A missing provider means the list simply does not open.
            tjVoteProvider.launchVoteList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //投票详情
    public void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD) {
        try {
            // voteId and raffleId are adjacent ints, so a swapped call compiles; isFromHD is
            // forwarded unchanged.
            tjVoteProvider.launchVoteDetail(context, voteId, raffleId, isFromHD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
