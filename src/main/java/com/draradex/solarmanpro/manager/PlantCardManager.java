package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.view.PlantBatteryView;
import com.draradex.solarmanpro.view.PlantComsumeView;
import com.draradex.solarmanpro.view.PlantGridView;
import com.draradex.solarmanpro.view.PlantPercentView;
import com.draradex.solarmanpro.view.PlantRTGeneratePowerView;
import com.draradex.solarmanpro.view.PlantRTIncomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电站实时数据卡片管理器：按电站的并网方式决定显示哪些卡片，并用实时数据刷新它们
 * <p>
 * Every plant shows production and income. A plant that uses its own power (surplus to the grid,
 * or no feed-in) also shows consumption and the self-consumption ratio; one with surplus to the
 * grid also the grid card; a storage plant shows battery, consumption and grid. Each card is made
 * once and kept; the cards are laid out again only when the installation type changes.
 *
 * @param <T> 所在活动窗体类型
 */
public class PlantCardManager<T extends Context> {
    /**
     * The context every card is built with.
     */
    private final T mPActivity;

    private PlantRTGeneratePowerView generatePowerView;
    private PlantRTIncomeView incomeView;
    private PlantComsumeView comsumeView;
    private PlantGridView gridView;
    private PlantBatteryView batteryView;
    private PlantPercentView percentView;

    /**
     * The type the cards are laid out for; null before the first call.
     */
    private Type.InstallationType shownType;

    public PlantCardManager(T activity) {
        mPActivity = activity;
    }

    /**
     * Lays out the cards for the installation type in ly (once per type) and fills them with the
     * real-time data; currencyCode is the plant's currency for the income card.
     */
    public void managePlantCard(LinearLayout ly, GetPlantRTDataRetBean bean, Type.InstallationType installationType, String currencyCode) {
        // ALL has no case of its own in the switches below, so a plant without a type shows only
        // production and income.
        if (installationType == null) {
            installationType = Type.InstallationType.ALL;
        }
        // Laying out again when ly is empty also covers a new or cleared layout that has the same
        // type as before.
        if (installationType != shownType || ly.getChildCount() == 0) {
            // The kept cards are detached first; a View can have only one parent, so adding them
            // again requires this.
            ly.removeAllViews();
            for (View card : cardsOf(installationType)) {
                ly.addView(card);
            }
            shownType = installationType;
        }
        getGeneratePowerView().update(bean);
        getIncomeView().update(bean, currencyCode);
        // Keep in step with cardsOf. The cards updated here should be exactly those laid out, or a
        // card is filled (and built) without being shown.
        switch (installationType) {
            case REMAIN_IN:
                getComsumeView().update(bean);
                getGridView().update(bean);
                getPercentView().update(bean);
                break;
            case NO_IN:
                getComsumeView().update(bean);
                getPercentView().update(bean);
                break;
            case STORAGE:
                getBatteryView().update(bean);
                getComsumeView().update(bean);
                getGridView().update(bean);
                break;
            default:
                break;
        }
    }

    /**
     * List order is display order: production, income, then the type's cards. For STORAGE that is
     * battery, consumption, grid.
     */
    private List<View> cardsOf(Type.InstallationType installationType) {
        List<View> cards = new ArrayList<View>();
        cards.add(getGeneratePowerView());
        cards.add(getIncomeView());
        switch (installationType) {
            case REMAIN_IN:
                cards.add(getComsumeView());
                cards.add(getGridView());
                cards.add(getPercentView());
                break;
            case NO_IN:
                cards.add(getComsumeView());
                cards.add(getPercentView());
                break;
            case STORAGE:
                cards.add(getBatteryView());
                cards.add(getComsumeView());
                cards.add(getGridView());
                break;
            default:
                break;
        }
        return cards;
    }

    /**
     * Each getter builds its card on first use and keeps it, so a change of type reuses the same
     * views rather than making new ones.
     */
    private PlantRTGeneratePowerView getGeneratePowerView() {
        if (generatePowerView == null) {
            generatePowerView = AbsFrameLayout.build(mPActivity, PlantRTGeneratePowerView.class);
        }
        return generatePowerView;
    }

    private PlantRTIncomeView getIncomeView() {
        if (incomeView == null) {
            incomeView = AbsFrameLayout.build(mPActivity, PlantRTIncomeView.class);
        }
        return incomeView;
    }

    private PlantComsumeView getComsumeView() {
        if (comsumeView == null) {
            comsumeView = AbsFrameLayout.build(mPActivity, PlantComsumeView.class);
        }
        return comsumeView;
    }

    private PlantGridView getGridView() {
        if (gridView == null) {
            gridView = AbsFrameLayout.build(mPActivity, PlantGridView.class);
        }
        return gridView;
    }

    private PlantBatteryView getBatteryView() {
        if (batteryView == null) {
            batteryView = AbsFrameLayout.build(mPActivity, PlantBatteryView.class);
        }
        return batteryView;
    }

    private PlantPercentView getPercentView() {
        if (percentView == null) {
            percentView = AbsFrameLayout.build(mPActivity, PlantPercentView.class);
        }
        return percentView;
    }
}
