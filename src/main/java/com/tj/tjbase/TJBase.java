/*
 * Holds app-wide settings in one lazily created instance and sets up shared libraries through a
 * fluent chain. The app passes its Application to init first, then sets values with the with*
 * methods and calls the init* methods; each init* method reads the stored context, so init must
 * run before them. The getters for context, debug flag, sp name, host, node code and icon go
 * through checkConfig, which throws unless every required value has been set. getJsonHost,
 * getDaoConfig and the lazy font and location getters skip that check. The instance also gives
 * SwipeWindowHelper its swipe-back lifecycle helper.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.torvevo.lib.swipeback.ActivityLifecycleHelper;
import com.torvevo.lib.swipeback.SwipeWindowHelper;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.function.locations.LocationService;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.Iterator;
import java.util.List;

public class TJBase implements SwipeWindowHelper.OnGetActivityLifecycleHelper {
    private static final String TAG = TJBase.class.getSimpleName();

    /**
     * Declared volatile so a thread reading it in getInstance sees a fully built instance once the
     * double check has passed.
     */
    private static volatile TJBase singleton = null;

    /**
     * Static and set only by init; every init* method and every getter that touches the context
     * relies on it.
     */
    private static Application sContext;
    private boolean debug;
    private String host;
    private String jsonHost;
    private String spFileName;
    private int icon;
    private String nodeCode;
    private String fontName;
    private Typeface typeface;
    private LocationService locationService;
    private ActivityLifecycleHelper mActivityLifecycleHelper;
    private DbManager.DaoConfig daoConfig;

    private TJBase() {
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test under the class lock stops two racing threads from each creating one.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    public TJBase init(Application context) {
        sContext = context;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withJsonHost(String jsonHost) {
        this.jsonHost = jsonHost;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TJBase withFontType(String name) {
        this.fontName = name;
        return this;
    }


    /**
     * 设置滑动返回ActivityLifecycleHelper
     *
     * @param helper
     * @return
     */
    public TJBase setActivityLifecycleHelper(ActivityLifecycleHelper helper) {
        mActivityLifecycleHelper = helper;
        return this;
    }


    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(true); // 是否输出debug日志
        return this;
    }

    /**
     * Wraps the arguments in an anonymous PlatformConfigInterface and hands it to UmUtils; the
     * keys are captured as finals, so its getters always return the values passed here.
     */
    public TJBase initUMShare(final String umAppKey, final String WeiXin_AppId, final String WeiXin_Secret, final String QQ_AppId, final String QQ_key,
                              final String WeiBo_Key, final String WeiBo_Secret) {

        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                // Builds the authority from the package name, so for package "com.example.app" it
                // returns "com.example.app.fileProvider".
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "https://api.weibo.com/oauth2/default.html";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }
        };

        UmUtils.getInstance().init(platformConfig);
        return this;
    }

    public TJBase initUMStatistics(final String umAppKey) {
        UmUtils.getInstance().initUMStatistics(sContext, umAppKey);
        return this;
    }

    /**
     * A null skin type falls back to SKIN_BLUE before the skin manager is started with the
     * Application context.
     */
    public TJBase initSkin(SkinType type) {
        if (type == null) {
            type = SkinType.SKIN_BLUE;
        }
        final SkinType finalType = type;
        SkinWrapper.getInstance().initSkinManager(sContext, finalType);

        return this;
    }

    public TJBase initLocation() {
        locationService = new LocationService(sContext);
        return this;
    }

    /**
     * Only builds the xUtils database config and opens nothing; for package "com.example.app" the
     * name is "com.example.app_db", at schema version 2 with transactions allowed. getDaoConfig
     * returns null until this has run.
     */
    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(2);
        daoConfig.setAllowTransaction(true);
        return this;
    }

    /**
     * 初始化音频播放工具
     *
     * @return
     */
    public TJBase initAudioPlayer() {
        // StarrySky is set up only in the main process, so the app's other processes do not create
        // a player of their own.
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    //设置音频播放器
                    .setPlayback(new MediaPlayback(sContext, null))
                    //不启用通知栏
                    .isOpenNotification(false)
                    .build();
            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }


    /**
     * Goes through checkConfig, so even reading the context throws ExceptionInInitializerError if
     * the font name, sp name, host, node code or icon is missing.
     */
    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    /**
     * No checkConfig call here, so an unset json host comes back as null instead of an error.
     */
    public String getJsonHost() {
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    /**
     * Loads the typeface from fontName once and caches it, so a withFontType call made after the
     * first read does not change what is returned.
     */
    public Typeface getFontType() {
        if (typeface == null) {
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }

    /**
     * Creates the service on first use; this needs init to have set the context beforehand.
     */
    public LocationService getLocationService() {
        if (locationService == null) {
            initLocation();
        }
        return locationService;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return this.mActivityLifecycleHelper;
    }

    /**
     * True only when this process's name equals the package name, ignoring case. A process named
     * "com.example.app:remote" fails the match, and a null name from getProcessNames also gives
     * false.
     */
    public boolean isAppProcess() {
        String procName = getProcessNames();
        if (procName != null && procName.equalsIgnoreCase(sContext.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the running processes reported by ActivityManager and returns the name of the entry
     * whose pid equals Process.myPid(), or null if no entry matches.
     */
    public String getProcessNames() {
        String processName = null;
        ActivityManager am = ((ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        int processId = android.os.Process.myPid();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == processId) {
                    processName = info.processName;
                    return processName;

                }
            } catch (Exception e) {

            }
        }
        return processName;
    }


    /**
     * Checks the context, font name, sp name, host, node code and icon in that order and throws
     * ExceptionInInitializerError at the first one missing. Empty strings count as missing, and an
     * icon of 0 counts as unset.
     */
    public void checkConfig() {
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
    }

}
