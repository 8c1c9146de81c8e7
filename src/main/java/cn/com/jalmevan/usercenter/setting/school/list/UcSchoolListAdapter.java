/*
 * Shows the user's schools in a RecyclerView with two row types. A non-null school is drawn by
 * UcSchoolListViewHolder. A null entry becomes a spacer holder. Binding goes through the holder's
 * bindData with the row's position.
 */
package cn.com.jalmevan.usercenter.setting.school.list;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommSpaceViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.school.UcSchool;

import java.util.List;

public class UcSchoolListAdapter extends CommonAdapter<UcSchool> {
    private final int VIEW_TYPE_0 = 0;
    private final int VIEW_TYPE_1 = 1;

    public UcSchoolListAdapter(Context context, List<UcSchool> datas) {
        super(context, R.layout.usercenter_school_item, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The view type comes from getItemViewType, so type 1 always means the item at that
        // position is a non-null school.
        if (VIEW_TYPE_1 == viewType) {
            holder = new UcSchoolListViewHolder(mContext, mInflater.inflate(
                    R.layout.usercenter_school_item, null));
        } else {
            // Null entries get a CommSpaceViewHolder with no inflated view. setListener is still
            // called below for both row types.
            holder = new CommSpaceViewHolder(mContext, null);
        }
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on null-ness: for example, the list [school, null] gives types
        // 1 and 0.
        UcSchool employee = getItem(position);
        if (employee != null) {
            return VIEW_TYPE_1;
        } else {
            return VIEW_TYPE_0;
        }
    }

    @Override
    public void convert(ViewHolder holder, UcSchool ucSchool) {
        // The holder's own position is passed on because UcSchoolListViewHolder uses it to pick
        // the divider height for the first row.
        holder.bindData(getPosition(holder),ucSchool);
    }
}
