/*
 * Shows a club's department list with a single row type: each row writes an OrgListBean's name
 * into one text view and clears the member-count text. Views are looked up lazily through getters
 * that cache them in the holder.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

/**
 * description: 社团部门列表 rv适配器
 */
public class ClubDepartmentAdapter extends BaseRecyclerViewAdapter<OrgListBean> {
    public ClubDepartmentAdapter(Context context, List<OrgListBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every row shares type 0, so one holder class serves all rows.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<OrgListBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ClubDepartmentViewHolder(context,inflater.inflate(R.layout.club_item_department,parent,false));
    }

    /**
     * Holder that keeps its two text views after the first lookup instead of searching the row on
     * every bind.
     */
    public class ClubDepartmentViewHolder extends BaseRecyclerViewHolder<OrgListBean> {
        private Context context;
        private TextView mDepartmentNameTV,mDepartmentPersonCountTV;

        public ClubDepartmentViewHolder(Context context,View itemView) {
            super(itemView);
            this.context=context;
        }

        @Override
        protected void bindData(int position, OrgListBean orgBean) {
            NoNullUtils.setText(getmDepartmentNameTV(),orgBean.getName());
            // The count view is set to an empty string on every bind, so no member count appears.
            NoNullUtils.setText(getmDepartmentPersonCountTV(),"");
        }

        public TextView getmDepartmentNameTV() {
            // isNeedNew decides whether the cached view must be found again by id; otherwise the
            // cached one is returned.
            if (isNeedNew(mDepartmentNameTV)) {
                mDepartmentNameTV = (TextView) findViewById(R.id.tv_department_name);
            }
            return mDepartmentNameTV;
        }

        public TextView getmDepartmentPersonCountTV() {
            if (isNeedNew(mDepartmentPersonCountTV)) {
                mDepartmentPersonCountTV = (TextView) findViewById(R.id.tv_department_num);
            }
            return mDepartmentPersonCountTV;
        }
    }
}
