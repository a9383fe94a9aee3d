package com.draradex.component.bluetooth.helper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import rx.Observable;
import rx.functions.Func0;

/**
 * Wraps a command for the logger in a V5 frame, the same framing the logger uses for its replies
 * (V5DecodeTf takes them apart). Little-endian throughout:
 * <pre>
 * 0xA5 | data field length (2) | control code (2) | serial number (2) | logger sn (4)
 *      | data field | check (1) | 0x15
 * </pre>
 * The data field of a request is a 15-byte prefix, whose first byte is the frame type (1 = AT
 * command for the logger, 2 = pass-through to the inverter) and the rest zero, followed by the
 * command bytes.
 */
public class FrameHelper {

    /**
     * 1 start + 2 length + 2 control + 2 serial + 4 sn + 1 check + 1 end.
     */
    private static final int V5_LENGTH_WITHOUT_DATAFIELD = 13;
    private static final int DATA_FIELD_PREFIX_LENGTH = 15;

    /**
     * Version 1 in bits 4-7, frame type 5 in bits 8-11, need-reply in bit 14: a request.
     */
    private static final short CONTROL_CODE_REQUEST = 0x4510;

    /**
     * Encodes when subscribed. sn is the logger's serial number as a decimal string; its low 32
     * bits go into the frame, and one that is not a number is sent as 0.
     */
    public static Observable<byte[]> observEncodeATFrame(final int frameType, final byte[] data, final String sn) {
        return Observable.defer(new Func0<Observable<byte[]>>() {
            @Override
            public Observable<byte[]> call() {
                // defer runs the encoding at subscribe time, so an exception from encodeATFrame
                // reaches the subscriber as onError.
                return Observable.just(encodeATFrame(frameType, data, sn));
            }
        });
    }

    public static byte[] encodeATFrame(int frameType, byte[] data, String sn) {
        int dataFieldLength = DATA_FIELD_PREFIX_LENGTH + data.length;
        // For example, 10 command bytes give a data field of 25 bytes and a frame of 38 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(V5_LENGTH_WITHOUT_DATAFIELD + dataFieldLength).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 0xa5);
        // The length field has 16 bits, so the data field must stay under 65536 bytes.
        buffer.putShort((short) dataFieldLength);
        buffer.putShort(CONTROL_CODE_REQUEST);
        buffer.putShort((short) 0);
        // The cast keeps the low 32 bits: sn "4294967297" goes in as 1.
        buffer.putInt((int) parseSn(sn));

        byte[] prefix = new byte[DATA_FIELD_PREFIX_LENGTH];
        prefix[0] = (byte) frameType;
        buffer.put(prefix);
        buffer.put(data);

        // The check is the byte sum from the length field to the end of the data field.
        byte[] frame = buffer.array();
        int check = 0;
        // Starts at 1 to skip the 0xA5 start byte. position() is the end of the data field here,
        // because the check and end bytes are not written yet.
        for (int i = 1; i < buffer.position(); i++) {
            check += frame[i] & 0xff;
        }
        // Only the low byte of the sum is kept: a sum of 300 gives 44.
        buffer.put((byte) (check % 256));
        buffer.put((byte) 0x15);
        return frame;
    }

    private static long parseSn(String sn) {
        try {
            // trim lets spaces around the number through; a null sn also lands in the catch and
            // gives 0.
            return Long.parseLong(sn.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
