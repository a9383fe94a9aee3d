/*
 * Creates a new account for the plant owner from a name, an email or mobile number and a password,
 * and binds the plant to it in one request. The toolbar's right action runs the Saripaar validator
 * over the three annotated fields. A pass calls doCreateAndBind, which sends bind type "3" with
 * the trimmed values and the plant id. On success it returns RESULT_OK with isModify true, shows
 * the same toast as the bind-owner screen and closes. The plant info must come through startFrom,
 * or no request is sent.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

/**
 * Creates an account for the plant owner (name, email or mobile number, password) and binds the
 * plant to it. Started for a result; success reports "isModify" true to the caller.
 */
public class PlantBindOwnerByCreateOwerActivity extends AbstractActivity {

    /**
     * Built in onCreate once the fields are bound; onRightClick uses it.
     */
    private Validator mValidator;

    /**
     * Sequence 1 for the empty check and 2 for the 45-character limit, so an empty name reports
     * the empty message first.
     */
    @NotEmpty(sequence = 1, messageResId = R.string.plantbindownerbycreateoweractivity_1)
    @Length(max = 45, sequence = 2, messageResId = R.string.registeractivity_3)
    @BindView(R.id.etName)
    SubEditText etName;
    /**
     * An email address, or eleven digits starting with 1, as on the sign-up form.
     */
    @Pattern(regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$", sequence = 3, messageResId = R.string.plantbindownerbycreateoweractivity_2)
    @BindView(R.id.etAccount)
    SubEditText etAccount;
    @Password(min = 6, sequence = 4, messageResId = R.string.plantbindownerbycreateoweractivity_3)
    @Length(max = 45, sequence = 5, messageResId = R.string.registeractivity_2)
    @BindView(R.id.etPwd)
    SubEditText etPwd;

    /**
     * Read from the Intent in onCreate; null when the screen is started without startFrom, and
     * doCreateAndBind then does nothing.
     */
    private GetPlantInfoRetBean infoBean;

    public static void startFrom(Activity activity, GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        // Request code 7, as for the other owner screens.
        AppUtil.startActivityForResult_(activity, PlantBindOwnerByCreateOwerActivity.class, bundle, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_bind_owner_by_create_ower_activity);
        // Binding comes before the Validator, which reads the annotated fields.
        ButterKnife.bind(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                doCreateAndBind();
            }
        });
    }

    private void doCreateAndBind() {
        // Without plant info there is no plant id, so the request is skipped silently.
        if (infoBean == null || infoBean.getPlant() == null) {
            return;
        }
        PlantBindUserReqBean reqBean = new PlantBindUserReqBean();
        // Bind type "3": a new account made by the installer for the owner.
        reqBean.setBindType("3");
        reqBean.setNickName(etName.getText().toString().trim());
        // The account pattern allows spaces around an email, and trimming here sends the bare
        // address; a mobile number already has to be exactly a 1 followed by ten digits, with no
        // spaces.
        reqBean.setAccount(etAccount.getText().toString().trim());
        // The password is trimmed as well, so leading or trailing spaces are not part of what is
        // sent.
        reqBean.setPassword(etPwd.getText().toString().trim());
        reqBean.setPlantId(infoBean.getPlant().getPlantId() + "");
        new PlantServiceImpl(mPActivity).doPlantBindUser(reqBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isModify", true);
                        intent.putExtras(bundle);
                        // The result is set before finishing so that the caller sees RESULT_OK and
                        // isModify true, the same result the bind-owner screen gives.
                        setResult(Activity.RESULT_OK, intent);
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.plantbindowneractivity_2), -1);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Only a passing validation reaches doCreateAndBind, through the listener set in onCreate.
        mValidator.validate();
    }
}
