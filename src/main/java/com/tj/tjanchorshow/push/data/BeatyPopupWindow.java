/*
 * Builds a beauty-level popup holding a seek bar, sized to two thirds of the screen width and the
 * content's measured height, and shows it as soon as it is constructed, centred horizontally over
 * an anchor view. Seek bar moves and dismissal are forwarded to one PopupWindowCallBack set
 * through setmPopupWindowCallBack; the listeners check for null when each event fires, so the
 * callback can be set after construction, but events before that are dropped. showPopupWindow
 * shows the same PopupWindow below another view. The constructor and getScreenWidth need an
 * Activity context, because the screen width is read through the Activity's window manager.
 */
package com.tj.tjanchorshow.push.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tj.tjanchorshow.R;

/****
 * 拟定使用场景:美颜滤镜效果
 * 目前暂定 宽度是屏幕宽度的2/3
 * 实例化:new BeatyPopupWindow(context,v,progress)
 * 接口回调:mPopupWindow.setmPopupWindowCallBack
 * 展示popop：mPopupWindow.showPopupWindow(v2)
 * 【构造方法中传入的view，是popup显示位置所参照的控件】
 */
public class BeatyPopupWindow {

    private static final String TAG = BeatyPopupWindow.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context context;
    private final SeekBar seekBarBeauty;
    private int lastPostion = 0;
    private PopupWindowCallBack callBack;

    // 回调接口
    public interface PopupWindowCallBack {
        /**
         * pop关闭回调
         */
        void dismissCallBack();

        /**
         * 滑动条滑动回调
         *
         * @param progress 当前滑动条值
         */
        void seekBarChangeCallBack(int progress);
    }

    public void setmPopupWindowCallBack(PopupWindowCallBack callBack) {
        this.callBack = callBack;
    }

    // anchor是用于确定x，y坐标的，所以anchor不能为null
    public BeatyPopupWindow(Context context, View anchorView, int progress) {
        this.context = context;
        lastPostion = progress;
        // 当前视图加载布局
        View viewPop = LayoutInflater.from(context).inflate(R.layout.tjanchorshow_pop_beaty_layout, null);
        seekBarBeauty = viewPop.findViewById(R.id.beautyLevel_seekBar);
        // 美颜
        seekBarBeauty.setProgress(progress);
        seekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (callBack != null) {
                    callBack.seekBarChangeCallBack(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //获取宽高
        viewPop.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        viewPop.getMeasuredWidth();
        int height = viewPop.getMeasuredHeight();
        //获取anchorView在屏幕上的坐标
        int[] p = new int[2];
        anchorView.getLocationOnScreen(p);
        // Example: a screen 1080 pixels wide gives 1080 * 2 / 3 = 720.
        int popWidth = getScreenWidth(context) * 2 / 3;
        popupWindow = new PopupWindow(viewPop, popWidth, height, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        Log.e(TAG, "run -->2");
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 将view装载到我们自建的弹出窗体中
        popupWindow.setContentView(viewPop);
        viewPop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the content view itself close the popup; returning false
                // leaves the event unconsumed.
                popupWindow.dismiss();
                return false;
            }
        });
        //设置消失 监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.dismissCallBack();
                }
            }
        });
        // 设置位置 （自定义设置x,y）
        int y = anchorView.getMeasuredHeight();
        // x centres the popup on the anchor, e.g. an anchor at x=400 with width 200 and popWidth
        // 720 gives 400 + 100 - 360 = 140; y puts the popup's top one anchor height above the
        // anchor's top.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, p[0] + (anchorView.getWidth() / 2) - (popWidth / 2), p[1] - y);
    }

    // 显示
    public void showPopupWindow(View v2) {
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(v2);
        } else {
            // 高度设为v2可见区域底部到屏幕底部的距离
            Rect visibleFrame = new Rect();
            v2.getGlobalVisibleRect(visibleFrame);
            // Fills the space from the bottom of v2's visible area to the screen bottom, e.g. 1920
            // - 600 = 1320 pixels.
            int height = v2.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(v2);
        }
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast throws ClassCastException unless context is an Activity.
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
