package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that keeps one RadioButton checked among all those inside it, at any depth, so
 * the buttons may sit in nested rows. A tap, check(id) or checkBySet(id) reports the new id to
 * the listener; checkBySet(id, false) changes the checked button without reporting it.
 */
public class RadioGroupLinear extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    /**
     * True while the group itself checks or unchecks a button, so that change is not taken as a
     * tap.
     */
    private boolean mProtectFromCheckedChange = false;
    /**
     * False only while checkBySet(id, false) runs. The finally there restores true, so an
     * exception from check cannot leave the group silent.
     */
    private boolean mNotify = true;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored because the group clears the old button itself in
            // setCheckedId.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachButtons(child);
    }

    /**
     * Gives every RadioButton in view the group's listener. A button that comes checked becomes
     * the checked one, and the one checked before is unchecked.
     */
    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group finds buttons by id, so a button without one gets a generated id before it
            // can take part.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                // When several buttons arrive already checked, the last one added wins and the
                // earlier one is unchecked.
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // The buttons are gone, so no id may stay checked.
        mCheckedId = View.NO_ID;
    }

    /**
     * Checks the button with this id and tells the listener. Checking the button already checked
     * does nothing.
     */
    public void check(int id) {
        // check(View.NO_ID) is let through: it unchecks the current button and reports NO_ID to
        // the listener.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    /**
     * Checks the button with this id and tells the listener.
     */
    public void checkBySet(int id) {
        checkBySet(id, true);
    }

    /**
     * Checks the button with this id; the listener is told only when notify is true.
     */
    public void checkBySet(int id, boolean notify) {
        mNotify = notify;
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
        mCheckedId = id;
        // mCheckedId already holds the new id before the old button is unchecked, and that uncheck
        // is guarded against the child listener.
        if (oldId != View.NO_ID && oldId != id) {
            setCheckedStateForView(oldId, false);
        }
        if (mNotify && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches descendants at any depth. An id that is missing, or that belongs
        // to something other than a RadioButton, is skipped.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            // The previous flag is saved and restored rather than reset to false, so a nested call
            // cannot drop the guard early.
            boolean protect = mProtectFromCheckedChange;
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            mProtectFromCheckedChange = protect;
        }
    }
}
