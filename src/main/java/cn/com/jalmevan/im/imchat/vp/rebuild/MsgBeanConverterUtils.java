/*
 * Builds outgoing message objects (MsgAddBean) and local display objects (MsgBean), either from
 * raw parameters or from each other, and always uses the signed-in user id from Constant as the
 * sender. The buildAddBean overloads produce what is sent. The getMsgBean overloads produce a bean
 * that can be added to the local message list. getMsgAddBean maps a MsgBean back to a MsgAddBean.
 * All methods are static, and the only state they share is the Constant fields they read;
 * getMsgBean(MsgAddBean, ...) may also write Constant.userName.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;

/**
 * Implements ImMsgTypes only so that its constants, such as MSG_GROUP and MSG_SIGLE, can be used
 * without a prefix.
 */
public class MsgBeanConverterUtils implements ImMsgTypes
{
    /**
     * 构建要发送的消息，不支持的消息类型返回null
     */
    public static MsgAddBean buildAddBean(String text, int msgType, String did, String bussType, int chatType)
    {
        // Only these five message types are accepted. Any other type, for example 300, returns
        // null before anything is built, so callers must check the result.
        if (msgType != 0 && msgType != 200 && msgType != 100
                && msgType != 201 && msgType != 600)
        {
            return null;
        }

        MsgAddBean bean = new MsgAddBean(msgType);
        bean.setBody(text);
        bean.setDid(did);
        bean.setBuss_type(bussType);
        bean.setChat_type(chatType);
        bean.setFrom(Constant.userId);
        // A new client message id is made from the current time in milliseconds, turned into text.
        bean.setClient_msg_id(System.currentTimeMillis() + "");
        return bean;
    }

    public static MsgAddBean buildAddBean(MsgBean msgBean)
    {
        // Returns null for null input or when isChatMsg() is false. Otherwise it copies the fields
        // and keeps the bean's existing client message id instead of making a new one.
        if (msgBean == null||!msgBean.isChatMsg())
        {
            return null;
        }
        MsgAddBean bean = new MsgAddBean(msgBean.getCType());
        bean.setBody(msgBean.getBody());
        bean.setDid(msgBean.getDid());
        bean.setBuss_type(msgBean.getBussType());
        bean.setChat_type(msgBean.getChatType());
        bean.setFrom(Constant.userId);
        bean.setClient_msg_id(msgBean.getCMsgId());
        return bean;
    }

    /**
     * 把要发送的MsgAddBean转成MsgBean,可以加到本地显示
     * chatType为1时当前用户信息取自Constant，为0时取自参数，其余情况放空
     */
    public static MsgBean getMsgBean(MsgAddBean msgAddBean, String headUrl, String userId, String did, String userName)
    {
        String fillId = "";
        String fillName = "";
        String fillHead = "";
        String currentId = "";
        String currentName = "";
        String currentHead = "";
        // Only the chat type 1 branch sets the fill fields, taking them from did, userName and
        // headUrl. The userId parameter is read only in the type 0 branch.
        if (msgAddBean.getChat_type() == 1)
        {
            currentId = Constant.userId;
            currentName = Constant.userName;
            currentHead = Constant.userAvatar;
            fillId = did;
            fillName = userName;
            fillHead = headUrl;
        } else if (msgAddBean.getChat_type() == 0)
        {
            currentId = userId;
            currentName = userName;
            currentHead = headUrl;
        }
        // When Constant.userName is empty, it is looked up from the locally stored user for
        // Constant.userId and written back to Constant, if that user exists.
        if (TextUtils.isEmpty(Constant.userName))
        {
            BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(Constant.userId);
            if (baseUserBean != null)
            {
                Constant.userName = baseUserBean.getName();
            }
        }
        // The client message id is passed in four argument positions and Constant.userId in two;
        // the buss type is turned into text by string concatenation.
        return new MsgBean(msgAddBean.getDid(), msgAddBean.getClient_msg_id(), Constant.userId, Constant.userId,
                msgAddBean.getChat_type(),
                msgAddBean.getC_type(), msgAddBean.getBody(), msgAddBean.getClient_msg_id(),
                msgAddBean.getBuss_type() + "", msgAddBean.getClient_msg_id(), msgAddBean.getClient_msg_id(),
                2, currentName, currentId, currentHead, fillId, fillHead, fillName, 0,
                true, false, 0);
    }

    /**
     * 根据参数构建MsgBean用于显示
     * chatType为1时当前用户信息取自Constant，为0时取自参数，其余情况放空
     */
    public static MsgBean getMsgBean(String clientMsgId, String ctime, String body, int msgType, int chatType,
            String bussType, String headUrl, String userId, String did, String userName)
    {
        String fillId = "";
        String fillName = "";
        String fillHead = "";
        String currentId = "";
        String currentName = "";
        String currentHead = "";
        // Here the chat type is compared with the MSG_GROUP and MSG_SIGLE constants instead of
        // number literals.
        if (chatType == MSG_GROUP)
        {
            currentId = Constant.userId;
            currentName = Constant.userName;
            currentHead = Constant.userAvatar;
            fillId = did;
            fillName = userName;
            fillHead = headUrl;
        } else if (chatType == MSG_SIGLE)
        {
            currentId = userId;
            currentName = userName;
            currentHead = headUrl;
        }
        // Unlike the other overload, the second argument is a fresh timestamp string, and ctime
        // and clientMsgId fill the remaining time and id positions.
        return new MsgBean(did, System.currentTimeMillis() + "", Constant.userId, Constant.userId, chatType, msgType,
                body, ctime, bussType, clientMsgId, clientMsgId, 2, currentName, currentId,
                currentHead, fillId, fillHead, fillName, 0, true, false, 0);
    }

    /**
     * 将MsgBean转成MsgAddBean
     */
    public static MsgAddBean getMsgAddBean(MsgBean msgBean)
    {
        // msgBean must be non-null. There is no isChatMsg() check here, and the second constructor
        // argument is always an empty string.
        return new MsgAddBean(msgBean.getChatType(), "", msgBean.getCType(), msgBean.getBussType(),
                Constant.userId, msgBean.getDid(), msgBean.getBody());

    }
}
