/*
 * Shows and edits the latitude and longitude of the plant that a scanned data logger belongs to,
 * then saves them to the server as the plant's area. The coordinates come from the logger detail
 * passed in, the device location, the map screen's result or the two pickers. Every path except
 * the pickers goes through updateLoc, so the fields and labels change together. The update button
 * sends the current fields, and a 304 error offers a retry with a fixed fallback point. A
 * successful save returns RESULT_OK and closes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.SubToolbar;

import rx.functions.Action1;

/**
 * Sets the location of the plant a scanned data logger belongs to. It starts from the stored plant
 * coordinates; the device position, the map or typed values change them, and the update button
 * saves them. Lat and lon are held in decimal degrees and shown in sexagesimal text.
 */
public class ScanDataLoggerLocActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.tvLat)
    TextView tvLat;
    @BindView(R.id.tvLon)
    TextView tvLon;

    /**
     * These hold the current point in decimal degrees; the pickers and the map open on these
     * values, and doModify sends them.
     */
    private double lat;
    private double lon;
    /**
     * This is null when the extra was missing; saving is then disabled, because onUpdateAddr needs
     * its plant id.
     */
    private GetCollectorDetailRetBean collectorDetail;

    /**
     * Request code 19, the code the logger detail screen reloads on.
     */
    public static void startByScanLogger(Activity activity, GetCollectorDetailRetBean detailRetBean) {
        // The detail travels as a Parcelable under the key that onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("collectorDetailRetBean", detailRetBean);
        AppUtil.startActivityForResult_(activity, ScanDataLoggerLocActivity.class, bundle, 19);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_datalogger_loc_activity);
        ButterKnife.bind(this);

        toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
        toolbar.setRightText("");

        collectorDetail = getIntent().getParcelableExtra("collectorDetailRetBean");
        // Without a stored logger record there are no coordinates to start from, so the device
        // location is requested at once.
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null) {
            onLocClicked();
        } else {
            // The stored coordinates are strings, so both are parsed through
            // StringUtil.getDoubleValue before the labels are formatted.
            GetCollectorDetailRetBean.DataloggerWapperBean wapperBean = collectorDetail.getDataloggerWapper();
            updateLoc(StringUtil.getDoubleValue(wapperBean.getLat()), StringUtil.getDoubleValue(wapperBean.getLon()));
        }
    }

    /**
     * Sets both coordinates and both labels together.
     */
    private void updateLoc(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
    }

    @OnClick(R.id.lyLocAction)
    void onLocClicked() {
        // A null location keeps the values shown.
        LocationHelper.locObservable(mPActivity)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null)
                            updateLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                });
    }

    @OnClick(R.id.lyMapAction)
    void onMapClicked() {
        // This passes lon before lat, the reverse of the field order here; the picked point comes
        // back through onActivityResult.
        PlantMapActivity.startFromScanDatalogger(mPActivity, lon, lat);
    }

    @OnClick(R.id.tvLat)
    void onLatClicked() {
        // The picker opens on the current decimal value and reports back through onValueChooseed,
        // with this activity as the listener.
        new LocationPicker(mPActivity, LocationPicker.Type.LAT, lat, this).show();
    }

    @OnClick(R.id.tvLon)
    void onLonClicked() {
        new LocationPicker(mPActivity, LocationPicker.Type.LON, lon, this).show();
    }

    @OnClick(R.id.btnUpdate)
    void onUpdateAddr() {
        // With no plant id there is nothing to update, so the click is ignored without any
        // message.
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null
                || !StringUtil.isStringValueValid(collectorDetail.getDataloggerWapper().getPlantId())) {
            return;
        }
        doModify();
    }

    /**
     * Saves the plant's area with the shown coordinates and the logger's stored address.
     */
    private void doModify() {
        GetCollectorDetailRetBean.DataloggerWapperBean wapperBean = collectorDetail.getDataloggerWapper();
        UserBean userObj = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean retBean = new UpdatePlantAreaRetBean();
        // Every field is sent as text, and doubles go through Java's Double.toString, so 30.25
        // becomes "30.25" and a very small value such as 0.0001 becomes "1.0E-4".
        retBean.setPlantId(wapperBean.getPlantId() + "");
        // With no logged-in user, the uid is sent as "0".
        retBean.setUid((userObj == null ? 0L : userObj.getUid()) + "");
        retBean.setLon(lon + "");
        retBean.setLat(lat + "");
        // Only the coordinates change; the address is the one already stored on the logger record,
        // not one derived from the new point.
        retBean.setAddress(wapperBean.getAddress());
        // The rectangle is built from the same lat and lon that are sent, so both describe one
        // point.
        retBean.setRectangle(MapUtil.createRectString(lat, lon));

        new PlantServiceImpl(mPActivity).updatePlantArea("100", retBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // The result is set before finishing so that the opener receives
                        // RESULT_OK.
                        setResult(RESULT_OK, new Intent());
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean retBean) {
                        // The base handling runs first for every error, and the dialog is added
                        // only for 304.
                        super.onErrorReturn(retBean);
                        // 304: the server could not resolve a city for the location
                        if (retBean != null && StringUtil.getIntValue(retBean.getResult()) == 304) {
                            showDialog();
                        }
                    }
                });
    }

    /**
     * Same choice as on the logger location page: keep the point, or save the fallback point.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel keeps the current coordinates and saves nothing.
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerlocactivity_1), -1);
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accept replaces both fields and labels with a fixed point and saves
                        // again; if the server answers 304 once more, this dialog appears again.
                        updateLoc(31.508301, 120.362177);
                        doModify();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        switch (type) {
            case LAT:
                // The picker's text is shown as given and parsed to decimal for the field without
                // going through updateLoc, so the other coordinate stays as it is.
                tvLat.setText(value);
                lat = PlantGeoUtil.convertToDecimalByString(value);
                break;
            case LON:
                tvLon.setText(value);
                lon = PlantGeoUtil.convertToDecimalByString(value);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22: the map screen returns the picked point as string extras.
        if (resultCode == RESULT_OK && requestCode == 22 && data != null) {
            // Missing extras go through StringUtil.getDoubleValue in the same way as the stored
            // values.
            updateLoc(StringUtil.getDoubleValue(data.getStringExtra("lat")), StringUtil.getDoubleValue(data.getStringExtra("lon")));
        }
    }
}
