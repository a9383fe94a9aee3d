/*
 * Lets the installer bind a plant, passed in through the launching Intent, to an owner's existing
 * account typed into one field. The toolbar's right action runs the Saripaar validator over the
 * annotated field. Only a passing check reaches doBind, which sends bind type "2" with the account
 * and plant id. On success the screen sets RESULT_OK with isModify, shows a toast and closes. The
 * plant info has to arrive through startFrom, because doBind does nothing without it.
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

/**
 * Binds the plant to an owner who already has an account, named by that account (email or mobile
 * number). Started for a result; success reports "isModify" true to the caller.
 */
public class PlantBindOwnerActivity extends AbstractActivity {

    /**
     * Created in onCreate after binding; onRightClick expects it to be set.
     */
    private Validator mValidator;

    /**
     * With trim on, an account made only of spaces counts as empty and is rejected.
     */
    @NotEmpty(trim = true, sequence = 1, messageResId = R.string.plantbindowneractivity_1)
    @BindView(R.id.etAccount)
    SubEditText etAccount;

    private GetPlantInfoRetBean infoBean;

    /**
     * The plant info travels as a Parcelable extra under "infoBean", the key onCreate reads back.
     */
    public static void startFrom(Activity activity, GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        // Request code 7, as for the other owner screens.
        AppUtil.startActivityForResult_(activity, PlantBindOwnerActivity.class, bundle, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen is started without that extra; doBind then sends nothing.
        infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_bind_owner_activity);
        // The validator reads the bound field, so binding comes first.
        ButterKnife.bind(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                doBind();
            }
        });
    }

    private void doBind() {
        // Without plant info there is no id to send, so the request is skipped with no message and
        // the screen stays open.
        if (infoBean == null || infoBean.getPlant() == null) {
            return;
        }
        PlantBindUserReqBean reqBean = new PlantBindUserReqBean();
        // Bind type "2": the owner's existing account.
        reqBean.setBindType("2");
        reqBean.setAccount(etAccount.getText().toString().trim());
        // The id becomes text by concatenation with an empty string.
        reqBean.setPlantId(infoBean.getPlant().getPlantId() + "");
        new PlantServiceImpl(mPActivity).doPlantBindUser(reqBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isModify", true);
                        intent.putExtras(bundle);
                        // The result is set before finishing so that the caller's onActivityResult
                        // receives RESULT_OK with isModify true.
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
        // The listener set in onCreate calls doBind only when validation passes.
        mValidator.validate();
    }
}
