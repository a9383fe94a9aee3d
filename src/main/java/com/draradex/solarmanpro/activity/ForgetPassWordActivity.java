/*
 * Collects an email address or mobile number, plus a password for the modify flows. It validates
 * the input, asks the user service to send a verification code, then moves on to
 * VcodeConfirmActivity. The launch extra "vcodeType" sets the title, hint, tip and password row.
 * It also chooses the validator in parseSendType, the service call in onSend and how toNext
 * continues. sendType is 1 for email and 2 for mobile, and onSend overwrites it before sending.
 * Results that return with request code 2000 and a nonzero sendType are passed on to this screen's
 * caller with RESULT_OK.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ForgetPassWordActivity extends AbstractActivity {

    /**
     * The view fields are filled by ForgetPassWordActivity_ViewBinding when ButterKnife.bind runs.
     */
    SubButton btn1;
    SubEditText et1, et2;
    ImageView iv1;
    SubImageButton btnBack;
    SubTextView tvTitle;
    LinearLayout lyPsw;
    /**
     * Starts as FORGET_PSW but initView replaces it with the launch extra, which may be null if
     * the extra is absent.
     */
    private VcodeConfirmActivity.VcodeType vcodeType = VcodeConfirmActivity.VcodeType.FORGET_PSW;
    /**
     * 1 means email and 2 means mobile, while parseSendType returns 0 for rejected input.
     */
    private int sendType = 1;
    SubTextView tvTip;

    public static void startFrom(Activity activity, VcodeConfirmActivity.VcodeType vcodeType){
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType",vcodeType);
        AppUtil.startActivity_(activity, ForgetPassWordActivity.class,bundle);
    }

    /**
     * Request code 2000 is the code onActivityResult checks, so a caller using this entry receives
     * the relayed sendType and value.
     */
    public static void startFromForResult(Activity activity,VcodeConfirmActivity.VcodeType vcodeType){
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType",vcodeType);
        AppUtil.startActivityForResult_(activity, ForgetPassWordActivity.class,bundle,2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.forget_psw_activity);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Bundle b = getIntent().getExtras();
        vcodeType = (VcodeConfirmActivity.VcodeType)b.getSerializable("vcodeType");

        // Switching on a null enum throws NullPointerException, so a missing extra skips setup and
        // leaves the layout's defaults.
        if(vcodeType!=null){
            switch (vcodeType) {
                // Unlike the other cases, sendType is left unchanged here because onSend works it
                // out from the input.
                case FORGET_PSW:
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_1));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_2));
                    lyPsw.setVisibility(View.GONE);
                    break;
                case BIND_USER_EMAIL:
                    sendType = 1;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_3));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_4));
                    lyPsw.setVisibility(View.GONE);
                    break;
                case BIND_USER_MOBILE:
                    sendType = 2;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_5));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_6));
                    lyPsw.setVisibility(View.GONE);
                    break;
                // Only the two modify flows show the password row, and they need et2 filled before
                // the button is enabled.
                case MODIFY_USER_EMAIL:
                    sendType = 1;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_15));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_4));
                    lyPsw.setVisibility(View.VISIBLE);
                    break;
                case MODIFY_USER_MOBILE:
                    sendType = 2;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_16));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_6));
                    lyPsw.setVisibility(View.VISIBLE);
                    break;
                // The message-settings variants match the plain bind flows but also show an
                // explanatory tip.
                case BIND_USER_EMAIL_IN_MESSAGESET:
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(getString(R.string.message_activity_4));
                    sendType = 1;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_3));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_4));
                    lyPsw.setVisibility(View.GONE);
                    break;
                case BIND_USER_MOBILE_IN_MESSAGESET:
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(getString(R.string.message_activity_5));
                    sendType = 2;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_5));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_6));
                    lyPsw.setVisibility(View.GONE);
                    break;
            }
        }

        // Both fields re-evaluate the send button on every change, so it tracks their current
        // contents.
        et1.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int n, String s) {
                enableLoginBtn();
            }
        });
        et2.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int n, String s) {
                enableLoginBtn();
            }
        });
    }

    /**
     * Enables btn1 when the required fields are non-empty. In the modify flows both et1 and et2
     * are needed; in the others only et1 is. For example, MODIFY_USER_EMAIL with an address typed
     * and the password empty leaves the button disabled.
     */
    private void enableLoginBtn(){
        if(vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE||vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
            if(et1.getText().length()>0&&et2.getText().length()>0){
                btn1.setEnabled(true);
            }else{
                btn1.setEnabled(false);
            }
        }else{
            if(et1.getText().length()>0){
                btn1.setEnabled(true);
            }else{
                btn1.setEnabled(false);
            }
        }
    }

    /**
     * Matches the input against the patterns this flow allows. It returns 2 for a mobile number, 1
     * for an email and 0 otherwise, showing a toast when rejecting. String.matches needs a full
     * match, so the mobile pattern is exactly 11 digits starting with 1. For example,
     * "13800000000" gives 2 under FORGET_PSW but a toast and 0 under BIND_USER_EMAIL.
     */
    private int parseSendType(String str){
        switch(vcodeType){
            case FORGET_PSW:
            // Under FORGET_PSW, null or empty input returns 0 without a toast.
            if(str!=null&&!str.equals("")){
                if(str.matches("1[0-9]{10}")){
                    return 2;
                }else if (str.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")){
                    return 1;
                }else{
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_7),-1);
                }
            }
            break;
            case BIND_USER_EMAIL:
            case MODIFY_USER_EMAIL:
            case BIND_USER_EMAIL_IN_MESSAGESET:
                if(str!=null&&!str.equals("")&&str.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")){
                    return 1;
                }else{
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_10),-1);
                }
                break;
            case BIND_USER_MOBILE:
            case MODIFY_USER_MOBILE:
            case BIND_USER_MOBILE_IN_MESSAGESET:
                if(str!=null&&!str.equals("")&&str.matches("1[0-9]{10}")){
                    return 2;
                }else{
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_9),-1);
                }
                break;
            default:
                break;
        }

        return 0;
    }

    /**
     * For forgot-password, the confirmation screen starts normally and this screen finishes. The
     * bind flows start it for a result, so this screen stays open to pass the outcome back.
     */
    private void toNext(String v){

        if(vcodeType == VcodeConfirmActivity.VcodeType.FORGET_PSW){
            VcodeConfirmActivity.startFrom(mPActivity,v,sendType,vcodeType);
            AppUtil.finish_(mPActivity);
        }else{
            VcodeConfirmActivity.startFromForResult(this,v,sendType,vcodeType);
        }
    }

    /**
     * Passes the password on as well, and does nothing unless the flow is one of the modify flows.
     */
    private void toNext(String v,String p){
        if(vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE||vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
            VcodeConfirmActivity.startFromForResult(this,v,p,sendType,vcodeType);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data null check guards getExtras. A sendType of 0, the default when absent, means
        // there is nothing to pass back.
        if(requestCode == 2000&&data!=null){
            Bundle b = data.getExtras();
            if(b.getInt("sendType",0)!=0){
                handBack(b.getInt("sendType",0),b.getString("value",""));
            }
        }
    }

    /**
     * Returns the confirmed channel and value to this screen's caller as RESULT_OK, then closes.
     */
    private void handBack(int sendType,String s){
        Intent intent = new Intent();
        intent.putExtra("sendType",sendType);
        intent.putExtra("value",s);
        setResult(Activity.RESULT_OK,intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Runs when btn1 is tapped. It does a coarse check for any email or 11-digit mobile, then
     * requires the password in the modify flows. It narrows the input by flow through
     * parseSendType, which also sets sendType. It then enforces a 45-character limit, turns on the
     * progress indicator and calls the service that matches vcodeType.
     */
    void onSend() {
        int mLanguage = AppUtil.getLanInt(mAppContext);
        String userName = et1.getText().toString();
        // This combined pattern accepts either form, so a flow-specific mismatch, such as a phone
        // number in an email flow, passes here and is caught by parseSendType.
        if(!userName.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$")){
            if(vcodeType==VcodeConfirmActivity.VcodeType.FORGET_PSW){
                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_8),-1);
            }else if(vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE
                    ||vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE||vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE_IN_MESSAGESET){
            ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_9),-1);
            }else if(vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL
                    ||vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL||vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL_IN_MESSAGESET) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_10), -1);
            }
            return;
        }

        String psw = et2.getText().toString();
        if(vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL||vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE){
            if(psw==null||psw.equals("")){
                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_18),-1);
                return;
            }
        }


        // A 0 result has already shown its toast, so returning quietly is enough.
        sendType = parseSendType(userName);
        if(sendType==0){
            return;
        }else if(sendType==1){
            // Both channels share the 45-character limit but show different messages.
            if(userName.length()>45){
                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_19),-1);
                return;
            }
        }else if(sendType==2){
            if(userName.length()>45){
                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.forgetpasswordactivity_20),-1);
                return;
            }
        }

        // Progress goes on before the network call, and each subscriber's onFinish turns it off
        // and restores the button text.
        ProgressUtil.enableProgress(btn1,iv1);

        if(vcodeType==VcodeConfirmActivity.VcodeType.FORGET_PSW){
            // Unlike the bind and modify calls, the forgot-password request takes no sendType
            // argument.
            UserServiceImpl.sendVcode4RetPsw(userName,mLanguage, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_11), -1);
                    // On success the entered value is forwarded, and toNext decides whether this
                    // screen finishes or waits for a result.
                    toNext(userName);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1,mAppContext.getString(R.string.forgetpasswordactivity_12));
                }
            });
        }else if(vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE
                ||vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL
                ||vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE_IN_MESSAGESET
                ||vcodeType==VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL_IN_MESSAGESET){
            UserServiceImpl.sendVcode(userName,sendType,mLanguage, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_13), -1);
                    toNext(userName);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1,mAppContext.getString(R.string.forgetpasswordactivity_14));
                }
            });
        }else if(vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE||vcodeType==VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
            // Sends the password with the address, and on success forwards both to the
            // two-argument toNext.
            UserServiceImpl.sendVcodeWithPsw(userName,psw,sendType,mLanguage, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_13), -1);
                    toNext(userName,psw);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1,mAppContext.getString(R.string.forgetpasswordactivity_14));
                }
            });
        }

    }

    /**
     * Bound to the back button, and closes the screen without setting a result.
     */
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
