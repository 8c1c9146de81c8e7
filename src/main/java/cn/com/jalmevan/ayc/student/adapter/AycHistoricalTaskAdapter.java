/*
 * Builds one RecyclerView row per BlogHistoricalInfoOne group. Each row shows the group's
 * month_time formatted as a date header and lists the group's task_list in a nested
 * ListViewForScrollView through its own AycHistoricalTaskChildAdapter. The holder looks up its two
 * views lazily on first access through its getters.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.BlogHistoricalInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.List;

public class AycHistoricalTaskAdapter extends OldBaseRecyclerViewAdapter<AycHistoricalTaskAdapter.ViewHolder, BlogHistoricalInfo.BlogHistoricalInfoOne> {

    /**
     * Kept so that setItem can hand a context to each child adapter it creates.
     */
    Context mContext;

    public AycHistoricalTaskAdapter(Context context, List<BlogHistoricalInfo.BlogHistoricalInfoOne> mBlogInfoList) {
        super(context, mBlogInfoList);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.histtorical_tast_item_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, BlogHistoricalInfo.BlogHistoricalInfoOne blog) {
        // A null holder or group returns before any view is touched.
        if (holder == null || blog == null) {
            return;
        }

        // A fresh child adapter is created on every bind, so a recycled row never lists the tasks
        // of the group it showed before.
        AycHistoricalTaskChildAdapter childAdapter = new AycHistoricalTaskChildAdapter(blog.getTask_list(),mContext);
        holder.getChildList().setAdapter(childAdapter);

        // month_time goes through Long.valueOf and is then formatted with
        // TimeUtils.YEAR_MONTH_FORMAT_NORMAL for the header.
        holder.getTvTime().setText(TimeUtils.getStrDate(Long.valueOf(blog.getMonth_time()), TimeUtils.YEAR_MONTH_FORMAT_NORMAL));


    }

    public class ViewHolder extends OldBaseRecyclerViewHolder<Comments.Comment>{

        public TextView tvTime;
        public ListViewForScrollView childList;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both getters look their view up by id only when isNeedNew says the cached field needs
         * it, then cache and return it.
         */
        public ListViewForScrollView getChildList() {
            if (isNeedNew(childList) == true) {
                childList = (ListViewForScrollView) findViewById(R.id.childList);
            }
            return childList;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime) == true) {
                tvTime = (TextView) findViewById(R.id.dateTime);
            }
            return tvTime;
        }

    }
}
