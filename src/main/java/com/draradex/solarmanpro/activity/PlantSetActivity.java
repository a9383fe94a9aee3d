/*
 * Plant settings screen that gets a plant id and mode from its launcher, then passes them on to
 * the energy-mode screen. When that screen returns RESULT_OK for request 3001, it relays the
 * chosen energyType back to its own caller and closes. Its caller receives that result under
 * request code 3000.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

public class PlantSetActivity extends AbstractActivity {

    private long plantId;
    private int mode;

    /**
     * Packs plantId and mode as extras and starts this screen for a result with request code 3000.
     * The caller's onActivityResult must match that code.
     */
    public static void startFrom(Activity activity, long plantId, int mode) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putInt("mode",mode);
        AppUtil.startActivityForResult_(activity, PlantSetActivity.class, bundle, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_set_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // A missing extra gives -1, which onEnergy treats as "no plant" because it only proceeds
        // when plantId is greater than 0. getExtras returns null if no extras were sent, and the
        // calls here would then throw.
        plantId = bundle.getLong("plantId", -1);
        mode = bundle.getInt("mode",-1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 3001, are ignored and the
        // screen stays open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3001:
                        int energyType = 1; //默认能源模式
                        if(data != null)
                            energyType = data.getIntExtra("energyType",1);
                        Intent intent = new Intent();
                        intent.putExtra("energyType",energyType);
                        setResult(RESULT_OK,intent);
                        // Finishes right after setResult, so the caller gets the relayed
                        // energyType as soon as this screen closes.
                        AppUtil.finish_(mPActivity);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.lyEnergy)
    void onEnergy() {
        // Blocks navigation for the -1 default or any non-positive id, so the energy screen never
        // opens without a usable plant id.
        if (plantId <= 0) {
            return;
        }
        PlantSetEnergyModeActivity.startFrom(mPActivity, plantId,mode);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
