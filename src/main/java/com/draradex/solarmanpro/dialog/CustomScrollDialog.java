/*
 * Builds an information dialog in two steps. The Builder only stores title, message, button text
 * and listener, and the two cancel flags. create() reads them once to make a new dialog: it
 * inflates custom_scroll_dialog, fills the texts, wires or hides the single button, and sets the
 * layout full width. Setting values on the builder afterwards does not change a dialog that has
 * already been created.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.util.ExceptionUtil;

/**
 * An information dialog whose message may be long: the message scrolls under the title, and a
 * single button closes the dialog.
 */
public class CustomScrollDialog extends Dialog {

    public CustomScrollDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomScrollDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * By default a touch outside leaves the dialog open and the back key closes it.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener may be null. The button still closes the dialog, as long as the text is not
         * null.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog. The button closes it after its listener has run; without button text
         * the button is hidden.
         */
        public CustomScrollDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final so the click listener below can dismiss this same instance.
            final CustomScrollDialog dialog = new CustomScrollDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // Android's setCanceledOnTouchOutside(true), called next, also makes the dialog
            // cancelable. So with touch-outside on, the back key cancels it too, whatever
            // canCancelByBackKey says.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            // With a null parent the root's layout params from the XML are not applied. The
            // LayoutParams given to setContentView supply the width and height instead.
            View layout = inflater.inflate(R.layout.custom_scroll_dialog, null);
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            Button btnPositive = (Button) layout.findViewById(R.id.btnPositive);
            // A null text hides the button. The listener stored with it is then never called, and
            // the dialog can only close by cancelling.
            if (positiveButtonText != null) {
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            // The listener runs before the dismiss and receives the dialog and
                            // BUTTON_POSITIVE.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        // An IllegalArgumentException from dismiss is passed to ExceptionUtil
                        // instead of leaving the click handler.
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                });
            } else {
                btnPositive.setVisibility(View.GONE);
            }
            // MATCH_PARENT width with WRAP_CONTENT height: the dialog grows with the message as
            // far as its window allows.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
