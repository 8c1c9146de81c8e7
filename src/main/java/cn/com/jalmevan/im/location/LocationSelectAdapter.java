/*
 * Shows Tencent Poi rows, each with a name, an address and a select icon on the one chosen row.
 * The chosen index starts at 0 and changes on a tap or through notifyDataSetChanged(int). Each
 * change redraws the whole list so only one icon is visible. Taps also go to the listener passed
 * to the constructor, after the selection is updated.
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

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

public class LocationSelectAdapter extends CommonAdapter<Poi>{
    private int selectPosition;
    private OnRecyclerViewItemClickListener<Poi> itemClickListener;

    public LocationSelectAdapter(Context context, List<Poi> datas, OnRecyclerViewItemClickListener<Poi> itemClickListener) {
        super(context, R.layout.friend_location_select_item,datas);
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final Poi poiInfo) {
        // Binding stops early for a null holder or item, so such a row keeps its previous content.
        if (holder==null||poiInfo==null)
            return;
        TextView textViewName =  holder.getView(R.id.friend_location_item_name);
        TextView textViewAddr =  holder.getView(R.id.friend_location_item_addr);
        ImageView imageViewSelect =  holder.getView(R.id.friend_location_item_select);
        NoNullUtils.setText(textViewName,poiInfo.title);
        NoNullUtils.setText(textViewAddr,poiInfo.address);
        // The mark depends on the holder's position compared with selectPosition, not on which Poi
        // the row holds.
        int position=getPosition(holder);
        if (selectPosition==position)
            NoNullUtils.setVisible(imageViewSelect,true);
            else
            NoNullUtils.setVisible(imageViewSelect,false);
        // The click handler is set again on every bind. Since it uses only fields, repeated
        // setting changes nothing.
        setOnItemClickListener(new OnItemClickListener<Poi>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Poi poiInfo, int position) {
                // Updating selectPosition before notifyDataSetChanged lets the redraw show the
                // icon on the tapped row only.
                selectPosition=position;
                notifyDataSetChanged();
                if (itemClickListener!=null)
                    itemClickListener.onClick(position,poiInfo);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Poi poiInfo, int position) {
                return false;
            }
        });
    }



    /**
     * Gives the item at the chosen index, which is row 0 until a selection is made.
     */
    public Poi getSelectItem(){
        return getItem(selectPosition);
    }


    /**
     * Lets callers set the chosen row directly, as the search fragment does on a tap, and then
     * redraws.
     */
    public void notifyDataSetChanged(int position) {
        selectPosition=position;
        notifyDataSetChanged();
    }
}
