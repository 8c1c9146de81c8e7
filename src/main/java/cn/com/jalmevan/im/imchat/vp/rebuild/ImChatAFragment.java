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

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for one single (chatType 0) or group (chatType 1) conversation. The list holds the
 * newest message at index 0 because the layout manager is built reversed, so position 0 is drawn
 * at the bottom of the screen.
 */
public class ImChatAFragment extends BaseLodingFragment implements IImChatContacts.IImchatView, IPhotoContract.IView, SensorEventListener, ImMsgTypes {
    private static final int SHOW_UNREAD_DIALOG = 10;
    private ImChatAdapter adapter;

    private CstWrapChatLayout cstChatLayout;
    private CstSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private List<MsgBean> list = new ArrayList<>();
    private boolean isRefreshEabled = true;

    private Sensor sensor = null;
    private int chatType = -1; // 会话类型，单聊天为0，群聊为1；
    private String did; // 对话 id
    private String toId = "";
    private String toName = ""; // 头部 名字
    private String toIcon = ""; // 头像
    private String bussType; // 业务类型
    private long version = -1;               //版本号
    private boolean isFirstLoad = true;
    private boolean isInitParamFromNet = false; //初始化 初始信息是否来自网络
    private SensorManager sensorManager = null; //消息接收者的扬声器 耳机 听筒管理器

    private int topHieight = 0;
    private ImChatPresentors presentors;
    //未读消息相关
    private TextView tvUnread;
    private LinearLayout llUnread;//未读消息状态条
    private Animation entryAni; //进入动画
    private Animation exitAni; //退出动画
    private ImageView showSb;
    /**
     * 操作录音
     */
    private View.OnTouchListener onImRecordLitener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return presentors.imRecordingPresentor.handlerOnTouch(view, event);
        }
    };


    /**
     * 功能按钮点击
     */
    private CstFuncAppsView.OnClickFuncListener onImClickFuncListener = new CstFuncAppsView.OnClickFuncListener() {
        @Override
        public void onClickCamera() {
            presentors.photoPresenter.toCamera();
        }

        @Override
        public void onClickGift() {
            // The gift picker page reads the conversation from these static fields. The other
            // party's name and avatar are only set for a single chat.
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

        @Override
        public void onClickPhoto() {
            presentors.photoPresenter.toPhoto();

        }

        @Override
        public void onClickLocation() {
            JumpUtils.toLocationSelectActivity(mActivity);

        }


    };

    /**
     * 键盘点击的一些监听
     */
    private CstFuncLayout.OnFuncKeyBoardListener onImFuncKeyBoardListener = new CstFuncLayout.OnFuncKeyBoardListener() {

        @Override
        public void OnFuncPop(int height) {
            // The 50 ms delay lets the panel finish resizing the list before the scroll. Position
            // 0 is the newest message because of the reversed layout.
            if (recyclerView != null && !list.isEmpty()) {
                //scroll to top
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 50L);
            }
        }

        @Override
        public void OnFuncClose() {
            // This restores the refresh state last set by setLoadMoreEnbale when the panel closes.
            swipeRefreshLayout.setEnabled(isRefreshEabled);
        }
    };


    /**
     * 输入框的监听
     */
    private CstChatLayout.OnAtFunctionListener onImAtFunctionListener = new CstChatLayout.OnAtFunctionListener() {

        @Override
        public void onInputPre(String charStr) {
            presentors.iImAtPresenter.setAtStatus(charStr);
        }

        @Override
        public void onInputFinish(String charStr, int status) {
            // An empty input drops all @ entries. Status -1 removes just the @ entry being edited.
            if (TextUtils.isEmpty(charStr)) {
                presentors.iImAtPresenter.clearAt();
            } else if (status == -1) {
                presentors.iImAtPresenter.removeAt();
            }

        }

        @Override
        public void onAtFunction(String str) {
            if (chatType == MSG_GROUP) { // 群聊的时候调用
                JumpUtils.toGroupMemberSelectActivity(mActivity, did);
            }
        }
    };


    /**
     * 输入监听
     */
    private View.OnKeyListener onImKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of delete is passed on, so one key press is handled once.
            // Returning true consumes it when the presenter removes an @ block.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                return presentors.iImAtPresenter.keyDel();
            }
            return false;
        }
    };


    /**
     * 列表item的的点击事件
     */
    private ImChatAdapter.OnItemOperateListener omImItemClickListener = new ImChatAdapter.OnItemOperateListener() {

        @Override
        public void onLongItemClick(int x, int y, int postion, MsgBean bean, int viewHeight) {
            if (presentors != null) {
                presentors.onLongItemClick(postion, bean, viewHeight);
            }

        }

        @Override
        public void onClickItem(int postion, MsgBean bean) {
            presentors.onItemClickJump(postion, bean, toName, toIcon);
        }

        @Override
        public void onResend(MsgBean bean, int postion) {
            presentors.resendMsg(bean, postion);
        }

        /**
         * 单击 头像
         */
        @Override
        public void onClickUserAvatar(BaseUserBean baseUserBean, int postion, MsgBean msgBean) {

            if (baseUserBean != null && baseUserBean.getUserId() != null) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, baseUserBean);
            }
        }

        @Override
        public void onClickImg(int pos, MsgBean bean, String imgUrl) {
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            List<String> list = ImDBManager.getInstance().getDilaogImgList(did, bean.getMsgId());

            if (!list.isEmpty()) {
                // An image URL that is not in the conversation's image list opens the viewer at
                // the first image.
                int po = list.indexOf(imgUrl);
                if (po < 0) {
                    po = 0;
                }
                JumpUtils.toSimplePhotosActivity(mActivity, po, list);
            }

        }

        /**
         * 长点 头像
         */
        @Override
        public void onLongClickUserAvatar(BaseUserBean baseUserBean, int postion, MsgBean msgBean) {
            // Long-pressing an avatar inserts an @ only in group messages and never for the
            // current user's own avatar.
            if (msgBean != null && msgBean.isGroupMsg() && !Constant.userId.equals(baseUserBean.getUserId())) {
                presentors.iImAtPresenter.onLongClickUserForAt(baseUserBean);
            }
        }

        @Override
        public void onClickFocusUser(int pos, String errorMsgId, ImErrMsg errObj) {
            if (chatType == MSG_SIGLE) {
                followChange(pos, errorMsgId, errObj);
            }

        }
    };


    /**
     * 用户点击 recyclerview的空白区域的监听
     */
    private View.OnTouchListener onImOtherTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false lets the list still scroll after the input panel is reset.
            if (cstChatLayout != null) {
                cstChatLayout.reset();
            }
            return false;
        }
    };


    /**
     * 点击 发送
     */

    private View.OnClickListener onImSendListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            String sendContent = cstChatLayout.getInputText();
            LogUtils.e("IM__", "sendContent:" + sendContent);
            // The @ data is read before clearAt and clearInputText empty it, so this order must be
            // kept.
            presentors.imSendPresentor.sendTextMsg(presentors.iImAtPresenter.getRealAtTxt(),
                    sendContent, presentors.iImAtPresenter.getAtUids(),
                    presentors.iImAtPresenter.getAtPos(), presentors.iImAtPresenter.getAtType());

            presentors.iImAtPresenter.clearAt();
            cstChatLayout.clearInputText();
        }
    };

    /**
     * 单击表情
     */
    private CstChatLayout.OnClickEmomtionListener onImClickEmomtionListener = new CstChatLayout.OnClickEmomtionListener() {

        @Override
        public void onClickEmotion(Emojicon emojicon) {
            if (emojicon != null) {
                presentors.imSendPresentor.sendEmotion(emojicon);
            }
        }
    };

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener onImRefreshLayout = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            presentors.imSendPresentor.loadHistory(false, null);
        }
    };

    /**
     * 列表滚动，必要时隐藏未读消息条
     */
    private RecyclerView.OnScrollListener onImReyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (linearLayoutManager != null) {
                int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // The presenter decides, from the last fully visible position and the unread
                // count, whether the unread messages are now in view.
                if (presentors.imSendPresentor.isDismissUnreadDialog(lastPos, unReadCount) &&
                        llUnread.getVisibility() == View.VISIBLE) {
                    exitUnreadView();
                }
            }
        }
    };


    private boolean isBeginEntry = false;
    private boolean isBenginExist = false;
    private int unReadCount = 0;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_chat;
    }

    /**
     * The order is required. The views and the adapter must exist before the presenters are built
     * on the shared list, and initParam calls into the presenters.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        initViews();
        initChatPresentor();
        initParam(getArguments());

    }


    //----------------------IImchatView 接口实现---------------------------------------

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
        // Falls back to a fixed dimension minus the toolbar height while the chat layout has not
        // been measured yet (height 0), so callers never get a non-positive height from the first
        // branch alone.
        int containHeight = cstChatLayout != null ? cstChatLayout.getHeight() - topHieight : 0;

        if (containHeight <= 0) {
            containHeight = (int) getResources().getDimension(R.dimen.q1080) - topHieight;
        }

        return containHeight;
    }

    @Override
    public void notifyGift(String did, int k1, boolean k2) {
        cstChatLayout.notifyRefresh(did, k1, k2);
    }

    public String getInputText() {
        return cstChatLayout.getInputText();
    }

    public int getInputSelectionStart() {
        return cstChatLayout.getEtInput().getSelectionStart();
    }

    public void setInputText(String text) {
        cstChatLayout.getEtInput().setText(text);
    }

    public void setSelection(int index) {
        Editable etext = cstChatLayout.getEtInput().getText();
        Selection.setSelection(etext, etext.length());
    }

    public void showTextForAt() {
        cstChatLayout.showTextForAt();
    }

    @Override
    public void setLayoutManager(int size) {
        // Changing the layout manager during a layout pass is not allowed, so the call is skipped
        // then. With more than 10 items the list fills from the top edge instead of stacking at
        // the end.
        if (recyclerView.isComputingLayout()) {
            return;
        } else if (size > 10) {
            linearLayoutManager.setStackFromEnd(false);
        } else {
            linearLayoutManager.setStackFromEnd(true);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setLoadMoreEnbale(final boolean enable) {
        isRefreshEabled = enable;

        if (swipeRefreshLayout != null) {
            // The enabled state is stored at once so that OnFuncClose can restore it, but it is
            // only applied to the view after 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(enable);
                }
            }, 300);
        }
    }

    @Override
    public void delatyStopRefreshing() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void updateToTop() {
        //更新数据之后,需要隐藏未读信息条
        setVisible(llUnread, false);

        adapter.notifyDataSetChanged();
        // The scroll is posted so it runs after notifyDataSetChanged has been laid out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(list.size() - 1);
            }
        });
    }

    @Override
    public void showUnreadDialog(int count) {
        initUnreadDialog();
    }

    @Override
    public void smoothToPos(final int pos) {
        //更新数据
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }

        setVisible(llUnread, false);
        // 滚动到指定位置
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(pos);
            }
        });
    }

    @Override
    public void changeDialogTilte(String name) {
        if (topBanner != null && !TextUtils.isEmpty(name)) {
            topBanner.setCentre(null, name, null);
        }
    }

    @Override
    public void updateDataRemoved(int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }

    @Override
    public void updateSend() {
        if (adapter != null) {
            adapter.notifyItemInserted(0);
            // Scrolls past any header views so the newly inserted item at 0 is fully visible.
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            layout.scrollToPositionWithOffset(adapter.getHeaderViewsCount(), 0);
        }
    }

    @Override
    public void updateAdapter(MsgBean msgBean) {
        if (adapter != null  && list != null) {
            int i = list.indexOf(msgBean);
            // A message that is no longer in the list falls back to a full refresh.
            if (i >= 0 && i < list.size()) {
                adapter.notifyItemChangedReally(i);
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
    public void onResultPhoto(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                presentors.imSendPresentor.sendLocalImageMsg(paths.get(i));
            }
        }
    }

    @Override
    public ImageView getShowSbImageView() {
        return showSb;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4002 returns the @-member selection, 3009 returns a picked location, and 213 and 215
        // reload the newest messages. Every other code goes to the photo presenter.
        if (requestCode == JumpUtils.IM_SELECTED_MEMBER && data != null) { //选择 @
            Bundle bundle = data.getExtras();
            presentors.iImAtPresenter.handlerActivityResult(bundle);
        } else if (requestCode == JumpUtils.FRIEND_LOCATION_ACTIVITY && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                PoiItem poiItem = bundle.getParcelable("key-bean");
                String imgUrl = bundle.getString("key-string");
                if (poiItem != null) {
                    // A location message is sent only when a POI came back. The image URL under
                    // "key-string" may be null.
                    presentors.imSendPresentor.sendLocation(new LocationMsg(poiItem.getLatLonPoint().getLongitude(),
                            poiItem.getLatLonPoint().getLatitude(), poiItem.getSnippet(), poiItem.getTitle(), imgUrl));
                }
            }

        } else if (requestCode == JumpUtils.REQUEST_WEB) {
            if (presentors != null) {
                presentors.imSendPresentor.refreshNew();
            }

        }else if(requestCode == 215){
            if (presentors != null) {
                presentors.imSendPresentor.refreshNew();
            }
        } else {
            presentors.photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }

    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // A bundle with "key-list" carries picked photos back to the photo presenter. Any other
        // bundle reopens the fragment on another conversation.
        if (bundle != null && bundle.containsKey("key-list")) { // 发送方的，
            presentors.photoPresenter.handlerNewIntent(bundle);
        } else {
            initParam(bundle);
        }
    }

    protected void initParam(Bundle bundle) {
        isFirstLoad = true;
        if (bundle == null) {
            AlyToast.show("程序君该去跺键盘去了~~~");
            return;
        } else {
            bussType = bundle.getString("key-string");
            chatType = bundle.getInt("key-int");
            version = bundle.getLong("key-long");
            String id = bundle.getString("key-id");
            version = bundle.getLong("key-long");

            // In a single chat the dialog id is derived from both user ids plus the business type.
            // In a group chat the passed id is used as both did and toId.
            if (chatType == MSG_SIGLE) {
                toId = id;
                did = ImDBManager.getSigleDid(Constant.userId, toId, chatType, bussType);
            } else if (chatType == MSG_GROUP) {
                did = id;
                toId = id;
            } else {
                AlyToast.show("程序君该去跺键盘去了~~~");
                return;
            }

            if (chatType == MSG_SIGLE) {
                initSigleChat();
            } else {
                initGroupChat();
            }
        }
        Constant.currentDialog = did;
    }

    protected void onSuccessInitParams(String showTitle) {
        // The normal layout is only switched back on when the loading view was shown, that is,
        // when the info came from the network rather than the local cache.
        if (isInitParamFromNet) {
            showSuccessView(); //显示正常布局
        }

        registerObsever();

        //设置显示标题
        setToolBarName(showTitle);

        presentors.imSendPresentor.initParams(chatType, did, toId, toName, toIcon, bussType);
        presentors.imGiftPresentor.initParams(chatType, did, toId, toName, toIcon, bussType);
        // The unread count is read before clearDialogNewCt resets it. Swapping the two steps would
        // always give 0, and then neither the unread bar nor the unread-sized first page would
        // appear.
        unReadCount = ImDBManager.getInstance().getUnreadCountByDidUid(did);


        //清除未读信息状态
        ImDBManager.getInstance().clearDialogNewCt(did);

        //加载消息
        if (presentors != null) {
            // A positive version starts the history load from that version. Otherwise the first
            // page is sized from the unread count, and the -1 default also takes this branch.
            if (version > 0) {
                presentors.imSendPresentor.loadHistory(true, "" + version);
            } else {
                presentors.imSendPresentor.loadHistory(true, unReadCount);
            }
        }

    }

    protected void initSigleChat() {
        //请求通讯录信息
        BaseUserBeanManager.getInstance().getBaseUserBean(toId, new BaseUserBeanManager.OnLoadBaseUserInfoListener() {
            @Override
            public void onSuccess(BaseUserBean baseUserBean) {
                toName = baseUserBean.getName(true);
                toIcon = baseUserBean.getAvatar();

                String showTitle = toName;
                //初始化信息返回 更新各个布局
                onSuccessInitParams(showTitle);

            }

            @Override
            public void onStart(boolean needShowLodingView) {
                if (needShowLodingView) {
                    showLodingView(); //显示laoding 事件
                }
                // This records whether the info comes from the network, so that
                // onSuccessInitParams knows whether it has to leave the loading view.
                isInitParamFromNet = needShowLodingView;

            }

            @Override
            public void onFailed(ResultMessage e) {
                showOtherErrorView(ResultMessage.error("查询对方信息失败~~"));
                AlyToast.show("程序君该去跺键盘去了~~~");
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

                // The group title is the name plus the member count, e.g. "Study(5)" for 5 uids.
                // It is empty when the group has no uid list.
                String showTitle = uids != null ? String.format("%s(%d)", toName, uids.size()) : "";
                //初始化信息返回 更新各个布局
                onSuccessInitParams(showTitle);

            }

            @Override
            public void onFailed(ResultMessage e) {
                showOtherErrorView(ResultMessage.error("查询群信息失败~~"));
                AlyToast.show("程序君该去跺键盘去了~~~");
            }

            @Override
            public void onStart(boolean needShowLodingView) {
                if (needShowLodingView) {
                    showLodingView(); //显示laoding 事件
                }
                isInitParamFromNet = needShowLodingView;
            }
        }, true);

    }

    private void initChatPresentor() {
        presentors = new ImChatPresentors(this, list);
        cstChatLayout.setOnClickGiftItemListener(presentors.imGiftPresentor);
    }

    protected void initViews() {
        removeTopbanner();
        topBanner = (CstTopBanner) findViewById(R.id.im_toolbar);
        cstChatLayout = (CstWrapChatLayout) findViewById(R.id.chat_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llUnread = (LinearLayout) findViewById(R.id.ll_unread);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        showSb = (ImageView) findViewById(R.id.show_sb);

        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        // This builds the adapter, so it must run before adapter.setOnLongClickListener further
        // down.
        initRecyclerViewLoading();

        //功能按钮监听
        cstChatLayout.setOnAppItemClickListener(onImClickFuncListener);
        //发送
        cstChatLayout.getBtnSend().setOnClickListener(onImSendListener);
        //键盘相关
        cstChatLayout.setOnFuncKeyBoardListener(onImFuncKeyBoardListener);
        //录音
        cstChatLayout.getBtnVoice().setOnTouchListener(onImRecordLitener);

        cstChatLayout.setOnAtFunctionListener(onImAtFunctionListener);
        cstChatLayout.getEtInput().setOnKeyListener(onImKeyListener);
        cstChatLayout.setOnClickEmomtionListener(onImClickEmomtionListener);

        adapter.setOnLongClickListener(omImItemClickListener);
        swipeRefreshLayout.setOnRefreshListener(onImRefreshLayout);

        recyclerView.setOnTouchListener(onImOtherTouchListener);
        recyclerView.addOnScrollListener(onImReyclerViewScrollListener);
    }

    /**
     * 初始化聊天列表
     */
    private void initRecyclerViewLoading() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        // The list is cleared before the adapter is built on it, because the presenters and the
        // adapter share this same list instance.
        list.clear();
        adapter = new ImChatAdapter(mActivity, list);
        // The third argument reverses the layout. Index 0 of the list, the newest message, sits at
        // the bottom, which is why "scroll to latest" elsewhere means position 0 and a sent
        // message is inserted at 0.
        linearLayoutManager = new FastScrollLinearLayoutManager(mActivity, FastScrollLinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(0);
    }


    /**
     * 关注对方
     */
    public void followChange(final int pos, final String errorMsgId, final ImErrMsg errObj) {

        List<String> add = new ArrayList<>();
        add.add(toId);

        AddDelBean bean = new AddDelBean();
        bean.setAdd(add);
        UserCenterDs.onFollow(bean, new RequestListner<FollowResult>(FollowResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("关注中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                dismissWaitDialog();
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(FollowResult data) throws Exception {

                MsgBean msgBean = ImDBManager.getInstance().getMsgByMsgId(errorMsgId);

                // Only a message of type 700 that is still in the database is rewritten after the
                // follow succeeds.
                if (msgBean != null && msgBean.getCType() == MSG_CHAT_ERR) {
                    try {
                        // Both markers in the content are replaced, the opening one with "已" and
                        // the closing one with nothing, before the message is saved and shown
                        // again.
                        errObj.setContent(errObj.getContent().replace("┌", "已").replace("┐", ""));

                        msgBean.setBody(Constant.gson.toJson(errObj));
                        List<MsgBean> msgBeans = new ArrayList<>();
                        msgBeans.add(msgBean);
                        ImDBManager.getInstance().updateMsg(msgBeans);

                        // pos must still index the same message in the list. A list that shrank
                        // since the click would make set throw, and that exception is caught just
                        // below.
                        list.set(pos, msgBean);
                        updateAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onSuccess(data);
            }


        });
    }

    private void initUnreadDialog() {

        //少于10条消息不展示
        if (unReadCount < 10) {

            setVisible(llUnread, false);
        } else {
            entryUnreadView();
            setTextView(tvUnread, String.format("%d条新消息", unReadCount));
            llUnread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the bar jumps to the oldest of the unread messages, using the count
                    // captured when the conversation opened.
                    presentors.imSendPresentor.locateToTopUnread(unReadCount);
                }
            });

        }

    }

    private void entryUnreadView() {
        // Returns when the bar is already shown or its entry animation is running, so repeated
        // calls never restart the animation.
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
                // The visibility is only switched when the activity is still alive once the
                // animation ends.
                if (mActivity != null && !mActivity.isFinishing()) {
                    llUnread.setVisibility(View.VISIBLE);
                }
                isBeginEntry = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void exitUnreadView() {
        // Mirror of the entry guard: it returns when the bar is already hidden or its exit
        // animation is running.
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
                if (mActivity != null && !mActivity.isFinishing()) {
                    llUnread.setVisibility(View.GONE);

                }
                isBenginExist = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 初始化标题
     */
    private void setToolBarName(String name) {
        // Dialog_Type and currentDialog are cleared in onStop. currentDialog is set again in
        // onStart, so they hold this dialog only while the screen is visible.
        Constant.Dialog_Type = did;

        if (topBanner != null) {

            if (chatType == MSG_GROUP) { //群组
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
        topHieight = (int) getResources().getDimension(R.dimen.toolbar_hight);
    }

    @Override
    public void onDestroy() {
        unregister();
        if (presentors != null) {
            presentors.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presentors != null && presentors.showSbPresentor != null) {
            presentors.showSbPresentor.onResume();
        }

        if (chatType == MSG_GROUP && !TextUtils.isEmpty(did) && !isFirstLoad) {
            GroupBean groupBean = GroupBeanManager.getInstance().getGroupBeanFromLocal(did);
            if (groupBean != null) {
                List<String> uids = groupBean.getUids();
                toName = groupBean.getName();
                // Same title format as when the group info first loads, refreshed on resume so
                // that renames and member changes show up.
                String name = uids != null ? String.format("%s(%d)", toName, uids.size()) : "";
                topBanner.setCentre(null, name, null);
            }
        }

        if (cstChatLayout != null) {
            cstChatLayout.notifyGiftChange();
        }
    }

    @Override
    public void onStop() {
        // Stops any playback when the screen is no longer visible.
        AudioPlayerManager.getInstance().clear();
        Constant.Dialog_Type = "";
        Constant.currentDialog = "";
        if (presentors != null && presentors.imGiftPresentor != null) {
            presentors.imGiftPresentor.onStop();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (presentors != null && presentors.showSbPresentor != null) {
            presentors.showSbPresentor.onPause();
        }
        super.onPause();
    }

    private void register() {
        ImSendMsgManager.getInstance().setContext(JalmevanApp.getInstance());

        EventBus.getDefault().register(this);
        AudioPlayerManager.getInstance().setAudioMode(AudioManager.MODE_NORMAL, mActivity);
        initAudio();
    }

    private ImMsgObserver imMsgObserver;
    private Handler observerDbHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // The observer is expected to post a list of new messages as msg.obj. The Handler
                // is created on the main thread, so this runs on the main thread.
                ArrayList<MsgBean> obList = (ArrayList<MsgBean>) msg.obj;
                if (presentors != null) {
                    presentors.imSendPresentor.addNewMsg(obList);
                    presentors.showSbPresentor.addMsgs(obList);
                }

            }
        }
    };

    /**
     * 监听消息表变化，通过 handler 回到主线程处理新消息
     */
    private void registerObsever() {
        if (mActivity != null) {
            // The observer watches the whole message table, including descendant URIs, and is
            // given did along with the handler.
            if (imMsgObserver != null) {
                mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
            }
            imMsgObserver = new ImMsgObserver(observerDbHandler, did);
            mActivity.getContentResolver().registerContentObserver(MsgBeanContentProvider.CONTENT_URI, true, imMsgObserver);
        }
    }

    private void unregister() {

        // Pending messages are dropped first, so that no new-message callback reaches the
        // presenters after destroy.
        if (observerDbHandler != null) {
            observerDbHandler.removeCallbacksAndMessages(null);
        }

        if (imMsgObserver != null && mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
        if (llUnread != null) {
            llUnread.clearAnimation();
        }
        // This pairs with the register call in onCreate. onDestroy unregisters before destroying
        // the presenters.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化扬声器，手机耳机感应器
     */
    private void initAudio() {
        // The proximity listener is registered only once per fragment and removed in unregister.
        if (sensorManager == null) {
            sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // Switching the output only matters while audio is playing.
            if (!AudioPlayerManager.getInstance().isPlaying()) {
                return;
            }
            float distance = event.values[0];
            // A reading equal to the sensor's maximum range means nothing is near, so playback
            // uses the speaker. Any closer reading switches to the earpiece.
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

    /**
     * 录音、播放相关事件
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(AudioEvent msg) {
        switch (msg.getType()) {
            case 2:
                AudioPlayerManager.getInstance().stopPlayer();
                break;
            case 3:
                // Sends the recording with a length of 60 passed to the presenter.
                presentors.imRecordingPresentor.sendAuidoMsg(60);
                break;
            case 4:
                presentors.imRecordingPresentor.setReceiveMaxVolume(msg.getData());
                break;
            case 5:
                presentors.imRecordingPresentor.setReceiveMaxVolume(msg.getData());
                break;
            case 6:
                clearAniam(msg.getPath());
                break;
            default:
                break;
        }
    }

    /**
     * 备注名修改后更新标题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent event) {
        if (event != null) {
            String uid = event.getUid();

            // Only a single chat with the same user updates its title from the remark.
            if (topBanner != null && chatType == MSG_SIGLE && uid.equals(toId)) {
                topBanner.setCentre(null, event.getRemark(), null);
            }
        }

    }


    /**
     * 界面图片上传更新
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadEventBus(ImageUploadBean message) {
        // Every list entry with the matching id gets the upload progress written into its body.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId().equals(message.getMsgId())) {
                MsgImgBean imgBean = Constant.gson.fromJson(list.get(i).getBody(), MsgImgBean.class);
                imgBean.setTotal(message.getTotal());
                imgBean.setUploaded(message.getUploaded());
                list.get(i).setBody(Constant.gson.toJson(imgBean));
                updateAdapter(list.get(i));
            }
        }
    }


    /**
     * 播放结束bean corner mark
     *
     * @param path
     */
    private void clearAniam(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int pos = getPos(path);
        // Only a found position is refreshed, so that the playing animation on that item stops.
        if (pos > -1) {
            adapter.notifyItemChangedReally(pos);
        }
    }

    /**
     * Returns the first audio message whose file matches path, or -1 when none matches.
     */
    private int getPos(String path) {
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            MsgBean bean = list.get(i);
            if (bean != null && bean.isAudio()) {
                AudioMsgBean msgimg = Constant.gson.fromJson(bean.getBody(), AudioMsgBean.class);
                if (msgimg != null && path.equals(msgimg.getVideo())) {
                    return i;
                }
            }
        }
        return pos;
    }

    @Override
    protected String getPageName() {
        return "IM-聊天会话";
    }

    @Override
    public void onStart() {
        super.onStart();
        Constant.currentDialog = did;
        if (presentors != null && presentors.imGiftPresentor != null) {
            presentors.imGiftPresentor.onStart();
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public List<String> getExistPhoto() {
        // Returns null, so no existing photos are passed on.
        return null;
    }

    @Override
    public boolean isNeedChooseSb() {
        return false;
    }

    @Override
    public int getMax() {
        // At most 9 photos can be picked at once.
        return 9;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onUploadComplete(List<ImageResult> results, List<String> lstErrFile, String msg) {

    }

    @Override
    public void onReloadData() {

    }
}
