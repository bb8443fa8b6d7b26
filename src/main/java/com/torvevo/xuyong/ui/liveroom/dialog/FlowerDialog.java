/*
 * Builds a radio button for each of the room's flower options, selects the first one, and reads
 * the typed number when the send button is pressed. The chosen Flower is taken from the checked
 * button's tag. Its number is written onto that object, and the object goes to the listener. The
 * flower options are read from the Content given to the constructor when onCreate runs.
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
import com.torvevo.xuyong.ui.liveroom.bean.Flower;

import java.util.List;

/**
 * The live room's flower dialog: one choice per flower option of the room (its name and price,
 * or free), the number to send (1 by default) and the send button (flower_sure), which hands the
 * chosen flower with its number to the listener.
 */
public class FlowerDialog extends Dialog {

    public interface FlowerClickListener {
        void onClick(View v, Flower addFlower);
    }

    private final Content content;
    private final int styleType;
    private final FlowerClickListener listener;

    public FlowerDialog(Activity activity, Content content, int styleType, FlowerClickListener listener) {
        super(activity);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_flower);
        // A null list is allowed: the loop guard then adds no buttons, and the send button does
        // nothing.
        final List<Flower> options = content.getFlowersOption();
        final RadioGroup group = findViewById(R.id.flower_options);
        for (int i = 0; options != null && i < options.size(); i++) {
            Flower flower = options.get(i);
            RadioButton button = new RadioButton(getContext());
            // Each button needs its own id, because the RadioGroup tracks its checked child by id
            // and the send handler finds that child by id.
            button.setId(View.generateViewId());
            // The tag holds the option object itself, so the listener receives the same Flower
            // instance that is in the content's list.
            button.setTag(flower);
            button.setText(flower.getTitle() + (flower.isMoney() ? "  ¥" + flower.getAmount() : "  免费"));
            group.addView(button);
            // The first option is selected at the start, so pressing send straight away picks it.
            if (i == 0) {
                group.check(button.getId());
            }
        }
        final EditText number = findViewById(R.id.flower_number);
        findViewById(R.id.flower_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                // Nothing is checked only when there are no options, and then the click is
                // ignored.
                if (checked == null) {
                    return;
                }
                Flower flower = (Flower) checked.getTag();
                String n = number.getText().toString().trim();
                // isDigitsOnly("") is true, so the separate empty check is needed. For example,
                // "12" gives 12, while "0" becomes max(1, 0) = 1, and "", "abc" and "-3" each give
                // 1.
                flower.setNumber(TextUtils.isDigitsOnly(n) && !n.isEmpty() ? Math.max(1, Integer.parseInt(n)) : 1);
                listener.onClick(v, flower);
            }
        });
    }
}
