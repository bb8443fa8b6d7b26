/*
 * Inflates a fixed toolbar layout into itself and sends taps on its four tappable views to
 * optional listener interfaces, after first passing each tap to AutoTrackerAgent. Title, labels,
 * icons and visibility are set through setters that write straight to the child views. Listeners
 * are kept in fields and read only at tap time, so they can be set or replaced whenever needed
 * after construction. The back icon falls back to finishing the hosting Activity, which is found
 * by unwrapping the view's Context.
 */
package com.tj.tjbase.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

/**
 * 通用标题栏: back icon on the left, the title in the middle, and on the right an optional text
 * button, an icon and a second (sub) icon. Only the back icon and the title show at first. Until a
 * left listener is set, the back icon closes the Activity the bar sits in.
 */
public class WrapToolbar extends RelativeLayout {

    /**
     * Looked up once in init. The inflated layout must contain all five ids, otherwise the
     * setOnClickListener calls in init hit a null view and throw.
     */
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private ImageView ivSubRight;

    /**
     * Null until the matching setter runs. Each tap handler checks for null, so with no listener a
     * tap on the right views is only tracked.
     */
    private leftImgClickListenter leftListener;
    private rightTextClickListenter rightTextListener;
    private rightImgClickListenter rightImgListener;
    private subRightImgClickListenter subRightImgListener;

    public WrapToolbar(Context context) {
        super(context);
        init(context);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WrapToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so the views and tap handlers exist however the bar is
     * created. attachToRoot true adds the inflated layout under this RelativeLayout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tjbase_view_wrap_toolbar, this, true);
        ivLeft = findViewById(R.id.tjbase_toolbar_left_img);
        tvTitle = findViewById(R.id.tjbase_toolbar_title);
        tvRight = findViewById(R.id.tjbase_toolbar_right_text);
        ivRight = findViewById(R.id.tjbase_toolbar_right_img);
        ivSubRight = findViewById(R.id.tjbase_toolbar_sub_right_img);

        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the listener check, so every tap is reported even when
                // nothing handles it.
                AutoTrackerAgent.onViewClick(v);
                if (leftListener != null) {
                    leftListener.LeftImageclick();
                } else {
                    // getContext() may be a wrapper around the Activity rather than the Activity
                    // itself, so the Activity is searched for instead of cast. If none is found,
                    // the tap does nothing further.
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (rightTextListener != null) {
                    rightTextListener.rightTextclick();
                }
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (rightImgListener != null) {
                    rightImgListener.rightImageclick();
                }
            }
        });
        ivSubRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (subRightImgListener != null) {
                    subRightImgListener.subRightImageclick();
                }
            }
        });
    }

    /**
     * Walks the chain of base contexts and returns the first one that is an Activity. It returns
     * null as soon as a context is not a ContextWrapper. An Activity is itself a ContextWrapper,
     * so the check inside the loop catches it before unwrapping.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setMainTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view gives up its space in the RelativeLayout; the
     * other visibility setters behave the same way.
     */
    public void setLeftIconVisibility(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the right text button's label and shows it.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightTextVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageResource(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightIconVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubRightImageResource(int resId) {
        ivSubRight.setImageResource(resId);
    }

    public void setSubRightIconVisibility(boolean visible) {
        ivSubRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Setting a listener replaces the finish-Activity default of the back icon, and passing null
     * brings that default back.
     */
    public void setLeftImgClickListenter(leftImgClickListenter listener) {
        leftListener = listener;
    }

    public void setRightTextClickListenter(rightTextClickListenter listener) {
        rightTextListener = listener;
    }

    public void setRightImgClickListenter(rightImgClickListenter listener) {
        rightImgListener = listener;
    }

    public void setSubRightImgClickListenter(subRightImgClickListenter listener) {
        subRightImgListener = listener;
    }

    //左侧返回
    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    //右侧文字
    public interface rightTextClickListenter {
        void rightTextclick();
    }

    //右侧图标
    public interface rightImgClickListenter {
        void rightImageclick();
    }

    //右侧第二个图标
    public interface subRightImgClickListenter {
        void subRightImageclick();
    }
}
