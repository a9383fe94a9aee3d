/*
 * Integer request codes in two groups: small values from 0 to 10, and values from 1001 up. All
 * nine are distinct and non-negative, so a result handler can tell each one apart by its value.
 */
package com.draradex.solarmanpro.constant;

public class RequestCode {
    /**
     * request code
     */
    public static final int SELECT_IMAGE = 0;
    public static final int TAKE_PHOTO = 1;
    public static final int CLIP_IMAGE = 2;
    public static final int MQ_NOTICE = 3;
    public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;
    /**
     * startActivityForResult request code
     */
    public static final int REQUEST_EDIT_USER_NAME = 1001;
    public static final int REQUEST_EDIT_USER_INFO = 2000;
    public static final int REQUEST_PLANT_SET = 3000;
    public static final int REQUEST_PLANT_SET_ENERGY = 3001;
}
