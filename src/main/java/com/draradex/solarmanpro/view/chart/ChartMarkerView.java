/*
 * Marker popup drawn over a highlighted chart point, showing the entry's value with the owning
 * chart's unit and, for line charts, a date text taken from the entry's data. Text colour follows
 * the chart's fill colour for line charts or bar colour for bar charts. The offsets place it above
 * the point, centred, except at a line chart's first x index where its left edge sits on the
 * point.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.solarmanpro.util.FormatUtil;

public class ChartMarkerView extends MarkerView {
    private Chart mChart;
    private TextView tvContent;
    private TextView tvDateTime;
    /**
     * Last entry passed to refreshContent; getXOffset reads it to detect the first x index, and it
     * stays null until the first refresh.
     */
    private Entry entity;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public ChartMarkerView(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        mChart = chart;

        // Both text views share one font, loaded from the app's assets each time a marker is
        // constructed.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        tvContent = (TextView) findViewById(R.id.tv_1);
        tvDateTime = (TextView) findViewById(R.id.tv_2);

        tvContent.setTypeface(tf);
        tvDateTime.setTypeface(tf);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        entity = e;
        if (mChart instanceof UltraLineChart) {
            // The date label is only rewritten when the entry carries a String as data; otherwise
            // it keeps its previous text.
            if (e.getData() instanceof String) {
                String dateTime = (String) e.getData();
                tvDateTime.setText(dateTime);
            }
            int fillColor = getResources().getColor(((UltraLineChart) mChart).getFillColorRes());
            tvDateTime.setTextColor(fillColor);
            tvContent.setTextColor(fillColor);
            tvContent.setText(FormatUtil.format(e.getVal(), "#0.00") + ((UltraLineChart) mChart).getUnitStr());

            // the date line is only shown for date keys 0, 1 and 5
            if (((UltraLineChart) mChart).getDateKey() == 0
                    || ((UltraLineChart) mChart).getDateKey() == 1
                    || ((UltraLineChart) mChart).getDateKey() == 5) {
                tvDateTime.setVisibility(View.VISIBLE);
            } else {
                tvDateTime.setVisibility(View.GONE);
            }
        } else if (mChart instanceof UltraBarChart) {
            // Bar charts colour only the value text and always hide the date line.
            int fillColor = getResources().getColor(((UltraBarChart) mChart).getBarColorRes());
            tvContent.setTextColor(fillColor);
            tvContent.setText(FormatUtil.format(e.getVal(), "#0.00") + ((UltraBarChart) mChart).getUnitStr());
            tvDateTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // At x index 0 on a line chart the marker starts at the point instead of being centred, so
        // half of it is not pushed left of the first point.
        if (entity != null && entity.getXIndex() == 0 && mChart instanceof UltraLineChart) {
            return 0;
        }
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Puts the marker's bottom edge 20 pixels above the highlighted point.
        return -getHeight() - 20;
    }
}
