/*
 * Shows the anonymous feed on top of BaseFeedFragment by supplying the toolbar, layout, request
 * and pull-down setting. A floating publish button hides while the list scrolls down and reappears
 * when it scrolls up. When a screen opened with request code 824 returns, the result either
 * triggers a fresh pull-down load or is merged into the loaded list. Merging copies the comment
 * count and the like state onto matching entries, then refreshes the whole adapter once.
 */
package cn.com.jalmevan.community.newVersion.anonymity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class AnonymityFragment extends BaseFeedFragment {
    /**
     * Assigned in initView and toggled by the scroll listener registered there.
     */
    private ImageView publishTV;

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.usercenter_modify_user_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            // Only the title is set; the left slot closes the screen through finishAll.
            topBanner.setCentre(null, "匿名", null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_anonymous;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        publishTV = (ImageView) findViewById(R.id.publishTV);
        publishTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post release screen, passing 2 as its argument.
                JumpUtils.toBbsReleasePostHomeActivity(mActivity, 2);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy hides the button and a negative dy shows it; dy of 0 leaves the
                // visibility unchanged.
                if (dy > 0) {
                    publishTV.setVisibility(View.GONE);
                }
                if (dy < 0) {
                    publishTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public RequestParem getRequestParem() {
        // Supplies the request the base feed fragment uses to load this list.
        return CommunityRequestUtils.getAnonymityFeedList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras, such as a cancelled screen with no data, are ignored.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Only request code 824 is handled; any other code just reaches the super call above.
        if (requestCode == 824) {
            ArrayList<FeedBean> list = data.getExtras().getParcelableArrayList("key-list");
            // A true "key-boolean" discards the returned list and reloads via pull-down; otherwise
            // the returned beans are merged in place.
            if (data.getExtras().getBoolean("key-boolean")) {
                onAutoPullDown();
            } else {
                notifyItem(list);

            }
        }
    }

    private void notifyItem(List<FeedBean> list) {
        // For each returned bean, every loaded entry with the same id is updated, so duplicate ids
        // in the loaded list all change; the cost is the product of both list sizes.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            FeedBean bean = list.get(i);
            int innerCount = this.list.size();
            for (int j = 0; j < innerCount; j++) {
                FeedBean feedBean = this.list.get(j);
                if (feedBean.getId() == bean.getId()) {
                    //更新评论数
                    feedBean.setCommentCt(bean.getCommentCt());
                    // 点赞
                    if (feedBean.getUpFlag() != bean.getUpFlag()) {
                        // Likes are copied only when the flag differs, e.g. loaded flag 0 and
                        // returned flag 1 copies the flag, the likers and the count; an equal flag
                        // leaves all three as they were.
                        feedBean.setUpFlag(bean.getUpFlag());
                        feedBean.setUps(bean.getUps());
                        feedBean.setUpCt(bean.getUpCt());
                    }
                }

            }
        }
        // One full refresh after all merges rather than per-item notifications.
        notifyDataSetChanged();
    }

    private FeedUserBean getUserInfo() {
        // Wraps the current user's stored profile in a new FeedUserBean on each call.
        return new FeedUserBean(UserInfoSettingUtils.getUserBean3());
    }


    @Override
    public boolean isPullDown() {
        // Tells the base feed fragment to allow pull-down refresh on this list.
        return true;
    }
}
