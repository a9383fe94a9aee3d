// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth, RxJava 1), written from the app's calls: Android's BluetoothAdapter as observables.
package com.github.ivbaranov.rxbluetooth;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.github.ivbaranov.rxbluetooth.events.BondStateEvent;
import com.github.ivbaranov.rxbluetooth.exceptions.BondDeviceReflectException;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

/**
 * Wraps the default BluetoothAdapter: its state, discovery and bonding come as observables of
 * the system broadcasts, which end their registration when unsubscribed.
 */
public class RxBluetooth {

    /**
     * (fork) the outcome of asking for Bluetooth to be switched on
     */
    public enum OpenStatusRet {
        OPEN_SUCCESS, ALREADY_OPENED, OPEN_FAILED
    }

    /**
     * (fork) the outcome of asking to bond with a device
     */
    public enum BondDeviceRet {
        BOND_SUCCESS, ALREADY_BONDING, ALREADY_BONDED, BOND_FAILED
    }

    private final BluetoothAdapter mBluetoothAdapter;
    private final Context context;

    public RxBluetooth(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothAvailable() {
        return mBluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public boolean enableBluetooth() {
        return mBluetoothAdapter.enable();
    }

    public boolean disableBluetooth() {
        return mBluetoothAdapter.disable();
    }

    public boolean startDiscovery() {
        return mBluetoothAdapter.startDiscovery();
    }

    public boolean isDiscovering() {
        return mBluetoothAdapter.isDiscovering();
    }

    public boolean cancelDiscovery() {
        return mBluetoothAdapter.cancelDiscovery();
    }

    /**
     * Emits each Intent of the given actions while subscribed.
     */
    private Observable<Intent> observeBroadcasts(final String... actions) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                IntentFilter filter = new IntentFilter();
                for (String action : actions)
                    filter.addAction(action);
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctx, Intent intent) {
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(intent);
                    }
                };
                if (Build.VERSION.SDK_INT >= 33)
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                else
                    context.registerReceiver(receiver, filter);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException ignored) {
                            // already unregistered
                        }
                    }
                }));
            }
        });
    }

    /**
     * The adapter's state (BluetoothAdapter.STATE_*) each time it changes.
     */
    public Observable<Integer> observeBluetoothState() {
        return observeBroadcasts(BluetoothAdapter.ACTION_STATE_CHANGED).map(new Func1<Intent, Integer>() {
            @Override
            public Integer call(Intent intent) {
                return intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            }
        });
    }

    /**
     * (fork) Switches Bluetooth on if it is off: ALREADY_OPENED if it was on, OPEN_SUCCESS once
     * the adapter reports it is on, OPEN_FAILED if it could not be switched on. Where the app may
     * not switch it on itself, the user is asked in the given activity.
     */
    public Observable<OpenStatusRet> observeEnableBluetooth(final Activity activity) {
        return Observable.defer(new Func0<Observable<OpenStatusRet>>() {
            @Override
            public Observable<OpenStatusRet> call() {
                if (!isBluetoothAvailable())
                    return Observable.just(OpenStatusRet.OPEN_FAILED);
                if (mBluetoothAdapter.isEnabled())
                    return Observable.just(OpenStatusRet.ALREADY_OPENED);
                Observable<OpenStatusRet> changes = observeBluetoothState()
                        .filter(new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer state) {
                                return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF;
                            }
                        })
                        .map(new Func1<Integer, OpenStatusRet>() {
                            @Override
                            public OpenStatusRet call(Integer state) {
                                return state == BluetoothAdapter.STATE_ON ? OpenStatusRet.OPEN_SUCCESS : OpenStatusRet.OPEN_FAILED;
                            }
                        });
                if (!mBluetoothAdapter.enable()) {
                    // switching on directly is not allowed here: ask the user
                    return requestEnable(activity).flatMap(new Func1<Boolean, Observable<OpenStatusRet>>() {
                        @Override
                        public Observable<OpenStatusRet> call(Boolean accepted) {
                            if (!accepted)
                                return Observable.just(OpenStatusRet.OPEN_FAILED);
                            return Observable.just(mBluetoothAdapter.isEnabled() ? OpenStatusRet.OPEN_SUCCESS : OpenStatusRet.OPEN_FAILED);
                        }
                    });
                }
                if (mBluetoothAdapter.isEnabled())
                    return Observable.just(OpenStatusRet.OPEN_SUCCESS);
                return changes.first();
            }
        });
    }

    /**
     * Asks the user to switch Bluetooth on (BluetoothAdapter.ACTION_REQUEST_ENABLE) and emits
     * whether they agreed.
     */
    private Observable<Boolean> requestEnable(final Activity activity) {
        final PublishSubject<Boolean> answer = PublishSubject.create();
        EnableRequestFragment fragment = new EnableRequestFragment();
        fragment.answer = answer;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, EnableRequestFragment.TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        return answer.first();
    }

    /**
     * Starts the system's "switch Bluetooth on" request and passes the answer on.
     */
    public static class EnableRequestFragment extends Fragment {

        static final String TAG = "RxBluetoothEnable";
        private static final int REQUEST_ENABLE_BT = 0x1B7;
        PublishSubject<Boolean> answer;

        public EnableRequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null)
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_ENABLE_BT)
                return;
            if (getActivity() != null)
                getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                answer.onNext(resultCode == Activity.RESULT_OK);
                answer.onCompleted();
            }
        }
    }

    /**
     * Each device discovery finds.
     */
    public Observable<BluetoothDevice> observeDevices() {
        return observeBroadcasts(BluetoothDevice.ACTION_FOUND).map(new Func1<Intent, BluetoothDevice>() {
            @Override
            public BluetoothDevice call(Intent intent) {
                return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            }
        });
    }

    /**
     * BluetoothAdapter.ACTION_DISCOVERY_STARTED and ACTION_DISCOVERY_FINISHED as they happen.
     */
    public Observable<String> observeDiscovery() {
        return observeBroadcasts(BluetoothAdapter.ACTION_DISCOVERY_STARTED, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                .map(new Func1<Intent, String>() {
                    @Override
                    public String call(Intent intent) {
                        return intent.getAction();
                    }
                });
    }

    /**
     * Bond state changes of any device, from the system broadcast.
     */
    public Observable<BondStateEvent> observeBondState() {
        return observeBroadcasts(BluetoothDevice.ACTION_BOND_STATE_CHANGED).map(new Func1<Intent, BondStateEvent>() {
            @Override
            public BondStateEvent call(Intent intent) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                return new BondStateEvent(state, previousState, device);
            }
        });
    }

    /**
     * (fork) Starts bonding with the device unless it is bonded or bonding already.
     */
    public Observable<BondDeviceRet> ObserveBondDevice(final BluetoothDevice device) {
        return Observable.defer(new Func0<Observable<BondDeviceRet>>() {
            @Override
            public Observable<BondDeviceRet> call() {
                int state = device.getBondState();
                if (state == BluetoothDevice.BOND_BONDED)
                    return Observable.just(BondDeviceRet.ALREADY_BONDED);
                if (state == BluetoothDevice.BOND_BONDING)
                    return Observable.just(BondDeviceRet.ALREADY_BONDING);
                try {
                    return Observable.just(device.createBond() ? BondDeviceRet.BOND_SUCCESS : BondDeviceRet.BOND_FAILED);
                } catch (RuntimeException e) {
                    return Observable.error(new BondDeviceReflectException("createBond failed", e));
                }
            }
        });
    }

    /**
     * (fork) The device's bond state, read every half second, with the state read before it.
     */
    public Observable<BondStateEvent> observeBondStateByPolling(final BluetoothDevice device) {
        return Observable.defer(new Func0<Observable<BondStateEvent>>() {
            @Override
            public Observable<BondStateEvent> call() {
                final int[] previous = new int[]{device.getBondState()};
                return Observable.interval(0, 500, TimeUnit.MILLISECONDS).map(new Func1<Long, BondStateEvent>() {
                    @Override
                    public BondStateEvent call(Long tick) {
                        int state = device.getBondState();
                        BondStateEvent event = new BondStateEvent(state, previous[0], device);
                        previous[0] = state;
                        return event;
                    }
                });
            }
        });
    }

    /**
     * Opens an RFCOMM socket to the service with the given UUID and connects it (blocking, so
     * subscribe on a background scheduler).
     *
     * @param insecure whether to use an insecure (unauthenticated) socket
     */
    public Observable<BluetoothSocket> observeConnectDevice(final BluetoothDevice device, final UUID uuid,
                                                            final boolean insecure) {
        return Observable.defer(new Func0<Observable<BluetoothSocket>>() {
            @Override
            public Observable<BluetoothSocket> call() {
                BluetoothSocket socket = null;
                try {
                    socket = insecure ? device.createInsecureRfcommSocketToServiceRecord(uuid)
                            : device.createRfcommSocketToServiceRecord(uuid);
                    socket.connect();
                    return Observable.just(socket);
                } catch (IOException e) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                            // nothing more to close
                        }
                    }
                    return Observable.error(e);
                }
            }
        });
    }
}
