/*
 * Adapts a list of FeedBean items for a RecyclerView and chooses a holder from each item's feed
 * type. Log, say and 106-type feeds use FriendsPostViewHolder on the friend post layout. Photo
 * feeds use the same holder and layout through a constructor with one more true flag. Both holders
 * receive the support presenter and the delete callback.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.holder.FriendsPostViewHolder;
import cn.com.jalmevan.community.vp.support.ISupportConstract;

import java.util.List;

public class FriendPostAdapter extends BaseRecyclerViewAdapter<FeedBean> {
    private final ISupportConstract.IPresenter supportPresenter;
    private final IDeleteSelfComment deleteSelfComment;
    public FriendPostAdapter(Context context, List<FeedBean> data, ISupportConstract.IPresenter supportPresenter, IDeleteSelfComment deleteSelfComment) {
        super(context, data);
        this.supportPresenter = supportPresenter;
        this.deleteSelfComment=deleteSelfComment;
    }

    @Override
    protected int getViewType(int position) {
        // A null item reports view type 0 instead of reading its feed type.
        FeedBean feedBean = getItem(position);
        if (feedBean == null) {
            return 0;
        }
        return feedBean.getFeedType();
    }

    @Override
    protected BaseRecyclerViewHolder<FeedBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case FeedBean.TYPE_FEED_LOG:
            case FeedBean.TYPE_FEED_SAY:
            case FeedBean.FEED_TYPE_106:
                return new FriendsPostViewHolder(inflater.inflate(R.layout.bbs_item_post_detail_friend, parent, false), supportPresenter,true,deleteSelfComment);
            case FeedBean.TYPE_FEED_PHOTO:
                return new FriendsPostViewHolder(inflater.inflate(R.layout.bbs_item_post_detail_friend, parent, false), supportPresenter,true,true,deleteSelfComment);

            default:
                break;
        }
        // Any type not listed above gets a SpaceViewHolder instead of a post holder.
        return new SpaceViewHolder(inflater);
    }


}
