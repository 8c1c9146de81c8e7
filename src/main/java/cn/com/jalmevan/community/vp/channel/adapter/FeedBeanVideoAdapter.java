/*
 * Shows a feed of video posts. Only TYPE_FEED_POST items get a PostVideoHolder, with its third
 * argument fixed to true; every other feed type, and any null item, becomes an empty spacer. When
 * a row is recycled or detached from the window, relaseData is called on video holders, tying that
 * cleanup to rows leaving the screen.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.holder.PostVideoHolder;
import cn.com.jalmevan.community.vp.support.ISupportConstract;

import java.util.List;

public class FeedBeanVideoAdapter extends BaseRecyclerViewAdapter<FeedBean> {

    private final ISupportConstract.IPresenter supportPresenter;

    public FeedBeanVideoAdapter(Context context, List<FeedBean> list, ISupportConstract.IPresenter supportPresenter) {
        super(context, list);
        this.supportPresenter = supportPresenter;
    }

    @Override
    protected int getViewType(int position) {

        FeedBean item = getItem(position);
        if (item == null) {
            return 0;
        }
        return item.getFeedType();
    }

    @Override
    protected BaseRecyclerViewHolder<FeedBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case FeedBean.TYPE_FEED_POST:
                // The third argument is fixed to true here, unlike FeedBeanAdapter, which passes
                // its hideChannel flag.
                return new PostVideoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_video, parent, false), supportPresenter, true);
            default:
                return new SpaceViewHolder(inflater);
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Logs each recycled holder at debug level before the cleanup below.
        Log.d("FeedBeanVideoAdapter", "onViewRecycled() called with holder = [" + holder + "]");
        if (holder instanceof PostVideoHolder) {
            ((PostVideoHolder) holder).relaseData();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching also triggers relaseData, so a holder that is detached and later recycled has
        // it called twice, and relaseData must tolerate that.
        if (holder instanceof PostVideoHolder) {
            ((PostVideoHolder) holder).relaseData();
        }
    }
}
