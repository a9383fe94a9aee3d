/*
 * Unwraps V5 frames: logs each frame as hex, then emits the bytes after a 25-byte header and
 * before the last 2 bytes. When nothing is left, it emits an IllegalV5FrameRetException instead.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import com.draradex.commonutil.javautil.ByteUtils;
import com.draradex.commonutil.log.Logger;
import com.draradex.component.bluetooth.exception.IllegalV5FrameRetException;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class V5DecodeTf implements Observable.Transformer<byte[],byte[]> {
    @Override
    public Observable<byte[]> call(Observable<byte[]> observable) {
        return observable.flatMap(new Func1<byte[], Observable<byte[]>>() {
            @Override
            public Observable<byte[]> call(byte[] retMsg) {
                Logger.d("before v5 decode: "+ ByteUtils.bytes2HexString(retMsg,"%02x"));

                // Example: a 30-byte frame gives count 3, so bytes 25..27 are emitted. Any frame
                // shorter than 28 bytes gives a count below 1 and is rejected.
                int count = retMsg.length - 11 - 14 - 2;
                if(count<1){
                    return Observable.error(new IllegalV5FrameRetException(ByteUtils.bytes2HexString(retMsg,"%02x")+"is not v5 frame"));
                }

                return Observable.just(Arrays.copyOfRange(retMsg,25,25+count));
            }
        });
    }
}
