/*
 * Grid panel of the plant screen. update fills a status label, the current grid power, and the
 * energy sold to and bought from the grid for day, month, year and total, all from a
 * GetPlantRTDataRetBean. The question icon opens a tips dialog whose positive button asks the
 * hosting PlantMainActivity to switch plant type.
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

public class PlantGridView extends AbsFrameLayout<PlantMainActivity> {

  @BindView(R.id.tvGridStatus)
  TextView tvGridStatus;
  @BindView(R.id.tvTotalInGrid)
  TextView tvTotalInGrid;
  @BindView(R.id.tvTotalBuy)
  TextView tvTotalBuy;
  @BindView(R.id.tvTodayInGrid)
  TextView tvTodayInGrid;
  @BindView(R.id.tvTodayBuy)
  TextView tvTodayBuy;
  @BindView(R.id.tvCurrentGirdPower)
  TextView tvCurrentGirdPower;
  @BindView(R.id.tvMonthInGrid)
  TextView tvMonthInGrid;
  @BindView(R.id.tvYearInGrid)
  TextView tvYearInGrid;
  @BindView(R.id.tvMonthBuy)
  TextView tvMonthBuy;
  @BindView(R.id.tvYearBuy)
  TextView tvYearBuy;
  @BindView(R.id.ivDoubtGrid)
  ImageView ivDoubtGrid;

  /**
   * Sell getters feed the InGrid views and Buy getters the Buy views; bean, its plant data and
   * every getter result must be non-null because none is checked.
   */
  public void update(GetPlantRTDataRetBean bean) {
    // The status comes from the grid power value itself and is set only when that value is valid;
    // otherwise tvGridStatus keeps its old text, while the power line below is still written.
    if (bean.getPlantData().getPowerGrid().isValid()) {
      // How a power number maps to a GridStatus is decided in PlantInfoHelper.
      Type.GridStatus status = PlantInfoHelper.parseGridStatus(bean.getPlantData().getPowerGrid().value);
      tvGridStatus.setText(PlantInfoHelper.convertGridStatusToStr(status));
    }
    // Power uses the pair (25, 15) and the energy values (20, 15), as in the battery and
    // consumption panels.
    tvCurrentGirdPower.setText(bean.getPlantData().getPowerGrid().toPowerSpanStr(25, 15));

    tvTodayInGrid.setText(bean.getPlantData().getEnergySellDay().toEnergySpanStr(20, 15));
    tvTodayBuy.setText(bean.getPlantData().getEnergyBuyDay().toEnergySpanStr(20, 15));
    tvMonthInGrid.setText(bean.getPlantData().getEnergySellMonth().toEnergySpanStr(20, 15));
    tvMonthBuy.setText(bean.getPlantData().getEnergyBuyMonth().toEnergySpanStr(20, 15));
    tvYearInGrid.setText(bean.getPlantData().getEnergySellYear().toEnergySpanStr(20, 15));

    tvTotalBuy.setText(bean.getPlantData().getEnergyBuyTotal().toEnergySpanStr(20, 15));
    tvTotalInGrid.setText(bean.getPlantData().getEnergySellTotal().toEnergySpanStr(20, 15));

    tvYearBuy.setText(bean.getPlantData().getEnergyBuyYear().toEnergySpanStr(20, 15));
  }

  /**
   * The layout passed to the base class must contain every id bound by the fields above.
   */
  public PlantGridView(Context context) {
    super(context, null, R.layout.plant_grid_view);
  }

  @OnClick(R.id.ivDoubtGrid)
  void showDialog()
  {
    // Same dialog flow as the battery and consumption panels; only the string resources differ.
    new CustomTipsDialog.Builder(mPActivity)
            .setTitle(getResources().getString(R.string.plant_grid_view_12))
            .setMessage(getResources().getString(R.string.plant_grid_view_13))
            .setPositiveButton(getResources().getString(R.string.plant_grid_view_14),
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                        // The host activity may be null when the button is pressed, so the switch
                        // is requested only when it is set.
                        if(mPActivity!=null)
                        {
                          mPActivity.gotoSwitchPlantType();
                        }
                      }
                    })
            .setNegativeButton(getResources().getString(R.string.plant_grid_view_15),
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                      }
                    })
            .create().show();
  }

}
