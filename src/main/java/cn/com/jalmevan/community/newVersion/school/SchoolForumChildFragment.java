/*
 * Shows one tab's feed inside the school forum pager. The tab id, forum id, empty-state text and
 * admin flag are read from the bundle in onCreate, and getRequestParem builds the list request
 * from the forum id and the tab id. Admin state is pushed into the shared feed-action presenter
 * when the list is set up and again whenever setAdmin is called, and the list is redrawn each
 * time. A scroll listener can be handed in before or after the RecyclerView exists. Results from a
 * detail screen either trigger a full reload or patch matching items in place.
 */
package cn.com.jalmevan.community.newVersion.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.List;

public class SchoolForumChildFragment extends BaseFeedFragment {

    private long forumId;
    private int tabId;
    private String nodataText;
    private boolean isAdmin;
    private RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base class. When it is null, every field keeps its Java default:
        // forumId and tabId are 0, nodataText is null and isAdmin is false.
        if (bundle != null) {
            tabId = bundle.getInt("key-int");
            forumId = bundle.getLong("key-id");
            nodataText = bundle.getString("key-string");
            isAdmin = bundle.getBoolean("key-boolean");

        }

    }

    public int getTabId() {
        return tabId;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
        setAdminInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (onScrollListener != null)
            recyclerView.addOnScrollListener(onScrollListener);
        CstSwipeRefreshLayout cstSwipeRefreshLayout1 = findViewById(R.id.pull_resylerview_srf);
        // Tab 1002 gets its own background tint. The parent fragment also hides its bottom divider
        // for this same tab id.
        if (tabId == 1002) {
            cstSwipeRefreshLayout1.setBackgroundColor(Color.parseColor("#fff1f1"));
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // A null or empty nodataText falls back to the built-in placeholder text.
        setNoData(NoNullUtils.isEmpty(nodataText) ? "这里空空如也~" : nodataText, R.drawable.icon_nodata_monkey);
        setAdminInfo();
    }

    /**
     * Keeps the feed-action presenter in step with isAdmin. Admins get an action bean tied to this
     * forum, with subject type 2, holder id forumId and both feed types 0. Non-admins clear the
     * action with null.
     */
    private void setAdminInfo() {
        mainPresenter.getFeedActionPresenter().setAdmin(isAdmin);
        if (isAdmin) {
            AdminActionFeedBean adminActionFeedBean = new AdminActionFeedBean();
            adminActionFeedBean.setSubjectType(2);
            adminActionFeedBean.setHolderRefId(forumId);
            adminActionFeedBean.setFeedType(0);
            adminActionFeedBean.setSubFeedType(0);
            mainPresenter.getFeedActionPresenter().setAdminAction(adminActionFeedBean);
        } else {
            mainPresenter.getFeedActionPresenter().setAdminAction(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getSchoolTabList(forumId, (long) tabId);
    }

    /**
     * The listener is stored so that initView can attach it if the RecyclerView does not exist
     * yet; if the view already exists, the listener is added at once.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        if (recyclerView != null)
            recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 824 is handled here. Its extras carry the changed feeds and a flag
        // that asks for a full pull-down reload instead of patching items.
        if (data != null && data.getExtras() != null) {
            if (requestCode == 824) {
                List<FeedBean> feedList = data.getExtras().getParcelableArrayList("key-list");
                boolean isCenterJump = data.getExtras().getBoolean("key-boolean");
                if (isCenterJump) {
                    onAutoPullDown();
                } else {
                    notifyItem(feedList);
                }
            }
        }
    }

    /**
     * Matches each returned feed to list items by id. The comment count is always copied, but the
     * up flag, ups and up count are copied only when the flag differs. For example, a feed whose
     * upFlag went from 0 to 1 gets all four values copied, while one with an unchanged flag only
     * updates its comment count. The inner loop scans the whole list, so every item sharing an id
     * is updated.
     */
    private void notifyItem(List<FeedBean> feedList) {
        for (int i = 0; i < feedList.size(); i++) {
            FeedBean feedBean = feedList.get(i);
            for (int j = 0; j < list.size(); j++) {
                FeedBean item = list.get(j);
                if (item.getId() == feedBean.getId()) {
                    item.setCommentCt(feedBean.getCommentCt());
                    if (item.getUpFlag() != feedBean.getUpFlag()) {
                        item.setUpFlag(feedBean.getUpFlag());
                        item.setUps(feedBean.getUps());
                        item.setUpCt(feedBean.getUpCt());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private FeedUserBean getUserInfo(){
        return new FeedUserBean(UserInfoSettingUtils.getUserBean3());
    }
}
