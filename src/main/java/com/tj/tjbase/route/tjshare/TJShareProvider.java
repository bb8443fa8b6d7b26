/*
 * Contract the share module implements so other modules can open the news share card screen for a
 * ShareCardBean.
 */
package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public interface TJShareProvider extends IBaseProvider {
    void launchNewsCardActivity(Context context, ShareCardBean shareCard);
}
