package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/**
 * 单位转换器：把数值换算到合适的单位
 */
public interface ConvertOperator {
    /**
     * @param value 原始数值
     * @return 换算后的数值与单位
     */
    ValueUnitBean convert(BigDecimal value);
}
