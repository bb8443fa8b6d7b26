/*
 * Shows the result of a sign-in. The constructor stores the outcome and the points, and onCreate
 * picks the title and points text from them once the layout exists; the close button is the only
 * control.
 */
package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * Tells the result of the daily sign-in: isSuc 1 is a success with the points it earned, anything
 * else a failure. The button closes it.
 */
public class UserBookBackIsSucDialog extends Dialog {
    private final int isSuc;
    private final int point;

    /**
     * The caller supplies the theme; point is shown only when isSuc is 1.
     */
    public UserBookBackIsSucDialog(Context context, int theme, int isSuc, int point) {
        super(context, theme);
        this.isSuc = isSuc;
        this.point = point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjuser_dialog_bookin_result);
        TextView title = findViewById(R.id.tjuser_bookin_result_title);
        TextView points = findViewById(R.id.tjuser_bookin_result_points);
        if (isSuc == 1) {
            title.setText("签到成功");
            // For example, point 5 shows "+5积分".
            points.setText("+" + point + "积分");
        } else {
            title.setText("签到失败");
            // Cleared so that a failure shows no points text the layout may carry.
            points.setText("");
        }
        findViewById(R.id.tjuser_bookin_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action; no result goes back to the caller.
                dismiss();
            }
        });
    }
}
