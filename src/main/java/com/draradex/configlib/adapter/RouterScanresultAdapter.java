/*
 * Backs a list of Wi-Fi scan results with one text row per network. Each row shows the SSID with
 * any surrounding double quotes removed. setDatas replaces the whole list and refreshes the view.
 */
package com.draradex.configlib.adapter;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.rxnetaction.wifi.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由器扫描结果列表，每行显示一个 WiFi 名称
 */
public class RouterScanresultAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty and is never null, because setDatas swaps null for a new empty list. So
     * getCount works before any data arrives.
     */
    private List<ScanResult> datas = new ArrayList<>();

    public RouterScanresultAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows these networks; null empties the list.
     */
    public void setDatas(List<ScanResult> datas) {
        // The caller's list is kept by reference, not copied. Later changes to it show on screen
        // only after the next notifyDataSetChanged.
        this.datas = datas == null ? new ArrayList<ScanResult>() : datas;
        notifyDataSetChanged();
    }

    public List<ScanResult> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a network when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered. The built-in one-line layout supplies
            // the text1 view that is filled below.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(Util.convertToNoQuotedString(datas.get(position).SSID));
        return convertView;
    }
}
