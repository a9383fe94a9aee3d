/*
 * Shows account-wide energy and power totals fetched from the plant service: today's energy as a
 * share of the month on an arc gauge, plus month, total, current power and installed capacity
 * labels. onCreate binds views, sets up pull-to-refresh and loads once; each pull calls getData
 * again. Each response overwrites every view through updateView, and the refresh spinner is turned
 * off in the subscriber's onFinish.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.ValueBean;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantDataAccumulateRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import com.draradex.solarmanpro.widget.ColorArcProgressBar;

/**
 * 账户统计
 */

public class AccountStatisticActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned by ButterKnife.bind in onCreate; getData must not run before that, since its
     * callbacks write to these views.
     */
    TextView tvMonthEnergy;
    TextView tvTotalEnergy;
    TextView tvCurrentPower;
    TextView tvCapacity;
    ColorArcProgressBar arcProgressBar;
    SwipeRefreshLayout layoutRefresh;

    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, AccountStatisticActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_statistic_layout);
        ButterKnife.bind(this);
        initWidget();
        getData();
    }

    private void initWidget() {
        layoutRefresh.setColorSchemeColors(getResources().getColor(R.color.blue_3));
        layoutRefresh.setOnRefreshListener(this);
    }

    private void getData() {
        // Each call starts a new request; onRightReturn passes the five accumulated values to
        // updateView in a fixed order.
        new PlantServiceImpl(mPActivity).getPlantDataAccumulate()
                .subscribe(new CommonSubscriber<GetPlantDataAccumulateRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetPlantDataAccumulateRetBean bean) {
                        updateView(
                                bean.getEnergyTodayAccumulate(),
                                bean.getEnergyMonthAccumulate(),
                                bean.getEnergyTotalAccumulate(),
                                bean.getPowerAccumulate(),
                                bean.getPowerInstallAccumulate()
                        );
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Checked so the spinner is cleared only when a pull started it; the first
                        // load from onCreate runs without it.
                        if (layoutRefresh.isRefreshing()) {
                            layoutRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    void onBack() {
        super.onBackKey();
    }

    void toList() {
        PlantListActivity.startFrom(this);
    }

    private void updateView(NumStrParseUtil.FloatV energyToday, NumStrParseUtil.FloatV energyMonth,
                            NumStrParseUtil.FloatV energyTotal, NumStrParseUtil.FloatV power, NumStrParseUtil.FloatV powerInstall) {
        ValueBean valueBean = energyToday.toEnergyValueBean();
        double eToday = energyToday.value;
        double eMonth = energyMonth.value;
        // Today's share of the month as a whole percentage, truncated: 5 today of 20 this month
        // gives 25. With a zero month the double division gives Infinity, cast to
        // Integer.MAX_VALUE, or NaN if today is zero too, cast to 0.
        int progress = (int) ((eToday / eMonth) * 100);
        arcProgressBar.setCurrentValues(progress);
        arcProgressBar.setTitle(getString(R.string.account_statistic_3));
        // The gauge text shows today's energy after ValueBean conversion, with the unit chosen by
        // that same conversion.
        arcProgressBar.setContent("" + valueBean.getConvertedValue());
        arcProgressBar.setUnit(valueBean.getUnit());
        tvMonthEnergy.setText(energyMonth.toEnergySpanStr(13, 13));
        tvTotalEnergy.setText(energyTotal.toEnergySpanStr(13, 13));
        tvCurrentPower.setText(power.toPowerSpanStr(15, 12));
        tvCapacity.setText(powerInstall.toCapacitySpanStrBaseOnKWP(15, 12));
    }
}
