/*
 * Edits a plant's position, meaning its decimal latitude and longitude, its address text and a
 * rectangle string built from the coordinates, and then saves them to the server. A new position
 * can come from device location, from the two coordinate pickers, from the map screen's result or
 * from the fallback dialog. Each source writes the shared lat, lon and path fields, mostly through
 * updateLoc. The finish button runs the validator, and its success callback calls doModify to send
 * the request. A successful save broadcasts an EditPlantEvent, returns RESULT_OK and closes the
 * screen; error code 304 reports an exception and offers the fallback dialog.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.exception.LocationCanNotGetCityException;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class PlantLocationEditActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {

    private Type.PlantAction plantAction;
    /**
     * Plant data passed in by the caller. init fills the form from it, and doModify copies its
     * plant id, region ids and timezone id into the request.
     */
    private GetPlantInfoRetBean infoBean;
    /**
     * Current coordinates in decimal degrees. Every source of a new position writes to these
     * fields.
     */
    private double lon;
    private double lat;
    private UserBean userBean;
    /**
     * Rectangle string sent with the update. It starts empty and is rebuilt from lat and lon each
     * time the position changes.
     */
    private String path = "";
    private long plantId;
    /**
     * Last address reported by device location or the map screen. It is read only when the error
     * log is built in doModify.
     */
    private String locationAddr;

    /**
     * Saripaar checks for 1 to 256 characters, in validation sequence 9, when onNext calls
     * validate.
     */
    @BindView(R.id.etAddr)
    @Length(min = 1, max = 256, messageResId = R.string.plantparamactivity_14, sequence = 9)
    SubEditText etAddr;
    @BindView(R.id.tvLat)
    TextView tvLat;
    @BindView(R.id.tvLon)
    TextView tvLon;

    /**
     * 跳转编辑电站位置
     */
    public static void startByModifyPlantLocation(Activity from,
                                                  Fragment fragmentFrom,
                                                  long id,
                                                  GetPlantInfoRetBean bean) {
        // These extras use the keys that onCreate reads back, and request code 19 is the code the
        // caller gets in its result callback.
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", id);
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_STATION);
        bundle.putParcelable("getPlantInfoRetBean", bean);
        AppUtil.startActivityForResult_(from, fragmentFrom, PlantLocationEditActivity.class, bundle, 19);
    }

    /**
     * Created in init. A successful validation calls doModify.
     */
    private Validator mValidator;

    /**
     * 是否修改过地址
     */
    private boolean isModifyAddr = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_edit_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        infoBean = intent.getParcelableExtra("getPlantInfoRetBean");
        // Set to -1 when the caller gave no plantId extra.
        plantId = intent.getLongExtra("plantId", -1);

        // init must run after ButterKnife.bind, because it uses etAddr, tvLat and tvLon.
        init();

    }

    private void init() {
        userBean = UserDao.getInStance().getUserBean();
        // Turns the address field into a multi-line box anchored to the top that wraps its text
        // instead of scrolling sideways.
        etAddr.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etAddr.setGravity(Gravity.TOP);
        etAddr.setSingleLine(false);
        etAddr.setHorizontallyScrolling(false);


        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {

            @Override
            public void onValidationSucceeded() {
                doModify();
            }
        });

        // Without a complete infoBean the form stays empty, lat and lon stay 0, and path stays
        // empty.
        if (infoBean != null && infoBean.getPlant() != null && infoBean.getPlantDetail() != null) {

            // The stored rectangle is loaded first, but updateLoc below replaces it with one built
            // from the stored coordinates.
            path = infoBean.getPlantDetail().getRectangle();
            etAddr.setText(infoBean.getPlant().getAddress());
            updateLoc(infoBean.getPlant().getLat(), infoBean.getPlant().getLon());
            // Any key event on the address field sets isModifyAddr. Returning false leaves the key
            // to the field's normal handling.
            etAddr.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    isModifyAddr = true;
                    return false;
                }
            });
            showInputMethod();
        }
    }

    /**
     * Keeps lat, lon, their on-screen text and path in step. Each coordinate is shown through
     * PlantGeoUtil.convertToSexagesimal, and path is rebuilt from the pair.
     */
    private void updateLoc(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
        path = MapUtil.createRectString(lat, lon);
    }

    /**
     * locationAddr is always updated. The text field is filled only when it is empty after
     * trimming, so a field holding "  " is replaced while any typed address is kept.
     */
    private void updateAddr(String addr) {
        this.locationAddr = addr;
        String oldAddr = etAddr.getText().toString().trim();
        if (oldAddr.equals("")) {
            etAddr.setText(StringUtil.formatStr(addr));
        }
    }

    @OnClick(R.id.lyLocAction)
    void onLocClicked() {
        // The transformer receives mPActivity. A null location leaves the form unchanged.
        LocationHelper.locObservable(this)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation location) {
                        if (location != null) {
                            updateLoc(location.getLatitude(), location.getLongitude());
                            updateAddr(location.getAddress());
                        }
                    }
                });
    }

    @OnClick(R.id.lyMapAction)
    void onMapClicked() {
        PlantMapActivity.startFromEdit(mPActivity, lon, lat);
    }

    @OnClick(R.id.tvLat)
    void onLatClicked() {
        // Hides the keyboard, then opens the picker seeded with the current latitude. The choice
        // comes back to this activity through onValueChooseed.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, etAddr);
        LocationPicker.Type type = LocationPicker.Type.LAT;
        double data = lat;
        LocationPicker locationPicker = new LocationPicker(this, type, data, this);
        locationPicker.show();
    }

    @OnClick(R.id.tvLon)
    void onLonClicked() {
        // Same as onLatClicked, but the picker is seeded with the current longitude.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, etAddr);
        LocationPicker.Type type = LocationPicker.Type.LON;
        double data = lon;
        LocationPicker locationPicker = new LocationPicker(this, type, data, this);
        locationPicker.show();
    }

    @OnClick(R.id.tvFinish)
    void onNext() {
        // This call only validates; the save request starts from the validator's success callback.
        mValidator.validate();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    private void doModify() {
        // The address is read untrimmed, so leading and trailing spaces are sent as typed.
        final String address = etAddr.getText().toString();

        // An address longer than 255 characters stops here with a toast, and no request is sent.
        if (address.length() > 255) {
            String tips = getResources().getString(R.string.edit_station_addr_tips);
            ToastUtil.showViewToastShort(mAppContext, tips, -1);
            return;
        }
        // An empty or null path is rebuilt from the current coordinates before sending.
        if (path == null || path.equals("")) {
            path = MapUtil.createRectString(lat, lon);
        }
        String area = null;
        if (infoBean != null && infoBean.getPlant() != null) {
            area = infoBean.getPlant().getArea();
        }
        userBean = UserDao.getInStance().getUserBean();
        final PlantServiceImpl impl = new PlantServiceImpl(this);

        // A plant with no area is sent with the area "100".
        if (area == null) {
            area = "100";
        }

        UpdatePlantAreaRetBean plantPathBean = new UpdatePlantAreaRetBean();
        plantPathBean.setPlantId(infoBean.getPlant().getPlantId() + "");
        // Numeric values are turned into strings by concatenation, and a missing user is sent as
        // uid 0.
        plantPathBean.setUid((userBean == null ? 0 : userBean.getUid()) + "");
        plantPathBean.setCountryId(infoBean.getPlant().getCountryId() + "");
        plantPathBean.setStateId(infoBean.getPlant().getStateId() + "");
        plantPathBean.setCityId(infoBean.getPlant().getCityId() + "");
        plantPathBean.setTimezoneId(infoBean.getPlant().getTimezoneId() + "");
        plantPathBean.setLon(lon + "");
        plantPathBean.setLat(lat + "");
        plantPathBean.setAddress(address);
        plantPathBean.setRectangle(path);
        // On success the edit is broadcast as an EditPlantEvent carrying the plant id, the name
        // and the new address. The caller then gets RESULT_OK, and the screen closes.
        impl.updatePlantArea(area, plantPathBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        EditPlantEvent editPlantEvent = new EditPlantEvent(infoBean.getPlant().getPlantId() + "", infoBean.getPlant().getName(), address);
                        EventBus.getDefault().post(editPlantEvent);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean result) {
                        // The base error handling runs first. Only result code 304 adds the error
                        // report and the dialog.
                        super.onErrorReturn(result);
                        if (result != null && StringUtil.getIntValue(result.getResult()) == 304) {
                            // Builds a query-style string of the uid, user name, plant id,
                            // coordinates and locationAddr, which becomes the message of the
                            // reported exception.
                            StringBuilder errorLogBuilder = new StringBuilder();
                            errorLogBuilder.append("&uid=").append(userBean == null ? 0 : userBean.getUid())
                                    .append("&userName=").append(userBean == null ? "null" : userBean.getNikeName());
                            if (infoBean != null && infoBean.getPlant() != null) {
                                errorLogBuilder.append("&plantId=").append(infoBean.getPlant().getPlantId());
                            } else {
                                errorLogBuilder.append("&plantId=").append("editId");
                            }
                            errorLogBuilder.append("&lon=").append(lon)
                                    .append("&lat=").append(lat)
                                    .append("&locationAddr").append(locationAddr);
                            LocationCanNotGetCityException canNotGetCityException = new LocationCanNotGetCityException(errorLogBuilder.toString());
                            ExceptionUtil.handleException(canNotGetCityException);
                            showDialog();
                        }
                    }

                });
    }

    private void showDialog() {
        // Cancel shows a tip and leaves the form as it is. OK moves the plant to fixed coordinates
        // and sends the update again through doModify.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String tips = mAppContext.getString(R.string.scandataloggerlocactivity_1);
                        ToastUtil.showViewToastShort(mAppContext, tips, -1);
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // updateLoc also rebuilds path, so the resent request carries a rectangle
                        // for these coordinates.
                        updateLoc(31.508301, 120.362177);
                        doModify();

                    }
                }).create();
        dialog.show();
    }


    private void showInputMethod() {
        // Requests the soft keyboard for etAddr 200 ms later, on the Timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) PlantLocationEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etAddr, 0);
            }
        }, 200);
    }

    /**
     * Picker values arrive as sexagesimal text and are converted back to decimal. The rectangle is
     * then rebuilt from the new position.
     */
    @Override
    public void onValueChooseed(LocationPicker.Type type, String text) {
        switch (type) {
            case LAT:
                tvLat.setText(text);
                lat = PlantGeoUtil.convertToDecimalByString(text);
                break;
            case LON:
                tvLon.setText(text);
                lon = PlantGeoUtil.convertToDecimalByString(text);
                break;
        }
        path = MapUtil.createRectString(lat, lon);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK)
            return;

        // Latitude and longitude arrive as strings and are parsed. updateLoc then rebuilds path,
        // which replaces the path extra read here, and updateAddr fills the address only if the
        // field is empty.
        if (requestCode == 20 && data != null) {
            String tmpLat = data.getStringExtra("lat");
            String tmpLon = data.getStringExtra("lon");
            String address = data.getStringExtra("address");
            path = data.getStringExtra("path");
            lat = StringUtil.getDoubleValue(tmpLat);
            lon = StringUtil.getDoubleValue(tmpLon);
            updateLoc(lat, lon);
            updateAddr(address);
        }

    }

}
