/*
 * Lets the user pick one group member to mention, or everyone, from a searchable list. onCreate
 * reads the group id from the arguments, and initView builds the member list with a header row for
 * everyone, then starts load. load reads the group and its members on a worker thread and posts
 * the result to handler, which refills the shared list on the handler's thread. Typing filters
 * that same list by name prefix into a second list shown in place of the first. Any pick closes
 * the keyboard and returns a bundle through finishAllWithResult.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.GroupMemberSelectBean;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSelectFragment extends BaseFragment {

    /**
     * Group id from the "key-id" argument; it stays empty when there are no arguments, and
     * Bundle.getString gives null when the key is absent.
     */
    private String did = "";
    private RecyclerView memberRecyclerView;
    private RecyclerView searchResultRecyclerView;
    private EditText etSearch;
    private BaseRecyclerViewAdapter memberAdapter;
    private BaseRecyclerViewAdapter resultAdapter;
    /**
     * Backing list of memberAdapter and the source that doSearch filters; handler refills this
     * same object rather than replacing it.
     */
    private List<BaseUserBean> list = new ArrayList<>();
    private TextView notifyAllTx;
    /**
     * Display name of the creator, set in load only when the creator is among the fetched users
     * and is not the current user; it is shown in the hint dialog.
     */
    private String groupCreator;
    private CstDialog cstDialog;
    /**
     * Written by load's worker thread; until load finishes it is false, so an early tap on the
     * everyone row shows the dialog.
     */
    private boolean isAdmin;
    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_member_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        memberRecyclerView = findViewById(R.id.member_recyclerview);
        searchResultRecyclerView = findViewById(R.id.search_result_recyclerview);
        etSearch = findViewById(R.id.et_search);
        // Typing before load has filled list does nothing, because doSearch returns early on an
        // empty list.
        etSearch.addTextChangedListener(textWatcher);
        memberAdapter = new GroupMemberSelectAdapter(mActivity, list);
        View memberView = View.inflate(mActivity,R.layout.im_header_member_select,null);
        LinearLayout layout = memberView.findViewById(R.id.notifyAll);
        layout.setVisibility(View.VISIBLE);//先默认是都能选,点击再进行判断
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the creator, or a group whose org_type is 7, gets the everyone result;
                // everyone else gets the dialog instead.
                if (isAdmin) {
                    Bundle data = new Bundle();
                    data.putInt("key-int", 1);//1代表@所有人
                    KeyboardUtils.closeSoftKeyboard(etSearch);
                    finishAllWithResult(data);
                } else {
                    // 弹框提醒
                    hintMessage();
                }
            }
        });
        notifyAllTx = memberView.findViewById(R.id.notifyAllTx);
        // The header belongs to memberAdapter, so its count label is updated in handler together
        // with the member rows.
        memberAdapter.addHeaderView(memberView);
        initMemberAdapter();
        initRecycleview();
        // load runs after initRecycleview, so memberAdapter is already attached when handler
        // refreshes it.
        load();//刷新ui
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // onCreate runs before initView, so did is set by the time load reads it.
            did = arguments.getString("key-id");
        }
    }

    private void initMemberAdapter() {
        // The item is returned as "key-bean"; a click that delivers a null item is ignored and the
        // screen stays open.
        memberAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BaseUserBean>() {
            @Override
            public void onClick(int position, BaseUserBean o) {
                if (o != null) {
                    Bundle data = new Bundle();
                    data.putParcelable("key-bean", o);
                    KeyboardUtils.closeSoftKeyboard(etSearch);
                    finishAllWithResult(data);
                }
            }
        });
    }

    /**
     * Called once, right after doSearch creates resultAdapter, so a pick from the results returns
     * the same bundle as a pick from the full list.
     */
    private void initResultAdapter() {
        resultAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BaseUserBean>() {
            @Override
            public void onClick(int position, BaseUserBean o) {
                if (o != null) {
                    Bundle data = new Bundle();
                    data.putParcelable("key-bean", o);
                    KeyboardUtils.closeSoftKeyboard(etSearch);
                    finishAllWithResult(data);
                }
            }
        });
    }


    private void load() {
        showLodingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The group is fetched on this worker thread; when it is null the thread returns
                // without posting, so list keeps its previous contents.
                GroupBean groupBean = GroupBeanManager.getInstance().getSyncGroupBean(did, true);
                if (groupBean == null)
                    return;
                List<String> uids = groupBean.getUids();
                if (uids != null) {
                    String creator = groupBean.getCreator();
                    //判断是否为自己是群主或管理
                    if (creator != null && creator.equals(Constant.userId) || groupBean.getOrg_type().intValue() == 7) {
                        isAdmin = true;
                    } else {
                        isAdmin = false;
                    }
                    List<BaseUserBean> userList = BaseUserBeanManager.getInstance().getSyncBatchUserBean(uids);//获取用户头像信息，把自己过滤出去
                    List<GroupMemberSelectBean> beanList = new ArrayList<>();
                    if (userList != null && !userList.isEmpty()) {
                        for (BaseUserBean user : userList) {
                            // The current user is dropped here, so they never appear as a choice
                            // and are left out of the header count.
                            if (!user.getUserId().equals(Constant.userId)) {//过滤自己
                                if (creator != null && creator.equals(user.getUserId())) {
                                    // The creator goes to index 0 whatever its place in userList:
                                    // [A, C(creator), B] becomes [C, A, B].
                                    beanList.add(0,new GroupMemberSelectBean(user.getUserId(), user.getName(), user.getAvatar(), false,true));
                                    groupCreator = user.getName();
                                } else {
                                    beanList.add(new GroupMemberSelectBean(user.getUserId(), user.getName(), user.getAvatar(), false,false));
                                }
                            }
                        }
                        // The list goes through message.obj to handler so that list and the views
                        // are only touched on the handler's thread.
                        Message message = handler.obtainMessage();
                        message.obj = beanList;
                        handler.sendMessage(message);
                    } else {
                        // A null obj makes handler empty list without refreshing the header or the
                        // adapter.
                        Message message = handler.obtainMessage();
                        message.obj = null;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = handler.obtainMessage();
                    message.obj = null;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }

    private void initRecycleview() {
        // The search list starts hidden; it gets an adapter only in doSearch, after the first
        // search with a match.
        searchResultRecyclerView.setVisibility(View.GONE);
        memberRecyclerView.setVisibility(View.VISIBLE);
        memberRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        memberRecyclerView.setAdapter(memberAdapter);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        searchResultRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * true swaps in the search results; false restores the member list and refreshes it.
     */
    private void showReuslt(boolean flag) {
        if (flag) {
            memberRecyclerView.setVisibility(View.GONE);
            searchResultRecyclerView.setVisibility(View.VISIBLE);
        } else {
            memberRecyclerView.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
            if (memberAdapter != null) {
                memberAdapter.notifyDataSetChangedReally();
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            // Clearing the box returns to the full member list; any non-empty text re-runs the
            // search.
            if (!TextUtils.isEmpty(input)) {
                doSearch(input);
            } else {
                showReuslt(false);
            }
        }
    };


    //按名称前缀搜索
    List<BaseUserBean>  beanList = new ArrayList<>();
    /**
     * Matching is a case-sensitive String.startsWith on the name: with input "Li", "Lily" matches
     * but "lily" and "aLi" do not, and members with a null name are skipped.
     */
    private void doSearch(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // This list is cleared and refilled in place, because resultAdapter is constructed once
        // with this same object.
        beanList.clear();
        if (list != null && !list.isEmpty()) {
            for (BaseUserBean data : list) {
                if (data.getName() != null && data.getName().startsWith(input)) {
                    beanList.add(data);
                }
            }
            if (beanList != null && !beanList.isEmpty()) {
                // The adapter is created only on the first search that finds a match and is reused
                // after that.
                if (resultAdapter == null) {
                    resultAdapter = new GroupMemberSelectAdapter(mActivity, beanList);
                    searchResultRecyclerView.setAdapter(resultAdapter);
                    initResultAdapter();
                }
            }
            // Once an adapter exists, an empty result is still shown as an empty list. With "Anna"
            // and "Bob", typing "C" first leaves the member list showing, but typing "C" after an
            // earlier "A" search shows an empty result list.
            if (resultAdapter != null) {
                showReuslt(true);
                resultAdapter.notifyDataSetChangedReally();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on load's worker.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg == null ){
                return;
            }
            // list is cleared for every message, so a null or empty result leaves it empty while
            // the header keeps its old text.
            list.clear();
            ArrayList<BaseUserBean> beans = (ArrayList<BaseUserBean>) msg.obj;
            if (beans != null && !beans.isEmpty()) {
                list.addAll(beans);
                // The count excludes the current user: a group of five uids that includes you
                // shows "所有人（4）".
                notifyAllTx.setText("所有人（" + list.size() + "）");
                if (memberAdapter != null) {
                    memberAdapter.notifyDataSetChangedReally();
                }
            }
        }
    };
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping pending messages keeps a late load result from touching views after the
        // fragment is detached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            // Back closes the screen through finishAll, with no result bundle.
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "选择提醒的人", null);

        }

    }

    public void hintMessage() {//提示框
        // The dialog is built once and reused; the title and listener are set again on each call.
        if(cstDialog==null)
            cstDialog = new CstDialog(mActivity);
        // When the current user is the creator, groupCreator stays null, but isAdmin is then true,
        // so this dialog is not reached.
        cstDialog.setTitle("只有群管理员" + groupCreator + "才能@所有人");
        cstDialog.setCancelable(false);
        cstDialog.setCancelGone();
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                cstDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                cstDialog.dismiss();
            }
        });
        cstDialog.show();

    }

    @Override
    protected String getPageName() {
        return "IM-选择提醒的人";
    }
}
