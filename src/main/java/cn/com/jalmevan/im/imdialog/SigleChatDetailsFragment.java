/*
 * Runs the settings screen for a one-to-one chat: a five-column grid shows the current user and
 * the other party, and a footer holds file, report, do-not-disturb and pin controls. onCreate
 * reads the dialog id and the other user's id from the arguments and registers on EventBus.
 * initSuccessView builds the grid and footer, then load fills the member list and fetches the
 * stored config that sets both toggles. A toggle tap flips its checkbox at once and sends a
 * request. On success, after an 800 ms delay, the shared disturbCode or setTop field, the local
 * database and an EventBus event are updated; on failure the checkbox is flipped back.
 */
package cn.com.jalmevan.im.imdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imdialog.vp.GroupMemberBean;
import cn.com.jalmevan.im.imevent.ImRemarkNameEvent;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SigleChatDetailsFragment extends BaseLodingFragment implements View.OnClickListener, ImMsgTypes {

    /**
     * Dialog id from the "key-id" argument, defaulting to an empty string; it keys the database
     * lookups, the group config fetch, both requests and the file and report jumps.
     */
    private String did;
    private RecyclerView mRecycleView;
    private GridLayoutManager manager;
    private BaseRecyclerViewAdapter<GroupMemberBean> adapter;

    private RelativeLayout rlFile;
    private RelativeLayout rlReport;

    private CheckedTextView kySwitch;
    private CheckedTextView ctSetTop;

    /**
     * 1 means do-not-disturb is on and anything else means off. It holds the last state the server
     * confirmed, not the checkbox state, and the next request sends its inverse.
     */
    private int disturbCode = 0;
    /**
     * Pin state on the same scale as disturbCode: 1 is pinned. Changed only by loadConfig or by a
     * successful pin request.
     */
    private int setTop = 0;

    /**
     * The adapter is built over this same list object, so load must clear and refill it in place;
     * assigning a new list would leave the grid showing stale data.
     */
    private List<GroupMemberBean> list = new ArrayList<>();

    private View footerLayout;

    private String toId;

    private boolean isFroFirstSet = true;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_dialog_setting;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            did = arguments.getString("key-id", "");
            toId = arguments.getString("key-other");
        }

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mRecycleView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is created before addFooter because addFooter attaches the footer view and
        // the item click listener to it.
        adapter = new GroupMemAdapter(mActivity, list);

        addFooter();
        manager = new GridLayoutManager(mActivity, 5);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.addItemDecoration(new RecyleViewGridDivider(20));
        mRecycleView.setAdapter(adapter);
        // Keeps at most one recycled view of type 0 in the shared pool.
        mRecycleView.getRecycledViewPool().setMaxRecycledViews(0, 1);
        mRecycleView.setHasFixedSize(true);

        // The header and footer take the whole row while each member takes one cell. With 5 spans,
        // the two members share the first row and the footer fills the row below.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isHeader(position) || adapter.isFooter(position)) {
                    return manager.getSpanCount();
                }
                return 1;
            }

        });

        load();
    }

    @Override
    public void onReloadData() {
        load();
    }

    private List<String> uids = new ArrayList<>();

    /**
     * getUserBean always returns at least the current user, so the list is normally replaced. The
     * grid is then refreshed and the toggle config fetched.
     */
    private void load() {
        List<BaseUserBean> beans = getUserBean();

        if (beans != null && !beans.isEmpty()) {
            list.clear();
            for (BaseUserBean bean : beans) {
                list.add(new GroupMemberBean(bean, 0));
            }
        }
        // adapter is null until initSuccessView has run, for example when onReloadData fires
        // first.
        if (adapter != null) {
            adapter.notifyDataSetChangedReally();
        }
        loadConfig();
    }

    private void loadConfig() {
        // The local dialog row is read before the asynchronous call and captured for use in its
        // callback.
        final MsgDialogBean dialogBean = ImDBManager.getInstance().getDialogById(did);

        GroupBeanManager.getInstance().getGroupBean(did, new GroupBeanManager.OnLoadGroupListener() {

            @Override
            public void onSuccess(GroupBean groupBean) {
                // The toggles and the database change only when both the config and the local
                // dialog exist. The success view is shown either way.
                if (groupBean != null && groupBean.getUserConfigBean() != null) {
                    DialogUserConfigBean config = groupBean.getUserConfigBean();
                    if (dialogBean != null) {
                        dialogBean.setIsVoidDisturb(config.getNoDisturb());
                        dialogBean.setTop(config.getTopped());
                        ImDBManager.getInstance().updateToppedDialog(dialogBean);
                        disturbCode = config.getNoDisturb();
                        setTop = config.getTopped();
                        updateConfig();
                    }
                }
                showSuccessView();
            }

            @Override
            public void onFailed(ResultMessage resultMessage) {
                showNetError(resultMessage);
            }

            // onStart shows the loading view and onFailed swaps it for the network error view, so
            // reloading goes through onReloadData.
            @Override
            public void onStart(boolean isNet) {
                showLodingView();
            }
        }, false);


    }

    /**
     * Maps the stored codes onto the checkboxes: 1 is checked and any other value is unchecked.
     */
    private void updateConfig() {
        if (disturbCode == 1) {
            kySwitch.setChecked(true);
        } else {
            kySwitch.setChecked(false);
        }

        if (setTop == 1) {
            ctSetTop.setChecked(true);
        } else {
            ctSetTop.setChecked(false);
        }
    }

    private void addFooter() {
        // The null guard attaches the footer once. It also binds kySwitch and ctSetTop, which
        // updateConfig and both requests need before they run.
        if (footerLayout == null) {
            footerLayout = mInflater.inflate(R.layout.im_fragment_sigle_chat_setting_footer, null);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            rlFile = (RelativeLayout) footerLayout.findViewById(R.id.rl_file);
            rlReport = (RelativeLayout) footerLayout.findViewById(R.id.rl_report);
            adapter.addFooterView(footerLayout);
            rlFile.setOnClickListener(SigleChatDetailsFragment.this);
            rlReport.setOnClickListener(SigleChatDetailsFragment.this);

            kySwitch = (CheckedTextView) footerLayout.findViewById(R.id.ks_no_disturb);
            ctSetTop = (CheckedTextView) footerLayout.findViewById(R.id.ks_set_top);

            adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<GroupMemberBean>() {
                @Override
                public void onClick(int position, GroupMemberBean data) {

                    // A cell flagged as add opens the single-to-group chat flow with the collected
                    // uids. A kick-out cell opens member changes for this dialog. Any other cell
                    // with a user id opens that user's profile.
                    if (data != null && data.isAdd()) {
                        if (uids != null) {
                            JumpUtils.toFriendSingleChat2GroupChatActivity(mActivity, (ArrayList<String>) uids);

                        }
                    }
                    else if (data != null && data.isKitOut()) {
                        JumpUtils.toGroupMemberChanged(mActivity, did);
                    } else if (data != null && !TextUtils.isEmpty(data.getUserId())) {
                        JumpUtils.toOtherUserCenterActivity111(mActivity, data);
                    }
                }
            });
            kySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox flips before the request. The failure path flips it back, so on
                    // success it already shows the new state.
                    kySwitch.setChecked(!kySwitch.isChecked());
                    chaangeDisturb();
                }
            });

            ctSetTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctSetTop.setChecked(!ctSetTop.isChecked());
                    toChangeSetUp();
                }
            });
        }

    }

    /**
     * Delivered on the main thread. Every member whose id matches the event uid gets the new
     * remark as its name, and only that cell is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent event) {
        if (event != null) {
            String uid = event.getUid();
            if (list == null || list.isEmpty()) {
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (uid.equals(list.get(i).getUserId())) {
                        list.get(i).setName(event.getRemark());
                        adapter.notifyItemChangedReally(i);
                    }
                }
            }

        }
    }

    /**
     * Puts the current user from Constant first, then adds the other party from the local user
     * cache when toId is set. toId is also recorded in uids for the add-member jump.
     */
    public List<BaseUserBean> getUserBean() {


        List<BaseUserBean> beans = new ArrayList<>();

        beans.add(new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar
        ));
        if (!TextUtils.isEmpty(toId)) {
            BaseUserBean baseUserBeanFromLocal = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(toId);
            uids.add(toId);
            beans.add(baseUserBeanFromLocal);
        }
        return beans;
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();

                }
            });
            topBanner.setCentre(null, "聊天详情", null);
        }
    }

    /**
     * Both footer rows act only when the dialog id is non-empty. The report jump also passes the
     * other party's id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_file) {
            if (!TextUtils.isEmpty(did))
                JumpUtils.toImGroupFileActivity(mActivity, "聊天文件",
                        did, false);
        } else if (id == R.id.rl_report) {
            if (!TextUtils.isEmpty(did))
                JumpUtils.toReportFragment(getActivity(), did, toId, null);
        }
    }

    /**
     * The requested state is the inverse of setTop, not of the checkbox. For example, setTop 0
     * gives wantOp true, and on success setTop becomes 1.
     */
    public void toChangeSetUp() {

        showWaitDialog("请稍后....");

        boolean wantOp = true;

        if (1 == setTop) {
            wantOp = false;
        }

        final boolean finalWantOp = wantOp;
        ImDataSource.setChatUp(did, wantOp, getRequestTag(), new ImDataSource.OnImNetActionListener() {
            @Override
            public void onSuccess(final Long time, String msg) {

                // The server message replaces the wait text, and the state is committed only after
                // the dialog's 800 ms delayed cancel.
                showWaitDialog(msg);

                getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {

                    @Override
                    public void onDeal() {
                        if (finalWantOp) {
                            setTop = 1;
                        } else {
                            setTop = 0;
                        }

                        // Persists the pin flag with the server time, then posts the pin event
                        // only when the server returned a time.
                        ImDBManager.getInstance().updateOnTopConfig(did, finalWantOp, time + "");

                        if (time != null) {
                            //发总线事件
                            EventBus.getDefault().post(DilaogEvent.getSetTopDialogEvent(did, setTop, time + ""));
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                showWaitDialog(msg);
                getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                    @Override
                    public void onDeal() {
                        // Reverses the optimistic flip made in the click handler.
                        ctSetTop.setChecked(!ctSetTop.isChecked());
                    }
                });
            }
        });
    }

    public void chaangeDisturb() {
        showWaitDialog("请稍后...");
        // Sends the inverse of the confirmed state: disturbCode 1 sends 0, and any other value
        // sends 1.
        RequestParem parem = getChangeDisturbParam(disturbCode == 1 ? 0 : 1);
        parem.setIntercept(false);
        // Attaches ImIntercept to this request and leaves interception enabled.
        parem.setInterceptNet(new ImIntercept());
        parem.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(parem,
                new RequestListner<String>(getRequestTag(), String.class) {

                    @Override
                    public void onEnd(final ResultMessage resultMessage) {
                        super.onEnd(resultMessage);

                        // On success, after the delay, disturbCode flips and is written to the
                        // dialog row. The DilaogEvent is posted only if the database returned a
                        // dialog.
                        if (resultMessage != null && resultMessage.isSuccess()) {
                            showWaitDialog("设置成功");
                            getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                                @Override
                                public void onDeal() {
                                    if (disturbCode == 1) {
                                        disturbCode = 0;
                                    } else {
                                        disturbCode = 1;
                                    }
                                    MsgDialogBean dialogBean = ImDBManager.getInstance().setMsgDialogDisturbed(disturbCode, did);
                                    if (dialogBean != null) {
                                        EventBus.getDefault().post(new DilaogEvent(did, false, disturbCode));
                                    }
                                }
                            });

                        } else {
                            // The failure text embeds the result message's string form, and the
                            // checkbox is flipped back after the delay.
                            showWaitDialog("设置失败:" + resultMessage);
                            getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                                @Override
                                public void onDeal() {
                                    kySwitch.setChecked(!kySwitch.isChecked());
                                }
                            });
                        }
                    }

                    @Override
                    public boolean onSuccess(String json) throws Exception {
                        return true;
                    }
                });
    }

    /**
     * Builds a POST by filling the disturb URL template with the current user id and the dialog
     * id. The body carries no_disturb and the header carries the IM token.
     */
    public RequestParem getChangeDisturbParam(int isVoidDisturb) {
        JavaRequestParem param = JavaRequestParem.post(String.format(UrlAddress.getDialogDisturb(),
                Constant.userId,
                did));
        param.putBody("no_disturb", isVoidDisturb);
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        return param;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "IM-私聊设置";
    }

}
