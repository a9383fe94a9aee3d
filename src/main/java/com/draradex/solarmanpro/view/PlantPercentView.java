/*
 * Shows a plant's self-use percentages for now, today, the month, the year and in total, and
 * offers a help dialog from which the user can move on to switching the plant type. Its text and
 * image fields are filled from outside by PlantPercentView_ViewBinding, so update must run only
 * after that binding. showDialog is what a click on the help icon calls. The host activity,
 * reached through mPActivity, carries out the switch.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;

public class PlantPercentView extends AbsFrameLayout<PlantMainActivity> {

    TextView tvCurrentPercent;

    TextView tvTodayPercent;

    TextView tvMonthPercent;

    TextView tvYearPercent;

    TextView tvTotalPercent;

    ImageView ivDoubtPer;

    public PlantPercentView(Context context) {
        // The base class is handed the layout resource from which it builds this view's content.
        super(context, null, R.layout.plant_percent_view);
    }

    /**
     * Expects bean and its plant data to be non-null. Each value formats itself into styled text;
     * the current figure gets 25 as its first argument, where the period figures get 20.
     */
    public void update(GetPlantRTDataRetBean bean) {
        tvCurrentPercent.setText(bean.getPlantData().getUseselfPercent().toPercentSpanStr(25, 15));
        tvTodayPercent.setText(bean.getPlantData().getUseselfPercentDay().toPercentSpanStr(20, 15));
        tvMonthPercent.setText(bean.getPlantData().getUseselfPercentMonth().toPercentSpanStr(20, 15));
        tvYearPercent.setText(bean.getPlantData().getUseselfPercentYear().toPercentSpanStr(20, 15));
        tvTotalPercent.setText(bean.getPlantData().getUseselfPercentTotal().toPercentSpanStr(20, 15));
    }

    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_percent_view_7))
                .setMessage(getResources().getString(R.string.plant_percent_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_percent_view_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skips the switch when no host activity is attached.
                        if (mPActivity != null)
                            mPActivity.gotoSwitchPlantType();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_percent_view_10), new DialogInterface.OnClickListener() {
                    // The negative button does no work of its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }
}
