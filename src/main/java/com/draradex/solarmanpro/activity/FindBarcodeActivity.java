/*
 * Shows the barcode-finding screen: startFrom launches it through AppUtil with an empty Bundle,
 * and onCreate inflates its layout and binds views with ButterKnife.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

public class FindBarcodeActivity extends AbstractActivity {
    public static void startFrom(Activity activity){
        AppUtil.startActivity_(activity,FindBarcodeActivity.class,new Bundle());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_bar_code_activity);
        ButterKnife.bind(this);
    }
}
