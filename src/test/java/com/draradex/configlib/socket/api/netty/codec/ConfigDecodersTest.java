/*
 * Feeds UTF-8 texts into each AT-reply decoder through Netty's DecoderEmbedder, one buffer per
 * datagram. It then checks what the decoder reports to a recording listener: either a result bean
 * whose status is 1 or -1, or an exception. Nothing is polled from the embedder, so the listener
 * is the only channel checked. Rec keeps results and errors apart, so a test can tell "no answer"
 * from "failed answer". Decoders that wait, stop, or leave the pipeline are exercised by handing
 * several datagrams to one datagrams call.
 */
package com.draradex.configlib.socket.api.netty.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The logger's replies to the Wi-Fi configuration's UDP AT commands, each decoded by the decoder
 * ConfigApi puts in the pipeline, datagram by datagram.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDecodersTest {

    /** Records what a decoder hands to ConfigApi's listener. */
    static class Rec<T> implements NettyResponseListener<T> {
        /**
         * Results are kept in arrival order, so a second report from the same decoder would show
         * up as a second entry.
         */
        final List<T> results = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void onSuccessNettyThread(T response) {
            results.add(response);
        }

        @Override
        public void onExceptionNettyThread(Throwable e) {
            errors.add(e);
        }

        /**
         * Fails on zero results, on several results, or on any error. Every decodeOne call
         * therefore also proves the decoder reported exactly once.
         */
        T only() {
            assertEquals(1, results.size());
            assertTrue(errors.isEmpty());
            return results.get(0);
        }
    }

    /**
     * Each call builds a new embedder around the given decoder. The texts are offered in order,
     * each as its own buffer, like separate datagrams.
     */
    private static void datagrams(ChannelUpstreamHandler decoder, String... texts) {
        DecoderEmbedder<String> embedder = new DecoderEmbedder<>(decoder);
        for (String text : texts) {
            embedder.offer(ChannelBuffers.copiedBuffer(text, Charset.forName("UTF-8")));
        }
    }

    private static <T> T decodeOne(Rec<T> rec, ChannelUpstreamHandler decoder, String text) {
        datagrams(decoder, text);
        return rec.only();
    }

    @Test
    public void okAndErrRepliesToCommandsWithAnExpectedReply() {
        Rec<BaseRetBean> r = new Rec<>();
        // The reply starts with the expected "+ok", so the status is 1. Trailing CR LF pairs do
        // not matter.
        assertEquals(1, decodeOne(r, new AtCommandRetDecoder(r, "+ok"), "+ok\r\n\r\n").getStatus());
        r = new Rec<>();
        // A reply that does not start with the expected text, here an error reply, gives status -1
        // rather than an exception.
        assertEquals(-1, decodeOne(r, new AtCommandRetDecoder(r, "+ok"), "+ERR=-2\r\n\r\n").getStatus());

        // With no expected reply an echo of the discovery string is an error, anything else status -1.
        r = new Rec<>();
        // The echo produces an exception and no bean at all.
        datagrams(new AtCommandRetDecoder(r, null), "HF-A11ASSISTHREAD");
        assertTrue(r.results.isEmpty());
        assertTrue(r.errors.get(0) instanceof OfflineReqErrorException);
        r = new Rec<>();
        assertEquals(-1, decodeOne(r, new AtCommandRetDecoder(r, null), "+ok").getStatus());

        // One reply per command: the decoder leaves the pipeline after the first datagram.
        r = new Rec<>();
        // The second datagram, "+ok", would give status 1. Since only() finds a single -1 result,
        // it never reached the decoder's listener.
        datagrams(new AtCommandRetDecoder(r, "+ok"), "+ERR=-1", "+ok");
        assertEquals(-1, r.only().getStatus());
    }

    @Test
    public void versionReplyKeepsItsTextAndRejectsADiscoveryEcho() {
        Rec<AtRetBean> r = new Rec<>();
        // The value keeps the whole datagram, with its "+ok=" prefix and trailing line ends.
        // Callers strip what they need.
        AtRetBean ver = decodeOne(r, new ATRetValueDecoder(r), "+ok=4.01.10 (2016-03-10 18:30 1M)\r\n\r\n");
        assertEquals(1, ver.getStatus());
        assertEquals("+ok=4.01.10 (2016-03-10 18:30 1M)\r\n\r\n", ver.getValue());

        r = new Rec<>();
        // A reply in ip,mac,name form is not an answer to the version query. It is reported as
        // OfflineReqErrorException.
        datagrams(new ATRetValueDecoder(r), "10.10.100.254,ACCF23000001,WIFIKIT-214028-READ");
        assertTrue(r.results.isEmpty());
        assertTrue(r.errors.get(0) instanceof OfflineReqErrorException);
    }

    @Test
    public void scanKeepsWaitingUntilAnIpMacReplyAndStopsOnAnEcho() {
        Rec<CollectorBean> r = new Rec<>();
        // "+ok" has no comma-separated address, so the decoder keeps waiting. The first ip,mac
        // reply becomes the result. The third datagram is not reported, since only() sees one
        // result.
        datagrams(new ScanDeviceOnceDecoder(r), "+ok", "10.10.100.254,ACCF23000001,HF-LPB100", "10.10.100.9,FFFFFFFFFFFF");
        CollectorBean logger = r.only();
        assertEquals("10.10.100.254", logger.getIp());
        assertEquals("ACCF23000001", logger.getMac());

        r = new Rec<>();
        // Two fields are enough; the third, name field is optional.
        assertEquals("ACCF23000002", decodeOne(r, new ScanDeviceOnceDecoder(r), "10.10.100.254,ACCF23000002").getMac());

        // The logger's own broadcast echo means no logger answered.
        r = new Rec<>();
        // After the echo the decoder stops. The valid reply that follows yields nothing.
        datagrams(new ScanDeviceOnceDecoder(r), "WIFIKIT-214028-READ", "10.10.100.254,ACCF23000001");
        assertTrue(r.results.isEmpty());
        assertTrue(r.errors.get(0) instanceof SocketTimeoutException);
    }

    @Test
    public void verificationMatchesTheMacFromTheFirstScan() {
        Rec<BaseRetBean> r = new Rec<>();
        // A different MAC and the four-field text are both passed over silently. Only the reply
        // carrying the expected MAC gives status 1.
        datagrams(new VertifyScanDecoder(r, "ACCF23000001"),
                "192.168.1.30,ACCF23000009,HF-LPB100", "a,b,c,d", "192.168.1.31,ACCF23000001,HF-LPB100");
        assertEquals(1, r.only().getStatus());

        r = new Rec<>();
        // With no matching MAC the decoder reports nothing at all, neither result nor error.
        datagrams(new VertifyScanDecoder(r, "ACCF23000001"), "192.168.1.30,ACCF23000009");
        assertTrue(r.results.isEmpty());
        assertTrue(r.errors.isEmpty());
    }

    @Test
    public void linkStateAndAddressReplies() {
        Rec<WSLKRetBean> w = new Rec<>();
        // "+ok=SSID(MAC)": the text before the parenthesis is the SSID and the text inside it is
        // the MAC. The message is set to "Connected" with status 1.
        WSLKRetBean up = decodeOne(w, new WSLKDecoder(w), "+ok=HomeNet(AC:CF:23:00:00:01)\r\n\r\n");
        assertEquals(1, up.getStatus());
        assertEquals("Connected", up.getMessage());
        assertEquals("HomeNet", up.getSsid());
        assertEquals("AC:CF:23:00:00:01", up.getMac());
        // For these link states the message is the text after "+ok=" as is, and the status is -1.
        for (String down : new String[]{"Disconnected", "RF Off"}) {
            w = new Rec<>();
            WSLKRetBean off = decodeOne(w, new WSLKDecoder(w), "+ok=" + down + "\r\n\r\n");
            assertEquals(-1, off.getStatus());
            assertEquals(down, off.getMessage());
        }

        Rec<WANNRetBean> a = new Rec<>();
        // The four comma-separated fields map in order to mode, address, mask and gateway. No line
        // end is needed.
        WANNRetBean wann = decodeOne(a, new WANNDecoder(a), "+ok=DHCP,192.168.1.31,255.255.255.0,192.168.1.1");
        assertEquals(1, wann.getStatus());
        assertEquals("DHCP", wann.getMode());
        assertEquals("192.168.1.31", wann.getAddress());
        assertEquals("255.255.255.0", wann.getMask());
        assertEquals("192.168.1.1", wann.getGateway());
        a = new Rec<>();
        // An error reply gives status -1 and leaves the address fields unset.
        WANNRetBean bad = decodeOne(a, new WANNDecoder(a), "+ERR=-4");
        assertEquals(-1, bad.getStatus());
        assertNull(bad.getAddress());
    }
}
