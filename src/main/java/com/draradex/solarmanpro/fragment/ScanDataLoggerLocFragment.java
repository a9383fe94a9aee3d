/*
 * Lets the user set a data logger's latitude and longitude, then either saves them to the logger's
 * plant or passes them on to plant search. Coordinates can come from a device location fix, the
 * map screen's result, the per-axis LocationPicker dialogs, or the collector detail held by the
 * host activity. All of them land in the shared lat and lon fields. onRightClick, called from
 * outside, reads those fields: with a plant id it sends an area update, and a 304 result offers a
 * dialog that resets to fixed coordinates and retries.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMapActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocAndConActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerSearchPlantActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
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

import rx.functions.Action1;

/**
 * Implements ValueChoosedListener so each LocationPicker it opens reports the chosen value back
 * through onValueChooseed.
 */
public class ScanDataLoggerLocFragment extends AbstractFragment<ScanDataLoggerLocAndConActivity> implements LocationPicker.ValueChoosedListener {
    @BindView(R.id.tvLat)
    TextView            tvLat;
    @BindView(R.id.tvLon)
    TextView            tvLon;

    /**
     * Current coordinates in decimal degrees, 0 until init, a location fix, a map result or a pick
     * sets them; the map launch, the server update and the getters all read these.
     */
    private double                     lat;
    private double                     lon;
    /**
     * Taken from the host activity in init and may be null, which onRightClick treats as nothing
     * to do.
     */
    private GetCollectorDetailRetBean collectorDetail;
    private PlantServiceImpl           plantService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.scan_datalogger_loc_fragment, container, false);
        // Binding has to come before init, because init may call updateLoc, which writes to tvLat
        // and tvLon.
        ButterKnife.bind(this, parentView);
        init();
        return parentView;
    }

    private void init() {
        collectorDetail = mPActivity.getCollectorDetail();
        // Without a plant id the stored coordinates are ignored and a fresh device location is
        // requested; with one, the logger's saved latitude and longitude strings are parsed and
        // shown.
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null || TextUtils.isEmpty(collectorDetail.getDataloggerWapper().getPlantId())) {
            onLocClicked();
        } else {
            GetCollectorDetailRetBean.DataloggerWapperBean wapperBean = collectorDetail.getDataloggerWapper();
            updateLoc(StringUtil.getDoubleValue(wapperBean.getLat()), StringUtil.getDoubleValue(wapperBean.getLon()));
        }
    }

    /**
     * Keeps fields and display in step: the fields stay decimal while the text views show
     * PlantGeoUtil's sexagesimal form of the same value.
     */
    private void updateLoc(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
    }

    @OnClick(R.id.lyLocAction)
    void onLocClicked() {
        // The location stream is composed with LocationTransformer bound to the activity; a null
        // fix is skipped, so the previous coordinates stay in place.
        LocationHelper.locObservable(mPActivity)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                               @Override
                               public void call(AMapLocation aMapLocation) {
                                   if (aMapLocation != null)
                                       updateLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                               }
                           }
                );
    }

    @OnClick(R.id.lyMapAction)
    void onMapClicked() {
        // Opens the map with the current coordinates; the picked position comes back through
        // onActivityResult.
        PlantMapActivity.startFromScanDatalogger(mPActivity, this, lon, lat);
    }

    @OnClick(R.id.tvLat)
    void onLatClicked() {
        // The picker starts at the current latitude, and the chosen value returns with Type.LAT.
        new LocationPicker(mPActivity, LocationPicker.Type.LAT, lat, this).show();
    }

    @OnClick(R.id.tvLon)
    void onLonClicked() {
        new LocationPicker(mPActivity, LocationPicker.Type.LON, lon, this).show();
    }

    /**
     * Does nothing when there is no collectorDetail or wrapper; with a plant id
     * it updates that plant's area, otherwise it goes on to choose a plant using the current
     * coordinates.
     */
    public void onRightClick() {
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null) {
            return;
        }
        if (!TextUtils.isEmpty(collectorDetail.getDataloggerWapper().getPlantId())) {
            doModify();
        } else {
            // Hands the logger serial and current coordinates to the plant search screen; no
            // server call is made on this path.
            ScanDataLoggerSearchPlantActivity.startTo(mPActivity, collectorDetail.getDataloggerWapper().getDataloggerSn(), lat, lon);
        }

    }

    /**
     * Builds the request from the wrapper's plant id and address, the stored user's uid (0 when no
     * user is stored) and the current coordinates, turned to strings by concatenation, so lat 31.5
     * is sent as "31.5"; the rectangle comes from MapUtil for the same point.
     */
    private void doModify() {
        String address = collectorDetail.getDataloggerWapper().getAddress();
        UserBean userObj = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean retBean = new UpdatePlantAreaRetBean();
        retBean.setPlantId(collectorDetail.getDataloggerWapper().getPlantId() + "");
        retBean.setUid((userObj == null ? 0L : userObj.getUid()) + "");
        retBean.setLon(lon + "");
        retBean.setLat(lat + "");
        retBean.setAddress(address);
        retBean.setRectangle(MapUtil.createRectString(lat, lon));

        new PlantServiceImpl(mPActivity).updatePlantArea("100", retBean)
                .subscribe(
                        new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean retBean) {
                                // On success the host activity gets RESULT_OK, a toast is shown
                                // and the activity is finished.
                                Intent intent = new Intent();
                                ((ScanDataLoggerLocAndConActivity) mPActivity).setResult(Activity.RESULT_OK, intent);
                                ToastUtil.showViewToastShort(
                                        mAppContext,
                                        mAppContext.getString(R.string.plantlocationactivity_16),
                                        -1);

                                AppUtil.finish_(mPActivity);

                            }

                            @Override
                            protected void onErrorReturn(BaseRetBean retBean) {
                                // Base error handling runs first; only then is the 304 case
                                // checked for the dialog.
                                super.onErrorReturn(retBean);
                                // 304: the server could not resolve a city for the location
                                if (retBean != null && StringUtil.getIntValue(retBean.getResult()) == 304) {
                                    showDialog();
                                }
                            }
                        }
                );
    }

    /**
     * Cancel only shows a toast and leaves the coordinates as they are; confirm swaps in the
     * fallback point and sends the update again, which can bring this dialog back if the server
     * answers 304 once more.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showViewToastShort(
                                mAppContext, mAppContext.getString(R.string.scandataloggerlocfragment_1),
                                -1);
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updatedDefault();
                        doModify();
                    }
                })
                .create()
                .show();
    }

    // Fallback coordinates used when no city could be resolved
    private void updatedDefault() {
        updateLoc(31.508301, 120.362177);
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        switch (type) {
            case LAT:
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 22 and non-null data is used; the lat and lon extras
        // are strings parsed to doubles.
        if (resultCode == Activity.RESULT_OK && requestCode == 22 && data != null) {

            String txtLat = data.getStringExtra("lat");
            String txtLon = data.getStringExtra("lon");

            lat = StringUtil.getDoubleValue(txtLat);
            lon = StringUtil.getDoubleValue(txtLon);
            updateLoc(lat, lon);
        }
    }

    /**
     * Expose the current decimal coordinates, whichever source last set them.
     */
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
