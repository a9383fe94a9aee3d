/*
 * Runs a local-control screen that joins the phone to a data logger's open Wi-Fi access point and
 * then sends Modbus read and write commands to it. onCreate reads the inverter and logger
 * identifiers, builds the command board and calls checkWifi, which either shows the command log at
 * once or starts connectLogger. Tapping a board command goes through onCommandClicked, which opens
 * a parameter editor for parameterised writes. The editor's value comes back in onActivityResult
 * and fills the frame before onCommandSendClicked dispatches the command to CtrlService. Each
 * reply or error is shown by showSendResult and saved to shared preferences, so the next visit
 * shows the last outcome.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.localctrl.SendEntity;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.ReadHoldingRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteRegisterSingleParamFrame;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.CtrlFailedAfterAllAddrException;
import com.draradex.solarmanpro.rxjava.transformer.ConfigTransformer;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;
import com.draradex.solarmanpro.socket.control.CtrlService;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.commandboard.Command;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;
import com.draradex.solarmanpro.widget.commandboard.CommandBoardLayout;
import com.draradex.solarmanpro.widget.commandboard.CommandType;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import rx.Subscription;
import rx.functions.Action1;

public class CtrlActivity extends AbstractActivity implements CommandBoardLayout.OnBoardListener {
    @BindView(R.id.lvLog)
    PullToRefreshListView lv;
    @BindView(R.id.keyboard_layout_command)
    CommandBoardLayout keyboardLayout;
    @BindView(R.id.lyWifiAdmin)
    ViewGroup lyWifiAdmin;
    @BindView(R.id.tvSearchingLogger)
    TextView tvSearchingLogger;
    /**
     * Despite the lySearching id, this is the failed-connect layout; showWifiFailed makes it
     * visible and showWifiConnecting hides it.
     */
    @BindView(R.id.lySearching)
    ViewGroup lyFailedConnectLogger;
    @BindView(R.id.lyLog)
    ViewGroup lyLog;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.lyCommand)
    ViewGroup lyCommand;
    @BindView(R.id.tvCommand)
    TextView tvCommand;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvSendingTip)
    TextView tvSendingTip;
    private RxWifi rxWifi;
    /**
     * Logger address read from configuration once per activity instance; every request below pairs
     * it with DEVICE_PORT.
     */
    private final String DEVICE_IP = com.draradex.configlib.constant.ConfigConstant.getLoggerIp(com.draradex.solarmanpro.base.MyApplication.getAppContext());
    /**
     * Port used together with DEVICE_IP in every ModbusReqBean built in onCommandSendClicked.
     */
    private final int DEVICE_PORT = 8899;
    private final int MODBUS_ADD_MAX = 32; // modbus地址范围是1~32

    /**
     * loggerSn also forms the access point name; onActivityResult can replace it with the serial
     * taken from an AP_ network the user joined by hand.
     */
    private String inverterName, inverterSn, loggerSn;


    /**
     * Packs the three identifiers under the keys onCreate reads back; an empty or null name later
     * shows a default title instead.
     */
    public static void startFrom(Activity activity, String name, String sn, String loggerSn) {
        Bundle aArgs = new Bundle();
        aArgs.putString("inverterName", name);
        aArgs.putString("inverterSn", sn);
        aArgs.putString("loggerSn", loggerSn);
        AppUtil.startActivity_(activity, CtrlActivity.class, aArgs);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are required: without them the bundle is null and the getString calls below
        // throw.
        Bundle bundle = getIntent().getExtras();
        inverterName = bundle.getString("inverterName");
        inverterSn = bundle.getString("inverterSn");
        loggerSn = bundle.getString("loggerSn");
        setContentView(R.layout.ctrl_activity);
        ButterKnife.bind(this);
        rxWifi = new RxWifi(this);
        ctrlService = new CtrlService(this);
        // loggerAp must be set before checkWifi runs, since the SSID check and the connect request
        // both match on it; a loggerSn of 123 gives AP_123.
        this.loggerAp = "AP_" + loggerSn;
        tvName.setText(TextUtils.isEmpty(inverterName) ? mAppContext.getResources().getString(R.string.ctrlactivity_1) : inverterName);
        tvSn.setText(inverterSn);
        initKeyboard();
        // Starts with an empty list so onCommandSendClicked can append log rows through
        // getDatas().
        adapter = new Adapter(this);
        adapter.setDatas(new ArrayList());
        lv.setAdapter(adapter);
        // Touching the log hides the board's bottom popup; returning false leaves the touch to the
        // list, so scrolling still works.
        lv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardLayout.hideBottomPop();
                return false;
            }
        });
        checkWifi();
    }


    @OnClick(com.ginlong.pro.R.id.ba)
    void onBa() {
        onBackKey();
    }


    /**
     * Request code 15 makes onActivityResult re-read the joined network and run checkWifi again
     * when the user returns from system settings.
     */
    @OnClick(com.ginlong.pro.R.id.tvManual)
    void onManual() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, 15);
    }

    @OnClick(com.ginlong.pro.R.id.btnConnectAgain)
    void onRetry() {
        connectLogger();
    }


    /**
     * Android usually reports SSIDs wrapped in quotes, so contains is used rather than equals; any
     * current network whose name holds loggerAp counts as connected.
     */
    private void checkWifi() {
        if (rxWifi.getCurrentWifiInfo() != null && rxWifi.getCurrentWifiInfo().getSSID().contains(loggerAp)) {
            keyboardLayout.setVisibility(View.VISIBLE);
            showCommandLog();
        } else {
            connectLogger();
        }
    }

    /**
     * Asks RxWifi to join loggerAp as an open network with no password. The request is retried
     * through configRetryTransformer and unsubscribed when the activity is destroyed, so no
     * callback reaches destroyed views.
     */
    private void connectLogger() {
        showWifiConnecting();
        rxWifi.observeConnectToWiFi(loggerAp, null, false, WiFiSecureType.OPEN, 10)
                .compose(ConfigTransformer.configCommonTrans())
                .compose(ConfigTransformer.configRetryTransformer(3, -1))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<WifiInfo>() {
            @Override
            public void call(WifiInfo wifiInfo) {
                // The join can finish on a different network. In that case the user is asked to
                // connect by hand, and closing the dialog shows the failed layout with its retry
                // and manual buttons.
                if (wifiInfo.getSSID().contains(loggerAp)) {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    showCommandLog();
                } else {
                    CustomAlertDialog.showConnectWiFiManuallyDialog(mPActivity, String.format(mAppContext.getResources().getString(R.string.ctrlactivity_2), loggerAp), new Runnable() {
                        @Override
                        public void run() {
                            showWifiFailed();
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only timeouts and WiFiConnectingException lead to the manual dialog; any other
                // error leaves the searching layout on screen.
                if (throwable instanceof TimeoutException || throwable instanceof WiFiConnectingException) {
                    CustomAlertDialog.showConnectWiFiManuallyDialog(mPActivity, String.format(mAppContext.getResources().getString(R.string.ctrlactivity_3), loggerAp), new Runnable() {
                        @Override
                        public void run() {
                            showWifiFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Restores the last command, time and result saved by showSendResult; on a first run all three
     * fall back to empty strings.
     */
    private void showCommandLog() {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);
        String commandforshow = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_COMMAND, "");
        String lastdate = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_DATE, "");
        String lastresult = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_RESULT, "");
        tvCommand.setText(commandforshow);
        tvDate.setText(lastdate);
        tvResult.setText(lastresult);
    }

    private void showWifiConnecting() {
        keyboardLayout.setVisibility(View.GONE);
        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.VISIBLE);
        lyFailedConnectLogger.setVisibility(View.GONE);
        lyLog.setVisibility(View.GONE);
    }

    private void showWifiFailed() {

        keyboardLayout.setVisibility(View.GONE);
        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.GONE);
        lyFailedConnectLogger.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
    }

    /**
     * Hides the log and shows the sending tip until showSendResult or showCommandLog switches them
     * back.
     */
    private void showSendingCommand() {

        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
        tvSendingTip.setVisibility(View.VISIBLE);
    }

    private void showSendResult(CommandBean commandBean) {

        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);
        tvCommand.setText(commandBean.getFrame().toFullDesc());
        tvResult.setText(mAppContext.getResources().getString(R.string.ctrlactivity_4) + commandBean.getRetValue());
        // Result 1 marks success and clears any icon. Every other value, including the -1 set by
        // the error handlers, puts a warning icon at the end of the text.
        if (commandBean.getResult() == 1) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_station_status_warning), null);
        }
        // Shows the time onCommandSendClicked stamped at send, not the time the reply arrived.
        tvDate.setText(DateTimeUtil.getDateTimeFromTimeInMillis(commandBean.getSendTime(), "yyyy-MM-dd HH:mm"));
        // 保存
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_COMMAND, tvCommand.getText().toString());
        // The saved strings are the displayed texts, including the result prefix, so
        // showCommandLog can restore them verbatim.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_DATE, tvDate.getText().toString());
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_RESULT, tvResult.getText().toString());

    }


    /**
     * Holds the request in flight so onCancelClicked can unsubscribe it; each new send overwrites
     * it.
     */
    private Subscription subscription;

    private CtrlService ctrlService;
    /**
     * Set by onCommandClicked and read in onActivityResult, which writes the edited value into
     * this bean's frame.
     */
    private CommandBean curCommandBean;

    /**
     * Builds two command sets on Modbus address 1. runtimeModels reads and writes register 11,
     * with the write taking Integer values and the pair 1 and 32. protectedModels reads and writes
     * register 101, with the write taking Float values and the pair 40.0 and 63.0. The board
     * starts on the runtime set, and the two param click handlers switch between the sets.
     */
    private void initKeyboard() {
        ReadHoldingRegisterFrame command1 = new ReadHoldingRegisterFrame((byte) 1, (short) 11,
                (short) 1, mAppContext.getResources().getString(R.string.ctrlactivity_5));
        WriteRegisterSingleParamFrame<Integer> command2 = new WriteRegisterSingleParamFrame<>(
                (byte) 1, (short) 11, mAppContext.getResources().getString(R.string.ctrlactivity_6), 1, 32, Integer.class);
        ReadHoldingRegisterFrame command3 = new ReadHoldingRegisterFrame((byte) 1, (short) 101,
                (short) 1, mAppContext.getResources().getString(R.string.ctrlactivity_7));
        WriteRegisterSingleParamFrame<Float> command4 = new WriteRegisterSingleParamFrame<>(
                (byte) 1, (short) 101, 1, mAppContext.getResources().getString(R.string.ctrlactivity_8),
                40.0f, 63.0f, Float.class);
        runtimeModels.add(new CommandBean(CommandType.MODBUS_READ, command1, Command.READ_MODBUS));
        runtimeModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, command2, Command.SET_MODBUS));
        protectedModels.add(new CommandBean(CommandType.MODBUS_READ, command3, Command.READ_V));
        protectedModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, command4, Command.SET_V));
        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.setOnBoardListener(this);
    }

    @Override
    public void onCommandSendClicked(CommandBean cmdBean) {
        // A null bean is ignored before any view or log change happens.
        if (cmdBean == null) {
            return;
        }
        showSendingCommand();
        final CommandBean command = cmdBean;
        // Timeout count and send time are reset on every send; the send time feeds both the log
        // row and showSendResult.
        command.setTimeoutNum(0);
        command.setSendTime(System.currentTimeMillis());
        // Adds a send row to the log, where SendItemView appends the param text after the frame
        // description.
        adapter.getDatas().add(new SendEntity(command, command.getParam()));
        adapter.notifyDataSetChanged();
        // Every request is sent to Modbus address 1, whatever address the frame held before.
        command.getFrame().setModbusAddr((byte) 1);
        // Each case calls the matching CtrlService method and maps its outcome the same way. A
        // reply sets result 1 and a formatted return value. An error sets result -1, with one
        // message for CtrlFailedAfterAllAddrException and another for anything else.
        switch (command.getCommand()) {
            case READ_MODBUS: {
                subscription = ctrlService.readModbus(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<GetModbusRetBean>() {
                            @Override
                            public void call(GetModbusRetBean getModbusRetBean) {
                                command.setResult(1);
                                // The register value is shown as plain decimal text.
                                command.setRetValue(getModbusRetBean.getModbus() + "");
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_9));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_10));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
            }
            case SET_MODBUS: {
                subscription = ctrlService.setModbus(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<BaseRetBean>() {
                            @Override
                            public void call(BaseRetBean baseRetBean) {
                                command.setResult(1);
                                command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_11));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_12));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_13));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
            }
            case READ_V: {
                subscription = ctrlService.readV(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<ReadVRetBean>() {
                            @Override
                            public void call(ReadVRetBean readVRetBean) {
                                command.setResult(1);
                                // The reading is shown with a V suffix, matching the V appended to
                                // float parameters in onActivityResult.
                                command.setRetValue(readVRetBean.getVolt() + "V");
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_14));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_15));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
            }
            case SET_V: {
                subscription = ctrlService.setV(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<BaseRetBean>() {
                            @Override
                            public void call(BaseRetBean baseRetBean) {
                                command.setResult(1);
                                command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_16));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_17));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_18));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
            }
            case SELF: {
                subscription = ctrlService.sendSelfCommond(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<SelfCommandRetBean>() {
                            @Override
                            public void call(SelfCommandRetBean selfCommandRetBean) {
                                command.setResult(1);
                                // Raw reply bytes are shown in hex through StringUtil.
                                command.setRetValue(StringUtil.bytesToHexStrShortFormat(selfCommandRetBean.getValue()));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_19));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_20));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
            }
        }
        // 清空输入区域
        keyboardLayout.clearInputArea();
        // Runs once subscribe has returned, so the board is reset without waiting for the reply.
        keyboardLayout.hideBottomPop();
    }

    @Override
    public void onCommandClicked(CommandBean cmdBean) {
        // Stored so onActivityResult knows which frame to fill; the old param is cleared so a
        // cancelled edit leaves none behind.
        curCommandBean = cmdBean;
        cmdBean.setParam(null);
        // Only parameterised single-register writes open the editor; read commands just become the
        // current bean.
        if (cmdBean.getCommandType() == CommandType.MODBUS_SET_WITH_PARAM && cmdBean.getFrame() instanceof WriteRegisterSingleParamFrame) {
            Bundle bundle = new Bundle();
            // An Integer-typed frame sends integer bounds; any other type is treated as float and
            // also passes the frame's scale.
            if (((WriteRegisterSingleParamFrame) cmdBean.getFrame()).equalType(new Integer(1))) {
                bundle.putInt("minInt", (Integer) ((WriteRegisterSingleParamFrame) cmdBean.getFrame()).getMin());
                bundle.putInt("maxInt", (Integer) ((WriteRegisterSingleParamFrame) cmdBean.getFrame()).getMax());
            } else {
                bundle.putInt("scale", ((WriteRegisterSingleParamFrame) cmdBean.getFrame()).getScale());
                bundle.putFloat("minFloat", (Float) ((WriteRegisterSingleParamFrame) cmdBean.getFrame()).getMin());
                bundle.putFloat("maxFloat", (Float) ((WriteRegisterSingleParamFrame) cmdBean.getFrame()).getMax());
            }
            bundle.putString("desc", cmdBean.getFrame().toFullDesc());
            // The editor's answer comes back through onActivityResult.
            CtrlEditParamActivity.startFrom(this, bundle);
        }
    }

    @Override
    public void onCancelClicked(CommandBean cmdBean) {
        // Dropping the pending request stops its callbacks from overwriting the log view restored
        // below; the send row already added to the list stays.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        showCommandLog();
    }

    private ArrayList<CommandBean> runtimeModels = new ArrayList<>();
    private ArrayList<CommandBean> protectedModels = new ArrayList<>();

    @Override
    public void onRuntimeParamClicked() {
        // Swaps the board's items to the runtime set, then opens the media panel;
        // onProtectedParamClicked does the same with the protected set.
        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    @Override
    public void onProtectedParamClicked() {
        keyboardLayout.showMedias(protectedModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 14 with RESULT_OK carries the edited parameter; data must be non-null and hold a
        // type extra of int or float.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("type");
            if (type.equals("int")) {
                int valueInt = data.getIntExtra("value", 0);
                // The int is stored as one 16-bit register; the cast keeps only its low 16 bits.
                short[] v = new short[]{(short) valueInt};
                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(v);
                keyboardLayout.appendCommandParam(valueInt + "");
                curCommandBean.setParam(valueInt + "");
            } else if (type.equals("float")) {
                float valueFloat = data.getFloatExtra("value", 0f);
                // Floats are stored in tenths: 48.5 becomes 485, and any part below 0.1 is cut off
                // by the cast.
                short[] v = new short[]{(short) (valueFloat * 10)};
                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(v);
                // The V suffix also reaches the log row, because SendItemView appends the bean's
                // param.
                keyboardLayout.appendCommandParam(valueFloat + "V");
                curCommandBean.setParam(valueFloat + "V");
            }
        } else if (requestCode == 15 || requestCode == 13) {
            // After returning from Wi-Fi settings (15) or with code 13, a joined network whose
            // name contains AP_ becomes the logger to talk to.
            if (rxWifi.getCurrentWifiInfo() != null && !TextUtils.isEmpty(rxWifi.getCurrentWifiInfo().getSSID()) && rxWifi.getCurrentWifiInfo().getSSID().contains("AP_")) {
                loggerAp = rxWifi.getCurrentWifiInfo().getSSID();
                String newstr = new String(loggerAp);
                newstr = newstr.contains("\"") ? newstr.replace("\"", "") : newstr;
                // Quotes are stripped before splitting, so "AP_123" yields loggerSn 123; only the
                // text between the first and second underscore is kept. loggerAp keeps the raw
                // SSID, which still matches in checkWifi.
                loggerSn = newstr.split("_")[1];
            }
            // Runs in every case, so without an AP_ network this falls back to connectLogger using
            // the previous loggerAp.
            checkWifi();
        }

    }


    private Adapter adapter;

    private String loggerAp = null;

    /**
     * Log list adapter with two row types: type 0 builds send rows and type 1 builds reply rows.
     */
    static class Adapter extends AbsMultiTypeLvAdapter<AdapterMultiTypeDataBean, CtrlActivity> {


        public Adapter(Activity activity) {
            super(activity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> onCreateItemView(int viewType) {
            AbsLvItemView itemView = null;
            // Any other type leaves itemView null, so item types must stay within the 2 reported
            // by onGetTypeCount.
            switch (viewType) {
                case 0:
                    itemView = AbsLvItemView.build(getPActivity(), SendItemView.class, R.layout.local_control_senditem_layout);
                    break;
                case 1:
                    itemView = AbsLvItemView.build(getPActivity(), RecvItemView.class, R.layout.local_control_recvitem_layout);
                    break;
            }
            return itemView;
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }


    /**
     * Log row for a sent command, showing the send time, a fixed label, the frame's full
     * description and the param text if one was set.
     */
    static class SendItemView extends AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> {
        @BindView(com.ginlong.pro.R.id.tvTime)
        TextView tvTime;
        @BindView(com.ginlong.pro.R.id.tvSend)
        TextView tvSend;

        public SendItemView(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(pos, datas);
            // This cast works because every item this activity adds to the list is a SendEntity.
            SendEntity sendEntity = (SendEntity) entity;
            tvTime.setText(DateTimeUtil.getDateTimeFromTimeInMillis(sendEntity.getCommandBean().getSendTime(),
                    "yyyy-MM-dd HH:mm"));
            tvSend.setText(mAppContext.getResources().getString(R.string.ctrlactivity_21) + sendEntity.getCommandBean().getFrame().toFullDesc() + (sendEntity.getParam() == null ? "" : sendEntity.getParam()));
        }
    }

    /**
     * Reply row whose tvTime and tvRet are bound through CtrlActivity$RecvItemView_ViewBinding.
     */
    static class RecvItemView extends AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> {
        @BindView(com.ginlong.pro.R.id.tvTime)
        TextView tvTime;
        @BindView(com.ginlong.pro.R.id.tvRet)
        TextView tvRet;

        public RecvItemView(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(pos, datas);

        }
    }

}
