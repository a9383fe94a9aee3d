/*
 * Shows the user's login email and mobile and starts the flows that change the password or bind or
 * modify either contact. The user info arrives as a parcelable extra from startFrom, is kept in
 * userInfoRetBean, and is refreshed from results handled in onActivityResult. On leaving through
 * the back button or back key, handBack puts the current copy into the result so the launching
 * screen, which started this one with request code 2000, can pick up changes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends AbstractActivity {


    /**
     * Assigned by AccountSecurityActivity_ViewBinding during ButterKnife.bind; until then they are
     * null.
     */
    SubImageButton btnBack;
    SubTextView tvTitle;
    LinearLayout lyChangPwd;
    SubTextView tvMobile;
    LinearLayout lyMobile;
    SubTextView tvEmail;
    LinearLayout lyEmail;
    private GetUserInfoRetBean userInfoRetBean;

    public static void startFrom(Activity activity, GetUserInfoRetBean userInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfoRetBean);
        // Request code 2000 is what the launching activity receives back with the user info
        // result.
        AppUtil.startActivityForResult_(activity, AccountSecurityActivity.class, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Assumes the intent has extras, which startFrom always sets; a null bean is allowed and
        // leaves the labels untouched.
        userInfoRetBean = bundle.getParcelable("userInfo");
        updateUI();
    }

    /**
     * Returns without touching the labels when there is no bean or no user part; otherwise each
     * label gets its value run through StringUtil.formatStr together with a resource string.
     */
    private void updateUI() {
        if (userInfoRetBean == null || userInfoRetBean.getBuser() == null) {
            return;
        }
        GetUserInfoRetBean.BuserBean buserBean = userInfoRetBean.getBuser();
        tvEmail.setText(StringUtil.formatStr(buserBean.getEmail(), mAppContext.getString(R.string.accountsecurityactivity_3)));
        tvMobile.setText(StringUtil.formatStr(buserBean.getMobile(), mAppContext.getString(R.string.accountsecurityactivity_4)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is handled. The returned bundle may replace the whole bean, then
        // may patch one field: sendType 2 sets the mobile and 1 the email from "value".
        if (requestCode == 2000){
            if(data == null){
                return;
            }

            Bundle bundle = data.getExtras();
            if(bundle.getParcelable("userInfo") != null){
                userInfoRetBean = bundle.getParcelable("userInfo");
                updateUI();
            }

            // A missing sendType reads as 0 and a missing value as empty, and either ends handling
            // here; sendType 1 with a non-empty value sets the email and refreshes the labels.
            if(bundle.getInt("sendType",0) == 0 || bundle.getString("value","").equals("")){
                return;
            }
            if(bundle.getInt("sendType") == 2){//phone
                if(userInfoRetBean != null){
                    userInfoRetBean.getBuser().setMobile(bundle.getString("value",""));
                    updateUI();
                }
            }else if(bundle.getInt("sendType") == 1){//邮箱
                if(userInfoRetBean != null){
                    userInfoRetBean.getBuser().setEmail(bundle.getString("value",""));
                    updateUI();
                }
            }

        }


    }
    /**
     * Only sets the result and does not finish; it has to run before the activity finishes for the
     * launcher to receive the result.
     */
    private void handBack() {
        Intent intent = new Intent();
        intent.putExtra("userInfo",userInfoRetBean);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void onBackKey() {
        handBack();
        super.onBackKey();
    }

    void onChangePsw(){//绑定/修改登录密码
        //修改登录密码
        ChangePassWordActivity.startFrom(mPActivity,false, ChangePassWordActivity.ChangePswType.CHANGE_PSW);
    }

    /**
     * A valid existing mobile opens the modify flow, otherwise the bind flow; onBindEmail makes
     * the same choice for the email.
     */
    void onBindMobile(){//绑定/修改电话
        if(userInfoRetBean == null || userInfoRetBean.getBuser() == null){
            return;
        }
        if(StringUtil.isStringValueValid(userInfoRetBean.getBuser().getMobile())){
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE);
        }else {
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE);
        }
    }
    void onBindEmail(){//绑定/修改邮箱
        if(userInfoRetBean == null || userInfoRetBean.getBuser() == null){
            return;
        }
        if(StringUtil.isStringValueValid(userInfoRetBean.getBuser().getEmail())){
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL);
        }else {
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL);
        }
    }
    void onBack() {
        handBack();
        AppUtil.finish_(mPActivity);
    }
}
