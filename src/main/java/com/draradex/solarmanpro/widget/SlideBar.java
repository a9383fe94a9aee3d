/*
 * Draws a vertical index of entries, A to Z plus # by default, and reports which one the finger is
 * over. onDraw lays the entries out in rows, centres them and records startH and endH, one row
 * above the first and one below the last. dispatchTouchEvent uses those bounds to turn a touch y
 * into an index, stores the touched entry so the next draw circles it, and calls the
 * OnChooseLetterChangedListener. Until the first draw both bounds are 0, so touches lower in the
 * view fall outside the band.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ginlong.pro.R;
import com.draradex.commonutil.viewutil.SizeUtils;

public class SlideBar extends View {

    private Paint paint1 = new Paint();
    private Paint paint2 = new Paint();
    /**
     * Default entries are 26 letters plus #, matching the 27 rows that onDraw divides the height
     * into.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    /**
     * Currently highlighted entry; onDraw compares it by equals against each item.
     */
    private String letter = "";

    private int startH = 0;
    private int endH = 0;
    private int singleHeight = 50;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects a non-empty array, because the first entry becomes the highlight.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
        letter = letters[0];
        invalidate();
    }

    public void reSetLetters() {
        this.letters = new String[]{"A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z", "#"};
        letter = letters[0];
        invalidate();
    }

    /**
     * Highlights whichever entry equals the given text; text that matches none leaves nothing
     * circled.
     */
    public void setSelectedIndex(String letter) {
        this.letter = letter;
        invalidate();
    }

    /**
     * 触摸事件回调接口
     */
    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String letter);

        void onNoChooseLetter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters == null || letters.length == 0)
            return;

        paint2.setColor(ContextCompat.getColor(getContext(),R.color.title_bg_color));
        paint2.setAntiAlias(true);
        paint1.setAntiAlias(true);
        paint1.setTextSize(SizeUtils.dip2px(getContext(), 11));

        int height = getHeight();
        int width = getWidth();

        // Row height always comes from 27 rows, so a shorter list is centred: with height 540 and
        // 10 entries, rows are 20 px, startPadding is 170, startH is 150 and endH is 390.
        singleHeight = height / 27;
        int contentH = letters.length * singleHeight;
        int startPadding = (height - contentH) / 2;
        startH = startPadding - singleHeight;
        endH = contentH + startPadding + singleHeight;
        for (int i = 0; i < letters.length; i++) {

            float circleX = width / 2;
            float circleY = i * singleHeight + startPadding + singleHeight / 2 + Math.min(width / 2, singleHeight / 2) / 2.0F;

            float xPos = width / 2 - paint1.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of row i.
            float yPos = singleHeight * i + startPadding + singleHeight;
            if (letter.equals(letters[i])) {
                paint1.setColor(ContextCompat.getColor(getContext(),R.color.white));
                // The radius is half the smaller of the width and the row height, so the circle
                // fits inside its row.
                canvas.drawCircle(circleX, circleY, Math.min(width / 2, singleHeight / 2), paint2);
            } else {
                //黑色字体
                paint1.setColor(ContextCompat.getColor(getContext(),R.color.black));
            }
            canvas.drawText(letters[i], xPos, yPos, paint1);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();

        // Touches above startH or below endH go to normal dispatch; of these, only a lift clears
        // the choice.
        if (y < startH || y > endH) {
            if (action == MotionEvent.ACTION_UP) {
                showBackground = false;
                if (onChooseLetterChangedListener != null) {
                    onChooseLetterChangedListener.onNoChooseLetter();
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // Subtracting startH and one row leaves the offset from the first letter; e.g.,
        // y = startH + 3.5 rows gives index 2.
        final int c = formatIndexByEvent(y);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBackground = true;
                // Index -1 (the spare row above) and letters.length (the spare row below) are
                // rejected, and the highlight changes only when a listener is set.
                if (c > -1 && c < letters.length) {
                    if (onChooseLetterChangedListener != null) {
                        letter = letters[c];
                        onChooseLetterChangedListener.onChooseLetter(letters[c]);
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (c > -1 && c < letters.length) {
                    if (onChooseLetterChangedListener != null) {
                        letter = letters[c];
                        onChooseLetterChangedListener.onChooseLetter(letters[c]);
                    }
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                showBackground = false;

                if (onChooseLetterChangedListener != null) {
                    onChooseLetterChangedListener.onNoChooseLetter();
                }
                invalidate();
                break;
        }
        // Inside the band every event is consumed, so the gesture stays with this view.
        return true;
    }

    private int formatIndexByEvent(float event) {
        // With the numbers above, y 165 is below 170 and gives -1, while y 215 gives 2.
        if (event < startH + singleHeight) {
            return -1;
        } else {
            return (int) ((event - startH - singleHeight) / singleHeight);
        }
    }

    private boolean showBackground = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    private OnChooseLetterChangedListener onChooseLetterChangedListener;

    public void setOnTouchingLetterChangedListener(
            OnChooseLetterChangedListener onTouchingLetterChangedListener) {
        this.onChooseLetterChangedListener = onTouchingLetterChangedListener;
    }

}
