/*
 * Builds a three-column wheel picker for one coordinate, latitude or longitude, in whole degrees,
 * minutes and seconds, and reports the choice as text. The constructor fills the column lists,
 * splits the starting value into degree, minute and second parts through PlantGeoUtil, preselects
 * the matching rows and installs a custom layout whose confirm button reports the selection.
 * show() then opens the wheel, and the caller receives the result only through the
 * ValueChoosedListener passed in, as a string such as 30°15'10".
 */
package com.draradex.solarmanpro.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.PlantGeoUtil;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class LocationPicker {

    public void show() {
        optionsPickerView.show();
    }

    private Activity ctx;
    private OptionsPickerView optionsPickerView;
    /**
     * Degree column values are -90..90 (181 rows) for LAT and -180..180 (361 rows) for LON, so a
     * row index equals the degree plus 90 or plus 180.
     */
    private ArrayList<Integer> dus = new ArrayList<>();
    /**
     * Minute and second columns each hold 0..59, so each row index equals its value.
     */
    private ArrayList<Integer> fens = new ArrayList<>();
    private ArrayList<Integer> miaos = new ArrayList<>();
    private ValueChoosedListener listener;

    public LocationPicker(Activity ctx, final Type type, double value, final ValueChoosedListener listener) {
        switch (type) {
            case LAT:
                for (int i = -90; i <= 90; i++) {
                    dus.add(i);
                }
                break;
            case LON:
                for (int i = -180; i <= 180; i++) {
                    dus.add(i);
                }
                break;
        }

        for (int i = 0; i <= 59; i++) {
            fens.add(i);
            miaos.add(i);
        }

        this.ctx = ctx;
        PlantGeoUtil.SexagesimalEntity sexagesimalEntity = PlantGeoUtil.convertSexagesimalEntity(value);
        optionsPickerView = new OptionsPickerView.Builder(ctx
                , new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Selected row indices are mapped back to values; for LAT, index 120 yields 30
                // degrees.
                int dus_i = dus.get(options1);
                int fensIndex_i = fens.get(options2);
                int miaosIndex_i = miaos.get(options3);

                // At the poles no minutes or seconds may follow, so a pick such as 90°15'10" is
                // reported as 90°0'0"; the same cut applies at ±180 for LON.
                if (type == Type.LAT && (dus_i == 90 || dus_i == -90)) {
                    fensIndex_i = 0;
                    miaosIndex_i = 0;
                }

                if (type == Type.LON && (dus_i == 180 || dus_i == -180)) {
                    fensIndex_i = 0;
                    miaosIndex_i = 0;
                }

                // Numbers are not padded, so 5 minutes appears as 5 rather than 05.
                listener.onValueChooseed(type, dus_i + "°" + fensIndex_i + "'" + miaosIndex_i + "\"");
            }
        }).setLayoutRes(R.layout.location_picker_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvType = (TextView) v.findViewById(R.id.tvType);

                if (type == Type.LAT) {
                    tvType.setText(MyApplication.getAppContext().getResources().getString(R.string.location_picker_view_3));
                } else {
                    tvType.setText(MyApplication.getAppContext().getResources().getString(R.string.location_picker_view_4));
                }

                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the picker for its current rows, which reaches the select listener
                        // above and so the caller.
                        optionsPickerView.returnData();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(dus.size() / 2, 0, 0)
                .setSelectOptions(type == Type.LAT ? (sexagesimalEntity.getD() + 90) : (sexagesimalEntity.getD() + 180), sexagesimalEntity.getM(), sexagesimalEntity.getS())
                .build();
        // The three lists turn independently, so choosing a degree leaves the minute and second
        // lists unchanged.
        optionsPickerView.setNPicker(dus, fens, miaos);
    }

    public enum Type {
        LAT, LON
    }

    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String seiValue);
    }
}
