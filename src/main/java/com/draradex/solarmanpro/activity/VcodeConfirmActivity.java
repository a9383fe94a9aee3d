/*
 * Lets the user enter a six-digit verification code and, depending on the VcodeType in the launch
 * Bundle, either passes it on to the password-change screen or submits it to the user service to
 * bind, modify or register an account contact. The static startFrom/startFromForResult helpers
 * pack extras that initView reads back into fields. Those fields then drive the prompt text, the
 * button label, the submit path in toVarCode and the resend path in CountDownRunnable. One Handler
 * runs a one-second countdown that unlocks a resend link, and onDestroy clears it. Successful bind
 * or modify flows report back to the caller through handBack.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.BindUserEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.CodeInput;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import org.greenrobot.eventbus.EventBus;

public class VcodeConfirmActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tv_1)
    SubTextView tv1;
    @BindView(R.id.et_1)
    CodeInput et1;
    @BindView(R.id.btn_1)
    SubButton btn1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    SubTextView tv2;

    /**
     * Registration launch: carries nikeName, phone and pwd but no "value" extra, so initView reads
     * value as "" and the REGISTER branches use phone instead.
     */
    public static void startFrom(Activity activity, String nikeName, String phone, String pwd, int type, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("nikeName", nikeName);
        bundle.putString("phone", phone);
        bundle.putString("pwd", pwd);
        bundle.putInt("sendType", type);
        AppUtil.startActivity_(activity, VcodeConfirmActivity.class, bundle);
    }

    /**
     * Launch without a result request; value is passed unchanged to every service call and
     * returned in handBack.
     */
    public static void startFrom(Activity activity, String value, int type, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putInt("sendType", type);
        AppUtil.startActivity_(activity, VcodeConfirmActivity.class, bundle);
    }

    /**
     * Same extras as the overload above, but started for a result with request code 2000, so the
     * RESULT_OK Intent built in handBack reaches the caller.
     */
    public static void startFromForResult(Activity activity, String value, int type, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putInt("sendType", type);
        AppUtil.startActivityForResult_(activity, VcodeConfirmActivity.class, bundle, 2000);
    }

    /**
     * Adds pwd, which the MODIFY_USER_* paths send through bindEmailOrPhoneWithPsw and
     * sendVcodeWithPsw.
     */
    public static void startFromForResult(Activity activity, String value, String pwd, int type, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putString("pwd", pwd);
        bundle.putInt("sendType", type);
        AppUtil.startActivityForResult_(activity, VcodeConfirmActivity.class, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared stack manager, which the popTopActivitys and
        // popTopActivitysTill calls in toVarCode operate on.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.sms_vcode_confirm_activity);
        // Binding must come before initView, which reads and configures the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private String value;
    private String phone;

    private String nikeName;

    private String pwd;

    /**
     * Overwritten in initView from the "sendType" extra, which defaults to 0 there. The values 1
     * and 2 pick different text formatters, and 0 makes onNext skip submission.
     */
    private int sendType = 1;

    /**
     * Language code sent with the resend requests; initView refreshes it from AppUtil.
     */
    private int lan =1;
    private void initView() {
        lan = AppUtil.getLanInt(mAppContext);
        Bundle bundle = getIntent().getExtras();
        vcodeType = (VcodeType) bundle.getSerializable("vcodeType");
        // Missing string extras come back as "" instead of null, so a registration launch has
        // value "" and a value launch has phone "".
        value = bundle.getString("value", "");
        nikeName = bundle.getString("nikeName", "");
        phone = bundle.getString("phone", "");
        pwd = bundle.getString("pwd","");
        sendType = bundle.getInt("sendType", 0);
        if (value != null) {
            // sendType 2 uses formatter2 and 1 uses formatter1; any other value leaves tv1 with
            // its layout text. REGISTER shows phone because value is empty for that launch.
            if (sendType == 2) {
                if (vcodeType == VcodeType.REGISTER) {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter2), phone != null ? phone : ""));
                } else {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter2), value != null ? value : ""));
                }
            } else if (sendType == 1) {
                if (vcodeType == VcodeType.REGISTER) {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter1), value != null ? phone : ""));
                } else {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter1), value != null ? value : ""));
                }
            }
        }
        // Only the forget-password and the four bind types relabel the button; REGISTER and
        // MODIFY_* keep the label from the layout.
        if (vcodeType != null && value != null) {
            switch (vcodeType) {
                case FORGET_PSW://忘记密码
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_1));
                    break;
                case BIND_USER_EMAIL://绑定邮箱
                case BIND_USER_EMAIL_IN_MESSAGESET://消息配置中绑定邮箱
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_2));
                    break;
                case BIND_USER_MOBILE://绑定手机
                case BIND_USER_MOBILE_IN_MESSAGESET://消息配置中绑定手机
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_3));
                    break;
            }
        }
        // The first countdown tick runs one second after the screen opens; see CountDownRunnable
        // for the full timeline.
        mHandler = new Handler();
        mHandler.postDelayed(new CountDownRunnable(), 1000);
        et1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int count) {
                // The button is enabled only when exactly six characters have been entered; onNext
                // then checks that they are all digits.
                btn1.setEnabled(count == 6);
            }
        });
        // Focus is requested 500 ms later through the input's own message queue rather than
        // directly during initView.
        et1.postDelayed(new Runnable() {
            @Override
            public void run() {
                et1.requestFocus();
            }
        },500);
    }

    /**
     * Puts btn1 and iv1 into progress mode, then branches on vcodeType. Each server branch
     * restores the button in its onFinish. FORGET_PSW restores it at once because it sends no
     * request and only hands the code to ChangePassWordActivity.
     */
    private void toVarCode() {
        ProgressUtil.enableProgress(btn1, iv1);
        String code =StringUtil.charactersToString(et1.getCode());
        if (vcodeType == VcodeType.FORGET_PSW) {//忘记密码
            ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_4));
            ChangePassWordActivity.startFrom(mPActivity, true, value, ChangePassWordActivity.ChangePswType.FORGET_PSW,code);
        }else if (vcodeType == VcodeType.BIND_USER_EMAIL || vcodeType == VcodeType.BIND_USER_MOBILE
                || vcodeType == VcodeType.BIND_USER_MOBILE_IN_MESSAGESET || vcodeType == VcodeType.BIND_USER_EMAIL_IN_MESSAGESET) {//绑定邮箱或者绑定手机
           // Plain binds set IS_EDIT_USER_INFO and return a result to the caller. The
           // message-settings binds instead unwind the stack relative to MessageSetDetailActivity
           // and post a BindUserEvent carrying value and sendType, so no result Intent is set for
           // them.
           UserServiceImpl.bindEmailOrPhone(value, sendType, code, mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        if (vcodeType == VcodeType.BIND_USER_EMAIL || vcodeType == VcodeType.BIND_USER_MOBILE) {//绑定邮箱或者绑定手机
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                            handBack();
                        } else if (vcodeType == VcodeType.BIND_USER_MOBILE_IN_MESSAGESET) {
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                            ActivityManager.getStackManager().popTopActivitys(MessageSetDetailActivity.class);
                            EventBus.getDefault().post(new BindUserEvent("BIND_USER_MOBILE_IN_MESSAGESET", value, sendType));
                        } else if (vcodeType == VcodeType.BIND_USER_EMAIL_IN_MESSAGESET) {
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                            ActivityManager.getStackManager().popTopActivitys(MessageSetDetailActivity.class);
                            EventBus.getDefault().post(new BindUserEvent("BIND_USER_EMAIL_IN_MESSAGESET", value, sendType));
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                    }
                });
        } else if (vcodeType == VcodeType.REGISTER) {//注册
            // Verifies the code against phone. On success it unwinds the stack to
            // RegisterActivity, opens the next registration step, and stores phone and pwd as
            // account and password in the local UserDao, creating a UserBean if none is stored.
            UserServiceImpl.verfySmsCodeWhenReg(phone, code, mPActivity)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean b) {
                                    ActivityManager.getStackManager().popTopActivitysTill(RegisterActivity.class);
                                    RegisterConfirmInfoStepOneActivity.startFrom(mPActivity);
                                    UserBean userBean = UserDao.getInStance().getUserBean();
                                    if (userBean == null) userBean = new UserBean();
                                    userBean.setAccount(phone);
                                    userBean.setPassword(pwd);
                                    UserDao.getInStance().createOrUpdate(userBean);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                                }
                            });
        } else if (vcodeType == VcodeType.MODIFY_USER_EMAIL || vcodeType == VcodeType.MODIFY_USER_MOBILE) {//修改邮箱或者修改手机
            // Works like the plain bind, except that the request also carries pwd, which only the
            // four-argument startFromForResult supplies.
            UserServiceImpl.bindEmailOrPhoneWithPsw(value, sendType, code, pwd, mPActivity)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                                    handBack();
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                                }
                            });
        }
    }

    /**
     * Returns sendType and value with RESULT_OK, so a caller started with request code 2000 can
     * tell which target was confirmed.
     */
    private void handBack(){
        Intent intent = new Intent();
        intent.putExtra("sendType",sendType);
        intent.putExtra("value",value);
        setResult(RESULT_OK,intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btn_1)
    void onNext() {
        // Checks again that the code is exactly six digits. For example, "12345a" fails and shows
        // a toast even though its length enabled the button. A sendType of 0 makes the click do
        // nothing.
        if (StringUtil.charactersToString(et1.getCode()).matches("[0-9]{6}")) {
            if (value != null && sendType != 0) {
                toVarCode();
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.vcodeconfirmactivity_6),-1);
        }
    }

    private Handler mHandler;

    /**
     * Selects both the submit request in toVarCode and the resend request in CountDownRunnable.
     * The *_IN_MESSAGESET variants differ from the plain binds only in what happens after success.
     */
    public enum VcodeType {
        FORGET_PSW,//忘记密码
        BIND_USER_MOBILE, //账号绑定手机
        BIND_USER_EMAIL, //账号绑定邮箱
        REGISTER, //注册
        MODIFY_USER_MOBILE,//修改手机号码
        MODIFY_USER_EMAIL,//修改邮箱
        BIND_USER_MOBILE_IN_MESSAGESET, //消息配置中绑定手机
        BIND_USER_EMAIL_IN_MESSAGESET,  //消息配置中绑定邮箱
    }

    private VcodeType vcodeType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so that none of them touches views after the screen is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counts down from 60 by reposting itself once a second. From onCreate, 60 shows at 1 s and 1
     * at 60 s; at 61 s the text 0 is replaced by the resend label and tv2 becomes clickable. Each
     * successful resend posts a fresh runnable starting again at 60. Its first run disables tv2,
     * so the listener attached here cannot fire until that count also ends.
     */
    private class CountDownRunnable implements Runnable {

        private int count = 60;

        @Override
        public void run() {
            if (sendType == 2) {
                tv2.setText(String.format(mAppContext.getString(R.string.vcode_confirm_formatter4), count));
            } else if (sendType == 1) {
                tv2.setText(String.format(mAppContext.getString(R.string.vcode_confirm_formatter3), count));
            }
            // While count is positive, tv2 stays disabled; the count-0 run writes its text and
            // then falls through to the resend setup.
            if (count > 0) {
                tv2.setEnabled(false);
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                tv2.setEnabled(true);
                tv2.setText(mAppContext.getString(R.string.vcodeconfirmactivity_7));
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each type resends with a different request. Only success restarts the
                        // countdown, so a failed request leaves the resend link enabled.
                        if (vcodeType == VcodeType.FORGET_PSW) {//忘记密码
                            UserServiceImpl.sendVcode4RetPsw(value, lan, mPActivity)
                                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                        @Override
                                        protected void onRightReturn(BaseRetBean bean) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_8), -1);
                                            mHandler.postDelayed(new CountDownRunnable(), 1000);
                                        }

                                        @Override
                                        protected void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                        } else if (vcodeType == VcodeType.BIND_USER_MOBILE//绑定手机
                                || vcodeType == VcodeType.BIND_USER_EMAIL //绑定邮箱
                                || vcodeType == VcodeType.BIND_USER_MOBILE_IN_MESSAGESET //消息配置中绑定手机
                                || vcodeType == VcodeType.BIND_USER_EMAIL_IN_MESSAGESET) {//消息配置中绑定邮箱
                            UserServiceImpl.sendVcode(value, sendType, lan,mPActivity)
                                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                        @Override
                                        protected void onRightReturn(BaseRetBean baseRetBean) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                            mHandler.postDelayed(new CountDownRunnable(), 1000);
                                        }

                                        @Override
                                        protected void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                        } else if (vcodeType == VcodeType.REGISTER) {
                            // This local lan shadows the field with a freshly read language value.
                            int lan = AppUtil.getLanInt(mAppContext);
                            // REGISTER resends by calling reg again with nikeName, phone and pwd.
                            UserServiceImpl.reg(nikeName, phone, pwd, lan, mPActivity)
                                            .subscribe(new CommonSubscriber<RegRetBean>(mPActivity) {
                                                @Override
                                                protected void onRightReturn(RegRetBean regRetBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }

                                                @Override
                                                protected void onFinish() {
                                                    super.onFinish();
                                                }
                                            });
                        }else if (vcodeType == VcodeType.MODIFY_USER_MOBILE || vcodeType == VcodeType.MODIFY_USER_EMAIL) {//修改手机或者修改邮箱
                            UserServiceImpl.sendVcodeWithPsw(value, pwd, sendType, lan, mPActivity)
                                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                        @Override
                                        protected void onRightReturn(BaseRetBean baseRetBean) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                            mHandler.postDelayed(new CountDownRunnable(), 1000);
                                        }
                                        @Override
                                        protected void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                        }
                    }
                });
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        return super.dispatchKeyEvent(ev);
    }

    /**
     * Closes the screen without calling setResult, unlike handBack.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

}
