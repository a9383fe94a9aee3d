/*
 * Shows the message settings screen, with a row that opens MessageSetDetailActivity and a back
 * button that closes the screen. Both clicks are wired by MessageSetActivity_ViewBinding.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

public class MessageSetActivity extends AbstractActivity {

    public static void startFrom(Activity context) {
        AppUtil.startActivity_(context, MessageSetActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_set_activity);
        ButterKnife.bind(this);
        // Pushes itself onto the shared stack after binding, so a stack-wide pop also closes this
        // screen.
        ActivityManager.getStackManager().pushActivity(this);
    }

    void onWarning() {
        MessageSetDetailActivity.startFrom(this);
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
