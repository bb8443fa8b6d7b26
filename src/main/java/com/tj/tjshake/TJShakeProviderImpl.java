/*
 * Registered under RoutePath.TJ_SHAKE; opens the shake list and the shake draw screen with
 * explicit intents.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * Opens the shake draw. Every caller passes (raffleForm, raffleId, 0, "", lotteryType): the first
 * argument is the raffle's form and the second the raffle id; beginState is the lottery type
 * (2: one gift draw).
 */
@Route(path = RoutePath.TJ_SHAKE)
public class TJShakeProviderImpl implements TJShakeProvider {

    /**
     * Needs no setup, so the provider's init hook is left empty.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchShakeListActivity(Context context) {
        context.startActivity(new Intent(context, ShakeListActivity.class));
    }

    @Override
    public void launchShakeDetialActivity(Context context, int shakeId, int ownerId, int ownerTypeId, String ownerCode, int beginState) {
        // Only ownerId (as EXTRA_ID) and beginState (as EXTRA_LOTTERY_TYPE) go into the intent;
        // shakeId, ownerTypeId and ownerCode never reach ShakeActivity. From ShakeListActivity,
        // these two are the raffle id and the lottery type.
        Intent intent = new Intent(context, ShakeActivity.class);
        intent.putExtra(ShakeActivity.EXTRA_ID, ownerId);
        intent.putExtra(ShakeActivity.EXTRA_LOTTERY_TYPE, beginState);
        context.startActivity(intent);
    }
}
