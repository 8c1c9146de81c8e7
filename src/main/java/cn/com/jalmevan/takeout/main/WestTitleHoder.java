/*
 * Binds a section title row in the hall list: bindData writes the item's title into a TextView
 * that getTvTitle looks up lazily and caches.
 */
package cn.com.jalmevan.takeout.main;

import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.WestManHallBean;

public class WestTitleHoder extends BaseRecyclerViewHolder<WestManHallBean> {
    //标题
    private TextView tvTitle;

    public WestTitleHoder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, final WestManHallBean westManHallBean) {
        getTvTitle().setText(westManHallBean.getTitle());
    }


    /**
     * Looks the view up again only when isNeedNew returns true for the cached reference; otherwise
     * later binds reuse the same TextView.
     */
    public TextView getTvTitle() {
        if (isNeedNew(tvTitle)) {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
        }
        return tvTitle;
    }
}
