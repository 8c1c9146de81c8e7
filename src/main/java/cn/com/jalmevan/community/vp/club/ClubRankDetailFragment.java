/*
 * Shows a pageable, pull-to-refresh ranking list of clubs for the type passed as "key-int", with a
 * header that switches scope between the school id from the arguments and "all". The base fragment
 * builds the list from getAdapter, getLayoutManager and getRequestParem, and parses replies as
 * ChannelInfoBeanDataList. The header radio buttons update searchSchoolId and adapterType, pass
 * the type to the adapter and trigger a pull-down refresh, so the next request uses the new scope.
 * Tapping a row opens that club's main screen.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.vp.club.adapter.ClubListAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class ClubRankDetailFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> {
    /**
     * These four fields are filled from the arguments in onCreate: label titles the toolbar and
     * header, and requestType is sent with each list request.
     */
    private String mSchoolId;
    private String label;
    private String LogoUrl;
    private int requestType;
    private TextView ClassName;
    private View headView;
    private ImageView RankDetailLogo;
    private RadioButton selectSchoolRB;
    private RadioButton selectCountryRB;
    /**
     * Starts as "all" to match the country button. While the school button is checked it holds
     * mSchoolId.
     */
    private String searchSchoolId="all";
    /**
     * Set to 0 for the "all" scope and 1 for the school scope, and passed to the adapter's
     * setType.
     */
    private int adapterType=0;
    private ClubListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so requestType defaults to 0.
            requestType = bundle.getInt("key-int");
            mSchoolId = bundle.getString("key-id");
            label = bundle.getString("key-string");
            LogoUrl = bundle.getString("key-url");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(label);
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    finishFragment();
                }
            }
        });
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The rank header is added after whatever headers and footers the base class adds.
        addHead();
    }

    void addHead() {
        headView = View.inflate(mActivity, R.layout.club_layout_rank_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ClassName = headView.findViewById(R.id.class_name);
        RankDetailLogo = headView.findViewById(R.id.rank_detail_logo);
        NoNullUtils.setText(ClassName, label + "社团排行榜");
        // The header logo is loaded from the URL given in the arguments.
        LoadImgUtils.loadImage(RankDetailLogo, LogoUrl);
        selectSchoolRB = headView.findViewById(R.id.rb_select_shcool);
        selectCountryRB = headView.findViewById(R.id.rb_select_country);
        selectSchoolRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Acts only when this button becomes checked, so an uncheck event for this button
                // does nothing.
                if (b){
                    ClubRankDetailFragment.this.adapterType=1;
                    ClubRankDetailFragment.this.searchSchoolId=ClubRankDetailFragment.this.mSchoolId;
                    // Until getAdapter has run, mAdapter is null. The new scope is still stored in
                    // the fields, so the first request built by getRequestParem uses it.
                    if (mAdapter!=null){
                        mAdapter.setType(adapterType);
                        // The refresh rebuilds the request through getRequestParem, which now
                        // reads the updated searchSchoolId.
                        onAutoPullDown();
                    }
                }
            }
        });
        selectCountryRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    ClubRankDetailFragment.this.adapterType=0;
                    // Restores the default "all" scope, the same as the initial field value.
                    ClubRankDetailFragment.this.searchSchoolId="all";
                    if (mAdapter!=null){
                        mAdapter.setType(adapterType);
                        onAutoPullDown();
                    }
                }
            }
        });
        addHeaderView(headView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        // The adapter is built on the base class's list, and setType(0) matches the initial
        // adapterType and the "all" scope.
        mAdapter=new ClubListAdapter(mActivity, list, 1);
        mAdapter.setType(0);
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a 2-unit divider in the app background color between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity,
                LinearLayoutManager.VERTICAL,
                2,
                getResources().getColor(R.color.app_bg)));
    }

    @Override
    public RequestParem getRequestParem() {
        // requestType is sent as text, for example 3 becomes "3", together with either "all" or
        // the school id.
        return CLubRequestUtils.getClubChannelList(searchSchoolId, requestType+"");
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean channelInfoBean) {
                // Guards against a null item before reading its channel id and club org id.
                if (channelInfoBean != null) {
                    JumpUtils.toClubMainActivity(mActivity,channelInfoBean.getChannelId(),channelInfoBean.getClubOrgId());
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubRankDetailFragment;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
