/*
 * Collects a plant name and phone number, writes them into the create-or-modify request handed in
 * through the intent, and submits it. When the server returns an id and a data logger serial is
 * stored in shared preferences, that device is bound to the plant before moving on; otherwise
 * navigation follows at once. toNext closes this screen, unwinds the activity stack to a target
 * chosen by two flags, records that a plant was created, clears the stored serial and opens the
 * plant's main screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 电站介绍页
 */
public class PlantIntroAtivity extends AbstractActivity {
    /**
     * Plant name; when left blank, onRightClick builds a name from the user's nickname or account
     * instead.
     */
    @BindView(R.id.et_1)
    SubEditText et1;
    /**
     * Phone number, trimmed before its length check, unlike the name.
     */
    @BindView(R.id.et_2)
    SubEditText et2;

    /**
     * Read from the "reqBean" extra and sent by onRightClick, so callers should start this screen
     * through a startFrom overload.
     */
    CreateOrModifyPlantReqBean reqBean;
    private PlantServiceImpl plantService;
    /**
     * Chooses which screen toNext unwinds to; false when the extra is absent.
     */
    private boolean isScanDataLogger;

    /**
     * Puts no scan flag in the bundle, so onCreate reads isScanDataLogger as false.
     */
    public static void startFrom(Activity activity, CreateOrModifyPlantReqBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reqBean", bean);
        AppUtil.startActivity_(activity, PlantIntroAtivity.class, bundle);
    }

    public static void startFrom(Activity activity, CreateOrModifyPlantReqBean bean, boolean isScanDataLogger) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reqBean", bean);
        bundle.putBoolean("isScanDataLogger", isScanDataLogger);
        AppUtil.startActivity_(activity, PlantIntroAtivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        reqBean = intent.getParcelableExtra("reqBean");
        isScanDataLogger = intent.getBooleanExtra("isScanDataLogger", false);
        setContentView(R.layout.plant_intro_activity);
        ButterKnife.bind(this);
        // Registering here lets the popTopActivitys calls in toNext unwind past this screen.
        ActivityManager.getStackManager().pushActivity(this);
        plantService = new PlantServiceImpl(mPActivity);
        // Requests the keyboard for the name field after a 200 ms delay on a Timer thread, rather
        // than directly inside onCreate.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) PlantIntroAtivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);

        Logger.init();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String name = et1.getText().toString();
        String phone = et2.getText().toString().trim();
        // Example: with a blank name and nickname "Ann", the name becomes "Ann" followed by
        // plantintroativity_1; with no nickname it uses the account plus plantintroativity_2; with
        // neither it stays empty.
        if(TextUtils.isEmpty(name)){
            if(!TextUtils.isEmpty(UserDao.getInStance().getNikeName())){
                name = UserDao.getInStance().getNikeName() + mAppContext.getString(R.string.plantintroativity_1);
            }else if(!TextUtils.isEmpty(UserDao.getInStance().getAccount())){
                name = UserDao.getInStance().getAccount() + mAppContext.getString(R.string.plantintroativity_2);
            }else {
                name = "";
            }
        }

        // The limits also apply to fallback names: 50 characters passes and 51 shows a toast and
        // returns without sending; the phone limit is 32.
        if(name.length() > 50){
            ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.edit_station_name_tips),-1);
            return;
        }

        if(phone.length() > 32){
            ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.edit_station_phone_tips),-1);
            return;
        }

        reqBean.setName(name);
        reqBean.setPhone(phone);
        plantService.createOrModifyPlant(reqBean).subscribe(new CommonSubscriber<CreateOrEditPlantRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(final CreateOrEditPlantRetBean bean) {
                // A null bean or id leaves the user on this screen with nothing further done.
                if (bean != null && bean.getId() != null){
                    String sn = SharedPrefUtil.getString(mAppContext, SharedPreKey.DATAlOGGER_SN,"");
                    // Example: id "123" gives 123 and binds if a serial is stored; an unparseable
                    // id gives -1, which skips binding and reaches toNext(-1).
                    long plantId = StringUtil.getLongValue(bean.getId(),-1l);
                    if(sn != null && !sn.equals("") && plantId > 0){
                        bindDevice(plantId,sn);
                    }else {
                        toNext(plantId);
                    }
                }
            }
        });
    }

    private void bindDevice(long plantId ,String sn) {
        // toNext is called from onFinish rather than onRightReturn, so navigation does not hang on
        // the success callback, which only shows a toast.
        plantService.addDevice(plantId,sn,99,1L).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.adddevicescanfrag_6),-1);
            }
            @Override
            protected void onFinish() {
                super.onFinish();
                toNext(plantId);
            }
        });
    }

    /**
     * The scan flag takes precedence; otherwise IS_CREATE_PLANT_FROM_LIST picks PlantListActivity
     * over MainActivity as the screen to return to.
     */
    private void toNext(long plantId){
        finish();
        if(!isScanDataLogger){
            if(SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT_FROM_LIST,false)){
                ActivityManager.getStackManager().popTopActivitys(PlantListActivity.class);
            }else {
                ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
            }
        }else {
            ActivityManager.getStackManager().popTopActivitys(ScanDataLoggerDetailActivity.class);
        }
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT,true);
        // Clearing the serial means the next plant creation skips bindDevice unless a new serial
        // is stored.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN,"");
        PlantMainActivity.startFromByCreated(mPActivity,plantId);
    }

}
