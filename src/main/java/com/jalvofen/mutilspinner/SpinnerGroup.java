package com.jalvofen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds SpinnerItems so that at most one of them is chosen, in the manner of a RadioGroup. Items
 * may sit at any depth inside the group; items added later to a nested layout join through
 * addAllComponentButton.
 */
public class SpinnerGroup extends LinearLayout {

	private final List<SpinnerItem> items = new ArrayList<SpinnerItem>();
	/**
	 * -1 means nothing is chosen, the same value as View.NO_ID.
	 */
	private int mChoosedId = -1;
	private OnChoosedChangeListener mListener;
	/**
	 * True while the group itself changes the items, so their callbacks are not taken as a
	 * user's choice.
	 */
	private boolean mProtectFromChoosedChange = false;

	private final SpinnerItem.OnChoosedListener mItemListener = new SpinnerItem.OnChoosedListener() {
		@Override
		public void onChoosed(View v, boolean choosed) {
			// Unchoose callbacks are ignored, since setChoosedId clears the other items itself.
			if (mProtectFromChoosedChange || !choosed) {
				return;
			}
			setChoosedId(v.getId(), true);
		}
	};

	public interface OnChoosedChangeListener {
		public void onChoosedChanged(SpinnerGroup group, int choosedId);
	}

	public SpinnerGroup(Context context) {
		super(context);
	}

	public SpinnerGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflated children have already passed through addView. The contains check makes this
		// second pass harmless.
		addAllComponentButton(this);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		addAllComponentButton(child);
	}

	/**
	 * Joins every SpinnerItem found in view (the view itself or any descendant) to the group. An
	 * item already chosen becomes the group's choice without a callback.
	 */
	public void addAllComponentButton(View view) {
		if (view instanceof SpinnerItem) {
			SpinnerItem item = (SpinnerItem) view;
			// Joining twice would add the item twice and set its listener again.
			if (!items.contains(item)) {
				items.add(item);
				item.setOnChoosedListener(mItemListener);
				if (item.getIsChoosed()) {
					// An item that arrives already chosen replaces an earlier choice without a
					// callback.
					setChoosedId(item.getId(), false);
				}
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				addAllComponentButton(group.getChildAt(i));
			}
		}
	}

	public void setOnChoosedChangeListener(OnChoosedChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Chooses the item with this id and tells the listener, as a click would.
	 */
	public void setChoosed(int id) {
		setChoosedId(id, true);
	}

	/**
	 * Chooses the item with this id without telling the listener; -1 (or an id that is not in
	 * the group) leaves no item chosen.
	 */
	public void setChoosedIdBySet(int id) {
		setChoosedId(id, false);
	}

	/**
	 * @return the id of the chosen item, or -1 when none is chosen
	 */
	public int getChooseItemId() {
		return mChoosedId;
	}

	private void setChoosedId(int id, boolean notify) {
		mProtectFromChoosedChange = true;
		SpinnerItem target = null;
		for (SpinnerItem item : items) {
			// An item without an id never matches, so -1 unchooses every item.
			if (item.getId() == id && id != View.NO_ID) {
				target = item;
			} else {
				item.setChoosed(false);
			}
		}
		if (target != null) {
			target.setChoosed(true);
		}
		mProtectFromChoosedChange = false;
		int newId = target != null ? id : -1;
		// The listener hears only real changes. Choosing the chosen item again is silent.
		boolean changed = newId != mChoosedId;
		mChoosedId = newId;
		if (notify && changed && mListener != null) {
			mListener.onChoosedChanged(this, mChoosedId);
		}
	}
}
