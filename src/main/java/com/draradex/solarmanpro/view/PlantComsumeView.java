/*
 * Consumption panel of the plant screen. update copies the current consumption power and the day,
 * month, year and total consumption energy from a GetPlantRTDataRetBean into five text views. The
 * question icon opens a tips dialog that can send the hosting PlantMainActivity to switch plant
 * type.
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
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;

public class PlantComsumeView extends AbsFrameLayout<PlantMainActivity> {

  @BindView(R.id.tvTotalConsumePower)
  TextView tvTotalConsumePower;
  @BindView(R.id.tvTotalComsumeEnergy)
  TextView tvTotalComsumeEnergy;
  @BindView(R.id.tvTodayComsumeEnergy)
  TextView tvTodayComsumeEnergy;
  @BindView(R.id.tvMonthComsumeEnergy)
  TextView tvMonthComsumeEnergy;
  @BindView(R.id.tvYearComsumeEnergy)
  TextView tvYearComsumeEnergy;
  @BindView(R.id.ivDoubtEric)
  ImageView ivDoubtEric;

  public PlantComsumeView(Context context) {
    super(context, null, R.layout.plant_consume_view);
  }


  /**
   * bean, its plant data and each getter's result are dereferenced without checks, so all must be
   * non-null.
   */
  public void update(GetPlantRTDataRetBean bean) {
    // Power gets the pair (25, 15) and the energy values (20, 15), matching the battery and grid
    // panels.
    tvTotalConsumePower.setText(bean.getPlantData().getPowerUseage().toPowerSpanStr(25, 15));
    tvTodayComsumeEnergy.setText(bean.getPlantData().getEnergyUseageToday().toEnergySpanStr(20, 15));
    tvMonthComsumeEnergy.setText(bean.getPlantData().getEnergyUseageMonth().toEnergySpanStr(20, 15));
    tvYearComsumeEnergy.setText(bean.getPlantData().getEnergyUseageYear().toEnergySpanStr(20, 15));
    tvTotalComsumeEnergy.setText(bean.getPlantData().getEnergyUseageTotal().toEnergySpanStr(20, 15));
  }

  @OnClick(R.id.ivDoubtEric)
  void showDialog()
  {
    // The dialog is built on mPActivity, the host activity inherited from the base class; every
    // text comes from string resources.
    new CustomTipsDialog.Builder(mPActivity)
            .setTitle(getResources().getString(R.string.plant_consume_view_7))
            .setMessage(getResources().getString(R.string.plant_consume_view_8))
            .setPositiveButton(getResources().getString(R.string.plant_consume_view_9),
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // Checked at click time because the host can be null when the button is
                        // pressed.
                        if(mPActivity!=null)
                        {
                          mPActivity.gotoSwitchPlantType();
                        }
                      }
                    })
            .setNegativeButton(getResources().getString(R.string.plant_consume_view_10),
                    new DialogInterface.OnClickListener() {
                      // The negative button's handler does nothing itself.
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                      }
                    })
            .create().show();
  }

}
