// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), written from the app's calls: a plain local feedback service.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app key and the texts the app gives for the feedback screen. openFeedbackActivity
 * shows a feedback form built in code (title, text box, send button, using those texts);
 * messages sent are kept here, in the order sent, as there is no feedback server to send them to.
 */
public class FeedbackAPI {

    private static Application sApplication;
    private static String sAppKey;
    private static final Map<String, String> sUICustomInfo = new HashMap<String, String>();
    private static final List<String> sSentFeedbacks = new ArrayList<String>();

    private FeedbackAPI() {
    }

    /**
     * Starts the service for the app with its key (anonymous users).
     */
    public static void initAnnoy(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    /**
     * Texts of the feedback screen by key, such as "pageTitle" and "sendBtnText".
     */
    public static void setUICustomInfo(Map<String, String> map) {
        sUICustomInfo.clear();
        if (map != null)
            sUICustomInfo.putAll(map);
    }

    /**
     * The messages sent so far.
     */
    public static List<String> getSentFeedbacks() {
        return Collections.unmodifiableList(sSentFeedbacks);
    }

    private static String text(String key, String fallback) {
        String value = sUICustomInfo.get(key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Shows the feedback screen.
     *
     * @return null when it is shown, else the reason it is not
     */
    public static String openFeedbackActivity(Context context) {
        if (sApplication == null || TextUtils.isEmpty(sAppKey))
            return "Feedback is not initialised";
        if (!(context instanceof Activity))
            return "Feedback needs an activity to open in";

        final Dialog dialog = new Dialog(context);
        dialog.setTitle(text("pageTitle", "Feedback"));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(text("pageTitle", "Feedback"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        final EditText input = new EditText(context);
        input.setMinLines(3);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button send = new Button(context);
        send.setText(text("sendBtnText", "Send"));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = input.getText().toString().trim();
                if (message.length() == 0)
                    return;
                sSentFeedbacks.add(message);
                dialog.dismiss();
            }
        });
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
        return null;
    }
}
