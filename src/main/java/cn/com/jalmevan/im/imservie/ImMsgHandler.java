/*
 * Netty 3 channel handler that forwards socket events to the IM managers. A connect notifies the
 * socket manager. A disconnect notifies the heartbeat manager first and then the socket manager.
 * Each inbound message is passed as a ChannelBuffer to the socket manager's packetDispatch. An
 * exception is reported as a connect failure only when the channel is absent or not connected.
 */
package cn.com.jalmevan.im.imservie;

import cn.com.jalmevan.im.imservie.manager.ImHeartBeatManager;
import cn.com.jalmevan.im.imservie.manager.ImSocketManager;
import cn.com.jalmevan.utils.LogUtils;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class ImMsgHandler extends SimpleChannelHandler {

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        LogUtils.e(ImParamUtils.DEBUG, "连接成功：" + e);
        ImSocketManager.getInstance().onMsgServerConnected();
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        LogUtils.e(ImParamUtils.DEBUG, "channelDisconnected 连接失败：" + e);

        // The heartbeat manager is told about the drop before the socket manager reacts to it.
        ImHeartBeatManager.getInstance().onMsgServerDisconn();
        ImSocketManager.getInstance().onMsgServerDisconn();

    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.messageReceived(ctx, e);
        LogUtils.e(ImParamUtils.DEBUG, "orgMSG：" + e);
        ChannelBuffer orgMSG;

        // The cast expects the raw ChannelBuffer; any other message type would throw
        // ClassCastException here.
        orgMSG = (ChannelBuffer) e.getMessage();
        if (null == orgMSG) {
            return;
        }

        ImSocketManager.getInstance().packetDispatch(orgMSG);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        super.exceptionCaught(ctx, e);
        // 处理异常
        if (e.getChannel() == null || !e.getChannel().isConnected()) {
            ImSocketManager.getInstance().onConnectMsgServerFail();
        }
        LogUtils.e(ImParamUtils.DEBUG, "连接异常：" + e);
    }

}
