/*
 * Configures a line chart view with fixed styling and touch turned off, and fills it with one line
 * series built from chart models. The style setters (fill, circles, colors, circle size, x-index
 * skip) only store fields. updateDatas reads those fields when it builds the series, so the
 * setters must be called before it. updateDatas clears the chart, derives the unit text, may
 * convert temperatures and scale values, attaches x labels, and then sizes the left axis around
 * the data before refreshing.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ginlong.pro.R;
import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.MathUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class UltraLineChart extends XFixedLineChart {
    private Context mContext;
    private String unitStr;
    /**
     * Passed to each XFixedLineDataSet when it is created, so a change affects only series built
     * afterwards.
     */
    private int xIndexCompareSkip;

    public String getUnitStr() {
        return unitStr;
    }

    /**
     * Unit family for parseUnit; the value 7 also switches on the temperature branch in
     * updateDatas.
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

    /**
     * Defaults: fill and circles on, circle size 5. Each update applies these over the defaults
     * set in createLineDataSet.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    private float circleSize = 5f;
    /**
     * Both color resource ids default to 0 and must be set to real color resources before
     * updateDatas, because getColor with 0 throws Resources.NotFoundException.
     */
    private int dataLineColorRes;
    private int fillColorRes;


    public UltraLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before the setup calls because they read resources and assets through it.
        mContext = getContext();
        // not dependent on the bar chart
        setChartBaseProperty();

        setBarLineChartBaseProperty();

        setBarLineChartAxisProperty();
    }

    private boolean mutilLineAble = false;

    public void setMutilLineAble(boolean mutilLineAble) {
        this.mutilLineAble = mutilLineAble;
    }

    private void setChartBaseProperty() {

        setDescription("");
        setExtraBottomOffset(10);
        setNoDataText("");
        setNoDataTextDescription("No data");

        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);

        ChartMarkerView markerView = new ChartMarkerView(mContext, R.layout.line_chart_marker, this);
        setMarkerView(markerView);
        setDrawMarkerViews(true);

        // Each callback only logs an empty message; no gesture changes the chart.
        OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        };
        setOnChartGestureListener(onChartGestureListener);

        Legend legend = getLegend();
        if (legend != null) {
            // Only one data set is shown, so the legend is hidden.
            legend.setEnabled(false);
        }

        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
    }

    private void setBarLineChartBaseProperty() {

        setDrawBorders(false);

        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);

        setDragEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(false);

        setHighlightPerDragEnabled(false);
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
        // Only logs draw events; nothing in the chart changes here.
        setOnDrawListener(onDrawListener);

    }

    private void setBarLineChartAxisProperty() {

        // Loads the font from assets on every construction; createFromAsset throws if the file is
        // missing.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/HelveticaNeueLTPro-Lt.otf");

        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(1);
        // Keeps the first and last x labels inside the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTypeface(tf);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis yAxis = getAxisLeft();
        yAxis.setValueFormatter(new MyYAxisValueFormatter());
        // Starting minimum only; updateDatas resets the bottom to 0 or to a negative value derived
        // from the data.
        yAxis.setAxisMinValue(0f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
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
        yAxisRight.setEnabled(false);

    }


    /**
     * Starts empty; updateDatas attaches the x labels only after setData.
     */
    private LineData createLineData() {

        LineData data = new LineData();
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        return data;
    }

    private XFixedLineDataSet createLineDataSet(String label) {

        // Created with a null entry list; updateDatas adds entries one at a time.
        // xIndexCompareSkip is fixed at this point.
        XFixedLineDataSet set = new XFixedLineDataSet(null, label, xIndexCompareSkip);
        // Line color, fill, circles and circle size set here are replaced by updateLineDateSet;
        // line width, fill alpha, highlight indicators and straight segments are kept.
        set.setColor(mContext.getResources().getColor(R.color.station_linechart_line_color));
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setVisible(true);
        set.setDrawHighlightIndicators(false);

        set.setDrawFilled(true);
        set.setFillAlpha(20);
        set.setFillColor(mContext.getResources().getColor(R.color.station_linechart_fill_color));

        set.setLineWidth(1f);
        set.setCircleColor(mContext.getResources().getColor(R.color.station_linechart_line_color));
        set.setCircleSize(1f);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);

        set.setCubicIntensity(0.05f);
        set.setDrawCubic(false);


        return set;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }


    /**
     * Must be called before updateDatas to take effect, because the value is read only when the
     * series is created.
     */
    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }


    /**
     * One color resource colors both the line and its circles, and enableCircle switches on both
     * the circles and their holes.
     */
    private void updateLineDateSet(XFixedLineDataSet set) {
        set.setColor(mContext.getResources().getColor(dataLineColorRes));
        set.setDrawFilled(enableFill);
        set.setFillColor(mContext.getResources().getColor(fillColorRes));

        set.setDrawCircleHole(enableCircle);
        set.setCircleColor(mContext.getResources().getColor(dataLineColorRes));
        set.setDrawCircles(enableCircle);
        set.setCircleSize(this.circleSize);
    }


    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries) {
        updateDatas(datas, xEntries, 0);
    }

    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries, int conversionRatio) {
        // Clears first, so an early return leaves an empty chart rather than the previous line.
        clear();
        // Returns for null data, or for empty data with no labels; empty data with supplied labels
        // continues and draws an empty line.
        if (datas == null || (datas.size() == 0 && xEntries == null)) {
            return;
        }

        unitStr = DeviceChartUtil.parseUnit(unitKey, ChartUtil.getMaxValue(datas), this.getContext());

        LineData lineData = createLineData();
        int startxIndex = 0;
        if (datas != null && datas.size() > 0) {
            startxIndex = datas.get(0).getXIndex();
        }


        // One series is built per update: the default style is applied first, then overridden by
        // the stored fields.
        XFixedLineDataSet dataSet = createLineDataSet("");
        updateLineDateSet(dataSet);
        for (int i = 0; i < datas.size(); i++) {
            float y = datas.get(i).getYValue();
            // temperature values are shown in Fahrenheit when that unit is chosen
            if (unitKey == 7) {
                // Reads the saved unit preference once per point; only the value 1 converts y, and
                // any other value keeps y as given.
                int unit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (unit == 1) {
                    y = MathUtil.tempConverterCToF(y);
                }
            }

            // Points with x index -1 get no line point, but they still get a label when the labels
            // are built below.
            if (datas.get(i).getXIndex() != -1) {
                // Division runs after the temperature step, through BigDecimalUtil.divide with 2
                // as the last argument; a ratio of 0 keeps y.
                if (conversionRatio != 0) {
                    float yValue = BigDecimalUtil.divide(y, conversionRatio, 2);
                    dataSet.addEntry(new Entry(yValue, datas.get(i).getXIndex(), datas.get(i).getXValue()));
                } else {
                    dataSet.addEntry(new Entry(y, datas.get(i).getXIndex(), datas.get(i).getXValue()));
                }
                startxIndex = datas.get(i).getXIndex();
            }

        }


        lineData.addDataSet(dataSet);
        // Data is set before the x labels; notifyDataSetChanged further down recomputes the chart
        // with the labels in place.
        setData(lineData);
        if (xEntries != null) {
            // Caller labels are used as they are, and the x axis maximum is left unchanged.
            lineData.setXVals(xEntries);
        } else {
            // Builds one label per model at position i, whatever the model's own x index, and caps
            // the axis at the model count.
            for (int i = 0; i < datas.size(); i++) {
                lineData.addXValue(new XEntry(datas.get(i).getXValue(), i));
            }
            setXAxisMax(datas.size());
        }

        // The top is 0 when every value is negative, otherwise (max + 1) * 2 - 1. A max of 4 gives
        // 9, and a max of 0 gives 1.
        if (lineData.getYMax() < 0) {
            getAxisLeft().setAxisMaxValue(0);
        } else {
            getAxisLeft().setAxisMaxValue((lineData.getYMax() + 1) * 2 - 1);
        }

        // The bottom mirrors the top: 0 when no value is negative, otherwise (min - 1) * 2 + 1. A
        // min of -3 gives -7.
        if (lineData.getYMin() >= 0) {
            getAxisLeft().setAxisMinValue(0);
        } else {
            getAxisLeft().setAxisMinValue((lineData.getYMin() - 1) * 2 + 1);
        }
        notifyDataSetChanged();
        // Lets the whole x range be visible at once.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
    }

    /**
     * Upper bound of the x axis in label slots; updateDatas sets it itself only when it builds its
     * own labels.
     */
    public void setXAxisMax(int max) {
        mXAxis.setAxisMaxValue(max);
    }


}
