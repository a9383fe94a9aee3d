/*
 * Lets a user attach a nickname to a plant and reports a change back to the screen that opened it.
 * startFrom puts the plant info in the extras and starts this screen for a result. onCreate reads
 * the info back, binds etName and registers a validation listener. A right click runs validation,
 * and only a name that passes sends a bind request of type "4" for this plant. On a good reply the
 * screen sets RESULT_OK with isModify=true, shows a toast and finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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

public class PlantNoBindOwnerActivity extends AbstractActivity {

    private Validator mValidator;

    /**
     * Checked by the Validator; trim = false means a name made only of spaces still counts as
     * filled in and is sent exactly as typed.
     */
    @NotEmpty(trim = false, sequence = 1, emptyText = "--",messageResId = R.string.plantnobindowneractivity_1)
    SubEditText etName;

    /**
     * The caller gets request code 7 back in its result callback, and the key "infoBean" must
     * match the one onCreate reads.
     */
    public static void startFrom(Activity activity, GetPlantInfoRetBean infoBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean",infoBean);
        AppUtil.startActivityForResult_(activity, PlantNoBindOwnerActivity.class,bundle,7);
    }

    private GetPlantInfoRetBean infoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expected from startFrom: the bind request later reads the plant id from this bean
        // without a null check.
        infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_no_bind_owner_activity);
        ButterKnife.bind(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                PlantBindUserReqBean plantBindUserReqBean = new PlantBindUserReqBean();
                plantBindUserReqBean.setBindType("4");
                plantBindUserReqBean.setNickName(etName.getText().toString());
                // Concatenation turns the id into text for the request, so for example 1024 is
                // sent as "1024".
                plantBindUserReqBean.setPlantId(infoBean.getPlant().getPlantId()+"");

                plantService.doPlantBindUser(plantBindUserReqBean)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isModify",true);
                        intent.putExtras(bundle);
                        // The result is set before finishing, so the caller sees RESULT_OK and
                        // isModify=true when this screen closes.
                        setResult(Activity.RESULT_OK,intent);
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.plantnobindowneractivity_2),-1);
                        AppUtil.finish_(mPActivity);
                    }
                });

            }
        });
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        // The listener's onValidationSucceeded runs only when etName passes, so no bind request
        // goes out for an empty name.
        mValidator.validate();
    }
}
