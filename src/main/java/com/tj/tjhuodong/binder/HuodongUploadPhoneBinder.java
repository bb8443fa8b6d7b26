/*
 * Binds the contact field row. It sets the title, fills the EditText with the bean's saved value
 * or its hint, and copies each edit back into the bean through a TextWatcher kept in the view tag.
 * A second convert overload handles partial refreshes. When the ITEM_IMG_PAYLOAD payload is sent,
 * it updates only the countdown view's text and enabled state, leaving the typed text untouched.
 */
package com.tj.tjhuodong.binder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongPhoneBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 联系方式容器
 */
public class HuodongUploadPhoneBinder extends QuickItemBinder<HuodongPhoneBean> {
    /**
     * Payload value that a caller passes with a change notification so that only the countdown
     * view is refreshed.
     */
    public static final int ITEM_IMG_PAYLOAD = 100;

    @Override
    public void convert(BaseViewHolder holder, HuodongPhoneBean huodongPhoneBean) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(huodongPhoneBean.getDisplayName());
        EditText edtSingleContent = holder.getView(R.id.edt_single_content);
        String hint = huodongPhoneBean.getHint();
        String defualtValue = huodongPhoneBean.getDefualtValue();
        // The previous bind's watcher is detached first. Otherwise setText would overwrite the
        // value of the bean this view showed before.
        if (edtSingleContent.getTag(R.id.edt_single_content) instanceof TextWatcher) {
            edtSingleContent.removeTextChangedListener((TextWatcher) edtSingleContent.getTag(R.id.edt_single_content));
        }
        if (!TextUtils.isEmpty(defualtValue)) {
            edtSingleContent.setText(defualtValue);
        } else {
            edtSingleContent.setText("");
            edtSingleContent.setHint(hint);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the full current text, so the bean holds what the field
                // currently shows.
                huodongPhoneBean.setDefualtValue(s.toString());
            }
        };
        edtSingleContent.addTextChangedListener(textWatcher);
        edtSingleContent.setTag(R.id.edt_single_content, textWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_phone;
    }

    /**
     * Partial-bind path: the full convert above is not repeated here. Only the countdown view is
     * refreshed, from the bean's countdown text and enable flag.
     */
    @Override
    public void convert(BaseViewHolder holder, HuodongPhoneBean data, @NotNull List<?> payloads) {
        super.convert(holder, data, payloads);
        // refresh only the countdown view
        for (Integer payload : (List<Integer>) (List) payloads) {
            if (payload.intValue() == ITEM_IMG_PAYLOAD) {
                TextView textView = holder.getView(R.id.cv_countdown);
                textView.setText(data.getCountDownText());
                textView.setEnabled(data.isEnable());
            }
        }
    }
}
