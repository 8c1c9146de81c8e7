/*
 * Shows a pull-to-refresh list of club members, where UserBeanData pages are turned into UserBean3
 * rows by ClubPersonListAdapter. Above the list is a header with the president's avatar, up to
 * four member avatars and a rules link. The base class fetches the paged list from
 * getRequestParem, keyed by channelId. The header is filled by two separate requests keyed by
 * orgId, made in initRecylerView and again in onLoadOther. Taps open a user center, the score-rule
 * screen, or the host's OnMemberOnClickListener for the member strip.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.posts.UserBeanData;
import cn.com.jalmevan.community.vp.club.adapter.ClubPersonListAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean2;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.List;

public class ClubPersonListFragment extends BasePullRecyclerViewFragment<UserBeanData, UserBean3> {

    private View headView;
    private ImageView presidentLogoIV;
    private TextView ruleTV;

    private LinearLayout memberLayout;

    //负责人的信息
    private FUserBean presidentBean;

    /**
     * channelId drives the paged member list, while orgId drives the president and member-avatar
     * requests. Both come from the bundle.
     */
    private String channelId, orgId;
    private LinearLayout clubMemberContainerLayout;

    //前4个人的头像
    private ImageView avatarIV1, avatarIV2, avatarIV3, avatarIV4;
    /**
     * Set by the host. While it is null, taps on the member strip do nothing.
     */
    private OnMemberOnClickListener onMemberOnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            channelId = bundle.getString("key-id");
            orgId = bundle.getString("key-string");
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter shares the base class's list, which the base fills from each loaded page.
        return new ClubPersonListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, RecyclerView.VERTICAL, 1,
                getResources().getColor(R.color.app_bg)));
        // Both header requests start as soon as the list is set up, independently of the paged
        // list load.
        requestClubPresident();
        requestClubUserList();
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
    public RequestParem getRequestParem() {
        // The paged list is keyed by channelId, unlike the header requests, which use orgId.
        return CLubRequestUtils.getClubTopMemberList(channelId);
    }

    @Override
    public Class getDataClass() {
        return UserBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 userBean3) {
                // Rows with no bean ignore taps.
                if (userBean3 != null) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                }
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addHead();
    }

    private void addHead() {
        // The header is inflated without a parent, so explicit RecyclerView LayoutParams are set
        // to make it full width and wrap its content.
        headView = mInflater.inflate(R.layout.club_head_person_list, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        presidentLogoIV = (ImageView) headView.findViewById(R.id.iv_president_logo);
        memberLayout = (LinearLayout) headView.findViewById(R.id.layout_member);
        clubMemberContainerLayout = (LinearLayout) headView.findViewById(R.id.layout_person_container);

        avatarIV1 = (ImageView) headView.findViewById(R.id.iv_member_1);
        avatarIV2 = (ImageView) headView.findViewById(R.id.iv_member_2);
        avatarIV3 = (ImageView) headView.findViewById(R.id.iv_member_3);
        avatarIV4 = (ImageView) headView.findViewById(R.id.iv_member_4);

        ruleTV = (TextView) headView.findViewById(R.id.tv_rule);

        presidentLogoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the president request has returned a bean with a user id.
                if (presidentBean == null || TextUtils.isEmpty(presidentBean.getUserId())) {
                    return;
                }
                UserBean3 userBean3 = new UserBean3();
                userBean3.setUserId(presidentBean.getUserId());
                userBean3.setName(presidentBean.getName());
                userBean3.setEntityName(presidentBean.getEntityName());
                JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
            }
        });

        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMemberOnClickListener != null) {
                    onMemberOnClickListener.onMemberClick();
                }
            }
        });

        ruleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toClubScoreRuleFragment(mActivity, 1);
            }
        });

        addHeaderView(headView);
    }

    /**
     * Re-runs both header requests each time the base class calls onLoadOther, so the header
     * follows the list reloads.
     */
    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        requestClubPresident();
        requestClubUserList();
    }

    public interface OnMemberOnClickListener {
        void onMemberClick();
    }

    public void setOnMemberOnClickListener(OnMemberOnClickListener onMemberOnClickListener) {
        this.onMemberOnClickListener = onMemberOnClickListener;
    }

    private void requestClubPresident() {
        ClubDataSource.getClubPresident(orgId, new RequestListner<FUserBean>(FUserBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(FUserBean bean) throws Exception {
                // A null response leaves the previous president and avatar in place.
                if (bean != null) {
                    presidentBean = bean;
                    if (presidentBean != null) {
                        LoadImgUtils.loadAvatar(presidentLogoIV, presidentBean.getAvatar(), presidentBean.getUserId());
                    }
                }
                return super.onSuccess(bean);
            }
        });
    }

    private void requestClubUserList() {
        ClubDataSource.getClubUserList(orgId, new RequestListner<FUserBean2>(FUserBean2.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(FUserBean2 bean) throws Exception {
                if (bean != null) {
                    // The avatar container is made visible only when at least one member came
                    // back. Otherwise it keeps its current visibility.
                    if (bean.getList() != null && !bean.getList().isEmpty()) {
                        List<FUserBean> memberList = bean.getList();

                        NoNullUtils.setVisible(clubMemberContainerLayout, true);

                        //设置前4个人的头像
                        for (int i = 0; i < 4; i++) {
                            if (i >= memberList.size()) {
                                return super.onSuccess(bean);
                            }
                            FUserBean fUserBean = memberList.get(i);
                            if (fUserBean == null) {
                                continue;
                            }
                            switch (i) {
                                case 0:
                                    LoadImgUtils.loadAvatar(avatarIV1, fUserBean.getAvatar(), fUserBean.getUserId());
                                    NoNullUtils.setVisible(avatarIV1, true);
                                    break;
                                case 1:
                                    LoadImgUtils.loadAvatar(avatarIV2, fUserBean.getAvatar(), fUserBean.getUserId());
                                    NoNullUtils.setVisible(avatarIV2, true);
                                    break;
                                case 2:
                                    LoadImgUtils.loadAvatar(avatarIV3, fUserBean.getAvatar(), fUserBean.getUserId());
                                    NoNullUtils.setVisible(avatarIV3, true);
                                    break;
                                case 3:
                                    LoadImgUtils.loadAvatar(avatarIV4, fUserBean.getAvatar(), fUserBean.getUserId());
                                    NoNullUtils.setVisible(avatarIV4, true);
                                    break;
                            }
                        }
                    }
                }
                return super.onSuccess(bean);
            }
        });
    }
}
