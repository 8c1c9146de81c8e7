package cn.com.jalmevan.im.imdialog;

import android.content.Context;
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
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.db.modle.MsgDialogBeanData;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.im.imchat.vp.ImMsgDialogObserver;
import cn.com.jalmevan.im.imdialog.adapter.MsgDialogAdapter;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.ImDialogOperationView;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.listener.NetwokStateEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgDialogFragment extends BasePullRecyclerViewFragment<MsgDialogBeanData, MsgDialogBean>
        implements ImMsgTypes {
    private String bussType = "104";

    private View seachLayout;

    private ImDialogOperationView imDialogOperationView;
    private ConnectivityManager connectivityManager;
    private RelativeLayout rlNetwork;

    @Override
    public BaseRecyclerViewAdapter<MsgDialogBean> getAdapter() {
        return new MsgDialogAdapter(mActivity, msgDialogBeanList, new MsgDialogAdapter.OnItemOperateListener() {
            @Override
            public void onLongItemClick(int dp, int dpHeight, int position, MsgDialogBean msgDialogBean, int rpHeight) {
                show(msgDialogBean, dp, dpHeight, rpHeight, position);
            }
        });
    }

    /**
     * Left empty so the base class's refresh does nothing. This fragment redraws through
     * notifyDataSetChangedReally on its own list.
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
        RequestParem requestParem = getDialogList(bussType);
        // ImIntercept is attached to the dialog list request, so its handling applies to this
        // call.
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }

    @Override
    public Class<MsgDialogBeanData> getDataClass() {
        return MsgDialogBeanData.class;
    }

    @Override
    protected boolean isAutoLoad() {
        // The list is not filled by the base class's automatic request. It comes from loadDialog
        // and the database observer instead.
        return false;
    }

    @Override
    protected int getPageSize() {
        // A page size of 200 only matters if the base request is triggered, since pulling in both
        // directions is off.
        return 200;
    }

    private List<MsgDialogBean> msgDialogBeanList = new ArrayList<>();

    @Override
    public OnRecyclerViewItemClickListener<MsgDialogBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MsgDialogBean>() {
            @Override
            public void onClick(int position, MsgDialogBean data) {
                if (data == null) {
                    return;
                }
                // Remembers the last tapped dialog id. It is reset to null when the view is
                // recreated.
                did = data.getDid();

                data.isChatMsg();

                // chat types: 0 friend chat, 1 group chat, 3 bbs about me, 2 notification
                if (data.getChatType() == MSG_SIGLE) {
                    JumpUtils.toImChatAcivity(mActivity, data.getToUserId(), data.getChatType(), bussType);
                } else if (data.getChatType() == MSG_GROUP) {
                    JumpUtils.toImChatAcivity(mActivity, data.getDid(), data.getChatType(), bussType);
                } else if (data.getChatType() == MSG_BBS) {
                    JumpUtils.toFriendBbsAboutMeActivity(mActivity);
                } else if (data.getChatType() == MSG_SYS) {
                    JumpUtils.toFriendNotificationActivity(mActivity, did, data.getName(), data.getChatType());
                }
                // Clears the unread count and extra flag both in memory and in the database before
                // the row is redrawn. The notice then lets other views recompute the red dot.
                data.setNewCt(0);
                data.setExtralFlag(0);
                ImDBManager.getInstance().clearDialogBeanNewCt(data);
                if (adapter != null) {
                    adapter.notifyItemChangedReally(position);
                }
                EventBus.getDefault().post(new ImNoticeEvent("更新红点"));

            }
        };
    }

    public RequestParem getDialogList(String bussType) {
        // The user id is formatted into the URL and the IM token is sent as "tk=<token>". Both
        // come from Constant at call time, so they must be set before loading.
        JavaRequestParem dialogList = JavaRequestParem.get(String.format(UrlAddress.getDialogList(), Constant.userId));
        dialogList.putHeader("Authorization", "tk=" + Constant.imToken);
        dialogList.put("buss_type", bussType);
        dialogList.put("action", 0);
        return dialogList;
    }

    /**
     * The ConnectivityManager is fetched once and reused. A null active network counts as offline.
     */
    private boolean isNetAvalable() {
        if (connectivityManager == null) {
            connectivityManager = ((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        View searchHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.im_search_header, null);
        seachLayout = searchHeaderView.findViewById(R.id.headerSearch);
        rlNetwork = searchHeaderView.findViewById(R.id.rl_network);
        // The no-network banner starts visible when there is no active network or it is not
        // available. After that, NetwokStateEvent drives it.
        NoNullUtils.setVisible(rlNetwork, !isNetAvalable());
        seachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toImSearchActivity(mActivity);
            }
        });
        addHeaderView(searchHeaderView);
    }

    /**
     * Empty, so no footer is ever added.
     */
    @Override
    protected void addFooterView(View view) {
    }

    /**
     * On logout the list is emptied so no previous user's dialogs stay on screen. On login the
     * dialogs are loaded again through loadDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginMsg(LoginChangeEvent loginChangeEvent) {
        if (!loginChangeEvent.isLogin()) {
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
    protected void onSuccess(MsgDialogBeanData result) {
        super.onSuccess(result);
        hideLoadingView();
    }

    @Override
    protected void onFailure(ResultMessage message) {
        hideLoadingView();
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setBackground(recyclerView, R.color.white);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        // Disables the swipe refresh 500 ms after setup, so the refresh gesture stays off once the
        // base setup has run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(false);
            }
        }, 500);
        hideLoadingView();
    }

    @Override
    public void showNoDataView() {
        hideLoadingView();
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
    protected void onPullDownSucess() {
        super.onPullDownSucess();

    }

    private void loadDialog() {
        ImSyncManager.getInstance().laodDilaogMsg(bussType, new ImSyncManager.OnLoadDilaogMsgListener() {
            @Override
            public void onLoad(List<MsgDialogBean> msgDialogBeen) {
                msgDialogBeanList.addAll(msgDialogBeen);
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    private ImMsgDialogObserver imMsgDialogObserver;

    /**
     * Unregisters the observer and drops queued handler messages, so addMsg cannot run against
     * this fragment after it is destroyed. The EventBus unregister pairs with the register in
     * register().
     */
    @Override
    public void onDestroy() {
        if (mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(imMsgDialogObserver);
        }
        if (observerHandler != null) {
            observerHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The list and did are reset before loading, so a recreated view does not stack the reload
        // onto entries from the previous one.
        super.onCreateView(savedInstanceState);
        register();
        msgDialogBeanList.clear();
        did = null;
        loadDialog();
    }

    private void register() {
        if (mActivity != null) {
            // Passing true also delivers changes on URIs below CONTENT_URI, not just the exact
            // URI.
            imMsgDialogObserver = new ImMsgDialogObserver(observerHandler, bussType);
            mActivity.getContentResolver().registerContentObserver(MsgDialogBeanContentProvider.CONTENT_URI, true,
                    imMsgDialogObserver);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String did = null;
    /**
     * Receives the dialog lists delivered by ImMsgDialogObserver. msg.obj is cast to a list of
     * MsgDialogBean. The unread notice is posted only for a non-null list, and addMsg then ignores
     * an empty one.
     */
    private Handler observerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                List<MsgDialogBean> list = (ArrayList<MsgDialogBean>) msg.obj;
                LogUtils.e("listenerDBHandler", "" + list);
                if (list != null) {
                    EventBus.getDefault().post(new ImNoticeEvent("新消息"));
                }
                addMsg(list);
            }
        }
    };

    /**
     * Merges a batch from the content observer into the shown list by did. Known dialogs are
     * updated in place and unknown ones are appended, so a dialog never appears twice from this
     * path. A null or empty batch returns before any sort or refresh.
     */
    private void addMsg(List<MsgDialogBean> msgDialogBeen) {
        if (msgDialogBeen == null || msgDialogBeen.isEmpty()) {
            return;
        }
        List<MsgDialogBean> msgDialogBeanTemp = new ArrayList<>();
        if (!msgDialogBeen.isEmpty()) {
            for (int i = 0; i < msgDialogBeen.size(); i++) {
                MsgDialogBean bean = msgDialogBeen.get(i);
                boolean newAdd = true;
                // Matching is by did, and the break means only the first entry with that did is
                // updated.
                for (MsgDialogBean p : msgDialogBeanList) {
                    if (p.getDid().equals(bean.getDid())) {
                        newAdd = false;
                        p.setCTime(bean.getCTime());
                        p.setContent(bean.getContent());
                        p.setNewCt(bean.getNewCt());
                        // Names are copied over only for BBS and chat dialogs. Other kinds keep
                        // the name they already had.
                        if (p.isBBS()) {//如果是bbs，设置名字
                            p.setName(bean.getName());
                        }
                        p.setExtralFlag(bean.getExtralFlag());
                        if (p.isChatMsg()) {
                            p.setName(bean.getName());
                        }
                        p.setMsgStatus(bean.getMsgStatus());
                        break;
                    }
                }
                if (newAdd) {
                    msgDialogBeanTemp.add(bean);
                }
            }
        } else {
            msgDialogBeanTemp.addAll(msgDialogBeen);
        }
        if (!msgDialogBeanTemp.isEmpty()) {
            msgDialogBeanList.addAll(msgDialogBeanTemp);
        }
        // Sorting runs after the appends, so new dialogs land wherever MsgDialogBean.sort puts
        // them rather than at the end.
        MsgDialogBean.sort(msgDialogBeanList);

        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A delete event removes the matching dialog and returns at once. Any other event only updates
     * the do-not-disturb flag on that dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(DilaogEvent dilaogEvent) {
        if (dilaogEvent != null) {
            String did = dilaogEvent.getDid();
            // Nothing happens for an empty list or an empty did.
            if (msgDialogBeanList != null && !msgDialogBeanList.isEmpty() && !TextUtils.isEmpty(did)) {
                for (MsgDialogBean p : msgDialogBeanList) {
                    if (p != null && did.equals(p.getDid())) {
                        if (dilaogEvent.isDel()) {
                            msgDialogBeanList.remove(p);
                            if (adapter != null) {
                                adapter.notifyDataSetChangedReally();
                            }
                            return;
                        }
                        p.setIsVoidDisturb(dilaogEvent.getDisturb());
                        adapter.notifyDataSetChangedReally();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(NetwokStateEvent networkSateEvent) {
        if (networkSateEvent != null) {
            NoNullUtils.setVisible(rlNetwork, !networkSateEvent.isOk());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
    }

    public MsgDialogFragment() {

    }

    /**
     * One operation view is created lazily and reused. Its listener is replaced on every long
     * press, so a delete always acts on the bean that was pressed last.
     */
    private void show(final MsgDialogBean msgDialogBean, int dp, int dpHeight, int rpHeight, final int position) {
        if (null == imDialogOperationView) {
            imDialogOperationView = new ImDialogOperationView(mActivity);
        }

        imDialogOperationView.setOnOperationClickListner(new ImDialogOperationView.OnOperationClickListner() {

            @Override
            public void onDel() {
                // The dialog and its messages are deleted from the database first, and then the
                // row is taken out of the list.
                ImDBManager.getInstance().deleteDialogAndMsgs(msgDialogBean);
                AlyToast.show("删除成功");
                if (list != null) {
                    msgDialogBeanList.remove(msgDialogBean);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChangedReally();
                }
            }
        });
        imDialogOperationView.onShow(dp, dpHeight, rpHeight);
    }

}
