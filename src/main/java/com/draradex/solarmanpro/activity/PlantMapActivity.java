/*
 * Lets the user pick a plant or datalogger position on a web map page shown in a WebView, and
 * returns the chosen coordinates to the caller as an activity result. The static starters put lon,
 * lat and a type of 20, 21 or 22 into the extras. onCreate reads these extras, sets up the WebView
 * and starts a single location request that depends on the fine-location permission. The location
 * result only decides the local flag and which page loadUrl opens. After that, the page works
 * through the JavaScript bridge named control: it gets the launch lat/lon, or it hands back a
 * picked point, which finishes the activity with RESULT_OK.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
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
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PlantMapActivity extends AbstractActivity {
    /**
     * Set only by loadUrl, and only when the fix is non-null and its error code is 0; it stays
     * null when location fails.
     */
    private AMapLocation aMapLocation;
    /**
     * startLocate feeds this when the permission was refused with never-ask. The one-second
     * debounce merges bursts of signals, so the settings dialog is built at most once per burst.
     */
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();

    /**
     * Non-null only while the settings dialog exists; the dismiss listener resets it so a later
     * signal can build a new one.
     */
    private CustomAlertDialog permissionDialog;

    @BindView(R.id.btnNav)
    SubButton btnNav;
    @BindView(R.id.lyNavigation)
    LinearLayout lyNavigation;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.divideLine)
    View divideLine;

    /**
     * Created in code and added into lyWebView; onDestroy removes it from the container and
     * destroys it.
     */
    private WebView webView;
    /**
     * Sent to every page as the language query parameter: en when AppUtil.getLanInt returns 2,
     * otherwise zh.
     */
    private String language = "zh";
    /**
     * Launch coordinates, 0 when the extra is missing; passed unchanged to the page through
     * getLatLng and editPlantPosition.
     */
    private double lat;
    private double lon;
    /**
     * Launch mode from the extras: 20 edit, 21 create, 22 datalogger scan. Any other value,
     * including the default 0, makes loadUrl open no page at all.
     */
    private int type = 0;

    /**
     * Replayed, so the permission-and-locate chain runs once after connect in onCreate, and the
     * later subscriber in startLocate receives that same result instead of triggering a new
     * request.
     */
    private ConnectableObservable<AMapLocation> locateObservable;

    /**
     * Every starter packs the same three extras and passes the type value again as the request
     * code.
     */
    public static void startFromEdit(Activity target, double lon, double lat) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", 20);
        AppUtil.startActivityForResult_(target, PlantMapActivity.class, bundle, 20);
    }

    public static void startFromEditFragment(Activity target, AbstractFragment fragment, double lon, double lat) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", 20);
        AppUtil.startActivityForResult_(target, fragment, PlantMapActivity.class, bundle, 20);
    }

    public static void startFromCreate(Activity target, double lon, double lat) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", 21);
        AppUtil.startActivityForResult_(target, PlantMapActivity.class, bundle, 21);
    }

    public static void startFromScanDatalogger(Activity target, double lon, double lat) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", 22);
        AppUtil.startActivityForResult_(target, PlantMapActivity.class, bundle, 22);
    }

    public static void startFromScanDatalogger(Activity target, Fragment mFragment, double lon, double lat) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", 22);
        AppUtil.startActivityForResult_(target, mFragment, PlantMapActivity.class, bundle, 22);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        // Missing extras fall back to 0 for lat, lon and type.
        Intent intent = getIntent();
        lat = intent.getDoubleExtra("lat", 0);
        lon = intent.getDoubleExtra("lon", 0);
        type = intent.getIntExtra("type", 0);// 地图界面接收的

        if (AppUtil.getLanInt(mAppContext) == 2) {
            language = "en";
        } else {
            language = "zh";
        }

        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are needed because the page is driven through javascript:
        // URLs and answers through the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.getDatabasePath();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setGeolocationEnabled(true);/// 设置定位的权限为true
        webSettings.setBuiltInZoomControls(true);

        // Below KitKat, images start disabled, and SubWebViewClient.onPageFinished switches them
        // on once the page has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }

        // Exposes a JsInteration instance to page scripts under the name control; only its
        // @JavascriptInterface methods can be called from the page.
        webView.addJavascriptInterface(new JsInteration(), "control");
        // Initial scale is 25 percent.
        webView.setInitialScale(25);
        webView.requestFocus();

        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        RxPermissions rxPermissions = new RxPermissions(mPActivity);

        // The transformer receives this activity, a count of 1 and four prompt strings.
        // startLocate treats PermissionRefuseException and PermissionRefusedNeverAskException
        // coming from this chain as the two refusal cases.
        locateObservable = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(PlantMapActivity.this, 1, mAppContext.getString(R.string.plantlocationactivity_1), mAppContext.getString(R.string.plantlocationactivity_2), mAppContext.getString(R.string.plantlocationactivity_3), mAppContext.getString(R.string.plantlocationactivity_4)))
                .observeOn(AndroidSchedulers.mainThread())

                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // Requests a single high-accuracy fix with address lookup and a 10000 ms
                        // HTTP timeout. GPS is not preferred, and the first result is used without
                        // waiting for the latest one.
                        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
                        locationClientOption.setNeedAddress(true);
                        locationClientOption.setOnceLocation(true);
                        locationClientOption.setWifiActiveScan(true);
                        locationClientOption.setOnceLocationLatest(false);
                        locationClientOption.setGpsFirst(false);
                        locationClientOption.setHttpTimeOut(10000);
                        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        // The location work subscribes on the io scheduler; startLocate moves the
                        // result back to the main thread.
                        return OnSubscribeAmapLocation.createObservable(PlantMapActivity.this, locationClientOption).subscribeOn(Schedulers.io());
                    }
                })
                .replay();

        // Connecting here starts the permission request at once, before startLocate subscribes;
        // replay keeps the emission for that later subscriber.
        locateObservable.connect();

        dialogSubject.debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens the system settings page for this app, using
                                                    // request code 10.
                                                    Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                                    mPActivity.startActivityForResult(intent, 10);
                                                }
                                            })
                                    .setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining leaves the app without location
                                            // permission, so the activity shows a toast and
                                            // closes.
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                            AppUtil.finish_(mPActivity);
                                        }
                                    })
                                    .create();
                            permissionDialog.show();
                            // Clearing the field on dismiss lets the next never-ask signal build a
                            // fresh dialog; without it, the null check above would block every
                            // later dialog.
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });

        // The navigation bar stays hidden. The toolbar's right text triggers getPlantPositionInfo
        // on the page through onRightClick.
        lyNavigation.setVisibility(View.GONE);

        toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
        toolbar.setRightViewVisiable(View.VISIBLE);
        toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_11));

        // false means loadUrl opens the page as soon as the location result arrives.
        startLocate(false);
    }

    /**
     * Subscribes to the replayed location result and turns it into a page load. Every error
     * becomes a single null item, so loadUrl still runs and picks a fallback local value; the
     * error callback also calls loadUrl with null. Only isNotifymap false loads a page; with true,
     * loadUrl does nothing.
     */
    private void startLocate(final boolean isNotifymap) {
        locateObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
            @Override
            public Observable<? extends AMapLocation> call(Throwable e) {
                if (e instanceof PermissionRefuseException) {
                    // On a plain refusal, the activity shows a toast and closes, but it still
                    // emits null below, so loadUrl may start a page while the activity is
                    // finishing.
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_12), -1);
                    AppUtil.finish_(mPActivity);
                } else if (e instanceof PermissionRefusedNeverAskException) {
                    dialogSubject.onNext(null);
                } else if (e instanceof LocationFailedException) {
                    ExceptionUtil.handleException((LocationFailedException) e);
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                }
                // Observable.just(null) emits one null item, which loadUrl treats the same as a
                // failed fix.
                return Observable.just(null);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        loadUrl(aMapLocation, isNotifymap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadUrl(null, isNotifymap);
                    }
                });
    }

    /**
     * Chooses local from the fix, then opens the page for the current type. Without a usable fix
     * (null, or a non-zero error code), local follows the language: 2 for English, 1 otherwise.
     * With a usable fix, local is 1 when CoordinateConverter.isAMapDataAvailable is true for the
     * point and 2 when it is false. Example: a good fix for which that check is true, with type
     * 21, opens the create page with editType=add and local=1.
     */
    private void loadUrl(AMapLocation aMapLocation, boolean isNotifymap) {
        if (!isNotifymap) {
            int local;
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                if (AppUtil.getLanInt(mAppContext) == 2) {
                    local = 2;
                } else {
                    local = 1;
                }
            } else {
                this.aMapLocation = aMapLocation;
                CoordinateConverter converter = new CoordinateConverter(mAppContext);
                if (CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                    local = 1;
                } else {
                    local = 2;
                }
            }
            // Type 21 opens the create page, 20 opens the same page in edit mode and 22 opens the
            // geolocation page in scan mode; each URL carries language and local.
            if (type == 21) {
                String url = "https://h5.example/app/v_1_2_8/plant-create-iframe-app.html?editType=add&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            } else if (type == 20) {
                String url = "https://h5.example/app/v_1_2_8/plant-create-iframe-app.html?editType=edit" + "&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            } else if (type == 22) {
                String url = "https://h5.example/app/v_1_2_8/common-geolocation-iframe-app.html?type=scan&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Waits 300 ms, then on the main thread calls the page's getLatLng with lat first and lon
     * second. The doubles are inserted as Java prints them: lat 30.5 and lon 120.1 give
     * javascript:getLatLng(30.5, 120.1).
     */
    private void loadLatLon() {
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                String url = String.format("javascript:getLatLng(%s, %s)", lat + "", lon + "");
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event with the Enter code is consumed here and runs the page's searchPosition,
        // so it never reaches the focused view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            webView.loadUrl("javascript:searchPosition()");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its container before destroying it.
        lyWebView.removeAllViews();
        webView.destroy();
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        // The toolbar's right action runs getPlantPositionInfo inside the page.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    @Override
    public void onBackKey() {
        // Back first steps through the WebView history; only when there is no history does the
        // base back handling run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }


    /**
     * Bridge object registered as control. Its methods are called on a WebView background thread,
     * so each one posts its UI work (setting the result, finishing, loadUrl) to the main thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void sharePositionInfo(String lat, String lon) {
            // An empty lat or lon is ignored and the activity stays open. Otherwise path is built
            // from the parsed doubles, while the original strings are returned unchanged as the
            // lat and lon extras.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                String path = MapUtil.createRectString(StringUtil.getDoubleValue(lat), StringUtil.getDoubleValue(lon));
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Intent i = new Intent();
                        i.putExtra("lat", lat);
                        i.putExtra("lon", lon);
                        i.putExtra("path", path);
                        setResult(Activity.RESULT_OK, i);
                        AppUtil.finish_(mPActivity);
                    }
                });
            }
        }

        @JavascriptInterface
        public void sharePositionInfo(String lat, String lon, String add) {
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                String path = MapUtil.createRectString(StringUtil.getDoubleValue(lat), StringUtil.getDoubleValue(lon));
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Intent i = new Intent();
                        i.putExtra("lat", lat);
                        i.putExtra("lon", lon);
                        i.putExtra("address", add);
                        i.putExtra("path", path);
                        setResult(Activity.RESULT_OK, i);
                        AppUtil.finish_(mPActivity);
                    }
                });
            }
        }

        @JavascriptInterface
        public void callPath() {
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    String url = String.format("javascript:editPlantPosition(%s, %s, \"%s\")", lat + "", lon + "", "");
                    webView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void callCurrentPosition() {
            // Uses the same delayed getLatLng call that loadLatLon makes.
            loadLatLon();
        }
    }

    private void handRet(String url) {
        setOkResult(url);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Sets RESULT_OK with the given string in the ret extra; handRet then finishes the activity.
     */
    private void setOkResult(String url) {
        Intent i = new Intent();
        i.putExtra("ret", url);
        setResult(Activity.RESULT_OK, i);
    }

    /**
     * Keeps all navigation inside this WebView: it loads each requested URL itself and returns
     * true.
     */
    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pairs with the pre-KitKat setup in onCreate, where images stay disabled until the
            // page has finished loading.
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
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(view.getContext().getString(R.string.ssl_authentication_failed));
            builder.setPositiveButton(view.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(view.getContext().getString(R.string.bugly_14), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Below 100 the bar shows the progress; at 100 the bar hides and the divider appears,
            // and nothing here hides the divider again.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses this WebView and, through pauseTimers, the JavaScript timers of all WebViews
            // while the activity is paused.
            webView.onPause();
            webView.pauseTimers();
        }
    }

}
