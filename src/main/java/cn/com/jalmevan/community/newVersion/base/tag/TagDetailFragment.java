/*
 * Shows the feed of posts for one tag. onCreate reads the tag from the inherited bundle under
 * "key-bean", accepting either a FeedTagBean or a Bean500058. The base feed fragment then uses it
 * for the toolbar title and for the feed request built in getRequestParem.
 */
package cn.com.jalmevan.community.newVersion.base.tag;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.model.home.Bean500058;
import cn.com.jalmevan.net.RequestParem;

public class TagDetailFragment extends BaseFeedFragment {
    private FeedTagBean feedTagBean;

    private ImageView publishTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bundle is absent, or holds neither accepted type, feedTagBean stays null.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("key-bean");
            if (parcelable != null && parcelable instanceof FeedTagBean) {
                this.feedTagBean = ((FeedTagBean) parcelable);
            } else if (parcelable != null && parcelable instanceof Bean500058) {
                // A Bean500058 is turned into a new FeedTagBean that carries only its id and name.
                this.feedTagBean = new FeedTagBean();
                this.feedTagBean.setId(((Bean500058) parcelable).getId());
                this.feedTagBean.setName(((Bean500058) parcelable).getName());

            }
        }
    }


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
            // The title is the tag name after a "#", so a tag named "travel" shows as "#travel".
            topBanner.setCentre(null, "#" + feedTagBean.getName(), null);
        }
    }


    @Override
    public RequestParem getRequestParem() {
        // The feed list request is keyed only by the tag id.
        return CommunityRequestUtils.getFeedTagList(feedTagBean.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
