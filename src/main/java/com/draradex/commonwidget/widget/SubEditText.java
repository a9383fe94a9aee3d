/*
 * EditText with a clear icon on the right and, for password fields, a show/hide toggle drawn just
 * left of it. The view listens to its own touch, focus and text events. Focus and text changes
 * decide whether the icons are visible, onDraw paints the toggle, and onTouch maps the touch's x
 * position either to clearing the text or, through a gesture detector, to flipping the input type
 * between hidden and visible password. Outside touch and focus listeners are stored and called
 * after the view's own handling, and a SubEditTextWatcher hears text changes made while the field
 * has focus.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.R;

public class SubEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearTextIcon, hidePwdIcon, showPwdIcon;

    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private SubEditTextWatcher mSubEditTextWatcher;

    /**
     * Passed through SizeUtils.dip2px both when drawing the toggle and when hit-testing it, so the
     * two stay aligned.
     */
    private final int pwdVisiableBtnPaddingRightDrawable = 20;
    private GestureDetectorCompat detector;

    private boolean isPwdInput = false; // modify the InputType to show hide the pwd
    /**
     * When false, the clear icon is never shown or hit, though the toggle still subtracts the
     * clear icon's width in its offset.
     */
    private boolean isShowDelBtn = true;

    public SubEditText(final Context context) {
        this(context, null);
    }

    public SubEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubEditText, 0, 0);
        try {
            isPwdInput = typedArray.getBoolean(R.styleable.SubEditText_isPwdEditText, false);
            isShowDelBtn = typedArray.getBoolean(R.styleable.SubEditText_isShowDelBtn, true);
        } finally {
            typedArray.recycle();
        }
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setTypeface(Typeface
                .createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueLTPro-Lt.otf"));
        detector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // Only these two exact input types toggle; any other value, including one with
                // extra flags, leaves the type unchanged.
                if (getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    // no password
                    setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    // still data input style is text, but display is passwrod
                    setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                return super.onSingleTapConfirmed(motionEvent);
            }
        });
        final Drawable clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.btn_delete));
        // Tinted with the hint colour read at init, so a later change to the hint colour does not
        // retint it.
        DrawableCompat.setTint(clearIcon, getCurrentHintTextColor());
        mClearTextIcon = clearIcon;
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicWidth(), mClearTextIcon.getIntrinsicHeight());

        showPwdIcon = ContextCompat.getDrawable(context, R.drawable.btn_pwd_visiable);
        showPwdIcon.setBounds(0, 0, showPwdIcon.getIntrinsicWidth(), showPwdIcon.getIntrinsicHeight());

        hidePwdIcon = ContextCompat.getDrawable(context, R.drawable.btn_pwd_invisiable);
        hidePwdIcon.setBounds(0, 0, hidePwdIcon.getIntrinsicWidth(), hidePwdIcon.getIntrinsicHeight());

        // Starts hidden; this also replaces any right compound drawable set in XML with null.
        setClearIconVisible(false);
        // Registered through super because the overridden setters below only store an outside
        // listener. A caller's listener is then chained from onTouch and onFocusChange instead of
        // replacing this view's own.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setSubEditTextWatcher(SubEditTextWatcher subEditTextWatcher) {
        mSubEditTextWatcher = subEditTextWatcher;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On focus the clear icon returns only if there is text; losing focus always hides it,
            // and the toggle with it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!getText().toString().equals("")) {
            //only if there's test showing | and already typed text we shows the hidePwdBtn | showPwdBtn
            if (isPwdInput && showPwdIcon.isVisible()) {
                int dp20 = SizeUtils.dip2px(getContext(), pwdVisiableBtnPaddingRightDrawable);
                // Example: a view 100 px high with compound paddings of 10 px each gives hPadding
                // 80, so a 40 px icon sits at y = 10 + (80 - 40) / 2 = 30, centred in the text
                // area.
                int hPadding = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
                canvas.save();
                canvas.translate(getRight() - getLeft() - getPaddingRight()-showPwdIcon.getIntrinsicWidth()-mClearTextIcon.getIntrinsicWidth()-dp20 + getScaleX(),
                        getCompoundPaddingTop() + (hPadding-showPwdIcon.getIntrinsicHeight())/2 + getScaleY());


                // Shows the hidden icon while the text is masked and the visible one otherwise;
                // both depend on showPwdIcon's visibility flag.
                if (getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    // password is hidden
                    hidePwdIcon.draw(canvas);

                } else {
                    showPwdIcon.draw(canvas);
                }
                canvas.restore();
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getX();
        // The clear region is any x right of width minus right padding minus icon width, e.g. 600
        // - 10 - 48 = 542. Every action there is consumed so EditText's own touch handling does
        // not run, and the text is cleared only on ACTION_UP.
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }



        // The toggle band lies left of the clear icon, widened by 24 dp; it works only while the
        // toggle icon is visible.
        if (isPwdInput && showPwdIcon.isVisible() && (
                x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()  - SizeUtils.dip2px(getContext(), pwdVisiableBtnPaddingRightDrawable) - showPwdIcon.getIntrinsicWidth()/2 -  SizeUtils.dip2px(getContext(), 24)) &&
                (x < getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth() - SizeUtils.dip2px(getContext(), pwdVisiableBtnPaddingRightDrawable)/2)) {
            // Example with width 600, right padding 10, both icons 48 px wide, and dip2px giving
            // 40 for 20 and 48 for 24: the band is 430 < x < 522. Touches there go only to the
            // detector and are consumed; the strip from 522 to the clear region falls through.
            detector.onTouchEvent(event);
            return true;
        }

        // Any other touch goes to the outside listener; with none set, false lets EditText handle
        // the touch normally.
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
    }

    public void setTextToggleWatcher(String value) {
        setText(value);
        if (mSubEditTextWatcher != null) {
            // Reports the new value directly, whether or not the field has focus.
            mSubEditTextWatcher.onTextChanged(value.length(), value);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Changes made while unfocused, such as setText from code, update neither the icon nor the
        // watcher.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
            if (mSubEditTextWatcher != null) {
                mSubEditTextWatcher.onTextChanged(s.length(), s.toString());
            }
        }
    }

    public interface SubEditTextWatcher {
        void onTextChanged(int length, String integral);
    }

    private void setClearIconVisible(boolean visible) {
        if (!isShowDelBtn) {
            mClearTextIcon.setVisible(false, false);
        } else {
            mClearTextIcon.setVisible(visible, false);
        }
        // The toggle's visibility follows the argument even when isShowDelBtn is false, and onDraw
        // and onTouch both check it.
        showPwdIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot is swapped; the left, top and bottom drawables are kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible&&isShowDelBtn ? mClearTextIcon : null, compoundDrawables[3]);
    }

    public boolean isPwdInput() {
        return isPwdInput;
    }

    public void setPwdInput(boolean pwdInput) {
        isPwdInput = pwdInput;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Moves the cursor to the end of the new text.
        setSelection(text.length());
    }
}
