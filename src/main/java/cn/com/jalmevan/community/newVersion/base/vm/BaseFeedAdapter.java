/*
 * Maps each feed item to a row layout for a RecyclerView. getViewType reads the item's feed type
 * and sub-type and picks a view-type code, and getHolderByType builds the holder for that code.
 * Every holder except the spacer gets the same presenter. The channel-origin flag is copied into
 * the image-and-text and video holders only when they are created.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class BaseFeedAdapter extends BaseRecyclerViewAdapter<FeedBean> {
    /**
     * Fallback row for any feed whose type or sub-type matches none of the branches in
     * getViewType.
     */
    private static final int TYPE_SPACE = 0;
    private static final int TYPE_NORMAL = 1001;
    private static final int TYPE_VIDEO = 1003;
    private static final int TYPE_PHOTO = 1004;
    private static final int TYPE_LONG_CONTENT = 1007;
    private static final int TYPE_WE_MEDIA = 10001;
    private static final int TYPE_TOPIC_POST = 10002;
    private static final int TYPE_RECOMMEND = 10003;
    private static final int TYPE_CST_NORMAL_LOVE = 9008;
    private static final int TYPE_FORWARD = 10004;

    private FeedMainContract.IPresenter iPresenter;
    /**
     * Read only when a holder is created, so changing it after rows exist affects only holders
     * built afterwards.
     */
    private boolean isShowChannelFrom = true;

    public boolean isShowChannelFrom() {
        return isShowChannelFrom;
    }

    public void setShowChannelFrom(boolean showChannelFrom) {
        isShowChannelFrom = showChannelFrom;
    }

    public BaseFeedAdapter(Context context, List<FeedBean> datalist, FeedMainContract.IPresenter iPresenter) {
        super(context, datalist);
        this.iPresenter = iPresenter;
    }


    @Override
    protected int getViewType(int position) {
        // Type 1 branches on sub-type, with 1001 and 1002 sharing one branch that splits on the
        // two nicknames. For example, feedType 1 with subFeedType 1002 and both nicknames set
        // gives TYPE_CST_NORMAL_LOVE; if either nickname is empty it gives TYPE_NORMAL. Type 1
        // with any other sub-type, and any feed type other than 1, 7 and 1001, falls through to
        // TYPE_SPACE.
        int feedType = list.get(position).getFeedType();
        int subFeedType = list.get(position).getSubFeedType();
        if (feedType == 1) {
            if (subFeedType == 1001 || subFeedType == 1002) {
                if (!NoNullUtils.isEmpty(list.get(position).getOwnNickname()) && !NoNullUtils.isEmpty(list.get(position).getTargetNickname())) {
                    return TYPE_CST_NORMAL_LOVE;
                }
                return TYPE_NORMAL;
            } else if (subFeedType == 1003) {
                return TYPE_VIDEO;
            } else if (subFeedType == 1007) {
                return TYPE_LONG_CONTENT;
            }
        } else if (feedType == 7) {
            return TYPE_FORWARD;
        } else if (feedType == 1001) {
            return TYPE_RECOMMEND;
        }

        return TYPE_SPACE;
    }

    @Override
    protected BaseRecyclerViewHolder<FeedBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return getHolderByType(context, parent, viewType);
    }

    /**
     * Any code not listed lands in default and gets the spacer holder, so every code getViewType
     * returns produces a holder.
     */
    private BaseRecyclerViewHolder getHolderByType(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                ImageAndTextHolder imageAndTextHolder = new ImageAndTextHolder(context, parent, iPresenter);
                imageAndTextHolder.setShowChannelFrom(isShowChannelFrom());
                return imageAndTextHolder;
            case TYPE_VIDEO:
                VideoHolder videoHolder = new VideoHolder(context, parent, iPresenter);
                videoHolder.setShowChannelFrom(isShowChannelFrom());
                return videoHolder;
            case TYPE_RECOMMEND:
                return new RecommendHolder(context, parent, iPresenter);
            case TYPE_LONG_CONTENT:
                return new LongContentHolder(context, parent, iPresenter);
            case TYPE_CST_NORMAL_LOVE:
                return new ImageAndTextLoveHolder(context, parent, iPresenter);
            case TYPE_FORWARD:
                return new ShareContentHolder(context, parent, iPresenter);
            case TYPE_SPACE:
            default:
                return new SpaceHolder(context, parent);
        }
    }
}
