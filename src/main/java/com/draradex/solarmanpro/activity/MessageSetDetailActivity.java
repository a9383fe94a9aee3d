package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.event.BindUserEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetMsgSettingRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSetDetailActivity extends AbstractActivity {

    private CommonServiceImpl commonService;

    ShSwitchView swEmail;
    ShSwitchView swSms;
    /**
     * Last value requested by either switch; doSetMsgEmail and doSetsms both overwrite it, and
     * onDataSynEvent resends it, so it holds whatever was toggled most recently.
     */
    private boolean todoCheck = false;

    /**
     * Starts the screen with an empty Bundle; onCreate reads no extras.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, MessageSetDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.message_set_detail_activity);
        // Must run before the listeners below are attached, because swEmail and swSms are null
        // until the binding fills them.
        ButterKnife.bind(this);
        // Registered here so onDataSynEvent also receives bind results while another activity,
        // such as the bind flow, is on top.
        EventBus.getDefault().register(this);
        ActivityManager.getStackManager().pushActivity(this);
        commonService = new CommonServiceImpl(this);
        // The load is asynchronous, so the switches keep their layout state until the response
        // reaches updateUI.
        doGet();
        swEmail.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                doSetMsgEmail(on);
            }
        });
        swSms.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                doSetsms(on);
            }
        });
    }



    /**
     * Sends the email flag alone, e.g. isEnable true calls setMsgSetting("1", null), leaving the
     * SMS setting unspecified.
     */
    private void doSetMsgEmail(final boolean isEnable) {
        todoCheck = isEnable;
        commonService.setMsgSetting(isEnable ? "1" : "0",null).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean data) {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.ctrlactivity_11), -1);
                doGet();
            }

            @Override
            protected void onErrorReturn(BaseRetBean retBean) {
                if (retBean.getResult().equals("802")) {
                    ForgetPassWordActivity.startFromForResult(mPActivity, VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL_IN_MESSAGESET);
                } else {
                    super.onErrorReturn(retBean);
                }
                // Runs in both error branches and reverts the switch to the opposite of the
                // request, e.g. a failed enable sets the email switch back to off.
                resetUI(1,!isEnable);
            }
        });
    }

    /**
     * Mirror of doSetMsgEmail for SMS: sends (null, flag), reacts to result "803" with the mobile
     * bind type and reverts switch type 2.
     */
    private void doSetsms(final boolean isEnable){
        todoCheck = isEnable;
        commonService.setMsgSetting(null, isEnable ?"1" : "0").subscribe(new CommonSubscriber<BaseRetBean>(mPActivity){
            @Override
            protected void onRightReturn(BaseRetBean data) {
                ToastUtil.showViewToastShort(mAppContext,getString(R.string.ctrlactivity_11),-1);
                doGet();
            }

            @Override
            protected void onErrorReturn(BaseRetBean retBean) {
                if (retBean.getResult().equals("803")){
                    ForgetPassWordActivity.startFromForResult(mPActivity,VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE_IN_MESSAGESET);
                } else {
                    super.onErrorReturn(retBean);
                }
                resetUI(2,!isEnable);
            }
        });
    }


    /**
     * Maps each notice flag to a switch: 1 is on and any other number is off. Null data or null
     * messages leaves both switches as they are.
     */
    private void doGet() {
        CommonServiceImpl commonService = new CommonServiceImpl(this);
        commonService.getMsgSetting().subscribe(new CommonSubscriber<GetMsgSettingRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetMsgSettingRetBean data) {
                if (data != null && data.getMessages() != null) {
                    updateUI(data.getMessages().getEmailNotice() == 1,
                            data.getMessages().getSmsNotice() == 1
                    );
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }



    /**
     * type 1 is the email switch, 2 the SMS switch, and any other value changes nothing. The new
     * Handler posts to the looper of the thread that calls resetUI, 500 ms later.
     */
    private void resetUI(final int type, final boolean isOn){
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if (type == 1){
                    swEmail.setOn(isOn, false, false);
                } else if (type == 2){
                    swSms.setOn(isOn,false,false);
                }
            }
        },500);
    }
    private void updateUI(
            boolean email,
            boolean sms
    ) {
        swEmail.setOn(email, false, false);
        swSms.setOn(sms, false, false);
    }

    /**
     * Called by the back button click wired in the view binding.
     */
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    // 下面的方式，当其他地方发出通知，这边能接收到，这时候这边不一定在前台
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BindUserEvent event) {
        if ("BIND_USER_EMAIL_IN_MESSAGESET".equals(event.getId())) {
            doSetMsgEmail(todoCheck);
            return;
        }
        if ("BIND_USER_MOBILE_IN_MESSAGESET".equals(event.getId())) {
            doSetsms(todoCheck);
            return;
        }
    }
}
