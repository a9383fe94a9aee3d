/*
 * Shows a fixed layout whose only action is the back button, wired to onBack by the view binding,
 * which finishes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

public class WeChatActivity extends AbstractActivity {


    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, WeChatActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up its views there.
        setContentView(R.layout.wechat_activity);
        ButterKnife.bind(this);
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
