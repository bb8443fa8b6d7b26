/*
 * Binds a multi-line text field. It sets the title, length limit, input regex and input type on a
 * RegexEditText, fills the field with the bean's stored value or the hint, and writes each edit
 * back into the bean through a TextWatcher. The watcher is kept in the view's tag so the next bind
 * can detach it before setting text. This keeps a recycled field from writing into the previously
 * bound bean.
 */
package com.tj.tjhuodong.binder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RegexEditText;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongMultiTextBean;

/**
 * 多行文本输入
 */
public class HuodongUploadMultiTextBinder extends QuickItemBinder<HuodongMultiTextBean> {

    @Override
    public void convert(BaseViewHolder holder, HuodongMultiTextBean huodongMultiTextBean) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(huodongMultiTextBean.getDisplayName());
        RegexEditText edtMultiContent = holder.getView(R.id.edt_single_content);
        int textLength = huodongMultiTextBean.getTextLength();
        if (textLength > 0) {
            // The filter admits textLength + 1 characters, for example 11 for a limit of 10. This
            // leaves room for one over-limit character, which the watcher's over-limit branch
            // handles.
            edtMultiContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength + 1)});
        } else {
            // A limit of zero or less clears all filters, so a reused view drops the cap set by an
            // earlier field.
            edtMultiContent.setFilters(new InputFilter[0]);
        }

        edtMultiContent.setInputRegex(huodongMultiTextBean.getRegex());
        //设置输入框的输入类型
        edtMultiContent.setInputType(huodongMultiTextBean.getInputType());
        // This must run before setText below. Otherwise the old watcher would fire and copy this
        // bean's text into the previously bound bean.
        if (edtMultiContent.getTag(R.id.edt_single_content) instanceof TextWatcher) {
            edtMultiContent.removeTextChangedListener((TextWatcher) edtMultiContent.getTag(R.id.edt_single_content));
        }
        String hint = huodongMultiTextBean.getHint();
        String defualtValue = huodongMultiTextBean.getDefualtValue();
        // The stored value wins over the hint. Empty text is set explicitly so that a recycled
        // view does not show old input.
        if (!TextUtils.isEmpty(defualtValue)) {
            edtMultiContent.setText(defualtValue);
        } else {
            edtMultiContent.setText("");
            edtMultiContent.setHint(hint);
        }
        TextWatcher textWatcher = new TextWatcher() {
            private  CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edtMultiContent.getSelectionStart();
                editEnd = edtMultiContent.getSelectionEnd();
                // When the limit is positive and temp is longer than it, a toast states the limit
                // and the character before the cursor is removed. Every branch then saves the
                // resulting text as the bean's value.
                if (textLength > 0) {
                    if (temp.length() > textLength) {
                        ToastUtils.showToast("您最大输入" + textLength + "个字符");
                        // Deletes from one position before the selection start up to the selection
                        // end. For example, a cursor at 11 with no selection removes index 10.
                        s.delete(editStart - 1, editEnd);
                        Log.e("TAG","输入的结果==>"+s.toString());
                        huodongMultiTextBean.setDefualtValue(s.toString());
                    } else {
                        huodongMultiTextBean.setDefualtValue(s.toString());
                    }
                } else {
                    huodongMultiTextBean.setDefualtValue(s.toString());
                }
            }
        };
        edtMultiContent.addTextChangedListener(textWatcher);
        // The watcher is stored under the EditText's own id as the tag key, which is where the
        // next bind looks for it.
        edtMultiContent.setTag(R.id.edt_single_content, textWatcher);
        holder.setVisible(R.id.tv_must, huodongMultiTextBean.isRequired());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_multile_text;
    }
}
