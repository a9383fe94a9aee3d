package com.draradex.solarmanpro.socket.api.netty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.ReadHoldingRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.SelfDefFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.solarmanpro.exception.CtrlInvalidModbusAddrException;
import com.draradex.solarmanpro.exception.CtrlRecvInvalidFrameException;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.util.EncodeUtil;
import com.draradex.solarmanpro.widget.commandboard.Command;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;
import com.draradex.solarmanpro.widget.commandboard.CommandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import rx.Observable;

/**
 * Local control's exchange with a logger over TCP (TcpManager, DecoderV5, OfflineApi): the request
 * goes out as a V5 frame, the reply is framed by its little-endian length and the Modbus reply is
 * taken from byte 18 of the framed buffer. A peer on the loopback answers as a logger does: V5
 * header, 14-byte reply prefix, Modbus RTU reply, checksum, 0x15.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineApiTest {

    private static ServerSocket server;
    private static final BlockingQueue<byte[]> requests = new LinkedBlockingQueue<>();
    private static final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
    /** The peer sends each reply in two writes, the first ten bytes a while before the rest. */
    private static volatile boolean splitReplies;

    /**
     * One peer serves every test in the JVM. It is created lazily, and port 0 lets the system pick
     * a free port.
     */
    private static synchronized int peerPort() throws Exception {
        if (server == null) {
            server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try (Socket s = server.accept()) {
                            DataInputStream in = new DataInputStream(s.getInputStream());
                            while (true) {
                                byte[] frame = new byte[3];
                                in.readFully(frame);
                                // The whole request is its length field plus 13: the 11 header
                                // bytes before the data field, the checksum and the end byte. A
                                // 23-byte data field gives 36 bytes.
                                frame = Arrays.copyOf(frame, ((frame[1] & 0xff) | (frame[2] & 0xff) << 8) + 13);
                                in.readFully(frame, 3, frame.length - 3);
                                requests.add(frame);
                                // Each request is answered by the next queued reply; take() blocks
                                // until the test queues one.
                                byte[] reply = replies.take();
                                if (splitReplies) {
                                    s.getOutputStream().write(reply, 0, 10);
                                    s.getOutputStream().flush();
                                    // The pause makes the two parts arrive separately, so the
                                    // decoder has to wait for the rest of the frame.
                                    Thread.sleep(200);
                                }
                                s.getOutputStream().write(reply, splitReplies ? 10 : 0, reply.length - (splitReplies ? 10 : 0));
                            }
                        } catch (Exception closed) {
                            // the app closed the connection; wait for the next one
                        }
                    }
                }
            });
            // A daemon thread does not keep the JVM alive after the tests end.
            t.setDaemon(true);
            t.start();
        }
        return server.getLocalPort();
    }

    /** Modbus RTU bytes with their CRC appended. */
    private static byte[] rtu(int... modbus) {
        byte[] b = new byte[modbus.length + 2];
        for (int i = 0; i < modbus.length; i++) {
            b[i] = (byte) modbus[i];
        }
        short crc = EncodeUtil.getCrc(Arrays.copyOf(b, modbus.length));
        // The CRC goes low byte first: a CRC of 0xCDC5 is sent as C5 CD.
        b[modbus.length] = (byte) crc;
        b[modbus.length + 1] = (byte) (crc >> 8);
        return b;
    }

    /** A logger's V5 reply frame around the given Modbus bytes. */
    private static byte[] loggerReply(byte[] modbus) {
        // The reply is 25 bytes before the Modbus bytes (11 header + 14 reply prefix), then
        // checksum and end byte.
        byte[] f = new byte[25 + modbus.length + 2];
        f[0] = (byte) 0xa5;
        // Only the low length byte is set, so this holds only while 14 + modbus.length stays under
        // 256. The length counts the Modbus bytes with their CRC.
        f[1] = (byte) (14 + modbus.length);
        f[3] = 0x10;
        f[4] = 0x15;
        f[7] = (byte) 0xd2;
        f[8] = 0x04;
        Arrays.fill(f, 11, 25, (byte) 0x7f); // reply prefix: must not be taken for Modbus bytes
        System.arraycopy(modbus, 0, f, 25, modbus.length);
        int sum = 0;
        for (int i = 1; i < f.length - 2; i++) {
            sum += f[i] & 0xff;
        }
        // The checksum is the low byte of the sum of bytes 1 to length-3, the same rule the
        // request frames follow.
        f[f.length - 2] = (byte) sum;
        f[f.length - 1] = 0x15;
        return f;
    }

    private static ModbusReqBean req(CommandType type, AbsModbusFrame frame, Command command) throws Exception {
        return new ModbusReqBean("127.0.0.1", peerPort(), new CommandBean(type, frame, command), "1234");
    }

    private static <T> T first(Observable<T> o, byte[] reply) {
        replies.add(reply);
        // The reply is queued before subscribing, so the peer can answer as soon as the request
        // arrives.
        return o.toBlocking().first();
    }

    private static void fails(Observable<?> o, byte[] reply, Class<? extends Exception> expected) {
        try {
            first(o, reply);
            fail("expected " + expected.getSimpleName());
        } catch (RuntimeException e) {
            // CtrlRecvInvalidFrameException comes out of toBlocking() as itself, while the other
            // failures arrive as the cause of a wrapping RuntimeException.
            Throwable cause = e instanceof CtrlRecvInvalidFrameException ? e : e.getCause();
            assertTrue(String.valueOf(e), expected.isInstance(cause));
        }
    }

    @Test
    public void readsAndWritesTakeTheModbusReplyAfterTheV5Header() throws Exception {
        OfflineApi api = new OfflineApi();
        // requests is static and shared across tests; it is cleared so that take() returns this
        // test's frame.
        requests.clear();
        ReadHoldingRegisterFrame read11 = new ReadHoldingRegisterFrame((byte) 1, (short) 11, (short) 1, "run time");
        assertEquals(300, first(api.readModbus(req(CommandType.MODBUS_READ, read11, Command.READ_MODBUS)),
                loggerReply(rtu(0x01, 0x03, 0x02, 0x01, 0x2C))).getModbus());
        assertArrayEquals(AbsV5Frame.createV5ModbusFrame(read11, "1234").encode(), requests.take());

        ReadHoldingRegisterFrame read101 = new ReadHoldingRegisterFrame((byte) 1, (short) 101, (short) 1, "voltage");
        // 0x0901 = 2305 tenths of a volt, which is 230.5 V.
        assertEquals(230.5f, first(api.readV(req(CommandType.MODBUS_READ, read101, Command.READ_V)),
                loggerReply(rtu(0x01, 0x03, 0x02, 0x09, 0x01))).getVolt(), 0.001f);

        WriteMultiRegisterFrame write = new WriteMultiRegisterFrame((byte) 1, (short) 11, "set");
        write.setValue(new short[]{5});
        assertEquals(1, first(api.setModbus(req(CommandType.MODBUS_SET_WITH_PARAM, write, Command.SET_MODBUS)),
                loggerReply(rtu(0x01, 0x10, 0x00, 0x0B, 0x00, 0x01))).getStatus());

        // A self-defined command gets the Modbus part of the reply back as it came, CRC included.
        SelfDefFrame self = new SelfDefFrame("raw", new byte[]{1, 6, 0, 11, 0, 5});
        assertArrayEquals(rtu(1, 6, 0, 11, 0, 5), first(api.sendSelfCommond(req(CommandType.SELF_DEF, self, Command.SELF)),
                loggerReply(rtu(1, 6, 0, 11, 0, 5))).getValue());
    }

    @Test
    public void aReplyInTwoPartsIsTakenWhenItsRestArrives() throws Exception {
        OfflineApi api = new OfflineApi();
        ReadHoldingRegisterFrame read11 = new ReadHoldingRegisterFrame((byte) 1, (short) 11, (short) 1, "run time");
        // The flag is reset in finally, so a failure here cannot split the replies of later tests.
        splitReplies = true;
        try {
            assertEquals(300, first(api.readModbus(req(CommandType.MODBUS_READ, read11, Command.READ_MODBUS)),
                    loggerReply(rtu(0x01, 0x03, 0x02, 0x01, 0x2C))).getModbus());
        } finally {
            splitReplies = false;
        }
        // the next reply on the same connection starts clean
        assertEquals(301, first(api.readModbus(req(CommandType.MODBUS_READ, read11, Command.READ_MODBUS)),
                loggerReply(rtu(0x01, 0x03, 0x02, 0x01, 0x2D))).getModbus());
    }

    @Test
    public void exceptionAndForeignRepliesFailTheCommand() throws Exception {
        OfflineApi api = new OfflineApi();
        ReadHoldingRegisterFrame read11 = new ReadHoldingRegisterFrame((byte) 1, (short) 11, (short) 1, "run time");
        WriteMultiRegisterFrame write = new WriteMultiRegisterFrame((byte) 1, (short) 11, "set");
        write.setValue(new short[]{5});

        // "05 xx" after the header: nothing answers at this Modbus address; the service steps on.
        fails(api.readModbus(req(CommandType.MODBUS_READ, read11, Command.READ_MODBUS)),
                loggerReply(new byte[]{0x05, 0x00}), CtrlInvalidModbusAddrException.class);
        // A Modbus exception reply (function | 0x80, code 02) carries no value: retried as invalid.
        fails(api.readModbus(req(CommandType.MODBUS_READ, read11, Command.READ_MODBUS)),
                loggerReply(rtu(0x01, 0x83, 0x02)), CtrlRecvInvalidFrameException.class);
        // A read answer to a write is no acknowledgement.
        fails(api.setModbus(req(CommandType.MODBUS_SET_WITH_PARAM, write, Command.SET_MODBUS)),
                loggerReply(rtu(0x01, 0x03, 0x02, 0x01, 0x2C)), CtrlRecvInvalidFrameException.class);
    }
}
