/*
 * Runs the login screen, with account and password fields filled from the stored user record and a
 * login button enabled only while both fields hold text. A tap on the button runs annotation-based
 * validation, and only a passing check sends the login request. On success the activity writes the
 * returned user data to the UserDao record and shared preferences, clears the activity stack and
 * opens MainActivity. Result codes 34 and 32 send the user to registration or audit screens
 * instead. A layout-change listener on the root hides the bottom bar while the soft keyboard takes
 * a large share of the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class LoginActivity extends AbstractActivity implements View.OnLayoutChangeListener {
    /**
     * Validated first. The pattern accepts an email-like address, with spaces allowed around it,
     * or an 11-digit number starting with 1, such as 13800000000. Any other input fails with the
     * loginactivity_4 message.
     */
    @Order(1)
    @Pattern(regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$", sequence = 1,
            messageResId = R.string.loginactivity_4)
    SubEditText mEtAccount;

    /**
     * Validated second, and only after the account passes. It needs at least 6 characters or the
     * loginactivity_5 message is shown.
     */
    @Order(2)
    @Password(min = 6, sequence = 2, messageResId = R.string.loginactivity_5)
    SubEditText mEtPwd;

    SubButton mBtnLogin;

    ImageView mIv1;

    SubTextView tvLoginProblem;

    ScrollView scrollView;

    LinearLayout lyBottom;

    LinearLayout lyRoot;

    RadioButton rBtn1;
    RadioButton rBtn2;
    RadioButton rBtn3;
    RadioButton rBtn4;
    RadioGroup rgCheck;
    LinearLayout lyCheck;

    private ProgressFragDialog dialog = new ProgressFragDialog();

    public static void startFrom(Activity context) {
        AppUtil.startActivity_(context, LoginActivity.class, new Bundle());
    }

    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen on the shared stack, so the popAllActivitys call after a
        // successful login also covers it.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        dialog.setCanCancelByBackKey(true);
        screenHeight = MeasureUtil.getScreenHeight(mPActivity);
        // One third of the screen height is the threshold for a keyboard change. For example, a
        // 1920-pixel screen gives a keyHeight of 640.
        keyHeight = screenHeight / 3;
        lyRoot.addOnLayoutChangeListener(this);
        initView();
        // Runs after initView, so a stored user record overrides the password that initView copied
        // from shared preferences.
        initEditView();

        // 更新提醒
        UpdateNoticeUtil updateNoticeUtil = new UpdateNoticeUtil();
        updateNoticeUtil.initUpdate(mPActivity);
    }

    private void initView() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                toLogin();
            }
        });

        // The image's drawable must implement Animatable or this cast throws. The animation is
        // started only if it is not already running.
        Drawable drawable = mIv1.getDrawable();
        Animatable anim = (Animatable) drawable;
        if (!anim.isRunning()) {
            anim.start();
        }

        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String newText) {
                // Emptying the account field also clears the account in the UserDao record. Every
                // edit rechecks whether the login button should be enabled.
                if (length == 0)
                    UserDao.getInStance().setAccountNull();
                enableLoginBtn();
            }
        });
        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String newText) {
                // Emptying the password field clears the stored password in the same way.
                if (length == 0)
                    UserDao.getInStance().setPasswordNull();
                enableLoginBtn();
            }
        });
        mEtPwd.setText(SharedPrefUtil.getString(mAppContext, SharedPreKey.PASSWORD, ""));

        // The check group is always hidden on this screen.
        lyCheck.setVisibility(View.GONE);

        enableLoginBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值


    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Here i3 is the new bottom and i7 the old bottom, and a zero on either side skips the
        // first layout pass. For example, with keyHeight 640, a bottom that drops from 1800 to
        // 1000 (a shrink of 800) counts as the keyboard opening. A shrink of 500 changes nothing.
        if (i7 != 0 && i3 != 0 && (i7 - i3) > keyHeight) {
            //软键盘弹起
            lyBottom.setVisibility(View.GONE);
            // Scrolls to the new bottom so the input fields stay in view above the keyboard.
            scrollView.smoothScrollTo(0, i3);
        } else if (i7 != 0 && i3 != 0 && (i3 - i7) > keyHeight) {
            //软键盘收起
            lyBottom.setVisibility(View.VISIBLE);
            // The root grew back by more than keyHeight, so the bottom bar returns and the scroll
            // goes to the new top.
            scrollView.smoothScrollTo(0, i1);
        }
    }

    private void initEditView() {
        // With no stored record both fields keep their current text. A record with a null account
        // or password puts an empty string in that field.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            if (userBean.getAccount() != null) {
                mEtAccount.setTextToggleWatcher(userBean.getAccount());
            } else {
                mEtAccount.setTextToggleWatcher("");
            }
            if (userBean.getPassword() != null) {
                mEtPwd.setTextToggleWatcher(userBean.getPassword());
            } else {
                mEtPwd.setTextToggleWatcher("");
            }
        }
    }

    private void enableLoginBtn() {
        // This check only tests for text. Format rules are applied by the validator when the
        // button is tapped.
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    private void toLogin() {
        // Puts the button and image into their busy state; onFinish undoes this.
        ProgressUtil.enableProgress(mBtnLogin, mIv1);
        int locale = AppUtil.getLanInt(mAppContext);
        // Clears the saved push serial before every login attempt.
        SharedPrefUtil.putString(mPActivity, SharedPreKey.PUSH_SN, "");

        UserServiceImpl.login(mEtAccount.getText().toString(), mEtPwd.getText().toString(), locale, LoginActivity.this)
                .subscribe(new CommonSubscriber<LoginRetBean>(this) {
                    @Override
                    protected void onRightReturn(final LoginRetBean loginRetBean) {
                        // Success means a user object came back and no company id did. Any other
                        // right-return case does nothing beyond onFinish.
                        if (loginRetBean.getBuser() != null && loginRetBean.getbCompanyId() == null) {
                            //登录成功
                            UserBean userBean = UserDao.getInStance().getUserBean();
                            // Without a stored record a new UserBean is built, with three fields
                            // left null. Otherwise the existing record is updated field by field
                            // from the response and the typed credentials.
                            if (userBean == null) {

                                userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(),
                                        loginRetBean.getBuser().getUid(), loginRetBean.getBuser().getToken(), loginRetBean.getBuser().getLocaleId(),
                                        loginRetBean.getBuser().getCompanyId(), loginRetBean.getBuser().getMobile(), loginRetBean.getBuser().getEmail(), null, null, null,
                                        loginRetBean.getBuser().getName(),
                                        loginRetBean.getBuser().getIsActived(), loginRetBean.getBuser().getIsDel(), DateTimeUtil.getCurrentDate());
                            } else {
                                userBean.setAccount(mEtAccount.getText().toString().trim());
                                userBean.setPassword(mEtPwd.getText().toString());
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
                            // Writes the record before the preferences below, so both stores hold
                            // the same uid, company id and password.
                            UserDao.getInStance().createOrUpdate(userBean);
                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.UID, loginRetBean.getBuser().getUid());
                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.COMPANY_ID, loginRetBean.getBuser().getCompanyId());
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, mEtPwd.getText().toString());
                            // A null base path is stored as an empty string.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.BASE_PATH, loginRetBean.getPath() == null ? "" : loginRetBean.getPath());

                            // Pops the stack before starting MainActivity. MainActivity pushes
                            // itself in its own onCreate, which runs later, so the new screen is
                            // not among those cleared.
                            ActivityManager.getStackManager().popAllActivitys();
                            MainActivity.startFrom(LoginActivity.this);
                            LoginActivity.this.finish();

                        }
                    }

                    @Override
                    protected void onErrorReturn(LoginRetBean retBean) {
                        // Code 34 is handled here only when a user object is present and the
                        // company id parses to a non-zero value. The phone and user id are saved
                        // so the registration screens can use them.
                        if (retBean.getResult().equals("34") && retBean.getbCompanyId() != null
                                && retBean.getBuser() != null && StringUtil.getLongValue(retBean.getbCompanyId()) != 0) {
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, mEtAccount.getText().toString().trim());
                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, retBean.getBuser().getUid());

                            // The audit status picks the screen. Status 1 opens step three, status
                            // 2 opens step one with the company id, and status 0 stays on this
                            // screen.
                            if (retBean.getAuditStatus() == 1) {
                                RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                            } else if (retBean.getAuditStatus() == 2) {
                                RegisterConfirmInfoStepOneActivity.startFrom(mPActivity, StringUtil.getLongValue(retBean.getbCompanyId()));
                            } else if (retBean.getAuditStatus() == 0) {
                                //不处理
                            }

                        } else if (retBean.getResult().equals("32") && retBean.getBuser() != null) {
                            // Code 32 with a user object saves the same phone and user id, then
                            // opens step one without a company id.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, mEtAccount.getText().toString().trim());
                            SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, retBean.getBuser().getUid());
                            RegisterConfirmInfoStepOneActivity.startFrom(mPActivity);

                        } else {
                            // All other errors fall back to the subscriber's default error
                            // handling.
                            super.onErrorReturn(retBean);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Returns the button and image to their idle state and sets the button
                        // text to loginactivity_6.
                        ProgressUtil.disableProgress(mBtnLogin, mIv1, mAppContext.getString(R.string.loginactivity_6));
                    }
                });
    }

    public void onLogin() {
        // Checks the fields in @Order sequence. The listener set in initView calls toLogin only
        // when every rule passes.
        mValidator.validate();
    }

    void onLoginProblem() {
        // Opens the password recovery flow with the FORGET_PSW verification type.
        ForgetPassWordActivity.startFrom(mPActivity, VcodeConfirmActivity.VcodeType.FORGET_PSW);
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    void onRegister() {
        RegisterActivity.startFrom(mPActivity);
    }
}
