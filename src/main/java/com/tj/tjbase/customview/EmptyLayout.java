/*
 * Shows one of several placeholder states over a content area: a loading indicator, an
 * icon-and-message panel for no data, no network or failure, or nothing at all. The constructor
 * reads a background color, inflates the placeholder layout into itself and applies the initial
 * loading state. Each public state setter stores the code in mEmptyStatus and then calls
 * _switchEmptyView, the single place that changes visibility, text and icon. A click on the
 * icon-and-message panel goes to the optional retry listener; that panel is visible only in the
 * no-data, no-network and failed states.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmptyLayout extends FrameLayout {

    /**
     * Status codes accepted by setEmptyStatus; any other value falls to the default branch and
     * hides the whole view.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_HIDE_ALL = 5;
    public static final int STATUS_FAILED = 6;

    private Context mContext;
    private View mAllContentContainer;

    View mRlEmptyContainer;
    LoadingView mEmptyLoading;
    ImageView mIvIcon;
    TextView mTvMessage;
    FrameLayout mEmptyLayout;
    private int mBgColor;

    private OnRetryListener mOnRetryListener;
    /**
     * Starts as loading, so a freshly inflated layout shows the spinner until a caller picks
     * another state.
     */
    private int mEmptyStatus = STATUS_LOADING;

    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Falls back to white when the background_color attribute is absent; the array is recycled
        // in finally even if reading throws.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            mBgColor = ta.getColor(R.styleable.EmptyLayout_background_color, Color.WHITE);
        } finally {
            ta.recycle();
        }

        // Inflating with this as root attaches the layout as a child, so the lookups below search
        // that tree; they must all finish before _switchEmptyView reads the fields.
        View view = View.inflate(mContext, R.layout.tjcore_layout_empty_loading, this);
        mTvMessage = view.findViewById(R.id.tv_msg);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mAllContentContainer = view.findViewById(R.id.ll_content_layout);
        mRlEmptyContainer = view.findViewById(R.id.ll_empty_container);
        mEmptyLoading = view.findViewById(R.id.empty_loading);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mRlEmptyContainer.setOnClickListener(clickListener);
        mEmptyLayout.setBackgroundColor(mBgColor);
        _switchEmptyView();
    }

    public void hideStatus(){
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void hideAllView(){
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyStatus(@EmptyStatus int status) {
        this.mEmptyStatus = status;
        _switchEmptyView();
    }

    /**
     * Only replaces the text: a later switch into NO_DATA, NO_NET or FAILED overwrites it with
     * that state's fixed message, so call this after setEmptyStatus.
     */
    public void setEmptyMessage(String message){
        mTvMessage.setText(message);
    }

    /**
     * HIDE keeps this layout visible but blanks both inner panels, so it still takes space and
     * shows its background; HIDE_ALL and unknown codes set the whole layout GONE and leave the
     * inner panels as they were.
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(GONE);
                mEmptyLoading.setVisibility(VISIBLE);
                break;
            case STATUS_NO_DATA:
                // Message and icon are reset on every switch into this state.
                mTvMessage.setText("\u6682\u65e0\u6570\u636e");
                mIvIcon.setImageResource(R.mipmap.icon_no_data);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_NO_NET:
                mTvMessage.setText("\u7f51\u7edc\u5f02\u5e38,\u70b9\u51fb\u91cd\u8bd5");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_FAILED:
                mTvMessage.setText("\u83b7\u53d6\u5931\u8d25,\u70b9\u51fb\u91cd\u8bd5");
                // FAILED reuses the no-network icon and differs from NO_NET only in its fixed
                // message.
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_HIDE:
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(GONE);
                break;
            case STATUS_HIDE_ALL:
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }


    /**
     * Handles every click on the message panel; with no listener set, the click is only reported
     * to AutoTrackerAgent.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        }
    };

    /**
     * Source-only IntDef, so lint can flag setEmptyStatus calls with values outside the six
     * constants; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            STATUS_LOADING,
            STATUS_NO_NET,
            STATUS_NO_DATA,
            STATUS_HIDE,
            STATUS_HIDE_ALL,
            STATUS_FAILED,
    })
    public @interface EmptyStatus {
    }

    /**
     * Replaces any earlier listener; passing null turns retry clicks off.
     */
    public void setRetryListener(OnRetryListener onRetryListener) {
        this.mOnRetryListener = onRetryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
