/*
 * Base for Saripaar validation listeners that handles failure by showing a short toast, leaving
 * the success callback to subclasses.
 */
package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.base.MyApplication;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * 描述：校验监听返回结果的基础类
 */
public abstract class AbsValidationListener implements Validator.ValidationListener {
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
// Display error messages ;)
        StringBuffer errorMessage = new StringBuffer();
        if(errors != null
                && !errors.isEmpty()) {
            // Only the first error's collated message is shown, even when several fields failed; a
            // null or empty list shows nothing.
            errorMessage.append(errors.get(0).getCollatedErrorMessage(MyApplication.getAppContext()));
            ToastUtil.showViewToastShort(MyApplication.getAppContext(), errorMessage.toString(), -1);
        }
    }
}
