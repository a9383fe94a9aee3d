/*
 * A tab container that reports plain clicks and double taps to one listener. Each touch event is
 * fed to a GestureDetector before normal handling, so a double tap is detected while the regular
 * click logic still runs for every tap.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
	
	private GestureDetector mGestureDetector;
	private OnTabViewClickedListener mListener;
	
	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onClicked();
			}
		});

		android.view.GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mListener != null)
					mListener.onDoubleClicked();
				return super.onDoubleTap(e);
			}
		};
		mGestureDetector = new GestureDetector(getContext(), listener);
		mGestureDetector.setOnDoubleTapListener(listener);
	}
	
	interface OnTabViewClickedListener {
		public void onClicked ();
		public void onDoubleClicked ();
	}
	
	public void setOnTabViewClickedListener (OnTabViewClickedListener l) {
		this.mListener = l;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is ignored and the superclass return value is kept, so normal
		// click handling is unaffected.
		mGestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
