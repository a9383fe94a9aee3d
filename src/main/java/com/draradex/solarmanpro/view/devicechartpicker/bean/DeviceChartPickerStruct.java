package com.draradex.solarmanpro.view.devicechartpicker.bean;

import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.Type;
import com.ginlong.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What DeviceChartParamPicker offers: chart types, each with the device parameters that can be
 * drawn, and the periods. The no-argument form holds an inverter's history: its output and input
 * power, and the energy it produced, by day, week, month, year and in total.
 */
public class DeviceChartPickerStruct {

    private List<TypeBean> types = new ArrayList<TypeBean>();
    private List<Type.PlantChartDate> dates = new ArrayList<Type.PlantChartDate>();

    /**
     * Positions in types, and in each params list, are the typePos and typeParamPos that init
     * takes.
     */
    public DeviceChartPickerStruct() {
        List<ParamBean> powerParams = new ArrayList<ParamBean>();
        // Unit key 1 is power and 2 energy (DeviceChartUtil.parseUnit).
        powerParams.add(new ParamBean(R.string.device_chart_picker_param_ac_power, Constant.INVERTER_KEY_POWER, 1));
        powerParams.add(new ParamBean(R.string.device_chart_picker_param_dc_power, "1ab", 1));
        // The power type holds two parameters and the energy type holds one. A typeParamPos of 1
        // is therefore valid only for power.
        types.add(new TypeBean(R.string.device_chart_picker_type_power, powerParams));

        List<ParamBean> energyParams = new ArrayList<ParamBean>();
        energyParams.add(new ParamBean(R.string.device_chart_picker_param_energy, Constant.INVERTER_KEY_ENERGY_DAY, 2));
        types.add(new TypeBean(R.string.device_chart_picker_type_energy, energyParams));

        // This order is the order of the period buttons and the meaning of datePos.
        dates.add(Type.PlantChartDate.DAY);
        dates.add(Type.PlantChartDate.WEEK);
        dates.add(Type.PlantChartDate.MONTH);
        dates.add(Type.PlantChartDate.YEAR);
        dates.add(Type.PlantChartDate.TOTAL);
    }

    /**
     * The lists are kept as given, not copied. Neither may be null, because the picker iterates
     * both.
     */
    public DeviceChartPickerStruct(List<TypeBean> types, List<Type.PlantChartDate> dates) {
        this.types = types;
        this.dates = dates;
    }

    public List<TypeBean> getTypes() {
        return types;
    }

    public List<Type.PlantChartDate> getDates() {
        return dates;
    }

    /**
     * A chart type: a name and the parameters under it.
     */
    public static class TypeBean {
        private int nameRes;
        private List<ParamBean> params;

        /**
         * A type with an empty params list can be chosen, but the picker passes on no choice for
         * it.
         */
        public TypeBean(int nameRes, List<ParamBean> params) {
            this.nameRes = nameRes;
            this.params = params;
        }

        public int getNameRes() {
            return nameRes;
        }

        public List<ParamBean> getParams() {
            return params;
        }
    }

    /**
     * One device parameter: its name, the key of its data and the unit key of its values.
     */
    public static class ParamBean {
        private int nameRes;
        private String item;
        private int unitKey;

        public ParamBean(int nameRes, String item, int unitKey) {
            this.nameRes = nameRes;
            this.item = item;
            this.unitKey = unitKey;
        }

        public int getNameRes() {
            return nameRes;
        }

        public String getItem() {
            return item;
        }

        public int getUnitKey() {
            return unitKey;
        }
    }
}
