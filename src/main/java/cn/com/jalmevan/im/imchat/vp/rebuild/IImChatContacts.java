/*
 * Groups the contracts of the chat screen's view and presenter split: view interfaces, plus
 * presenter interfaces for sending, voice recording, gift display, mentions and gifts. IImchatView
 * extends the photo, gift and IShowSbView views, so one implementing class answers all of them,
 * and the getHandler declared in several of them is met by a single method. ImAtPresenter in this
 * package implements IImAtPresenter and works only through IImchatView, reading and rewriting the
 * input text and caret.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.im.imchat.gift.CstGiftBeanAdapter;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.widget.emoji.Emojicon;

import java.util.List;

public class IImChatContacts {
    public interface IImchatView extends IPhotoContract.IView,IImGiftView,IShowSbView{

        /**
         * 展示@ 之后输入框的 文字变动
         */
        void showTextForAt();

        void showUnreadDialog(int unreadCont);

        /**
         * ImAtPresenter treats this as the caret offset into getInputText and cuts substrings up
         * to it, so it must lie within the text length.
         */
        int getInputSelectionStart();

        String getInputText();

        void setInputText(String inputText);

        void updateDataRemoved(int PosInMsgs);

        void showAudioBtnBegin();

        void showAudioBntEnd();

        void updateSend();

        void updateAdapter(MsgBean msgBean);

        void updateAll();

        void changeDialogTilte(String title);

        /**
         * ImAtPresenter calls this with caret offsets into the input text, for example after
         * cutting a mention out.
         */
        void setSelection(int pos);

        void setLayoutManager(int dialogType);

        void delatyStopRefreshing();

        void setLoadMoreEnbale(boolean enbale);

        void updateToTop();

        void smoothToPos(int pos);

        @Override
        Handler getHandler();
    }

    public interface IShowSbView extends IBaseView{

        void notifyGift(String receiveUid, int balance, boolean isFofceClozeDialog);

        ImageView getShowSbImageView();

        Handler getHandler();

        int getContentHeight();
    }

    public interface IImGiftView extends IBaseView {
        Handler getHandler();

        void notifyGift(String sendUid, int balance, boolean isFofceClozeDialog);

        boolean isNeedChooseSb();

        BaseFragment getFragment();
    }

    public interface IImRecordingPresenter {
        boolean handlerOnTouch(View v, MotionEvent event);

        void countDown();

        void setReceiveMaxVolume(int audioSample);

    }

    public interface IImSendPresentor {

        /**
         * The parameters match the outputs of IImAtPresenter: getRealAtTxt, getAtUids, getAtPos
         * and getAtType.
         */
        void sendTextMsg(String currentTxt,String realSendText, List<String> uids, List<Integer> atPos, int type);

        void sendEmotion(Emojicon emojicon);

        void sendLocalImageMsg(String fileUrl);

        void sendAudioMsg(String localRawFile, float time);

        void initParams(int type, String did, String rid, String atUid, String atSname, String path);

        /**
         * start load history
         *
         * @param isSwitch true loadHistory by did
         * @param did     did for loading msgs of cuerrent dialog
         */
        void loadHistory(boolean isSwitch, String did);
        void loadHistory(boolean isSwitch, int type);

        void delMsg(MsgBean msgBean);

        void copyMsg(MsgBean msgBean);

        void repealMsg(MsgBean msgBean);
        void reSendMsg(MsgBean msgBean);

        void sendLocation(LocationMsg locationMsg);

        void addNewMsg(List<MsgBean> msgBeans);

        void refreshNew();

        boolean isDismissUnreadDialog(int desPos, int unReadCt);

        void locateToTopUnread(int pos);

    }

    public interface IShowSbPresentor{

        void showGiftMsg(MsgBean item, PlayAnimationUtils.OnPlayAnimationListerner onPlayAnimationListerner);

        void addMsgs(List<MsgBean> msgBeans);

        void addHistroy(List<MsgBean> datas);

        void onPause();

        void onResume();
    }

    public interface IImAtPresenter {

        boolean keyDel( );

        void removeAt( );

        void setAtStatus(String status);

        void clearAt( );

        void handlerActivityResult(Bundle data);

        void onLongClickUserForAt(BaseUserBean baseUserBean);

        List<String> getAtUids( );

        /**
         * Parallel to getAtUids: each entry is the zero-based index of that mention's "@" among
         * all "@" characters in the input.
         */
        List<Integer> getAtPos( );
    /**
     * @return strig that deleted @Uid for display
     */
        String getRealAtTxt(  );

        int getAtType( );

    }

    public interface IImGiftPresentor extends CstGiftBeanAdapter.OnClickGiftItemListener {
        void initParams(int dialogType, String groupId, String uid, String shopName, String shopurl, String shopUid);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onStop( );

        void onStart( );
    }
}
