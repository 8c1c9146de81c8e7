/*
 * Defines the contract between a chat screen and its presenter. The view side exposes list
 * refreshes, scrolling, refresh and load-more state, dialogs, its input layout and a Handler. The
 * presenter side takes message actions: loading history, sending text, audio, image, emotion and
 * location messages, and resending, copying, deleting and syncing them. A third interface takes a
 * single MsgBean through sendFromOtherMsg.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.os.Handler;

import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstChatLayout;

import java.util.List;

public interface IImChatContact {

    interface IImChatView extends IBaseView {

        public void showUnreadDialog(int needPostion);

        public void changeDialogTilte(String title);

        CstChatLayout getCstChatLayou();

        /**
         * An android.os.Handler lets callers post Runnables or messages to the looper that handler
         * is bound to.
         */
        Handler getHandler();

        /**
         * Interface fields are implicitly public static final, so these are the constants 0, 1 and
         * 2, shared by every implementer.
         */
        public int TOP = 0;
        public int BOTTON = 1;
        public int KEEP = 2;

        void updateAll(int postion);

        void updateDataRemoved(int postion);

        void updateAdapter(MsgBean msgBean);

        void updateSend();

        void setLayoutManager(int size);


        void delatyStopRefreshing();

        void showNoData();

        void showSuccee();

        void smoothToPos(int index);

        void setLoadMoreEnbale(boolean enbale);

        void updateToPostion(int unReadPos);

        void updateToTop();

        void updateToBottom(int size);
    }

    interface IImChatPresentor {

        void loadHistory(int preCount);

        /**
         * These overloads of loadHistory differ only in parameter types, so the arguments a caller
         * passes decide which one runs. This form takes its count as a String.
         */
        void loadHistory(boolean isPullDown, String preCount);

        void loadHistory(boolean isPullDown, int unreadCount);


        void sendTextMsg(String realMsg, String msg, List<String> atUid, List<Integer> atPos);

        void sendAudioMsg(String path, float duation);

        void reSendMsg(MsgBean msgBean);

        void addNewMsg(List<MsgBean> msgBean);

        void copyMsg(MsgBean msgBean);

        void delMsg(MsgBean msgBean);

        void sendLocalImageMsgs(List<String> imgUrls);

        void syncChatMsg();

        void sendLocalImageMsg(String s);

        void sendEmotion(Emojicon emojicon);

        void sendLocation(LocationMsg locationMsg);

        void setLocalTmp(String typeHtml);

        MsgAddBean getMsgAddBean(MsgBean bean);

        void loadToTopUnread(int unreadCount);

        boolean isDismissUnreadDialog(int currentListPos, int unReadcount);
    }

    interface ImPresentor {
        void sendFromOtherMsg(MsgBean msgBean);
    }
}
