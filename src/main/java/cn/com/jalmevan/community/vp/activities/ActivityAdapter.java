/*
 * Recycler adapter for a list of activity entries. Each entry is shown by an ActivityHolder in
 * either a small or a full item layout, chosen by a mode value set at construction. Holders get
 * this adapter as their join callback, so a successful join replaces the entry at its position and
 * refreshes only that row. Every row uses one view type. Showing or hiding an item toggles its
 * visibility and, outside small mode, also resizes its layout parameters.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.vp.holder.ActivityHolder;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

/**
 * 功能:活动列表适配器
 *
 */

public class ActivityAdapter extends BaseRecyclerViewAdapter<ActivityInfoBean> implements
        JoinActivityUtil.OnJoinSuccessLisentner {

    /**
     * Passed unchanged to every holder this adapter creates.
     */
    private boolean isShowDate;
    /**
     * The hosting fragment, passed to each holder; it is set by the two- and three-argument
     * constructors.
     */
    private IBaseView baseView;
    /**
     * Layout mode: 1 selects the small item layout and skips resizing in setItemVisible, and any
     * other value uses the full layout. Only the four-argument constructor changes it from 0.
     */
    private int BBS_ACTIVITY = 0;

    public ActivityAdapter(BaseFragment fragment, List<ActivityInfoBean> list) {
        this(fragment, list, false);
    }

    public ActivityAdapter(BaseFragment fragment, List<ActivityInfoBean> list, boolean isShowDate) {
        super(fragment.getBaseActivity(), list);
        this.baseView = fragment;
        this.isShowDate = isShowDate;
    }

    public ActivityAdapter(BaseFragment fragment, List<ActivityInfoBean> list, boolean isShowDate, int activity) {
        super(fragment.getBaseActivity(), list);
        this.isShowDate = isShowDate;
        this.BBS_ACTIVITY = activity;
    }

    @Override
    protected BaseRecyclerViewHolder<ActivityInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<ActivityInfoBean> baseRecyclerViewHolder;
        if (BBS_ACTIVITY == 1) {
            baseRecyclerViewHolder = new ActivityHolder<>(context,
                    inflater.inflate(R.layout.bbs_activity_small_item, parent,
                            false), this.baseView, this, isShowDate);

        } else {
            baseRecyclerViewHolder = new ActivityHolder<>(context,
                    inflater.inflate(R.layout.bbs_activity_item, parent,
                            false), this.baseView, this, isShowDate);

        }

        return baseRecyclerViewHolder;
    }


    @Override
    public void onJoinSuccess(int itemPos, ActivityInfoBean json) {
        // An index at or past the list size is ignored; otherwise the entry is replaced by the
        // returned bean. For example, with 5 items, position 4 is updated and position 5 is
        // dropped.
        if (itemPos < this.list.size()) {
            this.list.set(itemPos, json);
            this.notifyItemChangedReally(itemPos);
        }
    }

    @Override
    protected int getViewType(int position) {
        // All rows share view type 0, so any holder can be recycled for any row.
        return 0;
    }

    @Override
    protected void setItemVisible(View view, boolean visible) {
        if (view != null) {

            if (visible) {
                // In full mode a shown item fills the width and wraps its content height. If it
                // has no layout params yet, list-style params with the same sizes are attached.
                if (BBS_ACTIVITY != 1) {
                    if (view.getLayoutParams() != null) {

                        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }

                view.setVisibility(View.VISIBLE);


            } else {
                // In full mode a hidden item keeps full width but is squeezed to a height of 1, in
                // addition to being set GONE.
                if (BBS_ACTIVITY != 1) {
                    if (view.getLayoutParams() != null) {

                        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.getLayoutParams().height = 1;
                    } else {
                        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                1));
                    }
                }

                view.setVisibility(View.GONE);

            }
        }
    }


}
