/*
 * Abstract grid of image thumbnails fed from a list of picture beans; subclasses decide how an
 * image loads, how a lone image is sized and what a tap does. setUrlList copies thumbnail and
 * original URLs into parallel lists. The first onLayout records the width and triggers the first
 * build, and later setUrlList calls rebuild directly. Each rebuild is posted to the view's queue,
 * removes all children, picks rows and columns from the image count and places children by calling
 * layout() directly instead of measuring them. Unless show-all is set, at most nine cells appear,
 * and the ninth carries a "+N" overlay when more images exist.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {
    /**
     * Default gap in pixels when no sapcing attribute is set.
     */
    private final static float DEFUALT_SPACING = 3f;
    private final static int MAX_COUNT = 9;

    protected Context mContext;
    private int mColumns;
    private int mRows;
    private int mTotalWidth;
    /**
     * Cell width set in onLayout; subclasses read it as the fallback size for a single image.
     */
    protected int mSingleWidth;
    private float mSpacing = DEFUALT_SPACING;
    /**
     * Together with mImageVerticalHeight, sets the cell aspect ratio: by default height = width *
     * 3 / 5.
     */
    protected int mImageHorizontalWeight = 5;
    protected int mImageVerticalHeight = 3;
    private boolean mIsShowAll = false;
    /**
     * True until the first onLayout, when mTotalWidth becomes known; setUrlList delays rebuilding
     * until then.
     */
    private boolean mIsFirst = true;

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        mSpacing = a.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        mImageHorizontalWeight = a.getInteger(R.styleable.NineGridLayout_image_horizontal_weight, 5);
        mImageVerticalHeight = a.getInteger(R.styleable.NineGridLayout_image_vertical_weight, 3);
        a.recycle();

        init(context);

    }

    /**
     * At construction the list is still empty, so the grid starts hidden until setUrlList supplies
     * images.
     */
    private void init(Context context) {
        mContext = context;
        if (getListSize(mUrlList) == 0) {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Parallel lists indexed like the beans passed to setUrlList: thumbnail URLs are drawn in the
     * cells, and original URLs are handed to taps.
     */
    private List<String> mUrlList = new ArrayList<>();
    private List<String> mbigList = new ArrayList<>();
    /**
     * Copy of the beans, read only for the first picture's stated width and height in the
     * single-image case.
     */
    private ArrayList<BLPicBean> listKG = new ArrayList<>();
    private ArrayList<BLPicBean> listKGDetails = new ArrayList<>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every layout pass and recomputes widths, but only the first pass triggers a
        // rebuild; for example, width 1000 and spacing 3 give cells of (1000 - 6) / 3 = 331 px.
        mTotalWidth = r - l;

        mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);

        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;

        }
    }

    public void setSpacing(float mSpacing) {
        this.mSpacing = mSpacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.mIsShowAll = isShowAll;
    }


    public void setUrlList(List<BLPicBean> urlList) {
        // An empty list only hides the grid and returns, leaving the old URLs in place; the list
        // must not be null.
        if (urlList.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        listKG.clear();
        listKG.addAll(urlList);
        mUrlList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            mUrlList.add(urlList.get(i).getPicUrl());
        }
        mbigList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            mbigList.add(urlList.get(i).getOriginalPicUrl());
        }
        // Before the first layout the width is unknown, so the rebuild waits for onLayout.
        if (!mIsFirst)
            notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Posting runs refresh on a later turn of the UI thread's queue, not inside the calling
        // onLayout or setter; the TimerTask serves only as a Runnable.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Every rebuild discards all children, including any earlier "+N" overlay.
        removeAllViews();
        int length = getListSize(mUrlList);
        if (length > 0) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
        // A single image skips the grid: the container is first set to one cell's height, and then
        // displayOneImage may resize both the container and the image.
        if (length == 1) {
            String url = mUrlList.get(0);
            RatioImageView imageView = createImageView(0, mbigList.get(0));

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = mSingleWidth;
            setLayoutParams(layoutParams);
            // Gives the image bounds equal to the picture's stated pixel size from the bean;
            // string2int converts the stored strings.
            if (listKG != null && listKG.size() > 0) {
                int picHeight = StringUtil.string2int(listKG.get(0).getPicHeight());
                int picWidth = StringUtil.string2int(listKG.get(0).getPicWidth());
                if (picHeight > picWidth)
                    imageView.layout(0, 0, picWidth, picHeight);
                else
                    imageView.layout(0, 0, picWidth, picHeight);
            }
            if (listKGDetails != null && listKGDetails.size() > 0) {
                int picHeight = StringUtil.string2int(listKGDetails.get(0).getPicHeight());
                int picWidth = StringUtil.string2int(listKGDetails.get(0).getPicWidth());
                if (picHeight > picWidth)
                    imageView.layout(0, 0, picWidth, picHeight);
                else
                    imageView.layout(0, 0, picWidth, picHeight);
            }

            // If the subclass reports the load as complete, the image is placed in the first grid
            // cell; otherwise it is added at whatever size displayOneImage set.
            boolean loadImageComplete = displayOneImage(imageView, url, mTotalWidth);
            if (loadImageComplete) {
                layoutImageView(imageView, 0, url, false);
            } else {
                addView(imageView);
            }

        } else {
            //确定列数行数
            generateChildrenLayout(length);
            // Sets this view's height from the row count before any child is placed.
            layoutParams();
            for (int i = 0; i < length; i++) {
                String url = mUrlList.get(i);
                String bigUrl = mbigList.get(i);
                // Without show-all, cells 0-7 are always drawn; index 8 becomes either a normal
                // ninth cell (exactly 9 images) or the overlay cell, after which the loop stops
                // (10 or more images).
                if (!mIsShowAll) {//不显示所有图片
                    if (i < 8) {
                        RatioImageView imageView = createImageView(i, bigUrl);
                        layoutImageView(imageView, i, url, false);
                    } else {
                        if (length > 9) {
                            RatioImageView imageView = createImageView(i, bigUrl);
                            layoutImageView(imageView, i, url, true);
                            break;
                        } else {
                            RatioImageView imageView = createImageView(i, bigUrl);
                            layoutImageView(imageView, i, url, false);
                        }
                    }
                } else {
                    // With show-all, every image gets a cell, and generateChildrenLayout has
                    // already added enough rows for them.
                    RatioImageView imageView = createImageView(i, bigUrl);
                    layoutImageView(imageView, i, url, false);
                }
            }

        }

    }


    private void layoutParams() {
        // Integer math: with cell width 331 and weights 3/5, a row is 331 * 3 / 5 = 198 px, and
        // three rows with spacing 3 give 198 * 3 + 3 * 2 = 600 px.
        int singleHeight = mSingleWidth * mImageVerticalHeight / mImageHorizontalWeight;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (singleHeight * mRows + mSpacing * (mRows - 1));
        setLayoutParams(layoutParams);
    }

    /**
     * Each cell's tap reports its index, its original-size URL and the full original-URL list to
     * onClickImage.
     */
    private RatioImageView createImageView(int position, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        onClickImage(position, url, mbigList);
                    }
                });
        imageView.setsupportGray(true);
        return imageView;
    }

    private void layoutImageView(RatioImageView imageView, int position, String url, boolean isShowNine) {
        // Recomputes the cell size from mTotalWidth with the same formulas as onLayout and
        // layoutParams, so the cells line up with the container height.
        int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        int singleHeight = mImageVerticalHeight * singleWidth / mImageHorizontalWeight;

        // The row comes back at index 0 and the column at index 1.
        int[] postion = findPosition(position);
        int left = (int) (postion[1] * (singleWidth + mSpacing));
        int top = (int) (postion[0] * (singleHeight + mSpacing));

        int right = left + singleWidth;
        int bottom = top + singleHeight;
        imageView.layout(left, top, right, bottom);
        addView(imageView);

        if (isShowNine) {
            // The overlay count is the images beyond nine; for example, 14 images show "+5" over
            // the ninth cell.
            int size = getListSize(mUrlList) - 9;
            if (size > 0) {
                TextView tv = new TextView(mContext);
                tv.setText("+" + String.valueOf(size));
                tv.setTextColor(Color.WHITE);
                // Top padding is half the cell height minus the line height a Paint reports for
                // text size 30, which lowers the label toward the middle of the cell.
                int paddingTop = singleHeight / 2 - getFontHeight(30);
                tv.setPadding(0, paddingTop, 0, 0);
                tv.setTextSize(30);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.BLACK);
                tv.getBackground().setAlpha(120);
                tv.layout(left, top, right, bottom);
                addView(tv);
            }
        }

        // The thumbnail is requested after the cell has bounds and is attached.
        displayImage(imageView, url);

    }

    /**
     * Linear search of the row-major grid; for example, with 3 columns child 4 is row 1, column 1,
     * and a child number outside rows * columns gives {0, 0}.
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 根据图片个数确定行列数量
     *
     * @param length
     */
    private void generateChildrenLayout(int length) {
        // Up to three images share one row, one column each, so 2 images give 1x2. Four to six use
        // a 2x3 grid, so 4 images leave two cells empty. Seven or more use three columns, with
        // rows = ceil(length / 3) only under show-all (10 images give 4 rows); otherwise rows stay
        // at 3.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;

        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;

            if (length == 4) {
                mColumns = 3;
            }


        } else {
            mColumns = 3;
            if (mIsShowAll) {
                mRows = length / 3;
                mRows = length % 3 > 0 ? mRows + 1 : mRows;
            } else {
                mRows = 3;
            }
        }
    }

    /**
     * 当只有一张图片时直接设置图片的宽高，避免出现因图片大小不统一而出现的问题
     *
     * @param imageView
     * @param width
     * @param height
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        // Gives the image explicit params and bounds, then sets the container height to match, so
        // a lone image is not held to one cell's height; subclasses call this from
        // displayOneImage.
        ViewGroup.LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.layout(0, 0, width, height);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private int getListSize(List<String> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Returns the ascent-to-descent line height in pixels, rounded up.
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }


    /**
     * @param imageView 图片控件
     * @param url       图片地址
     */
    protected abstract void displayImage(RatioImageView imageView, String url);

    /**
     * @param imageView 图片控件
     * @param url       图片地址
     * @param parentWidth
     * @return 图片是否读取成功
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    /**
     * @param position 点击的图片坐标
     * @param possentUrl 点击的图片url
     * @param urlList 图片地址集合
     */
    protected abstract void onClickImage(int position, String possentUrl, List<String> urlList);

}
