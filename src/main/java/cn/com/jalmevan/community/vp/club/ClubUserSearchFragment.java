/*
 * Searches the members of one organization by keyword and lists them with pull-to-refresh.
 * onCreate reads the organization context from the bundle. initToolBar puts a custom search bar in
 * the top banner: a TextWatcher keeps keyWord in step with the field, Enter runs the search and
 * closes the soft keyboard, and Cancel finishes the fragment. initSuccessView builds the list, and
 * a pull-to-refresh reruns the search with the current keyWord. requestClubList calls
 * SearchDS.orgInnerSearch, replaces the shared list on success, empties it on failure, and stops
 * the spinner in onEnd. Tapping edit on a row opens member management with the organization
 * context and that user's id, name and role.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.search.SearchDS;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubUserSearchFragment extends BaseLodingFragment {

    private String mOrgId;
    private String mOrgName;
    private int mCLubType;
    private int mUserRole;
    private String mParentOrgId;
    private String mParentOrgName;
    private boolean isDepartment = false;//判断是否是搜索内设部门的成员，如果有值说明是内设部门

    private ClearableEditText mSearchET;
    private String keyWord;
    private TextView mCancelTV;

    private CstSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ClubOrgUserAdapter mAdapter;
    private List<FUserBean> list = new ArrayList<>();

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubUserSearchFragment;
    }

    @Override
    protected boolean firstShowLoding() {
        // Returning false skips the initial loading state, since nothing is fetched until the user
        // searches.
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.club_fragment_club_user_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When bundle is null, every context field keeps its default: null strings, 0 ints and
        // isDepartment false.
        if (null != bundle) {
            mOrgId = bundle.getString("key-id");
            mOrgName = bundle.getString("key-string");
            mCLubType = bundle.getInt("key-int", 0);
            mUserRole = bundle.getInt("key-other");
            // Here "key-bean" carries the parent organization id as a String, not a Parcelable.
            mParentOrgId = bundle.getString("key-bean");
            mParentOrgName = bundle.getString("key-source");
            // A non-empty parent id marks the search as one inside an internal department.
            if (!TextUtils.isEmpty(mParentOrgId)) {
                isDepartment = true;
            } else {
                isDepartment = false;
            }
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        swipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = findViewById(R.id.pull_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.app_bg)));
        // The adapter receives the org id, user role and club type read in onCreate, so those
        // fields must already be filled when this view is built.
        mAdapter = new ClubOrgUserAdapter(mActivity, list, 1, mOrgId, mUserRole, mCLubType, false);
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe with no keyword shows a toast and turns the spinner straight off,
                // because the gesture itself has already started it.
                if (keyWord != null && !keyWord.isEmpty()) {
                    requestClubList();
                } else {
                    AlyToast.show("搜索内容不能为空哦");
                    setRefreshing(false);
                }
            }
        });

        mAdapter.setOnEditClickListener(new ClubOrgUserAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int positon, FUserBean userBean) {
                if (null != userBean) {
                    JumpUtils.toClubMemberManageFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole,
                            mParentOrgId, mParentOrgName, userBean.getUserId(), userBean.getName(), userBean.getRole());
                }
            }
        });

    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        // The bar is inflated without a parent and given a minimum height of one fifteenth of the
        // screen height; for example, 1920 px gives 128 px.
        View viewTop = mInflater.inflate(R.layout.club_layout_club_search_top, null);
        viewTop.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mCancelTV = viewTop.findViewById(R.id.tv_cancel);
        mSearchET = viewTop.findViewById(R.id.et_search_content);

        // 取消按钮
        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前的Fragment
                finishFragment();

            }
        });

        // 设置监听器,监听点击事件
        mSearchET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // keyWord is null until the first edit, and TextUtils.isEmpty treats null and
                    // "" alike, so both are rejected.
                    if (TextUtils.isEmpty(keyWord)) {
                        AlyToast.show("搜索内容不能为空哦");
                        return false;
                    } else {
                        requestClubList();
                        SoftInputUtils.closedSoftInput(mActivity);
                    }
                }
                // Returning false in every branch leaves the key event to the edit field as well.
                return false;
            }
        });

        // 监听文本改变的事件
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search reads keyWord, not the field directly, so this assignment is what
                // keeps the request in step with the typed text.
                keyWord = editable.toString();//把每次文本改变之后的内容赋值给keyWord
            }
        });

        topBanner.setCustomedTopBanner(viewTop);

    }

    private void requestClubList() {
        // The spinner is shown for searches started by Enter as well as by a swipe.
        setRefreshing(true);

        SearchDS.orgInnerSearch(mOrgId, keyWord, new RequestListner<FUserBean>(FUserBean.class) {
            @Override
            public boolean onSuccess(List<FUserBean> userBeanList) throws Exception {
                // The list is cleared before refilling, so a null result leaves an empty list
                // instead of the previous keyword's matches.
                list.clear();
                if (null != userBeanList) {
                    list.addAll(userBeanList);
                }
                mAdapter.setList(list);
                return super.onSuccess(userBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the list is emptied too, so stale results from an earlier search are
                // not left on screen beside the warning.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    list.clear();
                    mAdapter.setList(list);
                }
                // The spinner is turned off here whatever the outcome, which pairs it with the
                // setRefreshing(true) at the start of requestClubList.
                setRefreshing(false);
            }

        });
    }

    private void setRefreshing(final boolean refresh) {
        // Posting runs the change through the view's message queue, so it applies after any
        // pending layout of the refresh layout.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refresh);
            }
        });
    }


    @Override
    public void onReloadData() {

    }

}
