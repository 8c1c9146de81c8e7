/*
 * Binds an image post in the home feed on top of BasePostViewHolder, which passes in both the
 * FeedBean and its PostInfoBean. It renders the image grid, handling album feed items separately,
 * plus the share block and the more button. It then either wires an ad-specific more action for
 * post type 15 or hides that action.
 */
package cn.com.jalmevan.home311.vm;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.post.BasePostViewHolder;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.home311.mvp.IPostContact;

public class HomeFeedBeanImageVh extends BasePostViewHolder<FeedBean> {

    private IPostContact.IPreseter preseter;

    public HomeFeedBeanImageVh(View itemView, IPostContact.IPreseter preseter) {
        super(itemView, preseter);
        this.preseter = preseter;
    }

    @Override
    protected void onBindOtherData(FeedBean commonBean, final PostInfoBean bean, int dataPosition, int layoutPosition) {
        // feed type 103: album post
        bindImageData(bean, commonBean.getFeedType() == FeedBean.TYPE_FEED_PHOTO);
        bindShareData(bean);
        UserLayout userLayout = getView(R.id.userLayout);
        initMoreClick(commonBean, dataPosition);
        // type 15: ad post
        if (bean.getType() == 15) {
            initAdMoreClick(bean, dataPosition);
        } else {
            goneAdMoreClick();
        }

    }

}
