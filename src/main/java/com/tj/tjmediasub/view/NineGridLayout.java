/*
 * Lays out picture thumbnails in a three-column grid, showing up to nine unless show-all is set.
 * Subclasses handle image loading, single-image sizing and clicks through three abstract hooks.
 * setUrlList copies picture URLs into mUrlList and mbigList and keeps the picture beans in listKG.
 * notifyDataSetChanged then posts refresh, which removes all children, picks rows and columns from
 * the count, sets the container height and places each new RatioImageView by hand. The first
 * refresh waits for onLayout, because every cell size comes from mTotalWidth, and a single picture
 * takes a separate path through displayOneImage.
 */
package com.tj.tjmediasub.view;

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
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9; //默认最大显示9张
    private static final float DEFUALT_SPACING = 3f; //默认图片间隙

    protected Context mContext;
    private float mSpacing = DEFUALT_SPACING;

    private int mColumns; //有多少列
    private int mRows; //有多少行
    private int mTotalWidth; //总的宽度
    private int mSingleWidth; //单个图片的宽度

    /**
     * When true, every picture gets a cell and rows grow past three; when false, at most nine are
     * shown.
     */
    private boolean mIsShowAll = false;

    /**
     * True until the first onLayout. While it is set, setUrlList only stores data, and the first
     * refresh comes from onLayout.
     */
    private boolean mIsFirst = true;

    /**
     * Thumbnail URLs, one per picture, in the order given to setUrlList.
     */
    private List<String> mUrlList = new ArrayList<>();
    private List<String> mbigList = new ArrayList<>();//查看大图拼接list

    /**
     * Picture beans from the last non-empty setUrlList; only the first one is read, for the
     * single-image size.
     */
    private ArrayList<MediaMyLamEntitytem.PictureListBean> listKG = new ArrayList<>();
    private ArrayList<MediaMyLamEntitytem.PictureListBean> listKGDetails = new ArrayList<>();


    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // getDimension returns pixels, and the 3f fallback is used as raw pixels without any dp
        // conversion.
        mSpacing = typedArray.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        typedArray.recycle();
        init(context);

    }

    private void init(Context context) {
        this.mContext = context;
        // mUrlList is still empty at construction, so the grid always starts GONE until setUrlList
        // supplies pictures.
        if (getListSize(mUrlList) == 0) {
            this.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default ViewGroup measuring; the height that matters is the one refresh writes into the
        // LayoutParams.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = r - l;
        // Three columns share the width minus two gaps. For example, 306 px width and 3 px spacing
        // give (306 - 6) / 3 = 100 px per cell.
        mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        //初始化时调用
        if (mIsFirst) {
            // Runs only once, after the width is known; later data changes go through setUrlList.
            notifyDataSetChanged();
            mIsFirst = false;
        }

    }

    public void setSpacing(float spacing) {
        // Only read at the next refresh; nothing is redrawn here.
        this.mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        // Takes effect on the next refresh, through generateChildrenLayout and the loop in
        // refresh.
        this.mIsShowAll = isShowAll;
    }

    /**
     * 设置显示的图片数据
     *
     * @param urlList
     */
    public void setUrlList(List<MediaMyLamEntitytem.PictureListBean> urlList) {

        // An empty list hides the grid and returns, leaving the previously stored URLs and beans
        // as they were.
        if (urlList.size() == 0) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        listKG.clear();
        listKG.addAll(urlList);

        mUrlList.clear();
        // mUrlList and mbigList get the same picUrl values; mbigList is the list that click
        // handlers receive.
        for (int i = 0; i < urlList.size(); i++) {
            mUrlList.add(urlList.get(i).getPicUrl());
        }
        mbigList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            mbigList.add(urlList.get(i).getPicUrl());
        }

        //如果已经layout则直接调用更新方法，否则会在onLayout之后才调用
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    private int getListSize(List<String> list) {
        // Null and empty lists both count as 0.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    public void notifyDataSetChanged() {
        // TimerTask serves only as a Runnable here. post queues refresh on the UI thread, so it
        // does not run inside onLayout itself.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });

    }

    private void refresh() {
        // Children are rebuilt from scratch on every refresh, so repeated calls do not stack
        // views.
        removeAllViews();
        int length = getListSize(mUrlList);
        if (length > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        if (length == 1) { //如果只有一张图
            String url = mUrlList.get(0);
            String url1 = mbigList.get(0);//查看大图拼接list
            RatioImageView imageView = createImageView(0, url1);
            // Sets the container height to one cell width before the subclass gets a chance to
            // resize it.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = mSingleWidth;
            setLayoutParams(layoutParams);
            if (null != listKG && listKG.size() > 0) {
                // Lays the image out at the first picture's reported width and height, before
                // displayOneImage sizes it.
                int height = StringUtil.string2int("" + listKG.get(0).getPicHeight());
                int width = StringUtil.string2int("" + listKG.get(0).getPicWidth());

                if (height > width) {
                    imageView.layout(0, 0, width, height);
                } else {
                    imageView.layout(0, 0, width, height);
                }
            }
            if (null != listKGDetails && listKGDetails.size() > 0) {
                int height = StringUtil.string2int("" + listKGDetails.get(0).getPicHeight());
                int width = StringUtil.string2int("" + listKGDetails.get(0).getPicWidth());
                if (height > width) {
                    imageView.layout(0, 0, width, height);
                } else {
                    imageView.layout(0, 0, width, height);

                }
            }

            // If displayOneImage returns true, the image goes into the first grid cell. False
            // means the subclass has already sized it, so it is only added.
            boolean ok = displayOneImage(imageView, url, mTotalWidth);
            if (ok) {
                layoutImageView(imageView, 0, url, false);
            } else {
                addView(imageView);
            }
            return;
        }

        // Rows and columns must be set before layoutParams and findPosition, because both read
        // them.
        generateChildrenLayout(length);
        layoutParams();

        for (int i = 0; i < length; i++) {
            String url = mUrlList.get(i);
            String big = mbigList.get(i);//查看大图拼接list
            if (mIsShowAll) { //显示全部
                RatioImageView imageView = createImageView(i, big);
                layoutImageView(imageView, i, url, false);
            } else { //只显示MAX个
                // The first eight pictures always get normal cells. The ninth gets a normal cell,
                // or, when there are more than nine, a count overlay, and then the loop stops. For
                // example, with 12 pictures, indices 0-8 are shown.
                if (i < MAX_COUNT - 1) {
                    RatioImageView imageView = createImageView(i, big);
                    layoutImageView(imageView, i, url, false);
                } else {
                    if (length > MAX_COUNT) {
                        RatioImageView imageView = createImageView(i, big);
                        layoutImageView(imageView, i, url, true);
                        break;
                    } else {
                        RatioImageView imageView = createImageView(i, big);
                        layoutImageView(imageView, i, url, false);
                    }
                }
            }

        }

    }

    /**
     * 调整容器的高度
     */
    private void layoutParams() {
        // Cells are two thirds as tall as they are wide. For example, 100 px cells, 3 px spacing
        // and two rows give 66 * 2 + 3 = 135 px.
        int height = (int) ((2 * mSingleWidth / 3) * mRows + mSpacing * (mRows - 1));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private RatioImageView createImageView(int i, final String url) {
        final RatioImageView imageView = new RatioImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The click captures this cell's index and its mbigList URL and passes the whole mbigList,
        // after reporting the click to the tracking agent.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);

                onClickImage(i, url, mbigList);
            }
        });
        imageView.setsupportGray(true);
        return imageView;
    }

    /**
     * 布局ImageView
     *
     * @param imageView
     */
    private void layoutImageView(RatioImageView imageView, int i, String url, boolean isShowNumTv) {

        //这里是获取单个View的宽高，不能调用getWidth和getHeight
        int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        // Height is two thirds of the width, in integer division, so a 100 px cell is 66 px tall.
        int singleHeight = 2 * singleWidth / 3;

        //获取每个图片的具体位置
        int[] postion = findPosition(i);

        //计算每个图片的开始坐标
        int left = (int) ((singleWidth + mSpacing) * postion[1]);
        // For example, index 4 in three columns is row 1, column 1. With 100 px cells and 3 px
        // spacing that gives left 103, top 69, right 203 and bottom 135.
        int top = (int) ((singleHeight + mSpacing) * postion[0]);

        //计算图片的结束位置
        int right = left + singleWidth;
        int bottom = top + singleHeight;

        imageView.layout(left, top, right, bottom);
        addView(imageView);

        if (isShowNumTv) {
            // Pictures beyond MAX_COUNT, so twelve pictures give "+3". The overlay is added only
            // when this is positive, and it covers the same cell as the ninth image.
            int numSize = getListSize(mUrlList) - MAX_COUNT;
            if (numSize > 0) {
                TextView numTextView = new TextView(mContext);
                numTextView.setText("+" + String.valueOf(numSize));
                numTextView.setTextColor(Color.WHITE);
                // Top padding of half the cell height minus one line of size-30 text pushes the
                // label toward the vertical middle.
                numTextView.setPadding(0, singleHeight / 2 - getFontHeight(30), 0, 0);
                numTextView.setTextSize(30);
                numTextView.setGravity(Gravity.CENTER);
                numTextView.setBackgroundColor(Color.BLACK);
                // Alpha 120 out of 255 lets the picture show through the black backdrop.
                numTextView.getBackground().setAlpha(120);//设置透明度
                numTextView.layout(left, top, right, bottom);
                addView(numTextView);
            }
        }


        // The subclass loads the picture only after the view has its bounds and has been added.
        displayImage(imageView, url);

    }

    /**
     * 根据图片的索引，找到它的位置
     *
     * @param childNum
     * @return
     */
    private int[] findPosition(int childNum) {

        int[] postion = new int[2];
        // Scans every cell in row-major order, where index = row * mColumns + column, so with 3
        // columns index 5 is row 1, column 2. An index outside the grid leaves {0, 0}.
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    postion[0] = i; //第几行
                    postion[1] = j; //第几列
                    break;
                }
            }
        }
        return postion;
    }

    /**
     * 根据图片的数量来决定九宫格的行数和列数
     *
     * @param length
     */
    private void generateChildrenLayout(int length) {
        // 1 to 3 pictures give one row as wide as the count, and 4 to 6 give two rows of three.
        // For 7 or more there are three columns. Rows are ceil(length / 3) when showing all, so 10
        // gives 4; otherwise they are capped at 3.
        if (length <= MAX_COUNT / 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= MAX_COUNT - 3) {
            mRows = 2;
            mColumns = MAX_COUNT / 3;
            if (length == MAX_COUNT - 5) {
                mColumns = 3;
            }
        } else {
            mColumns = MAX_COUNT / 3;
            if (mIsShowAll) {
                mRows = length / mColumns;
                if (length % mColumns > 0) {
                    mRows += 1;
                }
            } else {
                mRows = MAX_COUNT / 3;
            }
        }


    }

    /**
     * 设置单张图的大小
     *
     * @param pictureView
     */
    protected void setOneImageLayoutParams(RatioImageView pictureView, int width, int height) {
        // Gives the single image its own size, places it at the origin and makes the container
        // exactly as tall.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        pictureView.setLayoutParams(layoutParams);
        pictureView.layout(0, 0, width, height);

        //调整容器的高度
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * @param imageView
     * @param url
     * @return 如果根据图片宽高设置了显示一张图的大小，返回false;否则返回true
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int totalWidth);

    /**
     * 显示一组图片的时候调用
     *
     * @param imageView
     * @param url
     */
    protected abstract void displayImage(RatioImageView imageView, String url);

    /**
     * 显示图片的点击事件
     *
     * @param i
     * @param url
     * @param urlList 这里返回的是网址list
     */
    protected abstract void onClickImage(int i, String url, List<String> urlList);

    /**
     * 获取字体高度
     *
     * @param fontSize
     * @return
     */
    private int getFontHeight(float fontSize) {
        // Descent minus ascent (ascent is negative) is the full line height, rounded up.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

}
