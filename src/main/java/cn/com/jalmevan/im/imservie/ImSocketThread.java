/*
 * Keeps one client TCP connection to the IM server on netty 3. Starting the thread runs run(),
 * which builds a bootstrap over two NIO thread pools. Its pipeline records the channel, cuts
 * incoming bytes into frames by their length header and passes them to the shared handler. run()
 * then blocks until the connect succeeds, fails or times out. sendRequest and isClose read the
 * volatile channel and closed flag from any thread, and close marks the object closed for good,
 * closes the channel and frees the pools on a thread of its own; nothing here retries a failed
 * connect.
 */
package cn.com.jalmevan.im.imservie;

import cn.com.jalmevan.utils.LogUtils;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * The TCP connection to the IM server. run() connects; received bytes are cut into frames by the
 * leading length field (which counts the whole frame) and handed to the handler, which also hears
 * of connect, disconnect and errors. sendRequest writes one encoded Protol.
 */
public class ImSocketThread extends Thread {
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes; a length header above this makes the frame decoder fail
     * with a TooLongFrameException instead of buffering the frame.
     */
    private static final int MAX_FRAME_LENGTH = 8 * 1024 * 1024;
    /**
     * 10 * 1000 = 10,000 ms, given to netty as connectTimeoutMillis, so the wait in run() ends
     * after at most ten seconds.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 10 * 1000;

    private final String host;
    private final int port;
    private final SimpleChannelHandler handler;
    private ClientBootstrap bootstrap;
    private ChannelFactory channelFactory;
    /**
     * Written on netty's I/O thread when the channel opens and again by run() after connect, and
     * read by any caller, hence volatile.
     */
    private volatile Channel channel;
    /**
     * Only close() sets it, and nothing here clears it.
     */
    private volatile boolean closed;

    public ImSocketThread(String host, int port, SimpleChannelHandler handler) {
        super("im-socket");
        this.host = host;
        this.port = port;
        this.handler = handler;
    }

    @Override
    public void run() {
        channelFactory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool());
        bootstrap = new ClientBootstrap(channelFactory);
        bootstrap.setOption("connectTimeoutMillis", CONNECT_TIMEOUT_MILLIS);
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                ChannelPipeline pipeline = Channels.pipeline();
                // Holds the channel from its opening: the handler sends the login from the
                // connected event, on netty's thread, which may come before connect's future
                // wakes this thread.
                pipeline.addLast("open", new SimpleChannelUpstreamHandler() {
                    @Override
                    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
                        channel = e.getChannel();
                        super.channelOpen(ctx, e);
                    }
                });
                // Length field at offset 0, 4 bytes long, adjustment -4, nothing stripped: a
                // header of 20 means 16 more bytes follow, and the whole 20-byte frame, header
                // included, reaches the handler.
                pipeline.addLast("decoder", new LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, 0, 4, -4, 0));
                pipeline.addLast("handler", handler);
                return pipeline;
            }
        });
        try {
            ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port));
            // Reassigned even on failure; that channel is then not connected, so sendRequest
            // throws and isClose returns true.
            channel = future.awaitUninterruptibly().getChannel();
            if (!future.isSuccess()) {
                LogUtils.e(ImParamUtils.DEBUG, "connect failed: " + future.getCause());
            }
        } catch (Exception e) {
            LogUtils.e(ImParamUtils.DEBUG, "connect failed: " + e);
        }
    }

    /**
     * Writes the frame; throws when there is no open connection, so that the sender is told.
     */
    public void sendRequest(Protol protol) {
        // One read of the volatile field, so the check and the write use the same channel.
        Channel c = channel;
        if (closed || c == null || !c.isConnected()) {
            throw new IllegalStateException("im socket not connected");
        }
        // The write is asynchronous and its future is not checked, so returning means the frame
        // was queued, not that it was sent.
        c.write(protol.encode().getOrignalBuffer());
    }

    public boolean isClose() {
        Channel c = channel;
        return closed || c == null || !c.isConnected();
    }

    public void close() {
        // Set before the channel is closed, so sendRequest refuses at once.
        closed = true;
        Channel c = channel;
        if (c != null) {
            c.close();
        }
        // Null if close comes before run() has built the bootstrap.
        final ClientBootstrap b = bootstrap;
        if (b != null) {
            // Not on the caller's thread: a disconnect handler runs on netty's own I/O thread,
            // where releasing its thread pools would wait for itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    b.releaseExternalResources();
                }
            }, "im-socket-release").start();
        }
    }
}
