/* Stand-in for ARouter's Postcard (ARouter is not usable here): a route path waiting to be resolved. */
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    /** The provider registered under this path, or null when there is none. */
    public Object navigation() {
        // Only providers resolve in this stub; ARouter's navigation also starts the activity
        // routed to a path.
        return ARouter.getInstance().providerForPath(path);
    }
}
