/*
 * Decides how each PostInfoBean in a post feed is shown and builds the row holder for it.
 * getItemViewType sorts an item into a view type, and onCreateViewHolder turns that type into a
 * layout and a holder. The holder's onBindOtherData then fills the row from the item. Only plain
 * posts and videos get real rows; null items and every other type get a SpaceViewHolder. One
 * AdManagerPop is created lazily and shared by every holder this model creates.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.post.BasePostViewHolder;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.home311.mvp.IPostContact;

public class BbsChannelPostVm extends ViewModle<PostInfoBean> {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_POST = 1;
    private static final int TYPE_VOTE = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_DEL = 4;
    private static final int TYPE_TITLE = 5;
    /**
     * When true, post rows hide their tvChannel label; it is set only through the two-argument
     * constructor.
     */
    private boolean comeThisSchool;
    private static class VideoVh extends BasePostViewHolder<PostInfoBean> {

        public VideoVh(View itemView, IPostContact.IPreseter preseter) {
            super(itemView, preseter);
        }

        @Override
        protected void onBindOtherData(PostInfoBean previosData, PostInfoBean currentData, int previousPosition, int currentPosition) {
            bindVideo(previosData);
            // Items of type 15 get the more-button handling from initAdMoreClick with their
            // position; any other type has it hidden, so a reused holder does not keep it from an
            // earlier item.
            if (previosData.getType() == 15) {
                initAdMoreClick(previosData, previousPosition);
            } else {
                goneAdMoreClick();
            }
            // view_div is hidden only for the row at position 0 and shown on every later row.
            setVisable(R.id.view_div, previousPosition != 0);
        }
    }

    private static class ImageVh extends BasePostViewHolder<PostInfoBean> {
        /**
         * Stays false when the two-argument constructor is used.
         */
        private boolean comeThisSchool;

        public ImageVh(View itemView, IPostContact.IPreseter preseter, boolean comeThisSchool) {
            super(itemView, preseter);
            this.comeThisSchool = comeThisSchool;
        }

        public ImageVh(View itemView, IPostContact.IPreseter preseter) {
            super(itemView, preseter);
        }

        @Override
        protected void onBindOtherData(PostInfoBean previosData, PostInfoBean currentData, int previousPosition, int currentPosition) {
            bindImageData(previosData, false);
            bindShareData(previosData);
            if (previosData.getType() == 15) {
                initAdMoreClick(previosData, previousPosition);
            } else {
                goneAdMoreClick();
            }
            setVisable(R.id.view_div, previousPosition != 0);
            // This branch only hides tvChannel; with the flag false, the view keeps whatever
            // visibility the layout or base class gives it.
            if (comeThisSchool) {
                setVisable(R.id.tvChannel, false);
            }
        }
    }

    private final IPostContact.IPreseter preseter;
    /**
     * Built by the first post or video holder and then reused, so all rows share one popup and its
     * presenter.
     */
    private AdManagerPop adManagerPop;

    public BbsChannelPostVm(IPostContact.IPreseter preseter) {
        this.preseter = preseter;
    }

    public BbsChannelPostVm(IPostContact.IPreseter preseter, boolean comeThisSchool) {
        this.preseter = preseter;
        this.comeThisSchool = comeThisSchool;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order and the first match wins: title beats deleted, deleted beats
        // video, video beats post, and post beats vote. For example, an item that is both deleted
        // and a video gets TYPE_DEL and so a SpaceViewHolder.
        PostInfoBean postInfoBean = getItem(position);
        if (postInfoBean == null) {
            return TYPE_NONE;
        } else if (postInfoBean.isTitle()) {
            return TYPE_TITLE;
        } else if (postInfoBean.isDel()) {
            return TYPE_DEL;
        } else if (postInfoBean.isVideo()) {
            return TYPE_VIDEO;
        } else if (postInfoBean.isPost()) {
            return TYPE_POST;
        } else if (postInfoBean.isVote()) {
            return TYPE_VOTE;
        } else {
            return TYPE_NONE;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Only TYPE_POST and TYPE_VIDEO map to layouts; other view types get 0, and
        // onCreateViewHolder never calls getItemView for them.
        switch (viewType) {
            case TYPE_POST:
                return R.layout.home_item_feedbean_post;
            case TYPE_VIDEO:
                return R.layout.home_item_feedbean_post_video;
        }
        return TYPE_NONE;
    }

    @Override
    public BaseViewHolder<PostInfoBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_POST:
                ImageVh imageVh;
                if (comeThisSchool) {
                    imageVh = new ImageVh(getItemView(parent, viewType), preseter, comeThisSchool);
                } else {
                    imageVh = new ImageVh(getItemView(parent, viewType), preseter);

                }
                if (adManagerPop == null) {
                    adManagerPop = new AdManagerPop(context, preseter);
                }
                imageVh.setAdManagerPop(adManagerPop);
                return imageVh;
            case TYPE_VIDEO:
                VideoVh videoVh = new VideoVh(getItemView(parent, viewType), preseter);
                if (adManagerPop == null) {
                    adManagerPop = new AdManagerPop(context, preseter);
                }
                videoVh.setAdManagerPop(adManagerPop);
                return videoVh;
            default:
                // Null, title, deleted, vote and unmatched items all land here and take a
                // SpaceViewHolder instead of a post row.
                return new SpaceViewHolder(parent);
        }
    }
}
