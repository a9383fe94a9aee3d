/*
 * Scans a data logger's barcode with the camera and acts on the result according to the ActionType
 * placed in the launching Bundle. Depending on that type it adds the logger to a plant, checks it
 * before plant creation, checks it and opens a detail screen, or opens ConfigInputParamActivity.
 * Each static start method writes "actionType" and sometimes "plantId", and onCreate reads both
 * back and sets the toolbar to match. Scanning starts in onStart through startScan, which first
 * requests camera permission, and stops in onStop. Each decoded code arrives in
 * onScanQRCodeSuccess, and every network callback's onCompleted calls startScan again.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

public class ScanDataLoggerActivity extends AbstractActivity implements QRCodeView.Delegate {
  @BindView(R.id.toolbar)
  SubToolbar toolbar;
  @BindView(R.id.zbarview)
  ZBarView mQRCodeView;
  @BindView(R.id.btnFlashlight)
  ToggleButton btnFlashlight;
  /**
   * Stays -1 when the intent has no "plantId" extra. The SCAN_CONFIG toolbar title tests plantId >
   * 0, while the scan handler tests plantId == -1.
   */
  private long plantId;
  /**
   * Read once in onCreate, it picks both the toolbar text and the branch taken in
   * onScanQRCodeSuccess.
   */
  private ActionType actionType;
  private PlantServiceImpl plantService;

  /**
   * No plantId is put in the Bundle, so plantId stays -1 in the new activity.
   */
  public static void startFrom(
      Activity activity
  ) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("actionType", ActionType.SCAN_TO_CREATE_PLANT);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }


  /**
   * After a successful add, ADD_LOGGER_PLANT returns toward PlantMainActivity through toPlantMain,
   * while ADD_LOGGER_ADD from startAddDeviceAdd uses toPlantList instead.
   */
  public static void startAddDevicePlant(Activity activity, long plantId) {
    Bundle bundle = new Bundle();
    bundle.putLong("plantId", plantId);
    bundle.putSerializable("actionType", ActionType.ADD_LOGGER_PLANT);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }

  public static void startAddDeviceAdd(Activity activity, long plantId) {
    Bundle bundle = new Bundle();
    bundle.putLong("plantId", plantId);
    bundle.putSerializable("actionType", ActionType.ADD_LOGGER_ADD);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }


  public static void startByScanDataLoggerAction(Activity activity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("actionType", ActionType.SCAN_DATALOGGER);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }

  public static void startByScanConfigAction(Activity activity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("actionType", ActionType.SCAN_CONFIG);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }

  /**
   * With a plantId, the SCAN_CONFIG title switches to the plant variant when plantId > 0, and the
   * scan opens ConfigInputParamActivity through startFromPlantDetail.
   */
  public static void startByScanConfigAction(Activity activity, long plantId) {
    Bundle bundle = new Bundle();
    bundle.putLong("plantId", plantId);
    bundle.putSerializable("actionType", ActionType.SCAN_CONFIG);
    AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityManager.getStackManager().pushActivity(this);
    Intent intent = getIntent();
    plantId = intent.getLongExtra("plantId", -1);
    actionType = (ActionType) intent.getSerializableExtra("actionType");
    setContentView(R.layout.add_device_in_plant_create_layout);
    ButterKnife.bind(this);
    // The final else covers SCAN_TO_CREATE_PLANT and a missing actionType. Only that branch shows
    // the right toolbar text, whose click (onRightClick) opens PlantCreateParamActivity.
    if (actionType == ActionType.ADD_LOGGER_PLANT
        || actionType == ActionType.ADD_LOGGER_ADD
        ) {
      toolbar.setMidText(getResources().getString(R.string.add_device_in_plant_create_7));
      toolbar.setRightViewVisiable(View.INVISIBLE);
    } else if (actionType == ActionType.SCAN_DATALOGGER) {
      toolbar.setMidText(mAppContext.getString(R.string.scandataloggeractivity_1));
      toolbar.setRightViewVisiable(View.INVISIBLE);
    } else if (actionType == ActionType.SCAN_CONFIG) {
      if (plantId > 0) {
        toolbar.setMidText(mAppContext.getString(R.string.wifi_config_logger_list_activity_1));
      } else {
        toolbar.setMidText(mAppContext.getString(R.string.wifi_config_logger_list_activity_2));
      }
      toolbar.setRightViewVisiable(View.INVISIBLE);
    } else {
      toolbar.setMidText(getResources().getString(R.string.add_device_in_plant_create_2));
      toolbar.setRightViewVisiable(View.VISIBLE);
      toolbar.setRightText(getResources().getString(R.string.add_device_in_plant_create_3));
    }
    plantService = new PlantServiceImpl(mPActivity);
    // Without the delegate, neither onScanQRCodeSuccess nor onScanQRCodeOpenCameraError would be
    // called.
    mQRCodeView.setDelegate(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Running on every onStart lets the camera resume when the user comes back from another
    // screen, for example from the settings page.
    startScan();
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopScan();
    // toggle() fires the check listener, so onFlashlight(false) turns the light off and the button
    // is unchecked again when the activity returns.
    if (btnFlashlight.isChecked()) {
      btnFlashlight.toggle();
    }
  }

  /**
   * 停止扫码
   */
  public void stopScan() {
    // Errors from stopCamera go to ExceptionUtil and never reach the lifecycle caller.
    try {
      if (mQRCodeView != null) {
        mQRCodeView.stopCamera();
      }
    } catch (Exception e) {
      ExceptionUtil.handleException(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mQRCodeView != null) {
      mQRCodeView.onDestroy();
    }
  }

  /**
   * 开始扫码
   */
  public void startScan() {
    // Skipped while finishing, so no permission prompt or camera start happens on an activity that
    // is closing.
    if (!mPActivity.isFinishing()) {

      // requestEach emits a Permission per request and passes it through
      // PermissionTransformer.retryTransformer with the four prompt strings.
      // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed.
      new RxPermissions(mPActivity)
          .requestEach(Manifest.permission.CAMERA)
          .compose(PermissionTransformer.retryTransformer
              (
                  mPActivity,
                  1,
                  mAppContext.getString(R.string.scandevicefragment_3),
                  mAppContext.getString(R.string.scandevicefragment_4),
                  mAppContext.getString(R.string.scandevicefragment_5),
                  mAppContext.getString(R.string.scandevicefragment_6)
              ))
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(
              new Action1<Permission>() {//申请成功
                @Override
                public void call(Permission permission) {
                  // The null check covers the view being cleared by unbind. The camera is opened
                  // first, then the scan frame is shown, then recognition starts.
                  if (mQRCodeView != null) {
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    mQRCodeView.startSpot();
                  }
                }
              },

              new Action1<Throwable>() {//申请失败
                @Override
                public void call(Throwable throwable) {
                  // Only these two refusal exceptions show a toast and close the screen; any other
                  // error is ignored.
                  if (throwable instanceof PermissionRefuseException ||
                      throwable instanceof PermissionRefusedNeverAskException) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R
                        .string.scandevicefragment_7), -1);
                    AppUtil.finish_(mPActivity);
                  }
                }
              }
          );
    }
  }

  @Override
  public void onScanQRCodeSuccess(final String result) {
    // Results longer than 15 characters are dropped without vibration, and recognition restarts.
    // For example, a 16-character code restarts the scan, while a 15-character code goes on to the
    // switch.
    if (result.length() > 15) {
      if (mQRCodeView != null) {
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
      }
      return;
    }
    // A 200 ms vibration confirms that a scan was accepted.
    Vibrator vibrator = (Vibrator) mPActivity.getSystemService(mPActivity.VIBRATOR_SERVICE);
    vibrator.vibrate(200);
    // The raw result is reduced to a serial by DataLoggerUtil. SCAN_DATALOGGER still passes the
    // raw result on to the detail screen.
    final String sn = DataLoggerUtil.getDataLoggerSnFromScanResult(result);
    switch (actionType) {
      case ADD_LOGGER_PLANT:
      case ADD_LOGGER_ADD:
        // Registers the scanned serial in plantId. On success it shows a toast, sets
        // COLLECTOR_LIST_ADD to true in shared preferences and leaves through toPlantList or
        // toPlantMain.
        plantService.addDevice(plantId, sn, 99, 1)
            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
              @Override
              protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showViewToastShort(
                    mAppContext,
                    mAppContext.getString(R.string.adddevicescanfrag_6), -1);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, true);
                if (actionType == ActionType.ADD_LOGGER_ADD) {
                  toPlantList();
                } else if (actionType == ActionType.ADD_LOGGER_PLANT) {
                  toPlantMain();
                }
              }

              @Override
              public void onCompleted() {
                // super runs first, then scanning restarts so the camera works again if this
                // activity is still shown.
                super.onCompleted();
                startScan();
              }
            });
        break;
      case SCAN_TO_CREATE_PLANT:
        // On a successful check, the serial is saved under DATAlOGGER_SN before
        // PlantCreateParamActivity is opened.
        plantService.checkCollector(sn).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
          @Override
          protected void onRightReturn(BaseRetBean retBean) {
            SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
            PlantCreateParamActivity.startFrom(mPActivity);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            startScan();
          }
        });
        break;
      case SCAN_DATALOGGER:
        final String _sn = DataLoggerUtil.getDataLoggerSnFromScanResult(result);
        // Tourist mode calls doDataloggerCheckTourist instead of doDataloggerCheck. Both success
        // paths open ScanDataLoggerDetailActivity with the raw result and actionType.
        if (AuthorizationUtil.isTouristModel()) {
          new PlantServiceImpl(this).doDataloggerCheckTourist(_sn).subscribe(new CommonSubscriber<BaseRetBean>(this) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
              ScanDataLoggerDetailActivity.startFrom(
                  mPActivity,
                  result,
                  actionType
              );
            }

            @Override
            public void onCompleted() {
              super.onCompleted();
              startScan();
            }
          });
        } else {
          new PlantServiceImpl(this).doDataloggerCheck(_sn).subscribe(new CommonSubscriber<BaseRetBean>(this) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
              ScanDataLoggerDetailActivity.startFrom(
                  mPActivity,
                  result,
                  actionType
              );
            }

            @Override
            public void onCompleted() {
              super.onCompleted();
              startScan();
            }
          });
        }
        break;
      case SCAN_CONFIG:
        // An empty serial shows an error toast, restarts scanning and returns without opening the
        // config screen.
        if (TextUtils.isEmpty(sn)) {
          com.draradex.commonutil.viewutil.ToastUtil.showViewToastShort(mAppContext, getString(R.string.abshttpresponselistener_30), -1);
          startScan();
          return;
        }
        // -1 means the launcher gave no plantId, so the config screen is opened from the home
        // flow.
        if (plantId == -1) {
          ConfigInputParamActivity.startFromHome(mPActivity, sn);
        } else {
          ConfigInputParamActivity.startFromPlantDetail(mPActivity, plantId, sn);
        }
        break;
    }
  }


  /**
   * When the camera cannot be opened, the user is sent toward the app settings dialog.
   */
  @Override
  public void onScanQRCodeOpenCameraError() {
    requestPermissionBySetting();
  }


  /**
   * The positive button opens this app's settings with request code 10, and onActivityResult
   * restarts scanning on that code. The negative button shows a toast and finishes.
   */
  private void requestPermissionBySetting() {
    new CustomAlertDialog.Builder(mPActivity)
        .setTitle(mAppContext.getString(R.string.scandevicefragment_8))
        .setMessage(mAppContext.getString(R.string.scandevicefragment_9))
        .setPositiveButton(mAppContext.getString(R.string.scandevicefragment_10), new DialogInterface
            .OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent;
            intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName
                ());
            mPActivity.startActivityForResult(intent, 10);

          }
        })
        .setNegativeButton(mAppContext.getString(R.string.scandevicefragment_11), new DialogInterface
            .OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string
                .scandevicefragment_12), -1);
            AppUtil.finish_(mPActivity);
          }
        })
        .create()
        .show();
  }



  /**
   * Asks ActivityManager's stack, which this activity joined in onCreate, to pop with
   * PlantMainActivity as the target, then finishes this activity.
   */
  private void toPlantMain() {
    ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
    AppUtil.finish_(mPActivity);
  }

  private void toPlantList() {
    ActivityManager.getStackManager().popTopActivitys(ChoosePlantWhenAddLoggerActivity.class);
    AppUtil.finish_(mPActivity);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10 is the request code used when opening app settings in requestPermissionBySetting.
    if (requestCode == 10) {
      startScan();
    }
  }

  @OnClick(R.id.btnManual)
  void onManual() {
    // plantId and actionType are passed on so that manual entry continues the same flow as a scan.
    InputDataLoggerActivity.startFrom(this, plantId, actionType);
  }

  @OnCheckedChanged(R.id.btnFlashlight)
  void onFlashlight(boolean isOn) {
    if (isOn) {
      mQRCodeView.openFlashlight();
    } else {
      mQRCodeView.closeFlashlight();
    }
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    PlantCreateParamActivity.startFrom(mPActivity);
  }

  /**
   * Carried as a Serializable extra under "actionType".
   */
  public enum ActionType {
    ADD_LOGGER_PLANT, ADD_LOGGER_ADD, SCAN_TO_CREATE_PLANT, SCAN_DATALOGGER, SCAN_CONFIG
  }


  /**
   * Opens FindBarcodeActivity, reached from the barcode help text.
   */
  @OnClick(R.id.tvCodebarHelp)
  void onHelp()
  {
      FindBarcodeActivity.startFrom(mPActivity);
  }
}
