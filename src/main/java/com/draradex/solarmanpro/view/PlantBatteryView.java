/*
 * Battery panel of the plant screen. update reads the plant data in a GetPlantRTDataRetBean and
 * fills one text view with the current battery power and one with a status label. It fills eight
 * more with charged and discharged energy for day, month, year and total. Tapping the question
 * icon opens a tips dialog whose positive button asks the hosting PlantMainActivity to switch
 * plant type.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.util.StringUtil;

public class PlantBatteryView extends AbsFrameLayout<PlantMainActivity> {

    @BindView(R.id.tvBatteryPower)
    TextView tvBatteryPower;
    @BindView(R.id.tvBatteryStatus)
    TextView tvBatteryStatus;
    @BindView(R.id.tvTotalChargeEnergy)
    TextView tvTotalChargeEnergy;
    @BindView(R.id.tvTotalReChargeEnergy)
    TextView tvTotalReChargeEnergy;
    @BindView(R.id.tvTodayCharge)
    TextView tvTodayCharge;
    @BindView(R.id.tvTodayRechargeEnergy)
    TextView tvTodayRechargeEnergy;
    @BindView(R.id.tvMonthChargeEnergy)
    TextView tvMonthChargeEnergy;
    @BindView(R.id.tvYearRechargeEnergy)
    TextView tvYearRechargeEnergy;
    @BindView(R.id.tvMonthRechargeEnergy)
    TextView tvMonthRechargeEnergy;
    @BindView(R.id.tvYearChargeEnergy)
    TextView tvYearChargeEnergy;
    @BindView(R.id.ivDoubtBar)
    ImageView ivDoubtBar;

    public PlantBatteryView(Context context) {
        super(context, null, R.layout.plant_battery_view);
    }


    /**
     * bean, its plant data and each getter's result are dereferenced without checks, so all must
     * be non-null.
     */
    public void update(GetPlantRTDataRetBean bean) {
        // Power is formatted with the pair (25, 15) and every energy value with (20, 15), the same
        // pairs the consumption and grid panels use; keep them matched when changing one.
        tvBatteryPower.setText(bean.getPlantData().getPowerBattery().toPowerSpanStr(25, 15));
        // The raw battery state is turned into an int, with UNKNOW's number given as the default,
        // then mapped to a BatteryStatus and finally to display text.
        Type.BatteryStatus status = PlantInfoHelper.parseBatteryStatus(StringUtil.getIntValue(bean.getPlantData().getStateBattery(), Type.BatteryStatus.UNKNOW.toNum()));
        tvBatteryStatus.setText(PlantInfoHelper.convertBatteryStatusToStr(status));

        // Each In getter feeds a Charge view and each Out getter a Recharge view, for day, month,
        // year and total in turn.
        tvTodayCharge.setText(bean.getPlantData().getEnergyBatteryInDay().toEnergySpanStr(20, 15));
        tvTodayRechargeEnergy.setText(bean.getPlantData().getEnergyBatteryOutDay().toEnergySpanStr(20, 15));

        tvMonthChargeEnergy.setText(bean.getPlantData().getEnergyBatteryInMonth().toEnergySpanStr(20, 15));
        tvMonthRechargeEnergy.setText(bean.getPlantData().getEnergyBatteryOutMonth().toEnergySpanStr(20, 15));

        tvYearChargeEnergy.setText(bean.getPlantData().getEnergyBatteryInYear().toEnergySpanStr(20, 15));
        tvYearRechargeEnergy.setText(bean.getPlantData().getEnergyBatteryOutYear().toEnergySpanStr(20, 15));

        tvTotalChargeEnergy.setText(bean.getPlantData().getEnergyBatteryInTotal().toEnergySpanStr(20, 15));
        tvTotalReChargeEnergy.setText(bean.getPlantData().getEnergyBatteryOutTotal().toEnergySpanStr(20, 15));
    }

    @OnClick(R.id.ivDoubtBar)
    void showDialog() {
        // The dialog is built on mPActivity, the host activity inherited from the base class; its
        // title, message and button labels all come from string resources.
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_battery_view_12))
                .setMessage(getResources().getString(R.string.plant_battery_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_battery_view_14),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The host may be null when the button is pressed, so the
                                // plant-type switch is requested only when it is set.
                                if (mPActivity != null) {
                                    mPActivity.gotoSwitchPlantType();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.plant_battery_view_15),
                        new DialogInterface.OnClickListener() {
                            // The negative button's handler does nothing itself.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create().show();
    }

}
