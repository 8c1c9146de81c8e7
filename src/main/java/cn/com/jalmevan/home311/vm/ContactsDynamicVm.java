/*
 * Shows relation posts in a contacts feed. Only items whose feed type is TYPE_FEED_RELATION_POST
 * and that carry a relation get the relation post layout; every other item collapses to a blank
 * SpaceViewHolder. One ManagerPop, built on first need from the context and the post presenter, is
 * shared by all relation holders.
 */
package cn.com.jalmevan.home311.vm;

import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.home311.mvp.PostPreseter;

public class ContactsDynamicVm extends ViewModle<FeedBean> {

    private ManagerPop managerPop;

    private PostPreseter preseter;


    public ContactsDynamicVm(PostPreseter preseter) {
        this.preseter = preseter;
    }


    @Override
    public BaseViewHolder<FeedBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                HomeRelationViewHolder relationViewHolder = new HomeRelationViewHolder(getItemView(parent, viewType));
                if (managerPop == null) {
                    managerPop = new ManagerPop(context, preseter);
                }
                return relationViewHolder.setManagerPop(managerPop);
            default:
                return new SpaceViewHolder(parent);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dynamic_vh_relation_post;
    }

    @Override
    public int getItemViewType(int dataPosition) {
        FeedBean bean = getItem(dataPosition);
        // Type 0 means a relation post that can be drawn, and type 1 lands in the default branch
        // of onCreateViewHolder.
        return (bean.getFeedType() == FeedBean.TYPE_FEED_RELATION_POST && bean.getRelation() != null) ? 0 : 1;
    }
}
