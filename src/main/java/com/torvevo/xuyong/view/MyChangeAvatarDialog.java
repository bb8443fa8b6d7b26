/*
 * Shows a titleless dialog with buttons to take a photo, choose a picture or cancel, and passes
 * each tap to the MyDialogListener given at construction. onCreate inflates the layout, injects
 * the views and click handler with xUtils, and then sets the two images from theme resources. The
 * listener tells the buttons apart by the clicked view, so the same callback serves all three.
 */
package com.torvevo.xuyong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.mydialog_avatar)
public class MyChangeAvatarDialog extends Dialog implements View.OnClickListener {
    
    public interface MyDialogListener {
        public void onClick(View v);
    }
    
    @ViewInject(R.id.img_choosepic)
    private ImageView img_choosepic;
    @ViewInject(R.id.img_takepic)
    private ImageView img_takepic;
    
    private Context context;
    
    private MyDialogListener listener;
    
    private int type;
    
    public MyChangeAvatarDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public MyChangeAvatarDialog(Context context, int theme,
        MyDialogListener listener, int type) {
        this(context, theme);
        this.context = context;
        this.type = type;
        this.listener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with the stored context, which only the four-argument constructor
        // sets.
        View v = View.inflate(context, R.layout.mydialog_avatar, null);
        this.setContentView(v);
        setCanceledOnTouchOutside(true);
        // Injection binds the @ViewInject fields and the @Event handler against the inflated view,
        // so it must run before the images are set, while the fields would still be null
        // otherwise.
        x.view().inject(this, v);
        // Each image id is looked up by passing the context and a name string to
        // ViewUtils.getThemeImgResId.
        img_takepic.setImageResource(ViewUtils.getThemeImgResId(context,
            "tjuser_takepic"));
        img_choosepic.setImageResource(ViewUtils.getThemeImgResId(context,
            "choosepic"));
    }
    
    @Event({ R.id.img_cancel, R.id.img_choosepic, R.id.img_takepic })
    private void onAvatarClick(View v) {
        onClick(v);
    }
    
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // Every tap, from any of the three ids, is recorded by AutoTrackerAgent and then forwarded
        // to the listener.
        listener.onClick(v);
    }
    
}
