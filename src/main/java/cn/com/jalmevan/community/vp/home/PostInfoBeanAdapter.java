/*
 * A RecyclerView adapter that renders PostInfoBean items as posts, votes, videos, deleted posts,
 * titles or blank space. getViewType classifies each item by its flags. getViewHolder maps the
 * type to a layout and holder, and gives post and video holders the support presenter and vote
 * holders the vote listener. Video holders release their data both when recycled and when detached
 * from the window.
 */
package cn.com.jalmevan.community.vp.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.holder.DelHolder;
import cn.com.jalmevan.community.vp.holder.PostInfoHolder;
import cn.com.jalmevan.community.vp.holder.PostTitleHoder;
import cn.com.jalmevan.community.vp.holder.PostVideoHolder;
import cn.com.jalmevan.community.vp.holder.VoteInfoHolder;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.VoteListener;

import java.util.List;

public class PostInfoBeanAdapter extends BaseRecyclerViewAdapter<PostInfoBean> {
    /**
     * These constants link getViewType to getViewHolder. TYPE_NONE has no case of its own and
     * falls to the default blank holder.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_POST = 1;
    private static final int TYPE_VOTE = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_DEL = 4;
    private static final int TYPE_TITLE = 5;

    /**
     * The three-argument constructor leaves this null, and vote holders built by that adapter
     * receive that value.
     */
    private VoteListener voteListener;
    private final ISupportConstract.IPresenter supportPresenter;

    public PostInfoBeanAdapter(Context context, List<PostInfoBean> list, VoteListener voteListener,ISupportConstract.IPresenter supportPresenter) {
        super(context, list);
        this.supportPresenter = supportPresenter;
        this.voteListener = voteListener;
    }
    public PostInfoBeanAdapter(Context context, List<PostInfoBean> list,ISupportConstract.IPresenter supportPresenter) {
        super(context, list);
        this.supportPresenter = supportPresenter;
    }


    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Any type without a case, including TYPE_NONE, gets a SpaceViewHolder, so unmatched or
        // null items take up a blank row instead of failing.
        switch (viewType){
            case TYPE_POST:
                return new PostInfoHolder<>(inflater.inflate(R.layout.bbs_item_post_detail, parent, false), supportPresenter,false);
            case TYPE_VOTE:
                return new VoteInfoHolder<>(inflater.inflate(R.layout.bbs_item_vote_with_divder, parent, false), voteListener);
            case TYPE_VIDEO:
                return new PostVideoHolder<>(inflater.inflate(R.layout.bbs_item_video, parent, false), supportPresenter,false);
            case TYPE_DEL:
                return new DelHolder(inflater.inflate(R.layout.bbs_item_del_post, parent, false));
            case TYPE_TITLE:
                return new PostTitleHoder(inflater.inflate(R.layout.item_post_title, parent, false));
                default:
                    return new SpaceViewHolder(inflater);

        }
    }

    @Override
    protected int getViewType(int position) {
        PostInfoBean item = getItem(position);
        if(item == null){
            return TYPE_NONE;
        }
        if(item.isTitle()){
            return TYPE_TITLE;
        }
        if(item.isDel()){
            return TYPE_DEL;
        }
        if(item.isVideo()){
            return TYPE_VIDEO;
        }
        if(item.isPost()){
            return TYPE_POST;
        }
        if(item.isVote()){
            return TYPE_VOTE;
        }
        return TYPE_NONE;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Log.d("devlog", "onViewRecycled() called with holder = [" + holder + "]");
        if(holder instanceof PostVideoHolder){
            ((PostVideoHolder) holder).relaseData();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof PostVideoHolder){
            ((PostVideoHolder) holder).relaseData();
        }
    }
}
