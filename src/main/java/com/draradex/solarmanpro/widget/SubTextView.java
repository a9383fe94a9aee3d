/*
 * Shows text with a font loaded from assets and puts "--" in place of text the layout leaves
 * blank. It can also apply fake bold, and a pixel size that it uses only while the text is letters
 * and whitespace alone. init reads the styled attributes once, and the setText override keeps
 * applying that size to later text.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ginlong.pro.R;

public class SubTextView extends TextView {
	private boolean isBoldFont = false;
	/**
	 * Pixel size for text made only of letters and whitespace, read from attribute index 0; zero
	 * means none and turns both size checks off.
	 */
	private float eTextSize;
	public SubTextView(Context context) {
		this(context, null);
	}

	public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
	
	private void init(Context context,AttributeSet attrs){
		String textStr = getText().toString().trim();
		if (TextUtils.isEmpty(textStr)){
			this.setText("--");
		}
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.SubTextView);
		try{
			String mTextFont = ta.getString(2);
			if(null == mTextFont){
				mTextFont = "fonts/HelveticaNeueLTPro-Lt.otf";
			}
			setTypeface(Typeface.createFromAsset(context.getAssets(), mTextFont));
			eTextSize = ta.getDimensionPixelSize(0, 0);
			isBoldFont = ta.getBoolean(1, false);
			// The text is checked again here because TextView's constructor calls setText before
			// eTextSize is read, while it is still 0.
			String text = getText().toString();
			// Latin-only text uses its own pixel size when one is set
			if (null != text && text.matches("[a-zA-Z\n\\s]+") && (eTextSize != 0) ) {
				this.setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
			}
		}finally{
			ta.recycle();
		}
		if(isBoldFont){
			TextPaint tp = getPaint(); 
			tp.setFakeBoldText(true);
		}
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Example: "Grid Power" matches and gets eTextSize; "5 kW" does not because of the digit,
		// so it keeps whatever size is already set, even eTextSize from earlier text.
		if (null != text && text.toString().matches("[a-zA-Z\n\\s]+") && (eTextSize != 0) ) {
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
		}
		super.setText(text, type);
	}
	
}
