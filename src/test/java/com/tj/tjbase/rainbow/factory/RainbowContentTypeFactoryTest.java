/*
 * Checks which row holder the rainbow factories build for a content type and a style string. setUp
 * configures the TJBase singleton and creates a themed activity. It then wraps a RecyclerView with
 * a linear layout manager in that activity, and every test inflates into it. bean() goes through
 * getRainbowBean first, as the list adapters do, and passes the bean's type content and item type
 * to getViewHolder. home() asks the home factory, which also takes the column's type. assertHolder
 * compares exact classes, so a subclass of the expected holder fails.
 */
package com.tj.tjbase.rainbow.factory;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowColumnViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder140;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder152;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rainbow factories picking the row holder for a content, each built on a real list in an
 * activity so its layout inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class RainbowContentTypeFactoryTest {

    /**
     * Inflation parent, rebuilt before every test so no holder view from an earlier test stays
     * attached to it.
     */
    private ViewGroup parent;

    @Before
    public void setUp() {
        // The base singleton is configured with the application before any activity or holder
        // exists, so every factory call below runs against a configured base.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication()).withSpFileName("test_sp")
                .withHost("http://127.0.0.1:9/").withNodeCode("xuyong")
                .withIcon(R.mipmap.icon_no_data).withFontType("default");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied before any view is created from this activity, so the holders'
        // layouts resolve their theme attributes against it.
        activity.setTheme(com.torvevo.xuyong.R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        // A RecyclerView with a layout manager serves as the parent, so the holders inflate with
        // the layout params a real list would give them.
        list.setLayoutManager(new LinearLayoutManager(activity));
        parent = list;
    }

    /** As the list adapters do: a parsed bean's content type and style pick the holder. */
    @Test
    public void aParsedContentGetsTheHolderOfItsTypeAndStyle() {
        assertHolder(RainbowViewHolder153.class, bean(5, "1_5_3"));
        // Content type 5 does not honour a style of type 8, so it falls back to its own default
        // holder, 151, and not the 181-style row.
        assertHolder(RainbowViewHolder151.class, bean(5, "1_8_1")); // another type's style: news default
        assertHolder(RainbowViewHolder191.class, bean(9, "1_9_1"));
        // An empty style string gives type 4 its default holder, 140.
        assertHolder(RainbowViewHolder140.class, bean(4, "")); // no style: live default
        assertHolder(RainbowViewHolder184.class, bean(8, "1_8_4"));
        // Type 99 matches no known content type and ends up as a news row, the same 151 holder
        // that type 5 falls back to.
        assertHolder(RainbowViewHolder151.class, bean(99, "1_7_1")); // unknown type: a news row
    }

    @Test
    public void recommendStylesWinAndUnlistedTypesGoToNews() {
        // A recommend style such as "1_0_2" is honoured even though the content is VIDEO, so the
        // style beats the type here.
        assertHolder(RainbowViewHolder102.class,
                RainbowContentTypeFactory.getViewHolder(parent, TypeContent.VIDEO, "1_0_2"));
        assertHolder(RainbowViewHolder150.class,
                RainbowContentTypeFactory.getViewHolder(parent, TypeContent.BAOLIAO, "1_5_0"));
    }

    /** The home page: the column's style decides the layout family before the item's own style. */
    @Test
    public void homeColumnsPickTheLayoutOfTheColumn() {
        // The COLUMN_ITEM column type gives the column holder whatever the content type and style.
        assertHolder(RainbowColumnViewHolder.class, home(RainbowHomeItemType.COLUMN_ITEM.getType(), TypeContent.NEWS, "1_5_1"));
        assertHolder(RainbowViewHolder161.class, home("0_2_2", TypeContent.GALLERY, "1_6_0"));
        assertHolder(RainbowLeftTextRightImgViewHolder.class, home("0_2_4", TypeContent.GALLERY, "1_6_1"));
        // Column "0_2_5" gives different holders per content type: news with "1_5_1" gets 152,
        // while the vote below gets 130. So within a column family the content type still matters.
        assertHolder(RainbowViewHolder152.class, home("0_2_5", TypeContent.NEWS, "1_5_1"));
        assertHolder(RainbowViewHolder130.class, home("0_2_5", TypeContent.VOTE, "1_3_2"));
        // In column "0_1_0" the item's own style decides, as in the plain factory: news with
        // "1_5_3" gets 153.
        assertHolder(RainbowViewHolder153.class, home("0_1_0", TypeContent.NEWS, "1_5_3")); // recommend column
    }

    /**
     * Builds the bean through the same factory call the adapters use, then picks the holder from
     * that bean's type content and item type, not from the raw arguments.
     */
    private BaseRainbowViewHolder bean(int contentType, String style) {
        RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(1, 1, contentType, 0, style);
        return RainbowContentTypeFactory.getViewHolder(parent, bean.getTypeContent(), bean.getItemType());
    }

    private BaseRainbowViewHolder home(String columnType, TypeContent typeContent, String style) {
        return RainbowHomeContentTypeFactory.getViewHolder(parent, columnType, typeContent, style);
    }

    /**
     * assertSame on the classes demands the exact holder class; instanceof would also accept
     * subclasses.
     */
    private static void assertHolder(Class<?> expected, BaseRainbowViewHolder holder) {
        assertSame(expected, holder.getClass());
    }
}
