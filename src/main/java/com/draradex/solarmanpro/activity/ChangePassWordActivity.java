/*
 * Shows a screen where the user sets a new password, either after a forgotten-password flow
 * (account and verification code passed in) or while logged in. The two startFrom helpers pack the
 * mode and options into a Bundle, and initView reads them back and installs a Saripaar validator.
 * Tapping finish runs onNext, which checks for empty fields and then validates. On success,
 * onValidSuccess calls either the reset or the change endpoint. After a reset, toLogin signs in
 * with the new password, stores the user record and preferences, and opens MainActivity; the back
 * key may instead ask for confirmation.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

public class ChangePassWordActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvFinish)
    SubTextView tvFinish;
    /**
     * Checked first (sequence 1): the new password needs at least 6 characters, with reset_pwd_1
     * as its failure message.
     */
    @Password(sequence = 1, min = 6, messageResId = R.string.reset_pwd_1)
    @BindView(R.id.et_1)
    SubEditText et1;
    /**
     * Checked after the password rule (sequence 2): the text must equal et1's, with reset_pwd_2 as
     * its failure message.
     */
    @ConfirmPassword(sequence = 2, messageResId = R.string.reset_pwd_2)
    @BindView(R.id.et_2)
    SubEditText et2;

    /**
     * Created in initView; onNext calls validate() on it, and only a fully passing form reaches
     * onValidSuccess.
     */
    private Validator mValidator;

    /**
     * Replaced by the "isBlockBack" extra; with true, onBackKey may show the leave-confirmation
     * dialog.
     */
    private boolean isBlockBack = true;

    /**
     * Replaced by the "pswType" extra in initView; if that extra is absent it becomes null, and
     * neither branch of onValidSuccess runs.
     */
    private ChangePswType pswType = ChangePswType.FORGET_PSW;

    /**
     * Only the five-argument startFrom supplies account and vcode; otherwise initView sets both to
     * empty strings.
     */
    private String account;
    private String vcode;
    private UserBean userBean;

    /**
     * Passes no account, so with FORGET_PSW the empty account makes onValidSuccess return without
     * a request; it suits CHANGE_PSW, which reads the stored user instead.
     */
    public static void startFrom(Activity from, boolean isBlockBack, ChangePswType pswType) {
        Bundle data = new Bundle();
        data.putBoolean("isBlockBack", isBlockBack);
        data.putSerializable("pswType", pswType);
        AppUtil.startActivity_(from, ChangePassWordActivity.class, data);
    }

    public static void startFrom(Activity from, boolean isBlockBack, String account, ChangePswType pswType, String vcode) {
        Bundle data = new Bundle();
        data.putBoolean("isBlockBack", isBlockBack);
        data.putString("account", account);
        data.putSerializable("pswType", pswType);
        // Stored with putSerializable but read with getString under the same key; this works
        // because the value is a String.
        data.putSerializable("vcode", vcode);
        AppUtil.startActivity_(from, ChangePassWordActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_psw_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        isBlockBack = bundle.getBoolean("isBlockBack");
        pswType = (ChangePswType) bundle.getSerializable("pswType");
        // CHANGE_PSW gets the account-security title; FORGET_PSW, or a null type, gets the
        // forgot-password title.
        tvTitle.setText(pswType == ChangePswType.CHANGE_PSW ? R.string.accountsecurityactivity_5 : R.string.forgetpasswordactivity_1);
        account = bundle.getString("account", "");
        vcode = bundle.getString("vcode", "");

        mValidator = new Validator(this);
        // Only the success callback is overridden here; failed rules are left to
        // AbsValidationListener.
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                onValidSuccess();
            }
        });
    }

    /**
     * Picks the endpoint by pswType. The forget path sends account, code and new password, then
     * logs in. The change path sends the stored old password with the new one, then updates the
     * local copies and closes.
     */
    public void onValidSuccess() {
        if (pswType == ChangePswType.FORGET_PSW) {
            // With no account, nothing is sent and no message is shown.
            if (account == null || account.equals("")) return;
            UserServiceImpl.resetPWD(account, vcode, et1.getText().toString(),
                    mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext,
                            mAppContext.getString(R.string.changepasswordactivity_1), -1);
                    // Logs straight in with the just-set password, so the user skips the login
                    // screen.
                    toLogin(account, et1.getText().toString());
                }
            });
        } else if (pswType == ChangePswType.CHANGE_PSW) {
            // The old password comes from the locally stored user, not from the user; without it
            // the change is silently skipped.
            userBean = UserDao.getInStance().getUserBean();
            if (userBean == null || userBean.getPassword() == null) {
                return;
            }

            UserServiceImpl.changePsw(userBean.getPassword(), et1.getText().toString(), mPActivity).
                    subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            ToastUtil.showViewToastShort(mAppContext,
                                    mAppContext.getString(R.string.changepasswordactivity_2), -1);
                            // Writes the new password to both preferences and the database record,
                            // so neither keeps the old value.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, et1.getText().toString());
                            if (userBean != null) {
                                userBean.setPassword(et1.getText().toString());
                                UserDao.getInStance().createOrUpdate(userBean);
                            }
                            AppUtil.finish_(mPActivity);
                        }

                        @Override
                        protected void onErrorReturn(BaseRetBean baseRetBean) {
                            // Result -1000 gets its own message; every other error result goes to
                            // the subscriber's default handling.
                            if (StringUtil.getIntValue(baseRetBean.getResult()) == -1000) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.suspension_of_use_during_upgrading), -1);
                            } else {
                                super.onErrorReturn(baseRetBean);
                            }
                        }
                    });
        }
    }

    /**
     * Logs in and, if the response carries a user, reuses or creates the single stored UserBean
     * with the response fields and the given account and password. It saves that bean, writes UID,
     * COMPANY_ID, PASSWORD and BASE_PATH preferences, and moves to MainActivity. A response with
     * no user does nothing, leaving this screen open.
     */
    private void toLogin(final String account, final String psw) {
        UserServiceImpl.login(account, psw, AppUtil.getLanInt(mAppContext), mPActivity).
                subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(LoginRetBean loginRetBean) {
                        if (loginRetBean.getBuser() != null) {
                            UserBean userBean = UserDao.getInStance().getUserBean();
                            if (userBean == null) {
                                // The three nulls fill constructor slots the login response has no
                                // values for.
                                userBean = new UserBean(
                                        account,
                                        psw,
                                        loginRetBean.getBuser().getUid(),
                                        loginRetBean.getBuser().getToken(),
                                        loginRetBean.getBuser().getLocaleId(),
                                        loginRetBean.getBuser().getCompanyId(),
                                        loginRetBean.getBuser().getMobile(),
                                        loginRetBean.getBuser().getEmail(),
                                        null, null, null,
                                        loginRetBean.getBuser().getName(),
                                        loginRetBean.getBuser().getIsActived(),
                                        loginRetBean.getBuser().getIsDel(),
                                        DateTimeUtil.getCurrentDate());
                            } else {
                                // An existing record is overwritten field by field instead of
                                // replaced, so fields not set here keep their stored values.
                                userBean.setAccount(account);
                                userBean.setPassword(psw);
                                userBean.setUid(loginRetBean.getBuser().getUid());
                                userBean.setToken(loginRetBean.getBuser().getToken());
                                userBean.setLocaleId(loginRetBean.getBuser().getLocaleId());
                                userBean.setCompanyId(loginRetBean.getBuser().getCompanyId());
                                userBean.setMobile(loginRetBean.getBuser().getMobile());
                                userBean.setEmail(loginRetBean.getBuser().getEmail());
                                userBean.setNikeName(loginRetBean.getBuser().getName());
                                userBean.setIsActivated(loginRetBean.getBuser().getIsActived());
                                userBean.setIsDel(loginRetBean.getBuser().getIsDel());
                                userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());
                            }
                            UserDao.getInStance().createOrUpdate(userBean);

                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.UID, loginRetBean.getBuser().getUid());
                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.COMPANY_ID, loginRetBean.getBuser().getCompanyId());
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, psw);
                            // A missing path is stored as an empty string rather than null.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.BASE_PATH, loginRetBean.getPath() == null ? "" : loginRetBean.getPath());
                            // MainActivity is started before this screen finishes, then
                            // popTopActivitys is called with MainActivity.class on the stack
                            // manager.
                            MainActivity.startFrom(mPActivity);
                            AppUtil.finish_(mPActivity);
                            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                        }
                    }
                });
    }

    /**
     * Chooses both the title in initView and the endpoint in onValidSuccess.
     */
    public enum ChangePswType {
        FORGET_PSW,
        CHANGE_PSW
    }

    @Override
    public void onBackKey() {
        // The dialog appears only when CUR_ACCOUNT_CIPHERTEXT is empty or missing and isBlockBack
        // is true; otherwise the base back handling runs.
        if (TextUtils.isEmpty(SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null))
                && isBlockBack) {
            showBackDialog();
        } else {
            super.onBackKey();
        }
    }

    /**
     * OK finishes this screen; the Cancel listener does nothing, so the screen stays.
     */
    private void showBackDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(mAppContext.getString(R.string.changepasswordactivity_3));
        builder.setMessage(mAppContext.getString(R.string.changepasswordactivity_4));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppUtil.finish_(mPActivity);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    @OnClick(R.id.tvFinish)
    void onNext() {
        // Empty fields get one generic message here before the validator runs, so its per-rule
        // messages only ever concern non-empty input.
        if (et1.getText().toString().equals("") || et2.getText().toString().equals("")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_1), -1);
            return;
        }
        mValidator.validate();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // The title-bar back button goes through the same check as the hardware back key.
        onBackKey();
    }
}
