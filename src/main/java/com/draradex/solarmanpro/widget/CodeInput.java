package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry field for a verification code of up to six digits. The listener hears the number of
 * characters after each change; getCode returns the characters entered so far.
 */
public class CodeInput extends EditText {

    /**
     * Length of a verification code.
     */
    public static final int CODE_LENGTH = 6;

    private TextWatcher mTextWatcher;

    public interface TextWatcher {
        /**
         * @param count the number of characters now in the field
         */
        void onTextWatcher(int count);
    }

    public CodeInput(Context context) {
        super(context);
        init();
    }

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter also cuts pasted text at CODE_LENGTH characters. setFilters replaces
        // any filters set in the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine(true);
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    // This runs after every change, including setText and deletions. Clearing the
                    // field reports 0.
                    mTextWatcher.onTextWatcher(s.length());
                }
            }
        });
    }

    /**
     * Passing null stops the notifications.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }

    /**
     * @return one element per character entered, in order
     */
    public Character[] getCode() {
        CharSequence text = getText();
        // An empty field gives an empty array, and the array never holds more than CODE_LENGTH
        // elements.
        Character[] code = new Character[text.length()];
        for (int i = 0; i < code.length; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }
}
