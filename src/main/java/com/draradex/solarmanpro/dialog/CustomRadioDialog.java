/*
 * Builds a titled dialog with two radio options and up to two buttons, laid out from
 * custom_radio_dialog. The Builder gathers texts, listeners, cancel rules and a starting mode, and
 * create() inflates the layout, preselects an option and wires the buttons. Clicking the positive
 * button runs its click listener, dismisses the dialog and then reports the selected option as 1
 * or 2 to OnCheckTypeListener. Each create() call builds a new dialog from the current Builder
 * fields.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.util.ExceptionUtil;

/**
 * Adds no behaviour to Dialog; all of its content is built by Builder.create().
 */
public class CustomRadioDialog extends Dialog {

    public CustomRadioDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomRadioDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomRadioDialog(Context context) {
        super(context);
    }

    /**
     * Called only from the positive button, and only when a positive click listener was also set.
     */
    public interface OnCheckTypeListener {
        /**
         *
         * @param type 1或2
         */
        void onInPutStringCompleted(int type);
    }

    /**
     * Defaults: tapping outside does not cancel and the back key does cancel. Every setter returns
     * the Builder so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private String title;
        private String message1;
        private String message2;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private OnCheckTypeListener mListener;
        /**
         * Chooses the preselected option: 2 checks the second button, and any other value,
         * including the default 0, checks the first.
         */
        private int mode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        public Builder setMessage1(int message1) {
            this.message1 = (String) context.getText(message1);
            return this;
        }

        public Builder setMessage2(int message2) {
            this.message2 = (String) context.getText(message2);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Stores the selection listener along with the click listener; the negative button never
         * reports the selection.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener, OnCheckTypeListener mListener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            this.mListener = mListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener, OnCheckTypeListener mListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.mListener = mListener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }


        /**
         * Inflates the layout into a dialog with the AlertActivity_AlertStyle theme, sets the
         * title, preselects an option, then sets up each button and finally the option texts and
         * optional content.
         */
        public CustomRadioDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomRadioDialog dialog = new CustomRadioDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // setCancelable(false) also blocks cancelling by touching outside, whatever
            // canCancelOnTouchOutSide says.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.custom_radio_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            View line = layout.findViewById(R.id.line);
            final RadioGroup rgCheck = (RadioGroup) layout.findViewById(R.id.rgCheck);
            final RadioButton rbtn1 = (RadioButton) layout.findViewById(R.id.rBtn1);
            final RadioButton rbtn2 = (RadioButton) layout.findViewById(R.id.rBtn2);
            // For example, setMode(2) starts with rBtn2 checked, and setMode(1) or no call at all
            // starts with rBtn1 checked.
            if (mode == 2) {
                rgCheck.check(R.id.rBtn2);
            } else {
                rgCheck.check(R.id.rBtn1);
            }
            // Without positive text the button and divider are hidden, and the negative button
            // gets the bottom background so it fills the lone slot.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive))
                        .setText(positiveButtonText);
                // With text but no listener the button is shown yet does nothing on click, not
                // even dismiss.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs before the dialog closes, so it
                                    // can still read the dialog.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // An IllegalArgumentException from dismiss is handled here so
                                    // the selection callback below still runs.
                                    try{
                                        dialog.dismiss();
                                    }catch (IllegalArgumentException e){
                                        ExceptionUtil.handleException(e);
                                    }
                                    // rBtn1 checked gives 1; rBtn2 checked, or no option checked
                                    // at all (id -1), gives 2.
                                    if (rgCheck != null && mListener != null)
                                        mListener.onInPutStringCompleted(rgCheck.getCheckedRadioButtonId() == R.id.rBtn1 ? 1 : 2);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btnPositive).setVisibility(
                        View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // Mirrors the positive branch: no text hides the button and divider and gives the
            // positive button the bottom background.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    try{
                                        dialog.dismiss();
                                    }catch (IllegalArgumentException e){
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btnNegative).setVisibility(
                        View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // A null text leaves the option label that the layout already defines.
            if (message1 != null) {
                rbtn1.setText(message1);
            }

            if (message2 != null) {
                rbtn2.setText(message2);
            }

            // Replaces whatever lyContent already holds with the given view, sized to wrap its
            // content.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }


}
