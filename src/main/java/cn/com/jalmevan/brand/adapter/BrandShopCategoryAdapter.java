/*
 * Shows a list of brand category images, each opening that category's brand shop list when tapped.
 * setData swaps in the caller's list by reference and refreshes the view. getView reuses a tagged
 * ViewHolder for the single SimpleDraweeView and loads the category image through LoadImgUtils. It
 * also attaches a click listener bound to the category id at that position.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.brand.BrandShopCategoryBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BrandShopCategoryAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount works before setData is called. setData keeps the
     * caller's list object, so outside changes to it appear on the next refresh, and a null
     * argument makes getCount throw.
     */
    private List<BrandShopCategoryBean> mCategoryList = new ArrayList<>();
    private LayoutInflater listContainer;
    private Activity activity;

    public BrandShopCategoryAdapter(Activity activity) {
        // The inflater comes from the activity, which is also kept for opening the shop list on a
        // tap.
        listContainer = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void setData(List<BrandShopCategoryBean> mCategoryList){
        this.mCategoryList = mCategoryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null root, so the XML root's layout params do not apply inside the
            // parent.
            convertView = listContainer.inflate(R.layout.item_brand_trademark_layout, null);
            viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.img_trademark);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view carries its holder as a tag, so the image view is not looked up
            // again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BrandShopCategoryBean categoryBean = mCategoryList.get(position);
        LoadImgUtils.loadImage(viewHolder.imageView,categoryBean.getImgUrl());
        // Set on every bind so the listener captures this position's category, not one from an
        // earlier use of a recycled view.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBrandShopListActivity(activity,categoryBean.getCategoryId());
            }
        });
        return convertView;
    }

    public class ViewHolder { // 自定义控件集合
        public SimpleDraweeView imageView;
    }
}
