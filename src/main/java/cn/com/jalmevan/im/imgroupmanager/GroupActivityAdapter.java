/*
 * Renders activity records as rows of the im_item_activity layout that show each activity's title.
 * The group-activity fragment uses it when picking an activity for photos. Every position reports
 * view type 0, so the base adapter builds one kind of holder, and each holder finds its text views
 * lazily on first use.
 */
package cn.com.jalmevan.im.imgroupmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;

import java.util.List;

public class GroupActivityAdapter extends BaseRecyclerViewAdapter<ActivityInfoBean> {


    public GroupActivityAdapter(Context context, List<ActivityInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<ActivityInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ActivityHolder(inflater.inflate(R.layout.im_item_activity, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class ActivityHolder extends BaseRecyclerViewHolder<ActivityInfoBean> {

        private TextView tvTitle;
        private TextView tvShare;

        public ActivityHolder(View itemView) {
            super(itemView);

        }

        /**
         * Looks the view up only when isNeedNew reports that the cached field needs it, then keeps
         * it for later binds.
         */
        public TextView getTvTitle() {
            if (isNeedNew(tvTitle))
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            return tvTitle;
        }

        public TextView getTvShare() {
            if (isNeedNew(tvShare))
                tvShare = (TextView) findViewById(R.id.tvShare);
            return tvShare;
        }

        @Override
        protected void bindData(int position, ActivityInfoBean activityInfoBean) {
            // A null record hides the whole row instead of binding it; otherwise only the title is
            // filled, and the share view stays as inflated.
            if (activityInfoBean == null) {
                setVisable(itemView, false);
            } else {
                setText(getTvTitle(), activityInfoBean.getTitle());
            }
        }
    }
}
