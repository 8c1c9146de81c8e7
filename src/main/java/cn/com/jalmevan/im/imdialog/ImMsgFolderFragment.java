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
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.bdpush.BDPushHelper;
import cn.com.jalmevan.bdpush.NetStatusReciever;
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.ImMsgFolderObserver;
import cn.com.jalmevan.im.imdialog.adapter.MsgFolderAdapter;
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
 * Conversation list for one folder level. The list field is shared by the adapter, so every change
 * to it must be followed by a notify call, and the order is always top items first, then the rest
 * newest first.
 */
public class ImMsgFolderFragment extends BaseLodingFragment implements ImMsgTypes {
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<ImFolderBean> adapter;
    /**
     * Handed to MsgFolderAdapter by reference, so it must be mutated in place
     * (clear/addAll/remove) rather than replaced, or the adapter keeps showing the old list.
     */
    private List<ImFolderBean> list = new ArrayList<ImFolderBean>();
    private String did = null;
    private View seachLayout;
    private int level = 0;
    private ImMsgFolderObserver imMsgFolderObserver;
    private NetStatusReciever netStatusReciever;
    private RelativeLayout rlNetwork;
    private ConnectivityManager connectivityManager;
    private ImFolderOperationDialog folderOperationDialog;
    private FolderFilterBean folderFilterBean = null;
    private ImFolderBean imFolderBean = null;
    //是否是80后专场
    private boolean is80Special = false;

    public static ImMsgFolderFragment newInstance(Bundle bundle) {

        ImMsgFolderFragment fragment = new ImMsgFolderFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected boolean needCache() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onCreate, not initSuccessView, so the flag is set before initToolBar may
            // run.
            is80Special = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_msg_folder;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Level 0 is the top level; only that level gets the search/network header (see
            // addHeaderFooterView). The value is also written to the global Constant.Dialog_Type,
            // so opening another instance overwrites it.
            level = bundle.getInt("key-other", 0);
            Constant.Dialog_Type = level + "";
            ImFolderBean bean = bundle.getParcelable("key-bean");
            imFolderBean = bean;
            if (imFolderBean != null) {
                // A null bean means no filter, which is passed to both getFolderList and the
                // content observer.
                folderFilterBean = imFolderBean.getFilters();
            } else {
                folderFilterBean = null;
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initRecylceView();
        // Must come after initRecylceView: loadDialog skips filling the list while adapter is
        // null.
        loadDialog();
    }

    @Override
    public void onReloadData() {
        loadDialog();
    }

    private void initRecylceView() {
        adapter = new MsgFolderAdapter(mActivity, list, new MsgFolderAdapter.OnItemOperateListener() {
            @Override
            public void onLongItemClick(int x, int y, int postion, ImFolderBean bean, int viewY) {
                show(bean, x, y, viewY, postion);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        addHeaderFooterView();
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ImFolderBean>() {
            @Override
            public void onClick(int position, ImFolderBean imFolderBean) {
                //点击进入2个方向
                if (imFolderBean != null) {
                    // Kept in a field so the notification screens below receive this dialog's id.
                    did = imFolderBean.getDid();
                    if (!imFolderBean.isFolder()) {
                        // Unread count and flag are cleared locally before navigating so the row
                        // redraws without its badge when the user returns.
                        imFolderBean.setNewCt(0);
                        imFolderBean.setExtralFlag(0);
                        if (imFolderBean.isChatMsg()) {
                            // Chat type 0 opens by the peer user id, type 1 by the dialog id. Any
                            // other chat message type navigates nowhere but is still cleared
                            // below.
                            if (imFolderBean.getChatType() == MSG_SIGLE) {
                                JumpUtils.toImChatAcivity(mActivity, imFolderBean.getToUserId(), imFolderBean.getChatType(), imFolderBean.getBussType());
                            } else if (imFolderBean.getChatType() == MSG_GROUP) {
                                JumpUtils.toImChatAcivity(mActivity, imFolderBean.getDid(), imFolderBean.getChatType(), imFolderBean.getBussType());
                            }

                            ImDBManager.getInstance().clearDialogBeanStatus(imFolderBean);
                        } else {
                            if (imFolderBean.getChatType() == MSG_BBS) {//众社区 ---我的消息
                                JumpUtils.toFriendBbsAboutMeActivity(mActivity);
                            } else if (imFolderBean.getChatType() == MSG_SYS) {
                                JumpUtils.toFriendNotificationActivity(mActivity, did, imFolderBean.getName(), imFolderBean.getChatType());
                            } else if (imFolderBean.isAlyBuyBuss()) {
                                JumpUtils.toAlyBussctivity(mActivity, did, imFolderBean.getName(), imFolderBean.getChatType());
                            } else if (imFolderBean.getChatType() == MSG_ROBOT) {
                                JumpUtils.toFriendNotificationActivity(mActivity, did, imFolderBean.getName(), imFolderBean.getChatType());
                            }
                            ImDBManager.getInstance().clearDialogBeanNewCt(imFolderBean);
                        }
                    } else {
                        imFolderBean.setNewCt(0);
                        imFolderBean.setExtralFlag(0);
                        // A folder without filters is marked read but does not open anything.
                        FolderFilterBean filterBean = imFolderBean.getFilters();
                        if (filterBean != null) {
                            JumpUtils.toImDialogActivity(mActivity, 1, imFolderBean);
                        }
                    }
                    if (adapter != null)
                        adapter.notifyItemChangedReally(position);

                    // Posted after any branch so the unread badge elsewhere is recomputed even
                    // when no screen was opened.
                    BDPushHelper.cancleNotificationAll();
                    EventBus.getDefault().post(new ImNoticeEvent("更新红点"));
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        if (topBanner == null) return;
        if (imFolderBean != null) {
            String name = imFolderBean.getName();
            if (!TextUtils.isEmpty(name)) {
                topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
                topBanner.setCentre(null, name, null);
            }
        }

        // Runs after the name branch, so for this case the title "消息" replaces the folder name.
        if (is80Special) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "消息", null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(DilaogEvent dilaogEvent) {
        if (dilaogEvent != null) {
            String did = dilaogEvent.getDid();
            if (list == null || list.isEmpty() || TextUtils.isEmpty(did))
                return;
            // Iterates with for-each, so every path that changes the list's structure (remove,
            // sortByGroup) must return at once, or the next step throws
            // ConcurrentModificationException.
            for (MsgDialogBean bean : list) {
                if (bean != null && did.equals(bean.getDid())) {
                    if (dilaogEvent.isDel()) {
                        list.remove(bean);
                        if (adapter != null)
                            adapter.notifyDataSetChangedReally();
                        return;
                    }

                    if (dilaogEvent.isFromSetDisturb()) {
                        bean.setIsVoidDisturb(dilaogEvent.getDisturb());
                        // No null check on adapter here, unlike the other branches; it is assumed
                        // set once events arrive.
                        adapter.notifyDataSetChangedReally();
                    } else if (dilaogEvent.isFromSetTop()) {
                        bean.setTop(dilaogEvent.getTop());
                        bean.setCTime(dilaogEvent.getTime());
                        sortByGroup();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        // sortByGroup reorders the list, so iteration must stop here
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImSocketConnectEvent socketConnectEvent) {
        if (socketConnectEvent != null && Constant.isLogin) {
            ImSyncManager.getInstance().sysMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent remarkNameEvent) {
        if (remarkNameEvent != null) {
            String uid = remarkNameEvent.getUid();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    // uid is used unchecked; an event with a null uid throws here on a non-empty
                    // list. All matching rows are updated and persisted, not just the first.
                    if (uid.equals(list.get(i).getToUserId())) {
                        list.get(i).setName(remarkNameEvent.getRemark());
                        adapter.notifyItemChangedReally(i);
                        ImDBManager.getInstance().inserReplaceDialog(list.get(i));
                    }
                }
            }
        }
    }


    //启动 IM 服务。
    public void startService() {
        ImWorker.goWork(getContext());
    }

    /**
     * Receives batches from ImMsgFolderObserver; msg.obj must be an ArrayList of ImFolderBean or
     * the cast fails.
     */
    private Handler observerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ArrayList<ImFolderBean> addMsgDialogBeen = (ArrayList<ImFolderBean>) msg.obj;
                addMsg(addMsgDialogBeen);
            }
        }
    };

    /**
     * Merges changed dialogs into the list. Matching relies on ImFolderBean equality via indexOf;
     * matches are updated in place, unmatched ones are appended, then everything is re-sorted.
     */
    private void addMsg(List<ImFolderBean> addMsgDialogBeen) {
        if (addMsgDialogBeen != null && !addMsgDialogBeen.isEmpty()) {
            //做merge操作
            List<ImFolderBean> unignoreItems = new ArrayList<>();
            if (!addMsgDialogBeen.isEmpty()) {
                for (int i = 0; i < addMsgDialogBeen.size(); i++) {
                    ImFolderBean newDialogBean = addMsgDialogBeen.get(i);
                    if (newDialogBean != null) {
                        int index = list.indexOf(newDialogBean);
                        if (index > -1 && index < list.size()) {
                            ImFolderBean oldDialogBean = list.get(index);
                            if (oldDialogBean != null) {
                                if (newDialogBean.isFolder()) {
                                    oldDialogBean.setCTime(newDialogBean.getCTime());
                                    oldDialogBean.setContent(newDialogBean.getContent());
                                    // Folders accumulate unread counts: old 3 plus incoming 2
                                    // gives 5. Single and group chats below take the incoming
                                    // count as-is.
                                    oldDialogBean.setNewCt(oldDialogBean.getNewCt() + newDialogBean.getNewCt());
                                } else {//单会话和群。
                                    oldDialogBean.setCTime(newDialogBean.getCTime());
                                    oldDialogBean.setContent(newDialogBean.getContent());
                                    oldDialogBean.setNewCt(newDialogBean.getNewCt());
                                    oldDialogBean.setOrgType(newDialogBean.getOrgType());
                                    oldDialogBean.setLastId(newDialogBean.getLastId());
                                    if (oldDialogBean.isBBS()) {//更新众社区的信息。
                                        oldDialogBean.setName(newDialogBean.getName());
                                    }
                                    oldDialogBean.setExtralFlag(newDialogBean.getExtralFlag());
                                    if (oldDialogBean.isChatMsg()) {
                                        oldDialogBean.setName(newDialogBean.getName());
                                    }
                                    oldDialogBean.setMsgStatus(newDialogBean.getMsgStatus());
                                }
                            }
                        } else {
                            unignoreItems.add(newDialogBean);
                        }
                    }
                }
            } else {
                // Never reached: the outer check already requires a non-empty batch.
                unignoreItems.addAll(addMsgDialogBeen);
            }
            if (!unignoreItems.isEmpty())
                this.list.addAll(unignoreItems);
            sortByGroup();
            if (adapter != null)
                adapter.notifyDataSetChangedReally();
        }
    }

    private void unRegister() {
        if (mActivity != null)
            mActivity.getContentResolver().unregisterContentObserver(imMsgFolderObserver);
        if (observerHandler != null)
            observerHandler.removeCallbacksAndMessages(null);
        if (netStatusReciever != null)
            mActivity.unregisterReceiver(netStatusReciever);

        // Pairs with register() in onCreateView, which registers with EventBus only once before this.
        EventBus.getDefault().unregister(this);
    }

    public void onResume() {
        super.onResume();
        // Restarts the IM worker on every resume.
        startService();
    }

    public void onDestroy() {
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        register();
    }

    private void register() {
        if (mActivity != null) {
            LogUtils.e("imMsgFolderObserver:" + level);
            // Built with folderFilterBean as it is at this moment; initSuccessView sets that
            // field, so this observer filters correctly only if the view was initialised first.
            mActivity.getContentResolver().registerContentObserver(MsgDialogBeanContentProvider.CONTENT_URI, true, imMsgFolderObserver = new ImMsgFolderObserver(observerHandler, folderFilterBean));
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (netStatusReciever == null)
            netStatusReciever = new NetStatusReciever();

        netStatusReciever.setOnNetWorkAvailableListener(new NetStatusReciever.OnNetWorkAvailableListener() {
            @Override
            public void onNetWorkOk(Context context, boolean isNetworkAvailable) {
                if (rlNetwork == null) return;
                // Changes visibility only when the banner state disagrees with the network state,
                // avoiding redundant redraws.
                if (isNetworkAvailable && rlNetwork.getVisibility() == View.VISIBLE || !isNetworkAvailable && rlNetwork.getVisibility() == View.GONE) {
                    NoNullUtils.setVisible(rlNetwork, !isNetworkAvailable);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mActivity.registerReceiver(netStatusReciever, filter);
    }

    //加载会话列表
    private void loadDialog() {
        List<ImFolderBean> folderList = ImDBManager.getInstance().getFolderList(level, folderFilterBean);
        if (folderList != null) {
            // Sorted here and again by sortByGroup; the last sort decides the final order.
            ImFolderBean.sortList(folderList);
            if (adapter != null) {
                list.clear();
                list.addAll(folderList);
                sortByGroup();
                adapter.notifyDataSetChanged();
            }
        }

    }

    protected void addHeaderFooterView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Level is re-read because this runs from initRecylceView before anything else uses
            // it.
            level = bundle.getInt("key-other", 0);
        }
        if (level != 0) {
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.im_search_header, null);
        seachLayout = view.findViewById(R.id.headerSearch);
        rlNetwork = view.findViewById(R.id.rl_network);
        NoNullUtils.setVisible(rlNetwork, !isNetAvalable());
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

    private boolean isNetAvalable() {
        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        //获取当前活动的网络
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        //判断网络是否可用
        return activeNetworkInfo.isAvailable();
    }

    private void show(final ImFolderBean imFolderBean, int x, int y, int viewY, final int postion) {

        if (folderOperationDialog == null) {
            folderOperationDialog = new ImFolderOperationDialog(mActivity);
        }
        folderOperationDialog.setOperationListener(new ImFolderOperationDialog.OperationListener() {
            @Override
            public void onDel(ImFolderBean msgBean) {
                //删除 我和谁的对话。
                ImAsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Database deletion runs off the main thread; the row is removed from the
                        // list right away without waiting for it, so the toast can show before the
                        // delete finishes.
                        ImDBManager.getInstance().deleteDialogAndMsgs(imFolderBean);
                        EventBus.getDefault().post(new ImNoticeEvent("删除消息"));
                    }
                });
                AlyToast.show("删除成功");
                if (list != null)
                    list.remove(imFolderBean);
                if (adapter != null)
                    adapter.notifyDataSetChangedReally();
            }

            @Override
            public void onUp(ImFolderBean msgBean) {
                toSetOnUp(msgBean, postion);
            }
        });
        folderOperationDialog.show(imFolderBean);
    }

    private void toSetOnUp(final ImFolderBean folderBean, final int pos) {
        if (TextUtils.isEmpty(folderBean.getDid())) return;
        // Toggles pinning: a pinned dialog (top == 1) is unpinned, anything else is pinned.
        final boolean wantedTop = (folderBean.getTop() == 1) ? false : true;
        ImDataSource.setChatUp(folderBean.getDid(), wantedTop, "", new ImDataSource.OnImNetActionListener() {
            @Override
            public void onSuccess(Long aLong, String success) {
                String curTime = String.valueOf(aLong);
                if (wantedTop) {
                    folderBean.setTop(1);
                } else {
                    folderBean.setTop(0);
                }
                // The server time becomes the dialog time, so the pinned or unpinned dialog moves
                // among its group by this time.
                folderBean.setCTime(curTime);
                ImDBManager.getInstance().updateOnTopConfig(folderBean.getDid(), wantedTop, curTime);

                sortByGroup();//对会话进行排序
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                AlyToast.show(success);
            }

            @Override
            public void onFail(String errorMsg) {
                AlyToast.show(errorMsg);
            }
        });
    }

    /*将列表分组置顶和未置顶
   置顶的id集合有序，未置顶的id集合按最新消息时间降序
     */
    private void sortByGroup() {
        if (list == null) return;
        ImFolderBean.sortDec(list);
        List<ImFolderBean> topList = new ArrayList<ImFolderBean>();
        for (ImFolderBean dialogBean : list) {
            if (dialogBean.isTop()) {
                topList.add(dialogBean);
            }
        }
        if (!topList.isEmpty())
            this.list.removeAll(topList);

        // Safe with an empty topList; addAll of nothing leaves the list unchanged.
        this.list.addAll(0, topList);
    }

}
