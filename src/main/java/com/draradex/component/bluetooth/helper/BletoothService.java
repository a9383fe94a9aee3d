/*
 * Runs request and reply commands over one Bluetooth socket. The constructor opens a connection on
 * the socket held by BluetoothManager and sends a fixed greeting. sendCommand then builds each
 * command string, frames it with FrameHelper, sends it and waits for one decoded reply. Each
 * command's progress is reported to CommandFlowListener and stored in a HisHelper record whose id
 * ties the send, receive and result stages together. Starting a new command cancels the one still
 * pending, so each instance has at most one command in flight, and commands need the connection
 * that the constructor only creates after its two second timer.
 */
package com.draradex.component.bluetooth.helper;

import android.bluetooth.BluetoothSocket;

import com.github.ivbaranov.rxbluetooth.BluetoothConnection;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.javautil.ByteUtils;
import com.draradex.commonutil.log.Logger;
import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QuerySensorOfLoggerRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryServerRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonMsgBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonSendMsgBean;
import com.draradex.component.bluetooth.constant.CommandStatus;
import com.draradex.component.bluetooth.http.retbean.QuerySensorBrandRetBean;
import com.draradex.component.bluetooth.http.serviceImpl.BluetoothServiceImpl;
import com.draradex.component.bluetooth.rxjava.transformer.ApiTransformer;
import com.draradex.component.bluetooth.rxjava.transformer.DoInIORecvINMainTf;
import com.draradex.component.bluetooth.rxjava.transformer.RetDecodeTf;
import com.draradex.component.bluetooth.rxjava.transformer.V5DecodeTf;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class BletoothService {

    /**
     * Length in seconds of each buffer window FilterRetTf uses to collect the two replies of
     * command types 105, 112 and 114.
     */
    private final int INTERVAL_BETWEEN_DOUBLE_RET = 15;
    /**
     * Seconds sendCommand allows, counted from subscription, until the first filtered reply
     * arrives; past that the TimeoutException is recorded as RECV_TIME_OUT.
     */
    private final int COMMAND_TIMEOUT = 20;

    private AbstractActivity ctx;
    private BluetoothSocket mBleSocket;
    private CommandFlowListener mCommandFlowListener;
    private String sn;
    private long uid;
    private HisHelper mHisHelper;
    /**
     * Null until the constructor's timer fires, so a command sent before then fails inside its Rx
     * chain and is recorded as RECV_FAILED, and closeConnect does nothing.
     */
    private BluetoothConnection mBleConnection;
    /**
     * Subscription of the command in flight; sendCommand unsubscribes it before starting another,
     * which drops that command's pending reply with no further status report.
     */
    private Subscription sendsubSubscription;
    /**
     * Id of the last history record whose send failed; SendStatusTf sets it before the error
     * travels on, so RecvStatusTf does not record the same error a second time as a receive
     * failure.
     */
    private Integer sendFailedId;

    public BletoothService(AbstractActivity context, String sn, long uid, CommandFlowListener commandFlowListener) {
        this.ctx = context;
        this.sn = sn;
        this.uid = uid;
        mCommandFlowListener = commandFlowListener;

        // Read once here, so a socket set in BluetoothManager later does not reach this instance.
        mBleSocket = BluetoothManager.getInstance().getBleSocket();

        /*
         * 2秒后创建连接，再延迟5秒发送暗语
         */
        Observable.timer(2, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .flatMap(new Func1<Long, Observable<BluetoothConnection>>() {
                      @Override
                      public Observable<BluetoothConnection> call(Long aLong) {
                          try {
                              // The only assignment of mBleConnection, which observSendCommand and
                              // closeConnect rely on.
                              mBleConnection = new BluetoothConnection(mBleSocket);
                              return Observable.just(mBleConnection);
                          } catch (Exception e) {
                              // A failure to wrap the socket becomes an error of this chain, so
                              // the greeting is never sent and mBleConnection stays null.
                              return Observable.error(e);
                          }
                      }
                  })
                  .delay(5, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(ApiTransformer.<BluetoothConnection>apiTransformer(context, true, null))
                  .subscribe(new Action1<BluetoothConnection>() {
                                 @Override
                                 public void call(BluetoothConnection mBleConnection) {
                                     //在这里发送暗语
                                     mBleConnection.send("SIMCOMSPPFORAPP");
                                     Logger.d("SIMCOMSPPFORAPP sent");
                                 }
                             },
                          new Action1<Throwable>() {
                              // This handler takes no action, so a setup error is not passed on to
                              // mCommandFlowListener.
                              @Override
                              public void call(Throwable throwable) {

                              }
                          });

        // Built with the same context, sn and uid; sendCommand stores and updates each command's
        // history record through it.
        mHisHelper = new HisHelper(context, sn, uid);
    }

    /**
     * Progress callback: onReturn gets each status together with the send or receive bean it
     * applies to, and onError gets the errors that reach sendCommand's subscriber.
     */
    public interface CommandFlowListener {
        void onReturn(CommandStatus commandStatus, CommonMsgBean commonMsgBean);

        void onError(Throwable e);
    }

    /**
     * Does nothing when the connection was never created, for example when called before the
     * constructor's timer fires or after the setup failed.
     */
    public void closeConnect() {
        if (mBleConnection != null) {
            mBleConnection.closeConnection();
        }
    }

    /**
     * Builds the stream for one command: encode the text, frame it, send it, then emit what
     * V5DecodeTf decodes from the connection's bytes. Nothing runs until sendCommand subscribes.
     */
    private Observable<byte[]> observSendCommand(final int commandType,
                                                 String command,
                                                 final CommonSendMsgBean sendMsgBean,
                                                 int idInDb,
                                                 String[] mockResponse,
                                                 final int customCommandParseMethod) {
        // Starting from a dummy item moves the encoding into flatMap, so it runs at subscription
        // time and an encoding error becomes an error of the stream instead of a thrown exception.
        return Observable.just(1)
                         .flatMap(new Func1<Integer, Observable<byte[]>>() {
                             @Override
                             public Observable<byte[]> call(Integer integer) {
                                 byte[] toAsk;
                                 int frameType;
                                 // Every type but 302 uses frame type 1 with the command plus
                                 // CRLF, and 302 uses frame type 2. Example: type 201 with command
                                 // "AB" sends the bytes 'A', 'B', '\r', '\n' in a type 1 frame.
                                 if (commandType != 302) {
                                     frameType = 1;
                                     try {
                                         toAsk = (command + "\r\n").getBytes();
                                     } catch (UnsupportedOperationException e) {
                                         return Observable.error(e);
                                     }
                                 } else {
                                     // Parse method 2 hands the command to
                                     // ByteUtils.convertBytesStr2Bytes with no CRLF added; any
                                     // other value, including the 1 passed by the short
                                     // sendCommand overload, sends text plus CRLF.
                                     if (customCommandParseMethod == 2) {
                                         frameType = 2;
                                         toAsk = com.draradex.component.bluetooth.utils.ByteUtils.convertBytesStr2Bytes(command);
                                     } else {
                                         frameType = 2;
                                         try {
                                             toAsk = (command + "\r\n").getBytes();
                                         } catch (UnsupportedOperationException e) {
                                             return Observable.error(e);
                                         }
                                     }
                                 }
                                 // FrameHelper wraps the payload with the frame type and sn into
                                 // the bytes that are actually written.
                                 return FrameHelper.observEncodeATFrame(frameType, toAsk, sn);
                             }
                         })
                         .flatMap(new Func1<byte[], Observable<byte[]>>() {
                             @Override
                             public Observable<byte[]> call(byte[] bytes) {
                                 Logger.d("send: " + ByteUtils.bytes2HexString(bytes, "%02x"));

                                 // Sending comes first; only after ObservSend emits does
                                 // SendStatusTf report SEND_SUCCESS and the chain switch to
                                 // reading the connection's byte stream. A send error is reported
                                 // as SEND_FAILED and still travels on down the chain.
                                 return mBleConnection.ObservSend(bytes)
                                                      .observeOn(AndroidSchedulers.mainThread())
                                                      .compose(new SendStatusTf<BluetoothConnection>(idInDb, sendMsgBean))
                                                      .flatMap(new Func1<BluetoothConnection, Observable<byte[]>>() {
                                                          @Override
                                                          public Observable<byte[]> call(BluetoothConnection bluetoothConnection) {
                                                              // Downstream code sees the output of V5DecodeTf, not
                                                              // the raw bytes read from the socket.
                                                              return bluetoothConnection.observeBytesStream()
                                                                                        .compose(new V5DecodeTf())
                                                                .compose(new DoInIORecvINMainTf<byte[]>());
                                                          }
                                                      })
                                                      .compose(new DoInIORecvINMainTf<byte[]>());
                             }
                         })
                         .compose(new DoInIORecvINMainTf<byte[]>());
    }

    /**
     * Short form for built-in commands: no custom tag and parse method 1, so the command text
     * comes from CommandUtil and a type 302 command is sent as text plus CRLF.
     */
    public <T extends BaseBleRetBean> void sendCommand(String content, final int commandType, final int sendMsgType, final int recvMsgType, String[] mockResponse) {
        sendCommand(content, commandType, sendMsgType, recvMsgType, mockResponse, null, 1);
    }

    /**
     * Runs one command end to end and reports through mCommandFlowListener: SENDING at once, then
     * SEND_SUCCESS or SEND_FAILED, then RECV_TIME_OUT, RECV_FAILED, RET_SUCCESS or RET_FAILED. It
     * returns before any of the asynchronous steps have run.
     */
    public <T extends BaseBleRetBean> void sendCommand(String content,
                                                       final int commandType,
                                                       final int sendMsgType,
                                                       final int recvMsgType,
                                                       String[] mockResponse,
                                                       String customCommandTag,
                                                       final int customCommandParseMethod
    ) {
        // Cancelling the previous subscription stops its timeout and its listener callbacks, so
        // its history record keeps whatever status it last reached.
        if (sendsubSubscription != null && !sendsubSubscription.isUnsubscribed()) {
            sendsubSubscription.unsubscribe();
        }

        final String command;

        String sendDes;

        // Without a custom tag, the command prefix and the send description both come from
        // CommandUtil by commandType; a null content adds nothing.
        if (customCommandTag == null) {
            command = CommandUtil.parseCommandStrByType(commandType) + (content == null ? "" : content);
            sendDes = CommandUtil.parseCommandSendDescByType(commandType, ctx) +
                    (content == null ? "" : ("\n" + content));
        } else {
            // With a custom tag, the tag itself is both the prefix and the description. Example:
            // tag "AT+X=" and content "5" give the command "AT+X=5" and the description
            // "AT+X=\n5".
            command = customCommandTag + (content == null ? "" : content);
            sendDes = customCommandTag + (content == null ? "" : ("\n" + content));
        }

        final CommonSendMsgBean sendMsgBean = new CommonSendMsgBean(sendMsgType,
                System.currentTimeMillis(),
                sendDes,
                command,
                DateTimeUtil.getCurrentDate());

        sendMsgBean.setCommandStatus(CommandStatus.SENDING);

        // The listener hears SENDING before the history record exists and before anything is
        // written.
        mCommandFlowListener.onReturn(CommandStatus.SENDING, sendMsgBean);

        // This record id keys every later status and result update for the command, and it is the
        // value compared with sendFailedId.
        int idInDb = mHisHelper.addSendRecord(commandType, command).getId();

        // Order of the steps: reply bytes become a string, FilterRetTf drops first replies where
        // needed, takeFirst keeps one reply and the timeout bounds the wait. RecvStatusTf then
        // stores the raw reply, RetDecodeTf turns it into a BaseBleRetBean, and sensor lists get
        // their brand names before the subscriber reports the result.
        sendsubSubscription = observSendCommand(commandType,
                command,
                sendMsgBean,
                idInDb,
                mockResponse,
                customCommandParseMethod
        )
                                                .doOnNext(new Action1<byte[]>() {
                                                    @Override
                                                    public void call(byte[] bytes) {
                                                        Logger.d("byteArray after v5: " + ByteUtils.bytes2HexString(bytes, "%02x"));
                                                    }
                                                })
                                                .flatMap(new Func1<byte[], Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(byte[] bytes) {
                                                        String afterV5Str;
                                                        /*
                                                         * 302 的返回是字节数据，直接转字符串会丢失信息，所以转成十六进制串
                                                         */
                                                        if (commandType == 302) {
                                                            afterV5Str = ByteUtils.bytes2HexString(bytes, "%02x");
                                                        } else {
                                                            try {
                                                                // Replies to every other type are read as UTF-8 text
                                                                // for FilterRetTf and RetDecodeTf.
                                                                afterV5Str = new String(bytes, "utf-8");
                                                            } catch (UnsupportedEncodingException e) {
                                                                return Observable.error(e);
                                                            }
                                                        }
                                                        Logger.d("toString after v5 : " + afterV5Str);
                                                        return Observable.just(afterV5Str);
                                                    }
                                                })
                                                .compose(new FilterRetTf(commandType))
                                                .takeFirst(new Func1<String, Boolean>() {
                                                    @Override
                                                    public Boolean call(String s) {
                                                        return true;
                                                    }
                                                })
                                                .timeout(COMMAND_TIMEOUT, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(new RecvStatusTf(idInDb, commandType, recvMsgType))
                                                .compose(new RetDecodeTf(commandType))
                                                .flatMap(new Func1<BaseBleRetBean, Observable<BaseBleRetBean>>() {
                                                    @Override
                                                    public Observable<BaseBleRetBean> call(final BaseBleRetBean baseBleRetBean) {
                                                        // Only a successful sensor list, result code 1, goes
                                                        // to the server lookup; every other bean, failed
                                                        // ones included, passes straight through.
                                                        if (baseBleRetBean instanceof QuerySensorOfLoggerRetBean && baseBleRetBean.getResultCode() == 1) {
                                                            StringBuffer stringBuffer = new StringBuffer();
                                                            for (QuerySensorOfLoggerRetBean.SensorEntity sensorEntity : ((QuerySensorOfLoggerRetBean) baseBleRetBean).getSensorEntitys()) {
                                                                // Each sensor code becomes four hex digits plus a
                                                                // comma. Example: codes 26 and 512 give
                                                                // "001a,0200,", with a trailing comma.
                                                                stringBuffer.append(String.format("%04x,", sensorEntity.getSensor()));
                                                            }
                                                            return new BluetoothServiceImpl(ctx)
                                                                .doSensorDetail(stringBuffer.toString())
                                                                .flatMap(new Func1<QuerySensorBrandRetBean, Observable<BaseBleRetBean>>() {
                                                                    @Override
                                                                    public Observable<BaseBleRetBean> call(QuerySensorBrandRetBean querySensorBrandRetBean) {
                                                                        for (QuerySensorOfLoggerRetBean.SensorEntity sensorEntity : ((QuerySensorOfLoggerRetBean) baseBleRetBean).getSensorEntitys()) {
                                                                            for (QuerySensorBrandRetBean.DataEntity dataEntity : querySensorBrandRetBean.getData()) {
                                                                                // Server codes are parsed as hex, so "001a" matches
                                                                                // sensor 26; a code that is not valid hex throws
                                                                                // here and ends in the fallback below.
                                                                                if (sensorEntity.getSensor() == Integer.parseInt(dataEntity.getSensor(), 16)) {
                                                                                    sensorEntity.setBrandEn(dataEntity.getEn());
                                                                                    sensorEntity.setBrandZh(dataEntity.getCn());
                                                                                }
                                                                            }
                                                                        }

                                                                        /*
                                                                         * 只记录第一个品牌
                                                                         */
                                                                        if (querySensorBrandRetBean.getData() != null && querySensorBrandRetBean.getData().size() > 0) {
                                                                            // Only the first entry of the server's list is
                                                                            // stored in history, even when several sensors
                                                                            // matched.
                                                                            mHisHelper.updateBrand(idInDb, querySensorBrandRetBean.getData().get(0).getCn(),
                                                                                querySensorBrandRetBean.getData().get(0).getEn());
                                                                        }
                                                                        return Observable.just(baseBleRetBean);
                                                                    }
                                                                })
                                                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseBleRetBean>>() {
                                                                    @Override
                                                                    public Observable<? extends BaseBleRetBean> call(Throwable throwable) {
                                                                        // Any lookup or parsing error is dropped and the
                                                                        // bean goes on without brand names, so the command
                                                                        // still reports its own result.
                                                                        return Observable.just(baseBleRetBean);
                                                                    }
                                                                });
                                                        }
                                                        return Observable.just(baseBleRetBean);
                                                    }
                                                })
                                                .compose(ApiTransformer.<BaseBleRetBean>apiTransformer(ctx, true, null))
                                                .subscribe(new Action1<BaseBleRetBean>() {
                                                               @Override
                                                               public void call(BaseBleRetBean baseBleRetBean) {
                                                                   if (baseBleRetBean != null) {

                                                                       // The server type is taken from the full command
                                                                       // text, tag included: a "1" anywhere wins over a
                                                                       // "2", and with neither digit no type is set here.
                                                                       if (baseBleRetBean instanceof QueryServerRetBean) {
                                                                           if (command.contains("1")) {
                                                                               ((QueryServerRetBean) baseBleRetBean).setServerType(1);
                                                                           } else if (command.contains("2")) {
                                                                               ((QueryServerRetBean) baseBleRetBean).setServerType(2);
                                                                           }
                                                                       }

                                                                       // Result code 1 means success; any other code gives
                                                                       // RET_FAILED with the bean still attached.
                                                                       if (baseBleRetBean.getResultCode() == 1) {
                                                                           CommonRecvMsgBean recvMsgBean = new CommonRecvMsgBean(recvMsgType,
                                                                               System.currentTimeMillis(),
                                                                               commandType,
                                                                               baseBleRetBean,
                                                                               DateTimeUtil.getCurrentDate());
                                                                           handleCommandFlowStatusChanged(idInDb, CommandStatus.RET_SUCCESS, recvMsgBean);
                                                                       } else {
                                                                           CommonRecvMsgBean recvMsgBean = new CommonRecvMsgBean(recvMsgType,
                                                                               System.currentTimeMillis(),
                                                                               commandType,
                                                                               baseBleRetBean,
                                                                               DateTimeUtil.getCurrentDate());
                                                                           handleCommandFlowStatusChanged(idInDb, CommandStatus.RET_FAILED, recvMsgBean);
                                                                       }
                                                                   } else {
                                                                       // A null bean is reported as RET_FAILED with a null
                                                                       // result.
                                                                       CommonRecvMsgBean recvMsgBean = new CommonRecvMsgBean(recvMsgType,
                                                                           System.currentTimeMillis(),
                                                                           commandType,
                                                                           baseBleRetBean,
                                                                           DateTimeUtil.getCurrentDate());
                                                                       handleCommandFlowStatusChanged(idInDb, CommandStatus.RET_FAILED, recvMsgBean);
                                                                   }
                                                               }
                                                           },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Every error that reaches this point, send failures and timeouts
                            // included, ends the command here; SendStatusTf and RecvStatusTf have
                            // already stored the status of send and receive errors.
                            Logger.d(throwable.toString());
                            if (mCommandFlowListener != null) {
                                mCommandFlowListener.onError(throwable);
                            }
                        }
                    });
    }

    /**
     * Single place for status changes: it stamps the bean, tells the listener, then stores the
     * status as its enum ordinal, so reordering the CommandStatus constants would change the
     * meaning of records already stored.
     */
    private void handleCommandFlowStatusChanged(int id, CommandStatus commandStatus, CommonMsgBean msgBean) {
        msgBean.setCommandStatus(commandStatus);
        mCommandFlowListener.onReturn(commandStatus, msgBean);
        mHisHelper.updateStatus(id, commandStatus.ordinal());
    }

    /**
     * Marks the send outcome of one command: an item from ObservSend means the bytes went out, and
     * an error means they did not.
     */
    private class SendStatusTf<T> implements Observable.Transformer<T, T> {

        private final int idInDb;
        private final CommonSendMsgBean sendMsgBean;

        public SendStatusTf(int idInDb, CommonSendMsgBean sendMsgBean) {
            this.idInDb = idInDb;
            this.sendMsgBean = sendMsgBean;
        }

        @Override
        public Observable<T> call(Observable<T> tObservable) {
            return tObservable.doOnError(new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // Set before the status is handled, so that when the same error reaches
                           // RecvStatusTf it is seen as a send failure and not recorded twice.
                           sendFailedId = idInDb;
                           handleCommandFlowStatusChanged(idInDb, CommandStatus.SEND_FAILED, sendMsgBean);
                       }
                   })
                              .doOnNext(new Action1<T>() {
                                  @Override
                                  public void call(T t) {
                                      handleCommandFlowStatusChanged(idInDb, CommandStatus.SEND_SUCCESS, sendMsgBean);
                                  }
                              });
        }
    }

    /**
     * On an error other than a failed send, records the exception class name and reports RECV_TIME_OUT or RECV_FAILED with a
     * null result; each reply is stored as RECV_SUCCESS.
     */
    private class RecvStatusTf implements Observable.Transformer<String, String> {

        private final int idInDb;
        final int commandType;
        final int recvMsgType;

        public RecvStatusTf(int idInDb, int commandType, int recvMsgType) {
            this.idInDb = idInDb;
            this.commandType = commandType;
            this.recvMsgType = recvMsgType;
        }

        @Override
        public Observable<String> call(Observable<String> stringObservable) {
            return stringObservable.doOnError(new Action1<Throwable>() {
                                       @Override
                                       public void call(final Throwable throwable) {
                                           Logger.d("recv exception: " + throwable.toString());
                                           // This record's send failure was already reported as
                                           // SEND_FAILED; returning here keeps that status instead
                                           // of overwriting it with RECV_FAILED.
                                           if (Integer.valueOf(idInDb).equals(sendFailedId)) {
                                               return;
                                           }
                                           CommonRecvMsgBean recvMsgBean = new CommonRecvMsgBean(recvMsgType,
                                               System.currentTimeMillis(),
                                               commandType,
                                               null,
                                               DateTimeUtil.getCurrentDate());
                                           if (throwable instanceof TimeoutException) {
                                               mHisHelper.updateReason(idInDb, throwable.getClass().getName());
                                               handleCommandFlowStatusChanged(idInDb, CommandStatus.RECV_TIME_OUT, recvMsgBean);
                                           } else {
                                               mHisHelper.updateReason(idInDb, throwable.getClass().getName());
                                               handleCommandFlowStatusChanged(idInDb, CommandStatus.RECV_FAILED, recvMsgBean);
                                           }
                                       }
                                   })
                                   .doOnNext(new Action1<String>() {
                                       @Override
                                       public void call(String s) {
                                           // Stores the raw reply string before decoding; the
                                           // RET_SUCCESS or RET_FAILED result is stored afterwards
                                           // through handleCommandFlowStatusChanged.
                                           mHisHelper.updateRecvInfo(idInDb, s, CommandStatus.RECV_SUCCESS.ordinal());
                                       }
                                   });
        }
    }

    /**
     * Passes replies through unchanged, except for command types 105, 112 and 114, whose first
     * reply is discarded.
     */
    private class FilterRetTf implements Observable.Transformer<String, String> {

        private final int commandType;

        public FilterRetTf(int commandType) {
            this.commandType = commandType;
        }

        @Override
        public Observable<String> call(Observable<String> stringObservable) {
            switch (commandType) {
                /*
                 * 这些指令会回复2条数据，缓冲后跳过第一条
                 */
                case 105:
                case 112:
                case 114:
                    // Each window closes after two replies or 15 seconds, whichever comes first.
                    // Example: replies A and B inside one window give [A, B], which is flattened
                    // to A, B, and skip(1) leaves B for takeFirst. If the first window closes
                    // holding only A, then A is skipped and B has to come in a later window.
                    return stringObservable.buffer(INTERVAL_BETWEEN_DOUBLE_RET, TimeUnit.SECONDS, 2)
                                           .doOnNext(new Action1<List<String>>() {
                                               @Override
                                               public void call(List<String> s) {
                                                   for (String s_ : s) {
                                                       Logger.d("rx_buffer recv: " + s_);
                                                   }
                                               }
                                           })
                                           .flatMap(new Func1<List<String>, Observable<String>>() {
                                               @Override
                                               public Observable<String> call(List<String> strings) {
                                                   return Observable.from(strings);
                                               }
                                           })
                                           .skip(1);
                default:
                    return stringObservable;
            }
        }
    }
}
