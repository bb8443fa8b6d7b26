/* Stand-in for the ConvenientBanner 2.0.x library (not served here): one banner page, built once by createView and filled by UpdateUI. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
