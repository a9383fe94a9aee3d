/*
 * Maps each received hex string to a BaseBleRetBean by passing it, with the command type fixed at
 * construction, to CommandRecvDecodeHelper.decode. An exception thrown by decode ends the stream
 * with that error.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;
import com.draradex.component.bluetooth.helper.CommandRecvDecodeHelper;

import rx.Observable;
import rx.functions.Func1;

public class RetDecodeTf implements Observable.Transformer<String,BaseBleRetBean> {

    private int commandType;

    public RetDecodeTf(int commandType) {
        this.commandType = commandType;
    }

    @Override
    public Observable<BaseBleRetBean> call(Observable<String> observable) {

        return observable.map(new Func1<String, BaseBleRetBean>() {
            @Override
            public BaseBleRetBean call(String hexStr) {
                return CommandRecvDecodeHelper.decode(commandType,hexStr);
            }
        });
    }
}
