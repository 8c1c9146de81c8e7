/*
 * Lets the user pick members of a group and remove them. Member data is read off the main thread
 * from the group and user stores, then handed to a Handler that fills the shared list with the
 * creator first. A search box filters that list by name prefix into a second list that holds the
 * same bean objects. Toggling a row in either view therefore changes the one selection that
 * getSelected and the toolbar's delete button read. Confirming the deletion posts the chosen ids
 * and, on success, finishes with them as the result.
 */
package cn.com.jalmevan.im.imdialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.immodel.GroupMemberSelectBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberKitOutFragment extends BaseFragment {
    private EditText etSearch;
    private RecyclerView memberRecyclerView;
    private RecyclerView searchResultRecyclerView;
    private BaseRecyclerViewAdapter memberAdapter;
    private BaseRecyclerViewAdapter resultAdapter;
    /**
     * Group id from the key-id argument. It stays empty when no arguments arrive and is formatted
     * into the kick-out URL.
     */
    private String did = "";
    /**
     * Backing list of memberAdapter. It is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<GroupMemberSelectBean> list = new ArrayList<>();
    /**
     * Built with the looper of the thread that creates the fragment, so load's worker thread can
     * hand results back through it. A null or empty result leaves the list cleared without
     * refreshing the adapter or the delete label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                list.clear();
                List<GroupMemberSelectBean> result = (List<GroupMemberSelectBean>) msg.obj;
                if (result != null && !result.isEmpty()) {
                    list.addAll(result);
                    if (memberAdapter != null) {
                        memberAdapter.notifyDataSetChangedReally();
                    }
                    setRight();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_group_member_kitout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        memberRecyclerView = (RecyclerView) findViewById(R.id.member_recyclerview);
        searchResultRecyclerView = (RecyclerView) findViewById(R.id.search_result_recyclerview);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(textWatcher);
        // The adapter must exist before initMemberAdapter and initRecycleview use it. load comes
        // last so the handler finds everything ready.
        memberAdapter = new GroupMemberSelectMultiAdapter(mActivity, list);
        initMemberAdapter();
        initRecycleview();
        load();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit reruns the search. Clearing the box returns to the full list, which is
            // refreshed there because selections may have changed in the search view.
            String key = editable.toString();
            if (!TextUtils.isEmpty(key)) {
                doSearch(key);
            } else {
                showReuslt(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            did = bundle.getString("key-id");
        }
    }

    private void initMemberAdapter() {
        memberAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<GroupMemberSelectBean>() {
            @Override
            public void onClick(int position, GroupMemberSelectBean bean) {
                if (bean != null) {
                    // The creator's row ignores clicks, so the creator can never be selected for
                    // removal.
                    if (!bean.isCreator()) {
                        bean.setSelect(!bean.isSelect());
                        memberAdapter.notifyItemChangedReally(position);
                        setRight();
                    }
                }
            }
        });
    }

    private void initResultAdaoter() {
        resultAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<GroupMemberSelectBean>() {
            @Override
            public void onClick(int position, GroupMemberSelectBean bean) {
                if (bean != null) {
                    // The bean here is the same object held in list, so the flip shows up in
                    // getSelected and in the member view once it is refreshed.
                    if (!bean.isCreator()) {
                        bean.setSelect(!bean.isSelect());
                        resultAdapter.notifyItemChangedReally(position);
                        setRight();
                    }
                }
            }
        });
    }

    private void load() {
        showLodingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The synchronous store calls block, which is why this runs on its own thread;
                // only the handler message is used to reach the UI.
                GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(did, true);
                List<String> uids = groupBean.getUids();
                if(uids == null){
                    Message msg = handler.obtainMessage();
                    msg.obj = null;
                    handler.sendMessage(msg);
                    return;
                }
                String creator = groupBean.getCreator();
                List<BaseUserBean> userBeanList = BaseUserBeanManager.getInstance().getSyncBatchUserBean(uids);
                List<GroupMemberSelectBean> result = new ArrayList<>();
                if (userBeanList != null && !userBeanList.isEmpty()) {
                    for (BaseUserBean userBean : userBeanList) {
                        // 群主排在第一位
                        if (creator.equals(userBean.getUserId())) {
                            GroupMemberSelectBean memberBean = new GroupMemberSelectBean(userBean.getUserId(), userBean.getName(), userBean.getAvatar(), false, true);
                            result.add(0, memberBean);
                        }else {
                            GroupMemberSelectBean memberBean = new GroupMemberSelectBean(userBean.getUserId(), userBean.getName(), userBean.getAvatar(), false, false);
                            result.add(memberBean);
                        }
                    }

                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    Message msg = handler.obtainMessage();
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    private void initRecycleview() {
        // The search list starts hidden and gets no adapter until the first search that finds a
        // match.
        searchResultRecyclerView.setVisibility(View.GONE);
        memberRecyclerView.setVisibility(View.VISIBLE);
        memberRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        memberRecyclerView.setAdapter(memberAdapter);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        searchResultRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void showReuslt(boolean flag) {
        if (flag) {
            memberRecyclerView.setVisibility(View.GONE);
            searchResultRecyclerView.setVisibility(View.VISIBLE);
        } else {
            memberRecyclerView.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
            setRight();
            if (memberAdapter != null) {
                memberAdapter.notifyDataSetChangedReally();
            }
        }
    }

    List<GroupMemberSelectBean> beanList = new ArrayList<>();

    /**
     * Names are matched by case-sensitive prefix, so the key Li matches Lisa but not Ali.
     */
    private void doSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // beanList is reused. Once resultAdapter is built over it, later searches only refill it
        // and notify.
        beanList.clear();
        if (list != null && !list.isEmpty()) {
            for (GroupMemberSelectBean bean : list) {
                if (bean.getName() != null && bean.getName().startsWith(key)) {
                    beanList.add(bean);
                }
            }
            // If the first search matches nothing, no result adapter is made and the views stay as
            // they were. Once one exists, a search with no matches shows an empty result list.
            if (beanList != null && !beanList.isEmpty() && resultAdapter == null) {
                resultAdapter = new GroupMemberSelectMultiAdapter(mActivity, beanList);
                searchResultRecyclerView.setAdapter((GroupMemberSelectMultiAdapter) resultAdapter);
                initResultAdaoter();
            }
            if (resultAdapter != null) {
                showReuslt(true);
                resultAdapter.notifyDataSetChangedReally();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops pending messages so a late result from load does not reach the views after the
        // fragment detaches.
        handler.removeCallbacksAndMessages(null);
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
            topBanner.setCentre(null, "删除群成员", null);
            // Draws the delete action at once, with no count until members are loaded.
            setRight();
        }
    }

    public List<String> getSelected() {
        // Returns null before members load and an empty list when none are selected; setRight
        // handles both.
        if (list.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (GroupMemberSelectBean bean : list) {
            if (bean != null && bean.isSelect()) {
                result.add(bean.getUserId());
            }
        }
        return result;
    }

    private void setRight() {
        List<String> re = getSelected();
        int length = 0;
        if (re != null && !re.isEmpty()) {
            length = re.size();
        }
        if (topBanner != null) {
            String right = "删除";
            if (length > 0) {
                // The count goes in full-width parentheses after the label; for example, two
                // selected members give the label with （2） appended.
                right += "（" + length + "）";
            }
            // The listener captures the ids selected at this moment, so setRight has to run after
            // each toggle for the button to delete the current choice. An empty selection makes
            // the click do nothing.
            topBanner.setRight(null, right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (re != null && !re.isEmpty()) {
                        delet(re);
                    }
                }
            });
        }
    }

    private CstDialog cstDialog;

    private void delet(final List<String> re) {
        // The dialog is built once and reused, but its listener is replaced on every call so
        // confirming acts on the latest ids.
        if (cstDialog == null) {
            cstDialog = new CstDialog(mActivity);
            cstDialog.setTitle("确定删除这些成员");
        }
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                //删除
                RequestParem requestParem = getReqPara(re);

                requestParem.setInterceptNet(new ImIntercept());
                // ImIntercept is attached before the request is sent, and the outcome is decided
                // in onEnd from the ResultMessage.
                NetInterfaceFactory.getNetInterface().doRequest(requestParem,
                        new RequestListner<String>(requestTag, String.class) {

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                if (resultMessage != null&&resultMessage.isSuccess()) {
                                    getCstWaitDialog().show("删除成功！", true, null);
                                    getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                                        @Override
                                        public void onDeal() {
                                            getCstWaitDialog().cancel();
                                            Bundle bundle = new Bundle();
                                            // The cast holds because getSelected builds an
                                            // ArrayList. The removed ids go back to the caller
                                            // under key-list.
                                            bundle.putStringArrayList("key-list", (ArrayList<String>) re);
                                            finishAllWithResult(bundle);
                                        }
                                    });
                                } else {
                                    // On failure the wait dialog closes after 500 ms and the
                                    // screen stays open so the user can try again.
                                    getCstWaitDialog().show("删除失败！", true, null);
                                    getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                                        @Override
                                        public void onDeal() {
                                            getCstWaitDialog().cancel();
                                        }
                                    });
                                }
                            }

                            @Override
                            public boolean onSuccess(String requestResult) throws Exception {
                                return true;
                            }
                        });
            }

            @Override
            public void onClickCancel() {

            }
        });
        cstDialog.show();
    }

    //拼接请求参数
    private RequestParem getReqPara(List<String> re) {
        final JavaRequestParem javaRequestParem;
        // The group id is formatted into the kick-out URL. The signed-in user id and the selected
        // ids as a JSON array, for example ["a","b"], are added as parameters, and the IM token
        // goes in the Authorization header as tk= followed by the token.
        javaRequestParem = JavaRequestParem.post(String.format(UrlAddress.kitoutGroupMember(), did));
        javaRequestParem.put("user_id", Constant.userId);
        javaRequestParem.put("members", Constant.gson.toJson(re));
        javaRequestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        return javaRequestParem;
    }

}
