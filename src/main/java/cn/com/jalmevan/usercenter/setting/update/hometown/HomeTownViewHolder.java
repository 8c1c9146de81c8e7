/*
 * Binds one CityResultBean to a list row. The row shows the item's name, plus a selected marker
 * with dark text when the item is selected; otherwise the marker is hidden and the text is grey.
 * The getters find each view lazily and keep it, searching again only when isNeedNew reports the
 * cached one must be replaced.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class HomeTownViewHolder extends BaseRecyclerViewHolder<CityResultBean> {


    /**
     * Needed only to read color resources while binding.
     */
    private Context context;

    public HomeTownViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 名字
     */
    private TextView name;

    public TextView getName() {
        // Reuses the cached view unless isNeedNew asks for a fresh lookup.
        if (isNeedNew(name))
            name = (TextView) findViewById(R.id.uc_hometown_item_name);
        return name;
    }

    /**
     * 选中标记
     */
    private View selected;

    public View getSelected() {
        if (isNeedNew(selected))
            selected = findViewById(R.id.uc_hometown_item_selected);
        return selected;
    }


    @Override
    protected void bindData(int position, CityResultBean item) {
        NoNullUtils.setText(getName(), item.getName());
        // Marker visibility and name color are both set in each branch, so a reused row never
        // keeps the previous item's state.
        if (item.isSelected()) {
            NoNullUtils.setVisible(getSelected(), true);
            NoNullUtils.setTextColor(getName(), context.getResources().getColor(R.color.color_231916));
        } else {
            NoNullUtils.setVisible(getSelected(), false);
            NoNullUtils.setTextColor(getName(), context.getResources().getColor(R.color.color_999999));

        }
    }
}
