/*
 * Fragment that adds nothing to BaseFragment, since its onViewCreated only passes the call on to
 * the superclass.
 */
package com.torvevo.xuyong.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.torvevo.xuyong.ui.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
