package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The app's RadioButton for text tabs (chart periods, plant parameters). Checking it again does
 * not uncheck it; RadioGroupLinear keeps one checked among its buttons.
 */
public class ERadioButton extends RadioButton {

    /**
     * Built from code by DeviceChartParamPicker. The attribute forms are used when it is inflated
     * from a layout.
     */
    public ERadioButton(Context context) {
        super(context);
    }

    public ERadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ERadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
