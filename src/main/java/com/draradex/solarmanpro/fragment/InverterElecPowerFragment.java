/*
 * Shows an inverter's real-time power readings in three parts: a grid of general values, a PV
 * input list and an AC output list. onUpdate takes the device bean and parameter map from the host
 * activity and sorts each power reading. Keys found in the inverter_input_keys or
 * inverter_out_keys arrays, and null keys, go into inverterValuesMaps; the other keys go to the
 * grid unless isShowed holds them back. updateList then reads that map in groups of three keys to
 * build one row per PV string or AC phase. init must run after view binding, because it loads the
 * key arrays and attaches the adapters that updateList fills.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterValueBean;
import com.draradex.solarmanpro.bean.device.InverterPVorACEntity;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InverterElecPowerFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    @BindView(R.id.lvPv)
    ListViewForScrollView lvPv;

    @BindView(R.id.lvAc)
    ListViewForScrollView lvAc;

    @BindView(R.id.inputLayout)
    LinearLayout lyPv;
    @BindView(R.id.outputLayout)
    LinearLayout lyAc;


    private InputAdapter inputAdapter;
    private OutputAdapter outputAdapter;

    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Formatted PV and AC readings keyed by reading key, rebuilt on each onUpdate and read only by
     * updateList.
     */
    private Map<String, InverterValueBean> inverterValuesMaps;
    private InverterRealTimeEntity realTimeEntity;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    /**
     * Both key arrays are read in triples ordered voltage, current, power, and both are loaded in
     * init.
     */
    private String[] inputKeys = null;
    private String[] outKeys = null;
    /**
     * Names for the first three output groups; any later group keeps its "AC" plus number name.
     */
    private String[] acStr = {"R", "S", "T"};

    private InverterGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_elec_power_fragment, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, since it uses the bound lists and layouts.
        init();
        return view;
    }

    private void init() {
        inputKeys = getResources().getStringArray(R.array.inverter_input_keys);
        outKeys = getResources().getStringArray(R.array.inverter_out_keys);

        inputAdapter = new InputAdapter(mPActivity);
        outputAdapter = new OutputAdapter(mPActivity);

        lvPv.setAdapter(inputAdapter);
        lvAc.setAdapter(outputAdapter);

        // Both panels stay hidden until updateList finds at least one row for them.
        lyPv.setVisibility(View.GONE);
        lyAc.setVisibility(View.GONE);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps = mPActivity.getInverterParamsMaps();
        }

        // A new map on every update, created before the early return, so readings from an earlier
        // refresh never carry into the lists.
        inverterValuesMaps = new HashMap<>();

        if (deviceWapperBean == null || isDetached()) {//Context为空时做处理
            return;
        }

        // With no power readings, the grid keeps its earlier entity, and updateList returns at
        // once on the empty map, leaving both lists as they were.
        if (deviceWapperBean.getRealTimeDataPower() == null || deviceWapperBean.getRealTimeDataPower().isEmpty()) {
            //无内容，直接显示
        } else {// 添加数据源

            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataPowerBean> realTimeDataPowerBeans = deviceWapperBean.getRealTimeDataPower();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntityList = new ArrayList<>();

            for (int i = 0; i < realTimeDataPowerBeans.size(); i++) {
                String key = realTimeDataPowerBeans.get(i).getKey();

                InverterParamBean inverterParamBean;
                String name = "";
                String unit = "";
                // The lookup happens only when map and key are non-null; an unknown key keeps name
                // and unit as empty strings.
                if (inverterParamsMaps != null && key != null && (inverterParamBean = inverterParamsMaps.get(key)) != null) {
                    name = inverterParamBean.getName();
                    unit = inverterParamBean.getUnit();
                }


                if (name == null || name.equals("")) {// key未定义时使用接口返回的名称
                    name = realTimeDataPowerBeans.get(i).getName();
                }

                if (StringUtil.isStringValueValid(name)) {

                    //读取Key值，判断是Grid参数还是PV或者AC参数
                    String value = DeviceUtil.getInverterParamsDescribeByKey(key,realTimeDataPowerBeans.get(i).getValue(),unit, realTimeDataPowerBeans.get(i).getUnit());
                    if (isPVOrAC(key)) {//如果是PV或者AC参数
                        // Only a null unit from the parameter map is replaced by the server's
                        // unit; the empty string from an unknown key is kept.
                        if (unit == null) {
                            unit = realTimeDataPowerBeans.get(i).getUnit();
                        }
                        // Keeps the formatted text, the unit and the raw server value; updateList
                        // multiplies the raw values when power is missing.
                        InverterValueBean inverterValueBean = new InverterValueBean(value, unit, realTimeDataPowerBeans.get(i).getValue());
                        inverterValuesMaps.put(key, inverterValueBean);

                        // PV and AC readings never appear in the grid.
                        continue;
                    }


                    // Keys listed in isShowed stay out of the grid; null keys never get here,
                    // because isPVOrAC already routed them to the map.
                    if (!isShowed(key)) {
                        InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity_power = new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, value, false, -1);
                        gridEntityList.add(gridEntity_power);
                    }
                }

            }
            // Section id 1 with its title; replaced on every update that has power readings.
            realTimeEntity = new InverterRealTimeEntity(1, mAppContext.getString(R.string.inverterrealtimefragment_1), gridEntityList);


        }

        if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);


        }

        // Must run after the loop above, because it reads only inverterValuesMaps.
        updateList();


    }


    //取出PV数据及AC数据并填充到ListView
    private void updateList() {

        // With no values it returns before touching visibility, so the lists show whatever they
        // held before.
        if (deviceWapperBean == null || isDetached() || inverterValuesMaps == null || inverterValuesMaps.isEmpty()) {//Context为空时做处理
            return;
        }

        /**
         * 取出PV数据，并填充到ListView
         */
        //PV
        List<InverterPVorACEntity> inputEntitylist = new ArrayList<>();

        // A key array whose length is not a multiple of three yields no PV rows, and the panel is
        // hidden.
        if (inputKeys != null && inputKeys.length > 0 && inputKeys.length % 3 == 0) {
            for (int i = 0; i < inputKeys.length; i = i + 3) {

                // Example: i = 0 gives PV1, i = 3 gives PV2, i = 6 gives PV3.
                String pvName = "PV" + (i / 3 + 1);

                //准确判断哪个是电流、电压、功率，再依次填充到Bean
                String voltage = inverterValuesMaps.get(inputKeys[i]) == null ? "" : inverterValuesMaps.get(inputKeys[i]).getValue();
                String electronic = inverterValuesMaps.get(inputKeys[i + 1]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 1]).getValue();
                String power = inverterValuesMaps.get(inputKeys[i + 2]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 2]).getValue();

                //不填充全空数据
                if (!StringUtil.isStringValueValid(voltage) && !StringUtil.isStringValueValid(electronic)) {
                    continue;
                }

                if (!StringUtil.isStringValueValid(power)) {//功率没有时，使用公式计算功率，计算规则：功率 = 电压 * 电流
                    InverterPVorACEntity entity;
                    // If only one of voltage or current exists, power cannot be derived and is
                    // shown as "--".
                    if (!StringUtil.isStringValueValid(voltage) || !StringUtil.isStringValueValid(electronic)) {
                        entity = new InverterPVorACEntity(1, pvName, voltage, electronic, "--");
                    } else {
                        // Parses the raw server values rather than the formatted text; a missing
                        // entry becomes an empty string before parsing.
                        double v = StringUtil.getDoubleValue(inverterValuesMaps.get(inputKeys[i]) == null ? "" : inverterValuesMaps.get(inputKeys[i]).getOriginalValue());
                        double c = StringUtil.getDoubleValue(inverterValuesMaps.get(inputKeys[i + 1]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 1]).getOriginalValue());
                        // Example: raw voltage 230.5 and current 4.2 give 968.1, passed with unit
                        // "W" to getValueWithUnit.
                        double po = BigDecimalUtil.multiply(c, v, 2);
                        entity = new InverterPVorACEntity(1, pvName, voltage, electronic, DeviceUtil.getValueWithUnit("" + po, "W", mPActivity));
                    }
                    inputEntitylist.add(entity);
                } else {
                    InverterPVorACEntity entity = new InverterPVorACEntity(1, pvName, voltage, electronic, power);
                    inputEntitylist.add(entity);
                }

            }
        }


        // The PV panel is shown only when at least one group produced a row.
        if (!inputEntitylist.isEmpty()) {
            inputAdapter.setDatas(inputEntitylist);
            lyPv.setVisibility(View.VISIBLE);
        } else {
            lyPv.setVisibility(View.GONE);
        }


        /**
         * AC
         */
        List<InverterPVorACEntity> outputEntitylist = new ArrayList<>();
        // Holds the first output group's power, which is the fallback for later groups.
        String po = "";
        if (outKeys != null && outKeys.length > 0 && outKeys.length % 3 == 0) {
            for (int i = 0; i < outKeys.length; i = i + 3) {

                String acName = "AC" + (i / 3 + 1);

                // Example: i = 0 gives R, i = 3 gives S, i = 6 gives T, and i = 9 gives AC4.
                if (acStr != null && acStr.length > i / 3) {
                    acName = acStr[i / 3];
                }

                //准确判断哪个是电流、电压、功率，再依次填充到Bean
                String voltage = inverterValuesMaps.get(outKeys[i]) == null ? "" : inverterValuesMaps.get(outKeys[i]).getValue();
                String electronic = inverterValuesMaps.get(outKeys[i + 1]) == null ? "" : inverterValuesMaps.get(outKeys[i + 1]).getValue();
                String power = inverterValuesMaps.get(outKeys[i + 2]) == null ? "" : inverterValuesMaps.get(outKeys[i + 2]).getValue();
                // Taken before the skip check, so the first group's power serves as the fallback
                // even when that group has no row.
                if (i == 0) {
                    po = power;
                }

                //不填充全空数据
                if (!StringUtil.isStringValueValid(voltage) && !StringUtil.isStringValueValid(electronic)) {
                    continue;
                }

                // Example: R has power "3 kW" and S has none, so S shows "3 kW"; if R's power is
                // empty too, S gets an empty string.
                if (i != 0 && !StringUtil.isStringValueValid(power)) {//功率没有时，使用第一组的功率
                    power = po;
                }

                // Type 2 marks output rows, while input rows use type 1.
                InverterPVorACEntity entity = new InverterPVorACEntity(2, acName, voltage, electronic, power);
                outputEntitylist.add(entity);
            }
        }

        if (!outputEntitylist.isEmpty()) {
            outputAdapter.setDatas(outputEntitylist);
            lyAc.setVisibility(View.VISIBLE);
        } else {
            lyAc.setVisibility(View.GONE);
        }


    }

    //判断Key值是否是PV或者AC
    private boolean isPVOrAC(String key) {
        // A null key counts as PV or AC, so it is stored in the value map under the null key and
        // never reaches the grid.
        if (key == null) {
            return true;
        }

        // A linear scan of both key arrays; either array may be null before init has run.
        if (inputKeys != null && inputKeys.length > 0) {
            for (int i = 0; i < inputKeys.length; i++) {
                if (key.equals(inputKeys[i])) {
                    return true;
                }
            }
        }
        if (outKeys != null && outKeys.length > 0) {
            for (int i = 0; i < outKeys.length; i++) {
                if (key.equals(outKeys[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isShowed(String key) {
        if (key == null) {
            return true;
        }

        // These fixed keys are held back from the grid; isShowed is not applied to the PV and AC
        // keys.
        if (key.equals("1ao")
                || key.equals("1bd")
                || key.equals("1be")
                || key.equals("1bf")
                || key.equals("1bc")
        ) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * One row of the PV list; its four text fields are filled by the matching view-binding class,
     * and updateUi reads the inherited entity after super.updateUi has run.
     */
    static class LvInput extends AbsLvItemView<InverterPVorACEntity, InverterDetailNewActivity> {

        SubTextView tvTitle;
        SubTextView tvVoltage;
        SubTextView tvElectric;
        SubTextView tvFrequency;

        public LvInput(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends InverterPVorACEntity> list) {
            super.updateUi(position, list);
            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));

        }

    }

    /**
     * Gives each PV row the inverter_elec_power_lv_item_input layout, with LvInput as the row view
     * class.
     */
    static class InputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity, InverterDetailNewActivity> {

        public InputAdapter(Activity activity) {
            super(activity, LvInput.class, R.layout.inverter_elec_power_lv_item_input);
        }

    }

    /**
     * One row of the AC list; its fields are bound the same way as LvInput but from the output
     * layout.
     */
    static class LvOutput extends AbsLvItemView<InverterPVorACEntity, InverterDetailNewActivity> {

        SubTextView tvTitle;
        SubTextView tvVoltage;
        SubTextView tvElectric;
        SubTextView tvFrequency;

        public LvOutput(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends InverterPVorACEntity> list) {
            super.updateUi(position, list);
            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));
        }

    }

    /**
     * Gives each AC row the inverter_elec_power_lv_item_output layout, with LvOutput as the row
     * view class.
     */
    static class OutputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity, InverterDetailNewActivity> {

        public OutputAdapter(Activity activity) {
            super(activity, LvOutput.class, R.layout.inverter_elec_power_lv_item_output);
        }

    }
}
