/*
 * Shows the company details gathered in earlier registration steps for confirmation and, on
 * confirm, sends them as multipart form fields to the company service. startFrom passes a
 * RegisterAccountBean in the launch bundle. onCreate reads it back, binds the views and fills the
 * summary, and onViewClicked builds the field map from the same bean. The stored language
 * settings, whether a local license image exists and the bean's edit flag decide whether the
 * request goes to doEdit, doAdd_CN or doAdd_EN. Every success path clears the per-phone
 * license-modified flag and opens RegisterConfirmInfoStepThreeActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CompanyServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc 总企业注册确认信息页面
 */
public class RegisterConfirmInfoTotalActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubToolbar toolbar;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvAddr)
    SubTextView tvAddr;
    @BindView(R.id.tvLicense)
    SubTextView tvLicense;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    /**
     * These rows are hidden by hidenLicense, and under the same language condition onViewClicked
     * attaches no license picture.
     */
    LinearLayout mLayoutLicenseNumber;
    LinearLayout mLayoutLicensePic;

    private RegisterAccountBean registerAccountBean;
    /**
     * This is the phone number saved during registration, or an empty string when none was saved.
     * When valid, it suffixes the REGISTER_LICENSE_URI_IS_MODIFY key that each successful request
     * resets to false.
     */
    private String registerPhone;

    /**
     * The extra key "registerAccountBean" must match the key onCreate reads, otherwise onCreate
     * gets null from getParcelable and cannot fill the summary.
     */
    public static void startFrom(Activity activity, RegisterAccountBean registerAccountBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("registerAccountBean", registerAccountBean);
        AppUtil.startActivity_(activity, RegisterConfirmInfoTotalActivity.class, bundle);
    }

    /**
     * Hides both license rows when either the current or the default language setting equals 2.
     * onViewClicked uses the same test to decide whether a license file is attached, so the two
     * checks should change together.
     */
    private void hidenLicense() {
        int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
        int lanDefault = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
        if (lan == 2 || lanDefault == 2) {
            mLayoutLicenseNumber.setVisibility(View.GONE);
            mLayoutLicensePic.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        // getExtras is assumed non-null because startFrom always supplies a bundle.
        registerAccountBean = getIntent().getExtras().getParcelable("registerAccountBean");
        setContentView(R.layout.register_confirm_info_step_total_activity);
        // Binding must happen after setContentView and before hidenLicense and the setText calls,
        // since those use the bound views.
        ButterKnife.bind(this);
        hidenLicense();

        registerPhone = SharedPrefUtil.getString(mAppContext,
                SharedPreKey.REGISTER_PHONE, "");

        tvName.setText(registerAccountBean.getCompanyName());
        tvAddr.setText(registerAccountBean.getCompanyAddr());
        tvLicense.setText(registerAccountBean.getLicenseNum());
        // accountTypeToStr turns the enum into display text, while the request later sends the
        // same type as its ordinal plus one.
        tvType.setText(AccountHelper.accountTypeToStr(mAppContext, registerAccountBean.getAccountType()));
        tvTimezone.setText(registerAccountBean.getTimezoneStr());

        // A local picture URI takes precedence over a remote URL. When both are null, the image
        // view is left as the layout defines it.
        if (registerAccountBean.getLicenseUri() != null) {
            ivLicense.setImageURI(registerAccountBean.getLicenseUri());
        } else if(registerAccountBean.getLicenseUrl() != null){
            LoadImageUtil.loadImage(registerAccountBean.getLicenseUrl(), ivLicense, ImageScaleType.EXACTLY);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.btnConfirm:
                // -1 is the fallback when no BUID is stored, and in that case it is sent as the
                // string "-1".
                long buid = SharedPrefUtil.getLong(mAppContext, SharedPreKey.BUID, -1L);
                Map<String, RequestBody> map = new HashMap<>();
                map.put("uid", RequestBody.create(null, "" + buid));
                // Concatenating with "" turns a null value into the text "null" rather than
                // failing.
                map.put("name", RequestBody.create(null, "" + registerAccountBean.getCompanyName()));
                // The server type code is the enum position plus one, so the first constant
                // (ordinal 0) is sent as "1".
                map.put("type", RequestBody.create(null, "" + (registerAccountBean.getAccountType().ordinal() + 1)));
                map.put("role", RequestBody.create(null, "1"));
                map.put("address", RequestBody.create(null, "" + registerAccountBean.getCompanyAddr()));
                map.put("businessScope", RequestBody.create(null, "1"));
                map.put("regNo", RequestBody.create(null, "" + registerAccountBean.getLicenseNum()));
                map.put("picExt", RequestBody.create(null, "jpg"));
                map.put("timezoneId", RequestBody.create(null, "" + registerAccountBean.getTimezoneId()));
                map.put("isSolarman", RequestBody.create(null, StringUtil.getBooleanStr(false)));

                //海外企业
                int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
                int lanDefault = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
                // This stays null unless a license file is attached below, and a null part is
                // passed straight to the service calls.
                MultipartBody.Part body = null;

                // With no new local image and neither language value equal to 2, the existing
                // company is edited with no picture, so companyId is added here.
                if (lan != 2 && lanDefault != 2 && registerAccountBean.getLicenseUri() == null) {
                    map.put("companyId", RequestBody.create(null, "" + registerAccountBean.getCompanyId()));
                    new CompanyServiceImpl(this).doEdit(map, body)
                            .subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(AddEditCompanyRetBean response) {
                                    // The flag key is the constant followed by the phone, so
                                    // registerPhone "123" gives REGISTER_LICENSE_URI_IS_MODIFY +
                                    // "123". The flag is only cleared when the phone string is
                                    // valid.
                                    if (StringUtil.isStringValueValid(registerPhone)){
                                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY+registerPhone, false);
                                    }
                                    RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                                }
                            });
                } else {
                    // the license picture is only uploaded when the license layout is shown
                    if (lan != 2 && lanDefault != 2) {
                        // Reaching this line with neither language value equal to 2 means the
                        // first branch was skipped because getLicenseUri is non-null, so getPath
                        // can be called. The file is sent as the part "picFile".
                        String path = registerAccountBean.getLicenseUri().getPath();
                        File imgFile = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                        body = MultipartBody.Part.createFormData("picFile", imgFile.getName(), requestFile);
                    }

                    // A new registration picks its add endpoint by whether a picture part was
                    // built: doAdd_CN with the file, or doAdd_EN without it, as when a language
                    // value is 2.
                    if(!registerAccountBean.isEdit()) {
                        if(body != null) {
                            new CompanyServiceImpl(this).doAdd_CN(map, body)
                                    .subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                                        @Override
                                        protected void onRightReturn(AddEditCompanyRetBean response) {
                                            if (StringUtil.isStringValueValid(registerPhone)) {
                                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                                            }
                                            RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                                        }
                                    });
                        }else{
                            new CompanyServiceImpl(this).doAdd_EN(map, body)
                                    .subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                                        @Override
                                        protected void onRightReturn(AddEditCompanyRetBean response) {
                                            if (StringUtil.isStringValueValid(registerPhone)) {
                                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                                            }
                                            RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                                        }
                                    });
                        }
                    }else {
                        // Editing requires companyId, and unlike the first edit branch, this one
                        // may carry the newly picked license file.
                        map.put("companyId", RequestBody.create(null, "" + registerAccountBean.getCompanyId()));
                        new CompanyServiceImpl(this).doEdit(map, body)
                                .subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                                    @Override
                                    protected void onRightReturn(AddEditCompanyRetBean response) {
                                        if (StringUtil.isStringValueValid(registerPhone)) {
                                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                                        }
                                        RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                                    }
                                });
                    }
                }
                break;
        }
    }
}
