/*
 * Holds a parsed parameter table as a list of parts. Each part maps one real-time key to a name in
 * each of two languages and a unit. A caller chooses zh or en to build the label for a key.
 */
package com.draradex.solarmanpro.bean;

import java.util.List;

/**
 * The parameter table of a device model (JSON): for each real-time key its Chinese and English name and its unit.
 */
public class InverterParamsBean {

    /**
     * Stays null until it is set, or until the parser finds parts in the input.
     */
    private List<PartsBean> parts;

    public List<PartsBean> getParts() {
        return parts;
    }

    public void setParts(List<PartsBean> parts) {
        this.parts = parts;
    }


    /**
     * Static, so a JSON parser can create it without an enclosing InverterParamsBean instance.
     */
    public static class PartsBean {

        private String key;
        private String zh;
        private String en;
        private String unit;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }
}
