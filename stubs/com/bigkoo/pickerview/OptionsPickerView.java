// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: a picker of one to three option lists.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * One wheel per option list. With a layout of the caller's (setLayoutRes) the caller wires its
 * own buttons to returnData() and dismiss(); the wheels go into the view with the id name
 * "optionspicker" if the layout has one, else below the layout.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private final int option1, option2, option3;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final ViewGroup wheelParent;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
        this.dividerColor = builder.dividerColor;
        this.contentSize = builder.contentSize;

        ViewGroup target = null;
        if (builder.customListener == null) {
            addTopBar();
        } else {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
            rootView.addView(custom);
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = id != 0 ? custom.findViewById(id) : null;
            if (holder instanceof ViewGroup)
                target = (ViewGroup) holder;
            builder.customListener.customLayout(custom);
        }
        if (target == null) {
            rootView.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            target = wheelRow;
        }
        wheelParent = target;
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /**
     * Sets independent option lists (a choice in one does not change the others); null lists get
     * no wheel.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = new List<?>[]{options1Items, options2Items, options3Items};
        int[] selected = new int[]{option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheelParent.removeView(wheels[i]);
                wheels[i] = null;
            }
            if (lists[i] == null)
                continue;
            String[] texts = new String[lists[i].size()];
            for (int j = 0; j < texts.length; j++)
                texts[j] = String.valueOf(lists[i].get(j));
            NumberPicker picker;
            if (wheelParent == wheelRow) {
                picker = addWheel(null);
            } else {
                // This wheel keeps NumberPicker's default wrapping, unlike the wheels from
                // addWheel. The library's option wheels do not wrap unless set cyclic.
                picker = new NumberPicker(context);
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                wheelParent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            setOptions(picker, texts, selected[i]);
            wheels[i] = picker;
        }
    }

    private int selectedOf(int i) {
        return wheels[i] == null ? 0 : wheels[i].getValue();
    }

    /**
     * Hands the chosen positions to the listener and closes.
     */
    @Override
    public void returnData() {
        if (optionsSelectListener != null)
            optionsSelectListener.onOptionsSelect(selectedOf(0), selectedOf(1), selectedOf(2), clickView);
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int option1, option2, option3;
        private int dividerColor = 0xFFd5d5d5;
        private int contentSize = 17;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /**
         * Uses the caller's layout in place of the default top bar; the listener gets the
         * inflated view to wire up.
         */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
