/*
 * Form for a plant's technical and financial parameters, working in two modes that onCreate
 * chooses by whether the Intent carries plant info with a plant. Editing fills the form from the
 * stored plant and its detail and hides the address row; a passing save sends ModifyPlant and
 * returns RESULT_OK. Creating takes the place from the location page, fills defaults, then asks
 * the server for forecast angles and local prices and subsidies; a passing save hands the built
 * request to PlantIntroAtivity. Both paths go through the Saripaar annotations, then the extra
 * limits in the validation listener, then formReqBean, which reads every field.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zenlefen.circularseekbar.CircularSeekBar;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.ERadioButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.math.BigDecimal;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * 电站参数: type, grid connection, capacity, angles, prices, subsidies, cost and loan of a plant.
 * Opened with a plant's info it edits that plant and saves on the toolbar's right action, returning
 * RESULT_OK (request code 3). Opened from the location page of a new plant it fills the values
 * for that place and goes on to the name page with the whole create request.
 */
public class PlantParamActivity extends AbstractActivity {

    RadioGroupLinear rgPlantType;
    RadioGroupLinear rgInstallation;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_1, sequence = 1)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_27)
    @Order(1)
    SubEditText etCapacity;
    CircularSeekBar circularSeekbar;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_38, sequence = 1)
    @Order(2)
    SubEditText etDirectionAngle;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_39, sequence = 1)
    @Order(3)
    SubEditText etDipAngle;
    /**
     * emptyText "--" makes that placeholder count as empty as well, so "--" must be replaced with
     * a price before the save goes through.
     */
    @NotEmpty(emptyText = "--", trim = false, messageResId = R.string.plantparamactivity_2, sequence = 1)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_28)
    @Order(4)
    SubEditText etPrice;
    /**
     * Prices and subsidies allow eight integer and four fraction digits, the same four places that
     * scale4 writes.
     */
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_3, sequence = 2)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_29)
    @Order(5)
    SubEditText etNetPrice;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_4, sequence = 3)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_30)
    @Order(6)
    SubEditText etSubsidyCountry;
    /**
     * The year sliders are sent as their raw progress.
     */
    DiscreteSeekBar seekbarSubsidyCountryYear;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_5, sequence = 4)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_31)
    @Order(7)
    SubEditText etSubsidyState;
    DiscreteSeekBar seekbarSubsidyLocalYear;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_6, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_32)
    @Order(8)
    SubEditText etSubsidyCity;
    DiscreteSeekBar seekbarSubsidyCityYear;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_7, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_33)
    @Order(9)
    SubEditText etSubsidyCounty;
    DiscreteSeekBar seekbarSubsidyCountyYear;
    /**
     * Cost and build subsidy allow ten integer and two fraction digits, the two places
     * fillFromPlant shows.
     */
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_8, sequence = 6)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_34)
    @Order(10)
    SubEditText etBuildCost;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_9, sequence = 7)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_35)
    @Order(11)
    SubEditText etSubsidyBuild;
    DiscreteSeekBar seekbarPercent;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_10, sequence = 8)
    @Digits(integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_36)
    @Order(12)
    SubEditText etInterest;
    DiscreteSeekBar seekbarYear;
    RadioGroupLinear rgRepay;
    SubToolbar toolbar;
    ScrollView scrollview;
    LinearLayout lyAddress;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_14, sequence = 9)
    @Order(13)
    SubEditText et1;
    CheckBox cbDipAngle;
    CheckBox cbDirectionAngle;
    ERadioButton rdBtn25;
    SubTextView tvCurrency;
    LinearLayout lyCurrency;
    @NotEmpty(trim = false, messageResId = R.string.plantparamactivity_43, sequence = 5)
    @Digits(integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_42)
    @Order(14)
    SubEditText etModelPrice;
    LinearLayout lyModelPrice;
    LinearLayout lyConsumePrice;
    LinearLayout lyOnlinePrice;
    LinearLayout lyNotFull;
    SubTextView tvModelPrice;
    SubTextView tvPrice;
    SubTextView tvNetPrice;
    SubTextView tvSubsidyCountry;
    SubTextView tvSubsidyState;
    SubTextView tvSubsidyCity;
    SubTextView tvSubsidyCounty;
    SubTextView tvBuildCost;
    SubTextView tvSubsidyBuild;

    private Validator mValidator;
    private PlantServiceImpl plantService;
    /**
     * Set when editing a plant; null when creating one.
     */
    private GetPlantInfoRetBean infoBean;
    /**
     * Rectangle around the plant's place; it comes from the Intent or the stored detail, or is
     * built from the coordinates in formReqBean while still empty.
     */
    private String boundingBox;
    /**
     * Area code sent with the forecast and save requests; "100" is sent when it is null.
     */
    private String area;
    /**
     * 0,0 counts as no place picked, and the save is refused.
     */
    private double latitude, longitude;
    /**
     * Forecast answer for a new plant; while it is null, a save for a new plant sends the fixed
     * region and time zone ids.
     */
    private GetForecastRetBean forecastRetBean;
    /**
     * Default currency code and id, replaced by the plant's stored currency or by the chooser's
     * result.
     */
    private String currency = "CNY";
    private int currencyId = 19;
    private double priceNet = 0;

    /**
     * Creation: the place picked on the location page, with the area code ("timeZone") and the
     * rectangle around it.
     */
    public static void startFrom(Activity activity, String boundingBox, String timeZone, double lat, double lon, String address) {
        Bundle bundle = new Bundle();
        bundle.putString("boundingBox", boundingBox);
        bundle.putString("timeZone", timeZone);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("address", address);
        // Started without a result; the pages after it carry the creation on.
        AppUtil.startActivity_(activity, PlantParamActivity.class, bundle);
    }

    /**
     * Editing: request code 3, the code the plant pages reload on.
     */
    public static void startFrom(Activity activity, Fragment fragment, GetPlantInfoRetBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", bean);
        AppUtil.startActivityForResult_(activity, fragment, PlantParamActivity.class, bundle, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_param_activity);
        // Fields must be bound before initListener attaches listeners and creates the Validator.
        ButterKnife.bind(this);
        plantService = new PlantServiceImpl(mPActivity);

        Intent intent = getIntent();
        infoBean = intent.getParcelableExtra("infoBean");
        // Listeners go on before the form is filled, so setting the angle boxes below also runs
        // their change listeners.
        initListener();

        // Plant info with a plant means editing; anything else, including info without a plant, is
        // treated as creation.
        if (infoBean != null && infoBean.getPlant() != null) {
            toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_10));
            lyAddress.setVisibility(View.GONE);
            fillFromPlant();
        } else {
            toolbar.setRightText(mAppContext.getString(R.string.plantparamactivity_45));
            lyAddress.setVisibility(View.VISIBLE);
            boundingBox = intent.getStringExtra("boundingBox");
            area = intent.getStringExtra("timeZone");
            // Missing coordinates default to 0, which the save check then treats as no place.
            latitude = intent.getDoubleExtra("lat", 0);
            longitude = intent.getDoubleExtra("lon", 0);
            String address = intent.getStringExtra("address");
            et1.setText(address == null ? "" : address);
            // Defaults come before the forecast request, because that request reads the plant and
            // installation types from the radio groups.
            fillDefaults();
            initFromForecastApi();
        }
        // The title is set in both modes; only the right action text differs.
        toolbar.setMidText(mAppContext.getString(R.string.plantparamactivity_46));
    }

    /**
     * The values a new plant starts with, as on the create page.
     */
    private void fillDefaults() {
        rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(Type.PlantType.DOMESTIC));
        rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(Type.InstallationType.ALL_IN_DISTRIBUTED));
        updateUIByInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED);
        // The defaults are a capacity of 5.00, an interest of 6.00 percent, a tilt of 26 and an
        // azimuth of 180; both angles equal their auto values, so both auto boxes start checked.
        etCapacity.setText("5.00");
        etInterest.setText("6.00");
        setDipAngle(26);
        setDirectionAngle(180);
        rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(Type.Repay.FixedPaymentMortgage));
        updateMoneyUnit(currency);
    }

    /**
     * Shows the stored values of the plant being edited.
     */
    private void fillFromPlant() {
        GetPlantInfoRetBean.PlantEntity plant = infoBean.getPlant();
        // Coordinates come from the stored plant, so the 0,0 save check passes for a plant that
        // has a place.
        latitude = plant.getLat();
        longitude = plant.getLon();
        area = plant.getArea();
        et1.setText(plant.getAddress() == null ? "" : plant.getAddress());

        rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(PlantInfoHelper.parsePlantType(plant.getType())));
        Type.InstallationType install = PlantInfoHelper.parseInstall(plant.getGridType());
        rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(install));
        // Shows the price rows that fit the stored grid type.
        updateUIByInstallation(install);
        // Capacity is only filled when the stored power is present and valid.
        if (plant.getPower() != null && plant.getPower().isValid) {
            etCapacity.setText(plant.getPower().to2DecimalString());
        }
        setDirectionAngle(plant.getDirection());
        setDipAngle(plant.getAngle());
        // A missing or invalid currency code keeps the default code and id.
        if (plant.getCurrency() != null && StringUtil.isStringValueValid(plant.getCurrency().getCurrencyCode())) {
            currency = plant.getCurrency().getCurrencyCode();
            currencyId = plant.getCurrency().getId();
        }
        updateMoneyUnit(currency);

        GetPlantInfoRetBean.PlantDetailEntity detail = infoBean.getPlantDetail();
        if (detail != null) {
            // The stored rectangle becomes the bounding box, and formReqBean sends it back
            // unchanged unless it is empty.
            boundingBox = detail.getRectangle();
            priceNet = detail.getPriceNet();
            etPrice.setText(scale4(detail.getPrice()));
            etNetPrice.setText(scale4(detail.getPriceNet()));
            etSubsidyCountry.setText(scale4(detail.getSubsidy()));
            seekbarSubsidyCountryYear.setProgress(detail.getSubsidyYears());
            // Without a stored benchmark price it is the grid price plus the national subsidy.
            double benchmarkPrice = StringUtil.getDoubleValue(detail.getBenchmarkPrice(), -1);
            if (benchmarkPrice < 0) {
                benchmarkPrice = BigDecimalUtil.add(detail.getPriceNet(), detail.getSubsidy());
            }
            etModelPrice.setText(scale4(benchmarkPrice));
            etSubsidyState.setText(scale4(detail.getSubsidyLocal()));
            seekbarSubsidyLocalYear.setProgress(detail.getSubsidyLocalYears());
            etSubsidyCity.setText(scale4(detail.getSubsidyCity()));
            seekbarSubsidyCityYear.setProgress(detail.getSubsidyCityYears());
            etSubsidyCounty.setText(scale4(detail.getSubsidyCounty()));
            seekbarSubsidyCountyYear.setProgress(detail.getSubsidyCountyYears());
            // Cost and build subsidy keep two places and are cut, not rounded: 12345.678 is shown
            // as 12345.67.
            etBuildCost.setText(new BigDecimal(detail.getCost() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            etSubsidyBuild.setText(new BigDecimal(detail.getSubsidyBuild() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            // The stored share and interest are fractions, e.g. 0.06 is shown as 6.00.
            seekbarPercent.setProgress((int) Math.round(detail.getPercent() * 100));
            // The product goes through its text into BigDecimal and is rounded half up to two
            // places, so 0.06 becomes 6.0 and is shown as 6.00.
            etInterest.setText(new BigDecimal(detail.getInterest() * 100 + "").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            seekbarYear.setProgress(detail.getYears());
            rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(PlantInfoHelper.parseRepay(detail.getRepay())));
        }
    }

    /**
     * Built from the double's text rather than the double itself, so 0.1 becomes 0.1000 and not a
     * long binary expansion; extra places are cut, e.g. 0.12349 gives 0.1234.
     */
    private String scale4(double value) {
        return new BigDecimal(value + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * Keeps the text, the dial and the auto box in step; the box is checked and disabled exactly
     * when the angle is 180, so it can only be unchecked by changing the angle.
     */
    private void setDirectionAngle(int angle) {
        etDirectionAngle.setText(angle + "");
        circularSeekbar.setAngleByUser(angle);
        cbDirectionAngle.setChecked(angle == 180);
        cbDirectionAngle.setEnabled(angle != 180);
    }

    /**
     * Same rule for the tilt, with 26 as the auto value and no dial.
     */
    private void setDipAngle(int angle) {
        etDipAngle.setText(angle + "");
        cbDipAngle.setChecked(angle == 26);
        cbDipAngle.setEnabled(angle != 26);
    }

    private void initListener() {
        // Switching the grid type swaps the benchmark row for the self-consumption rows.
        rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                updateUIByInstallation(PlantInfoHelper.converterCheckedIdToGridType(checkedId));
            }
        });

        // Leaving the azimuth field moves the dial; 180 is the automatic value.
        etDirectionAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    syncDirectionFromText();
                }
            }
        });
        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar view, int newProgress, int max) {
            }

            @Override
            public void onStopTrackingTouch() {
                // The text is rewritten only when its number differs, so typed "090" stays as
                // typed while the dial shows 90.
                if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != circularSeekbar.getAngle()) {
                    etDirectionAngle.setText(circularSeekbar.getAngle() + "");
                }
                cbDirectionAngle.setChecked(circularSeekbar.getAngle() == 180);
                cbDirectionAngle.setEnabled(circularSeekbar.getAngle() != 180);
            }
        });
        etDipAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Leaving the tilt field updates only the auto box; there is no dial to move.
                    int dip = StringUtil.getIntValue(etDipAngle.getText().toString().trim());
                    cbDipAngle.setChecked(dip == 26);
                    cbDipAngle.setEnabled(dip != 26);
                }
            }
        });
        // Checking "auto" restores the default angle and locks the box until the value changes.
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
        cbDirectionAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbDirectionAngle.setEnabled(false);
                    // Both the text and the dial are reset, because the dial follows the text only
                    // when focus leaves the field or on save.
                    if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != 180) {
                        etDirectionAngle.setText("180");
                        circularSeekbar.setAngleByUser(180);
                    }
                } else {
                    cbDirectionAngle.setEnabled(true);
                }
            }
        });
        // A loan share needs a term: 0 years becomes 20; a term of 0 clears the share.
        seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarYear.setProgress(20);
                }
            }
        });
        seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarPercent.setProgress(0);
                }
            }
        });

        // Created after binding; it checks the annotations on the fields above.
        mValidator = new Validator(this);
        // Same limits as the create page, checked after the annotation rules pass.
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // et1 is the address field; more than 255 characters is refused with a toast.
                if (et1.getText().toString().length() > 255) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_station_addr_tips), -1);
                    return;
                }
                // Capacity must be above 0 and at most 9.99999999999E09; e.g. 0.00 passes @Digits
                // but is refused here.
                double capacity = StringUtil.getDoubleValue(etCapacity.getText().toString());
                if (capacity <= 0) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_26), -1);
                    return;
                }
                if (capacity > 9.99999999999E09) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_15), -1);
                    return;
                }
                // The benchmark, price, grid price and national subsidy must each stay at most
                // 9.99999999999E07.
                if (StringUtil.getDoubleValue(etModelPrice.getText().toString()) > 9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_44), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etPrice.getText().toString()) > 9.99999999999E07) {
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
                // A place at 0,0 counts as not located.
                if (latitude == 0 && longitude == 0) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.plantlocationactivity_13), -1);
                    return;
                }
                // Same mode test as onCreate: editing saves here, while creation passes the
                // request on to the next page.
                if (infoBean != null && infoBean.getPlant() != null) {
                    doModify();
                } else {
                    PlantIntroAtivity.startFrom(mPActivity, formReqBean());
                }
            }
        });
    }

    /**
     * Out-of-range values such as 400 leave the dial where it was, while the auto box still
     * follows the typed value.
     */
    private void syncDirectionFromText() {
        int direction = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
        if (direction >= 0 && direction <= 360) {
            circularSeekbar.setAngleByUser(direction);
        }
        cbDirectionAngle.setChecked(direction == 180);
        cbDirectionAngle.setEnabled(direction != 180);
    }

    /**
     * Builds the create or modify request from the form; editing keeps the plant's id, place and
     * region ids.
     */
    private CreateOrModifyPlantReqBean formReqBean() {
        CreateOrModifyPlantReqBean bean = new CreateOrModifyPlantReqBean();
        UserBean user = UserDao.getInStance().getUserBean();
        // A missing user, or a uid of 0, is sent as -1.
        bean.setUid((user == null || user.getUid() == 0 ? -1 : user.getUid()) + "");
        // Editing keeps the plant's own id, name, phone and region ids instead of any forecast
        // values.
        if (infoBean != null && infoBean.getPlant() != null) {
            GetPlantInfoRetBean.PlantEntity plant = infoBean.getPlant();
            bean.setPlantId(plant.getPlantId() + "");
            bean.setName(plant.getName());
            bean.setPhone(plant.getPhone());
            bean.setCityId(plant.getCityId() + "");
            bean.setStateId(plant.getStateId() + "");
            bean.setCountryId(plant.getCountryId() + "");
            bean.setTimezoneId(plant.getTimezoneId() + "");
        } else if (forecastRetBean == null) {
            // Without a forecast result the fixed region and time zone of the create page are sent.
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
        // An empty rectangle is built from the coordinates and kept in the field, so later calls
        // reuse it.
        if (boundingBox == null || boundingBox.equals("")) {
            boundingBox = MapUtil.createRectString(latitude, longitude);
        }
        bean.setAddress(et1.getText().toString());
        bean.setLat(latitude + "");
        bean.setLon(longitude + "");
        bean.setArea(area != null ? area : "100");
        bean.setRectangle(boundingBox);

        bean.setType(PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId()).toNum() + "");
        Type.InstallationType gridType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId());
        bean.setGridType(gridType.toNum() + "");
        // Only full feed-in types send the benchmark price; the others send it empty, even if the
        // hidden field holds a value.
        if (gridType == Type.InstallationType.ALL_IN_DISTRIBUTED || gridType == Type.InstallationType.ALL_IN_GROUND) {
            bean.setBenchmark_price(etModelPrice.getText().toString());
        } else {
            bean.setBenchmark_price("");
        }
        bean.setPower(etCapacity.getText().toString());
        // The direction is taken from the dial, not the text, which is why onRightClick syncs the
        // two before validating.
        bean.setDirection(circularSeekbar.getAngle() + "");
        // The tilt is read from the text as an integer.
        bean.setAngle(StringUtil.getIntValue(etDipAngle.getText().toString().trim()) + "");
        bean.setCurrencyId(currencyId + "");
        bean.setPrice(etPrice.getText().toString());
        bean.setPriceNet(etNetPrice.getText().toString());
        bean.setSubsidy(etSubsidyCountry.getText().toString());
        bean.setSubsidyYears(seekbarSubsidyCountryYear.getProgress() + "");
        bean.setSubsidyLocal(etSubsidyState.getText().toString());
        bean.setSubsidyLocalYears(seekbarSubsidyLocalYear.getProgress() + "");
        bean.setSubsidyCity(etSubsidyCity.getText().toString());
        bean.setSubsidyCityYears(seekbarSubsidyCityYear.getProgress() + "");
        bean.setSubsidyCounty(etSubsidyCounty.getText().toString());
        bean.setSubsidyCountyYears(seekbarSubsidyCountyYear.getProgress() + "");
        bean.setSubsidyBuild(etSubsidyBuild.getText().toString());
        bean.setCost(etBuildCost.getText().toString());
        // Sent in percent as the create page sends them (30 % as 30, 4.50 % as 4.50); the server keeps them as fractions.
        bean.setPercent(seekbarPercent.getProgress() + "");
        // Interest is turned into a BigDecimal from its trimmed text and scaled to two places by
        // BigDecimalUtil.
        bean.setInterest(BigDecimalUtil.getValueWithScale(new BigDecimal(etInterest.getText().toString().trim()), 2).toPlainString());
        bean.setYears(seekbarYear.getProgress() + "");
        bean.setRepay(PlantInfoHelper.converterCheckedIdToRepay(rgRepay.getCheckedRadioButtonId()).toNum() + "");
        return bean;
    }

    private void doModify() {
        // Edit-mode save: on success it shows a toast, returns RESULT_OK with an empty Intent and
        // closes, so the caller sees the result under request code 3.
        plantService.ModifyPlant(formReqBean()).subscribe(new CommonSubscriber<CreateOrEditPlantRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CreateOrEditPlantRetBean ret) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                setResult(RESULT_OK, new Intent());
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * For a new plant: the forecast and subsidy values of the picked place, as on the create page.
     */
    private void initFromForecastApi() {
        // Reads the types from the radio groups, so fillDefaults must have checked them first.
        Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId());
        Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId());
        plantService.doForecastDataAndTimezoneAndSubsidy(area != null ? area : "100", "5", latitude + "", longitude + "", plantType.toNum(), installationType.toNum())
                .subscribe(new CommonSubscriber<GetForecastAndSubsidyRet>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetForecastAndSubsidyRet data) {
                        // Kept for formReqBean, which takes the region and time zone ids from it.
                        forecastRetBean = data.getForcastRetBean();
                        // The angles are only overwritten when forecast data came back; otherwise
                        // the defaults of 26 and 180 stay.
                        if (forecastRetBean != null && forecastRetBean.getForecastData() != null) {
                            setDirectionAngle(forecastRetBean.getForecastData().getAzimuth());
                            setDipAngle(forecastRetBean.getForecastData().getAngle());
                        }
                        // Prices and subsidies are only filled when the subsidy part came back;
                        // otherwise those fields stay as the defaults left them.
                        GetSubsidyRetBean subsidyRetBean = data.getSubsidyRetBean();
                        if (subsidyRetBean != null && subsidyRetBean.getForecastData() != null) {
                            GetForecastRetBean.ForecastDataEntity f = subsidyRetBean.getForecastData();
                            etPrice.setText(scale4(f.getPrice()));
                            priceNet = f.getPriceNet();
                            etNetPrice.setText(scale4(priceNet));
                            etSubsidyCountry.setText(scale4(f.getCountrySubsidy()));
                            // The benchmark is the grid price plus the national subsidy, e.g.
                            // 0.3779 + 0.42 = 0.7979.
                            etModelPrice.setText(scale4(BigDecimalUtil.add(priceNet, f.getCountrySubsidy())));
                            seekbarSubsidyCountryYear.setProgress(f.getCountrySubsidyYear());
                            etSubsidyState.setText(scale4(f.getStateSubsidy()));
                            seekbarSubsidyLocalYear.setProgress(f.getStateSubsidyYear());
                            etSubsidyCity.setText(scale4(f.getCitySubsidy()));
                            seekbarSubsidyCityYear.setProgress(f.getCitySubsidyYear());
                            etSubsidyCounty.setText(scale4(f.getCountySubsidy()));
                            seekbarSubsidyCountyYear.setProgress(f.getCountySubsidyYear());
                            // The build cost follows the capacity: 7500 per kWp.
                            etBuildCost.setText(FormatUtil.format(5 * 7500f, "#0.##"));
                            // The build subsidy is cut to two places, like in fillFromPlant.
                            etSubsidyBuild.setText(new BigDecimal(f.getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Focus may still be in an angle field whose focus listener has not run, so the dial and
        // the boxes are synced from the typed text before validating.
        syncDirectionFromText();
        int dip = StringUtil.getIntValue(etDipAngle.getText().toString().trim());
        // Checking the box when the tilt is 26 also runs its listener, which disables it.
        cbDipAngle.setChecked(dip == 26);
        mValidator.validate();
    }

    @Override
    public void onBackKey() {
        // Reports a cancel before the base back handling runs.
        setResult(RESULT_CANCELED, null);
        super.onBackKey();
    }

    void onCurrency() {
        // The chooser's answer comes back in onActivityResult under request code 36.
        CurrencyActivity.startFrom(this, currency, currencyId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 36: the currency chooser; an empty code keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 36 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // With "" as the default, a missing code is treated like an empty one and the current
            // currency is kept.
            if (!bundle.getString("currency", "").equals("")) {
                currency = bundle.getString("currency", "CNY");
                // The defaults only apply to a missing key, e.g. a result with a code but no id
                // gives id 19.
                currencyId = bundle.getInt("currencyId", 19);
                updateMoneyUnit(currency);
            }
        }
    }

    /**
     * Labels carry the currency in place of "RMB".
     */
    private void updateMoneyUnit(String unit) {
        // A null or empty unit falls back to "CNY".
        if (unit == null || unit.equals("")) {
            unit = "CNY";
        }
        tvCurrency.setText(unit);
        // replaceAll takes "RMB" as a regex with no special characters, so every literal RMB in
        // the label is replaced by the unit.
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
     * Full feed-in types show the benchmark price; the others show the self-consumption prices.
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
}
