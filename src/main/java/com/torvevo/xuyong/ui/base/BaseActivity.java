/*
 * Base activity that each screen extends to pick its theme, inject views with xUtils and set up an
 * ImmersionBar status bar in onCreate. It forwards lifecycle events, the back key and activity
 * results to single optional listeners. On resume it restarts itself if the saved theme style has
 * changed since creation. It shows a floating audio view while resumed and removes it on pause.
 * Subclasses change behaviour by overriding hasAudioFloat, hasStatusBar and isGrayTheme.
 */
package com.torvevo.xuyong.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.lib.swipeback.SwipeBackBaseActivity;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.utils.L;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.x;

public class BaseActivity extends SwipeBackBaseActivity implements LifeCycleInterface,ImageLoaderInterface {
	
	public static final String TAG = BaseActivity.class.getSimpleName();

	protected String json;

	private ProgressDialog dialog;

	private OnLifeCycleChangeListener onLifeCycleChangeListener;

	/**
	 * Protected, so subclasses can set or read it directly as well as through the setter.
	 */
	protected  OnClickBackKeyListener onClickBackKeyListener;

	private OnActivityResultListener onActivityResultListener;

	@Override
	public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener) {
		this.onLifeCycleChangeListener = onLifeCycleChangeListener;
	}

	public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
		this.onClickBackKeyListener = onClickBackKeyListener;
	}

	public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
		this.onActivityResultListener = onActivityResultListener;
	}


	/**
	 * The theme this instance was created with. onResume compares it against ConfigKeep to detect
	 * a change.
	 */
	private int mTheme;
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOnGetActivityLifecycleHelper(TJBase.getInstance());
		context = this;
		// On a fresh start the theme comes from ConfigKeep. After recreation it reads the int
		// saved under "theme", falling back to ConfigKeep if that key is absent.
		if (savedInstanceState == null)
			mTheme = ConfigKeep.getThemeStyle(R.style.AppTheme);
		else
			mTheme = savedInstanceState.getInt("theme", ConfigKeep.getThemeStyle(R.style.AppTheme));

		// A gray-theme subclass skips setTheme and keeps whatever theme the window already has.
		if (!isGrayTheme()) {
			setTheme(mTheme);
		}

		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			// This fires only if the listener was set before this point, for example by a subclass
			// before it calls super.onCreate.
			onLifeCycleChangeListener.onLifeCycleCreate();
		}
		// Injection runs after setTheme, so the layout that xUtils inflates uses the chosen theme.
		x.view().inject(this);

		if(hasStatusBar()) {
			initStatusBar();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			onLifeCycleChangeListener.onLifeCycleStart();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			onLifeCycleChangeListener.onLifeCycleResume();
		}
		// 主题变化后重新加载
		if (mTheme != ConfigKeep.getThemeStyle(R.style.AppTheme)) {
			// Example: created with theme A, the user picks B on another screen; on return A
			// differs from B, so the activity restarts and the new instance reads B in onCreate.
			reloadTheme();
		}

		// Paired with dismissFloat in onPause, so the float exists only while this activity is in
		// the foreground.
		if(hasAudioFloat()) {
			FloatAudioManager3.getInstance().createFloat(BaseActivity.this);
		}
	}

	//阻止字体跟随系统变化
	@Override
	public Resources getResources() {
		Resources res = super.getResources();    //super表示使用父类的getResources()方法
		Configuration config = new Configuration();      //获得设置对象
		// setToDefaults sets fontScale to 1, and this runs on every getResources call, so text
		// size ignores the system font setting.
		config.setToDefaults();                           //清空设置
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	protected void reloadTheme() {
		L.i(TAG, "刷新BaseActivity......");
		Intent intent = getIntent();
		// The transition overrides on both sides of finish, plus FLAG_ACTIVITY_NO_ANIMATION, make
		// the restart appear instant.
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			onLifeCycleChangeListener.onLifeCyclePause();
		}
		if(hasAudioFloat()) {
			FloatAudioManager3.getInstance().dismissFloat(BaseActivity.this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			onLifeCycleChangeListener.onLifeCycleStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//任意Activity中的生命周期接口
		if (onLifeCycleChangeListener != null) {
			onLifeCycleChangeListener.onLifeCycleDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(onClickBackKeyListener != null){
				// A listener that returns true consumes the back key. Returning false, or having
				// no listener, falls through to the default handling.
				if(onClickBackKeyListener.onClickBackKey()){
					return true;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(onActivityResultListener != null){
			onActivityResultListener.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 提示消息
	 * @param msg
	 */
	protected void showToast(String msg) {
		ToastUtils.showToast(msg);
	}
	
	/**
	 * 进度条
	 * @param msg
	 */
	protected void showDialog(String msg) {
		showDialog("", msg);
	}
	
	/**
	 * If a dialog is already showing, its title and message are updated in place; otherwise a new
	 * one is created and replaces the old reference.
	 */
	protected void showDialog(String title, String msg) {
		if(dialog == null || !dialog.isShowing())
			dialog = ProgressDialog.show(this, title, msg);
		else{
			dialog.setTitle(title);
			dialog.setMessage(msg);
		}
	}

	protected void dismissDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * 自定义 进度条
	 * @param msg
	 */
	public void showProgressDialog(String msg) {
		// Public version of showDialog(msg) for callers outside the subclass chain.
		// dismissProgressDialog plays the same role for dismissDialog.
		showDialog("", msg);
	}

	public void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Empty hook that subclasses override.
	 */
	protected void p(String json) {
	}

	protected boolean hasAudioFloat() {
		return true;
	}

	protected boolean hasStatusBar() {
		return true;
	}

	/**
	 * Checked once, in onCreate, before any theme is set.
	 */
	public boolean isGrayTheme() {
		return false;
	}

	/**
	 * A white status bar with dark icons. fitsSystemWindows keeps the content below the status
	 * bar.
	 */
	protected void initStatusBar(){
		ImmersionBar.with(BaseActivity.this)
				.statusBarColor(R.color.tjbase_white)
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	public AppCompatDelegate getDelegate() {
		// Swaps the default AppCompat delegate for SkinAppCompatDelegateImpl, with this activity
		// passed as both activity and callback.
		return SkinAppCompatDelegateImpl.get(this, this);
	}
}
