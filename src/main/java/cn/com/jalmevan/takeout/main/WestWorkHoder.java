/*
 * Binds the work description row of the hall list: bindData writes the item's work text into a
 * TextView that getTv looks up lazily and caches.
 */
package cn.com.jalmevan.takeout.main;

import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.WestManHallBean;

public class WestWorkHoder extends BaseRecyclerViewHolder<WestManHallBean> {
    private TextView tv;

    public WestWorkHoder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, final WestManHallBean westManHallBean) {
        getTv().setText(westManHallBean.getWorkDesc());
    }


    /**
     * Does a fresh lookup only when isNeedNew returns true for the cached field; otherwise it
     * returns the cached view.
     */
    public TextView getTv() {
        if (isNeedNew(tv)) {
            tv = (TextView) findViewById(R.id.tv);
        }
        return tv;
    }
}
