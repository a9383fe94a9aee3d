/*
 * Button that draws its text in a font loaded from the app assets and dims its background while
 * pressed, unless the first attribute of its styleable turns this off.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.ginlong.pro.R;

public class SubButton extends Button {

    private boolean mIsShowPressEffect; //isShowPressEffect
    private Drawable mBackDrawable;

    public SubButton(Context context) {
        this(context,null);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubButton, 0, 0);
        try {
            // Index 0 of R.styleable.SubButton; the press effect stays on when the attribute is
            // absent.
            mIsShowPressEffect = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }

        // Keeps the background drawable present at construction; a background set later is not
        // dimmed.
        mBackDrawable = getBackground();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!mIsShowPressEffect)return super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // 191 of 255 leaves about 75% opacity while the finger is down; lifting restores 255.
            mBackDrawable.setAlpha(191);
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            mBackDrawable.setAlpha(255);
        }
        invalidate();
        return super.onTouchEvent(event);
    }

}
