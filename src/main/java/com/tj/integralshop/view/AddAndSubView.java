/*
 * Builds three TextViews in code and sends both taps through change. change drops any step that
 * leaves the range 1 to buyerLimit; otherwise it shows the new count and tells the listener.
 */
package com.tj.integralshop.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减: "-" count "+", kept between 1 and the buyer limit.
 */
public class AddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    private final TextView tvNum;
    private int num = 1;
    /**
     * Starts unlimited, so until setBuyer_limit is called only the lower bound of 1 applies.
     */
    private int buyerLimit = Integer.MAX_VALUE;
    private OnNumChangeListener listener;

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        TextView sub = button(context, "-");
        tvNum = button(context, "1");
        TextView add = button(context, "+");
        // The lambdas read num at tap time, so each tap steps from the current count.
        sub.setOnClickListener(v -> change(num - 1));
        add.setOnClickListener(v -> change(num + 1));
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Converts 32dp to pixels with the screen density; at density 2 that is 64px.
        tv.setMinWidth((int) (32 * context.getResources().getDisplayMetrics().density));
        addView(tv);
        return tv;
    }

    private void change(int value) {
        // Example: with a limit of 3 and num at 3, "+" asks for 4 and is ignored; at 1, "-" asks
        // for 0 and is ignored.
        if (value < 1 || value > buyerLimit) {
            return;
        }
        setNum(value);
        if (listener != null) {
            listener.onNumChange(this, num);
        }
    }

    /**
     * Leaves the current count as it is.
     */
    public void setBuyer_limit(int limit) {
        buyerLimit = limit;
    }

    /**
     * Shows any value it is given and tells no listener. Only change checks the range.
     */
    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.listener = listener;
    }
}
