/*
 * A FrameLayout item that tracks three independent states, chosen, opened and confirmed, as bits
 * of one flags field and exposes each combination as custom drawable states for state-dependent
 * backgrounds. Each setter changes its bit only when the value differs, refreshes the drawable
 * state and then notifies the matching listener. Clearing the chosen state also closes the item. A
 * click chooses the item when that is allowed and toggles the opened state. Text passed to
 * setContent goes to a TextView found among the children as they are added.
 */
package com.jalvofen.mutilspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpinnerItem extends FrameLayout {

	/**
	 * The bit values double as indexes into VIEW_STATE_SETS, so any OR of them, from 1 to 7,
	 * selects the state set for that combination.
	 */
	static final int PFLAG_CHOOSED = 0x00000001;
	static final int PFLAG_OPENED = 0x00000002;
	static final int PFLAG_CONFIRMED = 0x00000004;

	private static final int[] STATE_CHOOSED = { R.attr.state_choosed };

	private static final int[] STATE_OPENED = { R.attr.state_opened };
	private static final int[] STATE_CHOOSED_OPENED = { R.attr.state_opened,
			R.attr.state_choosed };

	private static final int[] STATE_CONFIRMED = { R.attr.state_confirmed };
	private static final int[] STATE_CHOOSED_CONFIRMED = {
			R.attr.state_choosed, R.attr.state_confirmed };
	private static final int[] STATE_OPENED_CONFIRMED = {
			R.attr.state_opened, R.attr.state_confirmed };
	private static final int[] STATE_CHOOSED_OPENED_CONFIRMED = {
			R.attr.state_confirmed, R.attr.state_opened, R.attr.state_choosed };
	/**
	 * Indexed by the flag combination. Slot 0 keeps its zero-filled default and is never read,
	 * because onCreateDrawableState skips the lookup when no flag is set.
	 */
	private static final int[][] VIEW_STATE_SETS = new int[8][3];
	static {
		VIEW_STATE_SETS[PFLAG_CHOOSED] = STATE_CHOOSED;
		VIEW_STATE_SETS[PFLAG_OPENED] = STATE_OPENED;
		VIEW_STATE_SETS[PFLAG_OPENED | PFLAG_CHOOSED] = STATE_CHOOSED_OPENED;
		VIEW_STATE_SETS[PFLAG_CONFIRMED] = STATE_CONFIRMED;
		VIEW_STATE_SETS[PFLAG_CONFIRMED | PFLAG_CHOOSED] = STATE_CHOOSED_CONFIRMED;
		VIEW_STATE_SETS[PFLAG_CONFIRMED | PFLAG_OPENED] = STATE_OPENED_CONFIRMED;
		VIEW_STATE_SETS[PFLAG_OPENED | PFLAG_CONFIRMED | PFLAG_CHOOSED] = STATE_CHOOSED_OPENED_CONFIRMED;
	}

	private OnChoosedListener mListener;
	private OnItemStateChangedListener mStateListener;
	private int mPrivateFlags;

	private boolean chooseable;

	private TextView mTv;

	public SpinnerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPrivateFlags = 0x00000000;
		chooseable = true;
		TypedArray typedArray = null;
		try {
			typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.SpinnerItem);

			// Initial states go through the setters so the drawable state is refreshed. No
			// listener is registered yet during construction, so no callback fires.
			chooseable = typedArray.getBoolean(R.styleable.SpinnerItem_chooseable,
					true);
			setChoosed(typedArray.getBoolean(R.styleable.SpinnerItem_choosed,
					false));

			setConfirmed(typedArray.getBoolean(R.styleable.SpinnerItem_confirmed,
					false));
		} finally {
			if (typedArray != null) {
				typedArray.recycle();
			}
		}

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-chooseable item is not chosen by a click, but its opened state still
				// toggles.
				if (!getIsChoosed() && isChooseable()) {
					setChoosed(true);
				}

				if (getIsOpened())
					setOpened(false);
				else
					setOpened(true);
			}
		};
		setOnClickListener(listener);
	}


	public interface OnChoosedListener {
		public void onChoosed(View v,boolean choosed);
	}

	public interface OnItemStateChangedListener {
		public void onStateChanged (View v,boolean opened);
		public void onConfirmed(View v,boolean confimed,boolean notify);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The lookup sees only the subtree of the child as it is at the moment it is added.
		findTextView (child);
		super.addView(child, index, params);
	}
	
	/**
	 * A depth-first search in which each TextView found overwrites mTv, so when there are several,
	 * the last one in traversal order is kept.
	 */
	private void findTextView(View view) {
		if (view instanceof TextView) {
			this.mTv = (TextView) view;
		} else if (view instanceof ViewGroup) {
			ViewGroup ly = (ViewGroup) view;
			int len = ly.getChildCount ();
			for (int n = 0; n<len; n++) 
				findTextView (ly.getChildAt(n));
		}
	}

	public boolean isChooseable() {
		return chooseable;
	}

	public void setChooseable(boolean chooseable) {
		this.chooseable = chooseable;
	}

	public boolean getIsChoosed() {
		return (mPrivateFlags & PFLAG_CHOOSED) != 0;
	}

	public boolean getIsOpened() {
		return (mPrivateFlags & PFLAG_OPENED) != 0;
	}

	public boolean getIsConfirmed() {
		return (mPrivateFlags & PFLAG_CONFIRMED) != 0;
	}

	/**
	 * Setting true on an item that is already chosen does nothing and fires no callback. Setting
	 * false also calls setOpened(false), which notifies the state listener only if the item was
	 * open.
	 */
	public void setChoosed(boolean choosed) {
		int newFlag = choosed ? PFLAG_CHOOSED : 0;
		int oldFlag = getIsChoosed() ? PFLAG_CHOOSED : 0;
		if (oldFlag == newFlag)
			return;
		mPrivateFlags = (mPrivateFlags & ~PFLAG_CHOOSED)
				| (choosed ? PFLAG_CHOOSED : 0);
		refreshDrawableState();
		if (mListener != null) {
			mListener.onChoosed(this,choosed);
		}

		if (!choosed) {
			setOpened(false);
		}
	}

	public void setOpened(boolean opened) {
		if (((mPrivateFlags & PFLAG_OPENED) != 0) == opened)
			return;
		mPrivateFlags = (mPrivateFlags & ~PFLAG_OPENED)
				| (opened ? PFLAG_OPENED : 0);
		refreshDrawableState();
		if (mStateListener != null) {
			mStateListener.onStateChanged(this,opened);
		}
	}

	/**
	 * notify does not affect this method; it is only forwarded to onConfirmed.
	 */
	public void setConfirmed(boolean confirmed,boolean notify) {
		if (((mPrivateFlags & PFLAG_CONFIRMED) != 0) == confirmed)
			return;
		mPrivateFlags = (mPrivateFlags & ~PFLAG_CONFIRMED)
				| (confirmed ? PFLAG_CONFIRMED : 0);
		refreshDrawableState();
		if (mStateListener != null) {
			mStateListener.onConfirmed (this,confirmed,notify);
		}
	}

	/**
	 * notify equals confirmed, so confirming reports notify as true and unconfirming reports it as
	 * false.
	 */
	public void setConfirmed(boolean confirmed) {
		setConfirmed (confirmed,confirmed);
	}


	public void setOnChoosedListener(OnChoosedListener l) {
		mListener = l;
	}

	public void setOnStateChangedListener (OnItemStateChangedListener l) {
		mStateListener = l;
	}


	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int privateFlags = 0;
		if ((mPrivateFlags & PFLAG_CHOOSED) != 0)
			privateFlags |= PFLAG_CHOOSED;
		if ((mPrivateFlags & PFLAG_OPENED) != 0)
			privateFlags |= PFLAG_OPENED;
		if ((mPrivateFlags & PFLAG_CONFIRMED) != 0)
			privateFlags |= PFLAG_CONFIRMED;
		final int[] viewStates = super.onCreateDrawableState(extraSpace
				+ (privateFlags != 0 ? VIEW_STATE_SETS[privateFlags].length : 0));
		if (privateFlags != 0) {
			mergeDrawableStates(viewStates, VIEW_STATE_SETS[privateFlags]);
		}
		return viewStates;
	}
	
	
	/**
	 * Does nothing when no TextView child was found.
	 */
	public void setContent (String content) {
		if (mTv != null)
			mTv.setText(content);
	}
}
