/*
 * Holds the single IM socket connection and a numeric status that drives login, heartbeat and
 * reconnection. ConnectServer replaces any existing ImSocketThread. Once connected,
 * onMsgServerConnected starts the listener queue, sets status 7 and logs in. send tags each packet
 * with a local sequence id and registers its listener under that id. packetDispatch decodes each
 * incoming frame, dispatches it and completes the listener waiting on the frame's id. setStatus
 * has side effects: 10 starts the heartbeat, and 4, 5, 6, 9 and 11 ask ImReConnectManager to
 * reconnect.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.content.Context;

import cn.com.jalmevan.im.imservie.DataBuffer;
import cn.com.jalmevan.im.imservie.IMPacketDispatcher;
import cn.com.jalmevan.im.imservie.IProtoTypes;
import cn.com.jalmevan.im.imservie.ISocketStatus;
import cn.com.jalmevan.im.imservie.ImMsgHandler;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.im.imservie.ImServerAddress;
import cn.com.jalmevan.im.imservie.ImSocketThread;
import cn.com.jalmevan.im.imservie.Protol;
import cn.com.jalmevan.im.imservie.SendListenerQueue;
import cn.com.jalmevan.im.imservie.SeqNumberGenerator;
import cn.com.jalmevan.im.imservie.SocketSendListener;
import cn.com.jalmevan.utils.LogUtils;

import org.jboss.netty.buffer.ChannelBuffer;

public class ImSocketManager implements IProtoTypes, ISocketStatus {

    private ImSocketThread imSocketThread;

    private static ImSocketManager instance;

    private ImSocketManager() {
    }

    //单例
    public static ImSocketManager getInstance() {

        if (instance == null) {
            synchronized (ImSocketManager.class) {
                if (instance == null) {
                    instance = new ImSocketManager();
                }
            }
        }
        return instance;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void sendLogin() {
        ImLoginManager.getInstance().loginIm();
    }

    /**
     * The sequence id is matched later in packetDispatch. With no socket thread nothing is sent
     * and the listener is neither registered nor called. If sending throws, the listener gets
     * onFaild and is removed from the queue.
     */
    public void send(String content, int packetType, SocketSendListener listener) {
        int services = SeqNumberGenerator.getInstance().makelocalUniqueMsgId();
        try {
            if (imSocketThread != null) {
                Protol proto = new Protol(packetType, content);
                proto.setSeqId(services);
                listenerQueue.push(services,listener);
                imSocketThread.sendRequest(proto);
            }
        } catch (Exception e) {
            LogUtils.e("failed send:" + e);
            if (listener != null) {
                listener.onFaild();
            }
            listenerQueue.pop(services);
        }
    }

    private SendListenerQueue listenerQueue = SendListenerQueue.instance();

    public void onMsgServerConnected() {
        listenerQueue.onStart();
        setStatus(7);
        sendLogin();
    }

    /**
     * 1 is the initial status; reset returns to it.
     */
    private int status = 1;
    private ImServerAddress currentAddress;

    /**
     * Status 8 is set first; any existing thread is closed before a new one starts, so there is
     * one socket at a time.
     */
    public void ConnectServer(ImServerAddress serverAddress) {

        setStatus(8);

        currentAddress = serverAddress;

        if (imSocketThread != null) {
            imSocketThread.close();
            imSocketThread = null;
        }

        imSocketThread = new ImSocketThread(serverAddress.IPAdress, serverAddress.PORT, new ImMsgHandler());
        imSocketThread.start();
    }

    /**
     * Every incoming packet is dispatched. The pending listener is then looked up by the packet's
     * sequence id, so a reply completes the send that carried the same id.
     */
    public void packetDispatch(ChannelBuffer buffer) {
        DataBuffer dataBuffer = new DataBuffer(buffer);
        Protol proto = new Protol();
        proto.decode(dataBuffer);
        IMPacketDispatcher.dispatchMsg(proto, context);
        SocketSendListener sendListener = listenerQueue.pop(proto.getSeqId());
        if (sendListener != null) {
            sendListener.onSuccess(proto);
        }
    }


    public void onMsgServerDisconn() {

        LogUtils.e(ImParamUtils.DEBUG, "login#onMsgServerDisconn");
        disconnectMsgServer();
        //状态为初始值时不触发重连
        if (status != 1) {
            setStatus(5);
        }
    }


    public void onConnectMsgServerFail() {
        setStatus(6);
    }

    public void disconnectMsgServer() {
        // Pending send listeners are cleared before the socket is closed.
        listenerQueue.onDestory();
        LogUtils.e(ImParamUtils.DEBUG, "login#disconnectMsgServer");
        if (imSocketThread != null) {
            imSocketThread.close();
            imSocketThread = null;
            LogUtils.e(ImParamUtils.DEBUG, "login#do real disconnectMsgServer ok");
        }
    }


    public boolean isSocketConnect() {
        return imSocketThread != null && !imSocketThread.isClose();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        LogUtils.e(ImParamUtils.DEBUG, "设置状态:" + status);
        //登录成功(可以发送消息啦)
        if (status == 10) {
            ImReConnectManager.getInstance().onLoginImSuccess();
            //一旦登录成功,就启动发送心跳线程
            ImHeartBeatManager.getInstance().startHeartBeat();
        }

        //需要发起重新连接
        if (status == 4 || status == 5 || status == 6 || status == 9 || status == 11) {
            ImReConnectManager.getInstance().tryReconnect();
        }
    }

    //是否断开了连接
    public boolean isDisConnect() {
        // Status 1 plus every status that triggers a reconnect counts as disconnected; 7, 8 and 10
        // do not.
        return status == 4 || status == 1 || status == 5 || status == 6 || status == 9 || status == 11;
    }

    public void reset() {
        disconnectMsgServer();
        status = 1;
    }

}
