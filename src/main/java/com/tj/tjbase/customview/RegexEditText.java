/*
 * Keeps at most one RegexFilter in the view's input filter chain. setInputRegex rebuilds the chain
 * from the current filters, drops the previous RegexFilter and appends the new one. For every edit
 * the filter builds the text as it would look afterwards. It then asks the matcher whether that
 * text is a full match or could still become one.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Edit text that only takes input the given regular expression can still accept: an edit is
 * refused when the resulting text neither matches the expression nor is the start of a text that
 * could (so "^1[3-9]\\d{9}$" lets a phone number be typed digit by digit). Other input filters,
 * e.g. a length limit, are kept.
 */
public class RegexEditText extends AppCompatEditText {

    /**
     * The filter now in the chain, kept so the next setInputRegex can remove exactly that
     * instance; null when no check is active.
     */
    private RegexFilter regexFilter;

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the expression input must follow; null, empty or an invalid expression removes the
     * check.
     */
    public void setInputRegex(String regex) {
        Pattern pattern = null;
        if (!TextUtils.isEmpty(regex)) {
            try {
                pattern = Pattern.compile(regex);
            } catch (PatternSyntaxException e) {
                // An invalid pattern is only logged: pattern stays null, so the old filter is
                // removed below and no new one is added.
                e.printStackTrace();
            }
        }
        // Copied into a list so existing filters, such as a length limit, stay in place and keep
        // their order.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        if (regexFilter != null) {
            filters.remove(regexFilter);
            regexFilter = null;
        }
        if (pattern != null) {
            regexFilter = new RegexFilter(pattern);
            // Appended last, so it runs after the other filters and checks the text they let
            // through.
            filters.add(regexFilter);
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    private static final class RegexFilter implements InputFilter {
        private final Pattern pattern;

        RegexFilter(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (start == end) {
                // Deleting is always allowed.
                return null;
            }
            // Joins the text before the edit range, the new text and the text after it: with "13"
            // in the box and "5" typed at the end, result is "135".
            String result = new StringBuilder()
                    .append(dest, 0, dstart)
                    .append(source, start, end)
                    .append(dest, dend, dest.length())
                    .toString();
            Matcher matcher = pattern.matcher(result);
            // hitEnd means the matcher ran out of input, so more typing could still complete a
            // match. "135" is kept, while "13a" fails at "a" before reaching the end and is
            // refused.
            if (matcher.matches() || matcher.hitEnd()) {
                // null keeps the edit as typed
                return null;
            }
            // Refuses the typed or pasted text.
            return "";
        }
    }
}
