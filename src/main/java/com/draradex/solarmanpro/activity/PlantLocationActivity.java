/*
 * Shows a web map page in a WebView where the user picks a plant position when creating a plant,
 * moves an existing plant's position, or starts navigation to a plant in an installed map app.
 * onCreate builds one replayed observable that first requests fine location permission and then
 * takes a single AMap fix. startLocate subscribes to that cached result and hands it to loadUrl,
 * which either loads the page (its query carries the language and a region flag) or pushes
 * coordinates into the loaded page through javascript: URLs. The page calls back through the
 * JsInteration bridge registered as "control", which passes the chosen position to the parameter
 * screen or the address-edit screen on the main thread. The mode comes from the intent extras: no
 * infoBean means create, infoBean with isNavigation means navigate, and infoBean alone means edit;
 * loadUrl, the bridge and onNav all branch on those two fields.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ClickableWebView;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 地图定位
 */
public class PlantLocationActivity extends AbstractActivity {

    /**
     * Created in code rather than bound from the layout. It is added to lyWebView in onCreate and
     * destroyed in onDestroy, so calls on it are valid only between those two points.
     */
    private WebView webView;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    @BindView(R.id.ly_web)
    FrameLayout lyWebView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.ly_navigation)
    LinearLayout lyNavigation;
    @BindView(R.id.btn_nav)
    SubButton btnNav;
    @BindView(R.id.divide_line)
    View divideLine;
    /**
     * Set once in onCreate from the isNavigation extra. Together with infoBean it decides which
     * page loads and which coordinates getLatLng receives.
     */
    private boolean isNavigation = false;

    /**
     * Opens the screen with no extras, so infoBean stays null and the create flow runs.
     */
    public static void startFrom(Activity pActivity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(pActivity, PlantLocationActivity.class, bundle);
    }

    /**
     * Passes the plant in the infoBean extra and starts for result with request code 4, so the
     * caller receives the ret string that setOkResult stores before the activity finishes. Without
     * isNavigation this opens the edit flow.
     */
    public static void startFrom(Activity pActivity, Fragment fragment, GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(pActivity, fragment, PlantLocationActivity.class, bundle, 4);
    }

    /**
     * Sets isNavigation, so onCreate shows the navigation bar and loadUrl loads the navigation
     * page instead of the edit page.
     */
    public static void startByNavigation(Activity pActivity, GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        bundle.putBoolean("isNavigation", true);
        AppUtil.startActivity_(pActivity, PlantLocationActivity.class, bundle);
    }

    /**
     * onCreate never reads the plantAction extra, so this opens the same create flow as the
     * one-argument startFrom.
     */
    public static void startByCreatePlant(Activity pActivity, Type.PlantAction plantAction) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", plantAction);
        AppUtil.startActivity_(pActivity, PlantLocationActivity.class, bundle);
    }

    /**
     * Built in onCreate and connected at once, and built again after returning from app settings.
     * Because of replay(), every later startLocate subscription gets the cached permission and
     * location result, and no new fix is requested.
     */
    private ConnectableObservable<AMapLocation> locateObservable;

    /**
     * The cold chain of permission request followed by one location fix. It is kept so
     * onActivityResult can build a fresh replay after the user returns from settings, because the
     * old replay would keep serving its cached error.
     */
    private Observable<AMapLocation> locateSource;

    /**
     * Used only as a signal that the permission was refused with never-ask. The only value sent is
     * null, and the subscriber ignores it.
     */
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();
    /**
     * Non-null while the settings dialog exists. The dismiss listener resets it, so a later signal
     * can build and show the dialog again.
     */
    private CustomAlertDialog permissionDialog;

    /**
     * Language query value for the page URL: "en" when AppUtil.getLanInt returns 2, "zh"
     * otherwise. It is set in onCreate and again in onActivityResult.
     */
    private String language = "zh";
    private int local = 1;

    /**
     * Only https URLs on this host stay inside the WebView; isMapPage compares the host
     * case-insensitively.
     */
    private static final String MAP_PAGE_HOST = "cdn.plantmaps.example";
    private static final String MAP_PAGE_BASE = "https://" + MAP_PAGE_HOST + "/app/v_1_2_8/";

    /**
     * Both scheme and host must match, and a null url returns false. For example, an http URL on
     * the same host fails the scheme test, so SubWebViewClient hands it to an external app.
     */
    private static boolean isMapPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && MAP_PAGE_HOST.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        local = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LOCATION, 1);
        Intent intent = getIntent();
        // A null infoBean is what every later branch treats as create mode.
        infoBean = intent.getParcelableExtra("infoBean");
        isNavigation = intent.getBooleanExtra("isNavigation", false);
        if (AppUtil.getLanInt(mAppContext) == 2) {
            language = "en";
        } else {
            language = "zh";
        }

        // Created programmatically and added to the frame, so onDestroy can detach it before
        // destroying it.
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is required by the page, by the javascript: calls made from loadUrl and the
        // bridge, and by the control interface added below.
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.getDatabasePath();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true); //将图片调整到合适的webview大小
        webSettings.setSupportZoom(false);//不可以缩放
        webSettings.setGeolocationEnabled(true); //定位
        webSettings.setBuiltInZoomControls(true); //放大缩小
        // Before KitKat, images are held back while the page loads and onPageFinished turns
        // autoloading back on, so text and layout render first. From KitKat on, images load
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mode = webSettings.getMixedContentMode();
            webSettings.setMixedContentMode(mode);
        }

        // Exposes sharePositionInfo, callPath and callCurrentPosition to page scripts under the
        // name control. The WebView calls these on a thread other than the UI thread, so each one
        // reaches views and the WebView through the main thread.
        webView.addJavascriptInterface(new JsInteration(), "control");

        // Starts the page at 25 percent scale.
        webView.setInitialScale(25);
        webView.requestFocus();

        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        // Requests ACCESS_FINE_LOCATION, with PermissionTransformer applied using the four prompt
        // strings. Any error this chain emits travels down to the onErrorResumeNext in
        // startLocate.
        locateSource = new RxPermissions(mPActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.<Permission>retryTransformer(this, 1,
                        mAppContext.getString(R.string.plantlocationactivity_1), mAppContext.getString(R.string.plantlocationactivity_2), mAppContext.getString(R.string.plantlocationactivity_3), mAppContext.getString(R.string.plantlocationactivity_4)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    // Any Permission item that gets through the transformer starts one location
                    // request; the item's granted flag is not read here. The options ask for a
                    // single high-accuracy fix with an address, an active Wi-Fi scan, no GPS
                    // priority, no wait for the newest fix and a 10000 ms network timeout. The
                    // request is subscribed on the io scheduler.
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        AMapLocationClientOption option = new AMapLocationClientOption();
                        option.setNeedAddress(true);
                        option.setOnceLocation(true);
                        option.setWifiActiveScan(true);
                        option.setOnceLocationLatest(false);
                        option.setGpsFirst(false);
                        option.setHttpTimeOut(10000);
                        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        return OnSubscribeAmapLocation.<AMapLocation>createObservable(PlantLocationActivity.this, option)
                                .subscribeOn(Schedulers.io());
                    }
                });
        // replay() caches everything the chain emits, including an error. Every startLocate
        // subscriber therefore sees the same single permission prompt and fix instead of starting
        // its own.
        locateObservable = locateSource.replay();

        // Connecting here starts the permission request at once, before the first startLocate
        // subscribes. Because of replay, the later subscriber still receives the result.
        locateObservable.connect();

        // Debounced by one second, so a burst of never-ask signals shows at most one dialog. The
        // null check on permissionDialog also blocks a second dialog while one exists.
        dialogSubject.debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {

                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Opens this app's system settings with request code
                                            // 10. onActivityResult reacts to that code by
                                            // requesting permission and location again.
                                            Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                            mPActivity.startActivityForResult(intent, 10);
                                        }
                                    }).setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining shows a toast and finishes the activity.
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                            AppUtil.finish_(mPActivity);
                                        }
                                    })
                                    .create();
                            permissionDialog.show();
                            // Set after show(). Clearing the field on dismiss lets the next
                            // debounced signal build a new dialog.
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });
        // All three modes call startLocate(false, false). The page is loaded first, and no
        // coordinates are pushed until the page calls callCurrentPosition.
        if (infoBean == null) {//创建
            lyNavigation.setVisibility(View.GONE);
            toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_10));
            toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
            startLocate(false, false);
        } else {//编辑
            if (isNavigation) {//导航
                // Navigation mode shows the navigation bar and hides the toolbar's right action,
                // so onRightClick is not offered there.
                lyNavigation.setVisibility(View.VISIBLE);
                toolbar.setRightViewVisiable(View.INVISIBLE);
                toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_12));
            } else {//修改电站地址
                lyNavigation.setVisibility(View.GONE);
                toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
                toolbar.setRightViewVisiable(View.VISIBLE);
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_10));
            }
            startLocate(false, false);
        }
    }

    /**
     * Subscribes to the shared replayed location and passes the outcome to loadUrl on the main
     * thread, bound to DESTROY so a late fix never reaches a destroyed WebView. isNotifymap
     * chooses between loading the page and pushing coordinates into it. isForResult makes loadUrl
     * follow a page load with a coordinate push. Each call adds a new subscriber to the same
     * replay, so repeated calls reuse the first fix.
     */
    private void startLocate(boolean isNotifymap, boolean isForResult) {
        locateObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
            @Override
            public Observable<? extends AMapLocation> call(Throwable throwable) {
                // Every error resumes with a single null, which loadUrl treats as a failed fix and
                // answers with language-based defaults. A plain refusal also shows a toast and
                // finishes the activity. Never-ask triggers the settings dialog. A location
                // failure is reported and shown as a toast.
                if (throwable instanceof PermissionRefuseException) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_12), -1);
                    AppUtil.finish_(mPActivity);
                } else if (throwable instanceof PermissionRefusedNeverAskException) {
                    dialogSubject.onNext(null);
                } else if (throwable instanceof LocationFailedException) {
                    ExceptionUtil.handleException((LocationFailedException) throwable);
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                }
                return Observable.just(null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        loadUrl(aMapLocation, isNotifymap, isForResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 加载web页面
     */
    private void loadUrl(AMapLocation aMapLocation, boolean isNotifymap, boolean isForResult) {

        // Page-load branch. A fix with error code 0 is kept for onNav, and local becomes 1 if AMap
        // data is available at that point and 2 if not. Without such a fix, local is 2 when the
        // language setting is 2 and 1 otherwise. Example: a failed fix with setting 2 loads the
        // page with language=en&local=2.
        if (!isNotifymap) {
            int local;
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                this.aMapLocation = aMapLocation;
                CoordinateConverter converter = new CoordinateConverter(mAppContext);
                boolean isInChina = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isInChina) {
                    local = 1;
                } else {
                    local = 2;
                }
            } else {
                if (AppUtil.getLanInt(mAppContext) == 2) {
                    local = 2;
                } else {
                    local = 1;
                }
            }
            // Create mode loads the create page with editType=add. Edit mode loads the same page
            // with editType=edit. Navigation mode loads the geolocation page with type=navi.
            if (infoBean == null) {
                String url = MAP_PAGE_BASE + "plant-create-iframe-app.html?editType=add&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            } else {
                if (isNavigation) {
                    String url = MAP_PAGE_BASE + "common-geolocation-iframe-app.html?type=navi" + "&language=" + language + "&local=" + local;
                    webView.loadUrl(url);
                } else {
                    String url = MAP_PAGE_BASE + "plant-create-iframe-app.html?editType=edit&language=" + language + "&local=" + local;
                    webView.loadUrl(url);
                }
            }

            // Used after returning from settings: the page is reloaded, then a second pass with
            // isNotifymap true pushes the position. That pass reads the same replay, so it gets
            // the same fix.
            if (isForResult) {
                startLocate(true, false);
            }
        }

        // Push branch that calls the page's getLatLng. With a successful fix, navigation mode
        // sends the plant's stored coordinates when the plant is present and the fix otherwise;
        // the other modes send the fix. Without a successful fix, one of two fixed coordinate
        // pairs is sent, chosen by whether the language setting is 2.
        if (isNotifymap) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Logger.d(aMapLocation);
                // Stored so onNav and formatNavigationList can use the device position as the
                // route start.
                this.aMapLocation = aMapLocation;
                if (isNavigation) {
                    if (infoBean != null && infoBean.getPlant() != null) {
                        // Latitude and longitude are turned into strings and placed unquoted as
                        // numeric arguments, for example getLatLng(1.5, 2.5).
                        String url = String.format("javascript:getLatLng(%s, %s)", infoBean.getPlant().getLat() + "", infoBean.getPlant().getLon() + "");
                        webView.loadUrl(url);
                    } else {
                        String url = String.format("javascript:getLatLng(%s, %s)", aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                        webView.loadUrl(url);
                    }
                } else {
                    String url = String.format("javascript:getLatLng(%s, %s)", aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                    webView.loadUrl(url);
                }
            } else {
                if (AppUtil.getLanInt(mAppContext) == 2) {
                    String url = String.format("javascript:getLatLng(%s, %s)", "52.5200066", "13.404954");
                    webView.loadUrl(url);
                } else {
                    String url = String.format("javascript:getLatLng(%s, %s)", "31.508301", "120.362177");
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the return from app settings. The old replay would repeat its cached refusal,
        // so a new replay is built from locateSource and connected, which requests permission and
        // a fix again. The language is recomputed first, then isForResult true reloads the page
        // and pushes the fix.
        if (requestCode == 10) {
            if (AppUtil.getLanInt(mAppContext) == 2) {
                language = "en";
            } else {
                language = "zh";
            }
            locateObservable = locateSource.replay();
            locateObservable.connect();
            if (infoBean == null) {
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_14));
                startLocate(false, true);
            } else {
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_14));
                startLocate(false, true);
            }
        } else if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                String ret = data.getStringExtra("ret");
                handRet(ret);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter runs the page's searchPosition function and is consumed before super sees it, so
        // the views never receive it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            webView.loadUrl("javascript:searchPosition()");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the view from its container first takes it out of the hierarchy before
        // destroy() is called.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Asks the loaded page for the chosen position through its getPlantPositionInfo function.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    @Override
    public void onBackKey() {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is nothing to go back to.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        super.onBackKey();
    }

    /**
     * @param boundingBox 矩形string
     * @param lat         纬度
     * @param lon         经度
     */
    private void toParamActivity(String boundingBox, String timeZone, String lat, String lon, String address) {
        // Latitude and longitude arrive from the page as strings and are converted with
        // StringUtil.getDoubleValue. The bounding box, time zone string and address pass through
        // unchanged.
        PlantParamActivity.startFrom(this, boundingBox, timeZone, StringUtil.getDoubleValue(lat), StringUtil.getDoubleValue(lon), address);
    }

    /**
     * Builds the update request from the plant's existing plant, country, state, city and time
     * zone ids plus the new position. It then opens SingleEditTextActivity so the address can be
     * edited there. infoBean.getPlant() must be non-null here. A missing user gives uid 0, and a
     * null address becomes an empty string in the request, while the raw address is still passed
     * as the edit text.
     */
    private void doModify(String boundingBox, String timeZone, String lat, String lon, String address) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean retBean = new UpdatePlantAreaRetBean();
        retBean.setPlantId(infoBean.getPlant().getPlantId() + "");
        retBean.setUid((userBean == null ? 0L : userBean.getUid()) + "");
        retBean.setCountryId(infoBean.getPlant().getCountryId() + "");
        retBean.setStateId(infoBean.getPlant().getStateId() + "");//国家下面接的行政单位
        retBean.setCityId(infoBean.getPlant().getCityId() + "");
        retBean.setTimezoneId(infoBean.getPlant().getTimezoneId() + "");
        retBean.setLon(lon);
        retBean.setLat(lat);
        retBean.setAddress(address == null ? "" : address);
        retBean.setRectangle(boundingBox);
        SingleEditTextActivity.startFromPlantAddress(mPActivity, mAppContext.getString(R.string.plant_location_activity_2), address, infoBean.getPlant().getPlantId(), SingleEditTextActivity.EditType.MODIFY_PLANT_ADDRESS, timeZone, retBean);
    }

    /**
     * Returns ret to the caller with RESULT_OK and closes this screen.
     */
    private void handRet(String ret) {
        setOkResult(ret);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String ret) {
        Intent intent = new Intent();
        intent.putExtra("ret", ret);
        setResult(RESULT_OK, intent);
    }

    private GetPlantInfoRetBean infoBean;
    /**
     * Last successful fix. It stays null until loadUrl stores one, and onNav refuses to navigate
     * while it is null.
     */
    private AMapLocation aMapLocation;
    /**
     * Built by the first onNav that finds it null or empty, then reused; startNav and showPop both
     * read it.
     */
    private List<NavigationEntity> navigationEntities;
    private BottomListPop bottomListPop;

    @OnClick(R.id.btn_nav)
    void onNav() {
        // Navigation needs both a plant and a stored fix. An empty app list ends in a toast.
        if (infoBean != null && infoBean.getPlant() != null) {
            if (aMapLocation == null) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_3), -1);
                return;
            }
            if (navigationEntities == null || navigationEntities.isEmpty()) {
                navigationEntities = formatNavigationList();
            }
            if (navigationEntities == null || navigationEntities.isEmpty()) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_4), -1);
            } else {
                // A single entry is launched directly, without the chooser and without the saved
                // type.
                if (navigationEntities.size() == 1) {
                    if (navigationEntities.get(0) != null) {
                        startNav(navigationEntities.get(0).getType(), false);
                    }
                } else {
                    // With several apps, the type stored by the last launch is used. 0 means
                    // nothing has been stored yet, and the chooser is shown instead.
                    int type = SharedPrefUtil.getInt(mAppContext, SharedPreKey.MAP_TYPE, 0);
                    if (type == 0) {//判断上次打开的方式，如果没有的就弹出选择框
                        showPop();
                    } else {
                        startNav(type, false);
                    }
                }
            }
        }
    }

    /**
     * Adds one entry per installed app, in the fixed order 1, 2, 3. Each entry runs from the
     * stored fix and its address to the plant's coordinates and address. These type numbers are
     * the ones startNav switches on and the ones saved under MAP_TYPE. aMapLocation and the plant
     * must be non-null, and onNav checks both before calling.
     */
    private List<NavigationEntity> formatNavigationList() {
        List<NavigationEntity> navigationEntityList = new ArrayList<>();
        if (AppUtil.isAvilible(mAppContext, "com.baidu.BaiduMap")) {
            NavigationEntity navigationEntity = new NavigationEntity(1, getResources().getString(R.string.plant_location_activity_5), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(), getResources().getString(com.draradex.gis.R.string.app_name));
            navigationEntityList.add(navigationEntity);
        }
        if (AppUtil.isAvilible(mAppContext, "com.autonavi.minimap")) {
            NavigationEntity navigationEntity = new NavigationEntity(2, getResources().getString(R.string.plant_location_activity_6), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(), getResources().getString(com.draradex.gis.R.string.app_name));
            navigationEntityList.add(navigationEntity);
        }
        if (AppUtil.isAvilible(mAppContext, "com.google.android.apps.maps")) {
            NavigationEntity navigationEntity = new NavigationEntity(3, getResources().getString(R.string.plant_location_activity_7), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(), getResources().getString(com.draradex.gis.R.string.app_name));
            navigationEntityList.add(navigationEntity);
        }
        return navigationEntityList;
    }

    /**
     * Keeps https pages on the map host inside the WebView and sends any other URL to an external
     * ACTION_VIEW handler. It returns true in both cases, so the WebView never follows a link on
     * its own.
     */
    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isMapPage(url)) {
                view.loadUrl(url);
                return true;
            }
            // A URL that no installed app can open is reported through ExceptionUtil and otherwise
            // ignored.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Finishes the pre-KitKat setup from onCreate by turning image loading back on once
            // the page has loaded.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            //屏蔽键盘enter
        }
    }


    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // While progress is below 100 the bar shows the value. At 100 the bar is hidden and
            // the divider line is made visible.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bridge object registered as control. Its methods never touch the WebView on the calling
     * thread; their WebView work runs on the main thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void sharePositionInfo(final String lat, final String lon, final String address) {
            // Ignored unless both latitude and longitude are non-empty. MapUtil derives the
            // rectangle from the parsed point, and the time zone string is fixed to "100". Create
            // mode goes to the parameter screen; edit mode goes to the address edit.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                final String rectangle = MapUtil.createRectString(StringUtil.getDoubleValue(lat), StringUtil.getDoubleValue(lon));
                if (infoBean == null) {//创建
                    // Observable.just(1) with observeOn only moves the call onto the main thread;
                    // the emitted value is unused.
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer num) {
                            toParamActivity(rectangle, "100", lat, lon, address);
                        }
                    });
                } else {//编辑
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer num) {
                            doModify(rectangle, "100", lat, lon, address);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void callPath() {
            // Waits 300 ms, then on the main thread asks the page to show the stored plant through
            // editPlantPosition. Nothing happens when there is no plant.
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long l) {
                    if (infoBean != null && infoBean.getPlant() != null) {
                        String address = infoBean.getPlant().getAddress();
                        // escape the address for use inside a JS string literal
                        if (address != null) {
                            // Backslashes are doubled first, so the backslashes added for quotes
                            // and line breaks are not doubled again. For example, a"b becomes a\"b
                            // and a\b becomes a\\b. A null address is printed by String.format as
                            // null inside the quotes.
                            address = address.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
                        }
                        // Latitude and longitude go in unquoted as numbers; the address goes in as
                        // a double-quoted string literal.
                        String url = String.format("javascript:editPlantPosition(%s, %s, \"%s\")", infoBean.getPlant().getLat() + "", infoBean.getPlant().getLon() + "", address);
                        webView.loadUrl(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void callCurrentPosition() {
            // With isNotifymap true, loadUrl sends getLatLng using the fix already cached by the
            // replay rather than a new one.
            startLocate(true, false);
        }

    }

    /**
     * Finds the entity whose type matches. When the lookup misses and the call came from onNav's
     * saved type (for example an app removed after it was saved), the chooser opens. When the
     * lookup misses and the call came from the chooser, the startNav method receives null and
     * returns. Types outside 1 to 3 also open the chooser unless the call came from it.
     */
    private void startNav(int type, boolean fromPop) {
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }
        NavigationEntity itemEntity = null;
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity entity = navigationEntities.get(i);
            if (entity != null && entity.getType() == type) {
                itemEntity = entity;
                break;
            }
        }
        if (itemEntity == null && !fromPop) {
            showPop();
            return;
        }
        switch (type) {
            case 1:
                startNavBaidu(itemEntity);
                break;
            case 2:
                startNavAmap(itemEntity);
                break;
            case 3:
                startNavGoogle(itemEntity);
                break;
            default:
                if (!fromPop) {
                    showPop();
                }
                break;
        }
    }

    /**
     * 调用百度导航
     */
    private void startNavBaidu(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return;
        }
        // Checks again that the package is installed, stores type 1 as the preferred app, then
        // opens a driving route from the stored fix to the plant. The preference is written before
        // startActivity, so it is kept even when the launch throws.
        if (AppUtil.isAvilible(mAppContext, "com.baidu.BaiduMap")) {//传入指定应用包名
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 1);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.baidu.BaiduMap");
            // The start and end names come from the entity addresses, coord_type=gcj02 declares
            // the coordinate system, and src carries the app name string.
            intent.setData(Uri.parse("baidumap://map/direction?region=" + navigationEntity.getStartAddr() + "&origin=latlng:" + navigationEntity.getStartLat() + "," + navigationEntity.getStartLon() + "|name:" + navigationEntity.getStartAddr() + "&destination=latlng:" + navigationEntity.getEndLat() + "," + navigationEntity.getEndLon() + "|name:" + navigationEntity.getEndAddr() + "&src=" + navigationEntity.getAppName() + "&mode=driving&coord_type=gcj02"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_8), -1);
        }
    }

    /**
     * 调用高德导航
     */
    private void startNavAmap(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return;
        }
        // Checks again that the package is installed and stores type 2 before launching. The route
        // URI gives start and destination coordinates and names and leaves sid and did empty.
        if (AppUtil.isAvilible(mAppContext, "com.autonavi.minimap")) {//传入指定应用包名
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 2);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("amapuri://route/plan/?sid=&slat=" + navigationEntity.getStartLat() + "&slon=" + navigationEntity.getStartLon() + "&sname=" + navigationEntity.getStartAddr() + "&did=&dlat=" + navigationEntity.getEndLat() + "&dlon=" + navigationEntity.getEndLon() + "&dname=" + navigationEntity.getEndAddr() + "&dev=0&t=0"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_9), -1);
        }

    }

    /**
     * 调用谷歌导航
     */
    private void startNavGoogle(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return;
        }
        // Checks again that the package is installed and stores type 3 before launching. Only the
        // destination coordinates and mode=d are passed, so the start is left to the receiving
        // app.
        if (AppUtil.isAvilible(mAppContext, "com.google.android.apps.maps")) {//传入指定应用包名
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 3);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.apps.maps");
            intent.setData(Uri.parse("google.navigation:q=" + navigationEntity.getEndLat() + "," + navigationEntity.getEndLon() + "&mode=d"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_10), -1);
        }
    }

    /**
     * 显示弹出选择框
     */
    private void showPop() {
        // Closes any chooser already open, so only one is shown at a time.
        if (bottomListPop != null && bottomListPop.isShowing()) {
            bottomListPop.dismiss();
        }
        if (navigationEntities != null && !navigationEntities.isEmpty()) {
            final List<ListPopEntity> entityList = new ArrayList<>();
            for (int i = 0; i < navigationEntities.size(); i++) {
                NavigationEntity entity = navigationEntities.get(i);
                if (entity != null) {
                    entityList.add(new ListPopEntity(entity.getName(), entity.getType()));
                }
            }
            if (entityList.isEmpty()) {
                return;
            }
            // A final item with type -1 is appended. Choosing it only dismisses the popup, because
            // the click handler skips type -1.
            entityList.add(new ListPopEntity(getResources().getString(R.string.plant_location_activity_11), -1));
            bottomListPop = new BottomListPop(mAppContext, entityList, -1, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bounds and null checks guard the position. startNav is told the call
                    // came from the chooser, so a miss does not reopen it.
                    if (entityList.size() > position && entityList.get(position) != null && entityList.get(position).getType() != -1) {
                        startNav(entityList.get(position).getType(), true);
                    }
                    bottomListPop.dismiss();
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            bottomListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView and its timers. pauseTimers in onPause affects every WebView in the
        // process, so this pair must stay balanced.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

}
