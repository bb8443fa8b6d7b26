/*
 * Skin-aware text view that, unlike JEditText, applies the shared app font by default: the
 * supportChangeFront attribute defaults to true, and instances created in code get the font too.
 * Each constructor calls initView, which also turns off extra font padding.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import skin.support.widget.SkinCompatTextView;

public class JTextView extends SkinCompatTextView {

    boolean supportChangeFront;

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            supportChangeFront = typedArray.getBoolean(R.styleable.JTextView_supportChangeFront, true);
        } else {
            supportChangeFront = true;
        }
        setsupportChangeFront(supportChangeFront);
        setIncludeFontPadding(false);
    }

    /**
     * The flag chooses whether the typeface from the TJBase singleton replaces the inherited one;
     * false leaves the typeface unchanged.
     */
    private void setsupportChangeFront(boolean isBold) {
        if(isBold){
            this.setTypeface(TJBase.getInstance().getFontType());
        }
    }

}
