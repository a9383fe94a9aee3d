/*
 * Wraps hand-built reply frames in an Observable, runs them through V5DecodeTf with compose, and
 * checks which bytes come out. It also checks that a frame with an empty payload raises
 * IllegalV5FrameRetException.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draradex.component.bluetooth.exception.IllegalV5FrameRetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * A Bluetooth reply frame gives up its payload: after the 11-byte V5 header and the 14-byte reply
 * prefix, before the checksum and the end byte.
 */
@RunWith(RobolectricTestRunner.class)
public class V5DecodeTfTest {

    /**
     * The frame is 27 bytes plus the payload: 25 for header and prefix, then the payload, then the
     * checksum (left zero) and 0x15. The payload "1" gives 28 bytes.
     */
    private static byte[] reply(String payload) {
        byte[] p = payload.getBytes();
        byte[] f = new byte[25 + p.length + 2];
        f[0] = (byte) 0xa5;
        // Only byte 1 of the length field is set, as the low byte of 14 plus the payload length.
        // Payloads must therefore stay under 242 bytes to fit. All header bytes not set here stay
        // zero.
        f[1] = (byte) (14 + p.length);
        f[3] = 0x10;
        f[4] = 0x15;
        f[11] = 0x01;
        f[12] = 0x01;
        System.arraycopy(p, 0, f, 25, p.length);
        f[f.length - 1] = 0x15;
        return f;
    }

    @Test
    public void payloadLiesBetweenHeaderPrefixAndTrailer() {
        // The reply's CR LF is part of the payload and comes out unchanged.
        byte[] payload = Observable.just(reply("+ok=050002001A\r\n")).compose(new V5DecodeTf()).toBlocking().first();
        assertEquals("+ok=050002001A\r\n", new String(payload));
        assertEquals("1", new String(Observable.just(reply("1")).compose(new V5DecodeTf()).toBlocking().first()));

        try {
            // An empty payload still leaves a well-formed 27-byte frame with length 14. The
            // decoder must refuse it rather than emit an empty array.
            Observable.just(reply("")).compose(new V5DecodeTf()).toBlocking().first();
            fail("a frame without payload is no reply");
        } catch (IllegalV5FrameRetException expected) {
        }
    }
}
