/*
 * List adapter that shows plain strings as rows. Each row view is inflated by its holder from
 * club_item_club_type, and the string is written into tv_club_type_name through NoNullUtils.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class ActivityTypeListAdapter extends BaseListAdapter<String> {

    public ActivityTypeListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is given here; the row layout is inflated in ViewHolder.getView instead.
        return 0 ;
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
       ViewHolder viewHolder = (ViewHolder) holder;
        String activityType = getItem(position);
        NoNullUtils.setText(viewHolder.getTypeNameTV(), activityType);
    }

    private class ViewHolder extends BaseViewHolder {

        private TextView typeNameTV;

        @Override
        public View getView() {
            // The row is inflated once per holder and then reused. If context is null, the view
            // stays null.
            if (view == null && null != context) {
                view = View.inflate(context, R.layout.club_item_club_type, null);
            }
            return view;
        }

        public TextView getTypeNameTV() {
            // The text view is looked up lazily and cached, and only once the row view exists;
            // before that this returns null.
            if (null == typeNameTV && view != null) {
                typeNameTV = (TextView) view.findViewById(R.id.tv_club_type_name);
            }
            return typeNameTV;
        }

    }
}
