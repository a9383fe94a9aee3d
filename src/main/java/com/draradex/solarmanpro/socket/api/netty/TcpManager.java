package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.solarmanpro.socket.api.netty.codec.DecoderV5;
import com.draradex.solarmanpro.socket.api.netty.codec.base.ByteToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.handler.ConnHandler;
import com.draradex.solarmanpro.socket.api.netty.handler.UdpIdleStateHandler;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.responselistener.ChannelBufferResponseListener;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.SocketChannel;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends V5 frames to a logger over TCP, one request and one reply at a time, and emits the framed
 * reply.
 * <p>
 * One connection is kept per logger ip and port and reused; ConnHandler drops it from the map when it is
 * closed (timeout, refused, closed by the logger). DecoderV5 frames the reply by its length field
 * (little-endian) and strips the first 7 bytes (start, length, control code, serial number), so
 * the emitted buffer begins with the logger's serial number and ends before the check and end
 * bytes.
 */
public class TcpManager {

    /**
     * Cap on the frame length handed to DecoderV5.
     */
    private static final int MAX_FRAME_LENGTH = 1024;
    /**
     * Length field at offset 1, 2 bytes; after it come 8 header bytes (control code, serial number,
     * logger sn) before the data field.
     */
    private static final int LENGTH_FIELD_OFFSET = 1;
    private static final int LENGTH_FIELD_LENGTH = 2;
    /**
     * By the length-field framing, a length value of 20 gives a frame of 1 + 2 + 20 + 8 = 31
     * bytes, of which 24 are left after stripping.
     */
    private static final int LENGTH_ADJUSTMENT = 8;
    private static final int INITIAL_BYTES_TO_STRIP = 7;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /**
     * Built lazily under the lock in getInstance.
     */
    private static TcpManager tcpManager;

    private ClientBootstrap bootstrap;
    private Timer timer;
    /**
     * Concurrent map, because it is written on Netty threads (on connect, and by ConnHandler on
     * close) and read on the subscribing thread.
     */
    private Map<String, SocketChannel> socketChannels = new ConcurrentHashMap<>();

    private TcpManager() {
        // One timer is shared by every per-request idle handler for the life of the singleton.
        timer = new HashedWheelTimer();
        bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        // With tcpNoDelay, small request frames go out at once instead of being held back to be
        // batched.
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setOption("connectTimeoutMillis", CONNECT_TIMEOUT_MILLIS);
        // Each new channel gets its own framing decoder and ConnHandler. The idle handler and
        // byteDecoder are swapped in per request by write.
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("decoderV5", new DecoderV5(MAX_FRAME_LENGTH, LENGTH_FIELD_OFFSET, LENGTH_FIELD_LENGTH,
                        LENGTH_ADJUSTMENT, INITIAL_BYTES_TO_STRIP, true));
                pipeline.addLast("connHandler", new ConnHandler(socketChannels));
                return pipeline;
            }
        });
    }

    /**
     * Synchronized so that two first callers cannot build two bootstraps with their own thread
     * pools.
     */
    public static synchronized TcpManager getInstance() {
        if (tcpManager == null) {
            tcpManager = new TcpManager();
        }
        return tcpManager;
    }

    /**
     * Emits the framed reply once and completes; a connect failure, a send failure or no reply
     * within the request's timeout (seconds) ends in an error. Each subscription sends the frame
     * again.
     */
    public Observable<ChannelBuffer> sendFrame(final ModbusReqBean reqBean, final AbsV5Frame frame) {
        return Observable.create(new Observable.OnSubscribe<ChannelBuffer>() {
            @Override
            public void call(final Subscriber<? super ChannelBuffer> subscriber) {
                // An encoding failure ends the stream before any connection is made.
                final byte[] bytes;
                try {
                    bytes = frame.encode();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                final ChannelBufferResponseListener listener = new ChannelBufferResponseListener() {
                    @Override
                    public void onSuccessNettyThread(ChannelBuffer response) {
                        // After an unsubscribe the reply is dropped.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                };

                // Same ip:port key as the put below.
                SocketChannel channel = socketChannels.get(reqBean.getIp() + ":" + reqBean.getPort());
                // A channel still in the map but no longer connected is replaced, because the put
                // after a new connect overwrites it.
                if (channel != null && channel.isConnected()) {
                    write(channel, bytes, reqBean.getTimeout(), listener);
                    return;
                }
                // The listener runs on a Netty thread once the connect succeeds, fails, or hits
                // the 5-second connect timeout.
                bootstrap.connect(new InetSocketAddress(reqBean.getIp(), reqBean.getPort())).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        if (future.isSuccess()) {
                            SocketChannel socketChannel = (SocketChannel) future.getChannel();
                            socketChannels.put(reqBean.getIp() + ":" + reqBean.getPort(), socketChannel);
                            write(socketChannel, bytes, reqBean.getTimeout(), listener);
                        } else {
                            listener.onExceptionNettyThread(future.getCause());
                        }
                    }
                });
            }
        });
    }

    private void write(Channel channel, byte[] bytes, int timeout, final ChannelBufferResponseListener listener) {
        ChannelPipeline pipeline = channel.getPipeline();
        // A reply left over from an abandoned request must not answer this one.
        if (pipeline.get("byteDecoder") != null) {
            pipeline.remove("byteDecoder");
        }
        if (pipeline.get("udpIdleStateHandler") != null) {
            pipeline.remove("udpIdleStateHandler");
        }
        // Added first, with this request's timeout in seconds for reading and 0 for writing and
        // all-idle.
        pipeline.addFirst("udpIdleStateHandler", new UdpIdleStateHandler(timer, timeout, 0, 0, TimeUnit.SECONDS));
        // Added last, behind decoderV5, so it receives the framed reply.
        pipeline.addLast("byteDecoder", new ByteToJavaBeanDecoder(listener));
        channel.write(ChannelBuffers.wrappedBuffer(bytes)).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (!future.isSuccess()) {
                    // A failed write is raised in the pipeline like a read error, so it reaches
                    // the handlers of this request.
                    Channels.fireExceptionCaught(future.getChannel(), future.getCause());
                }
            }
        });
    }
}
