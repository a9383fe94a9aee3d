/*
 * Lets the user pick how a plant's owner is related to it from a checkable list of strings, and
 * sends refreshed plant info back to the caller. startFrom passes the plant info as a parcel and
 * starts this screen for a result with request code 7; onCreate reads it back, fills the list and
 * writes the current owner line. Choosing row 0 binds directly through the service, then reloads
 * the plant detail, returns it as RESULT_OK under "ret" and finishes. Rows 1 to 3 open other
 * screens, and a RESULT_OK from them triggers the same reload, which updates both the returned
 * result and the owner line while this screen stays open.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PlantOwnerRelationshipActivity extends AbstractActivity{

    /**
     * Null if the extra is missing, which turns off both the click and the result handlers;
     * replaced by each successful reload.
     */
    private GetPlantInfoRetBean infoBean;
    private String[] types;
    private Adapter adapter;
    private PlantServiceImpl plantService;


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvOwner)
    SubTextView tvOwner;

    public static void startFrom(Activity context, Fragment fragment, GetPlantInfoRetBean bean){
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("infoBean",bean);
        AppUtil.startActivityForResult_(context,fragment, PlantOwnerRelationshipActivity.class,mBundle, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_owner_relationship_activity);
        ButterKnife.bind(this);

        adapter = new Adapter(PlantOwnerRelationshipActivity.this);
        // Row positions follow this array's order, and onItemClicked acts only on positions 0 to
        // 3.
        types = getResources().getStringArray(R.array.plant_owner_relationship);
        lv.setAdapter(adapter);

        adapter.setDatas(Arrays.asList(types));


        updateUi(infoBean);
        // Created after the first updateUi, which needs no service; the click and result handlers
        // use it.
        plantService = new PlantServiceImpl(mPActivity);
    }

    private void updateUi(GetPlantInfoRetBean bean) {
        if (bean != null && bean.getUserEntity() != null){
            // Both installer cases show string _2 and the CID case string _1, each followed by the
            // uid or "--" when it is null; the named case shows the nickname alone, and any other
            // owner type leaves the text as it was.
            Type.PlantOwnerType plantOwnerType = PlantInfoHelper.parsePlantOwner(bean.getUserEntity().getBindRelation());
            switch (plantOwnerType){
                case OWNER_IS_INSTALLER:
                    tvOwner.setText(bean.getUserEntity().getNickName() + mAppContext.getString(R.string.plantownerrelationshipactivity_2) + (bean.getUserEntity().getUid() != null ? bean.getUserEntity().getUid() : "--"));
                    break;
                case OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT:
                    tvOwner.setText(bean.getUserEntity().getNickName() + mAppContext.getString(R.string.plantownerrelationshipactivity_2) + (bean.getUserEntity().getUid() != null ? bean.getUserEntity().getUid() : "--"));
                    break;
                case OWNER_BOUND_BY_CID:
                    tvOwner.setText(bean.getUserEntity().getNickName() + mAppContext.getString(R.string.plantownerrelationshipactivity_1) + (bean.getUserEntity().getUid() != null ? bean.getUserEntity().getUid() : "--"));
                    break;
                case OWNER_NAMED_BY_INSTALL:
                    tvOwner.setText(bean.getUserEntity().getNickName());
                    break;
            }
        }
    }

    @OnItemClick(R.id.lv)
    void onItemClicked(int position){
        // Needs the plant for its id; without it the click does nothing.
        if (infoBean == null || infoBean.getPlant() == null) return;
        // Acts only when the tapped row ends up checked, so a tap that leaves the row unchecked
        // starts nothing.
        if (lv.isItemChecked(position)){
            switch (position){
                case 0:
                    final PlantBindUserReqBean bean = new PlantBindUserReqBean();
                    bean.setBindType("1");
                    // The plant id is turned into a string by concatenation for the request bean.
                    bean.setPlantId(infoBean.getPlant().getPlantId() + "");
                    plantService.doPlantBindUser(bean)
                            .flatMap(new Func1<BaseRetBean, Observable<GetPlantInfoRetBean>>() {
                                @Override
                                public Observable<GetPlantInfoRetBean> call(BaseRetBean ret) {
                                    // Result "1" continues to the detail request; any other result
                                    // becomes a bare GetPlantInfoRetBean carrying only that
                                    // result, so both branches emit the same type to the
                                    // subscriber.
                                    if(ret.getResult().equals("1")){
                                        return plantService.getPlantDetail(infoBean.getPlant().getPlantId());
                                    }else{
                                        GetPlantInfoRetBean bean = new GetPlantInfoRetBean();
                                        bean.setResult(ret.getResult());
                                        return Observable.just(bean);
                                    }
                                }
                            })
                            .subscribe(new CommonSubscriber<GetPlantInfoRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(GetPlantInfoRetBean ret) {

                                    // The reply becomes both the kept plant info and the "ret"
                                    // extra, then a toast shows and the screen finishes.
                                    infoBean = ret;
                                    Intent intent = new Intent();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putParcelable("ret",infoBean);
                                    intent.putExtras(mBundle);
                                    setResult(RESULT_OK,intent);

                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantownerrelationshipactivity_3), -1);
                                    AppUtil.finish_(mPActivity);
                                }
                            });
                    break;
                case 1:
                    // This screen and the two below are started from here, so their results come
                    // back through onActivityResult.
                    PlantBindOwnerActivity.startFrom(PlantOwnerRelationshipActivity.this,infoBean);
                    break;
                case 2:
                    PlantBindOwnerByCreateOwerActivity.startFrom(PlantOwnerRelationshipActivity.this,infoBean);
                    break;
                case 3:
                    PlantNoBindOwnerActivity.startFrom(PlantOwnerRelationshipActivity.this,infoBean);
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; the request code is not.
        if (resultCode == RESULT_OK){
            if (infoBean != null && infoBean.getPlant() != null){
                // A result without the "isModify" extra counts as modified and also reloads.
                if (data.getBooleanExtra("isModify",true)) {
                    plantService.getPlantDetail(infoBean.getPlant().getPlantId())
                            .subscribe(new CommonSubscriber<GetPlantInfoRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(GetPlantInfoRetBean ret) {

                                    infoBean = ret;
                                    Intent intent = new Intent();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putParcelable("ret", infoBean);
                                    intent.putExtras(mBundle);
                                    setResult(RESULT_OK, intent);
                                    // Unlike the row-0 path, this keeps the screen open and
                                    // redraws the owner line from the new data.
                                    updateUi(ret);
                                }
                            });
                }
            }
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<String,PlantOwnerRelationshipActivity> {

        public Adapter(Activity context) {
            // Rows use config_logger_type_lv_item, whose tv_1 view is the checkable text.
            super(context, LvItem.class, R.layout.config_logger_type_lv_item);
        }


    }

    static class LvItem extends AbsLvItemView<String,PlantOwnerRelationshipActivity> {

        @BindView(R.id.tv_1)
        CheckedTextView tv1;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }


        @Override
        public void updateUi(int position, List<? extends String> datas) {
            super.updateUi(position, datas);
            // entity is this row's string from the array.
            tv1.setText(entity);
        }
    }
}
