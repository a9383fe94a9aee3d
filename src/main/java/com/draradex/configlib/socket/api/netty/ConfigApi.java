/*
 * Exposes device configuration commands as RxJava Observables, each sending one command string
 * over UDP to the IP and port in the request bean. Every method wraps a call to the shared
 * SubUdpManager inside Observable.create. Nothing is sent until subscription, and each new
 * subscription sends the command again. Methods that expect a reply pair the send with a decoder.
 * That decoder's listener passes the parsed bean on as onNext followed by onCompleted, or passes a
 * failure on as onError. Some replies count as unsuccessful yet still arrive through onNext with
 * status -1, so subscribers must check the status field.
 */
package com.draradex.configlib.socket.api.netty;

import com.draradex.configlib.socket.api.netty.codec.ATRetValueDecoder;
import com.draradex.configlib.socket.api.netty.codec.AtCommandRetDecoder;
import com.draradex.configlib.socket.api.netty.codec.ScanDeviceOnceDecoder;
import com.draradex.configlib.socket.api.netty.codec.VertifyScanDecoder;
import com.draradex.configlib.socket.api.netty.codec.WANNDecoder;
import com.draradex.configlib.socket.api.netty.codec.WSLKDecoder;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

import rx.Observable;
import rx.Subscriber;

public class ConfigApi {

    /**
     * Singleton taken in the constructor, so every ConfigApi instance sends through the same
     * manager.
     */
    private SubUdpManager udpManager;

    public ConfigApi() {
        this.udpManager = SubUdpManager.getInstance();
    }

    /**
     * Emits one BaseRetBean whose status shows whether the reply contains the request's expected
     * text. No timeout is passed, so the manager's default of 5000 applies.
     */
    public Observable<BaseRetBean> sendAtCommand(final AtCommandWithExpRetBean reqBean) {

        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new AtCommandRetDecoder(new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean retBean) {
                        // onNext then onCompleted in that order gives subscribers exactly one item
                        // followed by termination.
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }, reqBean.getExpectedRet()));
            }
        });
    }

    /**
     * Returns the raw reply text as the AtRetBean value instead of matching it against expected
     * text. Replies containing either marker string checked in ATRetValueDecoder arrive through
     * onError instead.
     */
    public Observable<AtRetBean> sendAtCommandWithValeRet(final AtCommandWithExpRetBean reqBean) {

        return Observable.create(new Observable.OnSubscribe<AtRetBean>() {
            @Override
            public void call(final Subscriber<? super AtRetBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new ATRetValueDecoder(new NettyResponseListener<AtRetBean>() {
                    @Override
                    public void onSuccessNettyThread(AtRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }));
            }
        });
    }

    /**
     * Passing null as the decoder means no reply is parsed. true is emitted as soon as sendCommand
     * returns, so it only signals that the send was handed off, not that the device answered.
     */
    public Observable <Boolean> sendAtCommandWithoutRet(final AtCommandSendBean reqBean) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), null);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Uses the request's own timeout rather than the default. The result is the reply's first two
     * comma fields, parsed into ip and mac by ScanDeviceOnceDecoder.
     */
    public Observable<CollectorBean> sendScanCommandOnce(final AtCommandSendBean reqBean){

        return Observable.create(new Observable.OnSubscribe<CollectorBean>() {
            @Override
            public void call(final Subscriber<? super CollectorBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new ScanDeviceOnceDecoder(new NettyResponseListener<CollectorBean>() {
                    @Override
                    public void onSuccessNettyThread(CollectorBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }),reqBean.getTimeout());
            }
        });
    }


    /**
     * A reply that does not split into exactly four fields is still emitted through onNext, with
     * status -1, rather than as an error.
     */
    public Observable<WANNRetBean> sendWANN(final AtCommandSendBean reqBean){

        return Observable.create(new Observable.OnSubscribe<WANNRetBean>() {
            @Override
            public void call(final Subscriber<? super WANNRetBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new WANNDecoder(new NettyResponseListener<WANNRetBean>() {
                    @Override
                    public void onSuccessNettyThread(WANNRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }));
            }
        });
    }

    /**
     * The Disconnected and RF Off replies, and any reply that cannot be parsed, all come through
     * onNext with status -1.
     */
    public Observable<WSLKRetBean> sendWSLK(final AtCommandSendBean reqBean){

        return Observable.create(new Observable.OnSubscribe<WSLKRetBean>() {
            @Override
            public void call(final Subscriber<? super WSLKRetBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new WSLKDecoder(new NettyResponseListener<WSLKRetBean>() {
                    @Override
                    public void onSuccessNettyThread(WSLKRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }));
            }
        });
    }

    /**
     * 验证是否可以扫描到对应ip的方法
     */
    public Observable<BaseRetBean> sendVertify(final AtCommandWithExpRetBean reqBean,final String key){

        // key goes into the extra string argument of the five-argument sendCommand overload. The
        // decoder does not use it; it only compares the reply's second comma field with
        // expectedRet and fails through onError on a mismatch.
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new VertifyScanDecoder(new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                }, reqBean.getExpectedRet()), reqBean.getTimeout(), key);
            }
        });
    }
}
