package com.velvilor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText with text accessors: the text as a String, and new text with the cursor at its end.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text as a String, never null.
     */
    public String getTextEx() {
        return getText().toString();
    }

    /**
     * Sets the text (null clears it) and puts the cursor at its end.
     */
    public void setTextEx(CharSequence text) {
        setText(text);
        setSelection(length());
    }
}
