/*
 * Shows and edits one plant's details on the plant main activity. onUpdate fetches the plant
 * detail into ret, and updateView fills the screen from it, also writing the time zone and
 * installation type into the activity and the currency into shared preferences. Clicks open popups
 * or activities started for a result with this fragment as caller. onActivityResult then either
 * patches ret and redraws or fetches again. ret is the state most handlers read, and phone is kept
 * beside it for the call and edit actions.
 */
package com.draradex.solarmanpro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantLocationActivity;
import com.draradex.solarmanpro.activity.PlantLocationEditActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantOwnerRelationshipActivity;
import com.draradex.solarmanpro.activity.PlantParamActivity;
import com.draradex.solarmanpro.activity.SingleEditTextActivity;
import com.draradex.solarmanpro.activity.TimeZoneActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.PlantLocationPop;
import com.draradex.solarmanpro.pop.PlantPhonePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;

import rx.functions.Action1;

public class PlantInfoFrag extends AbstractFragment<PlantMainActivity> {

    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    @BindView(R.id.tv_pant_name)
    SubTextView tvPantName;
    @BindView(R.id.tv_addr)
    SubTextView tvAddr;
    @BindView(R.id.tv_plant_type)
    SubTextView tvPantType;
    @BindView(R.id.tv_install)
    SubTextView tvInstall;
    /**
     * These two groups are shown alternately by updateUIByInstallation, depending on the
     * installation type.
     */
    @BindView(R.id.ly_not_full)
    LinearLayout lyNotFull;
    @BindView(R.id.ly_model_price)
    LinearLayout lyModelPrice;
    @BindView(R.id.tv_capacity)
    SubTextView tvCapacity;
    @BindView(R.id.tv_azimuth)
    SubTextView tvAzimuth;
    @BindView(R.id.tv_dip)
    SubTextView tvDip;
    @BindView(R.id.tv_currency)
    SubTextView tvCurrency;
    @BindView(R.id.tv_elec_price)
    SubTextView tvElecPrice;
    @BindView(R.id.tv_net_price)
    SubTextView tvNetPrice;
    @BindView(R.id.tv_country_subsidy)
    SubTextView tvCountrySubsidy;
    @BindView(R.id.tv_model_price)
    SubTextView tvModelPrice;
    @BindView(R.id.tv_state_subsidy)
    SubTextView tvStateSubsidy;
    @BindView(R.id.tv_city_subsidy)
    SubTextView tvCitySubsidy;
    @BindView(R.id.tv_county_subsidy)
    SubTextView tvCountySubsidy;
    @BindView(R.id.tv_build_cost)
    SubTextView tvBuildCost;
    @BindView(R.id.tv_build_subsidy)
    SubTextView tvBuildSubsidy;
    @BindView(R.id.tv_percent)
    SubTextView tvPercent;
    @BindView(R.id.tv_interest)
    SubTextView tvInterest;
    @BindView(R.id.tv_repay)
    SubTextView tvRepay;
    @BindView(R.id.tv_creator)
    SubTextView tvCreator;
    @BindView(R.id.tv_owner)
    SubTextView tvOwner;
    @BindView(R.id.tv_phone)
    SubTextView tvPhone;
    @BindView(R.id.tv_time_zone)
    SubTextView tvTimeZone;
    /**
     * The owner row's enabled state is set in updateView from the owner type and the user's role.
     */
    @BindView(R.id.ly_owner)
    LinearLayout lyOwner;
    @BindView(R.id.ly_phone)
    LinearLayout lyPhone;

    /*
    参数详情接口返回对象
     */
    private GetPlantInfoRetBean ret;
    /**
     * The number is held apart from ret so the phone row works before any fetch. A null or empty
     * value makes a click open the editor instead of the popup.
     */
    private String phone = "";
    /**
     * The default is kept until a fetched plant supplies a currency code. It is also restored
     * whenever the fetched code is null or empty.
     */
    private String currency = "CNY";
    private int currencyId = 19;
    private PlantPhonePop phonePop;
    private PlantLocationPop locationPop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plant_info_frag, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * Each popup reports an action type and the switch routes it; types other than 1 and 2 are
     * ignored. The phone popup either dials or opens the phone editor, and the location popup
     * either starts navigation or opens the coordinate editor.
     */
    private void initView() {
        phonePop = new PlantPhonePop(mPActivity);
        phonePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 1:
                        //拨打电话
                        toPhone();
                        break;
                    case 2:
                        //修改电话
                        toModifyPhone();
                        break;
                }
            }
        });
        locationPop = new PlantLocationPop(mPActivity);
        locationPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 1:
                        //导航
                        toNavigation();
                        break;
                    case 2:
                        //修改坐标
                        toLocation();
                        break;
                }
            }
        });
    }


    /**
     * Each update fetches the plant detail again, and nothing on screen changes until that request
     * returns.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        updataInfo();
    }

    /**
     * The plant detail is requested for the activity's plantId. The result is always stored in
     * ret, but views are redrawn only while the fragment is attached, so a later redraw can still
     * use the stored data.
     */
    private void updataInfo() {
        mPActivity.plantService.getPlantDetail(mPActivity.plantId).subscribe(new CommonSubscriber<GetPlantInfoRetBean>(mPActivity, mPActivity.scrollView) {
            @Override
            protected void onRightReturn(GetPlantInfoRetBean retBean) {
                ret = retBean;
                if (!isDetached()) {
                    updateView();
                }
            }
        });
    }

    /**
     * The whole screen is rebuilt from ret, which lets each result handler patch one field of ret
     * and call this again. Nothing happens until a fetch has succeeded.
     */
    private void updateView() {
        if (ret == null) {
            return;
        }

        // These values are written to the activity before any view is touched, so readers of
        // mPActivity.timezone and plantInstallationType, such as PlantHistoryDataFrag.onUpdate,
        // get this plant's values.
        mPActivity.timezone = ret.getTimezone();
        Type.InstallationType install = PlantInfoHelper.parseInstall(ret.getPlant().getGridType());
        mPActivity.plantInstallationType = install;
        String s = PlantInfoHelper.caculateUpdateTime(ret.getUpdateTime(), ret.getTimezone());
        // When caculateUpdateTime returns null, the fixed plantinfofrag_1 text is shown. Otherwise
        // the returned string is formatted into plantinfofrag_2.
        if (s == null) {
            mPActivity.tvUpdateStatus.setText(mAppContext.getString(R.string.plantinfofrag_1));
        } else {
            mPActivity.tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.plantinfofrag_2), s));
        }

        mPActivity.tvName.setText(ret.getPlant().getName());
        Type.PlantStatus status = PlantListHelper.parsePlantStatus(ret.getPlant().getStatus());
        mPActivity.tvName.setCompoundDrawablesWithIntrinsicBounds(PlantListHelper.parsePlantStatusDrawableRes(status), 0, 0, 0);
        tvAddr.setText(ret.getPlant().getAddress());
        tvPantName.setText(ret.getPlant().getName());
        phone = ret.getPlant().getPhone();
        tvPhone.setText(StringUtil.formatStr(phone));
        // When getLanInt returns 1, the non-English display name is shown; any other value shows
        // getTimezoneDisplayNameEn.
        if (AppUtil.getLanInt(mAppContext) == 1) {
            tvTimeZone.setText(StringUtil.formatStr(ret.getTimezoneDisplayName()));
        } else {
            tvTimeZone.setText(StringUtil.formatStr(ret.getTimezoneDisplayNameEn()));
        }

        Type.PlantType plantType = PlantInfoHelper.parsePlantType(ret.getPlant().getType());
        tvPantType.setText(PlantInfoHelper.parsePlantTypeToStr(plantType));
        tvInstall.setText(PlantInfoHelper.parsePlantInstallToStr(install));
        updateUIByInstallation(install);


        tvCapacity.setText(ret.getPlant().getPower().toCapacitySpanStrBaseOnKWP(13, 13));
        tvAzimuth.setText(ret.getPlant().getDirection() + "");
        tvDip.setText(ret.getPlant().getAngle() + "");


        // A currency on the plant replaces both fields. Without one, the values from the previous
        // redraw or the defaults stay in place.
        if (ret.getPlant() != null && ret.getPlant().getCurrency() != null) {
            currency = ret.getPlant().getCurrency().getCurrencyCode();
            currencyId = ret.getPlant().getCurrency().getId();
        }
        if (currency == null || currency.equals("")) {
            currency = "CNY";
        }
        // Each redraw overwrites the stored code under PLANT_CURRENCY_CODE with this plant's
        // currency.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.PLANT_CURRENCY_CODE, currency);
        tvCurrency.setText(currency);
        tvElecPrice.setText(UnitUtil.parseElectricPriceWithFormat(ret.getPlantDetail().getPrice(), currency));
        tvNetPrice.setText(UnitUtil.parseElectricPriceWithFormat(ret.getPlantDetail().getPriceNet(), currency));
        tvCountrySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidy(), ret.getPlantDetail().getSubsidyYears(), currency));

        //基准电价是国家补贴+净电价
        double benchmarkPrice = StringUtil.getDoubleValue(ret.getPlantDetail().getBenchmarkPrice(), -1);
        // A result below zero, which includes the -1 passed as the fallback, makes the price the
        // net price plus the national subsidy. For example, net 0.35 plus subsidy 0.42 gives 0.77.
        if (benchmarkPrice < 0) {
            benchmarkPrice = BigDecimalUtil.add(ret.getPlantDetail().getPriceNet(), ret.getPlantDetail().getSubsidy());
        }
        // The derived price is written back into ret, which the click handlers later pass to other
        // activities, so they get the same value that is shown here.
        ret.getPlantDetail().setBenchmarkPrice(new BigDecimal(benchmarkPrice).toPlainString());
        tvModelPrice.setText(UnitUtil.parseElectricPriceWithFormat(benchmarkPrice, currency));

        tvStateSubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyLocal(), ret.getPlantDetail().getSubsidyLocalYears(), currency));
        tvCitySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyCity(), ret.getPlantDetail().getSubsidyCityYears(), currency));
        tvCountySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyCounty(), ret.getPlantDetail().getSubsidyCountyYears(), currency));
        // The value is converted through its string form and rounded half-up to two places before
        // the currency code is appended. For example, 1500.5 becomes "1500.50CNY" and 1234.565
        // becomes "1234.57CNY".
        tvBuildCost.setText(new BigDecimal(ret.getPlantDetail().getCost() + "").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + currency);
        tvBuildSubsidy.setText(new BigDecimal(ret.getPlantDetail().getSubsidyBuild() + "").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + currency);
        tvPercent.setText(FormatUtil.convertFloatToPercentStr(ret.getPlantDetail().getPercent()));
        // The text is built as the interest percent, a space, the number of years, and then the
        // plantinfofrag_7 suffix.
        tvInterest.setText(FormatUtil.convertFloatToPercentStr(ret.getPlantDetail().getInterest()) + " " + ret.getPlantDetail().getYears() + mAppContext.getString(R.string.plantinfofrag_7));
        Type.Repay repay = PlantInfoHelper.parseRepay(ret.getPlantDetail().getRepay());
        tvRepay.setText(PlantInfoHelper.parseRepayStr(repay));
        tvCreator.setText(ret.getCreateName());
        // The role is parsed with 0 as the fallback. Only role 1 enables the owner row, and only
        // for the installer-related and named-by-install owner types.
        int role = StringUtil.getIntValue(ret.getRole(), 0);

        // Without a user entity this block is skipped, and the owner text and enabled state keep
        // whatever they held before.
        if (ret.getUserEntity() != null) {
            Type.PlantOwnerType plantOwner = PlantInfoHelper.parsePlantOwner(ret.getUserEntity().getBindRelation());
            switch (plantOwner) {
                // The text is the nickname, the plantinfofrag_8 separator and the UID, or "--"
                // when there is no UID. The row is always disabled for this owner type.
                case OWNER_BOUND_BY_CID:
                    tvOwner.setText(ret.getUserEntity().getNickName() + mAppContext.getString(R.string.plantinfofrag_8) + (ret.getUserEntity().getUid() != null ? ret.getUserEntity().getUid() : "--"));
                    lyOwner.setEnabled(false);
                    break;

                case OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT:
                case OWNER_IS_INSTALLER:
                    tvOwner.setText(ret.getUserEntity().getNickName() + mAppContext.getString(R.string.plantinfofrag_9) + (ret.getUserEntity().getUid() != null ? ret.getUserEntity().getUid() : "--"));
                    lyOwner.setEnabled(role == 1 ? true : false);
                    break;

                case OWNER_NAMED_BY_INSTALL:
                    tvOwner.setText(ret.getUserEntity().getNickName());

                    lyOwner.setEnabled(role == 1 ? true : false);
                    break;

                // Any other owner type shows only the nickname and disables the row.
                default:
                    tvOwner.setText(ret.getUserEntity().getNickName());
                    lyOwner.setEnabled(false);
                    break;
            }
        }

    }

    /**
     * The activity's own refresh is used here instead of updataInfo. The null check covers the
     * case where the fragment is no longer attached.
     */
    private void updateInfoAndRT() {
        if (mPActivity != null) {
            mPActivity.gotoRefresh();
        }
    }

    @OnClick(R.id.ly_owner)
    public void onLyOwnerClicked() {
        // ret is passed as it is, so it may still be null if no fetch has finished.
        PlantOwnerRelationshipActivity.startFrom(mPActivity, this, ret);

    }

    @OnClick(R.id.ly_plant_location)
    public void onLyPlantLocationClicked() {
        if (locationPop != null) {
            locationPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Without fetched data the editor still opens for this plantId, only with an empty starting
     * name.
     */
    @OnClick(R.id.ly_plant_name)
    public void onLyPlantNameClicked() {
        //如果没有总览数据,跳转，只是使用不了名字的默认值
        if (ret != null && ret.getPlant() != null) {
            SingleEditTextActivity.startFromPlantName(mPActivity, this, mAppContext.getString(R.string.plantinfofrag_10), ret.getPlant().getName(), mPActivity.plantId, SingleEditTextActivity.EditType.MODIFY_PLANT_NAME);
        } else {
            SingleEditTextActivity.startFromPlantName(mPActivity, this, mAppContext.getString(R.string.plantinfofrag_10), "", mPActivity.plantId, SingleEditTextActivity.EditType.MODIFY_PLANT_NAME);
        }

    }

    @OnClick(R.id.ly_phone)
    public void onLyPhoneClicked() {
        // With no number there is nothing to call, so the click goes straight to the phone editor.
        if (phone == null || phone.equals("")) {
            toModifyPhone();
        } else {
            if (phonePop != null) {
                phonePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @OnClick(R.id.ly_timezone)
    public void onLyTimezoneClicked() {
        // Without fetched data the current time zone ID is unknown, so the click is ignored.
        if (ret == null || ret.getPlant() == null) {
            return;
        }
        // mPActivity.plantId is cast to int for TimeZoneActivity.
        TimeZoneActivity.startFrom(mPActivity, this, (int) mPActivity.plantId, ret.getPlant().getTimezoneId());
    }

    /**
     * This row and the parameter row open the same PlantParamActivity with the same ret.
     */
    @OnClick(R.id.ly_plant_other_info)
    public void onLyPlantOtherInfoClicked() {
        PlantParamActivity.startFrom(mPActivity, this, ret);
    }

    @OnClick(R.id.ly_plant_param)
    public void onLyPlantParamClicked() {
        PlantParamActivity.startFrom(mPActivity, this, ret);
    }

    /**
     * Only RESULT_OK results are handled. The request codes 2, 7, 1 and 16 read extras from data,
     * so those callers must return a non-null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String timezoneStrZh = data.getStringExtra("timezoneStrZh");
                    String timezoneStrEn = data.getStringExtra("timezoneStrEn");
                    // A missing timezoneId extra gives -1, which is stored in the plant as it is.
                    int timezoneId = data.getIntExtra("timezoneId", -1);
                    if (ret != null) {
                        ret.setTimezoneDisplayName(timezoneStrZh);
                        ret.setTimezoneDisplayNameEn(timezoneStrEn);
                        if (ret.getPlant() != null) {
                            ret.getPlant().setTimezoneId(timezoneId);
                        }
                        updateView();
                    }
                    break;

                case 7:
                    // The returned parcel replaces ret entirely. If the extra is missing, ret
                    // becomes null and the views keep their old content.
                    this.ret = data.getParcelableExtra("ret");
                    if (this.ret != null) {
                        updateView();
                    }
                    break;

                //修改电站名称
                case 1:
                    String name = data.getStringExtra("ret");
                    if (this.ret != null) {
                        if (this.ret.getPlant() != null) {
                            this.ret.getPlant().setName(name);
                        }
                        updateView();
                    }
                    break;

                //修改电站电话
                case 16:
                    // The phone field is updated even when ret is null, so the call and edit
                    // actions use the new number right away.
                    String phone = data.getStringExtra("ret");
                    this.phone = phone;
                    if (ret != null) {
                        if (ret.getPlant() != null) {
                            ret.getPlant().setPhone(phone);
                        }
                        updateView();
                    }
                    break;

                case 3:
                    // This code fetches the detail again for this fragment only. Request codes 4
                    // and 19 instead refresh the whole activity.
                    updataInfo();
                    break;

                case 4:
                    updateInfoAndRT();
                    break;

                case 19:
                    updateInfoAndRT();
                    break;
            }
        }
    }


    /**
     * An empty number stops here. Otherwise CALL_PHONE is requested through RxPermissions, and the
     * callback either dials or shows a denial toast.
     */
    private void toPhone() {
        if (phone == null || phone.equals("")) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // 已经获取权限
                            requestPermissionsSuccess();
                        } else {
                            // 未获取权限

                            requestPermissionsFailure();
                        }
                    }
                });
    }

    /**
     * The two all-in installation types show the model-price group and hide the other group; every
     * other type does the reverse.
     */
    private void updateUIByInstallation(Type.InstallationType installation) {
        if (installation == Type.InstallationType.ALL_IN_DISTRIBUTED || installation == Type.InstallationType.ALL_IN_GROUND) {
            lyNotFull.setVisibility(View.GONE);
            lyModelPrice.setVisibility(View.VISIBLE);
        } else {
            lyNotFull.setVisibility(View.VISIBLE);
            lyModelPrice.setVisibility(View.GONE);
        }
    }

    private void requestPermissionsSuccess() {
        // ACTION_DIAL with a tel: URI opens a dialer with the number filled in. If no app can
        // handle it, the exception is reported and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.no_software_call_phone), -1);
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    private void toModifyPhone() {
        // A null phone is passed as an empty string so the editor starts blank.
        SingleEditTextActivity.startFromPlantPhone(mPActivity, this, mAppContext.getString(R.string.plantinfofrag_11), phone == null ? "" : phone, mPActivity.plantId, SingleEditTextActivity.EditType.MODIFY_PLANT_PHONE);
    }

    private void toNavigation() {
        // ret is passed unchecked, so navigation may receive null if no fetch has finished.
        PlantLocationActivity.startByNavigation(mPActivity, ret);
    }

    private void toLocation() {
        PlantLocationEditActivity.startByModifyPlantLocation(mPActivity, this, mPActivity.plantId, ret);
    }


    @Override
    public void onResume() {
        //如果编辑了电站坐标信息，主动更新数据
        super.onResume();
        // The flag is reset before the fetch, so each setting of IS_EDIT_PLANT_ADDR triggers
        // exactly one fetch on resume.
        if (SharedPrefUtil.getBoolean(mPActivity, SharedPreKey.IS_EDIT_PLANT_ADDR, false)) {
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_PLANT_ADDR, false);
            updataInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
