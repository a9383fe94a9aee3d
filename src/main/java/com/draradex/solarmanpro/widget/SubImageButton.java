/*
 * Image button that fades its image to 100 of 255 while pressed and restores full opacity when the
 * touch ends.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class SubImageButton extends ImageButton {

    public SubImageButton(Context context) {
        this(context,null);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            setSrcAlpha(100);
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL){
            setSrcAlpha(255);
        }
        invalidate();
        return super.onTouchEvent(event);
    }


    private void setSrcAlpha(int alpha) {
        // From API 16, setImageAlpha changes only the image; older releases use ImageView's
        // deprecated int setAlpha instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setImageAlpha(alpha);
        } else {
            setAlpha(alpha);
        }
    }

}
