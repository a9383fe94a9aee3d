/*
 * A single-text-field editor screen reused for five edits, chosen by EditType: plant name, user
 * nickname, plant phone, plant address and inverter name. A caller opens it through one of the
 * static starters, which put the title, the starting text, the type and any ids into a Bundle and
 * start it for a result, each with its own request code. onCreate reads those extras back into
 * fields. Tapping finish runs toEdit, which rejects blank text and hands the text to the update
 * method for the type. On success that method may post an EventBus event, sets RESULT_OK and
 * finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SingleEditTextActivity extends AbstractActivity {

    /**
     * Passed as the Serializable extra "type"; toEdit branches on it to pick the update request,
     * and MODIFY_PLANT_PHONE also switches the keyboard to phone input.
     */
    public enum EditType {
        MODIFY_PLANT_NAME,
        MODIFY_USER_NAME,
        MODIFY_PLANT_PHONE,
        MODIFY_PLANT_ADDRESS,
        EDIT_INVERTER_NAME
    }

    /**
     * The four view fields are filled by SingleEditTextActivity_ViewBinding when ButterKnife.bind
     * runs, so they are null before that call in onCreate.
     */
    SubEditText et1;

    SubImageButton btnBack;

    SubTextView tvTitle;

    SubTextView tvFinish;

    /**
     * Reads -1 when the starter put no "plantId", as with startFromEditOrBind and
     * startFromInverterDetail.
     */
    private long plantid;
    private String title;
    private String initStr;
    private EditType type;
    private UserBean userBean;
    /**
     * plantAreaRetBean and area are only supplied by startFromPlantAddress, and editPlantAddress
     * does nothing if either is null.
     */
    private UpdatePlantAreaRetBean plantAreaRetBean;
    private String area;
    /**
     * inverterId and collectorSn are only supplied by startFromInverterDetail.
     */
    private String inverterId;
    private String collectorSn;

    /**
     * Uses request code 1 so the caller's result handler can tell a plant-name edit apart; the
     * fragment is handed to AppUtil along with the activity.
     */
    public static void startFromPlantName(Activity activity, Fragment fragment, String title, String initStr, long plantid, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantid);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, fragment, SingleEditTextActivity.class, bundle, 1);
    }

    /**
     * Puts the same extras as startFromPlantName, but uses request code 0x10 (16).
     */
    public static void startFromPlantPhone(Activity activity, Fragment fragment, String title, String initStr, long plantid, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantid);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, fragment, SingleEditTextActivity.class, bundle, 0x10);
    }

    /**
     * Also carries the area string and the parcelable plant bean that editPlantAddress changes and
     * sends; request code 0x11 (17).
     */
    public static void startFromPlantAddress(Activity activity, String title, String initStr, long plantid, EditType type, String area, UpdatePlantAreaRetBean plantAreaRetBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantid);
        bundle.putSerializable("type", type);
        bundle.putString("area", area);
        bundle.putParcelable("plantAreaRetBean", plantAreaRetBean);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 0x11);
    }

    /**
     * No plant id is put, so plantid becomes -1; request code 0x3E9 (1001).
     */
    public static void startFromEditOrBind(Activity activity, String title, String initStr, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 0x3E9);
    }

    /**
     * Request code 0x12 (18); editInverterName needs collectorSn to be non-empty to send anything.
     */
    public static void startFromInverterDetail(Activity activity, String title, String initStr, EditType type, String inverterId, String collectorSn) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putSerializable("type", type);
        bundle.putString("inverterId", inverterId);
        bundle.putString("collectorSn", collectorSn);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 0x12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_edittext_activity);
        ButterKnife.bind(this);
        userBean = UserDao.getInStance().getUserBean();
        Intent i = getIntent();
        plantid = i.getLongExtra("plantId", -1);
        title = i.getStringExtra("title");
        initStr = i.getStringExtra("initStr");
        type = (EditType) i.getSerializableExtra("type");
        plantAreaRetBean = i.getParcelableExtra("plantAreaRetBean");
        area = i.getStringExtra("area");
        inverterId = i.getStringExtra("inverterId");
        collectorSn = i.getStringExtra("collectorSn");
        // A missing initStr shows an empty field instead of passing null to setText.
        et1.setText(initStr == null ? "" : initStr);
        tvTitle.setText(title);
        if (type == EditType.MODIFY_PLANT_PHONE) {
            et1.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Show the soft keyboard shortly after the layout is up
        Timer timer = new Timer();
        // The TimerTask runs on the Timer's own background thread after 200 ms, not on the main
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et1, 0);
            }
        }, 200);
    }

    /**
     * Called from the debounced tvFinish click listener set up in the view binding.
     */
    void onFinish() {
        String s = et1.getText().toString();
        toEdit(s);
    }

    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The result is set to RESULT_CANCELED before the base back handling, so the caller sees a
        // cancel and no "ret" extra.
        setResult(RESULT_CANCELED, null);
        super.onBackKey();
    }

    private void toEdit(final String s) {
        // Null, empty or whitespace-only input (for example "   ") shows a toast and sends no
        // request. A type with no branch below does nothing.
        if (s == null || s.equals("") || s.trim().equals("")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_2), -1);
            return;
        }

        if (type == EditType.MODIFY_PLANT_NAME) {
            editPlantName(s);
        } else if (type == EditType.MODIFY_USER_NAME) {
            editUserName(s);
        } else if (type == EditType.MODIFY_PLANT_PHONE) {
            editPlantPhone(s);
        } else if (type == EditType.MODIFY_PLANT_ADDRESS) {
            editPlantAddress(s);
        } else if (type == EditType.EDIT_INVERTER_NAME) {
            editInverterName(s);
        }
    }

    private void editPlantName(final String s) {
        // Names up to 50 characters pass; a 51-character name shows the length toast and returns.
        if (s != null && s.length() > 50) {
            ToastUtil.showViewToastShort(mAppContext,
                    mAppContext.getString(R.string.edit_station_name_tips), -1);
            return;
        }

        final PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        UpdatePlantAreaRetBean retBean = new UpdatePlantAreaRetBean();
        retBean.setName(s);
        retBean.setPlantId(plantid + "");
        // Sends uid "0" when no user is stored.
        retBean.setUid((userBean == null ? 0 : userBean.getUid()) + "");
        plantService.updatePlantInfo(retBean).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_3), -1);
                // On success, listeners get the plant id as a string and the new name, and handRet
                // returns the name to the caller.
                EventBus.getDefault().post(new EditPlantEvent(plantid + "", s));
                handRet(s);
                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void editUserName(String s) {
        // Nicknames are limited to 32 characters.
        if (s != null && s.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext,
                    mAppContext.getString(R.string.edit_user_name_tips), -1);
            return;
        }
        UserServiceImpl.editUserName(s, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_4), -1);
                // Updates the locally stored user so the new nickname shows without a reload, then
                // sets the IS_EDIT_USER_INFO flag.
                if (userBean != null) {
                    userBean.setNikeName(s);
                    UserDao.getInStance().createOrUpdate(userBean);
                }
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                handRet(s);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void editPlantPhone(final String s) {
        // Phones are limited to 32 characters; success only returns the text, with no event
        // posted.
        if (s != null && s.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext,
                    mAppContext.getString(R.string.edit_station_phone_tips), -1);
            return;
        }
        PlantServiceImpl plantService = new PlantServiceImpl(this);
        plantService.updatePlantPhone(plantid, s).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_4), -1);
                handRet(s);
            }
        });
    }

    private void editPlantAddress(final String s) {
        // Returns with no feedback when the screen was opened without address data.
        if (plantAreaRetBean == null || area == null) {
            return;
        }
        if (s != null && s.length() > 255) {
            ToastUtil.showViewToastShort(mAppContext,
                    getResources().getString(R.string.edit_station_addr_tips), -1);
            return;
        }
        // Changes the bean received from the caller before sending it, so the request carries
        // every other field of that bean unchanged.
        plantAreaRetBean.setAddress(s);
        PlantServiceImpl plantService = new PlantServiceImpl(this);
        plantService.updatePlantArea(area,
                plantAreaRetBean).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                SharedPrefUtil.putBoolean(mAppContext,
                        SharedPreKey.IS_EDIT_PLANT_ADDR, true);
                // The event takes an empty second argument and the address as the third. The
                // result set next has RESULT_OK but no "ret" extra.
                EventBus.getDefault().post(new EditPlantEvent(plantid + "", "", s));

                Intent result = new Intent();
                setResult(RESULT_OK, result);
                ToastUtil.showViewToastShort(mAppContext,
                        mAppContext.getString(R.string.plantlocationactivity_16), -1);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    private void editInverterName(final String s) {
        // Sends nothing if collectorSn is null or empty; names are limited to 32 characters.
        if (collectorSn != null && !collectorSn.equals("")) {
            if (s != null && s.length() > 32) {
                ToastUtil.showViewToastShort(mAppContext,
                        getResources().getString(R.string.edit_inverter_name_tips), -1);
                return;
            }
            InverterServiceImpl.doUpdateDevice(inverterId, s,
                    collectorSn, this).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean bean) {
                    EventBus.getDefault().post(new EditDeviceEvent(inverterId, s));
                    ToastUtil.showViewToastShort(mAppContext,
                            mAppContext.getString(R.string.plantlocationactivity_16), -1);
                    handRet(s);
                }
            });
        }
    }

    /**
     * Sets the result before finishing, so the caller receives RESULT_OK with the text.
     */
    private void handRet(String ret) {
        setOkResult(ret);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String ret) {
        Intent intent = new Intent();
        // "ret" is the extra key the caller reads the new text from.
        intent.putExtra("ret", ret);
        this.setResult(RESULT_OK, intent);
    }
}
