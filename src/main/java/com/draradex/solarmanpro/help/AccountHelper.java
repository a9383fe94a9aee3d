/*
 * Converts integer account type codes into the Type.AccountType enum, and that enum into a
 * localized label, so a server code is parsed once and then shown.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;

public class AccountHelper {


    /**
     * Labels are read through MyApplication's application context; UNKNOW and any constant not
     * listed fall back to accounthelper_4, while a null accountType throws NullPointerException in
     * the switch.
     */
    public static String accountTypeToStr(Context context, Type.AccountType accountType) {
        String str;
        switch (accountType) {
            case PRODUCER:
                str = MyApplication.getAppContext().getString(R.string.accounthelper_3);
                break;
            case INSTALL:
                str = MyApplication.getAppContext().getString(R.string.accounthelper_1);
                break;
            case DISTRIBUTOR:
                str = MyApplication.getAppContext().getString(R.string.accounthelper_2);
                break;
            default:
                str = MyApplication.getAppContext().getString(R.string.accounthelper_4);
                break;
        }

        return str;
    }

    /**
     * Codes map as 1 PRODUCER, 2 DISTRIBUTOR and 3 INSTALL; any other code, including 0 or a
     * negative, becomes UNKNOW, so the result is never null.
     */
    public static Type.AccountType parseAccountType(int type) {
        Type.AccountType accountType;
        switch (type) {
            case 3:
                accountType = Type.AccountType.INSTALL;
                break;
            case 2:
                accountType = Type.AccountType.DISTRIBUTOR;
                break;
            case 1:
                accountType = Type.AccountType.PRODUCER;
                break;
            default:
                accountType = Type.AccountType.UNKNOW;
                break;
        }
        return accountType;
    }

}
