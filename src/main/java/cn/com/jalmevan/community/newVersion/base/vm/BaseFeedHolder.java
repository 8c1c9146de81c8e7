/*
 * Base row holder for feed items. It inflates the layout chosen by the subclass and, on each bind,
 * runs a fixed sequence of abstract bind steps, then routes the row click to itemClick. Subclasses
 * supply each step and say whether the row is a love post.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public abstract class BaseFeedHolder extends BaseRecyclerViewHolder<FeedBean> {
    protected Context context;

    public BaseFeedHolder(Context context, ViewGroup parent, int layoutRes) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; parent
        // is still passed so the layout's params are resolved against it.
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.context = context;

    }

    @Override
    protected void bindData(int position, FeedBean feedBean) {
        // A null item returns before any step runs, so the row keeps whatever the previous bind
        // left on it.
        if (feedBean == null) {
            return;
        }
        // The steps run in this order on every bind, and the click listener is set last, each time
        // with the current position and item.
        bindUserData(position, feedBean);
        bindContent(position, feedBean);
        bindAction(position, feedBean);
        bindLikeAndComment(position, feedBean);
        bindOther(position, feedBean);
        //itemview的点击事件
        setOnItemClickListener(position, feedBean, new OnRecyclerViewItemClickListener<FeedBean>() {
            @Override
            public void onClick(int position, FeedBean feedBean) {
                itemClick(position, feedBean);
            }
        });
    }

    //用户信息
    public abstract void bindUserData(int position, final FeedBean feedBean);

    //内容
    public abstract void bindContent(int position, final FeedBean feedBean);

    //用户操作信息
    public abstract void bindAction(int position, final FeedBean feedBean);

    //点赞和评论列表
    public abstract void bindLikeAndComment(int position, final FeedBean feedBean);

    //其他的展示
    public abstract void bindOther(int position, final FeedBean feedBean);

    //item的点击事件处理
    public abstract void itemClick(int position, FeedBean feedBean);

    public abstract boolean isLovePost();


}
