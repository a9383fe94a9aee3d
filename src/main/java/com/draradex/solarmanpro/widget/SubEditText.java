/*
 * EditText with a clear icon and, for password fields, a show/hide toggle icon. Focus changes and
 * text edits set visibility through setClearIconVisible, which places the clear icon in the right
 * compound slot. onDraw paints the toggle just left of that icon, and onTouch routes touches by
 * region: a lift over the clear icon empties the field, and a confirmed tap on the toggle swaps
 * masked and visible password input. The view registers itself as its own touch and focus
 * listener, keeps any outside listener in a field and forwards events to it.
 */
package com.draradex.solarmanpro.widget;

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

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.util.ViewUtil;

/**
 * 用于实现可清空内容的EditText
 * 默认显示删除按钮
 */
public class SubEditText extends EditText implements View.OnTouchListener,
		View.OnFocusChangeListener,TextWatcher {

	private boolean isPwdInput;
	private boolean isShowDelBtn;
	private GestureDetectorCompat detector;
	public SubEditText(Context context) {
		this(context,null);
	}

	public SubEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubEditText, 0, 0);
		try {
			// Styleable index 0 turns on the password toggle (default off), and index 1 shows the
			// clear icon (default on).
			isPwdInput = a.getBoolean(0, false);
			isShowDelBtn = a.getBoolean(1, true);
		} finally {
			a.recycle();
		}

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
		setTypeface(typeface);

		detector = new GestureDetectorCompat(getContext(),new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Only these two exact class-plus-variation values are swapped; any other input
				// type, including one with extra flags, is left unchanged.
				if(getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT)){
					setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}else if(getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT)){
					setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}
				return super.onSingleTapConfirmed(e);
			}
		});

		Drawable tempDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.btn_delete));

		int color = getCurrentHintTextColor();
		// Tints the clear icon with the hint text colour; wrapping first lets the tint work on
		// older releases.
		DrawableCompat.setTint(tempDrawable, color);
		mClearTextIcon = tempDrawable;
		// Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds variant,
		// draws with the bounds the drawable already has.
		mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicWidth(), mClearTextIcon.getIntrinsicHeight());

		showPwdIcon = ContextCompat.getDrawable(context,R.drawable.btn_pwd_visiable);
		showPwdIcon.setBounds(0, 0, showPwdIcon.getIntrinsicWidth(), showPwdIcon.getIntrinsicHeight());

		hidePwdIcon = ContextCompat.getDrawable(context,R.drawable.btn_pwd_invisiable);
		hidePwdIcon.setBounds(0, 0, hidePwdIcon.getIntrinsicWidth(), hidePwdIcon.getIntrinsicHeight());

		setClearIconVisible(false);
		// These calls go to super because the overrides below only store an outside listener;
		// this.setOnTouchListener(this) would put the view in its own field and never register it.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		mOnFocusChangeListener = l;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		mOnTouchListener = l;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The clear icon shows only while focused and non-empty; losing focus always hides it.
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

		if(!getText().toString().equals("") && isPwdInput && showPwdIcon.isVisible()){

			int pwdVisiableBtnPaddingRight = ViewUtil.dip2px(getContext(),pwdVisiableBtnPaddingRightDrawable);
			int contentHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
			canvas.save();
			// Moves the origin so the toggle sits the clear icon's width, a 20 dp gap and the
			// right padding in from the right edge, centred vertically in the content area.
			canvas.translate(getScaleX() + getRight() - getLeft() - getPaddingRight() - showPwdIcon.getIntrinsicWidth() - mClearTextIcon.getIntrinsicWidth() - pwdVisiableBtnPaddingRight,
					getScaleY() + getCompoundPaddingTop() + (contentHeight - showPwdIcon.getIntrinsicHeight()) / 2);

			// 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so masked text
			// shows the hide icon and any other type shows the show icon.
			if(getInputType() == 129){//129=textPassword
				hidePwdIcon.draw(canvas);
			}else{
				showPwdIcon.draw(canvas);
			}
			canvas.restore();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		// The clear region is the right padding plus the icon width. Every event there is
		// consumed, and only the lift clears the error and the text.
		if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setError(null);
				setText("");
			}
			return true;
		}
		// This region lies left of the clear icon and is checked only in a password field while
		// the toggle icon is visible; the gesture detector needs every event of the gesture to confirm a single tap.
		if(isPwdInput && showPwdIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth() - ViewUtil.dip2px(getContext(),pwdVisiableBtnPaddingRightDrawable) - (showPwdIcon.getIntrinsicWidth() / 2) - ViewUtil.dip2px(getContext(),24)
				&& x < getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth() -  ViewUtil.dip2px(getContext(),pwdVisiableBtnPaddingRightDrawable) / 2){
				detector.onTouchEvent(event);
			return true;
		}
        // Other touches go to the outside listener; returning false lets EditText handle them
        // itself, for example to place the cursor.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
            return true;
        }
		return false;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Puts the cursor at the end of the new text.
		setSelection(text.length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	final public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Watchers and the icons update only while focused, so text set on an unfocused field
		// reports nothing.
		if (isFocused()) {
			setClearIconVisible(s.length() > 0);
			if (mSubEditTextWatcher != null){
				mSubEditTextWatcher.onTextChanged(s.length(),s.toString());
			}

			if(mSubEditTextChangedByUser != null){
				mSubEditTextChangedByUser.onTextChanged(s.toString());
			}

		}
	}

	private void setClearIconVisible(boolean visible) {

		if(!isShowDelBtn){
			mClearTextIcon.setVisible(false, false);
		}else{
			mClearTextIcon.setVisible(visible, false);
		}

		// The toggle's visibility follows the argument even when the clear icon is disabled.
		showPwdIcon.setVisible(visible, false);

		Drawable[] compoundDrawables = getCompoundDrawables();
		// Slots 0, 1 and 3 are left, top and bottom and are kept; only the right slot changes.
		setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
				visible && isShowDelBtn ? mClearTextIcon : null, compoundDrawables[3]);
	}

	private final int pwdVisiableBtnPaddingRightDrawable = 20;

	//delete icon
	private Drawable mClearTextIcon;
	private Drawable showPwdIcon;
	private Drawable hidePwdIcon;

    private View.OnTouchListener mOnTouchListener;
	private View.OnFocusChangeListener mOnFocusChangeListener;

	public boolean isPwdInput() {
		return isPwdInput;
	}

	public void setPwdInput(boolean pwdInput) {
		isPwdInput = pwdInput;
	}


	private SubEditTextWatcher mSubEditTextWatcher;

	public void setSubEditTextWatcher(SubEditTextWatcher subEditTextWatcher) {
		mSubEditTextWatcher = subEditTextWatcher;
	}

	public interface SubEditTextWatcher{
		public void onTextChanged(int length,String text);
	}




	private SubEditTextChangedByUser mSubEditTextChangedByUser;

	public void setSubEditTextChangedByUser(SubEditTextChangedByUser subEditTextChangedByUser) {
		mSubEditTextChangedByUser = subEditTextChangedByUser;
	}


	public interface SubEditTextChangedByUser{
		void onTextChanged(String text);
	}



	/**
	 * Sets the text and notifies the length watcher directly, which afterTextChanged skips while
	 * the field is unfocused.
	 */
	public void setTextToggleWatcher(String str){
		setText(str);
		if(mSubEditTextWatcher != null){
			mSubEditTextWatcher.onTextChanged(str.length(),str);
		}
	}




}
