/*
 * AutofitTextView with an asset font, a placeholder for empty text, and a separate text size for
 * text made only of letters and whitespace. That size comes from the eTextSize attribute and is
 * applied both in init and on every later setText.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.draradex.commonwidget.R;

import me.grantland.widget.AutofitTextView;

public class SubTextView extends AutofitTextView {

    private float eTextSize;

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        //字体大小的边界问题
        setMinTextSize(12);
    }

    private void init(Context context, AttributeSet attrs) {

        //设置默认值
        String value = getText().toString().trim();
        // Blank or whitespace-only text becomes "--"; eTextSize is still 0 at this point, so this
        // call changes no size.
        if (value == null || value.equals("")) {
            setText("--");
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);

        try {

            String typefaceAsset = a.getString(R.styleable.SubTextView_typeface);
            if (typefaceAsset == null)
                typefaceAsset = "fonts/HelveticaNeueLTPro-Lt.otf";
            Typeface typeface = Typeface
                    .createFromAsset(context.getAssets(),
                            typefaceAsset);
            setTypeface(typeface);

            //纯英文文本使用的字体大小
            eTextSize = a.getDimensionPixelSize(R.styleable.SubTextView_eTextSize, 0);

            //text值
            value = getText().toString();
            // For example, "Hello World" matches and switches to eTextSize, while "Temp 25" keeps
            // the XML size because of its digits. An eTextSize of 0 turns the feature off.
            if (value != null && value.matches("[a-zA-Z\n\\s]+") && eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }

        } finally {
            a.recycle();
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        //纯英文文本的字体大小设置
        if (text != null && text.toString().matches("[a-zA-Z\n\\s]+") && eTextSize != 0) {
            // Once applied, this size stays even when later text no longer matches.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
        }
        super.setText(text, type);
    }

}
