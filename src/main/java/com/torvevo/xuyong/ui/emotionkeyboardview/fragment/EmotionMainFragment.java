/*
 * Builds its view in code: a row holding the emoji, picture and send entries with a spacer, and
 * beneath it a hidden six-column grid of emoji keys. The row's entries only toggle the grid or
 * call the listeners set from outside. The emoji keys write into the first EditText found in the
 * bound content view at tap time. The context and the emoji-support flag are read only while the
 * view is built, while the bound view and the listeners are read on each tap and so can be set
 * later.
 */
package com.torvevo.xuyong.ui.emotionkeyboardview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The bar under a comment editor: an emoji button (its panel types the emoji into the editor of
 * the bound content view), a picture button and the send button. With "hide bar's editText and
 * btn" the editor is the content view's own; the bar has none of its own.
 */
public class EmotionMainFragment extends Fragment {
    /**
     * Twelve keys in a six-column grid make two rows.
     */
    private static final String[] EMOJIS = {"😀", "😂", "😊", "😍", "😢", "😡", "👍", "👏", "🙏", "🌹", "🎉", "💪"};

    private View contentView;
    private boolean isSupportEmo = true;
    private Context context;
    private GetImagesClickListener getImagesClickListener;
    private sendMessageClickListener sendMessageClickListener;
    private View emotionPanel;

    public interface GetImagesClickListener {
        void getImages();
    }

    public interface sendMessageClickListener {
        void sendMessage();
    }

    /**
     * Builds any Fragment subclass by reflection, which needs an accessible no-argument
     * constructor; any failure comes back as an IllegalArgumentException wrapping the cause.
     */
    public static Fragment newInstance(Class<? extends Fragment> type, Bundle args) {
        try {
            Fragment fragment = type.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The view that holds the editor the emojis go to. */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setIsSupportEmo(boolean isSupportEmo) {
        this.isSupportEmo = isSupportEmo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGetImagesClickListener(GetImagesClickListener listener) {
        this.getImagesClickListener = listener;
    }

    public void setSendMessageClickListener(sendMessageClickListener listener) {
        this.sendMessageClickListener = listener;
    }

    /** True when the back press only closed the emoji panel. */
    public boolean isInterceptBackPress() {
        // Before onCreateView the panel is null, so no back press is intercepted then.
        if (emotionPanel != null && emotionPanel.getVisibility() == View.VISIBLE) {
            emotionPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context given through setContext wins over the inflater's; it is read only here.
        Context c = context != null ? context : inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar);
        GridLayout panel = new GridLayout(c);
        panel.setColumnCount(6);
        // The panel starts hidden and is added after the bar, so it opens below it.
        panel.setVisibility(View.GONE);
        emotionPanel = panel;
        for (final String emoji : EMOJIS) {
            TextView key = button(c, emoji);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor is looked up on every tap, so a content view bound after creation
                    // still works; with none bound or no EditText inside, the tap does nothing.
                    EditText editor = editor(contentView);
                    if (editor != null) {
                        // getSelectionStart is -1 when the editor has no cursor, so the emoji then
                        // goes at the start; with text selected it is inserted before the
                        // selection rather than replacing it.
                        int start = Math.max(editor.getSelectionStart(), 0);
                        editor.getText().insert(start, emoji);
                    }
                }
            });
            panel.addView(key);
        }
        root.addView(panel);

        TextView emotion = button(c, "表情");
        // isSupportEmo is read only here, so changing it after creation has no effect.
        emotion.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        emotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotionPanel.setVisibility(emotionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        TextView images = button(c, "图片");
        images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImagesClickListener != null) {
                    getImagesClickListener.getImages();
                }
            }
        });
        TextView send = button(c, "发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendMessageClickListener != null) {
                    sendMessageClickListener.sendMessage();
                }
            }
        });
        bar.addView(emotion);
        bar.addView(images);
        // Zero width with weight 1 lets this empty view take the free space, pushing send to the
        // far end of the bar.
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(0, 1, 1);
        bar.addView(new View(c), fill);
        bar.addView(send);
        return root;
    }

    private static TextView button(Context c, String text) {
        TextView view = new TextView(c);
        view.setText(text);
        view.setTextColor(0xFF212121);
        view.setTextSize(16);
        // Padding is in pixels and the text size in scaled pixels, the units these calls use by
        // default.
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /**
     * Depth-first search in child order that returns the first EditText; a null view fails both
     * instanceof checks and yields null.
     */
    private static EditText editor(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editor(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
