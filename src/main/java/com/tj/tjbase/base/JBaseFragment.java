/*
 * Base fragment that inflates the subclass layout in onCreateView, calls initEventAndData and
 * keeps the root view for getView and findViewById until onDestroyView clears it. The context is
 * held from onAttach to onDetach and is used for the shared progress dialog.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 *
 */
public abstract class JBaseFragment extends Fragment {

    protected Context mContext;
    private View rootView;
    private ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A layout id of 0 or less returns null, so no view is created and initEventAndData is not
        // called.
        if (getLayout() > 0) {
            // Inflated without a parent; initEventAndData runs before the view is returned to be
            // attached.
            rootView = inflater.inflate(getLayout(), null);
            initEventAndData();
            return rootView;
        }
        return null;
    }


    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Casts to whatever type the caller expects, so a mismatch shows up as a ClassCastException at
     * the call site. It works only while rootView is set, between onCreateView and onDestroyView.
     */
    public <V extends View> V findViewById(int id) {
        return (V) rootView.findViewById(id);
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayout();

    /**
     * 初始化界面
     */
    protected abstract void initEventAndData();


    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(mContext, title, msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 判断Fragment状态是否可用
     * @return
     */
    protected boolean isFragmentStateAvailable() {
        // False when there is no activity, when the activity is finishing, or when the fragment is
        // not added.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (!isAdded()) {
            return false;
        }
        return true;
    }
}
