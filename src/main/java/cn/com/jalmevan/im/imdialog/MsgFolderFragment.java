/*
 * Shows the IM conversation list for one folder level, filled from the local database and then
 * kept current by push-style updates rather than by paging or pull-to-refresh. The level and an
 * optional folder filter come from the fragment arguments, and both the database query in
 * loadDialog and the content observer created in register use them. Database changes reach
 * observerHandler as batches that addMsg merges into the shared list, while EventBus events handle
 * login changes, dialog deletion and do-not-disturb flags. Taps route to different screens by chat
 * type, and a long press opens a delete popup. At level 0 a header carries a search entry and a
 * no-network banner that a connectivity receiver toggles.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.bdpush.BDPushHelper;
import cn.com.jalmevan.bdpush.NetStatusReciever;
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.im.imchat.vp.ImMsgFolderObserver;
import cn.com.jalmevan.im.imdialog.adapter.MsgFolderAdapter;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBeanData;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.imservie.ImWorker;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.ImDialogOperationView;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFolderFragment extends
        BasePullRecyclerViewFragment<ImFolderBeanData, ImFolderBean> implements
        ImMsgTypes {


    /**
     * The same list instance is handed to MsgFolderAdapter in getAdapter, so every update clears
     * or mutates it in place and is never reassigned, or the adapter would keep showing a stale
     * list.
     */
    private List<ImFolderBean> msgDialogBeanList = new ArrayList<ImFolderBean>();
    private View seachLayout;

    /**
     * Stays null when level is not 0, because addHeaderFooterView returns before inflating the
     * header; the network listener checks for that.
     */
    private RelativeLayout rlNetwork;

    private MsgDialogBean dialogBean;
    private ImMsgFolderObserver imMsgFolderObserver;
    /**
     * Dialog id of the last tapped row, passed to the notification and business screens;
     * onCreateView resets it to null.
     */
    private String did = null;
    private ConnectivityManager connectivityManager;
    private NetStatusReciever netStatusReciever;
    /**
     * Read from the "key-other" argument; 0 is the top-level list, the only one that gets the
     * search header.
     */
    private int level = 0;
    /**
     * Null at the top level; otherwise taken from the opened folder bean and passed to both the
     * database query and the content observer.
     */
    private FolderFilterBean folderFilterBean = null;
    private ImFolderBean imFolderBean = null;

    @Override
    public BaseRecyclerViewAdapter<ImFolderBean> getAdapter() {
        // Long presses forward the touch coordinates, row height and position to show, which
        // places the delete popup.
        return new MsgFolderAdapter(mActivity, msgDialogBeanList, new
                MsgFolderAdapter.OnItemOperateListener() {
                    @Override
                    public void onLongItemClick(int x, int y, int pos, ImFolderBean bean, int h) {
                        show(bean, x, y, h, pos);
                    }

                });
    }

    public MsgFolderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty; this fragment refreshes rows through direct adapter calls instead.
     */
    @Override
    protected void notifyDataSetChanged() {
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public RequestParem getRequestParem() {
        // Builds the dialog-list request for buss type "104" and attaches an ImIntercept to it.
        RequestParem parem = getDialogList("104");
        parem.setInterceptNet(new ImIntercept());
        return parem;
    }

    @Override
    public Class<ImFolderBeanData> getDataClass() {
        return ImFolderBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ImFolderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ImFolderBean>() {
            @Override
            public void onClick(int position, ImFolderBean item) {
                // Null items are ignored. Non-folder rows have their unread count and extra flag
                // cleared locally before navigation, so the row refreshed below no longer shows a
                // badge.
                if (item != null) {
                    did = item.getDid();
                    if (!item.isFolder()) {
                        item.setNewCt(0);
                        item.setExtralFlag(0);
                        if (item.isChatMsg()) {
                            // Single chats open by the peer's user id and group chats by the
                            // dialog id; other chat types open nothing here but still get their
                            // status cleared.
                            if (item.getChatType() == MSG_SIGLE) {
                                JumpUtils.toImChatAcivity(mActivity,
                                        item.getToUserId(), item.getChatType(), item.getBussType());
                            } else if (item.getChatType() == MSG_GROUP) {
                                JumpUtils.toImChatAcivity(mActivity,
                                        item.getDid(), item.getChatType(), item.getBussType());
                            }
                            // Chat dialogs reset their whole status in the database, while the
                            // other message types below only reset the new-message count.
                            ImDBManager.getInstance().clearDialogBeanStatus(item);
                        } else {
                            //其他消息交给Manager处理，统一更新显示新消息
                            if (item.getChatType() == MSG_BBS) {  //论坛消息
                                JumpUtils.toFriendBbsAboutMeActivity(mActivity);
                            } else if (item.getChatType() == MSG_SYS) {
                                //系统 消息
                                JumpUtils.toFriendNotificationActivity(mActivity, did, item.getName(), item.getChatType());
                            } else if (item.isAlyBuyBuss()) {
                                JumpUtils.toAlyBussctivity(mActivity, did, item.getName(), item.getChatType());
                            } else if (item.getChatType() == MSG_ROBOT) {
                                JumpUtils.toFriendNotificationActivity(mActivity, did, item.getName(), item.getChatType());
                            }
                            ImDBManager.getInstance().clearDialogBeanNewCt(item);
                        }
                    } else {
                        item.setNewCt(0);
                        item.setExtralFlag(0);
                        if (item.getFilters() != null) {
                            // A folder opens a nested list at level 1 with the folder bean as its
                            // argument; a folder without filters is only marked read.
                            JumpUtils.toImDialogActivity(mActivity, 1, item);
                        }
                    }
                    if (adapter != null) {
                        // Only the tapped row is redrawn, not the whole list.
                        adapter.notifyItemChangedReally(position);
                    }

                    // Clears every pushed notification and tells listeners to recompute the unread
                    // badge.
                    BDPushHelper.cancleNotificationAll();
                    EventBus.getDefault().post(new ImNoticeEvent("更新红点"));
                }
            }
        };
    }

    public RequestParem getDialogList(String buss_type) {
        // The URL template is filled with the current user id, and the IM token goes in the
        // Authorization header with a "tk=" prefix.
        JavaRequestParem parem = JavaRequestParem.get(String.format(UrlAddress.getDialogList(), Constant.userId));
        parem.putHeader("Authorization", "tk=" + Constant.imToken);
        parem.put("buss_type", buss_type);
        parem.put("action", 0);
        return parem;
    }


    /**
     * Caches the ConnectivityManager on first use; no active network counts as unavailable.
     */
    private boolean isNetAvalable() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) (mActivity.getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network == null) {
            return false;
        }

        return network.isAvailable();
    }

    /**
     * Left empty so no footer is added to this list.
     */
    @Override
    protected void addFooterView(View footView) {
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Reads the level straight from the arguments; any non-zero level returns here with no
        // header, leaving seachLayout and rlNetwork null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("key-other", 0);
        }
        if (level != 0) {
            return;
        }
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.im_search_header, null);
        seachLayout = headerView.findViewById(R.id.headerSearch);
        // The banner starts visible only when the network is down at the time the header is built.
        NoNullUtils.setVisible(rlNetwork = (RelativeLayout) headerView.findViewById(R.id.rl_network), !isNetAvalable());
        seachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toImSearchActivity(mActivity);
            }
        });
        addHeaderView(headerView);
    }

    /**
     * On logout the list is emptied and redrawn; on login it is cleared and refilled from the
     * database for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginMsg(LoginChangeEvent loginChangeEvent) {
        if (loginChangeEvent.isLogin() == false) {
            msgDialogBeanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChangedReally();
            }
        } else {
            msgDialogBeanList.clear();
            loadDialog();
        }

    }

    @Override
    protected int getPageSize() {
        //不分页
        return 200;
    }

    /**
     * Auto-loading and both pull directions are off, because rows come from the database and the
     * observer instead of paged requests.
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return false;
    }


    @Override
    protected void onSuccess(ImFolderBeanData imFolderBeanData) {
        super.onSuccess(imFolderBeanData);
        hideLoadingView();
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        // Only hides the loading view; super is not called here, unlike onSuccess.
        hideLoadingView();
    }

    @Override
    protected boolean needCache() {
        return false;
    }

    @Override
    protected void initRecylerView(RecyclerView recylerView) {
        super.initRecylerView(recylerView);
        setBackground(recylerView, R.color.white);
        // The swipe layout is switched off 300 ms later on mHandler, matching isPullDown returning
        // false.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(false);
            }
        }, 300);
        hideLoadingView();
    }


    /**
     * An empty list shows no placeholder view; the loading view is just hidden.
     */
    @Override
    public void showNoDataView() {
        hideLoadingView();
    }

    @Override
    protected void onPullDownSucess() {
        super.onPullDownSucess();
    }

    /**
     * The local list shadows the field. Results are appended, not replaced, so callers clear the
     * field first; if the adapter does not exist yet, the loaded rows are dropped.
     */
    private void loadDialog() {

        List<ImFolderBean> msgDialogBeanList = ImDBManager.getInstance().getFolderList(
                level, folderFilterBean);
        if (msgDialogBeanList != null) {
            // Sorted with sortList here, whereas addMsg re-sorts merged rows with sortDec.
            ImFolderBean.sortList(msgDialogBeanList);
            if (adapter != null) {
                this.msgDialogBeanList.addAll(msgDialogBeanList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LogUtils.d("IM__KA " + "initView");


        // The level is also published as a string in Constant.Dialog_Type, and the folder filter
        // comes from the "key-bean" parcelable or is null without one.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("key-other", 0);
            Constant.Dialog_Type = level + "";
            imFolderBean = bundle.getParcelable("key-bean");
            if (imFolderBean != null) {
                folderFilterBean = imFolderBean.getFilters();
            } else {
                folderFilterBean = null;
            }
        }
        LogUtils.d("IM__KA " + "initView");
    }

    /**
     * Created lazily in show and reused for later long presses.
     */
    private ImDialogOperationView imDialogOperationView;

    @Override
    public void onDestroy() {
        // Observers and receivers are removed before the base class tears down.
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        LogUtils.d("IM__KA " + "onCreateView");
        // Registration here is paired with unRegister in onDestroy; a recreated view finds the
        // instance already registered with EventBus and does not register it again.
        register();

        // Clearing first keeps a recreated view from showing each row twice, since loadDialog
        // appends.
        msgDialogBeanList.clear();
        did = null;
        loadDialog();

        LogUtils.d("IM__KA " + "onCreateView");
    }

    /**
     * Registers a content observer on the dialog provider URI, including descendant URIs, that
     * reports to observerHandler with the current filter, then EventBus and the connectivity
     * receiver.
     */
    private void register() {
        if (mActivity != null) {
            LogUtils.e("imMsgFolderObserver:" + level);
            mActivity.getContentResolver().registerContentObserver(
                    MsgDialogBeanContentProvider.CONTENT_URI, true,
                    imMsgFolderObserver = new ImMsgFolderObserver(
                            observerHandler, folderFilterBean));
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (netStatusReciever == null) {
            // The receiver object is created once and reused, but its listener is replaced on
            // every call.
            netStatusReciever = new NetStatusReciever();
        }
        netStatusReciever.setOnNetWorkAvailableListener(new NetStatusReciever.OnNetWorkAvailableListener() {
            @Override
            public void onNetWorkOk(Context context, boolean isNetworkAvailable) {
                if (rlNetwork == null) {
                    return;
                }
                // 当状态改变时更新
                if ((isNetworkAvailable && rlNetwork.getVisibility() == View.VISIBLE) ||
                        !isNetworkAvailable && rlNetwork.getVisibility() == View.GONE) {
                    NoNullUtils.setVisible(rlNetwork, !isNetworkAvailable);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        // The connectivity change broadcast action, given as a string.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mActivity.registerReceiver(netStatusReciever, filter);

    }

    private void unRegister() {
        if (mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(
                    imMsgFolderObserver);
        }
        if (observerHandler != null) {
            // Pending batches are dropped so that none are merged into the list after destroy.
            observerHandler.removeCallbacksAndMessages(null);
        }
        if (netStatusReciever != null) {
            mActivity.unregisterReceiver(netStatusReciever);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. msg.obj is cast unchecked to a list of folder beans; a null obj
     * reaches addMsg, which returns early.
     */
    private Handler observerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ArrayList<ImFolderBean> addMsgDialogBeen = (ArrayList<ImFolderBean>) msg.obj;
                if (addMsgDialogBeen != null) {
                    LogUtils.e("IM__", addMsgDialogBeen + "新消息");
                }
                addMsg(addMsgDialogBeen);
            }
        }
    };

    /**
     * Merges a batch into the shown list. A row already present, found with indexOf and so by the
     * bean's equals, is updated in place, and unknown rows are appended; the whole list is then
     * re-sorted and redrawn.
     */
    private void addMsg(List<ImFolderBean> addMsgDialogBeen) {
        if (addMsgDialogBeen == null || addMsgDialogBeen.isEmpty()) {
            return;
        }
        List<ImFolderBean> addList = new ArrayList<>();

        if (!addMsgDialogBeen.isEmpty()) {
            for (int i = 0; i < addMsgDialogBeen.size(); i++) {
                ImFolderBean msgDialogBean = addMsgDialogBeen.get(i);
                if (msgDialogBean == null) {
                    continue;
                }
                int index = msgDialogBeanList.indexOf(msgDialogBean);
                if (index > -1 && index < msgDialogBeanList.size()) {
                    ImFolderBean update = msgDialogBeanList.get(index);
                    if (update == null) {
                        continue;
                    }
                    // Folder rows add up unread counts: an existing 3 plus an incoming 2 gives 5.
                    // Other rows take the incoming count as is.
                    if (msgDialogBean.isFolder()) {
                        update.setCTime(msgDialogBean.getCTime());
                        update.setContent(msgDialogBean.getContent());
                        update.setNewCt(update.getNewCt() + msgDialogBean.getNewCt());
                    } else {
                        update.setCTime(msgDialogBean.getCTime());
                        update.setContent(msgDialogBean.getContent());
                        update.setNewCt(msgDialogBean.getNewCt());
                        update.setOrgType(msgDialogBean.getOrgType());
                        // The name is copied only when the existing row is a BBS or chat item;
                        // other types keep their stored name.
                        if (update.isBBS()) {
                            update.setName(msgDialogBean.getName());
                        }
                        update.setExtralFlag(msgDialogBean.getExtralFlag());

                        if (update.isChatMsg()) {
                            update.setName(msgDialogBean.getName());
                        }

                        update.setMsgStatus(msgDialogBean.getMsgStatus());
                    }

                } else {
                    addList.add(msgDialogBean);
                }

            }

        } else {
            addList.addAll(addMsgDialogBeen);

        }
        if (!addList.isEmpty()) {
            msgDialogBeanList.addAll(addList);
        }

        // Re-sorting after appends moves new or updated dialogs to their ordered position.
        ImFolderBean.sortDec(msgDialogBeanList);

        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }

    /*-------刷新个聊界面的屏蔽小图标以及黑名单处理---------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(DilaogEvent imEvent) {
        // Events without a did are ignored. A delete removes the matching row and returns at once,
        // so iteration never continues over the list it just changed; otherwise do-not-disturb is
        // set to 1 when disturb is 1 and to 0 for any other value, on every row with that did.
        if (imEvent != null) {
            String did = imEvent.getDid();
            if (msgDialogBeanList != null && !msgDialogBeanList.isEmpty()) {
                if (TextUtils.isEmpty(did)) {
                    return;
                }
                for (MsgDialogBean msg : msgDialogBeanList) {
                    if (msg != null && did.equals(msg.getDid())) {
                        //如果是删除事件
                        if (imEvent.isDel()) {
                            msgDialogBeanList.remove(msg);
                            if (adapter != null) {
                                adapter.notifyDataSetChangedReally();
                            }
                            return;
                        }
                        if (imEvent.getDisturb() == 1) {
                            msg.setIsVoidDisturb(1);
                            adapter.notifyDataSetChangedReally();
                        } else {
                            msg.setIsVoidDisturb(0);
                            adapter.notifyDataSetChangedReally();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
    }

    /**
     * The delete listener is set again on each press, so it always captures the current bean.
     * Deletion removes the dialog and its messages from the database, then the row, then posts a
     * badge update.
     */
    private void show(final ImFolderBean bean, int x, int y, int h, final int pos) {
        if (imDialogOperationView == null) {
            imDialogOperationView = new ImDialogOperationView(mActivity);
        }
        imDialogOperationView.setOnOperationClickListner(new ImDialogOperationView.OnOperationClickListner() {
            @Override
            public void onDel() {
                ImDBManager.getInstance().deleteDialogAndMsgs(bean);
                AlyToast.show("删除成功");
                if (list != null) {
                    msgDialogBeanList.remove(bean);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChangedReally();
                }
                EventBus.getDefault().post(new ImNoticeEvent("删除消息"));
            }
        });

        imDialogOperationView.onShow(x, y, h);
    }

    @Override
    public void initToolBar() {
        // The title and back button are set only for a nested list opened with a folder bean that
        // has a non-empty name.
        if (topBanner != null && imFolderBean != null) {
            String title = imFolderBean.getName();
            if (!TextUtils.isEmpty(title)) {
                topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
                topBanner.setCentre(null, title, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("IM__KA " + "onResume");
        // The IM worker is started on every resume, and the level is published so it is set only
        // while this list is in front.
        startService();
        Constant.Dialog_Type = level + "";
        LogUtils.d("IM__KA " + "onResume");
    }

    @Override
    public void onPause() {
        // Cleared before super, pairing with onResume so a paused list no longer claims the
        // current dialog type.
        Constant.Dialog_Type = "";
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("IM__KA " + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 启动IM服务
     */
    public void startService() {
        // Hands the context to ImWorker.goWork.
        ImWorker.goWork(getContext());
    }
}
