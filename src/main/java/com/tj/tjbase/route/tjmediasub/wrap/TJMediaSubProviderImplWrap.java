/*
 * Singleton gateway to the media subscription module: getInstance lazily creates the instance,
 * whose constructor has ARouter inject tjMediaSubProvider once, and every method forwards to it.
 * Launch methods print and swallow any exception, while the methods that build a Fragment or a
 * ViewHolder fall back to null, so callers own the null check.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap {
    /**
     * Looked up once, at singleton creation; a provider that registers later is never picked up.
     */
    @Autowired()
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance, so creation is lazy
     * and happens exactly once.
     */
    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    //我的订阅
    public void launchMySubscribeActivity(Context context) {
        try {
            tjMediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the provider is missing or throws.
     */
    public Fragment getMediaHomeFragment(Context context) {
        try {
            // Callers must check for null before putting the result in a FragmentManager
            // transaction.
            return tjMediaSubProvider.getMediaHomeFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the provider is missing or throws.
     */
    public Fragment getMediaHomeAttentionFragment(Context context) {
        try {
            return tjMediaSubProvider.getMediaHomeAttentionFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens a media account's page at its first tab.
     */
    public void launchMediaDetailActivity(Context context, int id) {
        // Passes position 0 to the three-argument overload, which holds the try/catch for both.
        launchMediaDetailActivity(context, id, 0);
    }

    public void launchMediaDetailActivity(Context context, int id, int position) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context, id, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更多订阅
    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unitTitle goes through unchanged; no check for null or empty is made here.
     */
    public void launchMediaSubHomeActivity(Context context, String unitTitle) {
        try {
            tjMediaSubProvider.launchMediaSubHomeActivity(context, unitTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same id, name and url as launchMediaMessageBoardActivity but forwards to a
     * different provider method.
     */
    public void launchMediaLeavingMessageActivity(Context context, int id, String name, String url) {
        try {
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context, id, name, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMessageBoardActivity(Context context, int id, String name, String url) {
        try {
            tjMediaSubProvider.launchMediaMessageBoardActivity(context, id, name, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新闻列表中的自媒体推荐. Returns null when the provider is missing or throws.
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        try {
            // A null return cannot be handed back from onCreateViewHolder, which is declared
            // @NonNull, so the adapter needs a fallback holder for this case.
            return tjMediaSubProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
