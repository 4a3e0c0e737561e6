package com.velvilor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText with null-safe text accessors.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text as a String, never null.
     */
    public String getTextEx() {
        CharSequence text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Sets the text (null clears it) and puts the cursor at its end.
     */
    public void setTextEx(CharSequence text) {
        setText(text == null ? "" : text);
        CharSequence current = getText();
        if (current != null) {
            setSelection(current.length());
        }
    }
}
