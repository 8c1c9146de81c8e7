/*
 * Lists school options for selection, where a null entry in the data list stands for a blank
 * spacer row. getItemViewType maps each position to one of two types, and onCreateViewHolder
 * builds a ClubSchoolViewHolder or a CommSpaceViewHolder to match. convert then passes the item
 * and its position to the holder's bindData, which writes the option label.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommSpaceViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class ClubSchoolSelectAdapter extends CommonAdapter<OptionsBean> {
    /**
     * Type 0 marks a null item and type 1 marks a real OptionsBean.
     */
    private final int VIEW_TYPE_0 = 0;
    private final int VIEW_TYPE_1 = 1;

    public ClubSchoolSelectAdapter(Context context, List<OptionsBean> datas) {
        super(context, R.layout.club_item_school_select, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (VIEW_TYPE_1 == viewType) {
            holder = new ClubSchoolViewHolder(mContext, mInflater.inflate(R.layout.club_item_school_select, parent, false));
        } else {
            // The spacer holder is built without a view of its own.
            holder = new CommSpaceViewHolder(mContext, null);
        }
        // Listeners are attached for both types, spacers included.
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        OptionsBean optionsBean = getItem(position);

        if (optionsBean != null) {
            return VIEW_TYPE_1;
        } else {
            return VIEW_TYPE_0;
        }

    }

    @Override
    public void convert(ViewHolder holder, OptionsBean school) {
        holder.bindData(getPosition(holder), school);
    }



    public class ClubSchoolViewHolder extends ViewHolder {
        private Context context;
        private TextView name;
        public ClubSchoolViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.context = context;
        }

        @Override
        public void bindData(int postion, Object o) {
            // The instanceof check also rejects null, so a spacer item never reaches the label
            // text.
            if (o instanceof OptionsBean) {
                OptionsBean bean = (OptionsBean) o;

                NoNullUtils.setText(getName(),bean.getLabel());

            }

        }

        public TextView getName() {
            if (isNeedNew(name)) {
                name = (TextView) findViewById(R.id.tv_school_item_name);
            }
            return name;
        }
    }
}
