/*
 * Shows a plant's real-time data screen inside PlantMainActivity. On creation and on each update
 * it requests the plant's real-time data and details together, then writes name, status, address,
 * weather, owner, pictures, update time and cards into the host activity and the ly container. The
 * plant's currency code is saved to shared preferences, with CNY as the default, and passed to the
 * card manager. On the first load after view creation that returns details, a dialog offers the
 * ownership screen. The latest details are kept for gotoSwitch, and a result with request code 3
 * triggers a reload.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantOwnerRelationshipActivity;
import com.draradex.solarmanpro.activity.PlantParamActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRtAndInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.manager.PlantCardManager;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电站实时数据界面
 */
public class PlantRTDataFrag extends AbstractFragment<PlantMainActivity> {

    //是否首次初始化这个界面，如果是首次，就看是否需要弹出归属转移的对话框，只限首次，如果是下拉刷新，就不弹了
    private boolean isFirstShow = true;

    /**
     * Replaced with a new list only when a response carries a picture string, so an update without
     * pictures leaves the previous list in place.
     */
    private List<AdImageRequestBean> imageRequestBeans = new ArrayList<>();

    /**
     * Container that PlantCardManager fills with cards.
     */
    @BindView(R.id.ly)
    LinearLayout ly;

    //卡片管理器
    private PlantCardManager mPlantCardManager;

    //电站的基本信息，用于传递给其他界面
    private GetPlantInfoRetBean infoRetBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false) because the fragment manager adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.plant_rt_data_frag, container, false);
        // Binding must happen before onUpdate, because the response handler writes into ly.
        ButterKnife.bind(this, view);

        mPlantCardManager = new PlantCardManager(mPActivity);

        isFirstShow = true;//每次初始化，都是首次展现，所以设为true

        // Starts loading right away; the result arrives asynchronously through the subscriber in
        // updateRtData.
        onUpdate();

        return view;
    }

    /**
     * 更新
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        //更新数据
        updateRtData();

        //检查是否有新版本更新
        UpdateNoticeUtil mUpdateNoticeUtil = new UpdateNoticeUtil();
        // A new UpdateNoticeUtil is created on each update, so the version check runs on every
        // refresh, not only on creation.
        mUpdateNoticeUtil.initUpdate(mPActivity);
    }

    /**
     * 更新数据
     */
    private void updateRtData() {
        // Requests real-time data and plant details in one call for the activity's plantId.
        // CommonSubscriber is built with the activity's scrollView, and onRightReturn handles the
        // returned bean.
        mPActivity.plantService.getPlantRTAndDetail(mPActivity.plantId, 1)
                .subscribe(new CommonSubscriber<GetPlantRtAndInfoRetBean>(mPActivity.scrollView) {
                    @Override
                    protected void onRightReturn(GetPlantRtAndInfoRetBean getPlantRtAndInfoRetBean) {
                        GetPlantRTDataRetBean realTimeData = getPlantRtAndInfoRetBean.getPlantRtBean();
                        GetPlantInfoRetBean plantDetail = getPlantRtAndInfoRetBean.getPlantInfoBean();
                        // Stored even when null, so gotoSwitch does nothing until a later response
                        // carries details.
                        PlantRTDataFrag.this.infoRetBean = getPlantRtAndInfoRetBean.getPlantInfoBean();
                        // Default currency. It is kept when details or their currency are missing.
                        String currencyCode = "CNY";
                        if (plantDetail != null && plantDetail.getPlant() != null) {
                            //获取到电站的装机方式
                            mPActivity.plantInstallationType = PlantInfoHelper.parseInstall(plantDetail.getPlant().getGridType());
                            mPActivity.tvName.setText(plantDetail.getPlant().getName());
                            mPActivity.setPlantName(plantDetail.getPlant().getName());
                            mPActivity.setPlantAddr(plantDetail.getPlant().getAddress());
                            //电站的状态，有告警时显示状态提示
                            Type.PlantStatus plantStatus = PlantListHelper.parsePlantStatus(plantDetail.getPlant().getStatus());
                            if (plantStatus == Type.PlantStatus.ALARM) {
                                mPActivity.tvStatus.setVisibility(View.VISIBLE);
                            } else {
                                mPActivity.tvStatus.setVisibility(View.GONE);
                            }
                            // Status also chooses the icon drawn to the left of the name. The
                            // other three positions get 0, meaning no drawable.
                            mPActivity.tvName.setCompoundDrawablesWithIntrinsicBounds(PlantListHelper.parsePlantStatusDrawableRes(plantStatus), 0, 0, 0);
                            if(plantDetail.getPlant() != null && plantDetail.getPlant().getCurrency() != null){
                                currencyCode = plantDetail.getPlant().getCurrency().getCurrencyCode();
                            }
                        }
                        // Example: a currency object with a null or empty code ends here as CNY,
                        // so the preference never stores an empty value.
                        if(currencyCode == null || currencyCode.equals("")){
                            currencyCode = "CNY";
                        }
                        // Written on every response, even when real-time data is missing, before
                        // the cards are built with the same code.
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.PLANT_CURRENCY_CODE, currencyCode);
                        if (realTimeData != null) {
                            //天气
                            mPActivity.updateWeather(realTimeData.getPlantWeather());
                            //业主
                            mPActivity.tvOwnerName.setText(realTimeData.getUser().getNickName());
                            // Pictures are rebuilt only when the response has a non-empty pic
                            // string. It is parsed as JSON into up to five slots.
                            if (!TextUtils.isEmpty(realTimeData.getPic())) {
                                imageRequestBeans = new ArrayList<>();
                                PicRetBean picRetBean = JsonUtil.parseObject(realTimeData.getPic(), PicRetBean.class, false, false);
                                if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_1())) {
                                    // Each valid slot becomes a full address by appending its
                                    // value to the response's path prefix. Invalid slots are
                                    // skipped, so the list keeps slot order without gaps and holds
                                    // zero to five entries.
                                    AdImageRequestBean adImageRequestBean = new AdImageRequestBean(realTimeData.getPath() + picRetBean.getPic_1(), "");
                                    imageRequestBeans.add(adImageRequestBean);
                                }
                                if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_2())) {
                                    AdImageRequestBean adImageRequestBean = new AdImageRequestBean(realTimeData.getPath() + picRetBean.getPic_2(), "");
                                    imageRequestBeans.add(adImageRequestBean);
                                }
                                if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_3())) {
                                    AdImageRequestBean adImageRequestBean = new AdImageRequestBean(realTimeData.getPath() + picRetBean.getPic_3(), "");
                                    imageRequestBeans.add(adImageRequestBean);
                                }
                                if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_4())) {
                                    AdImageRequestBean adImageRequestBean = new AdImageRequestBean(realTimeData.getPath() + picRetBean.getPic_4(), "");
                                    imageRequestBeans.add(adImageRequestBean);
                                }
                                if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_5())) {
                                    AdImageRequestBean adImageRequestBean = new AdImageRequestBean(realTimeData.getPath() + picRetBean.getPic_5(), "");
                                    imageRequestBeans.add(adImageRequestBean);
                                }
                                // isDetached stops the activity from being updated after the
                                // fragment has detached while the request was in flight. The list
                                // may be empty if no slot was valid, and it is still passed.
                                if (imageRequestBeans != null && !isDetached()) {
                                    mPActivity.updateAd(imageRequestBeans);
                                }
                            }
                            // Energy type and role are forwarded on every response that has
                            // real-time data.
                            mPActivity.setEnergyType(realTimeData.getEnergyType());
                            mPActivity.setIsCanDeletePlant(realTimeData.getRole());
                        }
                        // Update time and cards need both parts: the timezone comes from the
                        // details and the timestamp from the real-time data.
                        if (plantDetail != null && realTimeData != null) {
                            mPActivity.timezone = plantDetail.getTimezone();
                            //更新时间
                            String timeUpdate = PlantInfoHelper.caculateUpdateTime(realTimeData.getPlantData().getUpdateTime(), mPActivity.timezone);
                            // A null from caculateUpdateTime selects the plantrtdatafrag_1 text.
                            // Otherwise the time is inserted into the plantrtdatafrag_2 format
                            // string.
                            if (timeUpdate == null) {
                                mPActivity.tvUpdateStatus.setText(mAppContext.getString(R.string.plantrtdatafrag_1));
                            } else {
                                mPActivity.tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.plantrtdatafrag_2), timeUpdate));
                            }
                            //管理卡片
                            mPlantCardManager.managePlantCard(ly, realTimeData, mPActivity.plantInstallationType,currencyCode);
                        }
                        //首次展现时弹出归属提示
                        if (plantDetail != null && !isDetached() && mPActivity != null && mPActivity.isCreated() && isFirstShow) {
                            showDialog(plantDetail);
                        }
                    }
                });
    }

    /**
     * Clears isFirstShow before building the dialog, so it appears at most once per view creation.
     * The positive button opens PlantOwnerRelationshipActivity with this fragment and the given
     * details; the negative button only closes the dialog.
     */
    private void showDialog(GetPlantInfoRetBean bean){
                //生成弹窗，提示是否去修改电站的归属
                isFirstShow = false;
                CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                        .setTitle(mAppContext.getString(R.string.plant_main_dialog_1))
                        .setNegativeButton(mAppContext.getString(R.string.plant_main_dialog_2), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //什么都不做，继续使用
                            }
                        })
                        .setPositiveButton(mAppContext.getString(R.string.plant_main_dialog_3), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //修改电站归属的界面
                                PlantOwnerRelationshipActivity.startFrom(mPActivity,PlantRTDataFrag.this,bean);
                            }
                        })
                        .create();
                dialog.show();
    }

    public void gotoSwitch() {
        if(infoRetBean == null){
            //避免空指针异常
            return;
        }
        // Started from this fragment with the last loaded details, so the activity's result comes
        // back to onActivityResult here.
        PlantParamActivity.startFrom(mPActivity,this, infoRetBean);
    }

    /**
     * 结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码为3且返回成功时刷新数据
        if(resultCode == Activity.RESULT_OK && requestCode == 3){
            updateRtData();
        }
    }
}
