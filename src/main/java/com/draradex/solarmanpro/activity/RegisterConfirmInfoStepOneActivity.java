/*
 * First page of company details for a new or edited account: company name, address, licence
 * number, time zone and account type. Without a companyId extra it starts with a default time zone
 * and the INSTALL type. With one, it loads the company, fills the fields and marks any fields
 * named in the audit message. onRightClick validates the fields in order, refuses to resubmit a
 * rejected field that is unchanged, then asks the server to check the company. On success it opens
 * step two, or the summary page when either stored language value is 2; that value also hides the
 * licence step. Time zone and account type come back from picker screens through onActivityResult.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CompanyServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;
import java.util.UUID;

/**
 * 注册新账号资料填写第一页
 */
public class RegisterConfirmInfoStepOneActivity extends AbstractActivity {


    SubToolbar toolbar;
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_1, sequence = 1)
    @Length(max = 45, messageResId = R.string.registerconfirminfosteponeactivity_2, sequence = 2)
    @Order(1)
    SubEditText etCompanyName;
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_3, sequence = 1)
    @Length(max = 255, messageResId = R.string.registerconfirminfosteponeactivity_4, sequence = 2)
    @Order(2)
    SubEditText etCompanyAddr;
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_5, sequence = 1)
    @Length(max = 45, messageResId = R.string.registerconfirminfosteponeactivity_6, sequence = 2)
    @Order(3)
    SubEditText etLicense;
    SubTextView tvAddrError;
    LinearLayout lyNameError;
    LinearLayout lyAddrError;
    LinearLayout lyLicenseError;
    SubTextView tvTimezone;
    SubTextView tvAccountType;
    LinearLayout lyTimezone;
    LinearLayout lyType;
    LinearLayout mLayoutLicense;
    LinearLayout mLayoutStep2;
    SubTextView mTVStep3;
    SubTextView tvNameError;
    SubTextView tvLicenseError;
    SubTextView subTextView2;
    /**
     * Sent in the bean unless replaced by the loaded company's timezone id or by the
     * TimeZoneActivity result.
     */
    private int timezoneId = 74;
    // 默认为安装帐号
    private Type.AccountType accountType = Type.AccountType.INSTALL;
    private Validator mValidator;
    // 执行编辑时对应的公司ID
    private long companyId;
    // 获取的公司信息
    private GetCompanyDetailRetBean ret;
    /**
     * Set to true when the audit message contains "4", and passed into the bean on submit.
     */
    private boolean isLicenseError = false;

    public static void startFrom(Activity parent) {
        AppUtil.startActivity_(parent, RegisterConfirmInfoStepOneActivity.class, new Bundle());
    }

    /**
     * Filled by hidenLicense in onCreate and read again by the validator callback and
     * doCheckCompany, so hidenLicense must run before either of them.
     */
    private int mLan, mLanDef;

    /**
     * When either stored value is 2, this hides the step-two indicator and the licence row and
     * relabels the third step as "2", so the flow shows two steps.
     */
    private void hidenLicense() {
        mLan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
        mLanDef = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
        if (mLan == 2 || mLanDef == 2) {
            // 该语言环境下隐藏证书
            mLayoutStep2.setVisibility(View.GONE);
            mTVStep3.setText("2");
            mLayoutLicense.setVisibility(View.GONE);
        }
    }

    /**
     * This variant opens the page in edit mode; companyId is read back in onCreate under the same
     * "companyId" key.
     */
    public static void startFrom(Activity parent, long companyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        AppUtil.startActivity_(parent, RegisterConfirmInfoStepOneActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle extras = getIntent().getExtras();
        // With no extras or no key, companyId stays 0, and 0 is treated throughout as a new
        // registration.
        if (extras != null) {
            this.companyId = extras.getLong("companyId", 0);
        }

        setContentView(R.layout.register_confirm_info_step_one_activity);
        ButterKnife.bind(this);
        hidenLicense();
        // A new registration gets default texts immediately. In edit mode the fields stay empty
        // until the asynchronous detail response fills them.
        if (companyId == 0) {
            tvTimezone.setText(getString(R.string.registerconfirminfostepone_1));
            tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
        } else {
            doGetCompanyInfo();
        }

        mValidator = new Validator(this);
        // IMMEDIATE mode reports only the first failing field, so one error shows at a time in
        // @Order sequence.
        mValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                String licenseNum;
                // The licence row is hidden in this case, so a random UUID stands in as the
                // licence number sent to the server.
                if (mLan == 2 || mLanDef == 2) {
                    licenseNum = UUID.randomUUID().toString();
                } else {
                    licenseNum = etLicense.getText().toString().trim();
                }
                RegisterAccountBean registerAccountBean = new RegisterAccountBean(etCompanyName.getText().toString().trim(),
                        etCompanyAddr.getText().toString().trim(),
                        licenseNum,
                        accountType, timezoneId,
                        tvTimezone.getText().toString().trim());


                // Edit mode is flagged only for a nonzero companyId; the licence URL is set only
                // once company details have loaded.
                if (companyId != 0) {
                    registerAccountBean.setEdit(true);
                }
                if (ret != null) {
                    registerAccountBean.setLicenseUrl(ret.getPath() + ret.getBCompany().getLicense());

                }
                registerAccountBean.setCompanyId(companyId);
                registerAccountBean.setLicenseError(isLicenseError);

                // In edit mode, each audit code present ("1" name, "2" address, "3" licence) is
                // compared with the loaded value. An unchanged field shows its rejection error and
                // returns before the server check. For example, with audit text "1,3" and the name
                // unchanged, the name error shows and nothing is sent. contains() matches single
                // characters, so "13" also triggers both the "1" and "3" checks.
                if (registerAccountBean.isEdit()) {
                    // 编辑情况下被驳回的信息未改动时提示错误，不能提交
                    if (RegisterConfirmInfoStepOneActivity.this.ret != null
                            && RegisterConfirmInfoStepOneActivity.this.ret.getBCompany() != null) {

                        String errors = RegisterConfirmInfoStepOneActivity.this.ret.getBCompany().getAuditMessage();

                        if (!TextUtils.isEmpty(errors)) {
                            if (errors.contains("1")) {
                                if (registerAccountBean.getCompanyName().equals(RegisterConfirmInfoStepOneActivity.this.ret.getBCompany().getName())) {
                                    tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_23));
                                    lyNameError.setVisibility(View.VISIBLE);
                                    etCompanyName.setSelected(true);
                                    return;
                                } else {
                                    lyNameError.setVisibility(View.GONE);
                                    etCompanyName.setSelected(false);
                                }

                            }
                            if (errors.contains("2")) {
                                if (registerAccountBean.getCompanyAddr().equals(RegisterConfirmInfoStepOneActivity.this.ret.getBCompany().getAddress())) {
                                    tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_24));
                                    lyAddrError.setVisibility(View.VISIBLE);
                                    etCompanyAddr.setSelected(true);
                                    return;
                                } else {
                                    lyAddrError.setVisibility(View.GONE);
                                    etCompanyAddr.setSelected(false);
                                }

                            }
                            if (errors.contains("3")) {
                                if (registerAccountBean.getLicenseNum().equals(RegisterConfirmInfoStepOneActivity.this.ret.getBCompany().getRegNo())) {
                                    tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_25));
                                    lyLicenseError.setVisibility(View.VISIBLE);
                                    etLicense.setSelected(true);
                                    return;
                                } else {

                                    lyLicenseError.setVisibility(View.GONE);
                                    etLicense.setSelected(false);
                                }
                            }
                        }
                    }
                } else {
                    // A new registration clears every error row and selection highlight.
                    lyNameError.setVisibility(View.GONE);
                    lyAddrError.setVisibility(View.GONE);
                    lyLicenseError.setVisibility(View.GONE);
                    etCompanyName.setSelected(false);
                    etCompanyAddr.setSelected(false);
                    etLicense.setSelected(false);
                }

                // Reached only when no rejected field was left unchanged; the server check then
                // decides the next screen.
                doCheckCompany(registerAccountBean);
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {

                super.onValidationFailed(errors);
            }
        });
    }

    /**
     * Stores the response in ret for later comparison and licence URL building. It then fills the
     * three fields, the account type and the timezone id. The timezone label uses the localized
     * name when getLanInt returns 1 and the English name otherwise.
     */
    private void doGetCompanyInfo() {
        new CompanyServiceImpl(this).doDetail(companyId)
                .subscribe(new CommonSubscriber<GetCompanyDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetCompanyDetailRetBean ret) {

                        RegisterConfirmInfoStepOneActivity.this.ret = ret;

                        etCompanyName.setText(ret.getBCompany().getName());
                        etCompanyAddr.setText(ret.getBCompany().getAddress());
                        etLicense.setText(ret.getBCompany().getRegNo());
                        accountType = AccountHelper.parseAccountType(ret.getBCompany().getType());
                        tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
                        timezoneId = ret.getBCompany().getTimezoneId();

                        if (AppUtil.getLanInt(mAppContext) == 1) {
                            tvTimezone.setText(ret.getTimezoneDisplayName());
                        } else {
                            tvTimezone.setText(ret.getTimezoneDisplayNameEn());
                        }


                        // Codes "1", "2" and "3" each mark their field with a rejection message.
                        // isReturnNow stays true only when none of them is present.
                        String errors = ret.getBCompany().getAuditMessage();

                        if (!TextUtils.isEmpty(errors)) {
                            // 只有证书被驳回时直接进入下一步
                            boolean isReturnNow = true;
                            if (errors.contains("1")) {

                                tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_20));
                                lyNameError.setVisibility(View.VISIBLE);
                                etCompanyName.setSelected(true);
                                isReturnNow = false;
                            }
                            if (errors.contains("2")) {
                                tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_21));
                                lyAddrError.setVisibility(View.VISIBLE);
                                etCompanyAddr.setSelected(true);
                                isReturnNow = false;
                            }
                            if (errors.contains("3")) {
                                tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_22));
                                lyLicenseError.setVisibility(View.VISIBLE);
                                etLicense.setSelected(true);
                                isReturnNow = false;
                            }

                            // When only the licence image is rejected, meaning "4" is present
                            // without "1", "2" or "3", onRightClick validates and moves on
                            // automatically. For example, "4" alone advances, while "1,4" stops on
                            // the name error.
                            if (errors.contains("4")) {
                                isLicenseError = true;
                                if (isReturnNow) {
                                    onRightClick();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Clears all error markers, then sends the company id as text ("" when it is 0 or less) with
     * the name, licence and address. Null values are sent as "".
     */
    private void doCheckCompany(final RegisterAccountBean registerAccountBean) {
        if (registerAccountBean == null) {
            return;
        }
        lyNameError.setVisibility(View.GONE);
        lyAddrError.setVisibility(View.GONE);
        lyLicenseError.setVisibility(View.GONE);
        etCompanyName.setSelected(false);
        etCompanyAddr.setSelected(false);
        etLicense.setSelected(false);
        new CompanyServiceImpl(this).doCheck(companyId <= 0 ? "" : companyId + "",
                registerAccountBean.getCompanyName() == null ? "" : registerAccountBean.getCompanyName(),
                registerAccountBean.getLicenseNum() == null ? "" : registerAccountBean.getLicenseNum(),
                registerAccountBean.getCompanyAddr() == null ? "" : registerAccountBean.getCompanyAddr())
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean ret) {


                        // Uses the same language test as hidenLicense: with the licence step
                        // hidden, the flow skips straight to the summary page.
                        if (mLan == 2 || mLanDef == 2) {
                            RegisterConfirmInfoTotalActivity.startFrom(mPActivity, registerAccountBean);

                        } else {
                            RegisterConfirmInfoStepTwoActivity.startFrom(mPActivity, registerAccountBean);
                        }
                    }

                    // The result string is parsed to an int. Codes 604, 605 and 606 mark the name,
                    // address and licence field respectively; any other code gets only the base
                    // error handling.
                    @Override
                    protected void onErrorReturn(BaseRetBean ret) {
                        super.onErrorReturn(ret);
                        if (ret != null) {
                            switch (StringUtil.getIntValue(ret.getResult())) {
                                case 604:

                                    tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_17));
                                    lyNameError.setVisibility(View.VISIBLE);
                                    etCompanyName.setSelected(true);
                                    break;
                                case 605:

                                    tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_18));
                                    lyAddrError.setVisibility(View.VISIBLE);
                                    etCompanyAddr.setSelected(true);
                                    break;
                                case 606:

                                    tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_19));
                                    lyLicenseError.setVisibility(View.VISIBLE);
                                    etLicense.setSelected(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * Opens the time-zone or account-type picker, seeded with the current value; the choice
     * arrives in onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyTimezone:
                TimeZoneActivity.startFrom(this, timezoneId);
                break;
            case R.id.lyType:
                RegisterAccountTypesActivity.startFrom(this, accountType);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied. Request code 23 carries the account type as a
        // Serializable. Code 2 carries the timezone id (-1 if absent) and its display text under
        // "ret".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23:
                    accountType = (Type.AccountType) data.getExtras().getSerializable("accountType");
                    tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
                    break;
                case 2:
                    timezoneId = data.getIntExtra("timezoneId", -1);
                    String ret = data.getStringExtra("ret");
                    tvTimezone.setText(ret);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackKey() {

        // RESULT_CANCELED is set before the default back handling, so the calling screen sees a
        // cancellation.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        mValidator.validate();
    }
}
