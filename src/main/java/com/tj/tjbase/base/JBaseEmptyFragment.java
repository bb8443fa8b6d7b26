/*
 * Plain fragment base that adds nothing to onViewCreated beyond the default behaviour.
 */
package com.tj.tjbase.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 *
 */
public class JBaseEmptyFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
