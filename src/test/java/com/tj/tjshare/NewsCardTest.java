/*
 * Tests the news card opened from a news detail. A news content is opened through OpenHandler, the
 * share button is tapped, the first share panel item is chosen, and NewsCardActivity is built from
 * the intent that follows. The test checks the card's title, date, image and that its QR code
 * decodes back to the news page URL. It then saves the card through the fake content resolver,
 * primed with an output stream for the inserted row, and tries sharing it.
 */
package com.tj.tjshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.NewsDetailTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/** The news card, opened from the share panel of a content screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsCardTest {
    /**
     * The news page URL that the card's QR code must encode.
     */
    private static final String URL = "https://m.example.com/xuyong/news/5001.html";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** Taps the grid item at position in the share panel on screen. */
    private static void tap(int position) {
        // The share panel is the latest dialog shown, so each tap acts on whichever panel opened
        // last.
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView grid = panel.getWindow().getDecorView().findViewById(com.tj.basesharelibrary.R.id.gridview);
        // Measured with zero specs (unspecified) so the grid has a size before its item views are
        // made.
        grid.measure(0, 0);
        // A fresh item view from the adapter is passed to performItemClick, which runs the grid's
        // item listener as a tap would; the position is passed as the id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A news detail's share panel: 新闻卡片 opens the card of that news. */
    @Test
    public void showsSavesAndSharesTheCardOfAContent() throws Exception {
        TJBase.getInstance().withFontType("default");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setId(101);
        content.setContentId(5001);
        content.setTypeContent(TypeContent.NEWS);
        // OpenHandler picks the detail screen from the NEWS type and starts it on the host, where
        // the next line reads it.
        OpenHandler.openContent(host, content);
        NewsDetailTemplateActivity news = Robolectric.buildActivity(NewsDetailTemplateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // The share button is shown only after the detail has loaded its content.
        TestEnv.waitFor(() -> news.findViewById(R.id.gallery_detail_share_btn).isShown());
        news.findViewById(R.id.gallery_detail_share_btn).performClick();
        tap(0);

        // The card intent is started on the application, not on the news screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsCardActivity card = Robolectric.buildActivity(NewsCardActivity.class, intent).setup().visible().get();
        // Idling lets the card fill its texts and images before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("叙永县召开2024年春季农业生产工作会议", ((TextView) card.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("2024-03-18 09:30:00", ((TextView) card.findViewById(R.id.tv_date)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_icon)).getDrawable());
        // The QR bitmap's pixels feed a ZXing luminance source; PURE_BARCODE tells the reader the
        // image holds only the code, so no detection step is needed.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The stream registered below catches what the card writes to the inserted image's URI;
        // this id and the /1 suffix must line up with the URI the insert returns.
        shadowOf(card.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(card.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        card.findViewById(R.id.tv_save_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Some bytes reaching the stream shows the bitmap was really written, not only a row
        // inserted.
        assertTrue(image.size() > 0);
        String saved = shadowOf(card.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The saved display name ends with the app's label; the message argument shows the actual
        // name when the assert fails.
        assertTrue(saved, saved.endsWith(card.getString(card.getApplicationInfo().labelRes)));

        card.findViewById(R.id.tv_share_image).performClick();
        // The share button opens the panel again, and its first target's app is not installed, so
        // a toast refuses the share.
        tap(0);
        assertEquals("未安装QQ应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
