/*
 * Contract the shake module implements so other modules can open its list and detail screens
 * through the router.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * @desc 摇一摇模块对外提供的能力
 */

public interface TJShakeProvider extends IBaseProvider {

    void launchShakeListActivity(Context context);

    void launchShakeDetialActivity(Context context,int shakeId ,int ownerId,int ownerTypeId ,String ownerCode,int beginState);

}
