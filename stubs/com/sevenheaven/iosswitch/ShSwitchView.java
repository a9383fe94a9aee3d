// Stand-in for the app's fork of IOSSwitch (com.sevenheaven.iosswitch.ShSwitchView), written from the app's calls: an iOS-style on/off switch.
package com.sevenheaven.iosswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A rounded track with a knob: on shows the track in the tint colour with the knob at the right.
 * A tap toggles it and tells the listener; setOn sets it from code.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int INTRINSIC_WIDTH_DP = 51;
    private static final int INTRINSIC_HEIGHT_DP = 31;

    private boolean isOn = false;
    private float knobPosition = 0f;
    private int tintColor = 0xFF9CE949;
    private final int offColor = 0xFFE3E3E3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private OnSwitchStateChangeListener onSwitchStateChangeListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"tintColor".equals(attrs.getAttributeName(i)))
                    continue;
                int res = attrs.getAttributeResourceValue(i, 0);
                try {
                    tintColor = res != 0 ? context.getResources().getColor(res) : Color.parseColor(attrs.getAttributeValue(i));
                } catch (RuntimeException ignored) {
                    // keeps the default colour
                }
            }
        }
        setClickable(true);
        // A tap is the only input in this stub, whereas the library's switch also follows the
        // finger when the knob is dragged.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!isOn, true, true);
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.onSwitchStateChangeListener = listener;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        setOn(on, false, true);
    }

    /**
     * (fork) Sets the state.
     *
     * @param animated        whether the knob slides over
     * @param notifyListener  whether the listener is told about the change
     */
    public void setOn(boolean on, boolean animated, boolean notifyListener) {
        boolean changed = isOn != on;
        isOn = on;
        float target = on ? 1f : 0f;
        if (animator != null)
            animator.cancel();
        if (animated && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(knobPosition, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    knobPosition = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            knobPosition = target;
            invalidate();
        }
        if (changed && notifyListener && onSwitchStateChangeListener != null)
            onSwitchStateChangeListener.onSwitchStateChange(on);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(INTRINSIC_WIDTH_DP), widthMeasureSpec),
                resolveSize(dp(INTRINSIC_HEIGHT_DP), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float height = Math.min(h, w * INTRINSIC_HEIGHT_DP / INTRINSIC_WIDTH_DP);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (h - height) / 2f;
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(offColor, tintColor, knobPosition));
        rect.set(left, top, left + w, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = Math.max(1f, height * 0.06f);
        float knobRadius = radius - inset;
        float cx = left + radius + (w - 2 * radius) * knobPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
