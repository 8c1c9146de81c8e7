package cn.com.jalmevan.relation.fans;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.vp.support.BaseUserListFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;

public class FriendMyFansListFragment extends BaseUserListFragment {

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "我的粉丝", null);
            // Clears the right-hand toolbar slot so nothing is shown there.
            topBanner.setRight(null, null, null);
        }
    }

    /**
     * The fans of the logged-in user. The list's base adds each page's number and cursor to the
     * request; nextId is the arguments' key-id, which this list does not need.
     */
    @Override
    public RequestParem getRequest(String nextId) {
        return UcRequestParemUtils.getUcFansList(Constant.userId);
    }

    @Override
    protected String getPageName() {
        return "朋友-我的粉丝";
    }
}
