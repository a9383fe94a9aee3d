package com.draradex.commonutil.unitutil;

/**
 * 单位转换器抽象类，继承于{@link ConvertOperator}
 *
 */
public abstract class AbsConvertOperator implements ConvertOperator {
    /**
     * 单位转换的时候调用此方法拿到显示的单位字符串，实现不同的逻辑以返回不同的单位
     * @param scale 单位的倍数
     * @return 拿到要转换的字符串的单位
     */
    public abstract String onUnitCreate(long scale);
}
