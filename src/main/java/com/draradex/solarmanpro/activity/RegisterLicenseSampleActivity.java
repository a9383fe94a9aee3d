/*
 * Displays a static sample license page. It only inflates its layout and has no state or actions
 * of its own.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.basecomponent.activity.AbstractActivity;

/**
 *@desc 总企业注册营业执照样例页面
 */
public class RegisterLicenseSampleActivity extends AbstractActivity {
    /**
     * Starts the screen with an empty bundle because the page reads no extras.
     */
    public static void startFrom(Activity activity) {
        ActivityUtils.startActivity_(activity, RegisterLicenseSampleActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_license_sample_activity);
        ButterKnife.bind(this);
    }
}
