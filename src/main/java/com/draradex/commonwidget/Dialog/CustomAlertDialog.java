/*
 * Builds alert dialogs from one inflated layout that holds a title, an optional message or custom
 * content view, and up to two buttons. The Builder collects text, listeners and cancel flags
 * through chained setters. create inflates the layout, hides whatever was not set, wires each
 * button to call its listener and then dismiss, and returns the dialog without showing it. The
 * static helper uses the Builder for a fixed two-button prompt and shows the result.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.commonwidget.R;

/**
 * Plain Dialog subclass; its three constructors pass straight to Dialog, and all layout work
 * happens in the Builder.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * Asks the user to join the logger's Wi-Fi by hand. The message is shown as the title; the
     * positive button opens the system Wi-Fi settings with request code 13, which the activity
     * receives in onActivityResult; the negative button runs the runnable.
     */
    public static void showConnectWiFiManuallyDialog(final Activity activity, String message, final Runnable runnable) {
        // Either button closes the dialog after its action, because create wraps both listeners
        // with a dismiss.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton(activity.getString(R.string.custom_alert_dialog_1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        activity.startActivityForResult(wifiSettingsIntent, 13);
                    }
                })
                .setNegativeButton(activity.getString(R.string.custom_alert_dialog_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs inside the click on the UI thread, before the wrapper in create
                        // dismisses the dialog.
                        runnable.run();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Each setter stores a value and returns the same Builder. Nothing is read until create, so a
     * later call to a setter overwrites an earlier one.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence title;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        /**
         * Used only when no message is set; create moves it into the content area.
         */
        private View contentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Defaults: a touch outside does not cancel, and the back key does.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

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

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolved at call time with getText, which keeps any styling in the string resource;
            // the int overloads for title and buttons work the same way.
            this.message = context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Applies the cancel flags, inflates custom_alert_dialog, then fills or hides each part by
         * id: tvTitle, btnPositive, btnNegative, tvMessage and lyContent.
         */
        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every Builder dialog uses the AlertActivity_AlertStyle theme.
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            // With canCancelOnTouchOutSide true, Dialog.setCanceledOnTouchOutside also makes the
            // dialog cancelable, so the back key then cancels too, whatever canCancelByBackKey
            // says.
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the title
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                // A button with text but no listener is shown without a click handler from here,
                // so tapping it neither runs code nor dismisses the dialog.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The listener runs first and dismiss comes after. An
                            // IllegalArgumentException from dismiss is printed, not thrown.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                // With only the negative button left, it takes the bottom selector background. If
                // both texts are null, both buttons are hidden and both still get this background.
                layout.findViewById(R.id.btnNegative).setBackgroundResource(
                        R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same order as the positive wrapper: the listener runs with
                            // BUTTON_NEGATIVE, then the dialog is dismissed.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                // Mirror case: the lone positive button gets the bottom selector background.
                layout.findViewById(R.id.btnPositive).setBackgroundResource(
                        R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView == null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).setVisibility(View.GONE);
            } else {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // By this point a message has taken precedence over any content view. If both are set,
            // only the message shows and the content view is never added; if neither is set,
            // lyContent is hidden.
            dialog.setContentView(layout);
            // Returned unshown; the caller must call show, as the static helper does.
            return dialog;
        }

    }
}
