/*
 * A view that lets the user pick a chart period (day, month, year or total), a data item and a
 * date, and turns that choice into a PlantChartReqParam for a listener. The public
 * updateItem(InstallationType) builds the period buttons and the item buttons for one installation
 * type. handleDateChanged and handleItemChanged store the derived chart settings in shared fields,
 * which getCurrentParam then reads. Clicks on either button group, or a date taken from the time
 * picker, go through notifyListener, which builds the request from those fields and currentDate.
 * updateItem must run before setChartType can find any buttons, and handleItemChanged must have
 * run before getCurrentParam, whose switch on a null currentPlantchartItem would throw.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.util.ViewUtil;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.ViewIdGenerator;
import com.draradex.solarmanpro.widget.ERadioButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.jalvofen.mutilspinner.SpinnerGroup;
import com.jalvofen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlantChartParamPicker extends FrameLayout {

    private OnParamPickedListener listener;

    private int unitKey;
    private Map<String, String> showNames;
    private Type.PlantChartDate dateKey;
    private int chartType;
    private int colorRes;
    private boolean enableFill;
    private boolean enableCircle;
    private int xAxisType;
    private boolean enableUnitConver;
    /**
     * Index at which item buttons move from the first row ly1 to the second row ly2: for STORAGE's
     * seven items, indices 0 to 3 go in ly1 and indices 4 to 6 go in ly2.
     */
    private int ITEM_DIVIDE_COUNT = 4;

    /**
     * Label views of the item buttons, in the same order as mCurPlantChartItems, so updateItemStr
     * can relabel them index by index.
     */
    private List<TextView> itemTexts = new ArrayList<>();

    /**
     * Last installation type that was built; the public updateItem returns early when the same
     * non-null type is passed again, so the buttons are not rebuilt.
     */
    private Type.InstallationType installationType;

    /**
     * Current selections, written only by handleDateChanged and handleItemChanged and returned by
     * the two getters at the end.
     */
    private Type.PlantChartDate currentPlantChartDate;
    private Type.PlantChartItem currentPlantchartItem;

    /**
     * Each map goes from an enum value to the button made for it, whose id is generated at build
     * time; the group listeners use the maps to turn a checked id back into an enum, and
     * setChartType uses them to select a button.
     */
    private Map<Type.PlantChartItem, SpinnerItem> itemMap = new HashMap<Type.PlantChartItem, SpinnerItem>();
    private Map<Type.PlantChartDate, ERadioButton> dateMap = new HashMap<Type.PlantChartDate, ERadioButton>();

    /**
     * Date sent with every request; it starts as the current date and is replaced only by a picker
     * choice that is not later than now.
     */
    private Date currentDate;


    RadioGroupLinear rgDate;
    SpinnerGroup rgItem;

    private Type.PlantChartItem[] mCurPlantChartItems;

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context passed in.
     */
    private Context mAppContext = getContext();

    LinearLayout ly1;
    LinearLayout ly2;
    private TextView tvDateChoose;

    /**
     * Only the layout and the date-text click are set up here; no period or item buttons exist
     * until updateItem is called.
     */
    public PlantChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.plant_chart_param_picker, this);
        rgDate = ButterKnife.findById(this, R.id.rgDate);
        rgItem = ButterKnife.findById(this, R.id.rgItem);
        ly1 = ButterKnife.findById(this, R.id.ly1);
        ly2 = ButterKnife.findById(this, R.id.ly2);

        currentDate = DateTimeUtil.getCurrentDate();
        tvDateChoose = ButterKnife.findById(this, R.id.tvDateChoose);
        tvDateChoose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // createTimePicker returns null for TOTAL, so tapping the date text in total mode
                // does nothing.
                TimePickerView mTimerPicker = createTimePicker(currentPlantChartDate, currentDate);
                if (mTimerPicker != null)
                    mTimerPicker.show(v);
            }
        });
    }

    /**
     * Maps the period to picker columns (DAY to year-month-day, MONTH to year-month, YEAR to
     * year), limits the range to 2000-01-01 through 2100-12-31 and starts at currentDate;
     * chartDate must be non-null for the switch.
     */
    private TimePickerView createTimePicker(Type.PlantChartDate chartDate, Date currentDate) {
        TimePickerView.Type pickType = null;
        switch (chartDate) {
            case DAY:
                pickType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                pickType = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                pickType = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
            default:
                return null;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(DateTimeUtil.getDateFromTimeStr("2000-01-01", "yyyy-MM-dd"));

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateTimeUtil.getDateFromTimeStr("2100-12-31", "yyyy-MM-dd"));

        Calendar startEndDate = Calendar.getInstance();
        startEndDate.setTime(currentDate);

        return new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker range reaches 2100, so a date later than now (compared without
                // milliseconds) is refused with a toast and currentDate stays as it was.
                if (date.getTime() > DateTimeUtil.getCurrentDateLongNoMills()) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_chart_param_picker_1), -1);
                } else {
                    PlantChartParamPicker.this.currentDate = date;
                    // Passing true marks the request's chart param as having an appointed date;
                    // the button handlers pass false.
                    notifyListener(true);
                }
            }
        }).setType(pickType).setLabel("", "", "", "", "", "").setDividerColor(Color.DKGRAY).setContentSize(15)
                .setDate(startEndDate).setRangDate(startDate, endDate).build();
    }

    /**
     * Only sets the displayed range text; currentDate is not changed.
     */
    public void updateDate(Date date1, Date date2, Type.PlantChartDate chartDate) {
        tvDateChoose.setText(DeviceChartUtil.converStartEndDate(date1, date2, chartDate));
    }

    /**
     * Replaces any earlier listener; with null, notifyListener sends nothing.
     */
    public void setOnParamPickedListener(OnParamPickedListener listener) {
        this.listener = listener;
    }

    /**
     * 根据chartDate和chartItem设置chart类型
     *
     * @param chartDate
     * @param chartItem
     * @param isUserClicked
     */
    public void setChartType(Type.PlantChartDate chartDate, Type.PlantChartItem chartItem, boolean isUserClicked) {
        // The programmatic branch selects through the BySet calls and then runs both handlers
        // directly, so the date and item fields are set without relying on the group listeners.
        if (!isUserClicked) {
            if (itemMap != null && itemMap.get(chartItem) != null) rgItem.setChoosedIdBySet(itemMap.get(chartItem).getId());
            if (dateMap != null && dateMap.get(chartDate) != null) rgDate.checkBySet(dateMap.get(chartDate).getId(), false);
            handleDateChanged(chartDate);
            handleItemChanged(chartItem);
        } else {
            // Here only the item is handled directly, before the date check, so whatever
            // rgDate.check triggers already sees the new item; the date fields change only through
            // that check.
            if (itemMap != null && itemMap.get(chartItem) != null) rgItem.setChoosed(itemMap.get(chartItem).getId());
            handleItemChanged(chartItem);
            if (dateMap != null && dateMap.get(chartDate) != null) rgDate.check(dateMap.get(chartDate).getId());
        }
    }

    /**
     * 根据type刷新聚合图的Item
     *
     * @param type
     */
    public void updateItem(Type.InstallationType type) {
        // A repeated non-null type keeps the existing buttons and selections.
        if (type != null && type == installationType) {
            return;
        }

        rgDate.removeAllViews();
        ly1.removeAllViews();
        ly2.removeAllViews();

        Type.PlantChartDate[] tempType = new Type.PlantChartDate[]{Type.PlantChartDate.DAY, Type.PlantChartDate.MONTH,
                Type.PlantChartDate.YEAR, Type.PlantChartDate.TOTAL};

        Type.PlantChartItem[] tempItems = null;
        // ALL_IN_DISTRIBUTED falls through to ALL_IN_GROUND, so both get PRODUCT and INCOME; any
        // type not listed leaves tempItems null, and the private updateItem then returns after the
        // old views were already removed.
        switch (type) {
            case ALL_IN_DISTRIBUTED:

            case ALL_IN_GROUND:
                tempItems = new Type.PlantChartItem[]{Type.PlantChartItem.PRODUCT, Type.PlantChartItem.INCOME};
                break;
            case NO_IN:
                tempItems = new Type.PlantChartItem[]{Type.PlantChartItem.PRODUCT, Type.PlantChartItem.CONSUME, Type.PlantChartItem.CHARGE_BATTERY,
                        Type.PlantChartItem.DISCHARGE_BATTERY, Type.PlantChartItem.INCOME};
                break;
            case REMAIN_IN:
                tempItems = new Type.PlantChartItem[]{Type.PlantChartItem.PRODUCT, Type.PlantChartItem.CONSUME, Type.PlantChartItem.IN_GRID, Type.PlantChartItem.FROM_GRID,
                        Type.PlantChartItem.SELF_CONSUME_PERCENT, Type.PlantChartItem.INCOME};
                break;
            case STORAGE:
                tempItems = new Type.PlantChartItem[]{Type.PlantChartItem.PRODUCT, Type.PlantChartItem.CONSUME, Type.PlantChartItem.IN_GRID, Type.PlantChartItem.FROM_GRID, Type.PlantChartItem.CHARGE_BATTERY,
                        Type.PlantChartItem.DISCHARGE_BATTERY, Type.PlantChartItem.SELF_CONSUME_PERCENT};
                break;
        }

        this.installationType = type;

        // All four periods are always passed, in DAY, MONTH, YEAR, TOTAL order.
        updateItem(tempType, tempItems);
    }

    private void updateItem(final Type.PlantChartDate[] plantChartDates, final Type.PlantChartItem[] plantchartItems) {
        if (plantChartDates == null || plantchartItems == null) return;

        // Listeners are detached before rebuilding, so clearing and re-checking buttons cannot
        // notify with half-built maps; they are attached again further down.
        rgDate.setOnCheckedChangeListener(null);
        rgItem.setOnChoosedChangeListener(null);
        itemTexts.clear();
        itemMap.clear();
        dateMap.clear();
        this.mCurPlantChartItems = plantchartItems;
        ERadioButton tempRadioButton;

        // Each of the four period buttons is a quarter of the screen wide and 40dp high, for
        // example 270px on a 1080px-wide screen.
        int width = MeasureUtil.getScreenWidth(mAppContext) / 4;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewUtil.dip2px(mAppContext, 40));//实例化LinearLayout.LayoutParams

        for (int i = 0; i < plantChartDates.length; i++) {
            tempRadioButton = (ERadioButton) inflate(mAppContext, R.layout.station_chart_date_item_layout, null);
            // DAY is checked at first, but handleDateChanged is not called here, so the date
            // fields keep their old values until a handler or setChartType runs.
            if (i == 0) tempRadioButton.setChecked(true);
            tempRadioButton.setText(getResources().getString(plantChartDates[i].getTextRes()));
            int resId = ViewIdGenerator.generateViewId();
            dateMap.put(plantChartDates[i], tempRadioButton);
            tempRadioButton.setId(resId);
            rgDate.addView(tempRadioButton, linearParams);
        }

        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // The length guards follow the array order (DAY at 0 through TOTAL at 3), so
                // dateMap is only asked for periods that were built; every change, matched or not,
                // then notifies with false.
                if (plantChartDates.length > 0 && checkedId == dateMap.get(Type.PlantChartDate.DAY).getId()) {
                    handleDateChanged(Type.PlantChartDate.DAY);
                } else if (plantChartDates.length > 1 && checkedId == dateMap.get(Type.PlantChartDate.MONTH).getId()) {
                    handleDateChanged(Type.PlantChartDate.MONTH);
                } else if (plantChartDates.length > 2 && checkedId == dateMap.get(Type.PlantChartDate.YEAR).getId()) {
                    handleDateChanged(Type.PlantChartDate.YEAR);
                } else if (plantChartDates.length > 3 && checkedId == dateMap.get(Type.PlantChartDate.TOTAL).getId()) {
                    handleDateChanged(Type.PlantChartDate.TOTAL);
                }
                notifyListener(false);
            }
        });

        SpinnerItem tempCheckBox;

        // Item buttons are half the screen wide; both rows share these two parameter objects.
        width = MeasureUtil.getScreenWidth(mAppContext) / 2;
        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);//实例化LinearLayout.LayoutParams
        LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);//实例化LinearLayout.LayoutParams


        for (int i = 0; i < plantchartItems.length; i++) {
            tempCheckBox = (SpinnerItem) inflate(mAppContext, R.layout.plant_chart_item_layout, null);
            ImageView imageView = (ImageView) tempCheckBox.findViewById(R.id.iv);
            TextView textView = (TextView) tempCheckBox.findViewById(R.id.tv);
            textView.setText(getResources().getString(plantchartItems[i].getTextRes1()));
            itemTexts.add(textView); //根据状态
            imageView.setImageResource(plantchartItems[i].getDrawableRes());
            int resId = ViewIdGenerator.generateViewId();
            itemMap.put(plantchartItems[i], tempCheckBox);
            tempCheckBox.setId(resId);
            // INCOME starts hidden; updateItemStr shows it for periods other than DAY.
            if (plantchartItems[i] == Type.PlantChartItem.INCOME) {
                tempCheckBox.setVisibility(View.GONE);
            }
            // The first item of each row (index 0 or ITEM_DIVIDE_COUNT) gets no left margin and
            // the others get 20dp; for REMAIN_IN, PRODUCT starts ly1, CONSUME to FROM_GRID follow
            // with margins, SELF_CONSUME_PERCENT starts ly2 and INCOME follows it.
            if (i == 0 || i == ITEM_DIVIDE_COUNT) {
                linearParams2.setMargins(0, 0, 0, 0);
            } else {
                linearParams3.setMargins(ViewUtil.dip2px(mAppContext, 20), 0, 0, 0);//4个Item
            }
            // first item of each row has no left margin
            if (i == 0) {
                ly1.addView(tempCheckBox, linearParams2);
            } else if (i < ITEM_DIVIDE_COUNT && i != 0) {
                ly1.addView(tempCheckBox, linearParams3);
            } else if (i == ITEM_DIVIDE_COUNT) {
                ly2.addView(tempCheckBox, linearParams2);
            } else if (i > ITEM_DIVIDE_COUNT) {
                ly2.addView(tempCheckBox, linearParams3);
            }
        }
        // Buttons from both rows are registered with one group, so choosing is exclusive across
        // the two rows.
        rgItem.addAllComponentButton(ly1);
        rgItem.addAllComponentButton(ly2);

        // Every item list built above contains PRODUCT, so this lookup finds a button; it is
        // chosen before the listener is attached, and handleItemChanged is not called for it.
        if (plantchartItems.length > 0) {
            rgItem.setChoosedIdBySet(itemMap.get(Type.PlantChartItem.PRODUCT).getId());
        }
        rgItem.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
                // Each lookup is null-checked because the item set depends on the installation
                // type; after any choice the listener is notified with false.
                if (itemMap.get(Type.PlantChartItem.PRODUCT) != null && choosedId == itemMap.get(Type.PlantChartItem.PRODUCT).getId()) {
                    handleItemChanged(Type.PlantChartItem.PRODUCT);
                } else if (itemMap.get(Type.PlantChartItem.CONSUME) != null && choosedId == itemMap.get(Type.PlantChartItem.CONSUME).getId()) {
                    handleItemChanged(Type.PlantChartItem.CONSUME);
                } else if (itemMap.get(Type.PlantChartItem.IN_GRID) != null && choosedId == itemMap.get(Type.PlantChartItem.IN_GRID).getId()) {
                    handleItemChanged(Type.PlantChartItem.IN_GRID);
                } else if (itemMap.get(Type.PlantChartItem.FROM_GRID) != null && choosedId == itemMap.get(Type.PlantChartItem.FROM_GRID).getId()) {
                    handleItemChanged(Type.PlantChartItem.FROM_GRID);
                } else if (itemMap.get(Type.PlantChartItem.CHARGE_BATTERY) != null && choosedId == itemMap.get(Type.PlantChartItem.CHARGE_BATTERY).getId()) {
                    handleItemChanged(Type.PlantChartItem.CHARGE_BATTERY);
                } else if (itemMap.get(Type.PlantChartItem.DISCHARGE_BATTERY) != null && choosedId == itemMap.get(Type.PlantChartItem.DISCHARGE_BATTERY).getId()) {
                    handleItemChanged(Type.PlantChartItem.DISCHARGE_BATTERY);
                } else if (itemMap.get(Type.PlantChartItem.SELF_CONSUME_PERCENT) != null && choosedId == itemMap.get(Type.PlantChartItem.SELF_CONSUME_PERCENT).getId()) {
                    handleItemChanged(Type.PlantChartItem.SELF_CONSUME_PERCENT);
                } else if (itemMap.get(Type.PlantChartItem.INCOME) != null && choosedId == itemMap.get(Type.PlantChartItem.INCOME).getId()) {
                    handleItemChanged(Type.PlantChartItem.INCOME);
                }
                notifyListener(false);
            }
        });
    }

    /**
     * Sets xAxisType and chartType by period (DAY 1 and 1, MONTH 5 and 2, YEAR 4 and 2, TOTAL 0
     * and 2), keeps dateKey equal to the period and then relabels the items.
     */
    private void handleDateChanged(Type.PlantChartDate dateType) {
        currentPlantChartDate = dateType;
        switch (dateType) {
            case DAY:
                dateKey = Type.PlantChartDate.DAY;
                xAxisType = 1;
                chartType = 1;
                updateItemStr(Type.PlantChartDate.DAY);
                break;
            case MONTH:
                dateKey = Type.PlantChartDate.MONTH;
                xAxisType = 5;
                chartType = 2;
                updateItemStr(Type.PlantChartDate.MONTH);
                break;
            case YEAR:
                dateKey = Type.PlantChartDate.YEAR;
                xAxisType = 4;
                chartType = 2;
                updateItemStr(Type.PlantChartDate.YEAR);
                break;
            case TOTAL:
                dateKey = Type.PlantChartDate.TOTAL;
                xAxisType = 0;
                chartType = 2;
                updateItemStr(Type.PlantChartDate.TOTAL);
                break;
        }

    }

    /**
     * Picks the line color for the item; SELF_CONSUME_PERCENT is the only item with unit
     * conversion turned off.
     */
    private void handleItemChanged(Type.PlantChartItem itemType) {
        currentPlantchartItem = itemType;
        switch (itemType) {
            case PRODUCT:
                colorRes = R.color.device_chart_juse;
                enableUnitConver = true;
                break;
            case CHARGE_BATTERY:
                colorRes = R.color.device_chart_huangse;
                enableUnitConver = true;
                break;
            case CONSUME:
                colorRes = R.color.device_chart_lvse;
                enableUnitConver = true;
                break;
            case FROM_GRID:
                colorRes = R.color.device_chart_lanse;
                enableUnitConver = true;
                break;
            case DISCHARGE_BATTERY:
                colorRes = R.color.device_chart_qianlan;
                enableUnitConver = true;
                break;
            case IN_GRID:
                colorRes = R.color.device_chart_zise;
                enableUnitConver = true;
                break;
            case SELF_CONSUME_PERCENT:
                colorRes = R.color.device_chart_anhong;
                enableUnitConver = false;
                break;
            case INCOME:
                colorRes = R.color.device_chart_fense;
                enableUnitConver = true;
                break;
        }
    }

    /**
     * Does nothing before any items are built, or when there are fewer items than labels; DAY uses
     * each item's getTextRes1 label and every other period uses getTextRes2, passing the resource
     * id to setText.
     */
    private void updateItemStr(Type.PlantChartDate dateType) {
        if (mCurPlantChartItems == null || mCurPlantChartItems.length < itemTexts.size())
            return;
        for (int i = 0; i < itemTexts.size(); i++) {
            if (dateType == Type.PlantChartDate.DAY) {
                itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes1());
            } else {
                itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes2());
            }
        }
        // INCOME is visible only outside DAY, which matches the GONE it was given when it was
        // built.
        SpinnerItem incomeItem = itemMap.get(Type.PlantChartItem.INCOME);
        if (dateType == Type.PlantChartDate.DAY || incomeItem == null) {
            if (incomeItem != null) incomeItem.setVisibility(View.GONE);
        } else {
            if (incomeItem != null) incomeItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new request is built on every call from the current fields and currentDate, and only when
     * a listener is set.
     */
    private void notifyListener(boolean isChangeDate) {

        if (listener != null) {
            PlantChartReqParam currentReqParam = getCurrentReqParam();
            currentReqParam.getChartParam().setAppointedDate(isChangeDate);
            listener.onParamPicked(currentReqParam);
        }
    }

    /**
     * enableCircle and enableFill are set only when dateKey is DAY and are not reset for other
     * periods, so they keep whatever the last DAY call gave them (both false before that).
     */
    public PlantChartParam getCurrentParam() {
        if (dateKey == Type.PlantChartDate.DAY) {
            enableCircle = false;
            enableFill = true;
        }
        // Energy items get unitKey 1 for DAY and 2 for other periods; SELF_CONSUME_PERCENT always
        // gets 12 and INCOME 9; showNames is passed as held, and this class never assigns it.
        switch (currentPlantchartItem) {
            case PRODUCT:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case CHARGE_BATTERY:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case CONSUME:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case FROM_GRID:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case DISCHARGE_BATTERY:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case IN_GRID:
                unitKey = dateKey == Type.PlantChartDate.DAY ? 1 : 2;
                break;
            case SELF_CONSUME_PERCENT:
                unitKey = 12;
                break;
            case INCOME:
                unitKey = 9;
                break;
        }
        return new PlantChartParam(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, enableUnitConver, currentPlantchartItem);
    }

    /**
     * Pairs the current chart param with currentDate.
     */
    public PlantChartReqParam getCurrentReqParam() {
        return new PlantChartReqParam(getCurrentParam(), currentDate);
    }


    /**
     * 生成图表参数
     *
     * @param type
     * @param plantChartDate
     * @return
     */
    public PlantChartParam createParam(Type.PlantChartItem type, Type.PlantChartDate plantChartDate) {
        // This updates the same shared fields and current selections that notifyListener reports,
        // without touching the buttons; the date handler also relabels items and toggles INCOME.
        handleItemChanged(type);
        handleDateChanged(plantChartDate);
        return getCurrentParam();
    }

    public Type.PlantChartDate getCurrentChartDate() {
        return currentPlantChartDate;
    }

    public Type.PlantChartItem getCurrentChartItem() {
        return currentPlantchartItem;
    }

    /**
     * Called with each new request after a period, item or date change.
     */
    public interface OnParamPickedListener {
        void onParamPicked(PlantChartReqParam reqParam);
    }

}
