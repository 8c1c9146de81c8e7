/*
 * Supplies the eight cells of the land-temple shortcut grid, each with a label and an icon, and an
 * order-count badge on the first cell. The item list is fixed in the constructor. Only the badge
 * count changes later, through setmOrderNum, which redraws the grid.
 */
package cn.com.jalmevan.usercenter.earthtemple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;

import java.util.ArrayList;
import java.util.List;

public class EarthTempleGridAdapter extends BaseAdapter {

    public String[] mText;

    public int[] mImage;

    private List<Item> mItems;
    private int mOrderNum = 0;
    private Context mContext;
    /**
     * There are more cells than labels: with 7 labels and 8 cells, the eighth Item keeps a null
     * text and an image of 0.
     */
    private int GRID_COUNT = 8;

    public EarthTempleGridAdapter(Context mContext) {
        mText = new String[]{"店铺订单", "商品管理", "店铺公告", "店铺装修", "进货大厅", "推广赚钱", "创业历程"};

        mImage = new int[]{R.drawable.earth_icon_gnomes_order, R.drawable.earth_icon_goods_manager, R.drawable.earth_icon_gnomes_notice, R.drawable.earth_icon_fitment
                , R.drawable.earth_icon_web_versions, R.drawable.earth_icon_sift_push, R.drawable.earth_icon_chuangye};

        mItems = new ArrayList<>();
        // Labels and icons are paired by index, so mImage must be at least as long as mText.
        // Entries beyond GRID_COUNT are never used.
        for (int i = 0; i < GRID_COUNT; i++) {
            Item item = new Item();
            if (i < mText.length) {
                item.text = mText[i];
                item.image = mImage[i];
            }
            mItems.add(item);
        }
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, which is always 8 here.
        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled view is given. All three child views are
            // reset on every call, so recycled cells never show a stale badge.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_earthtemple, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_menu_name);
        TextView orderNum = (TextView) convertView.findViewById(R.id.tv_order_count);
        Item item = (Item) getItem(position);
        icon.setImageResource(item.image);
        name.setText(item.text);
        // Only the first cell shows the badge, and only for a positive count; zero or a negative
        // count hides it.
        if (position == 0 && mOrderNum > 0) {
            orderNum.setVisibility(View.VISIBLE);
            orderNum.setText(mOrderNum + "");
        } else {
            orderNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stores the count and triggers a redraw, so getView applies the badge again.
     */
    public void setmOrderNum(int mOrderNum) {
        this.mOrderNum = mOrderNum;
        notifyDataSetChanged();
    }

    public class Item {
        public String text;
        public int image;
    }
}
