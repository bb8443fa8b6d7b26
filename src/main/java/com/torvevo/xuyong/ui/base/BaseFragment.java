/*
 * Base fragment that inflates and injects its view with xUtils and offers toast, progress-dialog
 * and soft-keyboard helpers. onViewCreated injects into the existing view only when onCreateView
 * here did not run, for instance when a subclass overrides it without calling super. The context
 * saved in onAttach backs the progress dialog. isFragmentStateAvailable guards UI work that may
 * arrive after the fragment has left its activity.
 */
package com.torvevo.xuyong.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.x;

public class BaseFragment extends Fragment implements ImageLoaderInterface {

    /**
     * Set in onCreateView and never cleared, so onViewCreated injects at most when this class did
     * no inflation.
     */
    private boolean injected = false;
    
	protected String json;

	private ProgressDialog dialog;
	
	/**
	 * 全局context
	 */
	protected Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Saved here because showDialog builds its ProgressDialog from this context.
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout and binds fields in one call. The view it returns becomes the
        // fragment's view.
        injected = true;
        return x.view().inject(this, inflater, container) ;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips a second injection when onCreateView already injected.
        if (!injected) {
            x.view().inject(BaseFragment.this, getView());
        }
    }

	public void p(String json) {
	}
	
	/**
	 * 提示消息
	 * @param msg
	 */
	protected void showToast(String msg) {
		ToastUtils.showToast(msg);
	}

	protected void showToast(String msg, int duration) {
		ToastUtils.showToast(msg);
	}
	
	/**
	 * 进度条
	 * @param msg
	 */
	protected void showDialog(String msg) {
		showDialog("", msg);
	}
	
	protected void showDialog(String title, String msg) {
		// Reuses a dialog that is still showing, so repeated calls change its text without
		// stacking dialogs.
		if(dialog == null || !dialog.isShowing())
			dialog = ProgressDialog.show(context, title, msg);
		else{
			dialog.setTitle(title);
			dialog.setMessage(msg);
		}
	}

	protected void dismissDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void showSoftInputFromWindow(EditText et){
		Activity context = getActivity();
		if(context != null){
			InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED opens the keyboard even without a user request. Nothing happens once the
			// fragment has no activity.
			inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
		}
	}

	public void hideSoftInputFromWindow(EditText et){
		Activity context = getActivity();
		if(context != null){
			InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the EditText's window token, so the view must be attached to a window.
			inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	protected boolean isFragmentStateAvailable() {
		// Returns false if there is no activity, the activity is finishing, or the fragment is not
		// added, so callers can skip UI updates.
		if (getActivity() == null || getActivity().isFinishing())
			return false;
		if (!isAdded())
			return false;
		return true;
	}
}
