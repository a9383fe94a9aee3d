/*
 * Runs a Bluetooth command session with one logger. The user picks command tags on a read, set or
 * custom tab, and each pick goes through sendCommand or sendCustCommand to BletoothService, whose
 * callbacks add send and receive messages to the list. Set and custom commands first pass a server
 * password check; the last accepted password is cached in shared preferences under set_pwd or
 * custom_pwd. curActionType decides which command list formatTagList shows and how clickTag
 * reacts, and integerErrors holds tag positions to pre-select after a connection error is
 * diagnosed. Pulling the list loads older local history page by page, and leaving the screen hands
 * history to HisHelper before closing the connection.
 */
package com.draradex.component.bluetooth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ivbaranov.rxbluetooth.exceptions.ConnectionClosedException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.log.Logger;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.R2;
import com.draradex.component.bluetooth.adapter.ListAdapter;
import com.draradex.component.bluetooth.adapter.MsgAdapter;
import com.draradex.component.bluetooth.bean.CommandEntity;
import com.draradex.component.bluetooth.bean.ListPopEntity;
import com.draradex.component.bluetooth.bean.LocalHisStoreBean;
import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QuerySensorOfLoggerRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.SiminfoRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonMsgBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonSendMsgBean;
import com.draradex.component.bluetooth.constant.CommandStatus;
import com.draradex.component.bluetooth.dialog.CustomCommandPasswordDialog;
import com.draradex.component.bluetooth.dialog.SetCommandPasswordDialog;
import com.draradex.component.bluetooth.helper.BletoothService;
import com.draradex.component.bluetooth.helper.CommandMockHelper;
import com.draradex.component.bluetooth.helper.CommandRecvDecodeHelper;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.helper.HisHelper;
import com.draradex.component.bluetooth.http.retbean.LoggerBalanceRetBean;
import com.draradex.component.bluetooth.http.serviceImpl.BluetoothServiceImpl;
import com.draradex.component.bluetooth.http.serviceImpl.CollectorServiceImpl;
import com.draradex.component.bluetooth.listener.OnPasswordClickListener;
import com.draradex.component.bluetooth.pop.CustomRadioDialog;
import com.draradex.component.bluetooth.pop.DeviceTypePop;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.utils.DateTimeUtil;
import com.draradex.component.bluetooth.widget.RadioGroupLinear;
import com.draradex.component.network.CommonSubscriber;
import com.draradex.component.network.bean.BaseRetBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Registered under this path so ARouter can open the screen; the generated injector fills loggerSn
 * and uid from the launch intent.
 */
@Route(path = "/com/draradex/component/bluetooth/activity/BluetoothMasterControlActivity")
public class BluetoothMasterControlActivity extends AbstractActivity {

    @BindView(R2.id.btnBack)
    SubImageButton btnBack;
    @BindView(R2.id.tvSn)
    SubTextView tvSn;
    @BindView(R2.id.tvStatus)
    SubTextView tvStatus;
    @BindView(R2.id.lvInfo)
    PullToRefreshListView lvInfo;
    @BindView(R2.id.ly_set_apn)
    LinearLayout lySetApn;
    @BindView(R2.id.etApn)
    SubEditText etApn;
    @BindView(R2.id.btnOk)
    Button btnOk;
    @BindView(R2.id.btnCancel)
    Button btnCancel;
    @BindView(R2.id.lv_baud)
    ListView lvBaud;
    @BindView(R2.id.tvMore)
    TextView tvMore;
    @BindView(R2.id.ly_more)
    LinearLayout lyMore;
    @BindView(R2.id.flowLayout)
    TagFlowLayout flowLayout;
    private LayoutInflater mInflater;

    /**
     * Command list behind the tags now shown; clickTag indexes it by tag position and sendCommand
     * searches it for a type, so it must match the adapter built from it in updateTagList.
     */
    private List<CommandEntity> commandEntities;

    private MsgAdapter msgAdapter;

    private BletoothService mBletoothService;
    /**
     * Assigned directly by the generated ARouter injector, so these two fields stay non-private;
     * they are read in onCreate right after injection.
     */
    String loggerSn;
    long uid;
    /**
     * Page size passed to HisHelper.queryHis on each pull-to-refresh.
     */
    private final long HIS_COUNT_PER_PAGE = 10;

    private ListAdapter mListAdapter;
    private TagAdapter mTagAdapter;
    /**
     * Holds tag positions, not command types, to mark after an error diagnosis. It is cleared
     * whenever the default, all, set or custom list is built, and unCheck removes a position when
     * that command is sent.
     */
    private Set<Integer> integerErrors;

    /**
     * Modes of the tag panel. formatTagList maps each mode to one CommandUtil list, and onMore
     * toggles each DEFAULT mode with its ALL partner.
     */
    public enum ActionType {
        READ_DEFAULT,
        READ_ALL,
        READ_DEVICE_CONNECT_ERROR_DEFAULT,
        READ_DEVICE_CONNECT_ERROR_ALL,
        READ_COLLECTOR_CONNECT_ERROR_DEFAULT,
        READ_COLLECTOR_CONNECT_ERROR_ALL,
        SET_ALL,
        CUSTOM
    }

    @BindView(R2.id.etCommand)
    SubEditText etCommand;
    @BindView(R2.id.rgType)
    RadioGroupLinear rgType;
    @BindView(R2.id.ly_read)
    RelativeLayout lyRead;
    @BindView(R2.id.ly_custom)
    LinearLayout lyCustom;
    private ActionType preActionType = ActionType.READ_DEFAULT;
    /**
     * Current mode, read by clickTag, formatTagList, updateTagList and onMore, and written by
     * switchTab, onMore and the error handlers.
     */
    private ActionType curActionType = ActionType.READ_DEFAULT;
    @BindView(R2.id.tvPop)
    TextView tvPop;
    @BindView(R2.id.ly_pop)
    LinearLayout lyPop;

    /**
     * Baud choices shown in lvBaud; the chosen text is sent unchanged as the extra of command type
     * 202.
     */
    private String[] bauds = new String[]{"1200",
            "2400", "4800", "9600", "14400", "19200", "28800", "38400", "51200", "115200"};
    private DeviceTypePop mTypePop;
    /**
     * Index of the chosen entry in the custom-type pop, passed back in so the pop opens on the
     * last choice.
     */
    private int popSelected = 0;
    /**
     * Initial selection handed to ListAdapter; nothing in this class changes it.
     */
    private int baudSelected = -1;
    @BindView(R2.id.ly_set_baud)
    LinearLayout lySetBaud;
    @BindView(R2.id.tvError)
    SubTextView tvError;

    @BindView(R2.id.ly_Cost)
    LinearLayout lyCost;
    @BindView(R2.id.tvCost)
    SubTextView tvCost;

    @BindView(R2.id.tvNext)
    TextView tvNext;
    private HisHelper mHisHelper;
    /**
     * Next history page to query. It starts at 1 and advances only after a non-empty page.
     */
    private long mHisPage = 1;
    /**
     * Set to true at the first empty or null page; after that, pulls skip the query and return an
     * empty list.
     */
    private boolean isQueryAllHis = false;
    private SetCommandPasswordDialog setDialog;
    private CustomCommandPasswordDialog customDialog;
    /**
     * Command type for custom sends. It starts at 301, and showPopPre replaces it with 301 or 302.
     */
    private int selfCommandType = 301;
    /**
     * Parse method passed to sendCustCommand. It starts at 2, and the radio dialog in showPopPre
     * replaces it.
     */
    private int cutomCommandParseMethod = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before ARouter injects loggerSn and uid, and both
        // come before initView, which reads loggerSn for the title. HisHelper and BletoothService
        // are then built from the injected values.
        super.onCreate(savedInstanceState);
        getIntent();
        setContentView(R.layout.component_ble_master_control_activity);

        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();

        mHisHelper = new HisHelper(this, loggerSn, uid);

        // Each status listed in the switch adds the message to the list; any other status only
        // refreshes and scrolls the list.
        mBletoothService = new BletoothService(this, loggerSn, uid, new BletoothService.CommandFlowListener() {
            @Override
            public void onReturn(CommandStatus status, CommonMsgBean msgBean) {
                switch (status) {
                    case SENDING:
                    case RECV_TIME_OUT:
                    case RECV_FAILED:
                    case RET_SUCCESS:
                    case RET_FAILED:
                        msgAdapter.getDatas().add(msgBean);
                        break;
                }
                msgAdapter.notifyDataSetChanged();
                // Scrolls to the newest entry at the bottom after each callback.
                lvInfo.getRefreshableView().setSelection(msgAdapter.getCount() - 1);
                // A reply to command type 101 carries a SiminfoRetBean, and its logger status can
                // switch the panel into collector-error mode with matching tags marked.
                if (msgBean instanceof CommonRecvMsgBean) {
                    CommonRecvMsgBean commonRecvMsgBean = (CommonRecvMsgBean) msgBean;

                    if (commonRecvMsgBean.getCommandType() == 101) {
                        SiminfoRetBean retBean = (SiminfoRetBean) commonRecvMsgBean.getRetBean();
                        if (retBean != null) {
                            handleLoggerConnectError(retBean.getLoggerStatus());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a closed connection is handled here. The dialog's positive button runs
                // handleBack, which closes the session and leaves the screen.
                if (e instanceof ConnectionClosedException) {
                    CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                            .setTitle(getString(R.string.component_ble_bluetooth_master_control_activity_12))
                            .setPositiveButton(getString(R.string.component_ble_bluetooth_command_set_apn_view_layout_5), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handleBack();
                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        });

        // Runs once per screen to fill the cost row from the server.
        doGetBalance(loggerSn);
    }


    private void initView() {
        // Shows -- in the title when no serial was passed in.
        tvSn.setText(String.format(getResources().getString(R.string.component_ble_bluetooth_master_control_activity_1), this.loggerSn == null ? "--" : this.loggerSn));

        mInflater = LayoutInflater.from(mAppContext);
        rgType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Each radio change goes to switchTab, which sets the mode and rebuilds the tags.
                switchTab(checkedId);
            }
        });
        curActionType = ActionType.READ_DEFAULT;

        // Builds the first tag set for READ_DEFAULT, which curActionType has just been set to.
        formatTagList();

        // Touch does not toggle tags; marked tags come only from integerErrors, and each tap goes
        // to clickTag.
        flowLayout.setCheckable(false);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clickTag(position);
                // Returning false leaves TagFlowLayout to its own click handling; since the layout
                // is not checkable, this changes no selection.
                return false;
            }
        });

        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        // Baud list is built once here; its selection is never refreshed later.
        updateBaudList();

        msgAdapter = new MsgAdapter(this);
        lvInfo.setAdapter(msgAdapter);

        // Each pull-to-refresh loads the next page of local history, prepended to the message list
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The refresh listener keeps this subscriber, so one subscription serves every
                // later pull and the stream never completes.
                lvInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        subscriber.onNext(1);

                    }
                });
            }
        }).flatMap(new Func1<Integer, Observable<List<LocalHisStoreBean>>>() {
            @Override
            public Observable<List<LocalHisStoreBean>> call(Integer count) {
                // Example: if pages 1 and 2 both return entries, mHisPage moves to 3. If page 3
                // then comes back empty, the flag is set and later pulls return an empty list
                // without a query.
                if (!isQueryAllHis) {
                    List<LocalHisStoreBean> list = mHisHelper.queryHis(loggerSn, HIS_COUNT_PER_PAGE, mHisPage);
                    if (list == null || list.size() == 0) {
                        isQueryAllHis = true;
                    } else {
                        mHisPage++;
                    }
                    return Observable.just(list);
                } else {
                    return Observable.just(new ArrayList<LocalHisStoreBean>());
                }
            }
        }).delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<LocalHisStoreBean>>() {
            @Override
            public void call(List<LocalHisStoreBean> list) {
                // This is also reached when the first query returns null. A null list is treated
                // as an empty page.
                if (list == null || list.size() == 0) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_1));
                } else {
                    // Each entry is inserted at index 0, the receive message first and then the
                    // send message. Each pair therefore reads send above receive, and entries
                    // handled later end up higher in the list.
                    for (LocalHisStoreBean bean : list) {

                        int commandType = bean.getCommandType();
                        CommandStatus status = CommandStatusHelper.parseStatus(bean.getStatus());

                        Date recvDate = null;
                        if (!TextUtils.isEmpty(bean.getReceiveTime())) {
                            recvDate = DateTimeUtil.getDateFromTimeStr(bean.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                        CommonSendMsgBean send = new CommonSendMsgBean(CommandUtil.parseSendMsgByCommand(commandType),
                                System.currentTimeMillis(), CommandUtil.parseCommandDescByType(commandType, mAppContext),
                                bean.getSendData(), recvDate);

                        // A stored status of SENDING or SEND_FAILED marks the send message as
                        // failed, and any other status counts as sent; the receive message keeps
                        // the parsed status unchanged.
                        if (status == CommandStatus.SENDING || status == CommandStatus.SEND_FAILED) {
                            send.setCommandStatus(CommandStatus.SEND_FAILED);
                        } else {
                            send.setCommandStatus(CommandStatus.SEND_SUCCESS);
                        }

                        // The stored raw reply is decoded again for its command type, so history
                        // messages render the same way as live ones.
                        BaseBleRetBean retBean = CommandRecvDecodeHelper.decode(commandType, bean.getReceiveData());
                        Date date = null;
                        if (!TextUtils.isEmpty(bean.getReceiveTime())) {
                            date = DateTimeUtil.getDateFromTimeStr(bean.getReceiveTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                        CommonRecvMsgBean recv = new CommonRecvMsgBean(CommandUtil.parseRecvMsgByCommand(commandType),
                                System.currentTimeMillis(), commandType, retBean, date);
                        recv.setCommandStatus(status);

                        // For command type 103, the brand names saved with the record are copied
                        // onto the first sensor entry of the decoded result; an empty or null
                        // sensor list is left alone.
                        if (commandType == 103) {
                            QuerySensorOfLoggerRetBean querySensorRetBean = (QuerySensorOfLoggerRetBean) retBean;
                            if (querySensorRetBean.getSensorEntitys() != null
                                    && querySensorRetBean.getSensorEntitys().size() > 0) {
                                querySensorRetBean.getSensorEntitys().get(0).setBrandZh(bean.getBrandZh());
                                querySensorRetBean.getSensorEntitys().get(0).setBrandEn(bean.getBrandEn());
                            }
                        }
                        msgAdapter.getDatas().add(0, recv);
                        msgAdapter.getDatas().add(0, send);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
                // Called on every path, including empty pages, so the refresh spinner always
                // stops.
                lvInfo.onRefreshComplete();
            }
        });

        // The message list starts with one entry of view type 3, so live and history messages are
        // added around it.
        List<AdapterMultiTypeDataBean> datas = new ArrayList<>();
        datas.add(new AdapterMultiTypeDataBean(3));
        msgAdapter.setDatas(datas);
    }

    private void doGetBalance(final String loggerSn) {
        // Fills the cost row from the balance reply. An empty balance hides the row, and the
        // literal N/A shows a fixed string. Otherwise balance type 1 or 2 adds a prefix string,
        // and any other type shows the raw balance.
        new CollectorServiceImpl(mPActivity).doCollectorBalance(loggerSn).subscribe(new CommonSubscriber<LoggerBalanceRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(LoggerBalanceRetBean bean) {
                Logger.d("balance:" + bean.getBalance());
                if (TextUtils.isEmpty(bean.getBalance())) {
                    lyCost.setVisibility(View.GONE);
                } else if (bean.getBalance().equals("N/A")) {
                    lyCost.setVisibility(View.VISIBLE);
                    tvCost.setText(getString(R.string.component_ble_bluetooth_master_control_activity_9));
                } else {
                    lyCost.setVisibility(View.VISIBLE);
                    String tips = bean.getBalance();
                    if (bean.getBalanceType() == 1) {
                        tips = mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_2) + bean.getBalance();
                    } else if (bean.getBalanceType() == 2) {
                        tips = mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_3) + bean.getBalance();
                    }
                    tvCost.setText(tips);
                }
            }
        });
    }

    private void clickTag(int pos) {
        // Positions past the end of commandEntities are ignored. This also covers the empty list
        // built for CUSTOM, so a tap on tags left over from the previous adapter does nothing.
        if (commandEntities == null || commandEntities.size() <= pos) {
            return;
        }
        int type = commandEntities.get(pos).getType();
        switch (curActionType) {
            case READ_DEFAULT:
            case READ_ALL:
            case READ_COLLECTOR_CONNECT_ERROR_DEFAULT:
            case READ_COLLECTOR_CONNECT_ERROR_ALL:
            case READ_DEVICE_CONNECT_ERROR_DEFAULT:
            case READ_DEVICE_CONNECT_ERROR_ALL:
                // Read and error modes send at once with no extra. After the send, the tag's mark
                // is removed through unCheck.
                sendCommand(type, null);
                break;
            case SET_ALL:
                // With a cached set password the check runs silently, so no dialog opens unless
                // the server rejects it. Without one, the password dialog is shown for this
                // command.
                String passwordCache = SharedPrefUtil.getString(mAppContext, "set_pwd", null);
                if (passwordCache != null) {
                    doCheckSetCommandPwd(true, passwordCache, commandEntities.get(pos));
                } else {
                    showSetCommandDialog(commandEntities.get(pos));
                }
                break;
            case CUSTOM:
                // Custom mode ignores which tag was tapped; once the password passes, it sends the
                // text typed in etCommand.
                String customCache = SharedPrefUtil.getString(mAppContext, "custom_pwd", null);
                if (customCache != null) {
                    doCheckCustomCommandPwd(customCache);
                } else {
                    showCustomCommandDialog();
                }
                break;
        }
    }

    private void switchTab(int checkedId) {
        // Maps the three radio buttons to READ_DEFAULT, SET_ALL and CUSTOM, shows the read or
        // custom panel, hides the baud and APN panels, and rebuilds the tags. Any other id changes
        // nothing.
        if (checkedId == R.id.rBtn1) {
            preActionType = curActionType;
            curActionType = ActionType.READ_DEFAULT;
            lyRead.setVisibility(View.VISIBLE);
            lyCustom.setVisibility(View.GONE);
            lySetBaud.setVisibility(View.GONE);
            lySetApn.setVisibility(View.GONE);
            formatTagList();
        } else if (checkedId == R.id.rBtn2) {
            preActionType = curActionType;
            curActionType = ActionType.SET_ALL;
            lyRead.setVisibility(View.VISIBLE);
            lyCustom.setVisibility(View.GONE);
            lySetBaud.setVisibility(View.GONE);
            lySetApn.setVisibility(View.GONE);
            formatTagList();
        } else if (checkedId == R.id.rBtn3) {
            preActionType = curActionType;
            curActionType = ActionType.CUSTOM;
            lyCustom.setVisibility(View.VISIBLE);
            lyRead.setVisibility(View.GONE);
            lySetBaud.setVisibility(View.GONE);
            lySetApn.setVisibility(View.GONE);
            formatTagList();
        }
    }

    private void formatTagList() {
        // size is the selection limit passed to updateTagList. It is 1 for the default, all, set
        // and custom modes; the error modes leave it at -1.
        int size = -1;
        List<CommandEntity> list = new ArrayList<>();
        switch (curActionType) {
            case READ_DEFAULT:
                list = CommandUtil.getReadPartCommandList(mAppContext);
                size = 1;
                // Plain read lists drop any leftover error marks; the error modes below keep
                // integerErrors so the diagnosed commands stay marked.
                if (integerErrors != null) {
                    integerErrors.clear();
                }
                break;
            case READ_ALL:
                list = CommandUtil.getReadAllCommandList(mAppContext);
                size = 1;
                if (integerErrors != null) {
                    integerErrors.clear();
                }
                break;
            case READ_COLLECTOR_CONNECT_ERROR_DEFAULT:
                list = CommandUtil.getCollectorConnectErrorCommandList(mAppContext);
                break;
            case READ_COLLECTOR_CONNECT_ERROR_ALL:
                list = CommandUtil.getCollectorConnectErrorAllCommandList(mAppContext);
                break;
            case READ_DEVICE_CONNECT_ERROR_DEFAULT:
                list = CommandUtil.getDeviceConnectErrorCommandList(mAppContext);
                break;
            case READ_DEVICE_CONNECT_ERROR_ALL:
                list = CommandUtil.getDeviceConnectErrorAllCommandList(mAppContext);
                break;
            case SET_ALL:
                list = CommandUtil.getSetAllCommandList(mAppContext);
                size = 1;
                if (integerErrors != null) {
                    integerErrors.clear();
                }
                break;
            case CUSTOM:
                // No list is loaded for CUSTOM, so the empty list makes updateTagList return
                // before building an adapter.
                size = 1;
                if (integerErrors != null) {
                    integerErrors.clear();
                }
                break;
        }

        updateTagList(list, size);
    }


    private void updateTagList(List<CommandEntity> list, int size) {
        // commandEntities is replaced even for an empty or null list, while the old adapter stays
        // on screen; clickTag's bounds check then ignores taps on those stale tags.
        commandEntities = list;
        if (list == null || list.isEmpty()) {
            return;
        }
        lyRead.setVisibility(View.VISIBLE);
        // The more toggle is hidden in SET_ALL because that mode has no DEFAULT/ALL partner in
        // onMore.
        if (curActionType == ActionType.SET_ALL) {
            lyMore.setVisibility(View.GONE);
        } else {
            lyMore.setVisibility(View.VISIBLE);
        }

        // A limit bigger than the list falls back to 1, while -1 passes through unchanged.
        // Example: a limit of 1 on a list of 5 stays 1.
        if (size > list.size()) {
            size = 1;
        }
        flowLayout.setMaxSelectCount(size);

        // A fresh adapter is built on every call, so any marks must be applied to it before
        // setAdapter.
        mTagAdapter = new TagAdapter<CommandEntity>(list) {

            @Override
            public View getView(FlowLayout parent, int position, CommandEntity commandEntity) {
                String commandStr = commandEntity.getDesc();
                TextView tv = (TextView) mInflater.inflate(R.layout.component_ble_command_tag_item_layout,
                        flowLayout, false);
                tv.setText(commandStr);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        // Marks the diagnosed positions on the new adapter; an empty or null set leaves every tag
        // unmarked.
        if (integerErrors != null && !integerErrors.isEmpty()) {
            mTagAdapter.setSelectedList(integerErrors);
        }
        flowLayout.setAdapter(mTagAdapter);
    }

    private void updateBaudList() {
        // Picking a rate sends command 202 with the rate text as its extra, then goes back to the
        // read panel.
        mListAdapter = new ListAdapter(mAppContext, Arrays.asList(bauds), baudSelected);
        lvBaud.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendCommand(202, mListAdapter.getItem(position));
                lyRead.setVisibility(View.VISIBLE);
                lyCustom.setVisibility(View.GONE);
                lySetApn.setVisibility(View.GONE);
                lySetBaud.setVisibility(View.GONE);
            }
        });
        lvBaud.setAdapter(mListAdapter);
    }

    /**
     * Checks a set-command password with the server. On success the password is cached and the APN
     * panel (type 201) or baud panel (type 202) replaces the read panel; other types do nothing
     * more. On failure, an open non-silent dialog clears its field, and in any other case, such as
     * a rejected cached password, a fresh dialog is shown.
     */
    public void doCheckSetCommandPwd(final boolean isSilent, final String pwd, final CommandEntity entity) {
        new BluetoothServiceImpl(mPActivity).doCheckCommandPassword(pwd).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean object) {
                SharedPrefUtil.putString(mAppContext, "set_pwd", pwd);
                // A silent check never opened the dialog, so there is nothing to dismiss.
                if (setDialog != null && !isSilent) {
                    setDialog.dismissAllowingStateLoss();
                }
                if (entity.getType() == 201) {
                    lyRead.setVisibility(View.GONE);
                    lyCustom.setVisibility(View.GONE);
                    lySetBaud.setVisibility(View.GONE);
                    lySetApn.setVisibility(View.VISIBLE);
                } else if (entity.getType() == 202) {
                    lyRead.setVisibility(View.GONE);
                    lyCustom.setVisibility(View.GONE);
                    lySetApn.setVisibility(View.GONE);
                    lySetBaud.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onErrorReturn(BaseRetBean object) {
                super.onErrorReturn(object);
                // The clear-and-retry path needs a visible dialog from a non-silent call; without
                // it the user is sent to a new dialog instead.
                if (setDialog != null && setDialog.isShowingDialog() && !isSilent) {
                    setDialog.clearPassword();
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_4));
                } else {
                    showSetCommandDialog(entity);
                }
            }
        });
    }

    public void showSetCommandDialog(final CommandEntity entity) {
        // Any dialog already showing is dismissed first so only one is open. A null entity stops
        // after that.
        if (setDialog != null && setDialog.isShowingDialog()) {
            setDialog.dismissAllowingStateLoss();
        }
        if (entity == null) {
            return;
        }
        setDialog = new SetCommandPasswordDialog(new OnPasswordClickListener() {
            @Override
            public void onVerifyPassword(String password) {
                // Each entered password goes through the same check with isSilent false, so a
                // failure clears the field instead of opening another dialog.
                doCheckSetCommandPwd(false, password, entity);
            }

            @Override
            public void onCallPhone(String phone) {
                toPhone(phone);
            }

            @Override
            public void onCancel() {

            }
        });
        // The tag given here lets singletonShow keep this dialog to a single instance in the
        // fragment manager.
        setDialog.singletonShow(mPActivity.getSupportFragmentManager(), "SetCommandPasswordDialog");
    }

    private void showCustomCommandDialog() {
        // Any showing custom dialog is dismissed before a new one is built and subscribed.
        if (customDialog != null && customDialog.isShowingDialog()) {
            customDialog.dismissAllowingStateLoss();
        }
        customDialog = new CustomCommandPasswordDialog();
        // throttleWithTimeout passes a click on only after 1 s with no further click, so only the
        // last of a quick burst is checked. A rejected password is filtered out after clearing the
        // field and showing a toast, and the dialog stays open. first() ends the chain at the
        // first accepted result, which dismisses the dialog and sends the typed command.
        customDialog.observPositiveClicked().throttleWithTimeout(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(final String password) {
                        return new BluetoothServiceImpl(mPActivity).doCheckCustomPassword(password)
                                .filter(new Func1<BaseRetBean, Boolean>() {
                                    @Override
                                    public Boolean call(BaseRetBean baseRetBean) {
                                        SharedPrefUtil.putString(mAppContext, "custom_pwd", password);
                                        // A result of "1" is the only accepted value; a null bean
                                        // or any other result counts as a wrong password.
                                        if (baseRetBean != null && baseRetBean.getResult().equals("1")) {
                                            return true;
                                        } else {
                                            if (customDialog != null && customDialog.isShowingDialog()) {
                                                customDialog.clearPassword();
                                            }
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_4));
                                            return false;
                                        }
                                    }
                                });
                    }
                }).first()
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        if (customDialog != null) {
                            customDialog.dismissAllowingStateLoss();
                        }
                        // The command text is trimmed and read only after the password passes; an
                        // empty field shows a toast and sends nothing.
                        String customCommandStr = etCommand.getText().toString().trim();
                        if (!TextUtils.isEmpty(customCommandStr)) {
                            sendCustCommand(selfCommandType, customCommandStr, null);
                        } else {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_5));
                        }
                    }
                });
        // Phone clicks are debounced the same way and open the dialer through toPhone.
        customDialog.observPhoneClicked().throttleWithTimeout(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String phone) {
                        toPhone(phone);
                    }
                });
        customDialog.singletonShow(mPActivity.getSupportFragmentManager(), "CustomCommandPasswordDialog");
    }

    private void doCheckCustomCommandPwd(String pwd) {
        // Checks the cached custom password with the server. On success it sends the trimmed text
        // of etCommand as type selfCommandType, and an empty field only shows a toast. If the
        // server rejects the password, the dialog is shown so a new one can be entered.
        new BluetoothServiceImpl(mPActivity).doCheckCustomPassword(pwd).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                String customCommandStr = etCommand.getText().toString().trim();
                if (!TextUtils.isEmpty(customCommandStr)) {
                    sendCustCommand(selfCommandType, customCommandStr, null);
                } else {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetoothmastercontrolactivity_5));
                }
            }

            @Override
            protected void onErrorReturn(BaseRetBean bean) {
                super.onErrorReturn(bean);
                showCustomCommandDialog();
            }
        });
    }


    public void toPhone(final String phone) {
        // A null or empty number is ignored; otherwise the dial intent starts only after
        // CALL_PHONE is granted.
        if (phone == null || phone.equals("")) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    requestPermissionsSuccess(phone);
                } else {
                    requestPermissionsFailure();
                }
            }
        });
    }

    private void requestPermissionsSuccess(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. NEW_TASK is set on the intent
        // before starting it.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetooth_master_control_activity_8));
    }

    private void showPopPre() {
        // Offers the two custom command types 301 and 302; a choice sets tvPop, popSelected and
        // selfCommandType, and out-of-range positions are ignored. Picking the second entry also
        // opens a radio dialog, starting on the current parse method, and the type it reports is
        // stored in cutomCommandParseMethod. Both of its buttons have empty handlers.
        final List<ListPopEntity> lists = new ArrayList<>();
        ListPopEntity entity301 = new ListPopEntity(getResources().getString(R.string.component_ble_bluetooth_command_custom_view_layout_1), 301);
        ListPopEntity entity302 = new ListPopEntity(getResources().getString(R.string.component_ble_bluetooth_command_custom_view_layout_2), 302);
        lists.add(entity301);
        lists.add(entity302);
        mTypePop = new DeviceTypePop(mPActivity, lists, popSelected, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lists != null && lists.size() > position) {
                    popSelected = position;
                    tvPop.setText(lists.get(position).getText());
                    selfCommandType = lists.get(position).getType();
                }
                mTypePop.dismiss();

                if (position == 1) {
                    CustomRadioDialog customRadioDialog = new CustomRadioDialog.Builder(mPActivity)
                            .setTitle(getString(R.string.component_ble_custom_radio_dialog_2))
                            .setMessage1(getString(R.string.component_ble_custom_radio_dialog_3))
                            .setMessage2(getString(R.string.component_ble_custom_radio_dialog_4))
                            .setMode(cutomCommandParseMethod)
                            .setPositiveButton(getString(R.string.component_ble_bluetooth_command_set_apn_view_layout_5), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, new CustomRadioDialog.OnCheckTypeListener() {
                                @Override
                                public void onInPutStringCompleted(int type) {
                                    cutomCommandParseMethod = type;
                                }
                            })
                            .setNegativeButton(getString(R.string.component_ble_bluetooth_command_set_apn_view_layout_4), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    customRadioDialog.show();
                }


            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Shown anchored to lyPop; the dismiss listener passed above is empty.
        mTypePop.showAtLocationRight(lyPop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 from the device-connect-error screen with RESULT_OK is handled, and it
        // needs an actionType extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle.getSerializable("actionType") != null) {
                            ActionType actionType = (ActionType) bundle.getSerializable("actionType");
                            int commandTypeTriggered = bundle.getInt("commandTypeTriggered", -1);
                            switch (actionType) {
                                // Sends command 101; its reply then reaches
                                // handleLoggerConnectError through the listener set up in
                                // onCreate.
                                case READ_COLLECTOR_CONNECT_ERROR_DEFAULT:
                                    sendCommand(101, null);
                                    break;
                                case READ_DEVICE_CONNECT_ERROR_DEFAULT:
                                    // With no triggered command, the error row is shown and
                                    // commands 103, 108 and 109 are marked. With one, that command
                                    // is sent and the other two are marked.
                                    if (commandTypeTriggered == -1) {
                                        showDeviceConnError();
                                        handleDeviceConnectError();
                                    } else {
                                        sendCommand(commandTypeTriggered, null);
                                        handleDeviceConnectError(commandTypeTriggered);
                                    }
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void handleDeviceConnectError() {
        // checkBySet comes first, so any mode it triggers through switchTab is overwritten by the
        // error mode set below.
        rgType.checkBySet(R.id.rBtn1);
        lyRead.setVisibility(View.VISIBLE);
        lyCustom.setVisibility(View.GONE);
        lySetBaud.setVisibility(View.GONE);
        lySetApn.setVisibility(View.GONE);
        tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
        curActionType = ActionType.READ_DEVICE_CONNECT_ERROR_DEFAULT;
        // A new set replaces the old one after curActionType becomes an error mode, so
        // formatTagList keeps these positions and marks them.
        integerErrors = new HashSet<>();
        integerErrors.add(CommandUtil.getDeviceConnectErrorCommandPos(103, mAppContext));
        integerErrors.add(CommandUtil.getDeviceConnectErrorCommandPos(108, mAppContext));
        integerErrors.add(CommandUtil.getDeviceConnectErrorCommandPos(109, mAppContext));
        formatTagList();
    }

    /**
     * Same as above but leaves out the command already sent. Example: a triggered 108 leaves only
     * the positions of 103 and 109 marked.
     */
    private void handleDeviceConnectError(int triggeredCommandType) {
        rgType.checkBySet(R.id.rBtn1);
        lyRead.setVisibility(View.VISIBLE);
        lyCustom.setVisibility(View.GONE);
        lySetBaud.setVisibility(View.GONE);
        lySetApn.setVisibility(View.GONE);
        tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
        curActionType = ActionType.READ_DEVICE_CONNECT_ERROR_DEFAULT;
        integerErrors = new HashSet<>();
        int[] commands = new int[]{103, 108, 109};
        for (int commandType : commands) {
            if (commandType != triggeredCommandType) {
                integerErrors.add(CommandUtil.getDeviceConnectErrorCommandPos(commandType, mAppContext));
            }
        }
        formatTagList();
    }

    /**
     * Forces the read tab and collector-error default mode, then marks positions from the logger
     * status. Statuses 32, 64, 128 and 256 mark command 102, and 512 marks 102, 106 and 107. Any
     * other status leaves the set empty but still switches mode.
     */
    private void handleLoggerConnectError(int loggerStatus) {
        rgType.checkBySet(R.id.rBtn1);
        lyRead.setVisibility(View.VISIBLE);
        lyCustom.setVisibility(View.GONE);
        lySetBaud.setVisibility(View.GONE);
        lySetApn.setVisibility(View.GONE);
        tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
        curActionType = ActionType.READ_COLLECTOR_CONNECT_ERROR_DEFAULT;
        integerErrors = new HashSet<>();
        if (loggerStatus == 32 || loggerStatus == 64 || loggerStatus == 128 || loggerStatus == 256) {
            integerErrors.add(CommandUtil.getCollectorConnectErrorCommandPos(102, mAppContext));
        } else if (loggerStatus == 512) {
            integerErrors.add(CommandUtil.getCollectorConnectErrorCommandPos(102, mAppContext));
            integerErrors.add(CommandUtil.getCollectorConnectErrorCommandPos(106, mAppContext));
            integerErrors.add(CommandUtil.getCollectorConnectErrorCommandPos(107, mAppContext));
        }
        formatTagList();
    }


    /**
     * Toggles each DEFAULT mode with its ALL partner and swaps the label to match. In SET_ALL or
     * CUSTOM the mode stays the same and the tags are only rebuilt.
     */
    @OnClick(R2.id.tvMore)
    void onMore() {
        switch (curActionType) {
            case READ_DEFAULT:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_2));
                preActionType = curActionType;
                curActionType = ActionType.READ_ALL;
                break;
            case READ_ALL:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
                preActionType = curActionType;
                curActionType = ActionType.READ_DEFAULT;
                break;
            case READ_COLLECTOR_CONNECT_ERROR_DEFAULT:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_2));
                preActionType = curActionType;
                curActionType = ActionType.READ_COLLECTOR_CONNECT_ERROR_ALL;
                break;
            case READ_COLLECTOR_CONNECT_ERROR_ALL:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
                preActionType = curActionType;
                curActionType = ActionType.READ_COLLECTOR_CONNECT_ERROR_DEFAULT;
                break;
            case READ_DEVICE_CONNECT_ERROR_DEFAULT:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_2));
                preActionType = curActionType;
                curActionType = ActionType.READ_DEVICE_CONNECT_ERROR_ALL;
                break;
            case READ_DEVICE_CONNECT_ERROR_ALL:
                tvMore.setText(getResources().getString(R.string.component_ble_bluetooth_command_view_layout_1));
                preActionType = curActionType;
                curActionType = ActionType.READ_DEVICE_CONNECT_ERROR_DEFAULT;
                break;
        }
        formatTagList();
    }

    @OnClick(R2.id.tvPop)
    void showPop() {
        // A showing pop is dismissed before a new one is built, so two never stack.
        if (mTypePop != null && mTypePop.isShowing()) {
            mTypePop.dismiss();
        }
        showPopPre();
    }

    @OnClick(R2.id.btnCancel)
    void onCancelSetApn() {
        lyRead.setVisibility(View.VISIBLE);
        lyCustom.setVisibility(View.GONE);
        lySetBaud.setVisibility(View.GONE);
        lySetApn.setVisibility(View.GONE);
    }

    @OnClick(R2.id.btnOk)
    void onSetApn() {
        String inputStr = etApn.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_10));
            return;
        }
        String apnName = null;
        String apnUser = null;
        String apnPassword = null;
        if (inputStr.contains(",")) {
            String[] strArr = inputStr.split(",");
            // More than three comma parts is rejected before any part is read.
            if (strArr.length > 3) {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_16));
                return;
            }
            if (strArr == null || strArr.length == 0) {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_16));
                return;
            }
            if (strArr.length > 0) {
                apnName = strArr[0];
            }
            if (strArr.length > 1) {
                apnUser = strArr[1];
            }
            if (strArr.length > 2) {
                apnPassword = strArr[2];
            }
        } else {
            apnName = inputStr;
        }

        if (TextUtils.isEmpty(apnName)) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_10));
            return;
        }
        if (apnName.length() > 29) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_13));
            return;
        }
        if (apnUser != null && apnUser.length() > 23) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_14));
            return;
        }
        if (apnPassword != null && apnPassword.length() > 15) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.component_ble_bluetooth_master_control_activity_15));
            return;
        }
        sendCommand(201, inputStr);
    }

    @OnClick(R2.id.tvNext)
    void onSendCustomCommand() {
        // Same flow as a custom tag tap: a cached password is checked silently, and otherwise the
        // dialog asks for one.
        String customCache = SharedPrefUtil.getString(mAppContext, "custom_pwd", null);
        if (customCache != null) {
            doCheckCustomCommandPwd(customCache);
        } else {
            showCustomCommandDialog();
        }
    }

    @OnClick(R2.id.tvError)
    void onError() {
        // Opens the error screen with request code 1001, which onActivityResult handles.
        ARouter.getInstance().build("/com/draradex/component/bluetooth/activity/BluetoothDeviceConnectErrorActivity")
                .navigation(this, 1001);
    }

    @OnClick(R2.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Asks before leaving; only the positive button runs handleBack, and the negative one does
        // nothing.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.component_ble_bluetooth_master_control_activity_11))
                .setPositiveButton(getResources().getString(R.string.component_ble_bluetooth_command_set_apn_view_layout_5), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleBack();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.component_ble_bluetooth_command_set_apn_view_layout_4), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    private void handleBack() {
        // Order: HisHelper's clear and upload run first, then the Bluetooth connection is closed,
        // then the base class's back handling runs.
        mHisHelper.clear();
        mHisHelper.uploadHisToServer();

        mBletoothService.closeConnect();
        BluetoothMasterControlActivity.super.onBackKey();
    }

    public void showDeviceConnError() {
        // Adds an entry of view type 4 at the bottom, scrolls to it, and switches to device-error
        // mode.
        AdapterMultiTypeDataBean bean = new AdapterMultiTypeDataBean(4);
        msgAdapter.getDatas().add(bean);
        msgAdapter.notifyDataSetChanged();
        lvInfo.getRefreshableView().setSelection(msgAdapter.getCount() - 1);
        handleDeviceConnectError();
    }

    private void unCheck(int curCommandType, Set<Integer> set) {
        // Removes one position from the marked set and applies the rest to the current adapter. If
        // the set is null, empty or does not hold that position, nothing changes.
        if (set == null || set.isEmpty() || !set.contains(curCommandType)) {
            return;
        }
        set.remove(curCommandType);
        mTagAdapter.setSelectedList(set);
    }

    public void sendCommand(final int commandType, final String extra) {
        // The command type is first turned into its tag position in commandEntities so its mark
        // can be removed. The command then goes to BletoothService with the receive message and
        // mock that match this type.
        unCheck(CommandUtil.getCommandPos(commandType, commandEntities), integerErrors);
        mBletoothService.sendCommand(extra, commandType, 0, CommandUtil.parseRecvMsgByCommand(commandType), CommandMockHelper.getMock(commandType));
    }

    public void sendCustCommand(final int commandType, final String command, final String extra) {
        // Same route as sendCommand, but also passes the raw command text and the chosen parse
        // method; no tag mark is removed.
        mBletoothService.sendCommand(extra, commandType, 0, CommandUtil.parseRecvMsgByCommand(commandType), CommandMockHelper.getMock(commandType),
                command, cutomCommandParseMethod);
    }
}
