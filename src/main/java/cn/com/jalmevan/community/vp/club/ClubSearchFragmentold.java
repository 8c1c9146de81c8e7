/*
 * A club-channel search screen on the same pull-to-refresh list base class, driven by the Enter
 * key in a custom top bar. Enter reads and trims the search-box text into keyWord, passes the
 * scope and keyword to the adapter and starts a pull-down load. Two radio buttons switch schoolId
 * between a fixed literal id and "all" and change the adapter's display type, reloading only when
 * a keyword has already been submitted. getRequestParem reads schoolId and keyWord each time a
 * request is built, and tapping a result only shows a toast.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubSearchFragmentold extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> {

    private TextView mCancelTV;
    private ClearableEditText mSearchET;
    private RadioGroup selectRG;
    private RadioButton selectSchoolRB;
    private RadioButton selectCountryRB;
    private List<ActivityTypeInfoBean> clubTypeList = new ArrayList<>();
    private ClubListAdapter mAdapter;
    /**
     * Display type for the adapter: 3 in the school scope, 2 in the all-schools scope.
     */
    private int adapterType = 2;
    /**
     * Set only when Enter is handled, not on each edit, so a scope change reloads with the last
     * submitted text.
     */
    private String keyWord;
    //院校id：all全部
    private String schoolId = "all";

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
        // No key action is checked, so this block runs for each Enter key event the listener
        // receives.
        mSearchET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(i == KeyEvent.KEYCODE_ENTER){
                    // Trimmed, so text made only of spaces counts as empty and shows the warning.
                    keyWord = mSearchET.getText().toString().trim();
                    if(TextUtils.isEmpty(keyWord)){
                        AlyToast.show("搜索内容不能为空哦");
                        return false;
                    }
                    if(mAdapter != null){
                        mAdapter.setTypeAndKeyword(adapterType, keyWord);
                    }
                    onAutoPullDown();
                    SoftInputUtils.closedSoftInput(mActivity);
                }
                // Returning false leaves the key event to the editor's default handling.
                return false;
            }
        });
        topBanner.setCustomedTopBanner(view);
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
        selectSchoolRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    adapterType = 3;
                    // The school scope always uses this same literal id, whatever screen opened
                    // the fragment.
                    schoolId = "15";
                    if(mAdapter != null){
                        mAdapter.setType(adapterType);
                    }
                    // Reloads only when a trimmed keyword has been submitted before; otherwise the
                    // new scope waits for the next Enter.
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
                    schoolId = "all";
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
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        // The assignment stores the adapter and returns it; no type is set here, so the adapter
        // uses its own default until a radio button changes it.
        return mAdapter = new ClubListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a divider in the app background colour between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(
                mActivity,
                1,
                1,
                getResources().getColor(R.color.app_bg)));
    }

    @Override
    public RequestParem getRequestParem() {
        // Built on each load from the current schoolId and keyWord.
        return CLubRequestUtils.getSearchClubChannelList(schoolId, keyWord);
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
        // Nothing loads on open; the first request waits for Enter.
        return false;
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int i, ChannelInfoBean channelInfoBean) {
                // A tapped result only shows a toast; no screen is opened.
                AlyToast.show("进详情");
            }
        };
    }
}
