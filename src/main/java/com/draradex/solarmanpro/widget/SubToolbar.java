/*
 * Builds a fixed-height toolbar: a FrameLayout holding one RelativeLayout with up to three child
 * widgets, left, middle and right. The constructor reads the style attributes into fields; init
 * then picks each slot's class, creates it by reflection through addWidget, applies text, font,
 * size, colour, drawable and RelativeLayout rules, and adds it. Clicks call onLeftClick,
 * onMidClick or onRightClick on the hosting activity by reflection. The text setters act on child
 * views kept from init, while the plain field setters only change stored values.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ReflectUtil;

import java.lang.reflect.InvocationTargetException;

public class SubToolbar extends FrameLayout {

	/**
	 * Slot ids passed to addWidget to choose gravity and which field keeps the created view.
	 */
	public static class Component {
		public static final int LEFT_WIDGET = 0X01;
		public static final int MID_WIDGET = 0x02;
		public static final int RIGHT_WIDGET = 0X03;
	}
	
	/**
	 * Values of the widget-type attributes; init has cases only for the first three, so
	 * WIDGET_TYPE_VIEW_GROUP or any other value leaves that slot empty.
	 */
	public static class ComponentType {
		public static final int WIDGET_TYPE_BUTTON = 0x00;
		public static final int WIDGET_TYPE_IMAGEBUTTON = 0x01;
		public static final int WIDGET_TYPE_TEXTVIEW = 0x02;
		public static final int WIDGET_TYPE_VIEW_GROUP = 0x03;
	}
	
	/**
	 * These sizes are pixels: they serve as getDimensionPixelSize defaults and are applied with
	 * COMPLEX_UNIT_PX, so an unset left size is 16 px.
	 */
	private int leftTextSize = 16;
	private int midTextSize = 17;

	private int rightTextSize = 16;
	
	private boolean isMidTextBold = false;
	private int leftWidgetType = ComponentType.WIDGET_TYPE_BUTTON;
	private int midWidgetType = ComponentType.WIDGET_TYPE_TEXTVIEW;
	private int rightWidgetType = ComponentType.WIDGET_TYPE_BUTTON;
	private boolean isShowLeft = true;
	private boolean isShowMid = true;
	private boolean isShowRight = true;
	
	private String leftStr;
	private String midStr;
	private String rightStr;
	private Drawable leftDrawalbe;
	private Drawable midDrawable;
	private Drawable rightDrawable;
	
	private int midViewGroupLayout;
	private Drawable mToolbarBackgroundDrawable;
	/**
	 * Horizontal padding in dp for the inner layout, converted by MeasureUtil.dip2px in init;
	 * being public and static, a change affects every toolbar built afterwards.
	 */
	public static int mPaddingLeftAndRight = 4;
 
	private ColorStateList leftTextColor = null;
	private ColorStateList midTextColor = null;
	private ColorStateList rightTextColor = null;
	
	/**
	 * Set in addWidget only when the slot's view is a TextView; the matching text setters do
	 * nothing and getters return null while these stay null.
	 */
	private TextView mTvLeft;
	private TextView mTvRight;
	private TextView mTvMid;
	private TextView mTvMid1;
	private TextView mTvMid2;
	/**
	 * Holds the right slot's view of any type, for setRightViewVisiable.
	 */
	private View rightView;
	
	public SubToolbar(Context context) {
		this(context,null);
	}
	
	public SubToolbar(Context context,AttributeSet attrs){
		super(context, attrs, 0);
		
		// Each index is a position in the SubToolBar styleable array; each default is used when
		// the attribute is absent.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubToolBar, 0, 0);
		
		try{
			mToolbarBackgroundDrawable = ta.getDrawable(0);
			isShowLeft = ta.getBoolean(1, true);
			isShowMid = ta.getBoolean(2, true);
			isShowRight = ta.getBoolean(4, true);
			leftStr = ta.getString(6);
			midStr = ta.getString(12);
			rightStr = ta.getString(17);
			leftTextSize = ta.getDimensionPixelSize(8, leftTextSize);
			midTextSize = ta.getDimensionPixelSize(14, midTextSize);
			isMidTextBold = ta.getBoolean(3, isMidTextBold);
			rightTextSize = ta.getDimensionPixelSize(19, rightTextSize);
			leftTextColor = ta.getColorStateList(7);
			midTextColor = ta.getColorStateList(13);
			rightTextColor = ta.getColorStateList(18);
			leftDrawalbe = ta.getDrawable(5);
			midDrawable = ta.getDrawable(10);
			rightDrawable = ta.getDrawable(16);
			leftWidgetType = ta.getInt(9, ComponentType.WIDGET_TYPE_BUTTON);
			midWidgetType = ta.getInt(15, ComponentType.WIDGET_TYPE_BUTTON);
			rightWidgetType = ta.getInt(20, ComponentType.WIDGET_TYPE_BUTTON);
			midViewGroupLayout = ta.getResourceId(11,-1);
		}finally{
			ta.recycle();
		}
		
		// Must run after the attributes are read, because init builds every child from these
		// fields.
		init();
	}
	
	/**
	 * The size comes from getLayoutParams().height while the incoming mode is kept, so layout
	 * params must be set before the toolbar is measured.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height always comes from the layout params
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getLayoutParams().height,
				MeasureSpec.getMode(heightMeasureSpec)));
	}

	/**
	 * Does nothing if no right widget was created, for example when isShowRight is false.
	 */
	public void setRightViewVisiable(int visibility){
		if(null != rightView){
			rightView.setVisibility(visibility);
		}
	}
	
	public void setMidText1(String text){
		if(null != mTvMid1){
			mTvMid1.setText(text);
		}
	}
	
	public void setMidText2(String text){
		if(null != mTvMid2){
			mTvMid2.setText(text);
		}
	}
	
	public void setMidText2Visiable(int visiable){
		if(null != mTvMid2){
			mTvMid2.setVisibility(visiable);
		}
	}
	
	/**
	 * Uses TextView.setTextSize(float), which takes scaled pixels, unlike the raw pixel sizes
	 * applied in addWidget.
	 */
	public void setMidText1Size(int size){
		if(null != mTvMid1){
			mTvMid1.setTextSize(size);
		}
	}
	
	/**
	 * Returns null when the middle slot was not shown or is not a TextView.
	 */
	public String getMidText(){
		if(null != mTvMid){
			return mTvMid.getText().toString();
		}
		return null;
	}
	
	public String getMidText1(){
		if (null != mTvMid1) {
			return mTvMid1.getText().toString();
		}
		return null;
	}
	
	public String getMidText2(){
		if (null != mTvMid2) {
			return mTvMid2.getText().toString();
		}
		return null;
	}
	
	public void setMidText(String text){
		if(null != mTvMid){
			mTvMid.setText(text);
		}
	}
	
	public void setRightText(String text){
		if(null != mTvRight){
			mTvRight.setText(text);
		}
	}
	
	public void setLeftText(String text){
		if(null != mTvLeft){
			mTvLeft.setText(text);
		}
	}
	
	/**
	 * The children go into one RelativeLayout so they can be placed by rules; that layout, not the
	 * FrameLayout, carries the toolbar background.
	 */
	private void init(){
		Context context = getContext();
		
		RelativeLayout layout = new RelativeLayout(context);

		if(null != mToolbarBackgroundDrawable){
		    CompatUtil.setViewBackGround(layout, mToolbarBackgroundDrawable);
		}else{
			// Falls back to a built-in drawable resource when no background attribute is given.
			layout.setBackgroundResource(R.drawable.bottom_shadow_rect_gray);
		}
		
		ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(defaultLayoutParams);
		layout.setPadding(MeasureUtil.dip2px(context, mPaddingLeftAndRight), 0, MeasureUtil.dip2px(context, mPaddingLeftAndRight), 0);
		
		// A slot is built only if its show flag is set; left and right pass alignment rules, the
		// middle passes CENTER_IN_PARENT.
		if(isShowLeft) switch(leftWidgetType){
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(layout,SubButton.class,
					context,
					Component.LEFT_WIDGET,
					"onLeftClick",
					leftStr,
					leftDrawalbe,
					leftTextSize,
					leftTextColor,
					RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(layout,SubImageButton.class,
					context,
					Component.LEFT_WIDGET,
					"onLeftClick",
					leftStr,
					leftDrawalbe,
					leftTextSize,
					leftTextColor,
					RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(layout,SubTextView.class,
					context,
					Component.LEFT_WIDGET,
					"onLeftClick",
					leftStr,
					leftDrawalbe,
					leftTextSize,
					leftTextColor,
					RelativeLayout.RIGHT_OF,
					RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.RIGHT_OF
					);
			break;
		}
		
		if(isShowMid) switch(midWidgetType){
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(layout,SubButton.class,
					context,
					Component.MID_WIDGET,
					"onMidClick",
					midStr,
					midDrawable,
					midTextSize,
					midTextColor,
					RelativeLayout.CENTER_IN_PARENT);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(layout,SubImageButton.class,
					context,
					Component.MID_WIDGET,
					"onMidClick",
					midStr,
					midDrawable,
					midTextSize,
					midTextColor,
					RelativeLayout.CENTER_IN_PARENT);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			// Only the middle TextView passes isMidTextBold; every other call uses the overload
			// that passes false.
			addWidget(layout,SubTextView.class,
					context,
					Component.MID_WIDGET,
					"onMidClick",midStr,
					midDrawable,
					midTextSize,
					isMidTextBold,
					midTextColor,
					RelativeLayout.CENTER_IN_PARENT);
			break;
		}
		
		if(isShowRight) switch(rightWidgetType){
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(layout,SubButton.class,
					context,
					Component.RIGHT_WIDGET,
					"onRightClick",
					rightStr,
					rightDrawable,
					rightTextSize,
					rightTextColor,
					RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(layout,SubImageButton.class,
					context,
					Component.RIGHT_WIDGET,
					"onRightClick",
					rightStr,
					rightDrawable,
					rightTextSize,
					rightTextColor,
					RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(layout,SubTextView.class,
					context,
					Component.RIGHT_WIDGET,
					"onRightClick",
					rightStr,
					rightDrawable,
					rightTextSize,
					rightTextColor,
					RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.CENTER_VERTICAL
					);
			break;
		}
		
		
		this.addView(layout);
	}
	
	
	
	/**
	 * Overload for widgets without bold text; it forwards isBold as false.
	 */
	private <T extends View>void addWidget(
			ViewGroup parent,
			Class<T> viewClass,final Context context,int component,
			final String clickeHanldler,String text
			,Drawable drawable,int textSize,ColorStateList textColor,
			int...rules
			){
		addWidget(parent, viewClass, context, component, clickeHanldler, text, drawable, textSize, false, textColor, rules);
	}
	
	private <T extends View>void addWidget(
			ViewGroup parent,
			Class<T> viewClass,final Context context,int component,
			final String clickeHanldler,String text
			,Drawable drawable,int textSize,boolean isBold,ColorStateList textColor,
			int...rules
			){
		// Width wraps the content and height fills the toolbar; each rule is added with
		// addRule(int) in the order given.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		for(int rule:rules){
			lp.addRule(rule);
		}
		
		try{
			// The widget is built with its one-argument (Context) constructor.
			final  View view = viewClass.getConstructor(Context.class).newInstance(context);
			// The listener calls the method named by clickeHanldler only when the context is an
			// AbstractActivity, otherwise a click does nothing; a missing method goes to
			// ExceptionUtil rather than being thrown.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Calls the activity method named by clickeHanldler
					if(context instanceof AbstractActivity){
						try {
							ReflectUtil.invokeMethod(context, clickeHanldler);
						} catch (NoSuchMethodException e) {							
							ExceptionUtil.handleException(e);
						}
					}
				}
			});
			view.setLayoutParams(lp);
			// Button is a TextView subclass, so buttons get text, font, size and colour here and
			// their gravity and background in the block below.
			if(view instanceof TextView){
				Typeface mTypeFont = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
				((TextView)view).setTypeface(mTypeFont);
				((TextView)view).setText(text);
				if(component == Component.LEFT_WIDGET){
					((TextView)view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					mTvLeft = (TextView)view;
				}else if(component == Component.RIGHT_WIDGET){
					((TextView)view).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					mTvRight = (TextView)view;
				}else if(component == Component.MID_WIDGET){
					mTvMid = (TextView)view;
				}
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// The pixel size is applied after setText, so it is the one in effect once built,
				// e.g. 17 px for an unset middle size; colour changes only when one was given.
				if(null != textColor){
					((TextView)view).setTextColor(textColor);
				}
				if(isBold){
					TextPaint tp = ((TextView)view).getPaint(); 
					tp.setFakeBoldText(true);
				}
			}
			// For a Button the drawable becomes the background; for an ImageButton it becomes the
			// image and the background is cleared.
			if(view instanceof Button){
				if(component == Component.LEFT_WIDGET)
					((Button)view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				else if(component == Component.RIGHT_WIDGET)
					((Button)view).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				CompatUtil.setViewBackGround(view, drawable);
			}else if(view instanceof ImageButton){
				((ImageButton)view).setImageDrawable(drawable);
				CompatUtil.setViewBackGround((ImageButton)view, null);
			}
			// rightView is set for any right widget type, so its visibility can change even when
			// mTvRight is null.
			if(component == Component.RIGHT_WIDGET){
				rightView = view;
			}
			parent.addView(view);
		}catch(InstantiationException e){
			// If reflective construction fails, the exception goes to ExceptionUtil and the slot
			// gets no view, leaving its fields null.
			ExceptionUtil.handleException(e);
		}catch(IllegalAccessException e){
			ExceptionUtil.handleException(e);
		}catch(IllegalArgumentException e){
			ExceptionUtil.handleException(e);
		}catch(InvocationTargetException e){
			ExceptionUtil.handleException(e);
		}catch(NoSuchMethodException e){
			ExceptionUtil.handleException(e);
		}
	}

	public String getLeftStr() {
		return leftStr;
	}

	/**
	 * Only updates the stored string; the displayed text changes through setLeftText.
	 */
	public void setLeftStr(String leftStr) {
		this.leftStr = leftStr;
	}

	public String getMidStr() {
		return midStr;
	}

	public void setMidStr(String midStr) {
		this.midStr = midStr;
	}

	public String getRightStr() {
		return rightStr;
	}

	public void setRightStr(String rightStr) {
		this.rightStr = rightStr;
	}

	public Drawable getLeftDrawalbe() {
		return leftDrawalbe;
	}

	public void setLeftDrawalbe(Drawable leftDrawalbe) {
		this.leftDrawalbe = leftDrawalbe;
	}

	public Drawable getMidDrawable() {
		return midDrawable;
	}

	public void setMidDrawable(Drawable midDrawable) {
		this.midDrawable = midDrawable;
	}

	public Drawable getRightDrawable() {
		return rightDrawable;
	}

	public void setRightDrawable(Drawable rightDrawable) {
		this.rightDrawable = rightDrawable;
	}

	public boolean isShowLeft() {
		return isShowLeft;
	}

	public void setShowLeft(boolean isShowLeft) {
		// init reads the show flags once, so a flag set later changes nothing shown.
		this.isShowLeft = isShowLeft;
	}

	public boolean isShowMid() {
		return isShowMid;
	}

	public void setShowMid(boolean isShowMid) {
		this.isShowMid = isShowMid;
	}

	public boolean isShowRight() {
		return isShowRight;
	}

	public void setShowRight(boolean isShowRight) {
		this.isShowRight = isShowRight;
	}

	
}
