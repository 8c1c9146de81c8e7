/*
 * Shows point-of-interest rows with one chosen row marked by an icon. selectPosition starts at 0,
 * so the first row is marked until another is chosen. A tap or notifyDataSetChanged(int) moves the
 * mark and redraws every row. convert fills each row and also sets the adapter's click handler,
 * which updates the selection and passes the tap to the listener given to the constructor.
 */
package cn.com.jalmevan.im.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class LocationSelectAAdapter extends CommonAdapter<PoiItem>{
    private int selectPosition;
    private OnRecyclerViewItemClickListener<PoiItem> itemClickListener;

    public LocationSelectAAdapter(Context context, List<PoiItem> datas, OnRecyclerViewItemClickListener<PoiItem> itemClickListener) {
        super(context, R.layout.friend_location_select_item,datas);
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final PoiItem poiInfo) {
        // Null holders or items are skipped, leaving the row unchanged.
        if (holder==null||poiInfo==null)
            return;
        TextView textViewName =  holder.getView(R.id.friend_location_item_name);
        TextView textViewAddr =  holder.getView(R.id.friend_location_item_addr);
        ImageView imageViewSelect =  holder.getView(R.id.friend_location_item_select);
        NoNullUtils.setText(textViewName,poiInfo.getTitle());
        NoNullUtils.setText(textViewAddr,poiInfo.getSnippet());
        // The row's position comes from the holder, not the item, so the mark follows the position
        // even if two rows hold equal items.
        int position=getPosition(holder);
        if (selectPosition==position)
            NoNullUtils.setVisible(imageViewSelect,true);
            else
            NoNullUtils.setVisible(imageViewSelect,false);
        // A new click handler is set on every bind. It reads and writes only fields, so each one
        // behaves the same.
        setOnItemClickListener(new OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PoiItem poiInfo, int position) {
                // The selection is stored before redrawing, so convert marks the tapped row and
                // clears the mark on the previous one.
                selectPosition=position;
                notifyDataSetChanged();
                if (itemClickListener!=null)
                    itemClickListener.onClick(position,poiInfo);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PoiItem poiInfo, int position) {
                return false;
            }
        });
    }



    /**
     * Returns the item at selectPosition. This is the first row when nothing has been tapped or
     * set.
     */
    public PoiItem getSelectItem(){
        return getItem(selectPosition);
    }


    /**
     * Moves the selection without a tap, for example from a search result, and redraws every row
     * so the icon moves.
     */
    public void notifyDataSetChanged(int position) {
        selectPosition=position;
        notifyDataSetChanged();
    }
}
