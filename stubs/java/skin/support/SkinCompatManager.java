/* Stand-in for the Android-skin-support 4.0.x library (not served here): SkinCompatManager keeps the
 * application, the added view inflaters, the status bar / window background switches and the
 * current skin. A skin loaded with the assets strategy is a skin APK in the app's assets; its
 * resources are opened through the PackageManager and SkinCompatResources then reads colours and
 * drawables from it by resource name. Loading runs at once on the caller's thread and tells the
 * listener how it went. No layout inflater factory is installed, so views already on screen are
 * not re-coloured. */
package skin.support;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager sInstance;

    private Application mApplication;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinStatusBarColorEnable = true;
    private boolean mSkinWindowBackgroundEnable = true;
    private String mSkinName = "";

    private SkinCompatManager() {
    }

    public static synchronized SkinCompatManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinCompatManager();
        }
        return sInstance;
    }

    /**
     * Only stores the application here, whereas the library's withoutActivity also registers
     * activity lifecycle callbacks so that skins reach activities as they are created.
     */
    public static synchronized SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = getInstance();
        manager.mApplication = application;
        return manager;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        if (inflater != null) {
            mInflaters.add(inflater);
        }
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    /** Name of the skin in use; empty for the app's own resources. */
    public String getCurSkinName() {
        return mSkinName;
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /**
     * The library starts an AsyncTask here and returns it, reports to the listener when it
     * finishes, and saves the skin name and strategy to its preferences. Here nothing is returned,
     * all work ends before the call returns, and the name is kept only in memory.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        if (TextUtils.isEmpty(skinName) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            restoreDefaultTheme();
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        String error;
        if (strategy != SKIN_LOADER_STRATEGY_ASSETS) {
            error = "unknown skin loader strategy: " + strategy;
        } else if (mApplication == null) {
            error = "SkinCompatManager is not initialised";
        } else {
            error = loadAssetsSkin(skinName);
        }
        if (error == null) {
            mSkinName = skinName;
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            listener.onFailed(error);
        }
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.setSkinResources(null, null);
        mSkinName = "";
    }

    /** Opens the skin APK kept in assets; returns null when it is in use, else the reason. */
    private String loadAssetsSkin(String skinName) {
        File dir = new File(mApplication.getCacheDir(), "skins");
        File file = new File(dir, skinName);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return "cannot create " + dir;
            }
            copyAsset(skinName, file);
        } catch (IOException e) {
            return "skin file not found in assets: " + skinName;
        }
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (info == null || info.applicationInfo == null) {
            return "not a skin package: " + skinName;
        }
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.publicSourceDir = file.getPath();
        try {
            Resources resources = pm.getResourcesForApplication(info.applicationInfo);
            SkinCompatResources.setSkinResources(resources, info.packageName);
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return "cannot open skin resources: " + skinName;
        }
    }

    private void copyAsset(String name, File target) throws IOException {
        InputStream in = mApplication.getAssets().open(name);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
