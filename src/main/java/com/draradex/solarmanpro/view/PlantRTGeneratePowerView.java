/*
 * Shows a plant's real-time generation: current power, today's hours, and energy for today, the
 * month, the year and in total. A help dialog lets the user pick an energy mode. Fields are filled
 * by PlantRTGeneratePowerView_ViewBinding before update or showDialog are used. The energy type
 * carried in the data selects which total is shown, and the mode chosen in the dialog is passed on
 * to the host activity reached through mPActivity.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomRadioDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.util.StringUtil;

public class PlantRTGeneratePowerView extends AbsFrameLayout<PlantMainActivity> {

    TextView tvCurrentPower;

    TextView tvTodayHour;

    TextView tvTotalEnergy;

    TextView tvTodayEnergy;

    TextView tvMonthEnergy;

    TextView tvYearEnergy;

    ImageView ivDoubtPower;

    public PlantRTGeneratePowerView(Context context) {
        super(context, null, R.layout.plant_rt_generate_power_view);
    }

    public void update(GetPlantRTDataRetBean bean) {
        // Parsed to an int with 1 as the second argument; only the value 2 changes what is shown
        // below.
        int energyType = StringUtil.getIntValue(bean.getEnergyType(), 1);
        tvCurrentPower.setText(bean.getPlantData().getPower().toPowerSpanStr(25, 15));
        tvTodayHour.setText(bean.getPlantData().getHoursEnergy().toHourSpanStr(20, 15));
        tvTodayEnergy.setText(bean.getPlantData().getEnergyToday().toEnergySpanStr(20, 15));
        tvMonthEnergy.setText(bean.getPlantData().getEnergyMonth().toEnergySpanStr(20, 15));
        tvYearEnergy.setText(bean.getPlantData().getEnergyYear().toEnergySpanStr(20, 15));
        // Type 2 shows the real total; every other value, 1 included, shows the plain total.
        // Example: a bean whose energy type reads "2" fills tvTotalEnergy from getEnergyTotalReal.
        if (energyType == 2) {
            tvTotalEnergy.setText(bean.getPlantData().getEnergyTotalReal().toEnergySpanStr(20, 15));
        } else {
            tvTotalEnergy.setText(bean.getPlantData().getEnergyTotal().toEnergySpanStr(20, 15));
        }
    }

    void showDialog() {
        new CustomRadioDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_rt_generate_power_view_8))
                .setMessage1(getResources().getString(R.string.plant_rt_generate_power_view_9))
                .setMessage2(getResources().getString(R.string.plant_rt_generate_power_view_10))
                .setMode(mPActivity.getEnergyType())
                .setNegativeButton(getResources().getString(R.string.plant_rt_generate_power_view_11), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getResources().getString(R.string.plant_rt_generate_power_view_12), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new CustomRadioDialog.OnCheckTypeListener() {
                    @Override
                    public void onInPutStringCompleted(int mDeviceType) {
                        // Skips forwarding when no host activity is attached.
                        if (mPActivity != null)
                            mPActivity.gotoSetEnergyMode(mDeviceType);
                    }
                }).create().show();
    }
}
