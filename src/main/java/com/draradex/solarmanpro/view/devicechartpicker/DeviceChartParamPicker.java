/*
 * Builds three rows of radio tabs from a DeviceChartPickerStruct (chart types, the chosen type's
 * parameters, and periods) and turns each change of position into a DeviceChartParam for the
 * listener. init stores the struct, listener and date, fills the rows and then reports the
 * starting choice; each row's listener updates one position and reports again. Choosing another
 * type rebuilds the parameter row from its first entry, while the period and date stay. updateDate
 * sets the date that later reports carry.
 */
package com.draradex.solarmanpro.view.devicechartpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.solarmanpro.widget.ERadioButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.ginlong.pro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooser of a device chart: a row of chart types, a row of the chosen type's parameters, a row
 * of periods, and the label of the period shown. Each choice is passed on as a DeviceChartParam.
 */
public class DeviceChartParamPicker extends LinearLayout {

    private RadioGroupLinear rgType;
    private RadioGroupLinear rgParam;
    private RadioGroupLinear rgDate;
    private TextView tvDate;

    private DeviceChartPickerStruct struct;
    private ParamChoosedListener listener;
    private int currentTypePos = 0;
    private int currentTypeParamPos = 0;
    private int currentDatePos = 0;
    /**
     * The date of the period shown; a new choice asks for the same date.
     */
    private Date currentDate;

    /**
     * Ids of each row's buttons in row order, so indexOf on a checked id gives its position;
     * fillGroup replaces them at each rebuild.
     */
    private final List<Integer> typeIds = new ArrayList<Integer>();
    private final List<Integer> paramIds = new ArrayList<Integer>();
    private final List<Integer> dateIds = new ArrayList<Integer>();

    public interface ParamChoosedListener {
        /**
         * @param specialDateFirst true for the first choice after init, when a date given by the
         *                         caller may take the place of the picker's date
         */
        void onParamChoosed(DeviceChartParam param, boolean specialDateFirst);
    }

    public DeviceChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.device_chart_param_picker, this);
        rgType = (RadioGroupLinear) findViewById(R.id.rgType);
        rgParam = (RadioGroupLinear) findViewById(R.id.rgParam);
        rgDate = (RadioGroupLinear) findViewById(R.id.rgDate);
        tvDate = (TextView) findViewById(R.id.tvDate);
    }

    /**
     * Builds the rows from struct, chooses the given positions (a position out of range becomes 0)
     * and passes the choice on at once.
     */
    public void init(DeviceChartPickerStruct struct, int typePos, int typeParamPos, int datePos, Date currentDate,
                     ParamChoosedListener listener) {
        this.struct = struct;
        this.listener = listener;
        this.currentDate = currentDate;
        // Old listeners are taken off before the rows are rebuilt, and the new ones are set only
        // after all three rows are filled.
        rgType.setOnCheckedChangeListener(null);
        rgParam.setOnCheckedChangeListener(null);
        rgDate.setOnCheckedChangeListener(null);

        List<String> typeNames = new ArrayList<String>();
        for (DeviceChartPickerStruct.TypeBean type : struct.getTypes()) {
            typeNames.add(getResources().getString(type.getNameRes()));
        }
        // For example typePos 3 with two types becomes 0; an empty struct leaves every position at
        // 0.
        currentTypePos = inRange(typePos, typeNames.size());
        fillGroup(rgType, typeNames, typeIds, currentTypePos);

        // Depends on currentTypePos being set first, since getParams reads the parameters of that
        // type.
        currentTypeParamPos = inRange(typeParamPos, getParams().size());
        fillParams();

        List<String> dateNames = new ArrayList<String>();
        for (Type.PlantChartDate date : struct.getDates()) {
            dateNames.add(getResources().getString(date.getTextRes()));
        }
        currentDatePos = inRange(datePos, dateNames.size());
        fillGroup(rgDate, dateNames, dateIds, currentDatePos);

        rgType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                int pos = typeIds.indexOf(checkedId);
                // An id of no button in this row, or the position already chosen, reports nothing,
                // so a repeated check does not send the same choice twice.
                if (pos < 0 || pos == currentTypePos) {
                    return;
                }
                currentTypePos = pos;
                // A new type starts on its first parameter.
                currentTypeParamPos = 0;
                // The parameter row is rebuilt before reporting so that notifyListener reads the
                // new type's first parameter.
                fillParams();
                notifyListener(false);
            }
        });
        rgParam.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                int pos = paramIds.indexOf(checkedId);
                if (pos < 0 || pos == currentTypeParamPos) {
                    return;
                }
                currentTypeParamPos = pos;
                notifyListener(false);
            }
        });
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                int pos = dateIds.indexOf(checkedId);
                if (pos < 0 || pos == currentDatePos) {
                    return;
                }
                currentDatePos = pos;
                notifyListener(false);
            }
        });
        // Reported even though nothing changed, so the listener gets the starting choice; nothing
        // is sent when there is no listener, parameter or period.
        notifyListener(true);
    }

    /**
     * Shows the period of the page on screen; later choices ask for the same period.
     */
    public void updateDate(Date startDate, Date endDate, Type.PlantChartDate dateKey) {
        // The date is kept even when formatting fails below, so later reports still carry it.
        currentDate = startDate;
        try {
            tvDate.setText(DeviceChartUtil.converStartEndDate(startDate, endDate, dateKey));
        } catch (IllegalArgumentException e) {
            // A range the formatter rejects with IllegalArgumentException shows a placeholder
            // instead of the previous period.
            tvDate.setText("--");
        }
    }

    public int getCurrentDatePos() {
        return currentDatePos;
    }

    public int getCurrentTypePos() {
        return currentTypePos;
    }

    public int getCurrentTypeParamPos() {
        return currentTypeParamPos;
    }

    private static int inRange(int pos, int size) {
        // Out-of-range input falls back to the first entry: inRange(2, 2) gives 0, inRange(-1, 3)
        // gives 0 and inRange(1, 2) gives 1; with size 0 the result is 0 too.
        return pos >= 0 && pos < size ? pos : 0;
    }

    private List<DeviceChartPickerStruct.ParamBean> getParams() {
        // Returns a new empty list when there is no struct or it has no types, so callers can size
        // and loop over the result without a null check.
        if (struct == null || struct.getTypes().isEmpty()) {
            return new ArrayList<DeviceChartPickerStruct.ParamBean>();
        }
        return struct.getTypes().get(currentTypePos).getParams();
    }

    private void fillParams() {
        List<String> paramNames = new ArrayList<String>();
        for (DeviceChartPickerStruct.ParamBean param : getParams()) {
            paramNames.add(getResources().getString(param.getNameRes()));
        }
        fillGroup(rgParam, paramNames, paramIds, currentTypeParamPos);
    }

    private void fillGroup(RadioGroupLinear group, List<String> names, List<Integer> ids, int checkedPos) {
        group.removeAllViews();
        ids.clear();
        for (int i = 0; i < names.size(); i++) {
            ERadioButton button = new ERadioButton(getContext());
            button.setButtonDrawable(null);
            button.setBackgroundResource(R.drawable.selector_radio_tab);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.text_dark_gray));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setText(names.get(i));
            // A fresh id per button means ids from an earlier fill no longer match any position.
            button.setId(generateViewId());
            // Only the button at checkedPos starts checked; a checkedPos beyond the list checks
            // none.
            button.setChecked(i == checkedPos);
            ids.add(button.getId());
            // Width 0 with weight 1 splits the row evenly; for example five periods each get a
            // fifth.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            group.addView(button, lp);
        }
    }

    /**
     * Builds the chart settings of the current choice: a line of the day's values, or bars for
     * longer periods, in the colour of the parameter's position.
     */
    private void notifyListener(boolean specialDateFirst) {
        List<DeviceChartPickerStruct.ParamBean> params = getParams();
        // The params check comes first, so a null struct returns here before getDates is read.
        if (listener == null || params.isEmpty() || struct.getDates().isEmpty()) {
            return;
        }
        DeviceChartPickerStruct.ParamBean param = params.get(currentTypeParamPos);
        Type.PlantChartDate dateKey = struct.getDates().get(currentDatePos);
        int chartType;
        int xAxisType;
        // Only DAY gives chart type 1; every other period gives 2 with its own x-axis number, and
        // TOTAL or any period not listed gives 0.
        switch (dateKey) {
            case DAY:
                chartType = 1;
                xAxisType = 1;
                break;
            case MONTH:
                chartType = 2;
                xAxisType = 5;
                break;
            case YEAR:
                chartType = 2;
                xAxisType = 4;
                break;
            case WEEK:
                chartType = 2;
                xAxisType = 2;
                break;
            case TOTAL:
            default:
                chartType = 2;
                xAxisType = 0;
                break;
        }
        // The name is stored under the current language code only, for example under "en" when the
        // device language is English.
        Map<String, String> showNames = new HashMap<String, String>();
        showNames.put(getResources().getConfiguration().locale.getLanguage(),
                getResources().getString(param.getNameRes()));
        // The colour follows the parameter's position alone, so the first parameter of any type
        // gets the same colour; chartType == 1 is true only for DAY.
        DeviceChartParam chartParam = new DeviceChartParam(param.getUnitKey(), showNames, dateKey, chartType,
                DeviceChartUtil.parseChartColorResource(currentTypeParamPos), chartType == 1, false, xAxisType,
                param.getItem(), param.getItem(), true, currentDate);
        listener.onParamChoosed(chartParam, specialDateFirst);
    }
}
