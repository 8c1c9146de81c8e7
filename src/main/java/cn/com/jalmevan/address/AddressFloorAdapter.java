/*
 * Adapts a list of Floor items for a ListView and shows each floor's name. Rows reuse the building
 * item layout, and the view holder inflates them instead of getItemLayoutId.
 */
package cn.com.jalmevan.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.address.Floor;

import java.util.List;

public class AddressFloorAdapter extends BaseListAdapter<Floor> {


    public AddressFloorAdapter(Context context, List<Floor> list) {
        super(context, list);
    }
    @Override
    protected BaseViewHolder getViewHolder() {
        return new ItemViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int i) {
        // Rows with no holder or no floor are left unbound.
        if (baseViewHolder==null || getItem(i)==null){
            return;
        }
        ItemViewHolder viewHolder= (ItemViewHolder) baseViewHolder;
        Floor floor=getItem(i);
        setTextView(viewHolder.getTextView(),floor.getFloorName());
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0 because each holder inflates its own layout.
        return 0;
    }
    private class ItemViewHolder extends BaseViewHolder {
        TextView textView;
        @Override
        public View getView() {
            if (view==null && context!=null){
                view=mInflater.inflate(R.layout.item_address_build, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup viewGroup) {
            if (view==null && context!=null){
                // Passing the parent with attachToRoot false lets the row take the list's layout
                // params without being added to it.
                view=mInflater.inflate(R.layout.item_address_build, viewGroup,false);
            }
            return view;
        }

        public TextView getTextView() {
            // Looked up once and then cached. It stays null until the row view has been inflated.
            if (textView==null && view!=null){
                textView= (TextView) view.findViewById(R.id.text);
            }
            return textView;
        }
    }
}
