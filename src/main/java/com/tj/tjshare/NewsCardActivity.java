/*
 * Builds a shareable news card screen from a ShareCardBean passed in the launching Intent: title,
 * push time, a Glide-loaded cover image, the app icon and a QR code for the share URL.
 * initEventAndData reads the bean, binds the views and fills them only when a bean is present. The
 * save and share buttons both go through onClick, and each takes a fresh snapshot of
 * constraintLayout with getBitmap, so the image matches what is on screen at click time. Saving
 * writes a JPEG through MediaStore. Sharing hands the snapshot to a cached DialogShare, which also
 * receives onActivityResult so platform results reach it.
 */
package com.tj.tjshare;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {
    public static final String INTENT_KEY_BEAN = "bean";
    private static final String TAG = NewsCardActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    private CardView cardview;
    private ImageView iv_big_img;
    private ImageView iv_code;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_date;
    private TextView saveImageTV;
    private TextView shareImage;
    /**
     * Null when the Intent carried no bean; initEventAndData then leaves every view at its layout
     * defaults.
     */
    private ShareCardBean cardBean;
    /**
     * Created on the first share click and reused afterwards; it also receives forwarded activity
     * results.
     */
    private DialogShare dialogShare;
    private ConstraintLayout constraintLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        cardview = (CardView) findViewById(R.id.cardview);
        iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        saveImageTV = (TextView) findViewById(R.id.tv_save_image);
        shareImage = (TextView) findViewById(R.id.tv_share_image);
        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // All content binding is skipped without a bean, and an empty title or push time is shown
        // as an empty string.
        if (cardBean != null) {
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle())
                    ? "" : cardBean.getShareTitle());
            tv_date.setText(TextUtils.isEmpty(cardBean.getPushTime()) ? "" : cardBean.getPushTime());
            Glide.with(iv_big_img.getContext())
                    .load(cardBean.getShareImgUrl())
                    .placeholder(R.mipmap.tjshare_defult).into(iv_big_img);
            String qrCodeUrl = cardBean.getShareUrl();
            // These sizes are only logged; the QR bitmap below is built at a fixed size instead.
            int width = iv_code.getWidth();
            int height = iv_code.getHeight();
            Log.e(TAG, "initEventAndData: width=" + width);
            Log.e(TAG, "initEventAndData: height=" + height);
            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            Log.e(TAG, "initEventAndData: measuredWidth=" + measuredWidth);
            Log.e(TAG, "initEventAndData: measuredHeight=" + measuredHeight);

            int icon = TJBase.getInstance().getIcon();
            Bitmap launcher = BitmapFactory.decodeResource(getResources(), icon);
            iv_icon.setImageBitmap(launcher);
            // Encodes the share URL as a square QR bitmap, 60 dp on each side converted to pixels.
            Bitmap mBitmap = CodeUtils.createImage(qrCodeUrl,
                    DisplayUtil.dip2px(mContext, 60), DisplayUtil.dip2px(mContext, 60), null);
            iv_code.setImageBitmap(mBitmap);
        }
    }

    /**
     * @param name     图片名
     * @param myBitmap Bitmap
     */
    public void saveSignImage(String folder, String name, Bitmap myBitmap) {
        // Inserts a new image row into MediaStore first, then streams the JPEG into the returned
        // Uri; if insert returns null, nothing is written and no toast appears. An exception
        // during insert, open or compress is caught and shown as the failure toast.
        try {
            ContentValues contentValues = new ContentValues();
            // 设置保存文件名
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            // 设置图片存储路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/signImage");
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + name);
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            Uri cursor = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            //根据Uri存储图片
            if (cursor != null) {
                OutputStream fops = getContentResolver().openOutputStream(cursor);
                if (fops != null) {
                    // JPEG at quality 90 out of 100; the stream is flushed and closed before the
                    // success toast.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fops);
                    fops.flush();
                    fops.close();
                }
                ToastUtils.showToast("保存成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.tv_save_image) {
            String imageName = createImagName();
            // The snapshot covers everything constraintLayout contains, as currently drawn.
            saveSignImage("", imageName, getBitmap(constraintLayout));
        }
        if (v.getId() == R.id.tv_share_image) {
            showShareDialog();
        }
    }

    /**
     * Joins the current time, formatted as year-month-day hours:minutes:seconds, directly to the
     * app label with no separator, so two saves within the same second get the same name.
     */
    private String createImagName() {
        // 根据当前时间和应用名创建文件名
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date());
        // labelRes is the resource id of the application label, and getString resolves it to text.
        int applabelRes = mContext.getApplicationInfo().labelRes;
        String appName = mContext.getString(applabelRes);
        return date + appName;
    }


    /**
     * Renders the view into a new ARGB_8888 bitmap of its measured size by calling draw on a
     * canvas backed by that bitmap. The view must already be measured, because createBitmap
     * rejects a zero width or height.
     */
    private Bitmap getBitmap(View v) {

        Bitmap bitmap;
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        canvas.save();
        return bitmap;


    }

    /**
     * Builds the dialog with QQ, WeChat and WeChat moments targets only on first use; later calls
     * reuse it with the same callbacks.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareTypes = new ArrayList<>();
            shareTypes.add(ShareEnum.QQ);
            shareTypes.add(ShareEnum.WECHAT);
            shareTypes.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareTypes, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }
        // The bitmap is captured again on every call, so the dialog always gets the current card
        // rendering together with the bean's title and content.
        Bitmap bitmap = getBitmap(constraintLayout);
        dialogShare.showDialog(cardBean.getShareTitle(),
                cardBean.getShareContent(),
                bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, intent);
        }
    }
}
