/*
 * Builds a dialog with a title, a message or a custom body, and up to two buttons, laid out from
 * custom_tips_dialog. The Builder gathers texts, listeners and cancel rules, and create() inflates
 * the layout, wires each button to run its listener and then dismiss, and hides any part that was
 * left unset. showConnectWiFiManuallyDialog uses the Builder to offer the choice between opening
 * the system Wi‑Fi settings and continuing through a caller-supplied action.
 */
package com.draradex.solarmanpro.dialog;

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

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.ExceptionUtil;

/**
 * Adds no behaviour to Dialog; all of its content is built by Builder.create().
 */
public class CustomTipsDialog extends Dialog {

    public CustomTipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomTipsDialog(Context context) {
        super(context);
    }




    /**
     * The message is used as the title, and no body text is set, so the content area is hidden.
     */
    public static void showConnectWiFiManuallyDialog(final Activity activity, String message, final Runnable runnable) {
        CustomTipsDialog dialog = new CustomTipsDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the action string behind the system Wi‑Fi settings screen.
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        // The result comes back to the activity's onActivityResult with request
                        // code 13, after the dialog has been dismissed.
                        activity.startActivityForResult(wifiSettingsIntent, 13);
                    }
                })
                .setNegativeButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The runnable must be non-null, or the click throws before the dialog is
                        // dismissed.
                        runnable.run();
                    }
                })
                .create();

        // Shown right away, with the Builder defaults: the back key cancels and tapping outside
        // does not.
        dialog.show();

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
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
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

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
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


        /**
         * Inflates the layout into a dialog with the AlertActivity_AlertStyle theme, sets the
         * title, sets up each button and then fills or hides the body.
         */
        public CustomTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomTipsDialog dialog = new CustomTipsDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // setCancelable(false) also blocks cancelling by touching outside, whatever
            // canCancelOnTouchOutSide says.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.custom_tips_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            View line = layout.findViewById(R.id.line);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive))
                        .setText(positiveButtonText);
                // With text but no listener the button is shown yet does nothing on click, not
                // even dismiss.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs before the dialog closes; an
                                    // IllegalArgumentException from dismiss is handled so the
                                    // click still completes.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    try{
                                        dialog.dismiss();
                                    }catch (IllegalArgumentException e){
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btnPositive).setVisibility(
                        View.GONE);
                // With no positive button, the divider is hidden and the negative button gets the
                // bottom background so it fills the lone slot.
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the cancel button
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
                // With no negative button the same swap happens the other way round; if both texts
                // are null, both buttons are hidden.
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView == null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .setVisibility(View.GONE);
            } else if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The body now shows the message if one was set, ignoring any contentView. Otherwise
            // it shows contentView, which replaces lyContent's children, or, when neither is set,
            // lyContent is hidden.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
