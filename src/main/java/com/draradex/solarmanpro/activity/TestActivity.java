/*
 * Loads a test layout and builds a ConfigService from the application context and an RxWifi from
 * this activity, keeping both in fields.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.socket.config.ConfigService;
import com.draradex.rxnetaction.wifi.RxWifi;

public class TestActivity extends AbstractActivity {

    private ConfigService configService;
    private RxWifi rxWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_layout);
        ButterKnife.bind(this);

        // The ConfigService gets the application context, while RxWifi is given the activity
        // itself.
        configService = new ConfigService(mAppContext);
        rxWifi = new RxWifi(this);
    }

    void onClick() {
    }
}
