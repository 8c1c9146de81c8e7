/*
 * Sends chat messages and revocations to the IM server over HTTP. Text messages and images that
 * already have a remote URL go through the asynchronous sendChatMsg. Local images and location
 * snapshots are first uploaded on a new thread by SendMsgRunable, which rewrites the message body
 * with the uploaded URL, pushes the local copy through MsgHandlerManager, sends with the blocking
 * sendSyncChatMsg and posts the outcome to the caller's Handler. Both send paths build their
 * request with getSendMsgParam, and revocation uses getRevokeMsgParam. The static context must be
 * set through setContext before any local upload runs, because the upload reads it.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imchat.vp.rebuild.MsgBeanConverterUtils;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.immodel.RevokeMessage;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络发送消息管理类型
 */
public class ImSendMsgManager implements ImMsgTypes {

    /**
     * Static and shared by every caller; SendMsgRunable passes it to the image upload, so it is
     * null until setContext has been called.
     */
    public static Context context;

    public void setContext(Context context) {
        ImSendMsgManager.context = context;
    }

    ;

    public static ImSendMsgManager instance;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from building two instances.
     */
    public static ImSendMsgManager getInstance() {
        if (instance == null) {
            synchronized (ImSocketManager.class) {
                if (instance == null) {
                    instance = new ImSendMsgManager();
                }
            }
        }
        return instance;
    }

    private ImSendMsgManager() {
    }

    ;

    /**
     * Sends the message asynchronously and returns without calling the listener when bean or
     * listener is null. Success reaches the listener through either onSuccess overload, as a
     * single object or as the first element of a list, but only when that data is non-null and
     * non-empty.
     */
    public void sendChatMsg(final MsgAddBean bean, final OnSendMsgListener l, String tag) {
        if (bean == null || l == null) {
            return;
        }
        RequestParem requestParem = getSendMsgParam(bean);
        // Attaches ImIntercept to process the IM server's response before it reaches the listener
        // below.
        requestParem.setInterceptNet(new ImIntercept());
        requestParem.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<MsgAddResultBean>(tag, MsgAddResultBean.class) {
            @Override
            public boolean onSuccess(MsgAddResultBean data) throws Exception {

                if (data != null) {
                    l.onSuccess(data);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSuccess(List<MsgAddResultBean> datas) throws Exception {

                if (datas != null && !datas.isEmpty()) {
                    l.onSuccess(datas.get(0));
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                // Failure reaches the listener only here, when the result message is missing or
                // not marked successful.
                if (msg == null || !msg.isSuccess()) {
                    l.onFailed(msg);
                }
            }
        });
    }

    /**
     * Blocking version run on SendMsgRunable's worker thread. The raw response goes through
     * ImIntercept.handler, and its result text is parsed as a list of MsgAddResultBean, of which
     * the first is returned. It returns null for a null bean, an empty result, an empty list, or a
     * DataException or ServerException, and the caller treats null as a failed send.
     */
    protected MsgAddResultBean sendSyncChatMsg(final MsgAddBean bean, String tag) {
        if (bean == null) {
            return null;
        }
        RequestParem requestParem = getSendMsgParam(bean);

        ImIntercept intercept = new ImIntercept();
        requestParem.setIntercept(true);
        String result = NetInterfaceFactory.getNetInterface().doSyncRequest(tag, requestParem);
        try {
            InterceptResult interceptResult = intercept.handler(result, requestParem.toString());
            if (interceptResult != null && !TextUtils.isEmpty(interceptResult.getResult())) {
                List<MsgAddResultBean> datas = Constant.gson.fromJson(interceptResult.getResult(), new TypeToken<List<MsgAddResultBean>>() {
                }.getType());
                if (datas != null && !datas.isEmpty()) {
                    return datas.get(0);
                }
            }

        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void sendChaImgtMsg(MsgBean msgBean, MsgAddBean bean, final OnSendMsgListener l, Handler handler) {
        if (bean == null || l == null) {
            return;
        }
        String imagePath = "";
        if (bean.getC_type() == 600) {
            LocationMsg locationMsg = Constant.gson.fromJson(bean.getBody(), LocationMsg.class);
            if (locationMsg != null) {
                imagePath = locationMsg.getImgUrl();
            }

        } else if (bean.getC_type() == 200) {
            MsgImgBean imgBean = Constant.gson.fromJson(bean.getBody(), MsgImgBean.class);
            if (imgBean != null) {
                imagePath = imgBean.getImg();
            }
        }
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // Any path beginning with "http", which includes "https", is treated as already uploaded.
        boolean isHttpPath = imagePath.startsWith("http") || imagePath.startsWith("https");

        if (isHttpPath) {
            sendChatMsg(bean, l, "");
        } else {
            File file = new File(imagePath);
            if (!file.exists()) {
                // A missing local file ends here with a toast; the listener is not called.
                AlyToast.show("文件已经被删除了");
                return;
            }
            new Thread(new SendMsgRunable(msgBean, bean, imagePath, l, handler)).start();
        }

    }

    /**
     * Sends a one-to-one text message. The recipient's profile is cached, and the local copy is
     * passed to MsgHandlerManager before the network request is made. The client message id is the
     * current time in milliseconds as a string.
     */
    public void sendImSingleText(String uid, String avtar, String name, String content, OnSendMsgListener onSendMsgListener) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(content)) {
            AlyToast.show("发送失败,请检查你的内容和用户是否为空");
            return;
        }
        //im中缓存对方用户信息
        BaseUserBean toUser = new BaseUserBean(uid, name, avtar);
        BaseUserBeanManager.getInstance().setCacheUser(toUser);

        // The dialog id is derived from the own user id, the peer uid, chat type 0 and business
        // type "104", the same values set on the bean below.
        String did = ImDBManager.getSigleDid(Constant.userId, uid, 0, "104");

        MsgAddBean addBean = new MsgAddBean(0);
        addBean.setBody(Constant.gson.toJson(new MsgTextBean(content)));
        addBean.setDid(did);
        addBean.setBuss_type("104");
        addBean.setChat_type(0);
        addBean.setFrom(Constant.userId);
        addBean.setClient_msg_id(System.currentTimeMillis() + "");
        MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(addBean, avtar, uid, did, name);
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);

        sendChatMsg(addBean, onSendMsgListener, "send text");
    }


    /**
     * Any successful response counts as a revocation, whatever string it carries; failure is
     * reported from onEnd as in sendChatMsg.
     */
    public void revokeChatMsg(final RevokeMessage bean, final OnRevokeMsgListener l, String tag) {
        if (bean == null || l == null) {
            return;
        }
        RequestParem requestParem = getRevokeMsgParam(bean);
        requestParem.setInterceptNet(new ImIntercept());
        requestParem.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(tag, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                l.onSuccess();
                return true;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                if (msg == null || !msg.isSuccess()) {
                    l.onFailed(msg);
                }
            }
        });
    }

    /**
     * Worker for local images and locations: upload, rewrite the body, send synchronously, report.
     * Message status 1 marks a failure and 0 a success. On both failure paths the MsgBean is
     * handed back to handleMsgFromLocal with status 1.
     */
    public class SendMsgRunable implements Runnable {
        private MsgBean msgBean;
        private MsgAddBean bean;
        String imageUrl;
        OnSendMsgListener onSendMsgListener;
        private Handler mainHandler;
        private String reqTag = "";

        public SendMsgRunable(MsgBean msgBean, MsgAddBean bean, String imagUrl, OnSendMsgListener l, Handler handler) {
            this.bean = bean;
            this.imageUrl = imagUrl;
            this.onSendMsgListener = l;
            this.mainHandler = handler;
            this.msgBean = msgBean;
            reqTag = "";
        }

        @Override
        public void run() {
            // Blocks this worker thread until the upload finishes; it uses the static context.
            ImageResult imageResult = NewUploadUtil.syncUploadImages(imageUrl, context, "");
            if (imageResult == null || TextUtils.isEmpty(imageResult.getUrl())) {
                msgBean.setMsgStatus(1);
                MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
                sendFailed("上传图片失败");
                return;
            }

            // Image messages get a new body built from the uploaded URL plus its height and width.
            // Any other type is treated as a location, and only its imgUrl is replaced, so its
            // other fields are kept.
            if (msgBean.getCType() == MSG_CHAT_TYPE_IMG) {
                MsgImgBean msgImgBean = new MsgImgBean(imageResult.getUrl(), imageResult.getHeight(), imageResult.getWidth());
                String body = Constant.gson.toJson(msgImgBean);
                bean.setBody(body);
                msgBean.setBody(body);
            } else if (bean != null) {
                LocationMsg locationMsg = Constant.gson.fromJson(bean.getBody(), LocationMsg.class);
                if (locationMsg != null) {
                    locationMsg.setImgUrl(imageResult.getUrl());

                    String body = Constant.gson.toJson(locationMsg);
                    bean.setBody(body);
                    msgBean.setBody(body);
                }
            }

            // The local copy is resubmitted with the remote URL before the send, so it no longer
            // points at the local file.
            MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
            MsgAddResultBean resultBean = sendSyncChatMsg(bean, reqTag);
            if (resultBean != null) {
                msgBean.setMsgStatus(0);
                sendSuccess(resultBean);
            } else {
                msgBean.setMsgStatus(1);
                MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
                sendFailed("发送消息失败");
            }

        }

        /**
         * Listener callbacks are posted to mainHandler and run on that handler's thread; with a
         * null handler the listener is never told the outcome.
         */
        private void sendSuccess(final MsgAddResultBean addResultBean) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSendMsgListener.onSuccess(addResultBean);
                    }
                });
            }
        }

        private void sendFailed(final String msg) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Upload and send failures are both reported with code -1 and the given
                        // text.
                        onSendMsgListener.onFailed(new ResultMessage(-1, msg));
                    }
                });
            }
        }

    }

    public interface OnSendMsgListener {
        void onSuccess(MsgAddResultBean bean);

        void onFailed(ResultMessage msg);
    }

    public interface OnRevokeMsgListener {
        void onSuccess();

        void onFailed(ResultMessage msg);
    }


    /**
     * The message is wrapped in a one-element list before it becomes the body, so one bean is sent
     * as [bean]. The IM token is sent as "tk=" plus the token in the Authorization header, and the
     * own user id is added as user_id.
     */
    public RequestParem getSendMsgParam(MsgAddBean bean) {
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getSendMsg());

        List<MsgAddBean> addBeanList = new ArrayList<>();
        addBeanList.add(bean);
        param.putBody(addBeanList);
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        param.put("user_id", Constant.userId);
        return param;
    }

    /**
     * A revocation carries the user id and client message id from the RevokeMessage, with the same
     * token header as a send.
     */
    public RequestParem getRevokeMsgParam(RevokeMessage bean) {
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getRevokeMsg());
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        param.put("user_id", bean.getUser_id());
        param.put("c_msg_id", bean.getC_msg_id());
        return param;
    }

}
