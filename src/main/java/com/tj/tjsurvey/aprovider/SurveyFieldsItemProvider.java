/*
 * Binds one custom field to a single-line text row in a multi-type list: the provider takes the
 * SingleText view type, supplies its layout, shows the field's label and value, and writes each
 * edit back into the item. Rows are recycled, so the watcher from the last bind is kept in the
 * EditText's tag and removed before the new value is set.
 */
package com.tj.tjsurvey.aprovider;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjsurvey.R;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;

public class SurveyFieldsItemProvider extends BaseItemProvider<CustomFieldEntityItem> {
    @Override
    public int getItemViewType() {
        // Items reach this provider only when their item type equals this ordinal, so reordering
        // the ViewType enum changes which items bind here.
        return CustomFieldBean.ViewType.SingleText.ordinal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjsurvey_fields_item_text_single;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomFieldEntityItem data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_que_field_name, data.getTextname());
        EditText editText = helper.getView(R.id.et_ques_field_name);
        // Without this removal, setText below would fire the previous item's watcher and copy this
        // item's value into it.
        Object oldWatcher = editText.getTag(R.id.et_ques_field_name);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Setting the text before the new watcher is added keeps the bind itself from writing
        // back.
        editText.setText(data.getValuename());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is trimmed, and blank input is stored as the empty string: "  ab
                // " becomes "ab", and "   " becomes "".
                String tag = s.toString();
                if (!TextUtils.isEmpty(tag)) {
                    tag = tag.trim();
                }
                if (!TextUtils.isEmpty(tag)) {
                    data.setValuename(tag);
                } else {
                    data.setValuename("");
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept so the next bind of this recycled view can detach it.
        editText.setTag(R.id.et_ques_field_name, watcher);
    }
}
