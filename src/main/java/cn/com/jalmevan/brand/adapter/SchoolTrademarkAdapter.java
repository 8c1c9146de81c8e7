/*
 * Supplies category trademark images to an AdapterView. setData swaps in the category list and
 * notifies the view, and getView inflates or recycles a row and loads the category's image. A tap
 * on the image opens the brand shop list for that category's id. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园品牌fragment的汇集入口商标
 */
public class SchoolTrademarkAdapter extends BaseAdapter {
    private LayoutInflater listContainer;        //视图容器
    /**
     * Starts empty, so getCount returns 0 before the first setData; setData replaces this
     * reference with the caller's list rather than copying it.
     */
    private List<BrandIndexCategoryBean> mTradeMarkList = new ArrayList<>();
    private Activity activity;

    public SchoolTrademarkAdapter(Activity activity) {
        listContainer = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void setData(List<BrandIndexCategoryBean> categoryBeanList) {
        this.mTradeMarkList = categoryBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTradeMarkList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTradeMarkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder stored as its tag
        // spares the findViewById on later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = listContainer.inflate(R.layout.item_brand_trademark_layout, null);
            viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.img_trademark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandIndexCategoryBean bannerBean = mTradeMarkList.get(position);
        LoadImgUtils.loadImage(viewHolder.imageView, bannerBean.getCategoryImageUrl2());
        // The listener is set again on every bind, so a recycled row opens the category at its
        // current position, not the one it first showed.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is read from the list at tap time, so it reflects whatever list
                // setData last installed.
                JumpUtils.toBrandShopListActivity(activity, mTradeMarkList.get(position).getCategoryId());
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public SimpleDraweeView imageView;
    }
}
