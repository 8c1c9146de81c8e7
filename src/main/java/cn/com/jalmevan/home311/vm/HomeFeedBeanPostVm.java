/*
 * Chooses and builds the row holder for each home feed item. getItemViewType maps a FeedBean to
 * its feed type, or to TYPE_FEED_DEL when a relation item lacks the data it needs. getLayoutId
 * maps that type to a layout, and onCreateViewHolder picks a holder class from the type. Image and
 * video post holders get one ManagerPop and one AdManagerPop, made on first need and then shared
 * by every holder this model builds. The home presenter is read only when recommended-user holders
 * are created, so it has to be set before then.
 */
package cn.com.jalmevan.home311.vm;

import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.post.BasePostViewHolder;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.home311.mvp.IHomeContact;
import cn.com.jalmevan.home311.mvp.IPostContact;

public class HomeFeedBeanPostVm extends ViewModle<FeedBean> {

    /**
     * Null until setHomePresenter is called; it is only passed on to RecommendUserHolder.
     */
    private IHomeContact.IPresenter homePresenter;

    private final IPostContact.IPreseter preseter;

    public HomeFeedBeanPostVm(IPostContact.IPreseter preseter) {
        this.preseter = preseter;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public HomeFeedBeanPostVm setHomePresenter(IHomeContact.IPresenter homePresenter) {
        this.homePresenter = homePresenter;
        return this;
    }

    @Override
    public BaseViewHolder<FeedBean> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type that getLayoutId gives no layout for gets an empty holder here, before the type
        // checks below.
        if (getLayoutId(viewType) <= 0) {
            return new SpaceViewHolder(parent);
        }
        // 101-103, 105, 106: image posts
        if ((viewType == FeedBean.TYPE_FEED_POST
                || viewType == FeedBean.TYPE_FEED_LOG
                || viewType == FeedBean.TYPE_FEED_PHOTO
                || viewType == FeedBean.TYPE_FEED_SAY
                || viewType == FeedBean.FEED_TYPE_106)) {
            HomeFeedBeanImageVh holder = new HomeFeedBeanImageVh(getItemView(parent, viewType), preseter);
            // Created on the first image or video holder and handed to every later one, so all
            // rows share a single popup.
            if (managerPop == null) {
                managerPop = new ManagerPop(context, preseter);
            }
            holder.setManagerPop(managerPop);
            setAdManagerPop(holder);
            return holder;
        }

        // 1001: video post
        if (viewType == FeedBean.TYPE_FEED_POST_VIDEO) {
            HomeFeedBeanVideoVh holder = new HomeFeedBeanVideoVh(getItemView(parent, viewType), preseter);
            if (managerPop == null) {
                managerPop = new ManagerPop(context, preseter);
            }
            holder.setManagerPop(managerPop);
            setAdManagerPop(holder);
            return holder;
        }

        // 501: relation
        if (viewType == FeedBean.TYPE_FEED_RELATION_POST) {
            // No ManagerPop is set here, so the relation holder uses its fallback click handling.
            return new HomeRelationViewHolder(getItemView(parent, viewType));
        }
        // 1003: recommended users
        if (viewType == FeedBean.TYPE_FEED_RELATION) {
            // Receives whatever homePresenter holds at creation; a later setHomePresenter call
            // does not reach holders already built.
            return new RecommendUserHolder(getItemView(parent, viewType)).setPresenter(homePresenter);
        }

        // empty placeholder
        if (viewType == FeedBean.TYPE_FEED_DEL) {
            return new SpaceViewHolder(parent);
        }

        return new SpaceViewHolder(parent);
    }

    private AdManagerPop adManagerPop;

    /**
     * Lazily builds one AdManagerPop and gives that same instance to each post holder, as is done
     * for managerPop.
     */
    private void setAdManagerPop(BasePostViewHolder holder) {

        if (adManagerPop == null) {
            adManagerPop = new AdManagerPop(context, preseter);
        }
        holder.setAdManagerPop(adManagerPop);
    }


    private ManagerPop managerPop;

    @Override
    public int getLayoutId(int viewType) {
        // 0 means no layout, which onCreateViewHolder turns into a SpaceViewHolder.
        int layoutId = 0;

        if ((viewType == FeedBean.TYPE_FEED_POST
                || viewType == FeedBean.TYPE_FEED_LOG
                || viewType == FeedBean.TYPE_FEED_PHOTO
                || viewType == FeedBean.TYPE_FEED_SAY
                || viewType == FeedBean.FEED_TYPE_106)
        ) {
            layoutId = R.layout.home_item_feedbean_post;
        } else if (viewType == FeedBean.TYPE_FEED_POST_VIDEO) {
            layoutId = R.layout.home_item_feedbean_post_video;
        } else if (viewType == FeedBean.TYPE_FEED_RELATION_POST) {
            layoutId = R.layout.home_vh_relation_post;
        } else if (viewType == FeedBean.TYPE_FEED_RELATION) {
            layoutId = R.layout.home_vh_recommend_user;
        }

        return layoutId;
    }

    @Override
    public int getItemViewType(int dataPostion) {
        FeedBean feedBean = getItem(dataPostion);
        // A missing item maps to type 0.
        if (feedBean == null) return 0;
        int feedType = feedBean.getFeedType();
        // Recommended-user items with a null or empty user list, and relation items with no
        // relation data, are reported as TYPE_FEED_DEL, so they render as an empty row instead of
        // a holder with nothing to bind.
        if (feedType == FeedBean.TYPE_FEED_RELATION
                && (feedBean.getUps() == null || feedBean.getUps().isEmpty())) {
            return FeedBean.TYPE_FEED_DEL;
        }
        if (feedType == FeedBean.TYPE_FEED_RELATION_POST && feedBean.getRelation() == null) {
            return FeedBean.TYPE_FEED_DEL;
        }
        return feedBean.getFeedType();
    }
}
