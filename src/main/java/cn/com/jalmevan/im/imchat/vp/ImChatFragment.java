/*
 * Runs one chat conversation, either one-to-one or group, that is picked by the fragment
 * arguments. initParam resolves the peer or group in the background, derives the dialog id and
 * unread count, then initChatPresentor builds an ImChatPresentor over the same list the adapter
 * draws and registers a content observer. The presenter loads and changes that list and calls back
 * through the update and scroll methods. Input is text with @-mentions tracked in three parallel
 * lists, hold-to-talk voice recorded on a worker thread with progress arriving as EventBus
 * AudioEvents, and photos or locations returned through activity results.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.R;
import cn.com.jalmevan.audio.AudioEvent;
import cn.com.jalmevan.audio.AudioPlayerManager;
import cn.com.jalmevan.audio.AudioRecordTask;
import cn.com.jalmevan.audio.AudioUtils;
import cn.com.jalmevan.audio.ImVoicePlayUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.db.MsgBeanContentProvider;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.db.modle.SharedMessage;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imchat.imitem.ImChatAdapter;
import cn.com.jalmevan.im.imdialog.vp.ReportContentBean;
import cn.com.jalmevan.im.immodel.AudioMsgBean;
import cn.com.jalmevan.im.immodel.GiftGetMessage;
import cn.com.jalmevan.im.immodel.GiftSendMessage;
import cn.com.jalmevan.im.immodel.ImErrMsg;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.FastScrollLinearLayoutManager;
import cn.com.jalmevan.im.imwidget.ImOperationDialog;
import cn.com.jalmevan.im.imwidget.ImOperationView;
import cn.com.jalmevan.im.imwidget.RecordingDiloag;
import cn.com.jalmevan.im.imwidget.gift.ImGiftDialog;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstChatLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncAppsView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both the chat and photo contracts, the adapter's item callbacks, the
 * pull-to-refresh listener and the proximity-sensor listener, so most entry points are callbacks
 * from those collaborators.
 */
public class ImChatFragment extends BaseLodingFragment implements IPhotoContract.IView, IImChatContact.IImChatView,
        SwipeRefreshLayout.OnRefreshListener, ImMsgTypes, ImChatAdapter.OnItemOperateListener, SensorEventListener {

    private RecyclerView recyclerView;
    private CstSwipeRefreshLayout swipeRefreshLayout;
    /**
     * One list instance is shared by the adapter and every presenter built here, so it is cleared
     * in place and never reassigned.
     */
    private List<MsgBean> list = new ArrayList<>();
    private ImChatAdapter adapter;
    /**
     * Stays null until initChatPresentor runs after the peer or group lookup returns, which is why
     * most callers check it first.
     */
    private IImChatContact.IImChatPresentor iImChatPresentor;
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    /**
     * Holds -1 unless the arguments carry a version; a value above zero changes both the history
     * load in initChatPresentor and the scroll target in updateToBottom.
     */
    private long version = -1;
    /**
     * Holds -1 until initParam reads the arguments; later branches compare it with MSG_SIGLE and
     * MSG_GROUP.
     */
    private int chatType = -1;
    /**
     * Dialog id: built by getDid for a one-to-one chat and equal to the group id for a group; it
     * keys the database, the observer and the detail screens.
     */
    private String did;
    private String bussType;
    private String toId = "";
    private String toName = "";
    private String toIcon = "";
    /**
     * Remembers the last value given to setLoadMoreEnbale so OnFuncClose can restore
     * pull-to-refresh after the input panel closes.
     */
    private boolean isRefreshEabled = true;
    /**
     * Created on the first voice press and reused for every later recording, countdown and
     * too-short warning.
     */
    private RecordingDiloag recordingDiloag = null;
    private ImOperationDialog imOperationDialog;
    private ImOperationView imOperationView;

    /*****************************封装一些常用的控件**************************************************/
    private CstChatLayout cstChatLayout;

    /*************************util******************************/
    private IPhotoContract.IPresenter imPhotoPresentor;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_chat;
    }

    @Override
    public List<String> getExistPhoto() {
        // No earlier photos are handed to the photo presenter.
        return null;
    }

    @Override
    public int getMax() {
        // This is the fixed limit of 9 that the photo presenter reads through
        // IPhotoContract.IView.
        return 9;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The send manager gets the app instance instead of the activity.
        ImSendMsgManager.getInstance().setContext(JalmevanApp.getInstance());
        // This registration is paired with the unregister in onDetach; handleMsg receives events
        // only between them.
        EventBus.getDefault().register(this);
        // Playback starts in normal (speaker) mode; onSensorChanged switches the mode while audio
        // plays.
        AudioPlayerManager.getInstance().setAudioMode(AudioManager.MODE_NORMAL, mActivity);
        isFirstLoad = true;
        initAudio();
    }

    /**
     * The null guard makes the proximity listener register once per fragment; onDestroy
     * unregisters it with the same sensor.
     */
    private void initAudio() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Events arrive for the whole lifetime, but onSensorChanged returns at once unless
            // audio is playing.
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /*******************************未读消息提示************************************************************/
    private LinearLayout llUnread;
    private TextView tvUnread;
    /**
     * Unread threshold: 5 unread keeps the banner hidden, and 6 or more shows it with the count.
     */
    private static final int SHOW_UNREAD_DIALOG = 6;
    private int unReadCount = 0;
    /**
     * Reached from showUnreadDialog after the presenter has loaded history, so unReadCount is
     * already set by initParam.
     */
    private void initUnreadDialog(){
        if (unReadCount < SHOW_UNREAD_DIALOG){
            setVisible(llUnread,false);
        }else{
            entryUnreadView();
            setTextView(tvUnread,String.format("%d条新消息",unReadCount));
            // The click handler reads the unReadCount field when it fires and asks the presenter
            // to load back to the first unread message.
            llUnread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iImChatPresentor != null){
                        iImChatPresentor.loadToTopUnread(unReadCount);
                    }
                }
            });
        }
    }

    @Override
    protected void onSuccessViewCreated() {
        super.onSuccessViewCreated();
        // Arguments are parsed only after the success layout exists, because the lookups below end
        // in presenter calls that update views.
        initParam(getArguments());
    }

    /**
     * Also called from onNewIntent with a fresh bundle, which re-reads all four keys and rebuilds
     * the presenter for the new conversation.
     */
    private void initParam(Bundle bundle) {
        if (bundle != null) {
            bussType = bundle.getString("key-string");
            chatType = bundle.getInt("key-int");
            String id = bundle.getString("key-id");
            version = bundle.getLong("key-long");
            // For a one-to-one chat the dialog id depends on the peer lookup, so did and the
            // unread count are set only inside onSuccess.
            if (chatType == MSG_SIGLE) {
                toId = id;
                BaseUserBeanManager.getInstance().getBaseUserBean(toId, new BaseUserBeanManager.OnLoadBaseUserInfoListener() {

                    @Override
                    public void onStart(boolean showLoadingView) {

                    }

                    @Override
                    public void onSuccess(BaseUserBean baseUserBean) {

                        toName = baseUserBean.getName(true);
                        toIcon = baseUserBean.getAvatar();
                        // Sorting the two ids gives both participants the same dialog id.
                        did = getDid(Constant.userId, toId, chatType, bussType);
                        // The unread count is read first, then the dialog's new-message counter is
                        // cleared.
                        unReadCount = ImDBManager.getInstance().getUnreadCountByDidUid(did);
                        ImDBManager.getInstance().clearDialogNewCt(did);
                        initChatPresentor();
                        setToolBarName(toName);
                    }

                    @Override
                    public void onFailed(ResultMessage resultMessage) {
                        // On failure the presenter is still built, but did, toName and toIcon keep
                        // whatever values they had before this call.
                        initChatPresentor();
                    }
                });

            } else if (chatType == MSG_GROUP) {
                toId = id;
                did = id;
                chatType = 1;
                unReadCount = ImDBManager.getInstance().getUnreadCountByDidUid(did);
                ImDBManager.getInstance().clearDialogNewCt(did);
                GroupBeanManager.getInstance().getGroupBean(toId, new GroupBeanManager.OnLoadGroupListener() {
                    @Override
                    public void onStart(boolean showLoadingView) {

                    }

                    @Override
                    public void onSuccess(GroupBean groupBean) {

                        List<String> uids = groupBean.getUids();
                        toName = groupBean.getName();
                        toIcon = groupBean.getIcon();
                        initChatPresentor();
                        String groupName = toName;
                        if (uids != null) {
                            // The title shows the member count, e.g. a group named Team with 12
                            // uids becomes "Team(12)".
                            groupName += "(" + uids.size() + ")";
                        }
                        setToolBarName(groupName);
                        // isFirstLoad is cleared only here, so onResume refreshes the group title
                        // from the local cache only after this first load.
                        isFirstLoad = false;

                    }
                    @Override
                    public void onFailed(ResultMessage resultMessage) {
                        initChatPresentor();
                    }
                }, true);
            }
        }
    }
    /**
     * Created on the first resend request and reused; onDestroyView dismisses it.
     */
    private CstDialog cstDialog;

    /**
     * Clears the shared list before making a new presenter because the presenter and the adapter
     * both work on this same list instance. Each call also replaces the content observer.
     */
    private void initChatPresentor() {
        // The list is emptied and the adapter notified before the new presenter starts, so no rows
        // from the previous conversation remain while history reloads.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
        // The presenter gets the shared list by reference and fills it; the adapter sees those
        // changes when it is notified.
        iImChatPresentor = new ImChatPresentor(this, list, did, bussType, chatType, toId, toName, toIcon);
        // The content observer is replaced by one bound to the current did.
        register();
        if (iImChatPresentor != null) {
            // A positive version loads history from that version; otherwise the unread count is
            // passed so the presenter can size the first load.
            if (version > 0) {
                iImChatPresentor.loadHistory(true, version + "");
            } else {
                iImChatPresentor.loadHistory(true,unReadCount);
            }
        }
    }

    /**
     * Besides the banner, this writes did into the static Constant.Dialog_Type, which onPause and
     * onStop reset to an empty string.
     */
    private void setToolBarName(String toName) {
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
            topBanner.setCentre(null, toName, null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Views and the adapter are wired before the photo presenter is created.
        initViews();
        imPhotoPresentor = new PhotoPresenter(this);
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * Touches on the list reset the input panel, and the scroll listener below dismisses the
     * operation view and hides the unread banner.
     */
    private void initViews() {
        cstChatLayout = (CstChatLayout) findViewById(R.id.chat_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llUnread = (LinearLayout) findViewById(R.id.ll_unread);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        recyclerView.setOnTouchListener(onOtherTouchListener);
        initLayout();
        cstChatLayout.setOnAppItemClickListener(onClickFuncListener);
        cstChatLayout.getBtnSend().setOnClickListener(onSendListener);
        cstChatLayout.setOnFuncKeyBoardListener(onFuncKeyBoardListener);
        cstChatLayout.getBtnVoice().setOnTouchListener(onRecordLitener);
        cstChatLayout.setOnAtFunctionListener(onAtFunctionListener);
        cstChatLayout.getEtInput().setOnKeyListener(onKeyListener);
        cstChatLayout.setOnClickEmomtionListener(onClickEmomtionListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (imOperationView != null && imOperationView.isShowing()){
                    imOperationView.dismiss();
                }
                if (linearLayoutManager != null){
                    // With a reversed layout the highest fully visible position is the topmost row
                    // on screen; the presenter decides from it whether the unread banner has been
                    // scrolled past.
                    int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (iImChatPresentor != null && iImChatPresentor.isDismissUnreadDialog(lastItem,unReadCount) && llUnread.getVisibility() == View.VISIBLE){
                        exitUnreadView();
                    }
                }
            }
        });
    }

    private void initLayout() {
        // Starts empty; the presenter fills the list later.
        list.clear();
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new ImChatAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        // reverseLayout is true, so position 0 is drawn at the bottom and higher indexes stack
        // upward.
        linearLayoutManager = new FastScrollLinearLayoutManager(mActivity, RecyclerView.VERTICAL, true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnLongClickListener(this);
    }


    @Override
    public CstChatLayout getCstChatLayou() {
        return cstChatLayout;
    }


    /**
     * indexOf depends on MsgBean equality; when the message is not found (-1) the whole list is
     * refreshed instead of one row.
     */
    @Override
    public void updateAdapter(MsgBean msg) {

        if (adapter != null && list != null) {
            int pos = list.indexOf(msg);
            if (pos >= 0 && pos < list.size()) {
                adapter.notifyItemChangedReally(pos);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateSend() {
        if (adapter != null) {
            // In the reversed layout the index equal to the header count is the bottom-most
            // message row, so the scroll shows the message just sent.
            adapter.notifyDataSetChangedReally();
            //前面防止有headerview
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getHeaderViewsCount(), 0);
        }
    }

    private ImMsgObserver imMsgObserver;

    /**
     * The position is ignored and the whole list is refreshed.
     */
    @Override
    public void updateAll(final int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateDataRemoved(final int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }

    @Override
    public void updateToPostion(final int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The scroll is posted to the handler so it runs after the data change has reached the layout;
     * the unread banner is hidden since the target is being shown.
     */
    @Override
    public void smoothToPos(final int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
        setVisible(llUnread,false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(pos);
            }
        });
    }

    /**
     * With a version the scroll goes to the last index, the top of the reversed list (a 30-item
     * list scrolls to 29); without one it goes to 0, the bottom.
     */
    @Override
    public void updateToBottom(int pos) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (version > 0) {
                        recyclerView.smoothScrollToPosition(list.size() - 1);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * The last index is the top row in the reversed layout, i.e. the oldest loaded message.
     */
    @Override
    public void updateToTop() {
        if (adapter != null) {
            setVisible(llUnread,false);
            adapter.notifyDataSetChanged();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(list.size() - 1);
                }
            });
        }
    }

    /**
     * The flag is stored at once, but the widget is enabled or disabled only after 300 ms.
     */
    @Override
    public void setLoadMoreEnbale(final boolean isEnbale) {

        isRefreshEabled = isEnbale;
        if (swipeRefreshLayout != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(isEnbale);
                }
            }, 300);
        }
    }

    /**
     * The refreshing spinner is stopped 200 ms later.
     */
    @Override
    public void delatyStopRefreshing() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);

    }

    /**
     * No history to show: the (empty) chat list is shown as it is.
     */
    @Override
    public void showNoData() {
        // An empty history still switches to the success view, through the same 300 ms delay.
        showSuccee();
    }

    public void showSuccee() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccessView();
            }
        }, 300);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void changeDialogTilte(String group) {
        if (topBanner != null && !TextUtils.isEmpty(group)) {
            topBanner.setCentre(null, group, null);
        }
    }

    /**
     * More than 10 members turns stackFromEnd off and 10 or fewer turns it on (11 gives false, 10
     * gives true); setting the manager again makes the list lay out anew.
     */
    @Override
    public void setLayoutManager(int memberSize) {
        if (memberSize > 10) {
            linearLayoutManager.setStackFromEnd(false);
        } else {
            linearLayoutManager.setStackFromEnd(true);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Pull-to-refresh loads older history with no anchor, leaving the presenter to pick the start.
     */
    @Override
    public void onRefresh() {
        if (iImChatPresentor != null) {
            iImChatPresentor.loadHistory(false,null);
        }
    }

    @Override
    public void showNetLoading(int status, String msg) {
        super.showNetLoading(status, msg);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
    }


    @Override
    public void onLongItemClick(int w, int h, final int postion, final MsgBean bean, int viewHeight) {

        if (imOperationDialog == null) {
            imOperationDialog = new ImOperationDialog(mActivity);
            MsgDialogBean dialogBean = ImDBManager.getInstance().getDialogById(did);
            imOperationDialog.setOrType(dialogBean.getOrgType());
        }

        imOperationDialog.setOperationListener(new ImOperationDialog.OperationListener() {
            @Override
            public void onDel(MsgBean msgBean) {
                if (iImChatPresentor != null) {
                    // Delete and copy use the captured bean from this long press, not the callback
                    // argument.
                    iImChatPresentor.delMsg(bean);
                }
            }

            @Override
            public void onRepeal(MsgBean msgBean) {

            }

            @Override
            public void onCopy(MsgBean msgBean) {
                if (iImChatPresentor != null) {
                    iImChatPresentor.copyMsg(bean);
                }
            }

            @Override
            public void onSendOther(MsgBean msgBean) {
                if (iImChatPresentor != null) {

                    // For content type 1 the mention data (pos and uids) is removed and the body
                    // re-serialized into the same bean before it is forwarded.
                    if (msgBean != null && msgBean.getCType() == 1 && !TextUtils.isEmpty(msgBean.getBody())) {
                        MsgTextBean textBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
                        textBean.setPos(null);
                        textBean.setUids(null);
                        msgBean.setBody(Constant.gson.toJson(textBean));
                    }
                    JumpUtils.toImSendOther(mActivity, did, iImChatPresentor.getMsgAddBean(msgBean));
                }
            }

            @Override
            public void onCollect(MsgBean msgBean) {

            }

            @Override
            public void report(MsgBean msgBean) {
                if (iImChatPresentor != null) {
                    // A report screen opens only when content can be extracted from the message.
                    ReportContentBean contentBean = ImParserContentUtils.getContent(msgBean);
                    if (contentBean != null) {
                        JumpUtils.toReportFragment(getActivity(), did, msgBean.getUserId(), contentBean);
                    }
                }
            }
        });

        imOperationDialog.show(bean);


    }

    /**
     * Picks the action by content type: location opens the map, a shared card jumps to its target,
     * and the two gift types open the gift dialog or the gift detail page.
     */
    @Override
    public void onClickItem(int postion, MsgBean msgBean) {
        if (msgBean != null) {
            if (msgBean.getCType() == MSG_CHAT_LOCAATION) {
                LocationMsg locationMsg = Constant.gson.fromJson(msgBean.getBody(), LocationMsg.class);
                if (locationMsg != null) {

                    JumpUtils.toLocationActivity(mActivity, locationMsg.getPointInfo().toString());
                }
            } else if (msgBean.getCType() == MSG_CHAT_SHARED) {
                SharedMessage message = Constant.gson.fromJson(msgBean.getBody(), SharedMessage.class);
                if (message != null) {
                    // A supported card jumps by itself; otherwise an intent is built from its jump
                    // type and parameters, and a toast shows when there is none.
                    if (message.isSupported()) {
                        message.JumpTo(mActivity);
                    } else {
                        Intent intent = AppMsgJumpUtils.getIntent(mActivity, message.getJumpType(), message.getJumpParas(), message.getTitle());
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            AlyToast.show("暂不支持");
                        }
                    }
                }
            } else if (msgBean.getCType() == MSG_CHAT_GIFT_SEND) {
                if (!TextUtils.isEmpty(msgBean.getBody())) {
                    GiftSendMessage message = Constant.gson.fromJson(msgBean.getBody(), GiftSendMessage.class);
                    if (message != null) {
                        // Gift context goes into static Constant fields; a group chat blanks the
                        // peer name and avatar so values left by an earlier one-to-one chat are
                        // not carried over.
                        Constant.imGiftDid = did;
                        Constant.imGiftSceneType = chatType;
                        Constant.imGiftPackageId = message.getGiftId();
                        if (chatType == MSG_SIGLE) {
                            Constant.imGiftOtherUserName = toName;
                            Constant.imGiftOtherAvatar = toIcon;
                        } else {
                            Constant.imGiftOtherUserName = "";
                            Constant.imGiftOtherAvatar = "";
                        }
                        // Sender details come from the local user cache, keyed by the message's
                        // from field.
                        BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(msgBean.getFrom());
                        new ImGiftDialog(mActivity,requestTag).setSenderUserInfo(baseUserBean).setGiftTypeAndId(message.getType(), message.getGiftId()).setDid(did).show();
                    }
                }
            } else if (msgBean.getCType() == MSG_CHAT_GIFT_GET) {
                if (!TextUtils.isEmpty(msgBean.getBody())) {
                    GiftGetMessage message = Constant.gson.fromJson(msgBean.getBody(), GiftGetMessage.class);
                    if (message != null) {
                        Constant.imGiftDid = did;
                        Constant.imGiftSceneType = chatType;
                        Constant.imGiftPackageId = message.getGifId();
                        if (chatType == MSG_SIGLE) {
                            Constant.imGiftOtherUserName = toName;
                            Constant.imGiftOtherAvatar = toIcon;
                        } else {
                            Constant.imGiftOtherUserName = "";
                            Constant.imGiftOtherAvatar = "";
                        }
                        JumpUtils.toWebViewActivity(mActivity, UrlAddress.H5_URL_GIFT_DETAIL, "礼物包详情");
                    }
                }
            }
        }

    }

    /**
     * The confirm dialog is reused, but its listener is replaced each time so Sure resends the
     * message passed in now.
     */
    @Override
    public void onResend(final MsgBean bean, int postion) {
        if (cstDialog == null) {
            cstDialog = new CstDialog(mActivity);
        }
        cstDialog.setTitle("重新发送该消息？");
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                iImChatPresentor.reSendMsg(bean);
            }

            @Override
            public void onClickCancel() {

            }
        });
        cstDialog.show();
    }

    @Override
    public void onClickUserAvatar(BaseUserBean bean, int postion, MsgBean msgBean) {
        if (bean != null) {
            // The profile opens only for a user that has an id.
            if (bean.getUserId() != null) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, bean);
            }
        }
    }

    @Override
    public void onClickFocusUser(int position, String userId, final ImErrMsg errMsg) {

    }

    @Override
    public void onClickImg(int postion, MsgBean msgBean, String url) {

        if (!TextUtils.isEmpty(url)) {
            List<String> imgList = ImDBManager.getInstance().getDilaogImgList(did, msgBean.getMsgId());
            if (!imgList.isEmpty()) {
                // If the clicked url is not in the dialog's image list, indexOf gives -1 and the
                // viewer opens at index 0.
                int index = imgList.indexOf(url);
                LogUtils.e("im___", "index:" + index);
                index = index < 0 ? 0 : index;
                JumpUtils.toSimplePhotosActivity(mActivity, index, imgList);
            }
        }
    }

    private List<String> uids = new ArrayList<>();
    private List<Integer> atPos = new ArrayList<>();
    private List<String> inoputModlue = new ArrayList<>();

    @Override
    public void onLongClickUserAvatar(BaseUserBean bean, int postion, MsgBean msgBean) {
        if (bean != null) {
            String str = cstChatLayout.getInputText();
            String et = str + "@" + bean.getName() + " ";
            inoputModlue.add("@" + bean.getName() + " ");
            uids.add(bean.getUserId());
            setInputEditText(et);
            int pos = getAtCount(cstChatLayout.getInputText());
            if ( pos >= 0) {
                atPos.add(pos);
            }
        }
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Re-registering first removes the old observer and drops its queued batches, so messages for
     * a previous dialog do not reach the new presenter.
     */
    private void register() {
        if (mActivity != null) {
            if (imMsgObserver != null) {
                mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
                listenerDBHandler.removeCallbacksAndMessages(null);
            }
            // The observer watches the provider URI including descendants and is bound to the
            // current did.
            mActivity.getContentResolver().registerContentObserver(MsgBeanContentProvider.CONTENT_URI, true,
                    imMsgObserver = new ImMsgObserver(listenerDBHandler, did));
        }
    }

    /**
     * Created without a looper argument, so it runs on the thread that builds the fragment; each
     * message carries an ArrayList of MsgBean that is handed to the presenter as new messages.
     */
    private Handler listenerDBHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ArrayList<MsgBean> msgBeans = (ArrayList<MsgBean>) msg.obj;
                if (iImChatPresentor != null) {
                    iImChatPresentor.addNewMsg( msgBeans);
                }
            }
        }
    };

    /**
     * The ids are ordered ignoring case, so both users get the same id; e.g. myId "b12" and
     * otherId "A07" give chatType_bussType_A07_b12 from either side.
     */
    private String getDid(String myId, String otherId, int chatType, String bussType) {
        if (myId.compareToIgnoreCase(otherId) < 0) {
            return chatType + "_" + bussType + "_" + myId + "_" + otherId;
        }

        return chatType + "_" + bussType + "_" + otherId + "_" + myId;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the static dialog marker and resets the input panel.
        Constant.Dialog_Type = "";
        cstChatLayout.reset();
    }

    @Override
    public void onDestroy() {
        if (listenerDBHandler != null) {
            listenerDBHandler.removeCallbacksAndMessages(null);
        }
        if (imMsgObserver != null) {
            mActivity.getContentResolver().unregisterContentObserver(imMsgObserver);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }

        if (llUnread != null){
            llUnread.clearAnimation();
        }
        super.onDestroy();
    }

    /*****************************发送图片*************************************************/

    @Override
    public void onUploadComplete(List<ImageResult> imageResults, List<String> localList, String type) {

    }

    /**
     * Each selected path becomes its own image message, sent in list order.
     */
    @Override
    public void onResultPhoto(List<String> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                iImChatPresentor.sendLocalImageMsg(list.get(i));
            }
        }
    }

    @Override
    public void showUnreadDialog(int loadListSize) {
        initUnreadDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The stored token includes '@' while only the name and a space are appended, so this
        // relies on the '@' that opened the picker already being at the end of the input. The
        // ordinal is counted before the text is replaced, and with that '@' present it equals the
        // new mention's index.
        if (requestCode == JumpUtils.IM_SELECTED_MEMBER && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                BaseUserBean bean = bundle.getParcelable("key-bean");
                if (bean != null) {
                    String str = cstChatLayout.getInputText();
                    String et = str + bean.getName() + " ";
                    inoputModlue.add("@" + bean.getName() + " ");
                    uids.add(bean.getUserId());
                    int pos = getAtCount(cstChatLayout.getInputText());
                    LogUtils.e("hw___", "@ pos : " + pos);
                    if ( pos >= 0) {
                        atPos.add(pos);
                    }
                    setInputEditText(et);

                }
            }
        } else if (requestCode == JumpUtils.FRIEND_LOCATION_ACTIVITY && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Poi bean = bundle.getParcelable("key-bean");
                String url = bundle.getString("key-string");
                if (bean != null) {
                    // LocationMsg takes longitude before latitude, followed by address, title and
                    // the returned string.
                    iImChatPresentor.sendLocation(new LocationMsg(bean.latLng.getLongitude(), bean.latLng.getLatitude(), bean.address, bean.title, url));
                }
            }
        } else {
            // Every other request code is passed to the photo presenter, for camera and gallery
            // results.
            imPhotoPresentor.handlerActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cstDialog != null) {
            cstDialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A bundle with "key-list" carries photo results; any other bundle reopens the chat with
        // new arguments.
        if (bundle != null && bundle.containsKey("key-list")) {
            imPhotoPresentor.handlerNewIntent(bundle);
        } else {
            initParam(bundle);
        }
    }

    /**
     * True until the first group load finishes; used to skip the title refresh in onResume on
     * first display.
     */
    private boolean isFirstLoad = true;

    /******************************************以下是控件的监听*******************************************************************************************/

    /*******************************************键盘扩充回调************************************************************************************/
    private CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener = new CstFuncLayout.OnFuncKeyBoardListener() {
        // When the panel opens, the list scrolls to position 0 (the bottom) after 50 ms, but only
        // if there are messages.
        @Override
        public void OnFuncPop(int height) {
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
            // Closing the panel restores pull-to-refresh to the stored flag instead of simply
            // enabling it.
            swipeRefreshLayout.setEnabled(isRefreshEabled);
        }
    };

    private View.OnTouchListener onOtherTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cstChatLayout != null) {
                cstChatLayout.reset();
            }
            // Returning false lets the list still handle the touch and scroll.
            return false;
        }
    };

    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iImChatPresentor == null) {
                return;
            }
            String text = cstChatLayout.getInputText();
            // The presenter gets the text with each mention token reduced to "@" along with the
            // raw text and the mention lists; e.g. "hi @Ann " with token "@Ann " is sent as "hi
            // @".
            iImChatPresentor.sendTextMsg(getRealSendTxt(text), text, uids, atPos);
            // @行为每次发送后需要清除
            clear();
            cstChatLayout.clearInputText();

        }
    };

    private CstFuncAppsView.OnClickFuncListener onClickFuncListener = new CstFuncAppsView.OnClickFuncListener() {
        @Override
        public void onClickCamera() {
            imPhotoPresentor.toCamera();
        }

        @Override
        public void onClickGift() {
            Constant.imGiftDid = did;
            Constant.imGiftSceneType = chatType;
            if (chatType == MSG_SIGLE) {
                Constant.imGiftOtherUserName = toName;
                Constant.imGiftOtherAvatar = toIcon;
            } else {
                Constant.imGiftOtherUserName = "";
                Constant.imGiftOtherAvatar = "";
            }
            // Picking a gift opens a web page; the same static gift context is set first, as in
            // onClickItem.
            JumpUtils.toWebViewActivity(mActivity, UrlAddress.H5_URL_GIFT_PICK, "挑选礼物");
        }

        @Override
        public void onClickLocation() {
            JumpUtils.toLocationSelectActivity(mActivity);
        }

        @Override
        public void onClickPhoto() {
            imPhotoPresentor.toPhoto();
        }
    };


    /****************************************声音的发送***************************************************/
    String audioPath = null;
    /**
     * False when no audio path could be made, which makes the later MOVE and UP events of that
     * press do nothing.
     */
    private boolean isAvalavble = true;
    /**
     * y1 is the finger's Y at press and y2 the latest Y; their difference decides cancel by
     * sliding up.
     */
    private float y1 = 0;
    private float y2 = 0;
    /**
     * Set on each press, so a denied permission silences the rest of that gesture.
     */
    private boolean isPremitied = true;


    /**
     * Hold-to-talk: DOWN checks permission, gets a file path, stops playback and starts recording
     * on a new thread; MOVE switches the dialog between recording and cancel looks; UP or CANCEL
     * stops recording and sends it, drops it, or warns that it was too short.
     */
    private View.OnTouchListener onRecordLitener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {


            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!checkPermission()) {
                    isPremitied = false;
                    return false;
                } else {
                    isPremitied = true;
                }
            }
            if (!isPremitied) {
                return false;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The countdown restarts from 10 for every recording.
                countTimes = 10;

                audioPath = AudioUtils.getAudioPath(Constant.userId);
                if (audioPath == null) {
                    isAvalavble = false;
                    return false;
                }
                isAvalavble = true;
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().stopPlayer();
                }
                y1 = motionEvent.getY();
                cstChatLayout.setAudioBtn("松开 结束");
                cstChatLayout.setBtnVoiceOrText(true);

                if (recordingDiloag == null) {
                    recordingDiloag = new RecordingDiloag(mActivity);
                    recordingDiloag.setReceiveMaxVolume(0);
                }
                recordingDiloag.setVolumeImg(true);
                recordingDiloag.setDialogBg(1);
                recordingDiloag.show();
                //开始录音
                audioRecordTask = new AudioRecordTask(audioPath);
                audioRecordThread = new Thread(audioRecordTask);
                audioRecordTask.setRecording(true);
                audioRecordThread.start();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (!isAvalavble) {
                    return false;
                }
                y2 = motionEvent.getY();
                // Sliding up more than 180 pixels within the view shows the cancel state; e.g. y1
                // 500 and y2 300 differ by 200, so cancel is shown.
                if (y1 - y2 > 180) {
                    recordingDiloag.setVolumeImg(false);
                    recordingDiloag.setDialogBg(0);


                } else {
                    recordingDiloag.setVolumeImg(true);
                    recordingDiloag.setDialogBg(1);
                }


            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (!isAvalavble) {
                    return false;
                }
                y2 = motionEvent.getY();
                if (audioRecordTask.isRecording()) {
                    audioRecordTask.setRecording(false);
                }
                if (recordingDiloag.isShowing()) {
                    recordingDiloag.dismiss();
                }
                cstChatLayout.setAudioBtn("按住 说话");
                cstChatLayout.setBtnVoiceOrText(false);


                // A slide beyond the threshold or a cancelled gesture ends without sending.
                if (y1 - y2 > 180 || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 上滑取消发送
                    return false;
                } else {
                    // Lengths of at least 1 and below 60 are sent here; e.g. 12 is sent and 0.5
                    // shows the too-short dialog for 1 second. A length of 60 or more is left to
                    // AudioEvent type 3, which sends with 60.
                    if (audioRecordTask.getRecordTime() >= 1) {
                        if (audioRecordTask.getRecordTime() < 60) {

                            sendAuidoMsg(audioRecordTask.getRecordTime());
                        }
                    } else {
                        recordingDiloag.setVolumeImg(false);
                        recordingDiloag.setDialogBg(2);
                        recordingDiloag.show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recordingDiloag != null && recordingDiloag.isShowing()) {
                                    recordingDiloag.dismiss();
                                }
                            }
                        }, 1000);
                    }
                }


            }
            // Always returns false, so the button's own touch handling still runs.
            return false;
        }

    };
    /**
     * Replaced with a new thread and task on every press; the fields keep the current recording
     * for the UP branch and sendAuidoMsg.
     */
    Thread audioRecordThread;
    AudioRecordTask audioRecordTask;

    private int countTimes = 10;
    /**
     * Each tick shows the dialog with the current count, decrements it and posts again after 1
     * second while it stays above zero, so a count starting at 10 shows 10 down to 1. sendAuidoMsg
     * removes pending ticks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recordingDiloag.show();
            recordingDiloag.setCountDown(countTimes);
            countTimes = countTimes - 1;
            if (countTimes > 0) {
                countDown();
            }

        }
    };

    private CstChatLayout.OnClickEmomtionListener onClickEmomtionListener = new CstChatLayout.OnClickEmomtionListener() {
        @Override
        public void onClickEmotion(Emojicon emoji) {
            if (emoji != null) {
                // An emoji click sends an emotion message at once instead of inserting it into the
                // text.
                iImChatPresentor.sendEmotion(emoji);
            }
        }
    };


    /***************************************@ 功能************************************/

    private CstChatLayout.OnAtFunctionListener onAtFunctionListener = new CstChatLayout.OnAtFunctionListener() {
        @Override
        public void onAtFunction(String text) {
            // The member picker opens only in a group chat; its choice comes back through
            // onActivityResult.
            if (chatType == MSG_GROUP) {
                JumpUtils.toGroupMemberSelectActivity(mActivity, did);
            }
        }



        @Override
        public void onInputFinish(String text, int action) {
        //处理删除
            if (TextUtils.isEmpty(text)) {
                clear();
            } else {
                if (action == -1) {
                    if (posType == 0) {
                        remove();
                    }
                }
            LogUtils.e("@@@@str:" + text + ",postType:" + posType);
            }
        }

        @Override
        public void onInputPre(String text) {

                setStatus(text);
        }
    };

    /**
     * posType is -1 with no matching mention, 0 inside part of a token, 1 right after a whole
     * token and 2 after an '@' whose text has changed; atCusor is the index into the mention
     * lists, or -1.
     */
    private int posType = -1;
    private int atCusor = -1;

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
               // Returning true consumes the delete key after a whole mention has been removed, so
               // the normal single-character delete does not run as well.
               return keyDel();
            }
            return false;
        }
    };

    /**
     * These flags block a second entry or exit animation from starting while one is running.
     */
    private boolean isBeginEntry = false;
    private boolean isBenginExist = false;
    /**
     * Slides the banner in only if it is not already shown or entering, and makes it visible when
     * the animation ends unless the activity is finishing.
     */
    private void entryUnreadView(){
        if (!llUnread.isShown() && !isBeginEntry){
            if (entryAni == null){
                entryAni = AnimationUtils.loadAnimation(mActivity,R.anim.im_unread_right_in);
            }
            llUnread.startAnimation(entryAni);
            entryAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isBeginEntry = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mActivity != null && !mActivity.isFinishing()){
                        llUnread.setVisibility(View.VISIBLE);
                    }
                    isBeginEntry = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

   private Animation entryAni ;
    private Animation exitAni;
    /**
     * Mirrors the entry animation: slides the banner out and sets it GONE at the end.
     */
    private void exitUnreadView(){
        if (llUnread.isShown() && !isBenginExist){
            if (exitAni == null){
                exitAni = AnimationUtils.loadAnimation(mActivity,R.anim.im_unread_right_out);
            }
            llUnread.startAnimation(exitAni);
            exitAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isBenginExist = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mActivity != null && !mActivity.isFinishing()){
                        llUnread.setVisibility(View.GONE);
                    }
                    isBenginExist = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }





    private boolean keyDel() {
        String str = cstChatLayout.getInputText();
        setStatus(str);
        if (posType == 1 && atCusor >= 0 && atCusor < inoputModlue.size()) {
            String temp = cstChatLayout.getInputText();
            final String input = temp;
            int start = cstChatLayout.getEtInput().getSelectionStart();
            temp = temp.substring(0, start - inoputModlue.get(atCusor).length());
            cstChatLayout.getEtInput().setText(temp + input.substring(start));
            Selection.setSelection(cstChatLayout.getEtInput().getText(), temp.length());
            // remove() must run while atCusor still holds the mention index, so the reset to -1
            // comes after it.
            remove();
            atCusor = -1;
            return true;
        }
        return false;
    }

    /**
     * Empties all three mention lists together so they stay aligned.
     */
    private void clear() {
        uids.clear();
        atPos.clear();
        inoputModlue.clear();
    }

    private void removeOut() {
        if (!uids.isEmpty()) {
            uids.remove(uids.size() - 1);
        }
        if (!atPos.isEmpty()) {
            atPos.remove(atPos.size() - 1);
        }
        if (!inoputModlue.isEmpty()) {
            inoputModlue.remove(inoputModlue.size() - 1);
        }
    }

    /**
     * Removes mention atCusor from the three lists. Callers call it only when posType is 0 or 1,
     * which setStatus sets together with an atCusor of 0 or more. Later '@' ordinals drop by one
     * first; e.g. atPos [0,1,2] with atCusor 1 becomes [0,0,1], then [0,1].
     */
    private void remove() {
        if (!uids.isEmpty() && uids.size() > atCusor) {

            uids.remove(atCusor);
        }
        if (!atPos.isEmpty()) {
            if (atPos.size() > atCusor) {

                if (atPos.size() > atCusor + 1) {
                    for (int i = atCusor; i < atPos.size(); i++) {
                        atPos.set(i, atPos.get(i) - 1);
                    }
                }
                atPos.remove(atCusor);
            }
        }
        if (!inoputModlue.isEmpty()) {
            if (inoputModlue.size() > atCusor) {
                inoputModlue.remove(atCusor);
            }

        }
    }

    /**
     * Works out which @ token the cursor sits in by counting '@' before the cursor, and sets
     * posType: 1 when the text from the last '@' to the cursor equals the stored token, 0 when it
     * is only part of it, 2 otherwise. Both are reset to -1 when no recorded @ matches.
     */
    private void setStatus(String str) {
        posType = -1;
        atCusor = -1;

        if (!TextUtils.isEmpty(str)) {
            // Only the text before the cursor counts, so the last '@' found is the one the cursor
            // follows.
            str = str.substring(0, cstChatLayout.getEtInput().getSelectionStart());
            if (!TextUtils.isEmpty(str)) {
            int pos = getAtCount(str);
                if (atPos.contains(pos)) {
                    int i = atPos.indexOf(pos);
                    String temp = null;
                    int lastPos = str.lastIndexOf("@");
                    if (lastPos >= 0) {
                        temp = str.substring(lastPos);
                    }

                    if (!TextUtils.isEmpty(temp) && i < inoputModlue.size() && i >= 0) {
                        String a = inoputModlue.get(i);
                        atCusor = i;
                        // With token "@Ann ", cursor text ending "@Ann " gives 1, "@An" gives 0,
                        // and "@Ann x" gives 2.
                        if (a.equals(temp)) {
                            posType = 1;
                        } else {
                            if (a.contains(temp)) {
                                posType = 0;
                            } else {
                                posType = 2;
                            }
                        }
                    }



                }
            }
        }
    }

    /**
     * Returns the zero-based index of the last '@', i.e. the count minus one; e.g. "a@b@c" gives
     * 1, and text that is empty or has no '@' gives -1.
     */
    private int getAtCount(String str) {
        int index = -1;
        if (!TextUtils.isEmpty(str)) {
            Pattern pattern = Pattern.compile("@");
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                index++;
            }
        }
        return index;
    }

    /**
     * Replaces the whole input, lets the layout switch to text display, then moves the cursor to
     * the end.
     */
    private void setInputEditText(String str) {
        cstChatLayout.getEtInput().setText(str);
        cstChatLayout.showTextForAt();
        Editable editable = cstChatLayout.getEtInput().getText();
        Selection.setSelection(editable, editable.length());
    }

    private String getDelBack(String edit) {
        if (!inoputModlue.isEmpty() && !TextUtils.isEmpty(edit) && edit.length() > 1) {
            String last = inoputModlue.get(inoputModlue.size() - 1);
            if (inoputModlue.size() - 1 == (getAtCount(cstChatLayout.getInputText()))) {
                if (edit.endsWith(last)) {
                    return last;
                }
            }

        }
        return null;
    }


    private void countDown() {
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Delivered on the main thread. Type 5 starts the one-second countdown, type 4 passes a volume
     * value to the showing dialog, and type 2 stops playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(AudioEvent audioEvent) {

        switch (audioEvent.getType()) {
            case 3:
                // 录音达到最长时长
                sendAuidoMsg(60);
                break;
            case 5:
                countDown();
                break;
            case 4:
                if (recordingDiloag != null && recordingDiloag.isShowing()) {
                    recordingDiloag.setReceiveMaxVolume(audioEvent.getData());
                }
                break;
            case 2:
                AudioPlayerManager.getInstance().stopPlayer();
                break;
            case 6:
                // 播放结束，刷新对应条目
                clearAniam(audioEvent.getPath());
                break;
        }

    }

    /**
     * Refreshes only the row of the audio message whose path matches the finished playback.
     */
    private void clearAniam(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int pos = getPos(path);
        if (pos > -1) {
            adapter.notifyItemChangedReally(pos);
        }
    }

    /**
     * Parses each audio message body and returns the first row whose path matches, or -1 when none
     * does.
     */
    private int getPos(String path) {
        for (int i = 0; i < list.size(); i++) {
            MsgBean msgBean = list.get(i);
            if (msgBean != null && msgBean.isAudio()) {
                AudioMsgBean audioMsgBean = Constant.gson.fromJson(msgBean.getBody(), AudioMsgBean.class);
                if (audioMsgBean != null) {
                    if (path.equals(audioMsgBean.getVideo())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**************************************@ 相关操作***************************************/

    /**
     * 过滤发送数据
     */
    private String getRealSendTxt(String str) {
        // Empty input gives null; otherwise every occurrence of each stored token is replaced by a
        // bare "@".
        if (str.isEmpty()) {
            return null;
        }
        for (String temp : inoputModlue) {
            str = str.replace(temp, "@");
        }
        return str;
    }


    /**
     * Reached from both touch-up and AudioEvent type 3, so each stop step checks state first: the
     * countdown is cancelled, recording stopped and the dialog closed before the presenter sends
     * the file.
     */
    private void sendAuidoMsg(float tims) {
        mHandler.removeCallbacks(runnable);
        if (audioRecordTask.isRecording()) {
            audioRecordTask.setRecording(false);
        }
        if (recordingDiloag.isShowing()) {
            recordingDiloag.dismiss();
        }

        iImChatPresentor.sendAudioMsg(audioPath, tims);

        // ImVoicePlayUtils.play runs 100 ms after the send is handed to the presenter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImVoicePlayUtils.getInstance().play(mActivity);
            }
        }, 100);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the EventBus subscription made in onCreate.
        EventBus.getDefault().unregister(this);


    }


    /**
     * Acts only while audio plays: a reading equal to the sensor's maximum range selects normal
     * (speaker) mode, and any other reading selects in-call (earpiece) mode; exceptions are
     * swallowed.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if (!AudioPlayerManager.getInstance().isPlaying()) {
                return;
            }
            float range = event.values[0];

            LogUtils.e("IM___", "range:" + range);
            LogUtils.e("IM___", "getMaximumRange:" + sensor.getMaximumRange());
            if (sensor != null && range == sensor.getMaximumRange()) {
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

    @Override
    public void onStop() {
        // Stopping clears the player and the static dialog marker.
        AudioPlayerManager.getInstance().clear();
        Constant.Dialog_Type = "";
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private void saveLocalTemp() {

        if (cstChatLayout != null) {
            String temp = cstChatLayout.getInputText();
            if (TextUtils.isEmpty(temp.trim())) {
                iImChatPresentor.setLocalTmp(temp);
            }
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume; for a group, setToolBarName below overwrites it with did.
        Constant.Dialog_Type = "1";
        super.onResume();

        // After the first load, returning to a group chat refreshes the name and member count from
        // the local group cache.
        if (chatType == MSG_GROUP && !TextUtils.isEmpty(did) && !isFirstLoad) {
            GroupBean bean = GroupBeanManager.getInstance().getGroupBeanFromLocal(did);
            if (bean != null) {
                List<String> list = bean.getUids();
                toName = bean.getName();
                String groupName = bean.getName();
                if (list != null) {
                    groupName = groupName + "(" + list.size() + ")";
                    LogUtils.e("membersize", "memebersiz :" + list.size());
                }
                setToolBarName(groupName);
            }
        }
    }



    /**
     * On API 23 and above a missing record permission shows a hint and is requested with request
     * code 100, and false ends the current press; below 23 it returns true.
     */
    private boolean checkPermission() {
        boolean isHasPermission = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (!RunTimePermissionUtils.checkPermissionGranted(mActivity, new String[]{Manifest.permission.RECORD_AUDIO})) {
                String hint = mActivity.getString(cn.com.comlibs.R.string.app_name) + "请求录音权限,发送语音信息需要该权限哦";
                mActivity.setPermissionHint(hint);
                RunTimePermissionUtils.requestPermission(mActivity, hint, 100, new String[]{Manifest.permission.RECORD_AUDIO});
                return false;
            }
        }
        return isHasPermission;
    }
}
