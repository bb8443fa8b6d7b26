/*
 * Opens the image viewer when a view is clicked, using the image list stored in the view's tag and
 * the start index set through setIndex. The context is held weakly, so the listener never keeps an
 * activity alive.
 */
package com.torvevo.xuyong.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OnClickImage implements View.OnClickListener {

    private WeakReference<Context> mContext;
    int index;

    public OnClickImage(Context context) {
        if (context != null) {
            this.mContext = new WeakReference<>(context);
        }
    }

    public OnClickImage setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before any early return, so every click is counted
        // even when no viewer opens.
        AutoTrackerAgent.onViewClick(v);
        if (mContext == null) {
            return;
        }
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        try {
            // The view's tag must hold an ArrayList of images; any other tag type makes the cast
            // throw, and the catch only logs it.
            OpenHandler.openImagesActivity(context, (ArrayList) v.getTag(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
