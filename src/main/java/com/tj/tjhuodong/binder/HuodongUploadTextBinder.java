/*
 * Binds a single-line text form item to a recycled row: the title, a RegexEditText set up from the
 * bean's length cap, regex and input type, the initial text or hint, and the required marker. Each
 * edit is written back to the bean by a TextWatcher, and that watcher is replaced on every bind.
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
import com.tj.tjhuodong.binder.bean.HuodongTextBean;

/**
 * 单行输入框的适配器
 */
public class HuodongUploadTextBinder extends QuickItemBinder<HuodongTextBean> {
    @Override
    public void convert(BaseViewHolder holder, HuodongTextBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getDisplayName());
        /**
         * 底部输入文字
         */
        RegexEditText edtSingleContent = holder.getView(R.id.edt_single_content);
        //输入框的字符长度
        int textLength = item.getTextLength();
        if (textLength>0){
            // One character over the cap is let in so the watcher can toast and trim it; with
            // textLength 5, a sixth character is typed and then deleted.
            edtSingleContent.setFilters(new InputFilter[]{
                    //多留一个字符，超出时由监听提示并删除
                    new InputFilter.LengthFilter(textLength+1)
            });
        } else {
            // Drops any length filter left on a recycled view; a textLength of 0 or below means
            // there is no cap.
            edtSingleContent.setFilters(new InputFilter[0]);
        }
        //设置正则表达式
        edtSingleContent.setInputRegex(item.getRegex());
        //设置输入类型
        edtSingleContent.setInputType(item.getInputType());
        //edittext输入限制
        RegexEditText infoEdit = edtSingleContent;
        //先移除复用视图上旧的监听，避免写入上一个条目
        if (infoEdit.getTag(R.id.edt_single_content) instanceof TextWatcher) {
            // This must come before setText below, or the old watcher would copy this item's text
            // into the previous item's bean.
            infoEdit.removeTextChangedListener((TextWatcher) infoEdit.getTag(R.id.edt_single_content));
        }
        String hint = item.getHint();
        String defualtValue = item.getDefualtValue();
        if (!TextUtils.isEmpty(defualtValue)) {
            edtSingleContent.setText(defualtValue);
        } else {
            // Clears text left on a reused view before the hint is shown.
            edtSingleContent.setText("");
            edtSingleContent.setHint(hint);
        }
        TextWatcher infoChange = new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框的值改变之后
                editStart = edtSingleContent.getSelectionStart();
                editEnd = edtSingleContent.getSelectionEnd();

                // With a plain cursor, deleting from editStart - 1 to editEnd removes the
                // character just typed, and then the trimmed text is stored.
                if (textLength > 0 && temp.length() > textLength) {
                    ToastUtils.showToast("您最大输入"+textLength+"个字符");
                    s.delete(editStart - 1, editEnd);
                    Log.e("TAG", "输入的结果==>"+s.toString());
                    item.setDefualtValue(s.toString());
                } else {
                    item.setDefualtValue(s.toString());
                }


            }
        };
        // The watcher is added after setText, so the initial text does not pass through it; the
        // tag keeps it so the next bind can remove it.
        infoEdit.addTextChangedListener(infoChange);
        infoEdit.setTag(R.id.edt_single_content, infoChange);
        if (item.isRequired()) {
            //设置必填
            holder.setVisible(R.id.tv_must, true);
        } else {
            //设置非必填
            holder.setVisible(R.id.tv_must, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_single_text;
    }
}
