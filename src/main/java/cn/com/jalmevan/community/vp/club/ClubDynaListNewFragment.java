/*
 * Shows a club channel feed on top of BaseDynamicNewFragment, with the same argument handling and
 * type constants as the older list. For the "all" type it requests getClubTalklDt instead of the
 * plain channel feed. It also creates a CommentPresenter bound to this fragment, adds a 1px
 * header, reports a fixed type of 2, returns false from isEstablish and hides the toolbar.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.home.BaseDynamicNewFragment;
import cn.com.jalmevan.net.RequestParem;

/**
 * 社团动态
 */
public class ClubDynaListNewFragment extends BaseDynamicNewFragment {
    public static final int TYPE_DYNA_ALL = 0;//全部
    public static final int TYPE_DYNA_JING = 1;//精华
    public static final int TYPE_DYNA_ACTIVITY = 2;//活动

    private String channelId;
    private int dynaType;
    private ICommentConstract.IPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            // A missing type reads as 0, so TYPE_DYNA_ALL; the id loses every "channel_"
            // occurrence.
            dynaType = getArguments().getInt("key-int");
            if (null != channelId) {
                channelId = channelId.replace("channel_", "");
            }
        }
        // Created in onCreate with this fragment as its view; here it is only stored.
        presenter = new CommentPresenter(this);
    }

    @Override
    public RequestParem getRequestParem() {
        // Type 0 requests getClubTalklDt, type 1 the JingHua feed, and any other type the channel
        // feed with "103".
        if (dynaType == TYPE_DYNA_ALL) {
            return CommunityRequestUtils.getClubTalklDt(channelId);
        } else if (dynaType == TYPE_DYNA_JING) {
            return CommunityRequestUtils.getBbsChannelDtJingHua(channelId);
        } else {
            return CommunityRequestUtils.getBbsChannelDt(channelId, "103", 0);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle bundle) {
        super.onFragmentResult(requestCode, bundle);
    }

    @Override
    public Handler getMainHandler() {
        // Exposes the inherited mHandler to callers that need the main-thread handler.
        return mHandler;
    }

    @Override
    protected void addHeaderFooterView() {
        //1px 高的占位头部
        View view = new View(mActivity);
        // A full-width view 1 pixel high, added as the only header.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(view);
    }

    @Override
    protected int gettype() {
        // A fixed type code returned to the base class for this list.
        return 2;
    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
