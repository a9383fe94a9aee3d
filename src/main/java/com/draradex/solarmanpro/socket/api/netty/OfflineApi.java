/*
 * Exposes local device commands as RxJava observables over two transports. AT and scan commands go
 * out by UDP through UdpManager, while Modbus reads and writes are wrapped into V5 frames and sent
 * by TCP through TcpManager. The UDP methods use Observable.create, so nothing is sent before
 * subscription and each subscription sends again; a NettyResponseListener bridges decoder
 * callbacks to the subscriber. The TCP methods take the ChannelBuffer that sendFrame emits, trim
 * it in handleChannelBuffer and check the reply before emitting a result bean or an error that
 * CtrlTransformer classifies for retry.
 */
package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.solarmanpro.exception.CtrlInvalidModbusAddrException;
import com.draradex.solarmanpro.exception.CtrlRecvInvalidFrameException;
import com.draradex.solarmanpro.socket.api.netty.codec.AtCommandRetDecoder;
import com.draradex.solarmanpro.socket.api.netty.codec.ScanDeviceOnceDecoder;
import com.draradex.solarmanpro.socket.api.netty.codec.VertifyScanDecoder;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.CollectorBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;

import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

//UDP或者TCP
public class OfflineApi {

    //UDP Manager
    private UdpManager udpManager = UdpManager.getInstance();
    //TCP Manager
    private TcpManager tcpManager = TcpManager.getInstance();

    //带返回AT指令
    public Observable<BaseRetBean> sendAtCommand(final AtCommandWithExpRetBean reqBean) {
        // The decoder gets the listener and the expected reply. On success the listener emits the
        // single bean and completes; on failure it ends the stream with the error. Both happen on
        // whatever thread calls the listener, so UI work downstream needs an observeOn.
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {
                NettyResponseListener<BaseRetBean> listener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                };
                //调用udpManager
                udpManager.sendCommand(reqBean, reqBean.getCommand(),
                        new AtCommandRetDecoder(listener, reqBean.getExpectedRet()));
            }
        });
    }

    //不等待返回的AT指令
    public Observable<Boolean> sendAtCommandWithoutRet(final AtCommandSendBean reqBean) {
        // No decoder is passed, so no reply is awaited. true is emitted as soon as sendCommand
        // returns, which says only that the call was made, not that the device answered.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                //调用udpManager
                udpManager.sendCommand(reqBean, reqBean.getCommand(), null);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    //单次扫描
    public Observable<CollectorBean> sendScanCommandOnce(final AtCommandSendBean reqBean) {
        // Uses the same listener bridge as sendAtCommand, but ScanDeviceOnceDecoder turns the
        // reply into a CollectorBean and the request's own timeout is passed to the manager.
        return Observable.create(new Observable.OnSubscribe<CollectorBean>() {
            @Override
            public void call(final Subscriber<? super CollectorBean> subscriber) {
                NettyResponseListener<CollectorBean> listener = new NettyResponseListener<CollectorBean>() {
                    @Override
                    public void onSuccessNettyThread(CollectorBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                };
                //调用udpManager
                udpManager.sendCommand(reqBean, reqBean.getCommand(),
                        new ScanDeviceOnceDecoder(listener), reqBean.getTimeout());
            }
        });
    }

    //通过验证码查询设备
    public Observable<BaseRetBean> sendVertify(final AtCommandWithExpRetBean reqBean, final String vertifyCode) {
        // Works like sendAtCommand, with VertifyScanDecoder checking the expected reply. The
        // request timeout and vertifyCode are also handed to the manager.
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {
                NettyResponseListener<BaseRetBean> listener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                };
                //调用udpManager
                udpManager.sendCommand(reqBean, reqBean.getCommand(),
                        new VertifyScanDecoder(listener, reqBean.getExpectedRet()), reqBean.getTimeout(), vertifyCode);
            }
        });
    }


    /****************** TCP 透传方式请求 Modbus ****************/

    public Observable<GetModbusRetBean> readModbus(ModbusReqBean reqBean) {

        // formV5Frame wraps the request's Modbus frame together with the logger serial. The reply
        // buffer is trimmed by handleChannelBuffer before its bytes are checked.
        return tcpManager.sendFrame(reqBean, formV5Frame(reqBean)).flatMap(new Func1<ChannelBuffer, Observable<GetModbusRetBean>>() {
            @Override
            public Observable<GetModbusRetBean> call(ChannelBuffer channelBuffer) {
                byte[] content = handleChannelBuffer(channelBuffer);
                GetModbusRetBean retBean = new GetModbusRetBean();
                // A valid read reply is 7 bytes, with function code 0x03 in byte 1 and one 16-bit
                // register in bytes 3 and 4, high byte first. For example, bytes 3 = 0x01 and 4 =
                // 0x2C give 256 + 44 = 300. The & 0xFF stops Java's signed bytes from turning
                // values above 0x7F negative.
                if (content.length == 7 && content[1] == 0x03) {
                    int ret = (content[3] & 0xFF) << 8;
                    ret += (content[4] & 0xFF);
                    retBean.setModbus(ret);
                    retBean.setStatus(1);
                    return Observable.just(retBean);
                } else {
                    // A 2-byte reply starting with 0x05 becomes CtrlInvalidModbusAddrException,
                    // which CtrlTransformer does not retry. Every other shape becomes
                    // CtrlRecvInvalidFrameException, which it does retry.
                    if (content.length == 2 && content[0] == 0x05) {
                        return Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                    } else {
                        return Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                    }
                }
            }
        });
    }

    public Observable<BaseRetBean> setModbus(ModbusReqBean reqBean) {

        return tcpManager.sendFrame(reqBean, formV5Frame(reqBean)).flatMap(new Func1<ChannelBuffer, Observable<BaseRetBean>>() {
            @Override
            public Observable<BaseRetBean> call(ChannelBuffer channelBuffer) {
                byte[] content = handleChannelBuffer(channelBuffer);
                BaseRetBean retBean = new BaseRetBean();
                // A write is accepted only as an 8-byte reply with function code 0x10 in byte 1.
                // Its other bytes are not compared with the request.
                if (content.length == 8 && content[1] == 0x10) {
                    retBean.setStatus(1);
                    return Observable.just(retBean);
                } else {
                    if (content.length == 2 && content[0] == 0x05) {
                        return Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                    } else {
                        return Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                    }
                }
            }
        });
    }

    public Observable<ReadVRetBean> readV(ModbusReqBean reqBean) {

        return tcpManager.sendFrame(reqBean, formV5Frame(reqBean)).flatMap(new Func1<ChannelBuffer, Observable<ReadVRetBean>>() {
            @Override
            public Observable<ReadVRetBean> call(ChannelBuffer channelBuffer) {
                byte[] content = handleChannelBuffer(channelBuffer);
                ReadVRetBean retBean = new ReadVRetBean();

                if (content.length == 7 && content[1] == 0x03) {
                    int ret = (content[3] & 0xFF) << 8;
                    ret += (content[4] & 0xFF);
                    // The register is decoded as in readModbus, then passed to
                    // BigDecimalUtil.divide with 10 and 1 before being stored through setVolt.
                    retBean.setVolt(BigDecimalUtil.divide(ret, 10, 1));
                    retBean.setStatus(1);
                    return Observable.just(retBean);
                } else {
                    if (content.length == 2 && content[0] == 0x05) {
                        return Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                    } else {
                        return Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                    }
                }
            }
        });
    }

    public Observable<BaseRetBean> setV(ModbusReqBean reqBean) {

        return tcpManager.sendFrame(reqBean, formV5Frame(reqBean)).flatMap(new Func1<ChannelBuffer, Observable<BaseRetBean>>() {
            @Override
            public Observable<BaseRetBean> call(ChannelBuffer channelBuffer) {
                byte[] content = handleChannelBuffer(channelBuffer);
                BaseRetBean retBean = new BaseRetBean();
                if (content.length == 8 && content[1] == 0x10) {
                    retBean.setStatus(1);
                    return Observable.just(retBean);
                } else {
                    if (content.length == 2 && content[0] == 0x05) {
                        return Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                    } else {
                        return Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                    }
                }
            }
        });
    }

    public Observable<SelfCommandRetBean> sendSelfCommond(ModbusReqBean reqBean) {

        return tcpManager.sendFrame(reqBean, formV5Frame(reqBean)).flatMap(new Func1<ChannelBuffer, Observable<SelfCommandRetBean>>() {
            @Override
            public Observable<SelfCommandRetBean> call(ChannelBuffer channelBuffer) {
                // No length or function-code check is made here: whatever bytes remain after
                // trimming are returned with status 1.
                byte[] content = handleChannelBuffer(channelBuffer);
                SelfCommandRetBean retBean = new SelfCommandRetBean();
                retBean.setValue(content);
                retBean.setStatus(1);
                return Observable.just(retBean);
            }
        });
    }

    //TCP透传成v5格式帧
    private AbsV5Frame formV5Frame(ModbusReqBean reqBean) {
        return AbsV5Frame.createV5ModbusFrame(reqBean.getCommandBean().getFrame(), reqBean.getLoggerSn());
    }

    //处理tcp收到的包
    private byte[] handleChannelBuffer(ChannelBuffer channelBuffer) {
        // Uses the buffer's backing array and drops its first 18 bytes only when the array is
        // longer than 18. For a 25-byte array the result is bytes 18 to 24, the size of a read
        // reply. An array of 18 bytes or fewer is returned unchanged, and a null array is returned
        // as null.
        byte[] content = channelBuffer.array();
        if (content != null) {
            if (content.length > 18) {
                content = Arrays.copyOfRange(content, 18, content.length);
            }
        }
        return content;
    }
}
