/*
 * Collects a display name, an account that is either an email address or a phone number, and a
 * password, then sends a registration request. Text watchers on the three fields keep btn1 enabled
 * only while all three hold text. onNext runs the Saripaar validator, and its success callback
 * calls handleRegister. A successful response stores the returned user id and the account text in
 * shared preferences, then opens the verification-code screen with the same inputs. Each request
 * ends by taking btn1 and iv1 out of their progress state.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class RegisterActivity extends AbstractActivity {


    /**
     * The name must be non-empty and no longer than 45 characters; each rule shows its own message
     * resource.
     */
    @NotEmpty(messageResId = R.string.registeractivity_1)
    @Length(max = 45, messageResId = R.string.registeractivity_3)
    SubEditText etName;
    /**
     * There are two alternatives: an email-like address, where surrounding whitespace is allowed,
     * or exactly 11 digits starting with 1. For example, "13800000000" matches the second branch
     * and "a.b@x-y.com" matches the first.
     */
    @Pattern(regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$", messageResId = R.string.abshttpresponselistener_7)
    SubEditText etPhone;
    @Password(min = 6, messageResId = R.string.loginactivity_5)
    @Length(max = 45, messageResId = R.string.registeractivity_2)
    SubEditText etPwd;
    SubButton btn1;
    ImageView iv1;
    private Validator mValidator;
    private ProgressFragDialog dialog = new ProgressFragDialog();

    public static void startFrom(Activity parent) {
        ActivityUtils.startActivity_(parent, RegisterActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);

        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);

        // Only onValidationSucceeded is overridden, so failures are handled by
        // AbsValidationListener and no request is sent.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                handleRegister();
            }
        });

        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {

                // A reported position of 0 clears the account held by UserDao before the button
                // state is recomputed.
                if (position == 0) {
                    UserDao.getInStance().setAccountNull();
                }

                enableLoginBtn();

            }
        });

        etPhone.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {

                if (position == 0) {
                    UserDao.getInStance().setPasswordNull();
                }

                enableLoginBtn();

            }
        });

        etPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {

                if (position == 0) {
                    UserDao.getInStance().setPasswordNull();
                }

                enableLoginBtn();

            }
        });

    }

    /**
     * The button is enabled only when all three fields are non-empty. For example, a blank
     * password keeps it disabled even with name and account filled. Lengths are measured on the
     * raw text, so spaces alone count as filled; the annotations decide on submit.
     */
    private void enableLoginBtn() {

        if (etPwd.getText().length() > 0
                && etPhone.getText().length() > 0
                && etName.getText().length() > 0) {
            btn1.setEnabled(true);
        } else {
            btn1.setEnabled(false);
        }
    }


    /**
     * Puts btn1 and iv1 into progress state, then sends the trimmed name, account and password
     * with the integer language code from AppUtil.
     */
    private void handleRegister() {

        ProgressUtil.enableProgress(btn1, iv1);


        int lan = AppUtil.getLanInt(mAppContext);
        UserServiceImpl.reg(etName.getText().toString().trim(),
                etPhone.getText().toString().trim(),
                etPwd.getText().toString().trim(),
                lan,
                this)
                .subscribe(new CommonSubscriber<RegRetBean>(this) {
                    @Override
                    protected void onRightReturn(RegRetBean ret) {
                        // Both values are saved before navigating away: the server-issued user id
                        // and the trimmed account text.
                        SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, ret.getBUserId());
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, etPhone.getText().toString().trim());

                        // 账号含 @ 视为邮箱(1)，否则为手机号(2)
                        VcodeConfirmActivity.startFrom(mPActivity,
                                etName.getText().toString().trim(),
                                etPhone.getText().toString().trim(),
                                etPwd.getText().toString().trim(),
                                etPhone.getText().toString().trim().contains("@") ? 1 : 2,
                                VcodeConfirmActivity.VcodeType.REGISTER);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        // Takes btn1 and iv1 out of progress state and passes the label string to
                        // use for the button.
                        ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_1));
                    }
                });
    }

    /**
     * Registration is sent only from the validator's success callback, so every annotated rule on
     * the three fields must pass first.
     */
    void onNext() {
        mValidator.validate();
    }

}
