/*
 * Edit text that applies the shared app font only when the canChangeFront attribute is true in
 * XML, and that turns off extra font padding in every case. Every constructor funnels into
 * initView, so an instance created in code, with no attributes, keeps the default typeface.
 */
package com.tj.tjbase.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

@SuppressLint("AppCompatCustomView")
public class JEditText extends AppCompatEditText {

    private boolean supportChangeFront;


    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }


    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JEditText);
            supportChangeFront = typedArray.getBoolean(R.styleable.JEditText_canChangeFront, false);
        } else {
            supportChangeFront = false;
        }
        setsupportChangeFront(supportChangeFront);
        setIncludeFontPadding(false);
    }

    /**
     * When true, takes the typeface from the TJBase singleton; when false, it leaves the inherited
     * typeface as it is rather than resetting it.
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if(supportChangeFront){
            this.setTypeface(TJBase.getInstance().getFontType());
        }
    }

}
