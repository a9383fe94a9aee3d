/*
 * Configures a bar chart view with fixed styling, touch and zoom turned off, and a single bar
 * series built from chart models. The constructor runs four setup steps once. Callers then set the
 * unit key, the bar color resource and an optional y ceiling before calling updateDatas.
 * updateDatas clears the chart, builds the x labels and bar entries, derives the unit text, sizes
 * both axes and redraws. A long press on a bar passes the bar's value and its stored x value to
 * the ChartGuestListener.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ginlong.pro.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UltraBarChart extends BarChart {
    /**
     * Receives long-press callbacks; it may stay null, and then long presses are ignored.
     */
    private ChartGuestListener chartGuestListener;

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }

    /**
     * Color resource id applied to the bars in updateDatas, replacing the color createBarDataSet
     * sets. It defaults to 0, so it must be set to a real color resource before the first
     * updateDatas call, because getColor with id 0 throws Resources.NotFoundException.
     */
    private int barColorRes;

    /**
     * Unit label chosen by DeviceChartUtil.parseUnit from unitKey and the largest data value; it
     * is recomputed on each updateDatas that gets past the early return, and stays null until
     * then.
     */
    private String unitStr;

    public String getUnitStr() {
        return unitStr;
    }

    /**
     * Unit family passed to parseUnit; it is read when updateDatas runs, so set it before that
     * call.
     */
    private int unitKey;

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    private int dateKey;

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    private Context mContext;
    /**
     * Fixed top for the left axis; -1 means updateDatas derives the top from the data.
     */
    private float yMax = -1;


    public UltraBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before the setup calls because setBarLineChartAxis reads resources and assets
        // through it.
        mContext = getContext();
        // not dependent on the bar chart
        setChartBaseProperty();

        setBarLineChartBaseProperty();

        setBarChartProperty();

        setBarLineChartAxis();


    }

    private void setChartBaseProperty() {

        setDescription("");
        setExtraBottomOffset(10);
        setNoDataText("");
        setNoDataTextDescription("No data");

        setTouchEnabled(false);

        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);

        // The marker uses the shared line_chart_marker layout and is bound to this chart.
        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.line_chart_marker, this);
        setMarkerView(markerView);
        setDrawMarkerViews(true);

        OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Maps the press position to the nearest bar, and returns early when there is no
                // bar, no data or no matching entry.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight == null)
                    return;
                if (mData == null || mData.getEntryForHighlight(highlight) == null)
                    return;
                Entry selectedEntry = mData.getEntryForHighlight(highlight);
                if (chartGuestListener != null) {

                    // The cast needs each entry's data to be a String; updateDatas stores the
                    // model's x value as that data, so the listener gets the bar's value together
                    // with that x value.
                    chartGuestListener.onLongPressed(selectedEntry.getVal(), (String) selectedEntry.getData());
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        };
        setOnChartGestureListener(onChartGestureListener);

        animateX(600);

        Legend legend = getLegend();
        if (legend != null) {
            // Each update adds only one data set, so the legend is hidden.
            legend.setEnabled(false);
        }

        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
    }

    private void setBarLineChartBaseProperty() {

        setDrawBorders(false);
        setDragEnabled(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);

        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(true);

        setHighlightPerDragEnabled(true);
        // Only logs draw events through Logger; it changes nothing in the chart.
        OnDrawListener onDrawListener = new OnDrawListener() {

            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryAdded(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        };
        setOnDrawListener(onDrawListener);

    }

    private void setBarChartProperty() {
        setDrawBarShadow(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
    }

    private void setBarLineChartAxis() {

        // Loads the font from assets on every construction; createFromAsset throws if the file is
        // missing under assets/fonts.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/HelveticaNeueLTPro-Lt.otf");

        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTypeface(tf);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis yAxis = getAxisLeft();
        // Bars start from zero; updateDatas sets the top.
        yAxis.setAxisMinValue(0f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setValueFormatter(new MyYAxisValueFormatter());
        yAxis.setAxisLineWidth(1f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(true);
        yAxis.setDrawLimitLinesBehindData(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
        yAxis.setGridLineWidth(1f);
        yAxis.enableGridDashedLine(2f, 2f, 0);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        yAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        yAxis.setTypeface(tf);

        YAxis yAxisRight = getAxisRight();
        // Only the left axis is shown, and the data set is bound to it.
        yAxisRight.setEnabled(false);

    }


    /**
     * Wraps the x labels in a BarData with value text turned off; the caller adds the single data
     * set afterwards.
     */
    private BarData createBarData(List<XEntry> xlist) {


        BarData barData = new BarData(xlist);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);

        return barData;
    }


    private BarDataSet createBarDataSet(List<BarEntry> entryList, int xValCount) {

        BarDataSet barDataSet = new BarDataSet(entryList, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.station_barchart_fill_color));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);
        // The bar gap comes from ChartUtil.getSpacePercent and depends on the number of x label
        // slots, not on the number of entries.
        float barSpace = ChartUtil.getSpacePercent(xValCount);
        barDataSet.setBarSpacePercent(barSpace);

        barDataSet.setHighLightAlpha(100);

        return barDataSet;
    }


    public void setBarColorRes(int barColorRes) {
        this.barColorRes = barColorRes;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries) {
        updateDatas(datas, xEntries, 0);
    }

    /**
     * 单位转换
     *
     * @param datas
     * @param xEntries
     * @param conversionRatio
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries, int conversionRatio) {
        // Clears first, so an early return leaves an empty chart rather than stale bars.
        clear();
        // Returns only for null data, or for empty data with no labels. Empty data with supplied
        // labels continues and draws axes with no bars.
        if (datas == null || (datas.size() == 0 && xEntries == null)) {
            return;
        }

        // The unit is chosen from the raw y values, before any conversionRatio division.
        unitStr = DeviceChartUtil.parseUnit(unitKey, ChartUtil.getMaxValue(datas), this.getContext());
        BarData barData;

        // Without caller labels, one label is built per model at positions 0..n-1 and the x axis
        // is capped at n. With caller labels, the axis maximum keeps its earlier value, so call
        // setXAxisMax beforehand.
        if (xEntries == null) {

            List<XEntry> xVals = new ArrayList<XEntry>();

            for (int i = 0; i < datas.size(); i++) {
                ChartModelImpl model = datas.get(i);
                xVals.add(new XEntry(model.getXValue(), i));
            }
            barData = createBarData(xVals);
            setXAxisMax(xVals.size());

        } else {
            barData = createBarData(xEntries);
        }

        List<BarEntry> entryList = new ArrayList<BarEntry>();
        for (int j = 0; j < datas.size(); j++) {
            // A conversionRatio of 0 means no conversion. Otherwise each y is divided by the ratio
            // through BigDecimalUtil.divide with 2 as the last argument; for example, a ratio of
            // 1000 turns 1500 into 1.5.
            if (conversionRatio != 0) {
                float yValue = BigDecimalUtil.divide(datas.get(j).getYValue(), conversionRatio, 2);
                // An x index of -1 means the model has no slot of its own, so its bar goes at list
                // position j.
                if (datas.get(j).getXIndex() == -1) {
                    entryList.add(new BarEntry(yValue, j, datas.get(j).getXValue()));
                } else {
                    entryList.add(new BarEntry(yValue, datas.get(j).getXIndex(), datas.get(j).getXValue()));
                }
            } else {
                if (datas.get(j).getXIndex() == -1) {
                    entryList.add(new BarEntry(datas.get(j).getYValue(), j, datas.get(j).getXValue()));
                } else {
                    entryList.add(new BarEntry(datas.get(j).getYValue(), datas.get(j).getXIndex(), datas.get(j).getXValue()));
                }
            }
        }
        BarDataSet barDataSet = createBarDataSet(entryList, barData.getXValCount());
        // Replaces the default color from createBarDataSet with barColorRes.
        barDataSet.setColor(mContext.getResources().getColor(barColorRes));
        barData.addDataSet(barDataSet);
        setData(barData);
        // Without a fixed ceiling, the top is (data max + 1) * 2. A max of 4 gives 10, leaving
        // room above the tallest bar, and a max of 0 gives 2.
        if (yMax == -1) {
            getAxisLeft().setAxisMaxValue((barData.getYMax() + 1) * 2);
        } else {
            getAxisLeft().setAxisMaxValue(yMax);
        }

        // Recomputes axis ranges and offsets after the data and axis limits change; invalidate
        // then requests a redraw.
        notifyDataSetChanged();
        invalidate();
        // Lets the whole x range be visible at once, so no scrolling is needed.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
    }


    /**
     * Sets the x axis upper bound in label slots; updateDatas calls this itself only when it
     * builds the labels.
     */
    public void setXAxisMax(int max) {
        mXAxis.setAxisMaxValue(max);
    }

    /**
     * Pass -1 to return to the data-derived ceiling. The value takes effect on the next
     * updateDatas call, not immediately.
     */
    public void setYAxisMax(float max) {
        this.yMax = max;
    }


}
