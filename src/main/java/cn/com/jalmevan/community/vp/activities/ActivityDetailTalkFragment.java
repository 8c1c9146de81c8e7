/*
 * Shows the posts of one activity as a feed, built on the base dynamic feed fragment. The activity
 * id from the arguments selects the request built by CommunityRequestUtils; the base class loads
 * and lists the posts. Taps on deleted posts are ignored, and other posts open their own detail
 * screen.
 */
package cn.com.jalmevan.community.vp.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedToPostAdapter;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.home.BaseDynamicNewFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class ActivityDetailTalkFragment extends BaseDynamicNewFragment {
    /**
     * Public type value; onCreate reads dynaType from the arguments and the shown code uses it
     * nowhere else.
     */
    public static final int TYPE_DYNA_ALL = 0;

    private int dynaType;

    private ICommentConstract.IPresenter presenter;
    private FeedToPostAdapter feedToPostAdapter;
    private int detailPosition;
    private boolean isAdmin;
    private String activityID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values are read only when arguments exist; otherwise activityID stays null and is
        // passed to the request as is.
        if (null != getArguments()) {
            dynaType = getArguments().getInt("key-int");
            activityID = getArguments().getString("key-string");
        }
        presenter=new CommentPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    public RequestParem getRequestParem() {
        // The feed request is built from the activity id, so every load of this list is scoped to
        // one activity.
        return CommunityRequestUtils.getActivityTalklDt(activityID);
    }

    @Override
    protected int gettype() {
        // Fixed type value 1 returned to the base feed fragment.
        return 1;
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityDetailTalkFragment;
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle bundle) {
        super.onFragmentResult(requestCode, bundle);

    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean bean) {
                // Deleted posts are skipped before the position is recorded, so detailPosition
                // keeps the last post actually opened.
                if (bean.isDel()){
                    return;
                }
                detailPosition=position;
                // The post opens its own detail screen, with false as the second argument.
                bean.jump(mActivity,false);
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        // A 1-pixel-high, full-width view is added as the list header.
        View view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(view);
    }
}
