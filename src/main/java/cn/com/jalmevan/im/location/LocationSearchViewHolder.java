/*
 * Binds a Tencent Poi into a list row, with its title as the name and its address as the second
 * line. The selection mark is visible only when this row's position equals the listener's current
 * selection.
 */
package cn.com.jalmevan.im.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import com.tencent.lbssearch.httpresponse.Poi;

public class LocationSearchViewHolder extends BaseRecyclerViewHolder<Poi> {
    private TextView name;
    private TextView addr;
    private ImageView select;
    private SelectListener selectListener;


    public LocationSearchViewHolder(View itemView, SelectListener selectListener) {
        super(itemView);
        this.selectListener = selectListener;
    }

    @Override
    protected void bindData(int position, Poi poiInfo) {
        NoNullUtils.setText(getName(), poiInfo.title);
        NoNullUtils.setText(getAddr(), poiInfo.address);
        // With no listener set, the mark stays hidden on every row.
        if (selectListener != null && selectListener.getSelection() == position)
            NoNullUtils.setVisible(getSelect(), true);
            else
        NoNullUtils.setVisible(getSelect(), false);
    }

    /**
     * Selection is asked from outside on each bind, so redrawing the list is enough to move the
     * mark.
     */
    interface SelectListener {
        int getSelection();
    }

    /**
     * Row views are looked up once and cached in fields. isNeedNew decides whether a fresh lookup
     * is needed.
     */
    public TextView getName() {
        if (isNeedNew(name)) {
            name = findViewById(R.id.friend_location_item_name);
        }
        return name;
    }

    public TextView getAddr() {
        if (isNeedNew(addr)) {
            addr = findViewById(R.id.friend_location_item_addr);
        }
        return addr;
    }

    public ImageView getSelect() {
        if (isNeedNew(select)) {
            select = findViewById(R.id.friend_location_item_select);
        }
        return select;
    }
}
