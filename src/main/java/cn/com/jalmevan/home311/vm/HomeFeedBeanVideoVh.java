/*
 * Binds a feed video post: the base holder supplies the post data, and this class adds the video,
 * the more-menu click and the ad menu.
 */
package cn.com.jalmevan.home311.vm;

import android.view.View;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.post.BasePostViewHolder;
import cn.com.jalmevan.home311.mvp.IPostContact;

public class HomeFeedBeanVideoVh extends BasePostViewHolder<FeedBean> {

    public HomeFeedBeanVideoVh(View itemView, IPostContact.IPreseter preseter) {
        super(itemView, preseter);
    }

    @Override
    protected void onBindOtherData(FeedBean feedBean, PostInfoBean postInfoBean, int dataPostion, int layoutPosition) {
        bindVideo(postInfoBean);
        initMoreClick(feedBean, dataPostion);
        // 15: ad post
        if (postInfoBean.getType() == 15) {
            initAdMoreClick(postInfoBean, dataPostion);
        } else {
            // Hiding the ad menu here keeps a recycled row that last showed an ad post from
            // keeping that menu.
            goneAdMoreClick();
        }
    }
}
