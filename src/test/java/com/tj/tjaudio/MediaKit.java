package com.tj.tjaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.JsonObject;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

import org.robolectric.Robolectric;

import java.util.List;

/** Set-up shared by the radio and TV tests: the node pointing at the stand-in, a plain host activity. */
public final class MediaKit {
    private MediaKit() {
    }

    /** TestEnv.setUp, with the node's mmsurl set to the stand-in and chosen as the app's node. */
    public static Application setUp() throws Exception {
        Application app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default");
        JsonObject seed = TestEnv.server.store().first("nodes", o -> "xuyong".equals(o.get("nodeCode").getAsString()));
        String base = TestEnv.server.baseUrl();
        seed.addProperty("mmsurl", base.substring(0, base.length() - 1));
        Node node = new Node();
        node.setNodeCode("xuyong");
        node.setMmsUrl(seed.get("mmsurl").getAsString());
        node.setMmsToken(seed.get("mmsToken").getAsString());
        ConfigKeep.setNode(node);
        StarrySky.Companion.with().stopMusic();
        return app;
    }

    /** A plain activity holding one fragment, as the main screen's video tab does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.torvevo.xuyong.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(0x7f7f0001);
            setContentView(frame);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        if (fragment != null) {
            host.getSupportFragmentManager().beginTransaction().add(0x7f7f0001, fragment).commitNow();
        }
        return host;
    }

    /** The activity that the last startActivity of from asked for, built and shown. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " (got " + intent + ")");
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static List<Object> rows(RecyclerView list) {
        return ((BaseBinderAdapter) list.getAdapter()).getData();
    }

    /** Lays the list out and taps the row at position. */
    public static void tap(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
