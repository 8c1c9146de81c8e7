/*
 * Runs one chat conversation screen, either one-to-one or group, and forwards user actions to
 * ImChatPresentors. The presenters call back through the IImchatView methods here to refresh the
 * list and the input bar. Startup runs in this order: initViews builds the widgets and the
 * adapter, initChatPresentor wires the presenters, and initParam reads the conversation arguments.
 * initParam then resolves the peer user or group asynchronously, and on success registers a
 * database observer and loads history. The message list is one shared instance held by this
 * fragment, the adapter and the presenters, so they all see every change to it. Static Constant
 * fields mark the current dialog: onStart and initParam set it, and onStop clears it.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.R;
import cn.com.jalmevan.audio.AudioEvent;
import cn.com.jalmevan.audio.AudioPlayerManager;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.db.MsgBeanContentProvider;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.ImageUploadBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imchat.gift.CstWrapChatLayout;
import cn.com.jalmevan.im.imchat.imitem.ImChatAdapter;
import cn.com.jalmevan.im.imchat.vp.ImMsgObserver;
import cn.com.jalmevan.im.imevent.ImRemarkNameEvent;
import cn.com.jalmevan.im.immodel.AudioMsgBean;
import cn.com.jalmevan.im.immodel.ImErrMsg;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.FastScrollLinearLayoutManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstChatLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncAppsView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the chat view, the photo-picker view, the proximity-sensor listener and an EventBus
 * subscriber. It implements ImMsgTypes so it can use the MSG_SIGLE, MSG_GROUP and MSG_CHAT_ERR
 * constants unqualified.
 */
public class ImChatFragment extends BaseLodingFragment implements IImChatContacts.IImchatView, IPhotoContract.IView, SensorEventListener, ImMsgTypes {
    /**
     * Created in initChatPresentor, so any listener that dereferences it assumes initSuccessView
     * has already run.
     */
    private ImChatPresentors presentors;

    private CstWrapChatLayout cstChatLayout;
    private RecyclerView recyclerView;
    private LinearLayout llUnread;
    private TextView tvUnread;
    /**
     * The same instance is handed to ImChatAdapter and ImChatPresentors, so it must only be
     * mutated and never reassigned, or the three would stop sharing data.
     */
    private List<MsgBean> list = new ArrayList();

    private CstSwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private ImChatAdapter adapter;
    /**
     * Holds the last value passed to setLoadMoreEnbale, so OnFuncClose can restore pull-to-refresh
     * to that state.
     */
    private boolean isRefreshEabled = true;

    private Sensor sensor = null;
    private Animation entryAni;
    private Animation exitAni;

    private String did;

    /**
     * Stays -1 until initParam accepts MSG_SIGLE or MSG_GROUP; any other value stops
     * initialisation.
     */
    private int chatType = -1;

    private String bussType;
    private String toId = "";
    private String toName = "";
    private String toIcon = "";
    /**
     * When greater than 0, history loads from this version as a string; otherwise it loads by the
     * unread count.
     */
    private long version = -1;

    /**
     * Set to true in onCreate and initParam; onResume refreshes the group title only while it is
     * false.
     */
    private boolean isFirstLoad = true;
    /**
     * Copied from the managers' onStart flag. When true a loading view was shown, so
     * onSuccessInitParams must switch to the success view.
     */
    private boolean isInitParamFromNet = false;
    private SensorManager sensorManager = null;

    /**
     * Toolbar height in pixels, read in onCreate and subtracted in getContentHeight.
     */
    private int topHieight = 0;

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * The record button's whole touch stream goes to the recording presenter, and its return value
     * decides whether the event is consumed.
     */
    private View.OnTouchListener onImRecordLitener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return presentors.imRecordingPresentor.handlerOnTouch(v, event);
        }
    };

    private CstFuncAppsView.OnClickFuncListener onImClickFuncListener = new CstFuncAppsView.OnClickFuncListener() {
        @Override
        public void onClickPhoto() {
            presentors.photoPresenter.toPhoto();
        }

        @Override
        public void onClickCamera() {
            presentors.photoPresenter.toCamera();
        }

        @Override
        public void onClickLocation() {
            JumpUtils.toLocationSelectActivity(mActivity);
        }

        @Override
        public void onClickGift() {
            // Gift context is passed to the web page through static Constant fields set before
            // launching it. For group chats the other user's name and avatar are blanked. The
            // page's result arrives in onActivityResult under REQUEST_WEB.
            Constant.imGiftDid = did;
            Constant.imGiftSceneType = chatType;
            if (chatType == MSG_SIGLE) {
                Constant.imGiftOtherUserName = toName;
                Constant.imGiftOtherAvatar = toIcon;
            } else {
                Constant.imGiftOtherUserName = "";
                Constant.imGiftOtherAvatar = "";
            }
            JumpUtils.toWebViewActivityForResult(mActivity, UrlAddress.H5_URL_GIFT_PICK, "挑选礼物");
        }
    };


    private CstFuncLayout.OnFuncKeyBoardListener onImFuncKeyBoardListener = new CstFuncLayout.OnFuncKeyBoardListener() {
        @Override
        public void OnFuncPop(int height) {
            // The layout manager uses reverse layout, so position 0 is the newest message at the
            // bottom. The 50 ms delay scrolls there after the panel has popped.
            if (recyclerView != null && !list.isEmpty()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 50);
            }
        }

        @Override
        public void OnFuncClose() {
            swipeRefreshLayout.setEnabled(isRefreshEabled);
        }
    };
    private CstChatLayout.OnAtFunctionListener onImAtFunctionListener = new CstChatLayout.OnAtFunctionListener() {
        @Override
        public void onAtFunction(String inputCt) {
            // The member picker opens only in group chats; its result returns in onActivityResult
            // under IM_SELECTED_MEMBER.
            if (chatType == MSG_GROUP) {
                JumpUtils.toGroupMemberSelectActivity(mActivity, did);
            }
        }

        @Override
        public void onInputFinish(String inputContent, int retudelNum) {
            // Empty input clears every recorded @ mention; otherwise a retudelNum of -1 asks the
            // at presenter to remove one.
            if (TextUtils.isEmpty(inputContent)) {
                presentors.iImAtPresenter.clearAt();
            } else {
                if (retudelNum == -1)
                    presentors.iImAtPresenter.removeAt();
            }
        }

        @Override
        public void onInputPre(String inputContent) {
            presentors.iImAtPresenter.setAtStatus(inputContent);
        }
    };

    private View.OnKeyListener onImKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN of the delete key goes to keyDel. If it returns true the key is
            // consumed and the EditText does not delete a character itself.
            if (keyCode == KeyEvent.KEYCODE_DEL) {        //监听删除按钮
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只在按下时处理
                    return presentors.iImAtPresenter.keyDel();
                }
            }
            return false;
        }
    };

    private ImChatAdapter.OnItemOperateListener omImItemClickListener = new ImChatAdapter.OnItemOperateListener() {
        @Override
        public void onLongItemClick(final int x, final int y, final int position, MsgBean msgBean, int viewHeight) {
            if (presentors != null)
                presentors.onLongItemClick(position, msgBean, viewHeight);
        }

        @Override
        public void onClickItem(int postion, MsgBean msgBean) {
            presentors.onItemClickJump(postion, msgBean, toName, toIcon);
        }

        @Override
        public void onResend(MsgBean msgBean, int postion) {
            presentors.resendMsg(msgBean, postion);

        }

        /**
         * 点击头像跳转
         */
        @Override
        public void onClickUserAvatar(BaseUserBean userBean, int postion, MsgBean msgBean) {
            if (userBean != null && userBean.getUserId() != null) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, userBean);
            }
        }

        @Override
        public void onClickImg(int postion, MsgBean msgBean, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Builds a gallery of all image URLs for this dialog from the database and opens it at
            // the clicked URL. For example, with list [a, b, c] and url b the gallery opens at
            // index 1; an unknown url falls back to 0.
            List<String> list = ImDBManager.getInstance().getDilaogImgList(did, msgBean.getMsgId());
            if (list.isEmpty()) {
                return;
            }
            int index = list.indexOf(url);
            if (index < 0) {
                index = 0;
            }
            JumpUtils.toSimplePhotosActivity(mActivity, index, list);
        }

        /**
         * 长按头像@对方
         */
        @Override
        public void onLongClickUserAvatar(BaseUserBean userBean, int postion, MsgBean msgBean) {
            // Long-pressing an avatar adds an @ mention only in group messages, and never for the
            // current user's own avatar.
            if (msgBean != null && msgBean.isGroupMsg()) {
                //长按自己的头像不触发@功能
                if (Constant.userId.equals(userBean.getUserId())) {
                    return;
                }
                presentors.iImAtPresenter.onLongClickUserForAt(userBean);
            }

        }

        /**
         * 点击关注
         */
        @Override
        public void onClickFocusUser(int position, String messageId, ImErrMsg body) {
            // Following from a message is only offered in one-to-one chat, where toId is the peer.
            if (chatType != MSG_SIGLE) {
                return;
            }

            followChange(position, messageId, body);
        }

    };

    private View.OnTouchListener onImOtherTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any touch on the list resets the input layout. Returning false leaves the touch to
            // the RecyclerView so scrolling still works.
            if (cstChatLayout != null) {
                cstChatLayout.reset();
            }
            return false;
        }
    };
    private View.OnClickListener onImSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String sendContent = cstChatLayout.getInputText();
            LogUtils.e("IM__", "sendContent:" + sendContent);
            // The @ data is read from the at presenter before clearAt runs; swapping the order
            // would send the message without its mentions.
            presentors.imSendPresentor.sendTextMsg(
                    presentors.iImAtPresenter.getRealAtTxt(), sendContent,
                    presentors.iImAtPresenter.getAtUids(),
                    presentors.iImAtPresenter.getAtPos(),
                    presentors.iImAtPresenter.getAtType());
            presentors.iImAtPresenter.clearAt();
            cstChatLayout.clearInputText();
        }
    };
    private CstChatLayout.OnClickEmomtionListener onImClickEmomtionListener = new CstChatLayout.OnClickEmomtionListener() {
        @Override
        public void onClickEmotion(Emojicon emojicon) {
            if (emojicon != null) {
                presentors.imSendPresentor.sendEmotion(emojicon);
            }

        }
    };

    private SwipeRefreshLayout.OnRefreshListener onImRefreshLayout = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh loads older history, passing false and no anchor, unlike the first
            // load in onSuccessInitParams.
            presentors.imSendPresentor.loadHistory(false, null);
        }
    };
    private RecyclerView.OnScrollListener onImReyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (linearLayoutManager != null) {
                // The presenter compares the last fully visible position with unReadCount. The
                // banner is animated out only if it is still visible.
                int index = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                boolean isDismiss = presentors.imSendPresentor.isDismissUnreadDialog(index, unReadCount);
                if (isDismiss && llUnread.getVisibility() == View.VISIBLE) {
                    exitUnreadView();
                }
            }
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_chat;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // initViews must run first because it creates cstChatLayout and the adapter that
        // initChatPresentor uses. initParam runs last because its async callbacks use presentors.
        initViews();
        initChatPresentor();
        initParam(getArguments());
    }

    @Override
    public boolean isNeedChooseSb() {
        return false;
    }

    @Override
    public void showAudioBtnBegin() {
        cstChatLayout.setAudioBtn("松开 结束");
        cstChatLayout.setBtnVoiceOrText(true);
    }

    @Override
    public void showAudioBntEnd() {
        cstChatLayout.setAudioBtn("按住 说话");
        cstChatLayout.setBtnVoiceOrText(false);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public int getContentHeight() {
        // Content height is the chat layout's height minus the toolbar. For example 1600 - 150 =
        // 1450. Before the layout is measured the height is 0 or less, so the q1080 dimension
        // minus the toolbar is used instead.
        int h = cstChatLayout != null ? cstChatLayout.getHeight() - topHieight : 0;
        if (h <= 0) {
            h = (int) getResources().getDimension(R.dimen.q1080) - topHieight;
        }
        return h;
    }

    @Override
    public void notifyGift(String giftId, int num, boolean isMinus) {
        cstChatLayout.notifyRefresh(giftId, num, isMinus);
    }

    @Override
    public String getInputText() {
        return cstChatLayout.getInputText();
    }

    @Override
    public int getInputSelectionStart() {
        EditText etInput = cstChatLayout.getEtInput();
        return etInput.getSelectionStart();
    }

    @Override
    public void setInputText(String inputText) {
        cstChatLayout.getEtInput().setText(inputText);
    }

    @Override
    public void setSelection(int index) {
        EditText etInput = cstChatLayout.getEtInput();
        // Places the cursor at the end of the current input text.
        Editable editable = etInput.getText();
        Selection.setSelection(editable, editable.length());
    }

    @Override
    public void showTextForAt() {
        cstChatLayout.showTextForAt();
    }

    @Override
    public void setLayoutManager(int isScrollToPosition) {
        // Skips the change while the RecyclerView is in a layout pass. For example, a value of 25
        // turns stackFromEnd off and a value of 5 turns it on. The same manager is then set again
        // on the view.
        if (recyclerView.isComputingLayout()) {
            return;
        }
        if (isScrollToPosition > 10) {
            linearLayoutManager.setStackFromEnd(false);
        } else {
            linearLayoutManager.setStackFromEnd(true);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setLoadMoreEnbale(final boolean isEnable) {
        // The flag is stored at once, but the view is enabled or disabled only after 300 ms.
        isRefreshEabled = isEnable;
        if (swipeRefreshLayout != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(isEnable);
                }
            }, 300);
        }

    }

    @Override
    public void delatyStopRefreshing() {
        // Stops the refresh spinner 200 ms later rather than immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void updateToTop() {
        // In the reversed layout the last index is the oldest loaded message at the top. The
        // scroll is posted so it runs after notifyDataSetChanged has been handled.
        setVisible(llUnread, false);
        adapter.notifyDataSetChanged();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(list.size() - 1);
            }
        });
    }

    @Override
    public void showUnreadDialog(int unreadCount) {
        // Shows the banner from the unReadCount captured in onSuccessInitParams rather than from
        // the argument.
        initUnreadDialog();
    }

    @Override
    public void smoothToPos(final int position) {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
        setVisible(llUnread, false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public void changeDialogTilte(String dialogTilte) {
        if (topBanner != null && !TextUtils.isEmpty(dialogTilte))
            topBanner.setCentre(null, dialogTilte, null);
    }

    @Override
    public void updateDataRemoved(int position) {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }

    @Override
    public void updateSend() {
        if (adapter != null) {
            adapter.notifyItemInserted(0);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getHeaderViewsCount(), 0);
        }
    }

    @Override
    public void updateAdapter(MsgBean msgBean) {
        if (adapter != null && list != null) {
            // Looks up the message through MsgBean.equals. A message that is found refreshes one
            // row; one that is missing triggers a full refresh.
            int position = list.indexOf(msgBean);
            if (position >= 0 && position < list.size()) {
                adapter.notifyItemChangedReally(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateAll() {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }


    @Override
    public void onUploadComplete(List<ImageResult> list, List<String> errList, String msg) {

    }

    @Override
    public void onResultPhoto(List<String> pathList) {
        // Each picked path becomes its own image message, up to the 9 allowed by getMax.
        if (pathList != null && pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                presentors.imSendPresentor.sendLocalImageMsg(pathList.get(i));
            }
        }
    }

    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public int getMax() {
        return 9;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. Member selection goes to the at presenter, and location
        // builds a LocationMsg from the Poi (longitude, latitude, address, title) plus the extra
        // address string. REQUEST_WEB and 215 only refresh new messages, and every other code goes
        // to the photo presenter.
        if (requestCode == JumpUtils.IM_SELECTED_MEMBER && data != null) {
            Bundle extras = data.getExtras();
            presentors.iImAtPresenter.handlerActivityResult(extras);
        } else if (requestCode == JumpUtils.FRIEND_LOCATION_ACTIVITY && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Poi poi = bundle.getParcelable("key-bean");
                String address = bundle.getString("key-string");
                if (poi != null) {
                    presentors.imSendPresentor.sendLocation(new LocationMsg(poi.latLng.longitude, poi.latLng.getLatitude(), poi.address, poi.title, address));
                }
            }

        } else if (requestCode == JumpUtils.REQUEST_WEB) {
            if (presentors != null) {
                presentors.imSendPresentor.refreshNew();
            }
        } else if (requestCode == 215) {
            if (presentors != null) {
                presentors.imSendPresentor.refreshNew();
            }
        } else {
            this.presentors.photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        // A bundle carrying key-list is a photo result; any other non-null bundle is treated as
        // new conversation arguments and re-initialises the screen.
        if (bundle == null) {
            return;
        }
        if (bundle != null && bundle.containsKey("key-list")) {
            this.presentors.photoPresenter.handlerNewIntent(bundle);
        } else {
            this.initParam(bundle);
        }

    }

    /**
     * bussType 会在ds交互的时候用到所以要保存下来
     *
     * @param bundle
     */
    protected void initParam(Bundle bundle) {
        // The bundle keys map as follows: key-string to bussType, key-int to chatType, key-long to
        // version, and key-id to the peer or group id. For a single chat, did is derived from the
        // current user id, the peer, the type and bussType; for a group it is the group id itself.
        // An unknown type shows a toast and returns without setting Constant.currentDialog.
        isFirstLoad = true;
        if (bundle == null) {
            AlyToast.show("程序君该去跪键盘去了~~~");
            return;
        }

        bussType = bundle.getString("key-string");
        chatType = bundle.getInt("key-int");
        version = bundle.getLong("key-long");
        String uid = bundle.getString("key-id");
        version = bundle.getLong("key-long");
        if (chatType == MSG_SIGLE) {
            toId = uid;
            did = ImDBManager.getSigleDid(Constant.userId, toId, chatType, bussType);
        } else if (chatType == MSG_GROUP) {
            toId = did = uid;
        } else {
            AlyToast.show("程序君该去跪键盘去了~~~");
            return;
        }
        if (chatType == MSG_SIGLE) {
            initSigleChat();
        } else {
            initGroupChat();
        }
        Constant.currentDialog = did;
    }


    protected void onSuccessInitParams(String dialogName) {
        // The success view is shown only if a loading view was shown earlier. The content observer
        // is (re)registered for the new did, and both presenters receive the conversation
        // parameters. The unread count is read before the dialog's new-message count is cleared,
        // and it then sizes the first history load when no version was given.
        if (isInitParamFromNet) {
            showSuccessView();
        }
        registerObsever();
        setToolBarName(dialogName);
        presentors.imSendPresentor.initParams(chatType, did, toId, toName, toIcon, bussType);
        presentors.imGiftPresentor.initParams(chatType, did, toId, toName, toIcon, bussType);
        unReadCount = ImDBManager.getInstance().getUnreadCountByDidUid(did);
        ImDBManager.getInstance().clearDialogNewCt(did);
        if (presentors != null) {
            if (version > 0) {
                presentors.imSendPresentor.loadHistory(true, "" + version);
            } else {
                presentors.imSendPresentor.loadHistory(true, unReadCount);
            }

        }
    }

    protected void initSigleChat() {
        // The onStart callback records whether data comes from the network and shows the loading
        // view if so. Success fills toName and toIcon before onSuccessInitParams uses them.
        BaseUserBeanManager.getInstance().getBaseUserBean(toId, new BaseUserBeanManager.OnLoadBaseUserInfoListener() {
            @Override
            public void onSuccess(BaseUserBean bean) {
                toName = bean.getName(true);
                toIcon = bean.getAvatar();
                onSuccessInitParams(toName);
            }

            @Override
            public void onStart(boolean isFromLoad) {
                if (isFromLoad) {
                    showLodingView();
                }
                isInitParamFromNet = isFromLoad;
            }

            @Override
            public void onFailed(ResultMessage result) {
                showOtherErrorView(ResultMessage.error("查询对方信息失败~~"));
                AlyToast.show("程序君该去跪键盘去了~~~");
            }
        });
    }

    protected void initGroupChat() {
        GroupBeanManager.getInstance().getGroupBean(toId, new GroupBeanManager.OnLoadGroupListener() {
            @Override
            public void onSuccess(GroupBean groupBean) {
                List<String> uids = groupBean.getUids();
                toName = groupBean.getName();
                toIcon = groupBean.getIcon();
                // The group title is the name followed by the member count, e.g. "Team" with 12
                // uids gives "Team(12)". A null uid list gives an empty title.
                String dialogName = uids != null ? String.format("%s(%d)", toName,
                        uids.size()) : "";
                onSuccessInitParams(dialogName);
            }

            @Override
            public void onFailed(ResultMessage result) {
                showOtherErrorView(ResultMessage.error("查询群信息失败~~"));
                AlyToast.show("程序君该去跪键盘去了~~~");
            }

            @Override
            public void onStart(boolean isFromLoad) {
                if (isFromLoad) {
                    showLodingView();
                }
                isInitParamFromNet = isFromLoad;
            }
        }, true);
    }


    @Override
    public void onReloadData() {

    }

    private void initChatPresentor() {
        // Gift item clicks in the input layout go straight to the gift presenter.
        presentors = new ImChatPresentors(this, list);
        cstChatLayout.setOnClickGiftItemListener(presentors.imGiftPresentor);
    }

//============================================初始化操作============================================

    protected void initViews() {
        // The base banner is removed and topBanner is taken from this layout's own toolbar.
        // initRecyclerViewLoading must run before setOnLongClickListener because it creates the
        // adapter.
        removeTopbanner();
        topBanner = (CstTopBanner) findViewById(R.id.im_toolbar);
        cstChatLayout = (CstWrapChatLayout) findViewById(R.id.chat_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llUnread = (LinearLayout) findViewById(R.id.ll_unread);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        showSb = (ImageView) findViewById(R.id.show_sb);
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        initRecyclerViewLoading();
        cstChatLayout.setOnAppItemClickListener(onImClickFuncListener);
        cstChatLayout.getBtnSend().setOnClickListener(onImSendListener);
        cstChatLayout.setOnFuncKeyBoardListener(onImFuncKeyBoardListener);
        cstChatLayout.getBtnVoice().setOnTouchListener(onImRecordLitener);
        cstChatLayout.setOnAtFunctionListener(onImAtFunctionListener);
        cstChatLayout.getEtInput().setOnKeyListener(onImKeyListener);
        cstChatLayout.setOnClickEmomtionListener(onImClickEmomtionListener);
        adapter.setOnLongClickListener(omImItemClickListener);
        swipeRefreshLayout.setOnRefreshListener(onImRefreshLayout);
        recyclerView.setOnTouchListener(onImOtherTouchListener);
        recyclerView.addOnScrollListener(onImReyclerViewScrollListener);
    }

    private void initRecyclerViewLoading() {
        // The list is cleared, then bound to a new adapter. The layout manager is created with
        // reverse layout set to true, so position 0 sits at the bottom.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        list.clear();
        adapter = new ImChatAdapter(mActivity, list);
        linearLayoutManager = new FastScrollLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(0);

    }

    /**
     * 关注对方，成功后更新提示消息
     */
    public void followChange(final int position, final String messageId, final ImErrMsg body) {
        // Sends a follow request for toId only. The wait dialog is shown in onStart and dismissed
        // in onEnd.
        List<String> ids = new ArrayList<>();
        ids.add(toId);

        AddDelBean addDelBean = new AddDelBean();
        addDelBean.setAdd(ids);
        UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("关注中...");
            }

            @Override
            public void onEnd(ResultMessage result) {
                dismissWaitDialog();
                super.onEnd(result);
            }

            @Override
            public boolean onSuccess(FollowResult result) throws Exception {
                // The tip message is reloaded by id and changed only if it is still an
                // MSG_CHAT_ERR message. Its content has one marker character replaced and another
                // removed. The result is saved to the database and swapped into the shared list at
                // position. Exceptions are caught so super.onSuccess still runs.
                MsgBean msgBean = ImDBManager.getInstance().getMsgByMsgId(messageId);
                if (msgBean != null && msgBean.getCType() == MSG_CHAT_ERR) {
                    try {
                        ImErrMsg msg = body;
                        msg.setContent(msg.getContent().replace("┌", "已").replace("┐", ""));
                        msgBean.setBody(Constant.gson.toJson(body));
                        List<MsgBean> list = new ArrayList<>();
                        list.add(msgBean);
                        ImDBManager.getInstance().updateMsg(list);
                        ImChatFragment.this.list.set(position, msgBean);
                        updateAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return super.onSuccess(result);
            }
        });
    }


    /**
     * Captured in onSuccessInitParams; it drives the banner threshold, the banner text and the
     * scroll-dismiss check.
     */
    private int unReadCount = 0;

    private void initUnreadDialog() {
        // Fewer than 10 unread messages hide the banner. For 25 it shows the count text, and
        // tapping it asks the presenter to locate the first unread message.
        if (unReadCount < 10) {
            setVisible(llUnread, false);
            return;
        }
        entryUnreadView();
        String dialogCt = String.format("%d条新消息", unReadCount);
        setTextView(tvUnread, dialogCt);

        llUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentors.imSendPresentor.locateToTopUnread(unReadCount);
            }
        });

    }


    /**
     * True from the start to the end of the entry animation, so a second call cannot restart it.
     */
    private boolean isBeginEntry = false;

    private void entryUnreadView() {
        // Returns early if the banner is already shown or entering. VISIBLE is set only when the
        // animation ends, and only while the activity is not finishing.
        if (llUnread.isShown() || isBeginEntry) {
            return;
        }
        if (entryAni == null) {
            entryAni = AnimationUtils.loadAnimation(mActivity, R.anim.im_unread_right_in);
        }

        llUnread.startAnimation(entryAni);
        entryAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isBeginEntry = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mActivity != null && !mActivity.isFinishing())
                    llUnread.setVisibility(View.VISIBLE);
                isBeginEntry = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * The exit counterpart of isBeginEntry.
     */
    private boolean isBenginExist = false;

    private void exitUnreadView() {
        // Mirrors entryUnreadView: the banner is set to GONE only when the exit animation ends.
        if (!llUnread.isShown() || isBenginExist) {
            return;
        }
        if (exitAni == null) {
            exitAni = AnimationUtils.loadAnimation(mActivity, R.anim.im_unread_right_out);
        }

        llUnread.startAnimation(exitAni);
        exitAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isBenginExist = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mActivity != null && !mActivity.isFinishing())
                    llUnread.setVisibility(View.GONE);
                isBenginExist = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private void setToolBarName(String name) {
        // Also stores did in Constant.Dialog_Type, which onStop resets to empty. The right-hand
        // button opens the group details or the single-chat details page depending on chatType.
        Constant.Dialog_Type = did;
        if (topBanner != null) {
            if (chatType == MSG_GROUP) {
                topBanner.setRight(R.drawable.im_icon_group_right, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGroupChatDetailsActivity(mActivity, did);
                    }
                });
            } else if (chatType == MSG_SIGLE) {
                topBanner.setRight(R.drawable.im_sigle_uc, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toSigleChatDetailsActivity(mActivity, did, toId);
                    }
                });
            }
            topBanner.setCentre(null, name, null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
        isFirstLoad = true;
        topHieight = (int) (getResources().getDimension(R.dimen.toolbar_hight));
    }

    @Override
    public void onDestroy() {
        // Listeners and observers are removed before the presenters are destroyed, so no callback
        // reaches a destroyed presenter.
        unregister();
        if (presentors != null)
            presentors.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presentors != null && presentors.showSbPresentor != null)
            presentors.showSbPresentor.onResume();
        // When returning to an already loaded group chat, the title is rebuilt from the locally
        // cached group in the same "name(count)" form.
        if (chatType == MSG_GROUP && !TextUtils.isEmpty(did) && !isFirstLoad) {
            GroupBean groupBean = GroupBeanManager.getInstance().getGroupBeanFromLocal(did);
            if (groupBean != null) {
                List<String> uids = groupBean.getUids();
                toName = groupBean.getName();
                String dialogName = uids != null ? String.format("%s(%d)",
                        toName, uids.size()) : "";
                topBanner.setCentre(null, dialogName, null);
            }
        }
        if (cstChatLayout != null)
            cstChatLayout.notifyGiftChange();
    }

    @Override
    public void onStop() {
        // Stops audio and clears the static current-dialog markers; onStart and initParam set them
        // again.
        AudioPlayerManager.getInstance().clear();
        Constant.Dialog_Type = "";
        Constant.currentDialog = "";

        if (presentors != null && presentors.imGiftPresentor != null)
            presentors.imGiftPresentor.onStop();

        super.onStop();
    }

    @Override
    public void onPause() {
        if (presentors != null && presentors.showSbPresentor != null)
            presentors.showSbPresentor.onPause();
        super.onPause();
    }

    private void register() {
        // Gives the send manager the application context, subscribes to EventBus, switches audio
        // to normal mode and starts the proximity sensor.
        ImSendMsgManager.getInstance().setContext(JalmevanApp.getInstance());
        EventBus.getDefault().register(this);
        AudioPlayerManager.getInstance().setAudioMode(AudioManager.MODE_NORMAL, mActivity);
        initAudio();
    }

    private ImMsgObserver imMsgObserver;
    private static final int SHOW_UNREAD_DIALOG = 10;
    /**
     * Bound to the looper of the thread that constructs the fragment. It receives lists of new
     * MsgBean from ImMsgObserver in msg.obj and passes each list to the send presenter and the sb
     * presenter.
     */
    private Handler observerDbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                List<MsgBean> newAddMsgs = (List<MsgBean>) msg.obj;
                if (presentors != null) {
                    presentors.imSendPresentor.addNewMsg(newAddMsgs);
                    presentors.showSbPresentor.addMsgs(newAddMsgs);
                }
            }
        }
    };

    private void registerObsever() {
        if (mActivity != null) {
            // An earlier observer is unregistered first, so re-initialising through onNewIntent
            // leaves only one observer, filtered by the new did. Passing true also delivers
            // changes to URIs below CONTENT_URI.
            if (imMsgObserver != null) {
                mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
            }
            imMsgObserver = new ImMsgObserver(observerDbHandler, did);
            mActivity.getContentResolver().registerContentObserver(MsgBeanContentProvider.CONTENT_URI, true, imMsgObserver);
        }

    }


    private void unregister() {
        // Pending observer messages are dropped so none are handled after destroy. The observer,
        // the sensor listener, the banner animation and the EventBus subscription are then
        // released.
        if (observerDbHandler != null)
            observerDbHandler.removeCallbacksAndMessages(null);
        if (imMsgObserver != null && mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
        }
        if (sensorManager != null)
            sensorManager.unregisterListener(this, sensor);
        if (llUnread != null) {
            llUnread.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化传感器
     */
    private void initAudio() {

        // Registers the proximity sensor only once, guarded by sensorManager being null.
        if (sensorManager == null) {
            sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // Only acts while audio is playing. A reading equal to the sensor's maximum range
            // selects normal mode, and any other reading selects in-call mode. For example, with a
            // 5.0 range, 5.0 gives normal and 0.0 gives in-call. Exceptions are ignored.
            if (!AudioPlayerManager.getInstance().isPlaying())
                return;
            float distance = event.values[0];
            if (sensor != null && distance == sensor.getMaximumRange()) {

                AudioPlayerManager.getInstance().setAudioMode(AudioManager.MODE_NORMAL, mActivity);
                AlyToast.show("切换扬声器模式");
            } else {
                AudioPlayerManager.getInstance().setAudioMode(AudioManager.MODE_IN_CALL, mActivity);
                AlyToast.show("切换成听筒模式");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(AudioEvent event) {
        // Type 2 stops the player, 6 refreshes the row playing the event's path, 4 and 5 pass the
        // event data as maximum volume, and 3 sends the recording with 60.0F. Other types are
        // ignored.
        switch (event.getType()) {
            case 2:
                AudioPlayerManager.getInstance().stopPlayer();
                break;
            case 6:
                clearAniam(event.getPath());
                break;
            case 4:
                presentors.imRecordingPresentor.setReceiveMaxVolume(event.getData());
                break;
            case 5:
                presentors.imRecordingPresentor.setReceiveMaxVolume(event.getData());
                break;
            case 3:
                presentors.imRecordingPresentor.sendAuidoMsg(60.0F);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent event) {
        if (event != null) {
            String userId = event.getUid();
            // The title changes only in one-to-one chat and only for the current peer.
            if (topBanner != null && chatType == MSG_SIGLE && userId.equals(toId))
                topBanner.setCentre(null, event.getRemark(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadEventBus(ImageUploadBean message) {

        // Every message whose id matches gets its image body parsed, its total and uploaded counts
        // updated, and the body re-serialised. That row is then refreshed; the loop does not stop
        // at the first match.
        for (int i = 0; i < list.size(); i++) {
            MsgBean msgBean = list.get(i);
            if (!(msgBean.getMsgId().equals(message.getMsgId()))) {
                continue;
            }
            MsgImgBean msgImgBean = Constant.gson.fromJson(list.get(i).getBody(), MsgImgBean.class);
            msgImgBean.setTotal(message.getTotal());
            msgImgBean.setUploaded(message.getUploaded());
            list.get(i).setBody(Constant.gson.toJson(msgImgBean));
            updateAdapter(list.get(i));
        }
    }

    /**
     * 清除播放动画
     */
    private void clearAniam(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        // Refreshes the row for audioPath only when a matching audio message is found.
        int position = getPos(audioPath);
        if (position > -1) {
            adapter.notifyItemChangedReally(position);
        }
    }

    /**
     * 根据路径拿到对应的index
     */
    private int getPos(String audioPath) {
        // Scans the list in order and parses each audio message body. It returns the first index
        // whose getVideo equals the path, or -1 if none does.
        for (int i = 0; i < list.size(); i++) {
            MsgBean msgBean = list.get(i);
            if (msgBean != null && msgBean.isAudio()) {
                AudioMsgBean audioMsgBean = Constant.gson.fromJson(msgBean.getBody(), AudioMsgBean.class);
                if (audioMsgBean != null && audioPath.equals(audioMsgBean.getVideo())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the current-dialog marker cleared in onStop; did is still null if initParam has
        // not succeeded.
        Constant.currentDialog = did;
        if (presentors != null && presentors.imGiftPresentor != null)
            presentors.imGiftPresentor.onStart();
    }

    @Override
    protected String getPageName() {
        return "IM-聊天会话";
    }


    /**
     * Taken from the layout in initViews and handed out through getShowSbImageView.
     */
    private ImageView showSb;

    @Override
    public ImageView getShowSbImageView() {
        return showSb;
    }

}
