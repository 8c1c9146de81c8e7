/*
 * Shows the sponsorship request of an activity and, depending on channel permission, an edit
 * button, an add-request panel or a non-admin notice. The activity is loaded once in onCreate
 * through the info presenter; ShowActivityInfo stores the request, fills the request views and
 * starts an asynchronous permission check for the activity's channel. Two things decide the final
 * layout: whether a request exists and whether the user may edit activities. The request part is
 * set right away, the permission part when the check returns. A ClubInfoChangeEvent from EventBus
 * only sets a flag, and the activity is reloaded at the next onResume.
 */
package cn.com.jalmevan.community.vp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.RequestInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityDetailSponsorFragment extends BaseLodingFragment implements ActivityNewContract.IView, View.OnClickListener {

    private ActivityNewContract.IPresenter info;
    private String mactivityid, channelID;
    private ImageView TVedit;
    private LinearLayout JieMianLayout, TianJiaLayout, layout_notadmin;
    /**
     * Set from the permission response; it only drives visibility in that callback.
     */
    private boolean canEditActivity = false;
    /**
     * Set by ClubInfoChangeEvent and cleared once the reload starts in onResume, so several events
     * before a resume cause a single reload.
     */
    private boolean istoRefresh = false;
    private TextView TvNeed, TvCase, TvInterst, TvReason, TvHint, Money;
    private ImageView PhotoIma;
    private RecyclerView PhotoRecycleView;
    private ActivityInfoBean activityInfoBean;
    private RequestInfoBean requestInfoBean;
    /**
     * Image URLs handed to the edit screen; starts empty so the edit button works before any
     * request images are loaded.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; without it onLoginChange would
        // never receive events.
        EventBus.getDefault().register(this);

        if (null != bundle) {
            mactivityid = bundle.getString("key-string");
        }
        info = new ActivityNewPresenter(this);
        // Unlike the info tab, this page loads once here and afterwards only when istoRefresh was
        // set.
        info.getActivityInfo(mactivityid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.activity_detail_sponsor;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        TvNeed = findViewById(R.id.tv_sponsor_need);
        TvReason = findViewById(R.id.tv_sponsor_reason);
        TvInterst = findViewById(R.id.tv_sponsor_liyi);
        TVedit = findViewById(R.id.tv_sponsor_edit);
        TvCase = findViewById(R.id.tv_sponsor_case);
        JieMianLayout = findViewById(R.id.layout_jiemian);
        TianJiaLayout = findViewById(R.id.layout_tianjia);
        PhotoRecycleView = findViewById(R.id.photo_rv);
        Money = findViewById(R.id.tv_sponsor_money);
        layout_notadmin = findViewById(R.id.layout_notadmin);

        TVedit.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (istoRefresh) {
            info.getActivityInfo(mactivityid);
            istoRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(ClubInfoChangeEvent event) {
        istoRefresh = true;
    }

    @Override
    public void ShowActivityInfo(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        // The request may be null, meaning no sponsorship request exists; the else branch at the
        // end handles that case.
        requestInfoBean = activityInfoBean.getRequest();
        // The holder ref id has every "channel_" removed to get the channel id, so "channel_42"
        // becomes "42"; a null holder or ref id is not guarded.
        channelID = activityInfoBean.getHolder().getRefId().replace("channel_", "");
        // The permission call is asynchronous; its callback reads requestInfoBean, which is
        // already set above, and then picks the edit button or the add/non-admin panels.
        requestAuth(channelID);
        if (requestInfoBean != null) {
            // With a request present, the add panel and non-admin notice are hidden and the
            // request panel shown; the permission callback can then only toggle the edit button.
            TianJiaLayout.setVisibility(View.GONE);
            layout_notadmin.setVisibility(View.GONE);
            JieMianLayout.setVisibility(View.VISIBLE);
            // Each text field falls back to the hint "暂未填写" (not yet filled in) when it is null or
            // empty, otherwise shows the value.
            if (requestInfoBean.getRepay() == null || TextUtils.isEmpty(requestInfoBean.getRepay())) {
                NoNullUtils.setHintText(TvInterst, "暂未填写");
            } else {
                NoNullUtils.setText(TvInterst, requestInfoBean.getRepay());
            }

            if (requestInfoBean.getMoney_type() == null || TextUtils.isEmpty(requestInfoBean.getMoney_type() + "")) {
                Money.setVisibility(View.GONE);
            } else {
                Money.setVisibility(View.VISIBLE);
                // Money type codes 1 to 6 map to fixed amount labels; for example type 3 shows
                // "资金: 1000-5000元".
                switch (requestInfoBean.getMoney_type()) {
                    case 1:
                        NoNullUtils.setText(Money, "资金: 500元以内");
                        break;
                    case 2:
                        NoNullUtils.setText(Money, "资金: 500-1000元");
                        break;
                    case 3:
                        NoNullUtils.setText(Money, "资金: 1000-5000元");
                        break;
                    case 4:
                        NoNullUtils.setText(Money, "资金: 5000-10000元");
                        break;
                    case 5:
                        NoNullUtils.setText(Money, "资金: 10000元以上");
                        break;
                    case 6:
                        NoNullUtils.setText(Money, "资金: 不需要");
                        break;
                    // Any other code leaves the Money text as it was while the view stays visible.
                    default:

                        break;
                }

            }

            if (requestInfoBean.getDemand() == null || TextUtils.isEmpty(requestInfoBean.getDemand())) {
                NoNullUtils.setHintText(TvNeed, "暂未填写");
            } else {
                NoNullUtils.setText(TvNeed, requestInfoBean.getDemand());
            }

            if (requestInfoBean.getPlain() == null || TextUtils.isEmpty(requestInfoBean.getPlain())) {
                NoNullUtils.setHintText(TvCase, "暂未填写");
            } else {
                NoNullUtils.setText(TvCase, requestInfoBean.getPlain());
            }

            if (requestInfoBean.getReason() == null || TextUtils.isEmpty(requestInfoBean.getReason())) {
                NoNullUtils.setHintText(TvReason, "暂未填写");
            } else {
                NoNullUtils.setText(TvReason, requestInfoBean.getReason());
            }

            if (requestInfoBean.getImages() == null || requestInfoBean.getImages().size() <= 0) {
                // With no images the list is reset and the grid hidden, so the edit screen
                // receives an empty list.
                imageList = new ArrayList<>();
                PhotoRecycleView.setVisibility(View.GONE);
            } else {
                // The field is replaced by the request list, and the edit screen is opened with
                // this list; with no images it is reset to an empty list.
                imageList = requestInfoBean.getImages();
                PhotoRecycleView.setVisibility(View.VISIBLE);
                // Images are laid out three per row.
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
                PhotoRecycleView.setLayoutManager(layoutManager);
                PhotoRecycleView.setAdapter(new CommonAdapter<String>(mActivity, R.layout.activity_sponsor_photo_item, imageList) {
                    @Override
                    public void convert(ViewHolder holder, String string) {
                        // PhotoIma is overwritten on each bind, so it only ever refers to the most
                        // recently bound image view.
                        PhotoIma = holder.getView(R.id.sponsor_photo_iv);
                        LoadImgUtils.loadImage(PhotoIma, string);
                        holder.setOnItemClickListener(getPosition(holder), string, new OnRecyclerViewItemClickListener() {
                            @Override
                            public void onClick(int position, Object o) {
                                // Tapping an image opens the photo viewer at that position over
                                // the request's full image list.
                                JumpUtils.toSimplePhotosActivity(mActivity, position, requestInfoBean.getImages());
                            }
                        });
                    }
                });
            }

        } else {
            // Without a request only the request panel is hidden here; the add panel and non-admin
            // notice are set when the permission check returns.
            JieMianLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityDetailSponsorFragment;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void joinSuccess() {

    }

    /**
     * Asks for the user's permissions on the channel and applies the four combinations of edit
     * permission and request presence to the views.
     */
    private void requestAuth(String channelId) {
        //请求频道权限
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new BaseFragment.TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean data) throws
                    Exception {
                // Editors see the edit button when a request exists, otherwise the add panel;
                // other users see no edit button, or the non-admin notice when there is no
                // request.
                canEditActivity = data.haveActivityEditAuth();
                if (canEditActivity) {
                    if (requestInfoBean != null) {
                        TVedit.setVisibility(View.VISIBLE);
                    } else {
                        TianJiaLayout.setVisibility(View.VISIBLE);
                        layout_notadmin.setVisibility(View.GONE);
                    }
                } else {
                    if (requestInfoBean != null) {
                        TVedit.setVisibility(View.GONE);
                    } else {
                        TianJiaLayout.setVisibility(View.GONE);
                        layout_notadmin.setVisibility(View.VISIBLE);
                    }
                }
                // The base listener's return value is passed through after the views are updated.
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sponsor_edit) {
            // Opens the sponsor edit screen for this activity with the current image list.
            JumpUtils.toActivityEditSponsorFragment(mActivity, mactivityid, imageList);
        }
    }
}
