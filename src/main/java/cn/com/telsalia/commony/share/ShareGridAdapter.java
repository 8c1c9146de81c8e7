/*
 * Feeds a share grid of GRID_COUNT cells. The constructor builds one Item per cell from the
 * matching slots of mText and mImage. getView inflates item_product_share only when no view is
 * recycled, then sets that cell's icon and label.
 */
package cn.com.telsalia.commony.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.commony.R;

import java.util.ArrayList;
import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Cells past mText.length keep the Item defaults: image 0 and text null.
     */
    private int GRID_COUNT = 3;
    private List<Item> mItems ;

    public ShareGridAdapter(Context context){
        mItems = new ArrayList<Item>();
        for(int i = 0; i < GRID_COUNT; i++){
            Item item = new Item();
            // mText and mImage are field initializers, so they are already filled when this loop
            // runs. Only mText.length is checked, so mImage must be at least as long as mText.
            if( i < mText.length){
                item.text = mText[i];
                item.image = mImage[i];
            }
            mItems.add(item);
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable if mItems changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // The view is inflated with a null parent, so layout parameters on the XML root are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_share, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.yjj_img_menu_icon);
        TextView textView = (TextView) convertView.findViewById(R.id.yjj_tv_menu_name);

        Item item = (Item) getItem(position);
        imageView.setImageResource(item.image);
        textView.setText(item.text);

        return convertView;
    }

    public String[] mText = {"微信","朋友圈","QQ"};
    public int[] mImage = {R.drawable.wechat,
            R.drawable.moments,
            R.drawable.qq};

    /**
     * This is a non-static inner class, so each Item holds a reference to its adapter.
     */
    public class Item{
        public int image;
        public String text;
    }
}
