/* Stand-in for the Android-skin-support 4.0.x library (not served here): reads a colour or drawable
 * from the loaded skin package, matched by resource type and name, and falls back to the app's own
 * resource when no skin is loaded or the skin lacks it. */
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class SkinCompatResources {

    private static Resources sSkinResources;
    private static String sSkinPackageName;

    private SkinCompatResources() {
    }

    /** Set by SkinCompatManager; null resources go back to the app's own. */
    public static synchronized void setSkinResources(Resources resources, String packageName) {
        sSkinResources = resources;
        sSkinPackageName = packageName;
    }

    public static int getColor(Context context, int resId) {
        Resources skin = skinResources();
        int skinId = skinId(context, skin, resId);
        if (skinId != 0) {
            return ResourcesCompat.getColor(skin, skinId, null);
        }
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        Resources skin = skinResources();
        int skinId = skinId(context, skin, resId);
        if (skinId != 0) {
            return ResourcesCompat.getDrawable(skin, skinId, null);
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    private static synchronized Resources skinResources() {
        return sSkinResources;
    }

    private static int skinId(Context context, Resources skin, int resId) {
        String packageName;
        synchronized (SkinCompatResources.class) {
            packageName = sSkinPackageName;
        }
        if (skin == null || packageName == null) {
            return 0;
        }
        Resources app = context.getResources();
        try {
            return skin.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), packageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
