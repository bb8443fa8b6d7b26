/*
 * Builds a radio button for each donation option, selects the first one, and shows a custom-amount
 * field only when the room supports custom amounts. When send is pressed, a filled custom amount
 * is used ahead of the checked option. The result is a fresh Reward in the custom case, or the
 * option's own Reward object otherwise.
 */
package com.torvevo.xuyong.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;

import java.util.List;

/**
 * The live room's reward dialog: one choice per donation option of the room (name and amount),
 * a custom amount when the room allows one (it wins when filled), and the reward button
 * (reward_sure), which hands the chosen reward to the listener.
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View v, Reward reward);
    }

    private final Content content;
    private final int styleType;
    private final RewardClickListener listener;

    public RewardDialog(Activity activity, Content content, int styleType, RewardClickListener listener) {
        super(activity);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_reward);
        // A null list adds no buttons, so without a custom amount the send button then does
        // nothing.
        List<Reward> options = content.getDonationOption();
        final RadioGroup group = findViewById(R.id.reward_options);
        for (int i = 0; options != null && i < options.size(); i++) {
            Reward reward = options.get(i);
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(reward);
            // Unlike the flower dialog, every option is shown with a price, and no option is
            // marked as free.
            button.setText(reward.getName() + "  ¥" + reward.getAmount());
            group.addView(button);
            if (i == 0) {
                group.check(button.getId());
            }
        }
        final EditText custom = findViewById(R.id.reward_custom);
        // When the field is hidden, its text is still read at send time, but it is ignored because
        // of the isSupportCustom check below.
        custom.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
        findViewById(R.id.reward_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reward reward;
                String amount = custom.getText().toString().trim();
                // Example: option A for 10 is checked and the custom field holds "25". The
                // listener then gets a new Reward with the fixed custom label and amount "25". If
                // the field holds only spaces, the trim makes it empty and option A is sent
                // instead.
                if (content.isSupportCustom() && !TextUtils.isEmpty(amount)) {
                    // A new object is built on every press, so the room's option list is never
                    // changed by a custom amount.
                    reward = new Reward();
                    reward.setName("自定义打赏");
                    // The text is passed on exactly as typed, so it is not checked to be a number
                    // here.
                    reward.setAmount(amount);
                } else {
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    // There is no checked option only when the list is empty, and then the press
                    // is ignored.
                    if (checked == null) {
                        return;
                    }
                    reward = (Reward) checked.getTag();
                }
                listener.onClick(v, reward);
            }
        });
    }
}
