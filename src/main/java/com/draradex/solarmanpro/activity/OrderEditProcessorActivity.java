/*
 * Screen for editing a free-text reason that is handed back to the launching activity as an
 * activity result. startFrom passes the current reason under "modifyReason" with request code 35;
 * onCreate reads it, prefills the editor and opens the keyboard after a short delay. Confirming
 * trims and checks the text, then returns it with RESULT_OK under the same key. Leaving by back
 * ends in RESULT_CANCELED, either at once when a prior reason is unchanged after trimming, or
 * through the positive button of one of two confirmation dialogs.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OrderEditProcessorActivity extends AbstractActivity {

    /**
     * Reason as received at launch, kept unchanged so the back handling can compare the editor's
     * current text against it.
     */
    private String modifyReason;

    /**
     * Package-private so the generated binding can assign them; they are null until
     * ButterKnife.bind runs and again after unbind.
     */
    SubTextView tvBack;
    SubTextView tvTitle;
    SubTextView tvComplete;
    SubEditText etReply;
    LinearLayout lyRoot;

    public static void startFrom(Activity fromActivity, String modifyReason) {
        Bundle args = new Bundle();
        args.putString("modifyReason", modifyReason);
        ActivityUtils.startActivityForResult_(fromActivity, OrderEditProcessorActivity.class, args, 35);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_edit_processor_activity);
        // Must follow setContentView, since binding looks views up in the inflated layout, and
        // precede initView, which writes to etReply.
        ButterKnife.bind(this);
        // getString with a default returns the empty text when the key is missing, so an absent
        // reason is treated like an empty one.
        modifyReason = getIntent().getExtras().getString("modifyReason", "");
        initView();
    }

    private void initView() {
        if (modifyReason != null && !modifyReason.equals("")) {
            etReply.setText(modifyReason);
        }
        showInputMethod();
    }

    /**
     * Shown on back when there was no prior reason; its positive button discards the edit and
     * finishes, and the negative listener takes no action.
     */
    private void showAbandonDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_edit_order_processor_abandon_dialog_title))
                .setMessage(mAppContext.getString(R.string.ord_edit_order_processor_abandon_dialog_message))
                .setNegativeButton(mAppContext.getString(R.string.ord_edit_order_processor_abandon_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_edit_order_processor_abandon_dialog_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handCancel();
                    }
                }).create().show();
    }

    /**
     * Shown on back when the prior reason has been changed; it has a title but no message, and its
     * positive button also ends in handCancel.
     */
    private void showCancelDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_edit_order_processor_cancel_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.ord_edit_order_processor_cancel_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_edit_order_processor_cancel_dialog_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handCancel();
                    }
                }).create().show();
    }

    /**
     * The caller that used request code 35 reads the new text from the result extra under the same
     * "modifyReason" key.
     */
    private void handComplete(String newReason) {
        Intent intent = new Intent();
        intent.putExtra("modifyReason", newReason);
        setResult(RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * The result intent carries no extra, so no reason text comes back to the caller.
     */
    private void handCancel() {
        setResult(RESULT_CANCELED, new Intent());
        ActivityUtils.finish_(mPActivity);
    }

    private void showInputMethod() {
        // The task runs once, 200 ms later, on the Timer's own background thread rather than the
        // main thread, so the keyboard is requested after onCreate has returned.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etReply, 0);
            }
        }, 200);
    }

    void onComplete() {
        // Trimmed before validation, so "  fix  " is returned as "fix" and whitespace-only input
        // counts as empty.
        String input = etReply.getText().toString().trim();
        if (input == null || input.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_processor_activity_5), -1);
            return;
        } else if (input.length() > 1000) {
            ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_edit_processor_activity_6), 1000), -1);
            return;
        }
        handComplete(input);
    }

    void onBack() {
        // With no prior reason the abandon dialog appears even if nothing was typed.
        if (modifyReason == null || modifyReason.equals("")) {
            showAbandonDialog();
        } else {
            // The comparison uses the trimmed text, so a prior reason "x" and editor text " x "
            // are equal and the screen closes with RESULT_CANCELED without a dialog.
            if (!modifyReason.equals(etReply.getText().toString().trim())) {
                showCancelDialog();
            } else {
                handCancel();
            }
        }
    }

    /**
     * Repeats onBack's branches exactly, so this base-class hook and the tvBack tap end alike;
     * edit both together.
     */
    @Override
    public void onBackKey() {
        if (modifyReason == null || modifyReason.equals("")) {
            showAbandonDialog();
        } else {
            if (!modifyReason.equals(etReply.getText().toString().trim())) {
                showCancelDialog();
            } else {
                handCancel();
            }
        }
    }
}
