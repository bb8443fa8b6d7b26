/*
 * Adds nothing to AppCompatEditText beyond the constructor used for XML layouts, so it behaves
 * like a plain edit text.
 */
package com.tj.tjhuodong.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box of the entry list.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
