/* Stand-in for the SmartRefreshLayout 1.1.x library (not served here): the 1.x classic header is the
 * served 2.x ClassicsHeader under its old name, typed as a 1.x RefreshHeader. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
