/*
 * Shows a logger number passed in by the caller on a single screen: startFrom puts it in the
 * intent under "logger", and onCreate reads it back and shows it in tvlogger.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.R2;

public class LoggerActivity extends AbstractActivity {

    /**
     * The "logger" key must match the one onCreate reads.
     */
    public static void startFrom(Activity activity, String string) {
        Bundle bundle = new Bundle();
        bundle.putString("logger", string);
        ActivityUtils.startActivity_(activity, LoggerActivity.class, bundle);
    }

    /**
     * 输入的logger 编号
     */
    private String logger;

    @BindView(R2.id.tvlogger)
    TextView tvlogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        logger = intent.getStringExtra("logger");
        setContentView(R.layout.logger_layout);
        // Binding must come after setContentView, or tvlogger would not be found.
        ButterKnife.bind(this);
        tvlogger.setText(logger);
    }
}
