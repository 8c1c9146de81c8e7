/*
 * Shows a company's profile page: description, video, photos, addresses, boss and events.
 * `onCreate` reads the company id and creates a presenter with this fragment as its view.
 * `initView` binds every section, attaches adapters to the fragment's own event and address lists,
 * and then calls `onRefresh`. That call fires three presenter requests. Each success callback
 * stores its data and fills its own section, hiding a section when its data is missing. Only the
 * company-info callbacks stop the refresh spinner.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.companyzone.contact.CompanyInfoPresenter;
import cn.com.jalmevan.ayc.newVersion.companyzone.contact.ICompanyInfoContact;
import cn.com.jalmevan.ayc.newVersion.model.student.main.AddressAddBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.BossInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyEvent;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:企业信息页面
 */
public class AycCompanyInfosFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICompanyInfoContact.IView, View.OnClickListener {
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * Read from the "key-id" bundle entry; it stays null when no bundle was given, and the
     * requests are then sent with null.
     */
    private String companyId;
    private CompanyInfoPresenter companyInfoPresenter;
    /**
     * Starts as an empty bean and is replaced by whatever the info callback delivers, which may be
     * null.
     */
    private CompanyInfoBean companyInfoBean = new CompanyInfoBean();
    private LinearLayout mCompanyDesLayout;
    private TextView mCompanyDescTV;
    private TextView mCompanyDescMoreTV;
    private LinearLayout mCompanyVideoLayout;
    private TextView mCompanyVideoMoreTV;
    private VideoView mCompanyVideoVV;
    private LinearLayout mCompanyPhotoLayout;
    private ImageView mCompanyPhotoIV;
    private TextView mCompanyPhotoCountTV;
    private LinearLayout mCompanyBossLayout;
    private ImageView mCompanyBossAvatarIV;
    private TextView mCompanyBossNameTV;
    private TextView mCompanyBossPositionTV;
    private TextView mCompanyBossFollowTV;
    private VideoView mCompanyBossVideoVV;
    private LinearLayout mCompanyEventsLayout;
    private RecyclerView mCompanyEventsRV;
    private BossInfoBean bossInfoBean;
    private AycCompanyEventsListAdapter eventAdapter;
    /**
     * Backing list handed to the address adapter; it is refilled in place with clear and addAll
     * rather than replaced.
     */
    private List<AddressAddBean> addressList = new ArrayList<>();
    /**
     * Backing list for the event adapter, refilled in place the same way.
     */
    private List<CompanyEvent> eventList = new ArrayList<>();
    private LinearLayout mCompanyAddressLayout;
    private RecyclerView mCompanyAddressRV;
    private AycCompanyAddressListAdapter addressAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            companyId = bundle.getString("key-id");
        }
        // The presenter reports results through the `ICompanyInfoContact.IView` callbacks below.
        companyInfoPresenter = new CompanyInfoPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_company_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);

        //企业简介
        mCompanyDesLayout = (LinearLayout) findViewById(R.id.layout_company_description);
        mCompanyDescTV = (TextView) findViewById(R.id.tv_company_desc);
        mCompanyDescMoreTV = (TextView) findViewById(R.id.tv_company_desc_more);
        //企业视频
        mCompanyVideoLayout = (LinearLayout) findViewById(R.id.layout_company_video);
        mCompanyVideoMoreTV = (TextView) findViewById(R.id.tv_company_video_more);
        mCompanyVideoVV = (VideoView) findViewById(R.id.vv_company_video);
        //企业照片
        mCompanyPhotoLayout = (LinearLayout) findViewById(R.id.layout_company_photos);
        mCompanyPhotoIV = (ImageView) findViewById(R.id.iv_company_photo);
        mCompanyPhotoCountTV = (TextView) findViewById(R.id.tv_company_photo_count);
        //老板信息
        mCompanyBossLayout = (LinearLayout) findViewById(R.id.layout_company_boss);
        mCompanyBossAvatarIV = (ImageView) findViewById(R.id.iv_company_boss_avatar);
        mCompanyBossNameTV = (TextView) findViewById(R.id.tv_company_boss_name);
        mCompanyBossPositionTV = (TextView) findViewById(R.id.tv_company_boss_position);
        mCompanyBossFollowTV = (TextView) findViewById(R.id.tv_company_boss_follow);
        mCompanyBossVideoVV = (VideoView) findViewById(R.id.vv_company_boss_video);
        //融资事件
        mCompanyEventsLayout = (LinearLayout) findViewById(R.id.layout_company_events);
        mCompanyEventsRV = (RecyclerView) findViewById(R.id.rv_company_events);
        mCompanyEventsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is off for both lists, so they move with the outer page instead of
        // scrolling on their own.
        mCompanyEventsRV.setNestedScrollingEnabled(false);
        eventAdapter = new AycCompanyEventsListAdapter(mActivity, eventList);
        mCompanyEventsRV.setAdapter(eventAdapter);

        //公司地址
        mCompanyAddressLayout = (LinearLayout) findViewById(R.id.layout_company_address);
        mCompanyAddressRV = (RecyclerView) findViewById(R.id.rv_company_address);
        mCompanyAddressRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mCompanyAddressRV.setNestedScrollingEnabled(false);
        addressAdapter = new AycCompanyAddressListAdapter(mActivity, addressList);
        mCompanyAddressRV.setAdapter(addressAdapter);



        // Only the photo view is registered with this fragment's `onClick`.
        mCompanyPhotoIV.setOnClickListener(this);
        // The first load is started straight from view setup, the same way a swipe starts a
        // reload.
        onRefresh();
    }

    private void setCompanyInfo() {
        // Null is possible here because `onCompanyInfoSuccess` stores whatever bean it receives.
        if (companyInfoBean != null) {
            String desc = companyInfoBean.getDesc();
            if (TextUtils.isEmpty(desc)) {
                NoNullUtils.setVisible(mCompanyDesLayout, false);
            } else {
                NoNullUtils.setVisible(mCompanyDesLayout, true);
                NoNullUtils.setText(mCompanyDescTV, desc);
                // wait for the text layout before checking for ellipsis
                mCompanyDescTV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCheckAll(mCompanyDescTV);
                    }
                }, 50);
            }

            VideoBean video = companyInfoBean.getVideo();
            if (video != null && !TextUtils.isEmpty(video.getUrl())) {
                NoNullUtils.setVisible(mCompanyVideoLayout, true);
                // The video section's "more" link is always hidden.
                NoNullUtils.setVisible(mCompanyVideoMoreTV, false);
                // A missing cover is filled in on the bean itself with a fixed default image
                // before the bean is passed to the player.
                if (TextUtils.isEmpty(video.getCover())) {
                    video.setCover("http://img.example/company_video.jpg");
                }
                mCompanyVideoVV.setVideo(video);
            } else {
                NoNullUtils.setVisible(mCompanyVideoLayout, false);
            }
            List<String> images = companyInfoBean.getImages();
            if (images != null && !images.isEmpty()) {
                NoNullUtils.setVisible(mCompanyPhotoLayout, true);
                // Only the first non-empty image is shown. For images ["", "a", "b"], "a" is
                // loaded and the count reads "3张", because the count is the full list size, empty
                // entries included.
                for (String image : images) {
                    if (!TextUtils.isEmpty(image)) {
                        LoadImgUtils.loadImgBig(mCompanyPhotoIV, image);
                        break;
                    }
                }
                NoNullUtils.setText(mCompanyPhotoCountTV, images.size() + "张");
            } else {
                NoNullUtils.setVisible(mCompanyPhotoLayout, false);
            }
            List<AddressAddBean> addresses = companyInfoBean.getAddresses();

            if (addresses != null && !addresses.isEmpty()){
                NoNullUtils.setVisible(mCompanyAddressLayout,true);
                // The adapter's list is cleared and refilled, so it keeps the same list instance.
                addressList.clear();
                addressList.addAll(addresses);
                addressAdapter.setDatas(addressList);
            }else {
                NoNullUtils.setVisible(mCompanyAddressLayout,false);
            }
        }
    }

    private void showCheckAll(final TextView tv_content) {

        // If the text has not been laid out yet, `getLayout` is null and the "more" link keeps its
        // current visibility.
        Layout layout = tv_content.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                // A non-zero ellipsis count on the last laid-out line means the text was cut off,
                // so the "more" link is shown.
                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                    mCompanyDescMoreTV.setVisibility(View.VISIBLE);
                    mCompanyDescMoreTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding removes the ellipsis and raises the line limit to 1000,
                            // which in practice shows the whole text, then hides the link.
                            tv_content.setEllipsize(null);
                            tv_content.setMaxLines(1000);
                            mCompanyDescMoreTV.setVisibility(View.GONE);
                        }
                    });

                } else {
                    mCompanyDescMoreTV.setVisibility(View.GONE);
                }

            }
        }
    }

    private void setCompanyEvents() {
        // The only caller passes a non-empty list, but the empty check still hides the section if
        // that changes.
        if (eventList.isEmpty()) {
            NoNullUtils.setVisible(mCompanyEventsLayout, false);
        } else {
            NoNullUtils.setVisible(mCompanyEventsLayout, true);
            eventAdapter.setDatas(eventList);
        }

    }

    private void setCompanyBossinfo() {
        // The boss section appears only when the boss has a video with a URL; an avatar and name
        // without a video leave it hidden.
        if (bossInfoBean != null && bossInfoBean.getVideo() != null && !TextUtils.isEmpty(bossInfoBean.getVideo().getUrl())) {
            NoNullUtils.setVisible(mCompanyBossLayout, true);
            LoadImgUtils.loadAvatarFor7Niu(mCompanyBossAvatarIV, bossInfoBean.getAvatar(), bossInfoBean.getBossId());
            NoNullUtils.setText(mCompanyBossNameTV, bossInfoBean.getName());
            NoNullUtils.setText(mCompanyBossPositionTV, bossInfoBean.getTitle());
            NoNullUtils.setVisible(mCompanyBossVideoVV, true);
            VideoBean video = bossInfoBean.getVideo();
            if (TextUtils.isEmpty(video.getCover())) {
                // As with the company video, a missing cover is written into the boss's video bean
                // before playback is set up.
                video.setCover("http://img.example/company_boss.jpg");
            }
            mCompanyBossVideoVV.setVideo(video);
        } else {
            NoNullUtils.setVisible(mCompanyBossLayout, false);
        }

    }

    /**
     * The three requests are independent and may finish in any order, because each callback
     * touches only its own section.
     */
    @Override
    public void onRefresh() {
        companyInfoPresenter.getCompanyInfo(companyId);
        companyInfoPresenter.getCompanyBossInfo(companyId);
        companyInfoPresenter.getCompanyEvents(companyId);
    }

    @Override
    public void onCompanyInfoSuccess(CompanyInfoBean companyInfoBean) {
        this.companyInfoBean = companyInfoBean;
        setCompanyInfo();
        // The spinner is stopped only by the info callbacks, so a slow boss or events reply does
        // not keep it spinning.
        cstSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCompanyInfoFailure(int errorCode, String msg) {
        cstSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCompanyEventsSuccess(List<CompanyEvent> companyEventList) {
        // A null or empty result leaves the previous events and the section's visibility
        // unchanged.
        if (companyEventList != null && !companyEventList.isEmpty()) {
            eventList.clear();
            eventList.addAll(companyEventList);
            setCompanyEvents();
        }
    }

    @Override
    public void onCompanyEventsFailure(int errorCode, String msg) {

    }

    @Override
    public void onCompanyBossInfoSuccess(BossInfoBean bossInfoBean) {
        // Storing a null bean hides the boss section on the next render.
        this.bossInfoBean = bossInfoBean;
        setCompanyBossinfo();
    }

    @Override
    public void onCompanyBossInfoFailure(int errorCode, String msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_company_photo) {
            if (companyInfoBean != null && companyInfoBean.getImages() != null && !companyInfoBean.getImages().isEmpty()) {
                // Opens the photo viewer at index 0 with the full image list, empty entries
                // included.
                JumpUtils.toSimplePhotosActivity(mActivity, 0, companyInfoBean.getImages());
            }
        }
    }

    @Override
    protected String getPageName() {
        return "俺有才-企业空间-企业信息页面";
    }
}
