/*
 * Shows a list of recent chats, either the top level (level 0) or a nested folder level whose
 * folder bean and filters come from the fragment arguments. Rows live in the SortedList owned by
 * ImMsgFolderAdapter. The list is filled from ImDBManager when the view is set up. Later batches
 * come from a content observer through observerHandler into addMsg, and EventBus events patch or
 * remove single rows. register() runs in onCreateView and unRegister() in onDestroy. Taps open the
 * matching screen and clear unread counts, and long presses open a delete/pin dialog.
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
import androidx.recyclerview.widget.SortedList;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.AutoRefreshAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.bdpush.BDPushHelper;
import cn.com.jalmevan.bdpush.NetStatusReciever;
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.ImMsgFolderObserver;
import cn.com.jalmevan.im.imdialog.adapter.ImMsgFolderAdapter;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.imevent.ImRemarkNameEvent;
import cn.com.jalmevan.im.imevent.ImSocketConnectEvent;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.imservie.ImWorker;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImAsyncExecutor;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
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

/**
 * 首页最近聊天列表的fragment
 */
public class OImMsgFolderFragment extends BaseLodingFragment implements ImMsgTypes {

    /**
     * Created in register() with the current folderFilterBean and observerHandler, so it filters
     * and posts its batches for this level only.
     */
    private ImMsgFolderObserver imMsgFolderObserver;
    private NetStatusReciever netStatusReciever;
    /**
     * The adapter's own SortedList, taken in initAdapterAndList; updateItemAt and remove on it
     * change the adapter's data directly.
     */
    private SortedList<ImFolderBean> list;
    /**
     * Dialog id of the last tapped row, passed on to the notification and business screens.
     */
    private String did = null;
    private AutoRefreshAdapter<ImFolderBean> adapter;
    /**
     * Read from argument "key-other"; 0 means top level, which is the only level that gets the
     * search header and network banner.
     */
    private int level = 0;
    private View seachLayout;
    /**
     * Filters of the parent folder bean; passed to both the database query and the content
     * observer, and null when no folder bean was given.
     */
    private FolderFilterBean folderFilterBean = null;
    private ImFolderBean imFolderBean = null;
    private RelativeLayout rlNetwork;
    private ConnectivityManager connectivityManager;
    private RecyclerView recyclerView;
    private ImFolderOperationDialog folderOperationDialog;

    /**
     * Arguments are set only for a non-null bundle; initSuccessView then falls back to level 0 and
     * no filters.
     */
    public static OImMsgFolderFragment newInstance(Bundle bundle) {
        OImMsgFolderFragment fragment = new OImMsgFolderFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_msg_folder;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Copies level into the global Constant.Dialog_Type as a string, for example level 1
        // becomes "1".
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
        // The adapter must exist before loadDialog, because loadDialog does nothing while adapter
        // is null.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initRecylceView();
        loadDialog();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected boolean needCache() {
        return false;
    }

    /**
     * Reloads the whole list from the database, replacing the current rows.
     */
    @Override
    public void onReloadData() {
        loadDialog();
    }

    /**
     * Builds the adapter first, because the header view and click listener are attached to it
     * afterwards.
     */
    private void initRecylceView() {

        initAdapterAndList(new ImMsgFolderAdapter.OnItemOperateListener() {

            @Override
            public void onLongItemClick(int left, int top, int position, ImFolderBean value, int viewHeight) {

                show(value, left, top, viewHeight);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        addHeaderFooterView();

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ImFolderBean>() {
            @Override
            public void onClick(int position, ImFolderBean item) {
                if (item != null) {
                    did = item.getDid();

                    // Non-folder rows are single conversations or system entries; folder rows open
                    // the next level. Both paths zero the unread count and extra flag on the row
                    // first.
                    if (!item.isFolder()) {
                        //不含有文件夹,说明是用户发的消息
                        item.setNewCt(0);
                        item.setExtralFlag(0);
                        // A single chat is opened by the other user's id, while a group chat is
                        // opened by the dialog id.
                        if (item.isChatMsg()) {
                            //说明是聊天消息 或者聊天文件夹
                            if (item.getChatType() == MSG_SIGLE) {
                                //这个对应的是单聊文件夹，属于某一个人发过来的消息
                                JumpUtils.toImChatAcivity(mActivity, item.getToUserId(), item.getChatType(), item.getBussType());
                            } else if (item.getChatType() == MSG_GROUP) {
                                //对应的群聊
                                JumpUtils.toImChatAcivity(mActivity, item.getDid(), item.getChatType(), item.getBussType());
                            }
                            //打开之后就清掉在dialog里的status了
                            ImDBManager.getInstance().clearDialogBeanStatus(item);
                        } else {

                            // Branch order decides the target: MSG_BBS and MSG_SYS are tested
                            // before isAlyBuyBuss, so a row matching both goes to the earlier
                            // screen. Non-chat rows clear only newCt in the database.
                            if (item.getChatType() == MSG_BBS) {
                                //社团消息
                                JumpUtils.toFriendBbsAboutMeActivity(mActivity);
                            } else if (item.getChatType() == MSG_SYS) {
                                //好友通知
                                JumpUtils.toFriendNotificationActivity(mActivity, did, item.getName(), item.getChatType());
                            } else if(item.isAlyBuyBuss()){
                                JumpUtils.toAlyBussctivity(mActivity, did, item.getName(), item.getChatType());
                            }else if (item.getChatType() == MSG_ROBOT) {
                                JumpUtils.toFriendNotificationActivity(mActivity, did, item.getName(), item.getChatType());
                            }
                            ImDBManager.getInstance().clearDialogBeanNewCt(item);
                        }
                    } else {
                        //说明有文件夹，是一级，需要跳转二级
                        item.setNewCt(0);
                        item.setExtralFlag(0);
                        // A folder without filters opens nothing, but its unread count is still
                        // cleared locally.
                        if (item.getFilters() != null) {
                            JumpUtils.toImDialogActivity(mActivity, 1, item);
                        }
                    }
                    // Rewrites the row in place so the cleared unread count shows.
                    list.updateItemAt(position, item);
                    //dialog之后，清掉bdpush的通知
                    BDPushHelper.cancleNotificationAll();
                    // Notifies other listeners to recount the unread badge.
                    EventBus.getDefault().post(new ImNoticeEvent("更新红点"));
                }
            }
        });

    }

    @Override
    public void initToolBar() {
        // Only nested levels started with a named folder bean get a back button and title; the top
        // level leaves the banner as it is.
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

    /**
     * Scans rows by dialog id. A delete removes the first match and returns at once. Disturb and
     * pin updates keep scanning, so every row with that id is updated. A pin update also replaces
     * CTime, which can move the row in the sorted order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(DilaogEvent dilaogEvent) {
        if (dilaogEvent == null) {
            return;
        }
        String did = dilaogEvent.getDid();
        if (list != null && list.size() > 0 && !TextUtils.isEmpty(did)) {
            for (int i = 0; i < list.size(); i++) {
                ImFolderBean temp = list.get(i);
                if (temp == null) {
                    continue;
                }
                if (did.equals(temp.getDid())) {
                    if (dilaogEvent.isDel()) {
                        //是删除
                        list.remove(temp);
                        return;
                    } else if (dilaogEvent.isFromSetDisturb()) {
                        temp.setIsVoidDisturb(dilaogEvent.getDisturb());
                        list.updateItemAt(i, temp);
                    } else if (dilaogEvent.isFromSetTop()) {
                        temp.setTop(dilaogEvent.getTop());
                        temp.setCTime(dilaogEvent.getTime());
                        list.updateItemAt(i, temp);
                    }
                }
            }
        }
    }

    /**
     * Starts a message sync after the socket reconnects, but only while logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImSocketConnectEvent dilaogEvent) {
        if (dilaogEvent != null && Constant.isLogin) {
            //同步入口2：网络连接重连成功了
            ImSyncManager.getInstance().sysMsg();
        }
    }

    /**
     * Every row whose toUserId matches the event's user id is renamed and written back to the
     * database, so the remark survives a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent remarkNameEvent) {
        if (remarkNameEvent == null) {
            return;
        }
        String userId = remarkNameEvent.getUid();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (userId.equals(list.get(i).getToUserId())) {
                    list.get(i).setName(remarkNameEvent.getRemark());
                    list.updateItemAt(i, list.get(i));
                    ImDBManager.getInstance().inserReplaceDialog(list.get(i));
                }
            }
        }

    }

    /**
     * Called on each onResume, so the worker is asked to start every time the fragment returns to
     * the front.
     */
    public void startService() {
        ImWorker.goWork(getContext());
    }

    /**
     * Merges a batch from the observer into the list. Each incoming bean is matched to an existing
     * row by dialog id. Matched rows are updated in place and unmatched beans are collected and
     * added together at the end. A null or empty batch changes nothing.
     */
    private void addMsg(List<ImFolderBean> addMsgDialogBeen) {

        if (addMsgDialogBeen == null || addMsgDialogBeen.isEmpty()) {
            return;
        }

        ImFolderBean resuImDialogBean = null;
        List<ImFolderBean> addRealList = new ArrayList<>();

        if (!addMsgDialogBeen.isEmpty()) {

            for (int i = 0; i < addMsgDialogBeen.size(); i++) {

                int index = -1;
                resuImDialogBean = addMsgDialogBeen.get(i);
                if (resuImDialogBean == null) {
                    continue;
                }

                // Linear search, and the first row with the same dialog id wins.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getDid().equals(resuImDialogBean.getDid())) {
                        index = j;
                        break;
                    }
                }

                if (index > -1 && index < list.size()) {
                    ImFolderBean localDialogBean = list.get(index);
                    if (localDialogBean == null) {
                        continue;
                    }

                    // Folder rows add the unread counts together. For example, a local count of 3
                    // plus an incoming 2 gives 5.
                    if (resuImDialogBean.isFolder()) {
                        //说明是一个文件夹，只需要对底部部分进行替换即可
                        localDialogBean.setCTime(resuImDialogBean.getCTime());
                        localDialogBean.setContent(resuImDialogBean.getContent());
                        //更新未读条数
                        localDialogBean.setNewCt(localDialogBean.getNewCt() + resuImDialogBean.getNewCt());
                    } else {
                        // Conversation rows take the incoming values as they are, so a local count
                        // of 3 and an incoming 2 gives 2.
                        localDialogBean.setCTime(resuImDialogBean.getCTime());
                        localDialogBean.setContent(resuImDialogBean.getContent());
                        localDialogBean.setNewCt(resuImDialogBean.getNewCt());
                        localDialogBean.setOrgType(resuImDialogBean.getOrgType());
                        localDialogBean.setLastId(resuImDialogBean.getLastId());
                        // The name is refreshed only for BBS rows and chat rows; other rows keep
                        // their local name.
                        if (localDialogBean.isBBS()) {
                            localDialogBean.setName(resuImDialogBean.getName());
                        }
                        localDialogBean.setExtralFlag(resuImDialogBean.getExtralFlag());
                        if (localDialogBean.isChatMsg()) {
                            localDialogBean.setName(resuImDialogBean.getName());
                        }
                        localDialogBean.setMsgStatus(resuImDialogBean.getMsgStatus());
                    }
                    list.updateItemAt(index, localDialogBean);
                } else {
                    addRealList.add(resuImDialogBean);
                }
            }
            // One addAll after the loop, so new rows are inserted in a single batch; an empty list
            // is passed when every bean matched.
            adapter.addAll(addRealList);
        }
    }


    /**
     * Undoes register(). Clearing the handler's queue keeps pending batches from reaching addMsg
     * after the fragment is destroyed.
     */
    private void unRegister() {
        if (mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(imMsgFolderObserver);
        }
        if (observerHandler != null) {
            observerHandler.removeCallbacksAndMessages(null);
        }
        if (netStatusReciever != null) {
            mActivity.unregisterReceiver(netStatusReciever);
        }

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        startService();
    }

    @Override
    public void onDestroy() {
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        register();
    }

    /**
     * Watches MsgDialogBeanContentProvider.CONTENT_URI and its descendant URIs; a new observer is
     * created on each call.
     */
    private void register() {
        if (mActivity != null) {
            LogUtils.e("imMsgFolderObserver:" + level);
            mActivity.getContentResolver().registerContentObserver(MsgDialogBeanContentProvider.CONTENT_URI, true, imMsgFolderObserver = new ImMsgFolderObserver(observerHandler, folderFilterBean));
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (netStatusReciever == null) {
            netStatusReciever = new NetStatusReciever();
        }
        // The listener is replaced on every register call, so only the latest one reacts.
        netStatusReciever.setOnNetWorkAvailableListener(new NetStatusReciever.OnNetWorkAvailableListener() {

            @Override
            public void onNetWorkOk(Context context, boolean netAvaliable) {
                if (rlNetwork == null) {
                    return;
                }
                //网络状态与提示栏不一致时才更新
                if (netAvaliable && rlNetwork.getVisibility() == View.VISIBLE
                        || ((!netAvaliable) && rlNetwork.getVisibility() == View.GONE)) {

                    NoNullUtils.setVisible(rlNetwork, !netAvaliable);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Listens for the system connectivity-change broadcast.
        IntentFilter netIntentFilter = new IntentFilter();
        // 添加网络连接监听
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(netStatusReciever, netIntentFilter);

    }

    /**
     * Created when the fragment is constructed, on that thread's Looper. msg.obj must be an
     * ArrayList of ImFolderBean, and a null obj ends as a no-op in addMsg.
     */
    private Handler observerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ArrayList<ImFolderBean> reList = (ArrayList<ImFolderBean>) msg.obj;
                addMsg(reList);
            }
        }
    };


    /**
     * Replaces the list contents with the database rows for this level and filter. A null result
     * keeps the old rows.
     */
    private void loadDialog() {
        List<ImFolderBean> beans = ImDBManager.getInstance().getFolderList(level, folderFilterBean);
        if (beans != null) {
            if (adapter != null) {
                list.clear();
                adapter.addAll(beans);
            }
        }

    }

    /**
     * The adapter creates the SortedList, and this fragment keeps a reference to it so that it can
     * edit rows directly.
     */
    private void initAdapterAndList(ImMsgFolderAdapter.OnItemOperateListener onItemOperateListener) {

        ImMsgFolderAdapter imAdapter = new ImMsgFolderAdapter(mActivity, onItemOperateListener);
        list = imAdapter.getList();
        adapter = imAdapter;
    }

    /**
     * Reads level again from the arguments, so the decision does not rely on initSuccessView
     * having run first.
     */
    protected void addHeaderFooterView() {

        //二级聊天列表不显示顶部搜索布局
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("key-other", 0);
        }

        // Nested levels get no header, so rlNetwork stays null and the network callback returns
        // early.
        if (level != 0) {
            return;
        }

        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.im_search_header, null);
        seachLayout = view.findViewById(R.id.headerSearch);
        rlNetwork = (RelativeLayout) view.findViewById(R.id.rl_network);
        // The banner starts visible only when no network is available.
        NoNullUtils.setVisible(rlNetwork, !isNetAvailable());
        seachLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toImSearchActivity(mActivity);
            }
        });

        if (adapter != null) {
            adapter.addHeaderView(view);
        }

    }

    /**
     * Gets the ConnectivityManager lazily; no active network counts as unavailable.
     */
    private boolean isNetAvailable() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork == null ? false : activeNetwork.isAvailable();
    }

    /**
     * The dialog is reused, but its listener is set again on each call so that the callbacks act
     * on the bean that was just long-pressed.
     */
    private void show(final ImFolderBean bean, int left, int top, int unselectWith) {
        if (folderOperationDialog == null) {
            folderOperationDialog = new ImFolderOperationDialog(mActivity);
        }
        folderOperationDialog.setOperationListener(new ImFolderOperationDialog.OperationListener() {
            @Override
            public void onDel(ImFolderBean folderBean) {
                // The database delete runs on the executor, and the toast and row removal run
                // immediately without waiting for it.
                ImAsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ImDBManager.getInstance().deleteDialogAndMsgs(bean);
                        EventBus.getDefault().post(new ImNoticeEvent("删除消息"));
                    }
                });
                AlyToast.show("删除成功");
                if (list != null) {
                    list.remove(bean);
                }
            }

            @Override
            public void onUp(ImFolderBean folderBean) {
                toSetOnUp(folderBean);
            }
        });
        folderOperationDialog.show(bean);
    }

    /**
     * Toggles pinning on the server. A top value of 1 sends an unpin request and any other value
     * sends a pin. For example, top 0 gives buzIsTop true, and after success top becomes 1. An
     * empty dialog id sends no request.
     */
    private void toSetOnUp(final ImFolderBean folderBean) {
        if (TextUtils.isEmpty(folderBean.getDid())) {
            return;
        }
        boolean buzIsTop;
        if (folderBean.getTop() == 1) {
            buzIsTop = false;
        } else {
            buzIsTop = true;
        }
        final boolean finalBuzIsTop = buzIsTop;
        ImDataSource.setChatUp(folderBean.getDid(), buzIsTop, "", new ImDataSource.OnImNetActionListener() {
            @Override
            public void onSuccess(Long o, String errorMessage) {
                // The server's returned Long becomes the row's new CTime and is stored with the
                // pin state.
                String buzTime = String.valueOf(o);
                if (finalBuzIsTop) {
                    folderBean.setTop(1);
                } else {
                    folderBean.setTop(0);
                }
                folderBean.setCTime(buzTime);
                ImDBManager.getInstance().updateOnTopConfig(folderBean.getDid(), finalBuzIsTop, buzTime);
                // Updates the row that currently holds this dialog id, since rows may have moved
                // after the long-press.
                for (int i = 0; i < list.size(); i++) {
                    ImFolderBean temp = list.get(i);
                    if (temp != null && folderBean.getDid().equals(temp.getDid())) {
                        list.updateItemAt(i, folderBean);
                        break;
                    }
                }
                // The success callback also shows the message it received.
                AlyToast.show(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                AlyToast.show(errorMessage);
            }
        });
    }


}
