/*
 * Collects the parameters for a new plant on one scrolling form and turns them into a
 * CreateOrModifyPlantReqBean that is handed to PlantIntroAtivity. onCreate fills fixed defaults
 * and registers listeners. It then takes coordinates either from the launching Intent or from a
 * location fix. updateLoc stores them and, after a large enough move, initFromForecastApi asks the
 * plant service for forecast and subsidy data and fills angles, prices and subsidies from the
 * reply. The stored forecastRetBean supplies the city id that later capacity, plant type and
 * installation changes send through doUpdateSubsidy. The Next action syncs the angle widgets, may
 * refresh subsidies first, then runs the Saripaar Validator, whose success handler adds range
 * checks before building the request.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;
import com.zenlefen.circularseekbar.CircularSeekBar;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.LocationCanNotGetCityException;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 创建电站参数页面
 */

public class PlantCreateParamActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {

    /**
     * Opens the form with an empty Bundle, so onCreate finds no coordinates and starts a location
     * fix.
     */
    public static void startFrom(Activity mPActivity) {
        AppUtil.startActivity_(mPActivity, PlantCreateParamActivity.class, new Bundle());
    }

    /**
     * Puts the bean under "infoBean" and starts the form for a result with request code 3 through
     * AppUtil, with the fragment passed along as the receiver of that result.
     */
    public static void startFrom(Activity mPActivity, Fragment fragment, GetPlantInfoRetBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", bean);
        AppUtil.startActivityForResult_(mPActivity, fragment, PlantCreateParamActivity.class, bundle, 3);
    }

    /**
     * Passes the scanned coordinates as "lat" and "lon". onCreate treats a pair with both values
     * non-zero as a datalogger-scan entry: it uses the pair instead of a location fix and later
     * opens the intro screen in its scan mode.
     */
    public static void startFromScanDatalogger(Activity mPActivity, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        AppUtil.startActivity_(mPActivity, PlantCreateParamActivity.class, bundle);
    }

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.rb_plant_type_domestic)
    com.draradex.solarmanpro.widget.RadioGroupLinear rgPlantType;
    @BindView(R.id.rb_plant_installation)
    com.draradex.solarmanpro.widget.RadioGroupLinear rgInstallation;
    @BindView(R.id.et_capacity)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_1, sequence = 1)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_27)
    @Order(1)
    SubEditText etCapacity;
    /**
     * Tilt angle has only a not-empty rule, so its range is not checked here. The value 26 is the
     * default that the cbDipAngle checkbox stands for.
     */
    @BindView(R.id.et_tilt_angle)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_39, sequence = 1)
    @Order(3)
    SubEditText etDipAngle;
    /**
     * Azimuth text, kept in step with circularSeekbar by the listeners. 180 is the default bound
     * to cbDirectionAngle. The request sends the dial's angle, not this text.
     */
    @BindView(R.id.et_azimuth_angle)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_38, sequence = 1)
    @Order(2)
    SubEditText etDirectionAngle;
    /**
     * Checked and disabled while the tilt equals 26. Checking it resets the tilt to 26, so it can
     * only be unchecked by entering another value.
     */
    @BindView(R.id.checkbox_dip_angle_auto)
    CheckBox cbDipAngle;
    @BindView(R.id.ly_consume_price)
    LinearLayout lyConsumePrice;
    /**
     * With emptyText "--", the placeholder "--" fails the not-empty rule just as blank text does.
     */
    @BindView(R.id.et_price)
    @NotEmpty(emptyText = "--", trim = false, messageResId = R.string.plantparamactivity_2, sequence = 1)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_28)
    @Order(4)
    SubEditText etPrice;
    @BindView(R.id.ly_online_price)
    LinearLayout lyOnlinePrice;
    /**
     * Net price is filled from the service's priceNet. It is not among the fields that
     * setEmptyWidget or the no-city dialog fill with "0".
     */
    @BindView(R.id.et_net_price)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_3, sequence = 2)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_29)
    @Order(5)
    SubEditText etNetPrice;
    /**
     * The four subsidy amounts (country, state, city, county) each allow 8 integer and 4 fraction
     * digits. This matches the 4 places that service values are cut to with ROUND_DOWN. Each
     * amount has its own year DiscreteSeekBar.
     */
    @BindView(R.id.et_subside_country)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_4, sequence = 3)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_30)
    @Order(6)
    SubEditText etSubsidyCountry;
    @BindView(R.id.et_subside_local)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_5, sequence = 4)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_31)
    @Order(7)
    SubEditText etSubsidyState;
    @BindView(R.id.et_subside_city)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_6, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_32)
    @Order(8)
    SubEditText etSubsidyCity;
    @BindView(R.id.et_subside_county)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_7, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_33)
    @Order(9)
    SubEditText etSubsidyCounty;
    /**
     * Build subsidy and build cost allow 2 fraction digits, the scale used when they are filled
     * from the service or from capacity times 7500.
     */
    @BindView(R.id.et_subside_build)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_9, sequence = 7)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_35)
    @Order(11)
    SubEditText etSubsidyBuild;
    @BindView(R.id.et_build_cost)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_8, sequence = 6)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_34)
    @Order(10)
    SubEditText etBuildCost;
    /**
     * Loan years. Releasing this bar at 0 forces seekbarPercent to 0, and releasing the percent
     * bar while this is 0 sets it to 20.
     */
    @BindView(R.id.wheel_loan_year)
    DiscreteSeekBar seekbarYear;
    @BindView(R.id.ly_loc)
    LinearLayout lyLoc;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.rb_repay_1)
    RadioGroupLinear rgRepay;
    @BindView(R.id.et_loan_percent_own)
    DiscreteSeekBar seekbarPercent;
    /**
     * Interest rate text. formCreateReqBean parses it with new BigDecimal and rescales it to 2
     * places.
     */
    @BindView(R.id.et_interest)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_10, sequence = 8)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_36)
    @Order(12)
    SubEditText etInterest;
    /**
     * Plant address. User edits set isModifyAddr, and updateAddr overwrites the text only while it
     * is empty or still equals the last automatic address.
     */
    @BindView(R.id.et_1)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_14, sequence = 9)
    @Order(13)
    SubEditText et1;
    /**
     * lyNotFull and lyModelPrice are shown alternately by updateUIByInstallation, according to the
     * installation type.
     */
    @BindView(R.id.ly_not_full)
    LinearLayout lyNotFull;
    @BindView(R.id.ly_model_price)
    LinearLayout lyModelPrice;
    /**
     * Benchmark price, filled as priceNet plus the country subsidy. It is sent only for the two
     * installation types that show it, yet onValidationSucceeded checks its upper limit for every
     * type.
     */
    @BindView(R.id.et_model_price)
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_43, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_42)
    @Order(14)
    SubEditText etModelPrice;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Year bars for the four subsidy levels. Service replies set them, and formCreateReqBean sends
     * their progress as the subsidy years.
     */
    @BindView(R.id.seekbar_year)
    DiscreteSeekBar seekbarSubsidyCountryYear;
    @BindView(R.id.seekbar_province)
    DiscreteSeekBar seekbarSubsidyLocalYear;
    @BindView(R.id.seekbar_city)
    DiscreteSeekBar seekbarSubsidyCityYear;
    @BindView(R.id.seekbar_county)
    DiscreteSeekBar seekbarSubsidyCountyYear;
    @BindView(R.id.ib_loc)
    FrameLayout lyLocAction;
    @BindView(R.id.ib_map)
    FrameLayout lyMapAction;
    @BindView(R.id.tv_lat)
    SubTextView tvLat;
    @BindView(R.id.tv_lon)
    SubTextView tvLon;
    @BindView(R.id.ly_currency)
    LinearLayout lyCurrency;
    @BindView(R.id.tv_currency)
    SubTextView tvCurrency;
    @BindView(R.id.tv_modelPrice)
    SubTextView tvModelPrice;
    @BindView(R.id.tv_price)
    SubTextView tvPrice;
    @BindView(R.id.tv_netPrice)
    SubTextView tvNetPrice;
    @BindView(R.id.tv_subsidyCountry)
    SubTextView tvSubsidyCountry;
    @BindView(R.id.tv_subsidyState)
    SubTextView tvSubsidyState;
    @BindView(R.id.tv_subsidyCity)
    SubTextView tvSubsidyCity;
    @BindView(R.id.tv_subsidyCounty)
    SubTextView tvSubsidyCounty;
    @BindView(R.id.tv_buildCost)
    SubTextView tvBuildCost;
    @BindView(R.id.tv_subsidyBuild)
    SubTextView tvSubsidyBuild;
    /**
     * Azimuth dial. Its angle is what formCreateReqBean sends as the direction.
     */
    @BindView(R.id.circular_seekbar)
    CircularSeekBar circularSeekbar;
    @BindView(R.id.checkbox_direction_angle_auto)
    CheckBox cbDirectionAngle;

    /**
     * Saripaar validator over the annotated fields. It is created in initListener, so validate can
     * only run after initListener has been called.
     */
    private Validator mValidator;
    private UserBean userBean;
    /**
     * Rectangle string sent as the plant's rectangle. Every coordinate change rebuilds it with
     * MapUtil.createRectString, and formCreateReqBean rebuilds it again when it is empty.
     */
    private String path;
    /**
     * True once the address counts as user-edited. The et1 change listener sets it, and
     * judgeIsModify recomputes it on each automatic address.
     */
    private boolean isModifyAddr = false;
    /**
     * Set in onCreate when the Intent carried a pair of non-zero lat and lon values. It chooses
     * which PlantIntroAtivity.startFrom overload runs after validation.
     */
    private boolean isScanDatalogger = false;
    private String addr;
    private String area;
    /**
     * Last address written into et1 automatically. judgeIsModify compares the field against it,
     * and the 304 error report includes it.
     */
    private String autoAddr = "";
    /**
     * Current coordinates in decimal degrees, 0 until the first update. The pair 0/0 blocks
     * submission.
     */
    private double latitude, longitude;
    private PlantServiceImpl plantService;
    /**
     * Last capacity text that was already seeded or sent. The debounce filter and onRightClick
     * skip values equal to it.
     */
    private String capacityPre = "";
    /**
     * Forecast reply from the last successful initFromForecastApi, null before that. Its city,
     * state, country and timezone ids feed the request, and both doUpdateSubsidy forms need its
     * city id.
     */
    private GetForecastRetBean forecastRetBean;
    /**
     * Currency code and id sent with the request. They are replaced from the currency screen's
     * result under request code 36.
     */
    private String currency = "CNY";
    private int currencyId = 19;
    /**
     * Last net price accepted from the service. doUpdateSubsidy keeps the old value when a reply
     * carries zero or less.
     */
    private double priceNet = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras read as 0.0. A launch without coordinates is therefore handled the same
        // as one at exactly 0 latitude or 0 longitude.
        final double lat = intent.getDoubleExtra("lat", 0.0);
        final double lon = intent.getDoubleExtra("lon", 0.0);
        if (lat != 0 && lon != 0) {
            isScanDatalogger = true;
        }
        // The layout must be inflated before ButterKnife.bind; every bound view is used from here
        // on.
        setContentView(R.layout.plant_create_param_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // The user is read once here for the 304 error report. formCreateReqBean reads it again
        // when building the request.
        userBean = UserDao.getInStance().getUserBean();
        plantService = new PlantServiceImpl(mPActivity);
        lyAddress.setVisibility(View.VISIBLE);

        // Defaults are seeded before initListener registers any listener, so these setText and
        // setChecked calls fire no sync or subsidy handlers.
        etCapacity.setText("5.00");
        etInterest.setText("6.00");
        etDipAngle.setText("26");
        cbDipAngle.setChecked(true);
        cbDipAngle.setEnabled(false);
        etDirectionAngle.setText("180");
        circularSeekbar.setAngleByUser(180);
        cbDirectionAngle.setChecked(true);
        cbDirectionAngle.setEnabled(false);
        // Recorded as already handled. RxTextView.textChanges emits the field's current text on
        // subscribe, and this value makes the filter drop that first "5.00".
        capacityPre = etCapacity.getText().toString().trim();

        et1.setText(addr == null ? "" : addr);
        // checkBySet runs before the radio listeners exist, so these defaults send no subsidy
        // request.
        rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(Type.PlantType.DOMESTIC));
        rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(Type.InstallationType.ALL_IN_DISTRIBUTED));

        initListener();
        // Coordinates from the Intent skip the location fix. Either way, updateLoc is what
        // triggers the forecast request.
        if (lat != 0 && lon != 0) {
            updateLoc(lat, lon);
        } else {
            startLocation();
        }
        // Applied by hand because the installation radio was set above, before its listener was
        // registered.
        updateUIByInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED);

        // Only when AppUtil.getLanInt returns 1 are the currency label and unit texts set here.
        // Otherwise tvCurrency keeps its layout text, and onValidationSucceeded rejects it while
        // it is empty or "--".
        if (AppUtil.getLanInt(mPActivity) == 1) {
            tvCurrency.setText(StringUtil.formatStr(currency, "CNY"));
            updateMoneyUnit(currency);
        }

    }

    /**
     * Runs a one-off location fix through LocationTransformer. On a usable fix it updates the
     * coordinates first and the address second. Otherwise it only fills empty money fields with
     * "0", so the form can still pass the not-empty rules.
     */
    private void startLocation() {
        LocationHelper.locObservable(PlantCreateParamActivity.this).compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (locationSuccess(aMapLocation)) {
                            updateLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            updateAddr(aMapLocation.getAddress());
                        } else {
                            setEmptyWidget();
                        }
                    }
                });
    }

    /**
     * Writes "0" into each of the seven fields below that is empty and leaves non-empty ones
     * alone. Net price, benchmark price and interest are not touched. The no-city dialog's
     * negative button repeats the same steps.
     */
    private void setEmptyWidget() {
        if (TextUtils.isEmpty(etBuildCost.getText().toString())) {
            etBuildCost.setText("0");
        }
        if (TextUtils.isEmpty(etSubsidyBuild.getText().toString())) {
            etSubsidyBuild.setText("0");
        }

        if (TextUtils.isEmpty(etSubsidyCountry.getText().toString())) {
            etSubsidyCountry.setText("0");
        }
        if (TextUtils.isEmpty(etSubsidyState.getText().toString())) {
            etSubsidyState.setText("0");
        }
        if (TextUtils.isEmpty(etSubsidyCity.getText().toString())) {
            etSubsidyCity.setText("0");
        }

        if (TextUtils.isEmpty(etSubsidyCounty.getText().toString())) {
            etSubsidyCounty.setText("0");
        }

        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            etPrice.setText("0");
        }
    }

    /**
     * A null fix, or one with either coordinate exactly 0, counts as failed.
     */
    private boolean locationSuccess(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return false;
        }
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();
        return lat != 0 && lon != 0;
    }


    private void updateLoc(double latitude_, double longitude_) {
        // The previous stored point is compared with the new one before it is overwritten, so the
        // first call compares against 0/0. Only a move that MapUtil.isMoveLarge accepts refetches
        // the forecast.
        boolean isUpdate = MapUtil.isMoveLarge(new DPoint(latitude, longitude), new DPoint(latitude_, longitude_));
        latitude = latitude_;
        longitude = longitude_;
        // The labels show sexagesimal text from PlantGeoUtil, while the fields keep decimal
        // degrees.
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(latitude_));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(longitude_));
        path = MapUtil.createRectString(latitude, longitude);

        if (isUpdate) {
            // Waits 300 ms and then switches to the main thread, because initFromForecastApi reads
            // the radio groups and writes views. Observable.timer alone emits on RxJava's
            // computation scheduler.
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            initFromForecastApi();
                        }
                    });
        }
    }

    private void updateAddr(String address) {
        // The result replaces any flag the et1 listener set, so the decision rests on comparing
        // the field with autoAddr.
        isModifyAddr = judgeIsModify();
        // Example: with autoAddr "A" and field "A", the field takes the new address. If the user
        // typed "B", it is kept. An empty field is always filled.
        if (et1.getText().toString().equals("") || !isModifyAddr) {// 当前文本框为空时，总是显示自动地址 || （当前文本框不为空 && 用户没有手动输入地址 ）
            et1.setText(StringUtil.formatStr(address));
            autoAddr = StringUtil.formatStr(address);
        }
    }


    private boolean judgeIsModify() {
        // Returns false only when autoAddr is non-empty and equal to the current field text.
        String systemAddr = et1.getText().toString();
        if (autoAddr == null || autoAddr.equals("") || !autoAddr.equals(systemAddr)) {
            // 刚进入页面autoAddr为空，当前的站场地址和自动获取的地址不相同则说明已经被用户修改
            return true;
        }
        return false;
    }


    /**
     * Runs on every resume, including returns from the map, currency and intro screens, so the
     * form reopens at its top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scrollview.scrollTo(0, 0);// 滚动回顶部
    }

    private void initListener() {
        // Marks the address as user-edited. updateAddr recomputes the flag on its next call
        // anyway.
        et1.setSubEditTextChangedByUser(new SubEditText.SubEditTextChangedByUser() {
            @Override
            public void onTextChanged(String s) {
                isModifyAddr = true;  //标记地址被手动修改
            }
        });

        // A plant type change refetches subsidies for the stored city and the current capacity
        // text, but only once a forecast has supplied the city. Before that, the choice is simply
        // read by the next forecast request.
        rgPlantType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(checkedId);
                Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId());
                if (forecastRetBean != null) {
                    doUpdateSubsidy(forecastRetBean.getCityId() + "", etCapacity.getText().toString(), plantType, installationType);
                }
            }
        });

        // Same as the plant type listener, except it first swaps the benchmark-price and lyNotFull
        // sections for the new installation type.
        rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId());
                Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(checkedId);
                updateUIByInstallation(installationType);
                if (forecastRetBean != null) {
                    doUpdateSubsidy(forecastRetBean.getCityId() + "", etCapacity.getText().toString(), plantType, installationType);
                }
            }
        });

        // Capacity text is emitted only after 1500 ms without a further change; typing "8" then
        // "8.5" within that time sends one refresh, for "8.5". The subscription stays on the main
        // thread as RxTextView needs. Results are moved back to it because debounce emits on a
        // background scheduler.
        RxTextView.textChanges(etCapacity).debounce(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).filter(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                // Drops empty text, text equal to capacityPre, and text that StringUtil cannot
                // parse as a number.
                return charSequence.toString().trim().length() > 0 && !capacityPre.equals(charSequence.toString().trim()) && StringUtil.isCanNumberFormat(charSequence.toString().trim());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // With isNext false, build cost and build subsidy are refreshed without
                        // running the validator.
                        doUpdateSubsidy(charSequence.toString().trim(), false);
                    }
                });

        // When the azimuth field loses focus, values from 0 to 360 move the dial. A value of 180
        // checks and locks cbDirectionAngle; any other value enables and clears it.
        etDirectionAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    int direction = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
                    if (direction >= 0 && direction <= 360) {
                        circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()));
                    }
                    if (direction == 180) {
                        cbDirectionAngle.setEnabled(false);
                        cbDirectionAngle.setChecked(true);
                    } else {
                        cbDirectionAngle.setEnabled(true);
                        cbDirectionAngle.setChecked(false);
                    }
                }
            }
        });

        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar view, int newProgress, int max) {
            }

            @Override
            public void onStopTrackingTouch() {
                // Copies the dial to the text only when they differ; dial 200 with text "180"
                // makes the text "200". The checkbox then follows the same 180 rule.
                if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != circularSeekbar.getAngle()) {
                    etDirectionAngle.setText(circularSeekbar.getAngle() + "");
                }
                if (circularSeekbar.getAngle() == 180) {
                    cbDirectionAngle.setEnabled(false);
                    cbDirectionAngle.setChecked(true);
                } else {
                    cbDirectionAngle.setEnabled(true);
                    cbDirectionAngle.setChecked(false);
                }
            }
        });

        // Tilt counterpart of the azimuth rule, with 26 as the default value.
        etDipAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    int direction = StringUtil.getIntValue(etDipAngle.getText().toString().trim());
                    if (direction == 26) {
                        cbDipAngle.setEnabled(false);
                        cbDipAngle.setChecked(true);
                    } else {
                        cbDipAngle.setEnabled(true);
                        cbDipAngle.setChecked(false);
                    }
                }
            }
        });

        // Checking locks the box and forces the tilt to 26 when it differs. setChecked(true) calls
        // from other handlers land here too, and an equal value skips the rewrite.
        cbDipAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbDipAngle.setEnabled(false);
                    if (StringUtil.getIntValue(etDipAngle.getText().toString().trim()) != 26) {
                        etDipAngle.setText("26");
                    }
                } else {
                    cbDipAngle.setEnabled(true);
                }
            }
        });

        // Checking locks the box and resets both the text and the dial to 180.
        cbDirectionAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbDirectionAngle.setEnabled(false);
                    if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != 180) {
                        etDirectionAngle.setText("180");
                        circularSeekbar.setAngleByUser(180);
                    }
                } else {
                    cbDirectionAngle.setEnabled(true);
                }
            }
        });

        // When the percent bar is released with 0 loan years, years are set to 20, so a percent
        // never stands with a 0-year term.
        seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarYear.setProgress(20);
                }
            }
        });

        // The validator checks the annotated fields first. On success, the listener below adds the
        // checks the annotations cannot express. Each check shows a toast and stops at the first
        // failure.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Address text longer than 255 characters is rejected.
                if (et1.getText().toString().length() > 255) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_station_addr_tips), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etCapacity.getText().toString()) <= 0) { // 电站装机容量必须大于0
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_26), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etCapacity.getText().toString()) > 9.99999999999E09) { // 电站装机容量不能大于9999999999.99
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_15), -1);
                    return;
                }
                // Benchmark price is limited even for installation types that hide it and send it
                // empty.
                if (StringUtil.getDoubleValue(etModelPrice.getText().toString()) > 9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_44), -1);
                    return;
                }

                if (StringUtil.getDoubleValue(etPrice.getText().toString()) > 9.99999999999E07) {  //最大值都为 99999999.9999
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_16), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etNetPrice.getText().toString()) > 9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_17), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyCountry.getText().toString()) > 9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_18), -1);
                    return;
                }

                // Currency is read from the label, so the layout's text or "--" means no currency
                // was chosen.
                String money = tvCurrency.getText().toString();

                if (TextUtils.isEmpty(money) || "--".equals(money)) {
                    com.draradex.commonutil.viewutil.ToastUtil.showViewToastShort(mAppContext, getString(R.string.select_the_currency), -1);
                    return;
                }

                // Only the pair 0/0 is refused; a single zero coordinate passes.
                if (latitude == 0 && longitude == 0) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.plantlocationactivity_13), -1);
                    return;
                }

                // The request is built only after every check passes, and it is handed to the
                // intro screen rather than sent from here.
                CreateOrModifyPlantReqBean reqBean = formCreateReqBean();
                if (!isScanDatalogger) {// 不是扫描 datalogger 进入
                    PlantIntroAtivity.startFrom(mPActivity, reqBean);
                } else {
                    PlantIntroAtivity.startFrom(mPActivity, reqBean, true);
                }
            }
        });


        // Releasing the year bar at 0 resets the percent to 0; this is the other half of the
        // pairing set on seekbarPercent.
        seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarPercent.setProgress(0);
                }
            }
        });

    }

    /**
     * Next action. It reapplies the dial and checkbox syncing that the focus listeners do, so
     * values typed into a field that still has focus reach the widgets. It then either refreshes
     * subsidies for a new capacity before validating, or validates at once.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        int direction = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
        if (direction >= 0 && direction <= 360) {
            circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()));
        }

        if (direction == 180) {
            cbDirectionAngle.setChecked(true);
        } else {
            cbDirectionAngle.setChecked(false);
        }

        if (StringUtil.getIntValue(etDipAngle.getText().toString().trim()) == 26) {
            cbDipAngle.setChecked(true);
        } else {
            cbDipAngle.setChecked(false);
        }

        // A parseable capacity that differs from capacityPre goes through doUpdateSubsidy with
        // isNext true. That path validates in onFinish, or immediately when no forecast has
        // arrived yet.
        if (StringUtil.isCanNumberFormat(etCapacity.getText().toString().trim()) && !capacityPre.equals(etCapacity.getText().toString().trim())) {
            doUpdateSubsidy(etCapacity.getText().toString().trim(), true);
        } else {
            mValidator.validate();
        }
    }

    /**
     * Reports RESULT_CANCELED to a caller that started the form for a result.
     */
    @Override
    public void onBackKey() {
        setResult(RESULT_CANCELED, null);
        super.onBackKey();
    }

    @OnClick(R.id.ib_loc)
    void onLocClicked() {
        startLocation();
    }

    /**
     * Takes a fresh fix and opens the map at that point, passing longitude before latitude as
     * startFromCreate's parameters are ordered. A failed fix opens nothing. The picked point comes
     * back through onActivityResult.
     */
    @OnClick(R.id.ib_map)
    void onMapClicked() {
        LocationHelper.locObservable(PlantCreateParamActivity.this).compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (locationSuccess(aMapLocation)) {
                            PlantMapActivity.startFromCreate(mPActivity, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        }
                    }
                });
    }

    /**
     * Hides the keyboard tied to the address field, then opens a LocationPicker seeded with the
     * current latitude. The choice returns through onValueChooseed.
     */
    @OnClick(R.id.ly_lat)
    void onLatClicked() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, et1);
        LocationPicker lp = new LocationPicker(this, LocationPicker.Type.LAT, latitude, this);
        lp.show();
    }

    @OnClick(R.id.ly_lon)
    void onLonClicked() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, et1);
        LocationPicker lp = new LocationPicker(this, LocationPicker.Type.LON, longitude, this);
        lp.show();
    }

    /**
     * Opens the currency list with the current code and id; the choice returns under request code
     * 36.
     */
    @OnClick(R.id.ly_currency)
    void onCurrency() {
        CurrencyActivity.startFrom(this, currency, currencyId);
    }


    /**
     * Parses the picked sexagesimal text back to decimal degrees and refetches the forecast only
     * when the value changed. Unlike updateLoc, there is no distance check and no 300 ms delay, so
     * any change sends a request.
     */
    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        switch (type) {
            case LAT:
                tvLat.setText(value);
                if (latitude != PlantGeoUtil.convertToDecimalByString(value)) {
                    latitude = PlantGeoUtil.convertToDecimalByString(value);
                    path = MapUtil.createRectString(latitude, longitude);
                    initFromForecastApi();
                }
                break;
            case LON:
                tvLon.setText(value);
                if (longitude != PlantGeoUtil.convertToDecimalByString(value)) {
                    longitude = PlantGeoUtil.convertToDecimalByString(value);
                    path = MapUtil.createRectString(latitude, longitude);
                    initFromForecastApi();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21: 地图选点返回
        if (resultCode == RESULT_OK && requestCode == 21) {
            if (data != null) {
                String lat = data.getStringExtra("lat");
                String lon = data.getStringExtra("lon");
                String address = data.getStringExtra("address");
                path = data.getStringExtra("path");
                // Coordinates arrive as strings and go through StringUtil.getDoubleValue.
                // updateLoc refetches the forecast only on a large move, and updateAddr keeps an
                // address the user edited.
                updateLoc(StringUtil.getDoubleValue(lat), StringUtil.getDoubleValue(lon));
                updateAddr(address);
            }
        }

        // 36: 币种选择返回
        if (resultCode == RESULT_OK && requestCode == 36) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Only a non-empty currency replaces the current one; a missing id then falls back
                // to 19.
                if (bundle != null && !bundle.getString("currency", "").equals("")) {
                    currency = bundle.getString("currency", "CNY");
                    currencyId = bundle.getInt("currencyId", 19);
                    updateMoneyUnit(currency);
                }
            }
        }
    }


    private CreateOrModifyPlantReqBean formCreateReqBean() {
        // Path is still empty if no coordinate update has run yet, so it is rebuilt from the
        // current coordinates and a rectangle is sent.
        if (path == null || path.equals("")) {
            path = MapUtil.createRectString(latitude, longitude);
        }
        CreateOrModifyPlantReqBean bean = new CreateOrModifyPlantReqBean();
        UserBean user = UserDao.getInStance().getUserBean();
        // A missing user or a uid of 0 is sent as "-1".
        bean.setUid((user == null || user.getUid() == 0 ? -1 : user.getUid()) + "");
        String address = et1.getText().toString();
        // Without a forecast reply, the city, country, state and timezone ids fall back to fixed
        // values; with one, they come from the reply.
        if (forecastRetBean == null) {
            bean.setCityId("12826");
            bean.setCountryId("44");
            bean.setStateId("1117");
            bean.setTimezoneId("74");
        } else {
            bean.setCityId(forecastRetBean.getCityId() + "");
            bean.setStateId(forecastRetBean.getStateId() + "");
            bean.setCountryId(forecastRetBean.getCountryId() + "");
            bean.setTimezoneId(forecastRetBean.getTimezoneid());
        }
        bean.setAddress(address);
        bean.setLat(latitude + "");
        bean.setLon(longitude + "");
        // area falls back to "100", the same value that initFromForecastApi sends.
        bean.setArea(area != null ? area : "100");
        bean.setRectangle(path);

        // 获取电站类型
        int id = rgPlantType.getCheckedRadioButtonId();
        Type.PlantType converterCheckedIdToType = PlantInfoHelper.converterCheckedIdToPlantType(id);
        bean.setType(converterCheckedIdToType.toNum() + "");
        // 获取并网方式
        int id1 = rgInstallation.getCheckedRadioButtonId();
        Type.InstallationType converterCheckedIdToGridType = PlantInfoHelper.converterCheckedIdToGridType(id1);
        bean.setGridType(converterCheckedIdToGridType.toNum() + "");
        // Benchmark price is sent only for ALL_IN_DISTRIBUTED and ALL_IN_GROUND, the types whose
        // section shows it. Other types send an empty string.
        if (converterCheckedIdToGridType == Type.InstallationType.ALL_IN_DISTRIBUTED || converterCheckedIdToGridType == Type.InstallationType.ALL_IN_GROUND) {
            bean.setBenchmark_price(etModelPrice.getText().toString());
        } else {
            bean.setBenchmark_price("");
        }

        bean.setPower(etCapacity.getText().toString());
        // Direction comes from the dial. Tilt comes from the text, passed through
        // StringUtil.getIntValue.
        bean.setDirection(circularSeekbar.getAngle() + "");
        bean.setAngle(StringUtil.getIntValue(etDipAngle.getText().toString().trim()) + "");
        bean.setCurrencyId(currencyId + "");

        bean.setPrice(etPrice.getText().toString());
        bean.setPriceNet(etNetPrice.getText().toString());
        bean.setSubsidy(etSubsidyCountry.getText().toString());
        bean.setSubsidyYears((int) seekbarSubsidyCountryYear.getProgress() + "");
        bean.setSubsidyLocal(etSubsidyState.getText().toString());
        bean.setSubsidyLocalYears((int) seekbarSubsidyLocalYear.getProgress() + "");
        bean.setSubsidyCity(etSubsidyCity.getText().toString());
        bean.setSubsidyCityYears((int) seekbarSubsidyCityYear.getProgress() + "");
        bean.setSubsidyCounty(etSubsidyCounty.getText().toString());
        bean.setSubsidyBuild(etSubsidyBuild.getText().toString());
        bean.setSubsidyCountyYears((int) seekbarSubsidyCountyYear.getProgress() + "");

        bean.setCost(etBuildCost.getText().toString());
        bean.setPercent((int) seekbarPercent.getProgress() + "");
        // Interest is rescaled to 2 places, so "6" becomes "6.00". new BigDecimal throws on text
        // it cannot parse.
        bean.setInterest(BigDecimalUtil.getValueWithScale(new BigDecimal(etInterest.getText().toString().trim()), 2).toPlainString());
        bean.setYears((int) seekbarYear.getProgress() + "");
        // Repay type is mapped from the checked button to its numeric code.
        bean.setRepay(PlantInfoHelper.converterCheckedIdToRepay(rgRepay.getCheckedRadioButtonId()).toNum() + "");
        return bean;
    }

    /**
     * Requests forecast, timezone and subsidy data for the current point, with capacity "5" and
     * the selected types. The reply overwrites most of the form. Later refreshes share the result
     * through forecastRetBean.
     */
    private void initFromForecastApi() {
        Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId());
        Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId());
        plantService.doForecastDataAndTimezoneAndSubsidy(area != null ? area : "100", "5", latitude + "", longitude + "", plantType.toNum(), installationType.toNum())
                .subscribe(new CommonSubscriber<GetForecastAndSubsidyRet>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetForecastAndSubsidyRet data) {
                        // Stored even when null, so a reply without forecast data stops later
                        // subsidy refreshes until the next successful request.
                        forecastRetBean = data.getForcastRetBean();
                        GetSubsidyRetBean subsidyRetBean = data.getSubsidyRetBean();
                        // Capacity returns to "5.00" to match the "5" that was sent. If
                        // capacityPre holds another value, this change passes the debounce filter
                        // and triggers a capacity refresh 1500 ms later.
                        etCapacity.setText("5.00");

                        if (forecastRetBean != null) {
                            if (forecastRetBean.getForecastData() != null) {
                                // Azimuth and tilt come from the forecast. Checkbox states follow
                                // the same 180 and 26 defaults as the listeners, whose handlers
                                // then set the enabled state.
                                circularSeekbar.setAngleByUser(forecastRetBean.getForecastData().getAzimuth());
                                etDirectionAngle.setText(forecastRetBean.getForecastData().getAzimuth() + "");
                                if (forecastRetBean.getForecastData().getAzimuth() == 180) {
                                    cbDirectionAngle.setChecked(true);
                                } else {
                                    cbDirectionAngle.setChecked(false);
                                }

                                etDipAngle.setText(forecastRetBean.getForecastData().getAngle() + "");
                                if (forecastRetBean.getForecastData().getAngle() == 26) {
                                    cbDipAngle.setChecked(true);
                                } else {
                                    cbDipAngle.setChecked(false);
                                }
                            }
                        }

                        if (subsidyRetBean != null) {
                            if (subsidyRetBean.getForecastData() != null) {
                                // Each amount is converted through its decimal string and cut, not
                                // rounded, to 4 places; 0.41559 becomes 0.4155.
                                etPrice.setText(new BigDecimal(subsidyRetBean.getForecastData().getPrice() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                priceNet = subsidyRetBean.getForecastData().getPriceNet();
                                // 入网电价 = priceNet + 国家补贴
                                double countrySubsidy = subsidyRetBean.getForecastData().getCountrySubsidy();
                                // With priceNet 0.3 and a country subsidy of 0.42,
                                // BigDecimalUtil.add gives a benchmark of 0.72.
                                double modelPrice = BigDecimalUtil.add(priceNet, countrySubsidy);

                                etNetPrice.setText(new BigDecimal(priceNet + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                etSubsidyCountry.setText(new BigDecimal(countrySubsidy + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                // 入网电价
                                etModelPrice.setText(new BigDecimal(modelPrice + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                seekbarSubsidyCountryYear.setProgress(subsidyRetBean.getForecastData().getCountrySubsidyYear());

                                etSubsidyState.setText(new BigDecimal(subsidyRetBean.getForecastData().getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyLocalYear.setProgress(subsidyRetBean.getForecastData().getStateSubsidyYear());

                                etSubsidyCity.setText(new BigDecimal(subsidyRetBean.getForecastData().getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyCityYear.setProgress(subsidyRetBean.getForecastData().getCitySubsidyYear());

                                etSubsidyCounty.setText(new BigDecimal(subsidyRetBean.getForecastData().getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyCountyYear.setProgress(subsidyRetBean.getForecastData().getCountySubsidyYear());

                                // 根据容量大小自动生成
                                float a = (float) 5 * 7500;
                                // Build cost uses the fixed capacity 5 just sent: 5 × 7500 =
                                // 37500, shown as "37500" by the "#0.##" pattern.
                                etBuildCost.setText(FormatUtil.format(a, "#0.##"));
                                // Build subsidy keeps 2 places and is cut down like the other
                                // amounts.
                                etSubsidyBuild.setText(new BigDecimal(subsidyRetBean.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                            }
                        }

                        // Every successful reply resets the loan settings: 0 percent, 6.00
                        // interest, 0 years and fixed-payment mortgage repayment.
                        seekbarPercent.setProgress(0);
                        etInterest.setText("6.00");
                        seekbarYear.setProgress(0);
                        rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(Type.Repay.FixedPaymentMortgage));
                    }

                    // Result code 304 is reported through ExceptionUtil with the user's id and
                    // nickname, the literal "newId", the coordinates and the automatic address,
                    // and then the no-city dialog is shown. Other errors get only the base
                    // handling.
                    @Override
                    protected void onErrorReturn(GetForecastAndSubsidyRet data) {
                        super.onErrorReturn(data);
                        if (data != null) {
                            int resultId = StringUtil.getIntValue(data.getResult());
                            // 304: 该位置获取不到城市
                            if (resultId == 304) {
                                StringBuilder s_ = new StringBuilder();
                                s_.append("&uid=");
                                s_.append(userBean == null ? 0 : userBean.getUid());
                                s_.append("&userName=");
                                s_.append(userBean == null ? "null" : userBean.getNikeName());
                                s_.append("&plantId=");
                                s_.append("newId");
                                s_.append("&lon=");
                                s_.append(longitude);
                                s_.append("&lat=");
                                s_.append(latitude);
                                s_.append("&locationAddr=");
                                s_.append(autoAddr);
                                LocationCanNotGetCityException e_ = new LocationCanNotGetCityException(s_.toString());
                                ExceptionUtil.handleException(e_);
                                showDialog();
                            }
                        }
                    }

                    // Opens the keyboard on the address field once the request has finished.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        showInputMethod();
                    }
                });

    }

    /**
     * Refreshes every price and subsidy field for the given city, capacity and types, without
     * touching angles or loan settings. Capacity is passed as typed, untrimmed.
     */
    private void doUpdateSubsidy(String cityId, String capacity, Type.PlantType plantType, Type.InstallationType installationType) {
        plantService.doSubsidyData(cityId, capacity,
                plantType.toNum() + "",
                installationType.toNum() + "", true).
                subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                    @Override
                    protected void onRightReturn(GetSubsidyRetBean data) {
                        if (data != null) {
                            if (data.getForecastData() != null) {
                                etPrice.setText(new BigDecimal(data.getForecastData().getPrice() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                // A reply with priceNet of 0 or less keeps the previous value, so
                                // both the net price field and the benchmark sum then use the old
                                // net price.
                                double pNet = data.getForecastData().getPriceNet();
                                if (pNet > 0) {
                                    priceNet = pNet;// 仅在返回值大于0时更新
                                }
                                double countrySubsidy = data.getForecastData().getCountrySubsidy();

                                // 入网电价 = priceNet + 国家补贴
                                double modelPrice = BigDecimalUtil.add(priceNet, countrySubsidy);

                                etNetPrice.setText(new BigDecimal(priceNet + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                etSubsidyCountry.setText(new BigDecimal(countrySubsidy + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                // 入网电价
                                etModelPrice.setText(new BigDecimal(modelPrice + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());

                                seekbarSubsidyCountryYear.setProgress(data.getForecastData().getCountrySubsidyYear());

                                etSubsidyState.setText(new BigDecimal(data.getForecastData().getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyLocalYear.setProgress(data.getForecastData().getStateSubsidyYear());

                                etSubsidyCity.setText(new BigDecimal(data.getForecastData().getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyCityYear.setProgress(data.getForecastData().getCitySubsidyYear());

                                etSubsidyCounty.setText(new BigDecimal(data.getForecastData().getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                                seekbarSubsidyCountyYear.setProgress(data.getForecastData().getCountySubsidyYear());

                                // 根据容量大小自动生成
                                double a = Double.parseDouble(etCapacity.getText().toString()) * 7500;
                                // Build cost is recomputed from the capacity field as it reads
                                // when the reply arrives; "8" gives 8 × 7500 = 60000.
                                // Double.parseDouble throws if that text is not a number.
                                etBuildCost.setText(FormatUtil.format(a, "#0.##"));
                                etSubsidyBuild.setText(new BigDecimal(data.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                            }
                        }
                    }
                });
    }

    /**
     * Capacity-only refresh: sends no request until a forecast has supplied a city id, but
     * still validates when reached from Next. Records
     * capacity as capacityPre before the request, so the debounce filter and onRightClick treat
     * this value as already handled even if the request fails.
     */
    private void doUpdateSubsidy(final String capacity, final boolean isNext) {
        // Without a forecast there is no city id to send, yet a call from Next still validates the
        // form.
        if (forecastRetBean == null) {
            if (isNext) {
                mValidator.validate();
            }
            return;
        }
        capacityPre = capacity;
        Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId());
        Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId());
        // Same request as the four-argument form, sending the stored city id and the trimmed
        // capacity.
        plantService.doSubsidyData(forecastRetBean.getCityId() + "", capacity,
                plantType.toNum() + "",
                installationType.toNum() + "", true).
                subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                    @Override
                    protected void onRightReturn(GetSubsidyRetBean data) {
                        // Only build cost and build subsidy are refreshed, from the capacity that
                        // was requested; "8.5" gives 63750.
                        double a = Double.parseDouble(capacity) * 7500;
                        etBuildCost.setText(FormatUtil.format(a, "#0.##"));
                        etSubsidyBuild.setText(new BigDecimal(data.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                    }

                    // Validation is deferred to onFinish, so it runs after the request rather than
                    // before the refreshed build values arrive.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (isNext) {
                            mValidator.validate();
                        }
                    }
                });

    }

    /**
     * Asks what to do when the service finds no city. The negative button fills empty money fields
     * with "0", as setEmptyWidget does. The positive button moves to a fixed default point.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(etBuildCost.getText().toString())) {
                            etBuildCost.setText("0");
                        }
                        if (TextUtils.isEmpty(etSubsidyBuild.getText().toString())) {
                            etSubsidyBuild.setText("0");
                        }

                        if (TextUtils.isEmpty(etSubsidyCountry.getText().toString())) {
                            etSubsidyCountry.setText("0");
                        }
                        if (TextUtils.isEmpty(etSubsidyState.getText().toString())) {
                            etSubsidyState.setText("0");
                        }
                        if (TextUtils.isEmpty(etSubsidyCity.getText().toString())) {
                            etSubsidyCity.setText("0");
                        }

                        if (TextUtils.isEmpty(etSubsidyCounty.getText().toString())) {
                            etSubsidyCounty.setText("0");
                        }

                        if (TextUtils.isEmpty(etPrice.getText().toString())) {
                            etPrice.setText("0");
                        }
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // updatedDefault goes through updateLoc, so the forecast is requested
                        // again if the move counts as large.
                        updatedDefault();
                    }
                })
                .create()
                .show();
    }

    /**
     * Chooses one of two fixed coordinate pairs by AppUtil.getLanInt, where 1 selects the first
     * pair. The address field is left unchanged.
     */
    private void updatedDefault() {
        if (AppUtil.getLanInt(mAppContext) == 1) {
            updateLoc(31.508301, 120.362177);
        } else {
            updateLoc(52.5200066, 13.404954);
        }
    }

    /**
     * A null or empty unit falls back to "CNY". Each unit label then replaces every "RMB" in its
     * string resource with the code, so "USD" takes the place of each "RMB".
     */
    private void updateMoneyUnit(String unit) {
        if (unit == null || unit.equals("")) {
            unit = "CNY";
        }
        tvCurrency.setText(unit);
        tvModelPrice.setText(getResources().getString(R.string.plant_param_activity_41).replaceAll("RMB", unit));
        tvPrice.setText(getResources().getString(R.string.plant_param_activity_18).replaceAll("RMB", unit));
        tvNetPrice.setText(getResources().getString(R.string.plant_param_activity_19).replaceAll("RMB", unit));
        tvSubsidyCountry.setText(getResources().getString(R.string.plant_param_activity_20).replaceAll("RMB", unit));
        tvSubsidyState.setText(getResources().getString(R.string.plant_param_activity_22).replaceAll("RMB", unit));
        tvSubsidyCity.setText(getResources().getString(R.string.plant_param_activity_24).replaceAll("RMB", unit));
        tvSubsidyCounty.setText(getResources().getString(R.string.plant_param_activity_26).replaceAll("RMB", unit));
        tvBuildCost.setText(getResources().getString(R.string.plant_param_activity_28).replaceAll("RMB", unit));
        tvSubsidyBuild.setText(getResources().getString(R.string.plant_param_activity_29).replaceAll("RMB", unit));
    }

    /**
     * ALL_IN_DISTRIBUTED and ALL_IN_GROUND show the benchmark price and hide lyNotFull; every
     * other type does the reverse.
     */
    private void updateUIByInstallation(Type.InstallationType installationType) {
        if (installationType == Type.InstallationType.ALL_IN_DISTRIBUTED || installationType == Type.InstallationType.ALL_IN_GROUND) {
            lyNotFull.setVisibility(View.GONE);
            lyModelPrice.setVisibility(View.VISIBLE);
        } else {
            lyNotFull.setVisibility(View.VISIBLE);
            lyModelPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the keyboard on the address field after a 200 ms delay, scheduled on a new
     * java.util.Timer for each call.
     */
    private void showInputMethod() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);
    }
}
