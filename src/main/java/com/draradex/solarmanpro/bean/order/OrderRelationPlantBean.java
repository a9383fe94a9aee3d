/*
 * Holds one plant row for a letter-indexed picker, set through the constructor or setters with no
 * checks. The nested comparator places rows whose firstLetter is "#" after all others. Within each
 * group it orders rows by their pinyin text only, so firstLetter decides nothing beyond the "#"
 * split.
 */
package com.draradex.solarmanpro.bean.order;

import java.util.Comparator;

/**
 * A plant a work order can be linked to, for the letter-indexed list: id, first letter, spelling, index key, name and address.
 */
public class OrderRelationPlantBean {

    private String id;
    private String firstLetter;
    private String pinyin;
    private String key;
    private String name;
    /**
     * Stored as given. No other member of this class reads it.
     */
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public OrderRelationPlantBean(String id, String firstLetter, String pinyin, String key, String name, String address) {
        this.id = id;
        this.firstLetter = firstLetter;
        this.pinyin = pinyin;
        this.key = key;
        this.name = name;
        this.address = address;
    }

    /**
     * Sorts by first letter, "#" (no letter) last, then by the spelling.
     */
    public static class PinyinComparator implements Comparator<OrderRelationPlantBean> {

        @Override
        public int compare(OrderRelationPlantBean o1, OrderRelationPlantBean o2) {
            // Only o1 is "#", so o1 sorts after o2. If both are "#", or neither is, control falls
            // through to the pinyin comparison. A null firstLetter is treated like a letter
            // because "#".equals(null) is false.
            if ("#".equals(o1.getFirstLetter()) && !"#".equals(o2.getFirstLetter())) {
                return 1;
            }
            if (!"#".equals(o1.getFirstLetter()) && "#".equals(o2.getFirstLetter())) {
                return -1;
            }
            // Null pinyin becomes "", which sorts first. compareTo is case-sensitive code-unit
            // order, so "B" (66) comes before "a" (97).
            String s1 = o1.getPinyin() == null ? "" : o1.getPinyin();
            String s2 = o2.getPinyin() == null ? "" : o2.getPinyin();
            return s1.compareTo(s2);
        }
    }
}
