/*
 * A club-channel search screen built on a pull-to-refresh list base class. The user types in a
 * custom top bar and presses the keyboard search action, which passes the scope and keyword to the
 * adapter and starts a pull-down load. Two radio buttons switch the scope between the school id
 * passed in the arguments and "all" schools, changing both the school id sent in the request and
 * the adapter's display type, and reloading when a keyword exists. The text watcher keeps keyWord
 * current on every edit, and getRequestParem reads keyWord and searchSchoolId each time a request
 * is built, so a load always uses the latest text and scope. Nothing loads on open, and onLoad
 * refuses to query with an empty keyword.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityTypeInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.vp.club.adapter.ClubListAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubSearchFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> {

    private TextView mCancelTV;
    private ClearableEditText mSearchET;
    private RadioGroup selectRG;
    private RadioButton selectSchoolRB;
    private RadioButton selectCountryRB;
    private List<ActivityTypeInfoBean> clubTypeList = new ArrayList<>();
    private ClubListAdapter mAdapter;
    /**
     * Display type handed to the adapter: 3 for the school scope and 2 for the all-schools scope;
     * it starts at 2 to match the default "all" scope and the type set in getAdapter.
     */
    private int adapterType = 2;
    /**
     * Raw search-box text, rewritten on each edit by the text watcher; it is null until the first
     * edit, and the TextUtils.isEmpty checks treat null and "" alike.
     */
    private String keyWord;
    /**
     * School id read from the "key-id" argument; searchSchoolId takes this value when the school
     * button is checked.
     */
    private String mSchoolId;
    //学校id：all全部
    private String searchSchoolId = "all";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, mSchoolId stays null, and null is what searchSchoolId receives in the
        // school scope.
        if (bundle != null){
            mSchoolId = bundle.getString("key-id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        selectRG = (RadioGroup) findViewById(R.id.rg_select_school_country);
        selectSchoolRB = (RadioButton) findViewById(R.id.rb_select_shcool);
        selectCountryRB = (RadioButton) findViewById(R.id.rb_select_country);
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        selectSchoolRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener also fires when the button is unchecked; acting only on true means
                // a switch between the two buttons is handled once, by the button that became
                // checked.
                if(b){
                    adapterType = 3;
                    searchSchoolId = mSchoolId;
                    // mAdapter is null until the base class has called getAdapter, so only the
                    // field is updated before then.
                    if(mAdapter != null){
                        mAdapter.setType(adapterType);
                    }
                    // Reloads only when there is a keyword; with an empty keyword onLoad would
                    // only show a warning. Example: keyword "a" with the school button checked
                    // sends a new request with searchSchoolId = mSchoolId and keyword "a".
                    if(!TextUtils.isEmpty(keyWord)){
                        onAutoPullDown();
                    }
                }
            }
        });
        selectCountryRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    adapterType = 2;
                    searchSchoolId = "all";
                    if(mAdapter != null){
                        mAdapter.setType(adapterType);
                    }
                    if(!TextUtils.isEmpty(keyWord)){
                        onAutoPullDown();
                    }
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View view = mInflater.inflate(R.layout.club_layout_club_search_top, null);
        view.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mCancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        mSearchET = (ClearableEditText) view.findViewById(R.id.et_search_content);
        mCancelTV.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                finishFragment();
            }
        });
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    // An empty or never-typed keyword shows a warning and sends no request;
                    // returning false leaves the action to the editor's default handling.
                    if (TextUtils.isEmpty(keyWord)) {
                        AlyToast.showWarningToast("搜索内容不能为空哦");
                        return false;
                    }
                    if(mAdapter != null){
                        // Only this path passes the keyword to the adapter; the radio listeners
                        // update just the type, so the adapter keeps the keyword from the last
                        // submitted search.
                        mAdapter.setTypeAndKeyword(adapterType, keyWord);
                    }
                    onAutoPullDown();
                    SoftInputUtils.closedSoftInput(mActivity);
                }
                return false;
            }
        });
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is not trimmed, so text made only of spaces counts as a keyword and is
                // sent as typed.
                keyWord = editable.toString();
            }
        });
        topBanner.setCustomedTopBanner(view);
    }

    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        // The adapter is built over the base class's list; setType(2) matches the initial
        // adapterType and the "all" scope.
        mAdapter = new ClubListAdapter(mActivity, list);
        mAdapter.setType(2);
        return mAdapter;
    }

    @Override
    protected void onLoad(String nextPageDataUrl) {
       // With no keyword, onPullDownSucess is called in place of a load before the warning is
       // shown, so no request is made for a pull-down or pull-up.
       if (TextUtils.isEmpty(keyWord)) {
           onPullDownSucess();
            AlyToast.showWarningToast("搜索内容不能为空哦");
       } else {
           super.onLoad(nextPageDataUrl);
       }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a divider in the app background colour between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(
                mActivity,
                1,
                2,
                getResources().getColor(R.color.app_bg)));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RequestParem getRequestParem() {
        // Built on each load from the current searchSchoolId and keyWord, so a scope or text
        // change is picked up by the next load.
        return CLubRequestUtils.getSearchClubChannelList(searchSchoolId, keyWord);
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        // Nothing loads on open; the first request waits for a search action or a scope change
        // with a keyword.
        return false;
    }

    @Override
    protected int getFirstPageNo() {
        // Paging starts at page 0 for this search.
        return 0;
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int i, ChannelInfoBean channelInfoBean) {
                // A null item is ignored; otherwise its channel id and club org id open the club's
                // main screen.
                if(channelInfoBean != null){
                    JumpUtils.toClubMainActivity(mActivity, channelInfoBean.getChannelId(), channelInfoBean.getClubOrgId());
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubSearchFragment;
    }
}
