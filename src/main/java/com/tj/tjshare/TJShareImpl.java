/*
 * Registers the share module's TJShareProvider under the ARouter path RoutePath.TJ_SHARE. It opens
 * NewsCardActivity with the given card bean under that activity's intent key; init does nothing.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

@Route(path = RoutePath.TJ_SHARE)
public class TJShareImpl implements TJShareProvider {


    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean cardBean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.INTENT_KEY_BEAN, cardBean);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
