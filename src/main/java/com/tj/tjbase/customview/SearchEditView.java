/*
 * Inflates its layout into itself and wires three listeners in init. The clear button empties the
 * input, and a text watcher keeps the clear button in step with the text and forwards every
 * change. An editor-action listener handles the keyboard's search key. All reporting goes through
 * the single callBackListenter, which can be set at any time. Until it is set, changes still
 * toggle the clear button but nothing is reported.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

/**
 * Search box: an input with a clear button. The keyboard's search key reports searchAction, every
 * change to a non-empty text reports afterHasTextChanged, and emptying the box (by hand or with
 * the clear button) reports cleanAction.
 */
public class SearchEditView extends LinearLayout {

    private EditText etSearch;
    private ImageView ivClear;
    private CallBackListenter callBackListenter;

    public SearchEditView(Context context) {
        super(context);
        init(context);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Attaches the layout's children to this view, so the two findViewById calls below find
        // them here.
        LayoutInflater.from(context).inflate(R.layout.tjbase_view_search_edit, this, true);
        etSearch = findViewById(R.id.tjbase_search_edit);
        ivClear = findViewById(R.id.tjbase_search_clear);
        // Starts hidden because the input starts empty; afterTextChanged shows it once there is
        // text.
        ivClear.setVisibility(GONE);

        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the click to AutoTrackerAgent, then clears the input.
                AutoTrackerAgent.onViewClick(v);
                // The watcher below reports cleanAction.
                etSearch.setText("");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Runs before the listener check, so the button follows the text even when no
                // listener is set.
                ivClear.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                if (callBackListenter == null) {
                    return;
                }
                // Also fires when the last character is deleted by hand or when setText empties
                // the box, not only through the clear button.
                if (TextUtils.isEmpty(text)) {
                    callBackListenter.cleanAction();
                } else {
                    callBackListenter.afterHasTextChanged(text);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the keyboard before the search is reported.
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                    if (callBackListenter != null) {
                        // Reports the current text as it is, which may be empty; the caller
                        // decides what an empty search means.
                        callBackListenter.searchAction(etSearch.getText().toString());
                    }
                    // true consumes the search key; other actions return false and get the default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * May be null, since both the watcher and the search key check it before reporting.
     */
    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.callBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        //键盘搜索
        void searchAction(String et);

        //清空
        void cleanAction();

        //输入变化(有内容)
        void afterHasTextChanged(String et);
    }
}
