/*
 * Wraps five offline control calls. Each sends a ModbusReqBean through the matching OfflineApi
 * method, then applies the common and retry transformers from CtrlTransformer. When the remaining
 * error is CtrlInvalidModbusAddrException, the request frame's Modbus address is incremented in
 * place and the whole chain is rebuilt by a recursive call. Once the address reaches the limit,
 * the stream fails with CtrlFailedAfterAllAddrException. Other errors pass through unchanged.
 * Because the address is written into the caller's bean, it holds the last address tried when the
 * Observable ends.
 */
package com.draradex.solarmanpro.socket.control;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.CtrlFailedAfterAllAddrException;
import com.draradex.solarmanpro.exception.CtrlInvalidModbusAddrException;
import com.draradex.solarmanpro.rxjava.transformer.CtrlTransformer;
import com.draradex.solarmanpro.socket.api.netty.OfflineApi;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;

import rx.Observable;
import rx.functions.Func1;

public class CtrlService {
    private AbstractActivity ctx;
    private OfflineApi offlineApi;
    /**
     * Scan limit, compared with a strict less-than. Starting at 1, errors at 1 through 31 each
     * step the address up, the request is tried at 32, and an error there ends the scan, so 32
     * addresses are tried.
     */
    private final int MODBUS_ADD_MAX = 32;

    public CtrlService(AbstractActivity ctx) {
        this.ctx = ctx;
        // Each service builds its own OfflineApi instance rather than receiving one.
        offlineApi = new OfflineApi();
    }

    /**
     * onErrorResumeNext sits after both transformers, so the address scan only sees errors that
     * survive the retry transformer.
     */
    public Observable<GetModbusRetBean> readModbus(final ModbusReqBean reqbean) {
        return offlineApi.readModbus(reqbean)
                .compose(CtrlTransformer.commonTrans(ctx))
                .compose(CtrlTransformer.ctrlRetryTransformer())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GetModbusRetBean>>() {
                    @Override
                    public Observable<? extends GetModbusRetBean> call(Throwable throwable) {
                        // Only this exception type moves the scan on to the next address.
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            AbsModbusFrame modbusFrame = reqbean.getCommandBean().getFrame();
                            // Checked before incrementing, so the address never passes the limit
                            // through this path.
                            if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                // Mutates the frame inside the caller's bean. The recursive call
                                // receives that same bean, now with the next address, and the cast
                                // to byte holds since the value stays at or below the limit.
                                modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                // Each recursion builds a fresh chain with its own transformers
                                // and error handler. Nesting depth is bounded by the number of
                                // addresses left to try.
                                return readModbus(reqbean);
                            } else {
                                // Every address up to the limit has been tried, so the stream ends
                                // with this error instead of the last invalid-address error.
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        }
                        // Errors other than an invalid address are re-emitted unchanged.
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Same address scan as readModbus, applied to the set-modbus request.
     */
    public Observable<BaseRetBean> setModbus(final ModbusReqBean reqbean) {
        return offlineApi.setModbus(reqbean)
                .compose(CtrlTransformer.commonTrans(ctx))
                .compose(CtrlTransformer.ctrlRetryTransformer())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {
                    @Override
                    public Observable<? extends BaseRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            AbsModbusFrame modbusFrame = reqbean.getCommandBean().getFrame();
                            if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                return setModbus(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Same address scan as readModbus, returning the voltage result.
     */
    public Observable<ReadVRetBean> readV(final ModbusReqBean reqbean) {
        return offlineApi.readV(reqbean)
                .compose(CtrlTransformer.commonTrans(ctx))
                .compose(CtrlTransformer.ctrlRetryTransformer())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ReadVRetBean>>() {
                    @Override
                    public Observable<? extends ReadVRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            AbsModbusFrame modbusFrame = reqbean.getCommandBean().getFrame();
                            if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                return readV(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Same address scan as readModbus, applied to the set-voltage request.
     */
    public Observable<BaseRetBean> setV(final ModbusReqBean reqbean) {
        return offlineApi.setV(reqbean)
                .compose(CtrlTransformer.commonTrans(ctx))
                .compose(CtrlTransformer.ctrlRetryTransformer())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {
                    @Override
                    public Observable<? extends BaseRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            AbsModbusFrame modbusFrame = reqbean.getCommandBean().getFrame();
                            if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                return setV(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Same address scan as readModbus, returning the command reply.
     */
    public Observable<SelfCommandRetBean> sendSelfCommond(final ModbusReqBean reqbean) {
        return offlineApi.sendSelfCommond(reqbean)
                .compose(CtrlTransformer.commonTrans(ctx))
                .compose(CtrlTransformer.ctrlRetryTransformer())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SelfCommandRetBean>>() {
                    @Override
                    public Observable<? extends SelfCommandRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            AbsModbusFrame modbusFrame = reqbean.getCommandBean().getFrame();
                            if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                return sendSelfCommond(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

}
