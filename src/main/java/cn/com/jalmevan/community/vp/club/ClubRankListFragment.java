/*
 * Builds a club ranking page with three sections: a country-wide top-three list, a top-three list
 * for the school passed in the arguments, and a four-column grid of club types. Loading is one
 * chain of requests: the type list, then the "all" channel list, then the school's channel list.
 * Each step starts the next from its onSuccess and bumps the shared counter requeTYPE. The success
 * view is shown once the counter reaches three, or at once if the school list comes back empty.
 * Tapping a row, a type cell or a section logo opens another club screen through JumpUtils.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表页面
 */
public class ClubRankListFragment extends BaseLodingFragment implements View.OnClickListener {
    private LinearLayout CountryLayout, SchoolLayout;
    /**
     * BottomRecycler holds the club-type grid; the other two hold the ranked rows of their
     * sections.
     */
    private RecyclerView CountryRecycler, SchoolRecycler, BottomRecycler;
    private LinearLayout CountryRankLogo, SchoolRankLogo;
    private CommonAdapter adaptertype, adaptercountry, adapterschool;
    /**
     * Backs adaptertype; its contents are replaced wholesale on each successful type request.
     */
    private List<ClubTypeBean> typrlist = new ArrayList<>();
    private ChannelInfoBean countryinfo, schoolinfo;
    /**
     * Backs adapterschool and holds at most three entries, because the request trims the response
     * to its first three items.
     */
    private List<ChannelInfoBean> schoolList = new ArrayList<>();
    /**
     * Backs adaptercountry with the same three-entry limit as schoolList.
     */
    private List<ChannelInfoBean> countryList = new ArrayList<>();
    private ClubTypeBean mclubTypeBean;
    /**
     * Read from the arguments in onCreate; schoolId scopes the school ranking request and is
     * forwarded to every jump this page makes.
     */
    private String schoolId, schoolName;
    /**
     * Counts finished load steps across the three chained callbacks; reset to 0 only after
     * reaching 3.
     */
    private int requeTYPE = 0;


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.club_rank_list_layout;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back icon calls finishAll rather than just popping this fragment.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        setCenter("排行榜");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keys are read with an empty-string default for the id only, so a missing
        // "key-string" leaves schoolName null.
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            schoolId = bundle.getString("key-id", "");
            schoolName = bundle.getString("key-string");
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Views are looked up and adapters bound to the (still empty) lists before any request, so
        // later notifyDataSetChanged calls only need to refresh them.
        CountryLayout = findViewById(R.id.rank_country_layout);
        SchoolLayout = findViewById(R.id.rank_school_layout);
        CountryRecycler = findViewById(R.id.rank_country_recycleview);
        SchoolRecycler = findViewById(R.id.rank_school_recycleview);
        BottomRecycler = findViewById(R.id.rank_bottom_recycleview);
        CountryRankLogo = (LinearLayout) findViewById(R.id.layout_country_rank_logo);
        SchoolRankLogo = (LinearLayout) findViewById(R.id.layout_school_rank_logo);

        CountryRankLogo.setOnClickListener(this);
        SchoolRankLogo.setOnClickListener(this);

        CountryRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        SchoolRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The bottom grid shows four club types per row.
        BottomRecycler.setLayoutManager(new GridLayoutManager(mActivity, 4));


        // The adapter is assigned inside setAdapter so the request callbacks can later notify it
        // through the field.
        CountryRecycler.setAdapter(adaptercountry = new CommonAdapter<ChannelInfoBean>(mActivity, R.layout.club_rank_list_rvitem, countryList) {
            @Override
            public void convert(ViewHolder holder, final ChannelInfoBean object) {
                ImageView rankIv = holder.getView(R.id.rank_tv_club_rank);
                NoNullUtils.setText(holder.getView(R.id.rank_tv_club_name), object.getName());
                NoNullUtils.setText(holder.getView(R.id.rank_tv_club_school_name), object.getClubSchoolName());
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, final View view, Object bean, int position) {
                        // The clicked bean is stored in countryinfo before its channel id and club
                        // org id are passed on.
                        countryinfo = (ChannelInfoBean) bean;
                        JumpUtils.toClubMainActivity(mActivity, countryinfo.getChannelId(), countryinfo.getClubOrgId());
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                        return false;
                    }
                });

                // Only the first three positions get a medal image. Lists never hold more than
                // three rows, so every row matches one branch.
                if (getPosition(holder) == 0) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_1);
                } else if (getPosition(holder) == 1) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_2);
                } else if (getPosition(holder) == 2) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_3);
                }
            }
        });

        // Same row layout and medal logic as the country list, but fed from the school-scoped
        // request.
        SchoolRecycler.setAdapter(adapterschool = new CommonAdapter<ChannelInfoBean>(mActivity, R.layout.club_rank_list_rvitem, schoolList) {
            @Override
            public void convert(ViewHolder holder, ChannelInfoBean object) {
                ImageView rankIv = holder.getView(R.id.rank_tv_club_rank);
                NoNullUtils.setText(holder.getView(R.id.rank_tv_club_name), object.getName());
                NoNullUtils.setText(holder.getView(R.id.rank_tv_club_school_name), object.getClubSchoolName());

                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, final View view, Object bean, int position) {
                        schoolinfo = (ChannelInfoBean) bean;
                        JumpUtils.toClubMainActivity(mActivity, schoolinfo.getChannelId(), schoolinfo.getClubOrgId());
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                        return false;
                    }
                });

                if (getPosition(holder) == 0) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_1);
                } else if (getPosition(holder) == 1) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_2);
                } else if (getPosition(holder) == 2) {
                    NoNullUtils.setImageResource(rankIv, R.drawable.peak_club_rank_3);
                }
            }
        });

        // Each cell shows the type label and, when present, its cover image.
        BottomRecycler.setAdapter(adaptertype = new CommonAdapter<ClubTypeBean>(mActivity, R.layout.club_rank_list_bottomrv_item, typrlist) {
            @Override
            public void convert(ViewHolder holder, final ClubTypeBean object) {
                NoNullUtils.setText(holder.getView(R.id.tv_club_type), object.getLabel());
                // The cover is loaded only for a non-empty string; otherwise the image view is
                // left untouched.
                if (object.getCover() != null && !TextUtils.isEmpty(object.getCover())) {
                    LoadImgUtils.loadImage(holder.<ImageView>getView(R.id.hundred_type_logo), object.getCover());
                }
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, final View view, Object bean, int position) {
                        mclubTypeBean = (ClubTypeBean) bean;
                        // The detail page gets schoolId plus the tapped type's value, label and
                        // cover, so rankings there stay scoped to the same school.
                        JumpUtils.toClubRankDetailFragment(mActivity, schoolId, mclubTypeBean.getValue(), mclubTypeBean.getLabel(), mclubTypeBean.getCover());
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                        return false;
                    }
                });
            }
        });
        // Starts the first load right after the views exist; onReloadData is also the base class's
        // retry entry point.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Reloading always restarts from the type list, which drives the rest of the chain.
        requestClubTypeList();
    }


    private void requestClubChannelList() {
        // The two "all" arguments ask for the unscoped ranking that feeds the country section.
        ClubDataSource.getClubChannedatalList("all", "all", new RequestListner<ChannelInfoListBean>(ChannelInfoListBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoListBean object) throws Exception {
                if (object != null && object.getList().size() > 0) {
                    countryList.clear();
                    // Keeps at most the first three items. For example, 7 results give subList(0,
                    // 3) and 2 results give subList(0, 2).
                    countryList.addAll(object.getList().subList(0, Math.min(3, object.getList().size())));
                    adaptercountry.notifyDataSetChanged();
                    requeTYPE++;
                    requestClubChannelschoolList();
                } else {
                    // With no results the whole country section is hidden, but the counter still
                    // advances and the school request still runs.
                    NoNullUtils.setVisible(CountryLayout, false);
                    requeTYPE++;
                    requestClubChannelschoolList();
                }
                return super.onSuccess(object);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only a failed result shows a toast; success needs no message because the chain
                // has moved on in onSuccess.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }


    private void requestClubChannelschoolList() {
        // Same endpoint as the country list, but scoped by schoolId instead of "all".
        ClubDataSource.getClubChannedatalList(schoolId, "all", new RequestListner<ChannelInfoListBean>(ChannelInfoListBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoListBean object) throws Exception {
                if (object != null && object.getList().size() > 0) {
                    schoolList.clear();
                    schoolList.addAll(object.getList().subList(0, Math.min(3, object.getList().size())));
                    adapterschool.notifyDataSetChanged();
                    // This is the third increment when all earlier steps succeeded, which lets
                    // onEnd reveal the page.
                    requeTYPE++;
                } else {
                    // An empty school list hides its section and shows the page directly. The
                    // counter is not incremented, so the onEnd check below does not fire a second
                    // time.
                    NoNullUtils.setVisible(SchoolLayout, false);
                    showSuccessView();
                }
                return super.onSuccess(object);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Reaching 3 means the type, country and school steps all ran onSuccess. The
                // counter is then reset so a reload starts counting from zero.
                if (requeTYPE >= 3) {
                    showSuccessView();
                    requeTYPE = 0;
                }
            }
        });
    }

    private void requestClubTypeList() {
        // First link of the chain; both branches advance the counter and start the country
        // request, so an empty type list still loads the rankings.
        ClubDataSource.getClubTypeList(new RequestListner<ClubTypeBean>(ClubTypeBean.class) {
            @Override
            public boolean onSuccess(List<ClubTypeBean> object) throws Exception {
                if (object != null && !object.isEmpty()) {
                    typrlist.clear();
                    typrlist.addAll(object);
                    adaptertype.notifyDataSetChanged();
                    // The country request is started before the counter is bumped. It only reads
                    // requeTYPE in its own callback, by which time this increment has happened.
                    requestClubChannelList();
                    requeTYPE++;
                } else {
                    requeTYPE++;
                    requestClubChannelList();
                }

                return super.onSuccess(object);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // A failed type request shows a warning toast; the next request is started only
                // from onSuccess.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both logos open the same club list page with the school arguments. The last argument is
        // 1 for the country logo and 0 for the school logo.
        switch (view.getId()) {
            case R.id.layout_country_rank_logo:
                JumpUtils.toClubListFragment(mActivity, schoolId, schoolName, 1);
                break;
            case R.id.layout_school_rank_logo:
                JumpUtils.toClubListFragment(mActivity, schoolId, schoolName, 0);
                break;
        }
    }

    @Override
    protected String getPageName() {
        // The page name comes from ClubEventStatistics, keyed by this class's name.
        return ClubEventStatistics.ClubRankListFragment;
    }
}
