/*
 * Supplies club type labels to a list view through BaseListAdapter. The base layout id is 0
 * because each ViewHolder inflates club_item_club_type itself in getView, and only when a context
 * is available. setItem casts the holder, takes the bean for its position and writes the bean's
 * label. getTypeNameTV finds the label only once getView has produced a view, so getView must run
 * first.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

/**
 * 社团类型列表
 */
public class ClubTypeListAdapter extends BaseListAdapter<ClubTypeBean> {

    public ClubTypeListAdapter(Context context, List<ClubTypeBean> values) {
        super(context, values);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder viewHolder, int position) {

        if (viewHolder != null) {
            ViewHolder holder = (ViewHolder) viewHolder;

            ClubTypeBean bean = getItem(position);

            NoNullUtils.setText(holder.getTypeNameTV(),bean.getLabel());
        }
    }


    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    /**
     * The row view and the label are each created once and then kept for the life of the holder.
     */
    private class ViewHolder extends BaseViewHolder {
        private TextView typeNameTV;

        @Override
        public View getView() {
            if (view == null) {
                if (context != null) {
                    view = View.inflate(context, R.layout.club_item_club_type, null);
                }
            }
            return view;
        }

        public TextView getTypeNameTV() {
            if (typeNameTV == null) {
                if (view != null) {
                typeNameTV = view.findViewById(R.id.tv_club_type_name);}
            }
            return typeNameTV;
        }
    }


}
