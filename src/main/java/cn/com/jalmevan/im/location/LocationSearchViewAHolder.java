/*
 * Binds a point-of-interest item into a list row, showing its title and snippet, and shows the
 * selection mark only on the row whose position equals the selection reported by the listener.
 */
package cn.com.jalmevan.im.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import com.amap.api.services.core.PoiItem;

public class LocationSearchViewAHolder extends BaseRecyclerViewHolder<PoiItem> {
    private TextView name;
    private TextView addr;
    private ImageView select;
    private SelectListener selectListener;


    public LocationSearchViewAHolder(View itemView, SelectListener selectListener) {
        super(itemView);
        this.selectListener = selectListener;
    }

    @Override
    protected void bindData(int position, PoiItem poiInfo) {
        NoNullUtils.setText(getName(), poiInfo.getTitle());
        NoNullUtils.setText(getAddr(), poiInfo.getSnippet());
        // Without a listener, the selection mark is always hidden.
        if (selectListener != null && selectListener.getSelection() == position)
            NoNullUtils.setVisible(getSelect(), true);
        else
            NoNullUtils.setVisible(getSelect(), false);
    }

    /**
     * The selected position is read from outside at bind time, so the holder keeps no selection
     * state of its own.
     */
    interface SelectListener {
        int getSelection();
    }

    /**
     * Each view is looked up by id and cached in a field. isNeedNew decides when the field must be
     * looked up again.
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
