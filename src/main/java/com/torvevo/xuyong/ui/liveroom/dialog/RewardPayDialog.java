/*
 * Shows the amount to pay, and when the pay button is pressed turns the checked payment radio
 * button into a payStyle number for the listener.
 */
package com.torvevo.xuyong.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvevo.xuyong.R;

/**
 * Chooses how to pay the amount (sendMent): payStyle 1 is WeChat, 2 Alipay. The pay button
 * (reward_pay_sure) hands the choice to the listener.
 */
public class RewardPayDialog extends Dialog {

    public interface RewardPayClickListener {
        void onClick(View v, int payStyle);
    }

    private final int styleType;
    /**
     * sendMent is shown after a currency sign exactly as given, for example "25" is shown as ¥25.
     */
    private final String sendMent;
    private final RewardPayClickListener listener;

    public RewardPayDialog(Activity activity, int styleType, String sendMent, RewardPayClickListener listener) {
        super(activity);
        this.styleType = styleType;
        this.sendMent = sendMent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_reward_pay);
        ((TextView) findViewById(R.id.reward_pay_amount)).setText("¥" + sendMent);
        final RadioGroup group = findViewById(R.id.reward_pay_way);
        findViewById(R.id.reward_pay_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Alipay button gives 2. Any other checked id gives 1, and so does no
                // selection at all (-1), which makes WeChat the fallback.
                listener.onClick(v, group.getCheckedRadioButtonId() == R.id.reward_pay_alipay ? 2 : 1);
            }
        });
    }
}
