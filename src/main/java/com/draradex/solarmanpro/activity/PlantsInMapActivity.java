/*
 * Shows a web map of plants, loggers or inverters in a WebView whose page comes from a remote HTML
 * map. On creation it requests fine location permission and takes a single AMap fix. From that fix
 * it sets local to 1 when AMap reports data for the point and to 2 otherwise. If the fix fails, it
 * picks local from the app language. It then builds the page URL from the company id, map kind,
 * language, local flag and user id. A JavaScript bridge named "control" lets the page open detail
 * screens for a tapped item. A location permission denied with "never ask again" produces a
 * debounced dialog that leads to the app's system settings.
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
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ClickableWebView;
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

public class PlantsInMapActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.lyNavigation)
    LinearLayout lyNavigation;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lyWebView)
    FrameLayout lyWebView;

    /**
     * Non-null only while the permission dialog is showing. The dismiss listener resets it, which
     * stops overlapping dialogs from being created.
     */
    private CustomAlertDialog permissionDialog;
    /**
     * Replays every emission to later subscribers. Because it is connected in onCreate, permission
     * and location work start before startLocate subscribes.
     */
    private ConnectableObservable<AMapLocation> locateObservable;
    /**
     * Emits a signal (null) whenever the permission was refused for good. The debounced subscriber
     * in onCreate turns each burst into one dialog.
     */
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();
    private WebView webView;
    private Type type;
    /**
     * Becomes "en" when AppUtil.getLanInt returns 2, and "zh" otherwise.
     */
    private String language = "zh";
    /**
     * Starts from the stored preference (default 1). The location result later replaces it before
     * the URL is built.
     */
    private int local = 1;
    /**
     * Defaults of 0 and -1 stand when no user is stored. loadUrl reloads both from the stored
     * user.
     */
    private long companyId = 0;
    private long uid = -1;

    /**
     * The type must be supplied, because loadUrl and the JavaScript bridge switch on it, and a
     * switch on a null enum throws.
     */
    public static void startFrom(final Activity activity, Type type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        AppUtil.startActivity_(activity, PlantsInMapActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        local = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LOCATION, 1);
        type = (Type) getIntent().getSerializableExtra("type");
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId();
            uid = userBean.getUid();
        }
        if (AppUtil.getLanInt(mAppContext) == 2) {
            language = "en";
        } else {
            language = "zh";
        }
        // The WebView is created in code and added to lyWebView, so onDestroy can detach it from
        // the layout and then destroy it.
        WebView mWebView = new ClickableWebView(this);
        webView = mWebView;
        lyWebView.addView(mWebView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getDatabasePath();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);

        // Before KitKat, images start disabled. onPageFinished turns them on once the first page
        // has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }

        // Exposes a JsInteration instance to page scripts as window.control. Its methods are the
        // only way the page can open native screens.
        webView.addJavascriptInterface(new JsInteration(), "control");
        // Starts the page at 25 percent scale.
        webView.setInitialScale(25);
        webView.requestFocus();
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        RxPermissions rxPermissions = new RxPermissions(mPActivity);

        // requestEach emits one Permission per request. After passing through the retry
        // transformer, each emission starts a fresh AMap fix.
        locateObservable = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(this, 1, mAppContext.getString(R.string.plantlocationactivity_1), mAppContext.getString(R.string.plantlocationactivity_2), mAppContext.getString(R.string.plantlocationactivity_3), mAppContext.getString(R.string.plantlocationactivity_4)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        AMapLocationClientOption option = new AMapLocationClientOption();
                        option.setNeedAddress(true);
                        // Requests one fix only, so each permission emission yields a single
                        // location rather than a stream. The network part times out after 10000
                        // ms.
                        option.setOnceLocation(true);
                        option.setWifiActiveScan(true);
                        option.setOnceLocationLatest(false);
                        option.setGpsFirst(false);
                        option.setHttpTimeOut(10000);
                        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        // The location work is subscribed on the io scheduler, while the earlier
                        // steps were moved to the main thread.
                        return OnSubscribeAmapLocation.createObservable(PlantsInMapActivity.this, option).subscribeOn(Schedulers.io());
                    }
                }).replay();
        // Connecting here starts the permission prompt at once. replay stores the outcome for the
        // subscriber added in startLocate.
        locateObservable.connect();
        // A one-second debounce means several "never ask" errors within a second produce a single
        // dialog.
        dialogSubject
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // If a dialog is already showing, new signals are ignored until it is
                        // dismissed.
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Builds an intent for the system settings page of the
                                            // package that holds R. There the user can grant
                                            // location by hand.
                                            Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                            mPActivity.startActivityForResult(intent, 10);
                                        }
                                    })
                                    .setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                            // Declining shows a toast and closes the map screen.
                                            AppUtil.finish_(mPActivity);
                                        }
                                    })
                                    .create();
                            permissionDialog.show();
                            // The dismiss listener is attached after show. It resets the field, so
                            // a later signal can show a new dialog.
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });
        // Passing false lets the location result run loadUrl. With true, the subscriber would
        // return before loading anything.
        startLocate(false);
        toolbar.setMidText(mAppContext.getString(R.string.plantsinmapactivity_1));
        lyNavigation.setVisibility(View.GONE);
    }

    private void loadUrl() {

        // Reads the stored user again rather than trusting the onCreate values. With no user,
        // companyId resets to 0 and uid to -1.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId();
            uid = userBean.getUid();
        } else {
            companyId = 0;
            uid = -1;
        }
        String prefix = "https://map-cdn.example" + "/app/";

        String url;
        // The three types differ only in mapInfo: INTERTER sends "inverter", LOGGER sends
        // "collector" and PLANT sends "plant". For example, companyId 7, PLANT, "en", local 2 and
        // uid 0 give the query ?companyId=7&mapInfo=plant&language=en&local=2&uid=-1.
        switch (type) {
            case INTERTER:
                url = prefix + "v_1_2_8" +
                        "/device-list-iframe-app.html?companyId=" + companyId
                        + "&mapInfo=" + "inverter" + "&language=" + language
                        + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
            case LOGGER:

                url = prefix + "v_1_2_8" +
                        "/device-list-iframe-app.html?companyId=" + companyId
                        + "&mapInfo=" + "collector" + "&language=" + language
                        + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
            case PLANT:

                url = prefix + "v_1_2_8" +
                        "/device-list-iframe-app.html?companyId=" + companyId
                        + "&mapInfo=" + "plant" + "&language=" + language
                        + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
            default:
                break;
        }

    }

    /**
     * 开启定位
     */
    private void startLocate(final boolean isNotifymap) {
        // Every error becomes a single null item. That way the subscriber below still runs and
        // falls back to the language-based local. Errors of types not tested here also end up as
        // null, with nothing shown.
        locateObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
            @Override
            public Observable<? extends AMapLocation> call(Throwable throwable) {
                if (throwable instanceof PermissionRefuseException) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_12), -1);
                    // After finishing, the null item is still delivered, so loadUrl may run on a
                    // closing activity.
                    AppUtil.finish_(mPActivity);
                } else if (throwable instanceof PermissionRefusedNeverAskException) {
                    // This only signals the debounced dialog. The null item below still loads the
                    // map using the fallback local.
                    dialogSubject.onNext(null);
                } else if (throwable instanceof LocationFailedException) {
                    LocationFailedException e = (LocationFailedException) throwable;
                    ExceptionUtil.handleException(e);
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                }
                return Observable.just(null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation aMapLocation) {
                if (isNotifymap) {
                    return;
                }

                // An AMap error code of 0 means a valid fix. Any other code, or a null item from
                // the error path, uses the language fallback instead.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    CoordinateConverter coordinateConverter = new CoordinateConverter(mAppContext);
                    boolean b = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                    // local is 1 when AMap reports data for the fix's coordinates and 2 when it
                    // does not. The stored preference is not updated.
                    if (b) {
                        local = 1;
                    } else {
                        local = 2;
                    }
                } else {
                    // Fallback: language value 2 gives local 2, and every other language gives 1.
                    if (AppUtil.getLanInt(mAppContext) == 2) {
                        local = 2;
                    } else {
                        local = 1;
                    }
                }
                loadUrl();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the WebView from its parent before destroying it, so the layout no longer holds
        // a destroyed view.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onBackKey() {
        // Back first steps through the page's own history. The activity's normal back handling
        // runs only when no earlier page is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // resumeTimers and pauseTimers affect every WebView in the process, so they are paired
            // with this screen's resume and pause.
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

    /**
     * Chooses which items the map shows and what a tap opens. INTERTER is the inverter case,
     * spelled as declared.
     */
    public enum Type {
        PLANT, LOGGER, INTERTER
    }

    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every navigation is loaded into this same WebView, and returning true keeps it
                // from being handed to another app.
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Completes the pre-KitKat setup by enabling images once a page finishes loading. On
            // newer versions they are already on.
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


        /**
         * Both dialog buttons call handler.cancel. Whichever the user picks, the load is stopped
         * and the page never continues past a certificate error.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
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
            // Updates the bar below 100. At 100 it hides the bar, and nothing in this class shows
            // it again for later loads.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page scripts call these bridge methods on a thread that is not the UI thread. Each method
     * therefore hops to the main thread through an observable before starting an activity.
     */
    public class JsInteration {
        @JavascriptInterface
        public void shareDeviceInfo(final String name, final String id) {
            Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    try {
                        switch (type) {
                            case PLANT:
                                break;
                            case LOGGER:
                                CollectorDetailActivity.startFrom(PlantsInMapActivity.this, id, name);
                                break;
                            case INTERTER:
                                InverterDetailNewActivity.startFrom(PlantsInMapActivity.this, id, name);
                                break;
                        }
                    } catch (NumberFormatException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
        }

        @JavascriptInterface
        public void shareDeviceInfo(final String name, final String id, String code) {
            Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    try {
                        switch (type) {
                            case PLANT:// to PlantMainActivity
                                // A non-numeric id such as "12a" throws NumberFormatException
                                // here. The exception is caught below and passed to ExceptionUtil,
                                // and no screen opens.
                                int  plantId = Integer.parseInt(id);
                                PlantMainActivity.startFrom(PlantsInMapActivity.this, plantId);
                                break;
                            case LOGGER:
                                break;
                            case INTERTER:
                                break;
                        }
                    } catch (NumberFormatException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
        }
    }
}
