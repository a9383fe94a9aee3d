/*
 * Shows a plant's income for today, the month, the year and in total in a given currency, and
 * opens a scrolling help dialog from the help icon. Fields are filled by
 * PlantRTIncomeView_ViewBinding before use. update picks which total to show by the energy type in
 * the data, the same way the generation view does.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomScrollDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.util.StringUtil;

public class PlantRTIncomeView extends AbsFrameLayout<PlantMainActivity> {

    TextView tvTodayIncome;

    TextView tvMonthIncome;

    TextView tvYearIncome;

    TextView tvTotalIncome;

    ImageView ivDoubtIncome;

    public PlantRTIncomeView(Context context) {
        super(context, null, R.layout.plant_income_view);
    }

    public void update(GetPlantRTDataRetBean bean, String currencyType) {
        // A null or empty currency falls back to "CNY", so the formatting calls always get a
        // currency code.
        if (currencyType == null || currencyType.equals("")) {
            currencyType = "CNY";
        }
        // Only 2 selects the real total below; any other value uses the plain total.
        int energyType = StringUtil.getIntValue(bean.getEnergyType(), 1);
        // Today's income is formatted with 25 as the second argument, where the other periods use
        // 20.
        tvTodayIncome.setText(bean.getPlantData().getIncomeToday().toMoneySpanStr(currencyType, 25, 15));
        tvMonthIncome.setText(bean.getPlantData().getIncomeMonth().toMoneySpanStr(currencyType, 20, 15));
        tvYearIncome.setText(bean.getPlantData().getIncomeYear().toMoneySpanStr(currencyType, 20, 15));
        if (energyType == 2) {
            tvTotalIncome.setText(bean.getPlantData().getIncomeTotalReal().toMoneySpanStr(currencyType, 20, 15));
        } else {
            tvTotalIncome.setText(bean.getPlantData().getIncomeTotal().toMoneySpanStr(currencyType, 20, 15));
        }
    }

    void showDialog() {
        new CustomScrollDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_income_view_6))
                .setMessage(getResources().getString(R.string.plant_income_view_7))
                .setPositiveButton(getResources().getString(R.string.plant_income_view_8), new DialogInterface.OnClickListener() {
                    // The only button has no action of its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }
}
