/* Stand-in for ARouter's IProvider (ARouter is not usable here): a service found through ARouter. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    /** Called once, when ARouter first creates the provider. */
    void init(Context context);
}
