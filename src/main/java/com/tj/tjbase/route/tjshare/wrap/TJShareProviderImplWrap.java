/*
 * Singleton that ARouter fills with the registered TJShareProvider on construction and that
 * forwards share card launches to it, printing exceptions instead of throwing them.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap {

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJShareProviderImplWrapHolder {
        /**
         * The JVM creates this lazily and thread-safely when getInstance first touches this holder
         * class.
         */
        private final static TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    @Autowired
    TJShareProvider tjShareProvider;

    public void launchNewsCardActivity(Context context, ShareCardBean shareCard) {
        try {
            // If injection left the field null, the resulting NullPointerException is caught
            // below.
            tjShareProvider.launchNewsCardActivity(context,shareCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
