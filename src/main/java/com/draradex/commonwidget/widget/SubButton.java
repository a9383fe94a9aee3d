/*
 * Button with a fixed asset font, all-caps text only when the isTextAllCaps attribute asks for it,
 * and a press effect that fades the background while a finger is down. The effect is on unless the
 * isShowPressEffect attribute turns it off. It changes the alpha of the background drawable
 * captured in the constructor.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.draradex.commonwidget.R;

public class SubButton extends Button {
    private boolean mIsShowPressEffect; // 是否展示点击效果
    private Drawable mBackDrawable;
    private boolean mIsTextAllCaps; // 是否按钮文字全大写显示

    public SubButton(Context context) {
        this(context, null);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubButton, 0, 0);
        try {
            mIsShowPressEffect = typedArray.getBoolean(R.styleable.SubButton_isShowPressEffect, true);
            mIsTextAllCaps = typedArray.getBoolean(R.styleable.SubButton_isTextAllCaps, false);
        } finally {
            typedArray.recycle();
        }
        // Captured once, so a background set after construction is not the one faded.
        mBackDrawable = getBackground();
        setTypeface(Typeface
                .createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueLTPro-Lt.otf"));
        setAllCaps(mIsTextAllCaps);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!mIsShowPressEffect) return super.onTouchEvent(event);

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // An alpha of 191 out of 255 leaves the background about three-quarters opaque while
            // pressed; other actions, such as moves, leave the alpha unchanged.
            mBackDrawable.setAlpha(191);
        } else if (action == MotionEvent.ACTION_UP) {
            mBackDrawable.setAlpha(255);
        }
        invalidate();
        // Normal click handling still runs after the alpha change.
        return super.onTouchEvent(event);

    }
}
