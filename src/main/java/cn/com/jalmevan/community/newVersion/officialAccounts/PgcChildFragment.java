/*
 * A feed tab on a channel page. onCreate reads the channel id from the hosting PgcChannelActivity
 * and reads the tab's use type and category code from the arguments. getRequestParem builds the
 * feed list request from these values. When the type is 1, the fragment also adds a horizontal
 * video strip as a list header and asks a PgcChildPresenter for videos, which return through
 * showVideo and decide whether the header is shown. Results from detail screens under request code
 * 824 either reload the list or patch comment and like counts into the loaded items in place.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.contract.PgcChildContract;
import cn.com.jalmevan.community.newVersion.officialAccounts.contract.PgcChildPresenter;
import cn.com.jalmevan.net.RequestParem;

import java.util.ArrayList;
import java.util.List;

public class PgcChildFragment extends BaseFeedFragment implements PgcChildContract.IView {

    /**
     * type shows the video header only when it is 1; tabId holds the category code that the pager
     * puts under "key-list-tab" and is sent as the classify id.
     */
    private int type, tabId;
    protected String channelId;
    VideoAdapter videoAdapter;
    private View mHeaderView;
    private PgcChildContract.IPresenter iPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // channelId is set only when the host is PgcChannelActivity; getRequestParem and setAdmin
        // parse it with Long.valueOf, so both need a numeric id string.
        if (mActivity instanceof PgcChannelActivity) {
            channelId = ((PgcChannelActivity) mActivity).getChannelId();
        }
        // Without arguments, type and tabId keep their default 0, so there is no video header and
        // the tab id is 0.
        if (bundle != null) {
            type = bundle.getInt("key-int");
            tabId = bundle.getInt("key-list-tab");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // showVideo writes into videoAdapter and mHeaderView, which addHeaderFooterView creates
        // only for type 1; onLoadOther is gated on the same type, which keeps the request and the
        // header paired.
        onLoadOther();
    }

    @Override
    protected void addHeaderFooterView() {
        if (type == 1) {//add视频UI
            mHeaderView = mInflater.inflate(R.layout.community_bbs_model_all_video, null, false);
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            RecyclerView recyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recyclerview);
            // Turning off nested scrolling stops the inner horizontal list from dispatching nested
            // scroll events to the outer feed.
            recyclerView.setNestedScrollingEnabled(false);
            videoAdapter = new VideoAdapter(mActivity);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(videoAdapter);
            addHeaderView(mHeaderView);
        }
    }

    @Override
    public RequestParem getRequestParem() {
        // For example, channelId "12" and tabId 3 give getPgcFeedList(12L, 3L).
        return CommunityRequestUtils.getPgcFeedList(Long.valueOf(channelId), (long) tabId);
    }

    @Override
    protected void onLoadOther() {
        if (type == 1) {
            // The presenter is created on the first load and reused by later calls.
            if (iPresenter == null) {
                iPresenter = new PgcChildPresenter(this);
            }
            iPresenter.getVideo(channelId, tabId);
        }
    }

    @Override
    public void showVideo(List<FeedBean> data) {
        // Only feeds with a non-empty video list reach the strip; for example, 5 feeds of which 2
        // carry videos show those 2, while 0 matches or a null or empty list hide the header.
        if (data != null && !data.isEmpty()) {
            List<FeedBean> feedBeans = new ArrayList<>();
            for (FeedBean feedBean : data) {
                if (feedBean.getVideoList() != null && !feedBean.getVideoList().isEmpty()) {
                    feedBeans.add(feedBean);
                }
            }
            if (!feedBeans.isEmpty()) {
                videoAdapter.setDatas(feedBeans);
                mHeaderView.setVisibility(View.VISIBLE);
            } else {
                mHeaderView.setVisibility(View.GONE);
            }
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        onRefresh();
    }

    //设置管理员
    public void setAdmin(boolean isAdmin) {
        // The admin flag goes to the feed action presenter first. An admin then gets an action
        // with subject type 2, the channel as holder ref and the tab as classify id, and a
        // non-admin has the action cleared with null.
        mainPresenter.getFeedActionPresenter().setAdmin(isAdmin);
        if (isAdmin) {
            AdminActionFeedBean adminActionFeedBean = new AdminActionFeedBean();
            adminActionFeedBean.setSubjectType(2);
            adminActionFeedBean.setHolderRefId(Long.valueOf(channelId));
            adminActionFeedBean.setHolderClassifyId(Long.valueOf(tabId));
            adminActionFeedBean.setFeedType(0);
            adminActionFeedBean.setSubFeedType(0);
            mainPresenter.getFeedActionPresenter().setAdminAction(adminActionFeedBean);
        } else {
            mainPresenter.getFeedActionPresenter().setAdminAction(null);
        }
    }

    /**
     * 接受点赞 评论消息通知
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no intent or no extras are ignored.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == 824) {
            ArrayList<FeedBean> beans = data.getExtras().getParcelableArrayList("key-list");
            // A true "key-boolean" means a full reload; otherwise the returned beans are merged
            // into the current list.
            if (data.getExtras().getBoolean("key-boolean")) {
                onAutoPullDown();
            } else {
                notifyItem(beans);
            }
        }
    }

    /**
     * Each returned bean is matched against every loaded item by id, so the work is returned count
     * times list size. The comment count is always copied, but the like flag, the likes and the
     * like count are copied only when the flags differ. One full notifyDataSetChanged follows the
     * whole merge.
     */
    private void notifyItem(List<FeedBean> data) {
        for (int j = 0; j < data.size(); j++) {
            FeedBean feedBean = data.get(j);
            for (int i = 0; i < list.size(); i++) {
                FeedBean beans = list.get(i);
                if (beans.getId() == feedBean.getId()) {
                    beans.setCommentCt(feedBean.getCommentCt());
                    if (beans.getUpFlag() != feedBean.getUpFlag()) {
                        beans.setUpFlag(feedBean.getUpFlag());
                        beans.setUps(feedBean.getUps());
                        beans.setUpCt(feedBean.getUpCt());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

}
