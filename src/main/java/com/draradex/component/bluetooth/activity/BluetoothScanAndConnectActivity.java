/*
 * Drives a Bluetooth scan-and-connect screen: it asks for Bluetooth to be enabled, requests
 * location permission, runs discovery and lists each named device, optionally keeping only the one
 * whose name equals the routed SN. A chosen or auto-matched device is then bonded, an RFCOMM
 * socket is opened with the SPP UUID, and the socket is stored in BluetoothManager before routing
 * to the master control screen. The scan chain and the connect chain are held in mSubscrScan and
 * mSubscrConn, and mscaScanBtStatus tracks whether a scan is running; the handle* and resetV
 * methods move the views between scanning, idle and Bluetooth-off states. onCreate must inject
 * routed values before initView starts the first scan, and onResume restarts scanning when the
 * adapter reports ON.
 */
package com.draradex.component.bluetooth.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ivbaranov.rxbluetooth.RxBluetooth;
import com.github.ivbaranov.rxbluetooth.RxBluetooth.BondDeviceRet;
import com.github.ivbaranov.rxbluetooth.RxBluetooth.OpenStatusRet;
import com.github.ivbaranov.rxbluetooth.events.BondStateEvent;
import com.github.ivbaranov.rxbluetooth.exceptions.BondDeviceError;
import com.github.ivbaranov.rxbluetooth.exceptions.BondDeviceReflectException;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.log.Logger;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.adapter.BluetoothDevicesAdapter;
import com.draradex.component.bluetooth.bean.LvScanDeviceBean;
import com.draradex.component.bluetooth.bean.LvScanDeviceBean.LvScanDeviceBeanStatus;
import com.draradex.component.bluetooth.constant.Constant;
import com.draradex.component.bluetooth.dialog.ConnectFailedTipDialog;
import com.draradex.component.bluetooth.exception.BleBondTimeoutException;
import com.draradex.component.bluetooth.exception.BleConnectTimeoutException;
import com.draradex.component.bluetooth.exception.BluetoothOpenRefusedException;
import com.draradex.component.bluetooth.exception.OpenBluetoothTimeoutException;
import com.draradex.component.bluetooth.exception.ScanFinishedException;
import com.draradex.component.bluetooth.helper.BluetoothManager;
import com.draradex.component.bluetooth.helper.PermissionHelper;
import com.draradex.component.bluetooth.rxjava.transformer.CommonExceptionRetryTf;
import com.draradex.component.bluetooth.view.MyTextClickSpan;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.tbruyelle.rxpermissions.Permission;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every place that assigns mSubscrScan first unsubscribes the running scan, so replacing a scan
 * always triggers the old chain's doOnUnsubscribe reset before the new chain starts.
 */
public class BluetoothScanAndConnectActivity extends AbstractActivity {

	ListView lvDeviceList;
	SubTextView tvNoData;
	ImageView ivAnimated;
	SubTextView tvScanAndConnect;
	ShSwitchView shSwitchView;
	private RxBluetooth rxBluetooth;
	private BluetoothDevicesAdapter mAdapter;
	private SpanUtils spanUtils;
	/**
	 * Subscription of the current enable-permission-discovery chain; null until the first scan
	 * starts, and isUnsubscribed tells whether that scan has ended.
	 */
	private Subscription mSubscrScan;
	/**
	 * Subscription of the latest bond-and-connect chain; onResume treats null as no connection
	 * ever attempted and starts a scan in that case.
	 */
	private Subscription mSubscrConn;
	// 指定要搜索并自动连接的设备SN，为空则显示所有搜索到的设备
	@Autowired(name = "loggerSnFromScan")
	String loggerSnFromScan;
	/**
	 * Filled by ARouter injection in onCreate and only passed on to the master control screen
	 * after a successful connection.
	 */
	@Autowired(name = "uid")
	long uid;

	// status
	private ScanBtStatus mscaScanBtStatus = ScanBtStatus.ToScan;

	/**
	 * Order matters: inject must run before initView, because initView starts a scan that reads
	 * loggerSnFromScan as its name filter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.component_ble_scan_and_connect_activity);
		ButterKnife.bind(this);
		ARouter.getInstance().inject(this);
		initView();
	}

	/**
	 * Wires the list, the switch and the no-data link, then starts a scan at once when an adapter
	 * exists; without one only a toast is shown and nothing is subscribed.
	 */
	private void initView() {
		// 初始化task
		rxBluetooth = new RxBluetooth(this);

		// 设置list
		mAdapter = new BluetoothDevicesAdapter(this);
		lvDeviceList.setAdapter(mAdapter);
		// throttleWithTimeout emits a click only after 500 ms with no further click, so a burst of
		// taps yields just the last one, delivered after that pause; the stream lives until
		// DESTROY.
		RxAdapterView.itemClickEvents(lvDeviceList)
				.throttleWithTimeout(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(mPActivity.<AdapterViewItemClickEvent> bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Action1<AdapterViewItemClickEvent>() {
					@Override
					public void call(AdapterViewItemClickEvent t) {
						// Only one connection may run at a time: while any row is CONNECTING, a
						// click just shows a toast.
						if (checkIsConnecting()) {
							ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_1));
						}else{
							LvScanDeviceBean lvdevice = (LvScanDeviceBean) mAdapter.getItem(t.position());
							// Rows in any other status ignore the click.
							if (lvdevice.getStatus() == LvScanDeviceBeanStatus.TOBE_CONNECT
									) {
								doConnect(lvdevice);
								// Dropping the scan once connecting starts fires its
								// doOnUnsubscribe, which resets the scan controls if Bluetooth is
								// still enabled.
								if (mSubscrScan != null
										&& !mSubscrScan.isUnsubscribed()) {
									mSubscrScan.unsubscribe();
								}
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});

		// 初始化switch
		shSwitchView.setOn(rxBluetooth.isBluetoothEnabled(), false, false);
		// Switching on replaces any running scan with a fresh enable-permission-discovery chain;
		// switching off disables the adapter and clears the list and connection at once, without
		// waiting for the STATE_OFF broadcast that observBluetoothState also handles.
		shSwitchView
				.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean isOn) {
						if (isOn) { // 若打开：查看是否已经打开，若已打开，则查看连接logger，开始搜索
							if (mSubscrScan != null
									&& !mSubscrScan.isUnsubscribed()) {
								mSubscrScan.unsubscribe();
							}
							mSubscrScan = openBleAndSearchDevice(loggerSnFromScan)
									.subscribe(createSubsriber());
						} else { // 若关闭：关闭蓝牙，断开连接，恢复初始状态
							rxBluetooth.disableBluetooth();
							handleBleClosed();
						}
					}

				});

		// 初始化 更多设备
		spanUtils = new SpanUtils(this).append(getResources().getString(R.string.component_ble_bluetooth_scan_and_connect_activity_7))
				.setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray))
				.append(getResources().getString(R.string.component_ble_bluetooth_scan_and_connect_activity_8))
				.setClickSpan(new MyTextClickSpan(mAppContext.getResources()
						.getColor(R.color.title_bg_color), false, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping the link part of the no-data text routes to the connect-failed
						// help screen.
						ARouter.getInstance()
						.build("/com/draradex/component/bluetooth/activity/BluetoothConnectFailedActivity")
						.navigation();	
					}
				}));
		// LinkMovementMethod lets the click span receive taps; the transparent highlight hides the
		// pressed background.
		tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
		tvNoData.setHighlightColor(Color.TRANSPARENT);
		tvNoData.setText(spanUtils.create());
		
		// 进入界面 直接进行搜索 条件包括判断蓝牙是否打开
		if (!rxBluetooth.isBluetoothAvailable()) { // 设备不支持
			ToastUtil.showViewToastShort(this, mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_2));
		} else {
			if (mSubscrScan != null && !mSubscrScan.isUnsubscribed()) {
				mSubscrScan.unsubscribe();
			}
			mSubscrScan = openBleAndSearchDevice(loggerSnFromScan)
					.subscribe(createSubsriber());
		}
	}

	/**
	 * Adds two side effects in order: first the OFF/ON screen handlers, then the switch sync, so
	 * after ON the switch ends on, while any transitional state such as turning on sets the switch
	 * off.
	 */
	private Observable<Integer> observBluetoothState() {
		return rxBluetooth.observeBluetoothState()
				.doOnNext(new Action1<Integer>() {
					@Override
					public void call(Integer state) {
						// Only the final OFF and ON states change the screen; transitional states
						// fall to default here.
						switch (state) {
						case BluetoothAdapter.STATE_OFF:
							// 关闭状态
							handleBleClosed();
							Logger.d("observ bluetooth STATE_OFF");
							break;
						case BluetoothAdapter.STATE_ON:
							// 打开状态
							handleBleOpened();
							Logger.d("observ bluetooth STATE_ON");
							break;
						default:
							break;
						}
					}
				}).doOnNext(new Action1<Integer>() {
					@Override
					public void call(Integer state) {
						if (state == BluetoothAdapter.STATE_ON) {
							shSwitchView.setOn(true, false, false);
						} else {
							shSwitchView.setOn(false, false, false);
						}
					}
				});
	}

	/**
	 * Watches adapter state from each resume until the next pause, so a Bluetooth change made
	 * while away, for example in system settings, is picked up on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		observBluetoothState()
				.compose(mPActivity.<Integer> bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer state) {
						if (state == BluetoothAdapter.STATE_ON) {
							// Starts a scan when the last scan has ended or no connect chain was
							// ever created; with mSubscrScan null but mSubscrConn set, nothing
							// starts. The inner unsubscribe only matters in the second case, where
							// a live scan is being replaced.
							if ((mSubscrScan != null && mSubscrScan
									.isUnsubscribed())
									|| mSubscrConn == null) {
								if (mSubscrScan != null && !mSubscrScan.isUnsubscribed()) {
									mSubscrScan.unsubscribe();
								}
								mSubscrScan = openBleAndSearchDevice(loggerSnFromScan)
										.subscribe(createSubsriber());
							}
						}
					}
				});
	}

	/**
	 * 设备列表中是否有设备正在连接
	 * 
	 * @return
	 */
	private boolean checkIsConnecting() {
		// Returns true at the first CONNECTING row; an empty list gives false.
		for (LvScanDeviceBean item : mAdapter.getDatas()) {
			if (item.getStatus() == LvScanDeviceBeanStatus.CONNECTING) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 处理搜索结果，搜到指定SN的设备时直接连接
	 * 
	 * @return
	 */
	private Subscriber<BluetoothDevice> createSubsriber() {
		// Each scan gets a new Subscriber, because an RxJava Subscriber stays unsubscribed once
		// unsubscribed and cannot be reused.
		return new Subscriber<BluetoothDevice>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// Discovery ends through ScanFinishedException, and it counts as a normal finish
				// only while the status is still Scaning; after a cancel or an auto-connect has
				// set ToScan it falls to resetV. BluetoothOpenRefusedException does nothing here
				// because openBleAndSearchDevice already turned the switch off.
				if (e instanceof ScanFinishedException
						&& mscaScanBtStatus == ScanBtStatus.Scaning) {
					handleScanFinished();
				} else if (e instanceof OpenBluetoothTimeoutException) {
					handleScanFailed();
				} else if (e instanceof BluetoothOpenRefusedException) {
					
				} else {
					resetV();
				}
			}

			@Override
			public void onNext(BluetoothDevice t) {
				List<LvScanDeviceBean> datas;
				// Rows are appended to the adapter's current list; a null list is replaced with a
				// new one so the first device of a scan still has a place.
				if (mAdapter.getDatas() == null) {
					datas = new ArrayList<>();
				} else {
					datas = mAdapter.getDatas();
				}
				// With a target SN the name filter upstream already passed only matching names, so
				// a device arriving here starts connecting at once; without a target each device
				// is listed as TOBE_CONNECT for the user to pick.
				if (loggerSnFromScan != null
						&& t.getName().equals(loggerSnFromScan)) {
					LvScanDeviceBean lvdevice = new LvScanDeviceBean(t,
							LvScanDeviceBeanStatus.CONNECTING);
					datas.add(lvdevice);
					doConnect(lvdevice);
					// This resets the status to ToScan, so the later discovery-finished error is
					// not reported as an ordinary scan finish.
					handleScanFinishedInAppointSn();
				} else {
					datas.add(new LvScanDeviceBean(t,
							LvScanDeviceBeanStatus.TOBE_CONNECT));
				}
				mAdapter.setDatas(datas);
			}
		};
	}

	/**
	 * 打开蓝牙，寻找设备
	 * 
	 * @return
	 */
	private Observable<BluetoothDevice> openBleAndSearchDevice(final String filterDeviceName) {
		// Enable, then permission, then discovery: each found device is emitted, and the
		// discovery-finished broadcast becomes ScanFinishedException so the stream ends through
		// onError rather than onCompleted. Unnamed devices are dropped, the optional name filter
		// applies, duplicates by address are removed, and the chain is bound to STOP.
		return rxBluetooth
				.observeEnableBluetooth(this)
				.observeOn(AndroidSchedulers.mainThread())
				// 根据蓝牙打开结果继续，然后申请位置权限
				.flatMap(new Func1<RxBluetooth.OpenStatusRet, Observable<Integer>>() {
					@Override
					public Observable<Integer> call(OpenStatusRet ret) {
						// OPEN_SUCCESS also turns the switch on; any result other than success or
						// already-opened ends the chain with BluetoothOpenRefusedException and the
						// switch off.
						if (ret == OpenStatusRet.OPEN_SUCCESS) {
							shSwitchView.setOn(true, false, false);
							return Observable.just(BluetoothAdapter.STATE_ON);
						} else if (ret == OpenStatusRet.ALREADY_OPENED) {
							return Observable.just(BluetoothAdapter.STATE_ON);
						} else {
							shSwitchView.setOn(false, false, false);
							return Observable
									.error(new BluetoothOpenRefusedException());
						}
					}
				}).flatMap(new Func1<Integer, Observable<Permission>>() {
					@Override
					public Observable<Permission> call(Integer t) {
						// The emitted Permission is not examined; any emission moves the chain on
						// to discovery.
						return PermissionHelper
								.observeLocationPermission(mPActivity,getPackageName());
					}
				})
				.flatMap(new Func1<Permission, Observable<BluetoothDevice>>() {
					@Override
					public Observable<BluetoothDevice> call(
							Permission permissionResult) {
						// 开始搜索设备
						handleStartScan();
						// Discovery begins only after handleStartScan has cleared the list and set
						// Scaning, so onNext and the ScanFinishedException check see this run's
						// state.
						rxBluetooth.startDiscovery();
						return rxBluetooth
								.observeDevices()
								.mergeWith(
										rxBluetooth
												.observeDiscovery()
												.flatMap(
														new Func1<String, Observable<BluetoothDevice>>() {
															@Override
															public Observable<BluetoothDevice> call(
																	String s) {
																Logger.d(s);
																// Only ACTION_DISCOVERY_FINISHED matters; other
																// discovery actions become empty and add nothing to
																// the merged device stream.
																if (s
																		.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
																	return Observable
																			.error(new ScanFinishedException());
																} else {
																	return Observable
																			.empty();
																}
															}
														}));
					}
				})
				.filter(new Func1<BluetoothDevice, Boolean>() {
					@Override
					public Boolean call(BluetoothDevice bluetoothDevice) {
						// TextUtils.isEmpty also catches null, so the later getName().equals calls
						// never see a null name.
						return !TextUtils.isEmpty(bluetoothDevice.getName());
					}
				})
				.filter(new Func1<BluetoothDevice, Boolean>() {
					@Override
					public Boolean call(BluetoothDevice bluetoothDevice) {
						Logger.d("bluetooth device name:"
								+ bluetoothDevice.getName());
						// A null filter passes every named device; otherwise only an exact,
						// case-sensitive match passes, so a name differing only in letter case is
						// dropped.
						if (filterDeviceName == null) {
							return true;
						} else {
							return bluetoothDevice.getName().equals(
									filterDeviceName);
						}
					}
				}).distinct(new Func1<BluetoothDevice, String>() {
					@Override
					public String call(BluetoothDevice bluetoothDevice) {
						// Distinct is keyed on MAC address, so two devices sharing a name both
						// pass, while a repeat of a seen address is suppressed for this
						// subscription's lifetime.
						return bluetoothDevice.getAddress();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnUnsubscribe(new Action0() {
					@Override
					public void call() {
						// Runs whenever the scan chain is unsubscribed; the guard keeps resetV
						// from making the scan button visible again after handleBleClosed has
						// hidden it for the Bluetooth-off state.
						if(rxBluetooth.isBluetoothEnabled()){
							resetV();
						}
					}
				})
				.compose(mPActivity.<BluetoothDevice> bindUntilEvent(ActivityEvent.STOP));
	}

	/**
	 * When the dialog's phone action is tapped, phone permission is requested and the dialer then
	 * opens with the emitted number filled in; ACTION_DIAL places no call by itself.
	 */
	private void showFailedDialog(String loggerSn){
		final ConnectFailedTipDialog connectFailedDialog = new ConnectFailedTipDialog(
				loggerSn);
		connectFailedDialog.singletonShow(mPActivity
				.getSupportFragmentManager(), "FragmentDialog");
		connectFailedDialog.observPhoneClicked()
				.flatMap(new Func1<String, Observable<String>>() {
					@Override
					public Observable<String> call(final String t) {
						return PermissionHelper
								.observePhonePermission(mPActivity, getPackageName())
								.flatMap(
										new Func1<Permission, Observable<String>>() {
											@Override
											public Observable<String> call(
													Permission permissionResult) {
												return Observable.just(t);
											}
										});
					}
				}).subscribe(new Action1<String>() {
					@Override
					public void call(String t) {
						Intent dialIntent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + t));
						dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(dialIntent);
					}
				});
	}
	
	/**
	 * 连接设备
	 * 
	 * @param lvdevice
	 */
	private void doConnect(final LvScanDeviceBean lvdevice) {
		// Marking the row CONNECTING first is what checkIsConnecting relies on to block further
		// clicks until the chain reaches onError or onNext.
		lvdevice.setStatus(LvScanDeviceBeanStatus.CONNECTING);
		mAdapter.notifyDataSetChanged();
		Logger.d("begin to bond");
		// Bonds the device and waits for BOND_BONDED, then waits and opens an RFCOMM socket with
		// the SPP UUID; the bond stage is retried only for BondDeviceError (retryCount 3) and the
		// connect stage for BleConnectTimeoutException and IOException (retryCount 5).
		mSubscrConn = rxBluetooth
				.ObserveBondDevice(lvdevice.getDevice())
				// bond device
				.flatMap(
						new Func1<BondDeviceRet, Observable<BondStateEvent>>() {
							@Override
							public Observable<BondStateEvent> call(
									BondDeviceRet ret) {
								// For a new or in-progress bond, polling and the bond-state
								// broadcast are merged so whichever reports first counts; for an
								// existing bond a BONDED to BONDED event is made up, which later
								// skips the 7 s wait.
								if (ret == BondDeviceRet.BOND_SUCCESS
										|| ret == BondDeviceRet.ALREADY_BONDING) {
									return rxBluetooth
											.observeBondStateByPolling(
													lvdevice.getDevice())
											.mergeWith(
													rxBluetooth
															.observeBondState());
								} else if (ret == BondDeviceRet.ALREADY_BONDED) {
									return Observable
											.just(new BondStateEvent(
													BluetoothDevice.BOND_BONDED,
													BluetoothDevice.BOND_BONDED,
													lvdevice.getDevice()));
								} else {
									return Observable
											.error(new BondDeviceError());
								}
							}
						})
				// bond success
				.filter(new Func1<BondStateEvent, Boolean>() {
					@Override
					public Boolean call(BondStateEvent t) {
						Logger.d(t.toString());
						// Only BONDED passes; the first() before the 30 s timeout takes that first
						// BONDED event and completes, and states such as BONDING are just logged.
						return t.getState() == BluetoothDevice.BOND_BONDED;
					}
				}).first().timeout(30, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(new CommonExceptionRetryTf.Builder()
						.interval(1).retryCount(3)
						.exceptionClasses(BondDeviceError.class).build())
				.onErrorResumeNext(new Func1<Throwable, Observable<? extends BondStateEvent>>() {
					// A bond-stage timeout becomes BleBondTimeoutException, which onError groups
					// with the other bond failures; any other error passes through unchanged.
					@Override
					public Observable<? extends BondStateEvent> call(
							Throwable throwable) {
						if (throwable instanceof TimeoutException) {
							return Observable.error(new BleBondTimeoutException());
						}
						return Observable.error(throwable);
					}
				})
				// connect rfcomm
				.flatMap(
                        new Func1<BondStateEvent, Observable<BluetoothSocket>>() {
                            @Override
                            public Observable<BluetoothSocket> call(
                                    BondStateEvent bondStateEvent) {
                                // Example: an ALREADY_BONDED device yields previous and current
                                // state BONDED, so delayTime is 0 and it connects at once; any
                                // other event waits 7 s first.
                                int delayTime = 7;
                                if (bondStateEvent.getState() == BluetoothDevice.BOND_BONDED
                                        && bondStateEvent.getPreviousState() == BluetoothDevice.BOND_BONDED) {
                                    delayTime = 0;
                                    Logger.d("begin to connect direct");
                                } else {
                                    Logger.d("begin to connect dalay 7s");
                                }
                                return Observable
                                        .timer(delayTime, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(
                                                new Func1<Long, Observable<BluetoothSocket>>() {
                                                    @Override
                                                    public Observable<BluetoothSocket> call(
                                                            Long t) {
                                                        // The socket connect runs on the io scheduler with
                                                        // its own 30 s limit, and a timeout there becomes
                                                        // BleConnectTimeoutException so the outer retry step
                                                        // can match it.
                                                        return rxBluetooth
                                                                .observeConnectDevice(
                                                                        lvdevice.getDevice(),
                                                                        Constant.sppUUID,
                                                                        false)
                                                                .timeout(
                                                                        30,
                                                                        TimeUnit.SECONDS
                                                                )
                                                                .subscribeOn(
                                                                        Schedulers
                                                                                .io()
                                                                )
                                                                .observeOn(
                                                                        AndroidSchedulers
                                                                                .mainThread()
                                                                )
                                                                .onErrorResumeNext(
                                                                        new Func1<Throwable, Observable<? extends BluetoothSocket>>() {
                                                                            @Override
                                                                            public Observable<? extends BluetoothSocket> call(
                                                                                    Throwable throwable) {
                                                                                if (throwable instanceof TimeoutException) {
                                                                                    return Observable
                                                                                            .error(new BleConnectTimeoutException());
                                                                                }
                                                                                return Observable
                                                                                        .error(throwable);
                                                                            }
                                                                        }
                                                                );
                                                    }
                                                }
                                        );
                            }
                        }
                )
				.compose(
                        new CommonExceptionRetryTf.Builder()
                                .interval(1)
                                .retryCount(5)
                                .exceptionClasses(
                                        BleConnectTimeoutException.class,
                                        IOException.class
                                )
                                .build()
                )
				.observeOn(AndroidSchedulers.mainThread())
				.compose(
                        mPActivity
                                .<BluetoothSocket>bindUntilEvent(ActivityEvent.DESTROY)
                )
				.subscribe(new Subscriber<BluetoothSocket>() {
					@Override
					public void onCompleted() {
						Logger.d("connect is complete");
					}

					// Any failure reaching here after the retry steps returns the row to
					// TOBE_CONNECT so it can be clicked again, and shows the failed dialog with
					// the device name.
					@Override
					public void onError(Throwable e) {
						lvdevice.setStatus(LvScanDeviceBeanStatus.TOBE_CONNECT);
						mAdapter.notifyDataSetChanged();
						showFailedDialog(lvdevice.getDevice().getName());
						Logger.d(e.toString());
						e.printStackTrace();
						if (e instanceof BondDeviceReflectException
								|| e instanceof BondDeviceError
								|| e instanceof BleBondTimeoutException) {
						} else if (e instanceof BleConnectTimeoutException ) {
						} else if (e instanceof IOException) {
						}
					}

					@Override
					public void onNext(BluetoothSocket t) {
						Logger.d("device connected");
						// An unclaimed socket is closed so the RFCOMM link is not left open; close
						// errors are only printed.
						if(mSubscrConn.isUnsubscribed()){ // 界面已经关闭或取消不需要执行
							if(t != null){
								try {
									t.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}else{
							// The next screen takes the socket from the BluetoothManager singleton
							// and receives uid and the device name as loggerSn; the row goes back
							// to TOBE_CONNECT so the list works on return.
							BluetoothManager.getInstance().setBleSocket(t);
							ARouter.getInstance()
							.build("/com/draradex/component/bluetooth/activity/BluetoothMasterControlActivity")
							.withLong("uid", uid)
							.withString("loggerSn", lvdevice.getDevice().getName())
							.navigation();
							lvdevice.setStatus(LvScanDeviceBeanStatus.TOBE_CONNECT);
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Enters the scanning state: list emptied, animation shown and status Scaning, so onCancel
	 * cancels discovery instead of starting another scan.
	 */
	private void handleStartScan() {
		mAdapter.setDatas(null);
		ivAnimated.setVisibility(View.VISIBLE);
		tvScanAndConnect.setText(mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_3));
		mscaScanBtStatus = ScanBtStatus.Scaning;
		tvNoData.setVisibility(View.GONE);
	}

	/**
	 * Normal end of a scan: idle controls come back and the no-data link is shown so the user can
	 * open the help screen.
	 */
	private void handleScanFinished() {
		ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_4));
		resetV();
		tvNoData.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The toast text is two string resources with the target SN between them.
	 */
	private void handleScanFinishedInAppointSn() {
		ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_5)+loggerSnFromScan+mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_6));
		resetV();
		tvNoData.setVisibility(View.GONE);
	}

	/**
	 * 取消搜索 断开连接
	 */
	private void handleScanCanceled() {
		// Cancelling also drops any running connect chain; the scan subscription is left as is
		// here.
		if (mSubscrConn != null && !mSubscrConn.isUnsubscribed()) {
			mSubscrConn.unsubscribe();
		}
		ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_7));
		resetV();
		tvNoData.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 打开蓝牙超时
	 */
	private void handleScanFailed() {
		ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_8));
		resetV();
		tvNoData.setVisibility(View.GONE);
	}

	/**
	 * 关闭蓝牙
	 */
	private void handleBleClosed() {
		// Full reset for Bluetooth off: connection dropped, list cleared, switch off, and the scan
		// button hidden, unlike resetV, which shows it.
		if (mSubscrConn != null && !mSubscrConn.isUnsubscribed()) {
			mSubscrConn.unsubscribe();
		}
		mAdapter.setDatas(null);
		ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_9));
		shSwitchView.setOn(false, false, false);
		ivAnimated.setVisibility(View.GONE);
		tvScanAndConnect.setVisibility(View.GONE);
		tvScanAndConnect.setText(mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_10));
		mscaScanBtStatus = ScanBtStatus.ToScan;
		tvNoData.setVisibility(View.GONE);
	}

	/**
	 * 打开蓝牙
	 */
	private void handleBleOpened() {
		// Only restores idle controls on STATE_ON; the scan itself is restarted by the onResume
		// subscriber.
		ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_11));
		resetV();
		shSwitchView.setOn(true, false, false);
	}

	/**
	 * Idle state used by most end paths: animation hidden, scan button visible with its idle text,
	 * and status ToScan so the next onCancel starts a scan.
	 */
	private void resetV() {
		ivAnimated.setVisibility(View.GONE);
		tvScanAndConnect.setVisibility(View.VISIBLE);
		tvScanAndConnect.setText(mAppContext.getString(R.string.component_ble_bluetoothscanandconnectactivity_10));
		mscaScanBtStatus = ScanBtStatus.ToScan;
	}

	/**
	 * Decides what onCancel does: Scaning means a discovery is running and the button cancels it,
	 * ToScan means the button starts a new scan.
	 */
	enum ScanBtStatus {
		Scaning, ToScan
	}

	// ***************************** Click ******************************** //
	void onBack() {
		ActivityUtils.finish_(mPActivity);
	}

	void onCancel() {
		// The same button toggles: while Scaning it reports a cancel only when cancelDiscovery
		// returns true; while idle it drops any scan and connect chain before starting a fresh
		// scan.
		switch (mscaScanBtStatus) {
		case Scaning:
			// 取消搜索
			if (rxBluetooth.cancelDiscovery()) {
				handleScanCanceled();
			}
			break;
		case ToScan:
			if (mSubscrScan != null && !mSubscrScan.isUnsubscribed()) {
				mSubscrScan.unsubscribe();
			}
			if (mSubscrConn != null && !mSubscrConn.isUnsubscribed()) {
				mSubscrConn.unsubscribe();
			}
			// 开始搜索
			mSubscrScan = openBleAndSearchDevice(loggerSnFromScan)
					.subscribe(createSubsriber());
			break;
		default:
			break;
		}
	}
}
