/*
 * Shows a titled dialog with two radio buttons and up to two action buttons, assembled through the
 * nested Builder. Builder setters only store values; create inflates the layout, preselects a
 * radio button from mode, wires or hides each button and returns a dialog that is not yet shown.
 * The positive button calls its click listener, dismisses the dialog, then hands the selected
 * option to OnCheckTypeListener as 2 or 1. The negative button calls its listener and dismisses
 * without reporting a selection.
 */
package com.draradex.component.bluetooth.pop;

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

import com.draradex.component.bluetooth.R;

/**
 * 单选框  对话框
 */
public class CustomRadioDialog extends Dialog {


    /**
     * These constructors pass straight to Dialog; Builder.create uses the one that takes a theme.
     */
    public CustomRadioDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomRadioDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomRadioDialog(Context context) {
        super(context);
    }

    /**
     * Only the positive button handler in create calls this, after the click listener has run and
     * the dialog has been dismissed.
     */
    public interface OnCheckTypeListener {
        /**
         * @param type 选中第一项时为2，否则为1
         */
        void onInPutStringCompleted(int type);
    }

    /**
     * Holds texts, listeners and flags until create reads them, so the setters can be called in
     * any order and create can be called more than once.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message1, message2;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private OnCheckTypeListener mListener;
        /**
         * Read only by create: 2 checks the first radio button, and any other value, including the
         * default 0, checks the second.
         */
        private int mode;
        /**
         * By default a touch outside the dialog does not cancel it, while the back key does.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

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

        public Builder setMessage1(int message) {
            this.message1 = (String) context.getText(message);
            return this;
        }

        public Builder setMessage2(int message) {
            this.message2 = (String) context.getText(message);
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
         * The selection listener is stored here because only the positive button reports a
         * selection, and only when this click listener is non-null.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener, OnCheckTypeListener mListener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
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
            this.negativeButtonText = (String) context.getText(negativeButtonText);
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
         * Builds a new dialog from the builder's current state, applying the cancel flags before
         * inflating and attaching the layout.
         */
        public CustomRadioDialog create() {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomRadioDialog dialog = new CustomRadioDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = mInflater.inflate(R.layout.component_ble_custom_radio_dialog, null);
            // The layout matches the window width and wraps its own height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            View v_line = layout.findViewById(R.id.line);
            final RadioGroup rgCheck = layout.findViewById(R.id.rgCheck);
            RadioButton rBtn1 = layout.findViewById(R.id.rBtn1);
            RadioButton rBtn2 = layout.findViewById(R.id.rBtn2);

            // For example, setMode(2) leaves rBtn1 checked, while setMode(1) or never calling
            // setMode leaves rBtn2 checked.
            if (mode == 2) {
                rgCheck.check(R.id.rBtn1);
            } else {
                rgCheck.check(R.id.rBtn2);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                // With text but a null listener, the button shows the text but gets no click
                // handler from this method, so a tap here neither dismisses nor reports a
                // selection.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog, BUTTON_POSITIVE);
                                    // An IllegalArgumentException thrown by dismiss is printed and
                                    // swallowed, so the selection below is still delivered.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                    if (rgCheck != null && mListener != null) {
                                        // rBtn1 checked gives 2; rBtn2 checked, or no button
                                        // checked, gives 1.
                                        mListener.onInPutStringCompleted(rgCheck.getCheckedRadioButtonId() == R.id.rBtn1 ? 2 : 1);
                                    }
                                }
                            });
                }
            } else {
                // With no positive text, the positive button and the divider are hidden, and the
                // negative button takes the bottom background so it fills the row alone.
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The negative path runs its listener and then dismisses, but
                                    // never calls the selection listener.
                                    negativeButtonClickListener.onClick(dialog, BUTTON_NEGATIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else {
                // With no negative text, that button and the divider are hidden and the positive
                // button takes the bottom background; if both texts are null, both buttons end up
                // hidden.
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // A null message leaves whatever label the layout gives that radio button.
            if (message1 != null) {
                rBtn1.setText(message1);
            }

            if (message2 != null) {
                rBtn2.setText(message2);
            }

            // A custom view first clears every existing child of lyContent, then is added there,
            // wrapping its own width and height.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The same inflated layout becomes the dialog's content, and the dialog is returned
            // unshown, so the caller still has to call show.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
