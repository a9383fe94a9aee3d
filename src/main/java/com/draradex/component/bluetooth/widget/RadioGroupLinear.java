package com.draradex.component.bluetooth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that acts as a RadioGroup for every RadioButton inside it, at any depth, so the
 * buttons can sit in nested layouts. Checking one button unchecks the others. A user's tap reports
 * the checked id to the listener; checkBySet changes the checked button without reporting.
 */
public class RadioGroupLinear extends LinearLayout {

    /**
     * NO_ID means nothing is checked; check(View.NO_ID) clears the group and reports NO_ID.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Set while the group changes a button itself, so the child listener does not take that change
     * for a tap.
     */
    private boolean mProtectFromCheckedChange = false;
    private boolean mNotify = true;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous button below calls back here; that call is ignored.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // Only a tap, or setChecked called on a button from outside, gets here; the group's
            // own changes run with the protect flag set.
            setCheckedId(buttonView.getId());
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Buttons get the group's listener when they are added, also when they come inside a layout.
     * A button inflated as checked becomes the group's checked button. Buttons need an id, which
     * is what the group reports.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachButtons(child);
    }

    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                // A button added as checked takes over without the listener being told.
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only buttons already inside a layout when it is added are attached.
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id, unchecking the one checked before. Checking the button that
     * is already checked does nothing.
     */
    public void check(int id) {
        // NO_ID always passes this test, so check(View.NO_ID) always reaches setCheckedId.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    /**
     * Same as check, but the listener is not told: the code that sets the button also does what a
     * tap would have caused.
     */
    public void checkBySet(int id) {
        mNotify = false;
        // finally turns notifying back on even if check throws, so later taps are still reported.
        try {
            check(id);
        } finally {
            mNotify = true;
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedId(int id) {
        int oldId = mCheckedId;
        // Set before the old button is unchecked and before the listener runs, so the listener
        // reads the new id.
        mCheckedId = id;
        if (oldId != View.NO_ID && oldId != id) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(oldId, false);
            mProtectFromCheckedChange = false;
        }
        if (mNotify && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById takes the first match in the subtree, so the buttons' ids must differ.
        View checkedView = findViewById(viewId);
        // An id with no RadioButton is skipped here, yet check still records it as checked and
        // reports it.
        if (checkedView instanceof RadioButton) {
            // The caller's flag is restored, not cleared, so a caller that set it keeps it set
            // until it clears it.
            boolean protect = mProtectFromCheckedChange;
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = protect;
        }
    }
}
