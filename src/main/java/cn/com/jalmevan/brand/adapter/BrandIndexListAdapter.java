/*
 * Binds brand category rows for a list-style adapter, each row holding a category logo and a
 * nested horizontal RecyclerView of that category's hot goods. For each row, setItem copies the
 * hot goods list, appends an empty placeholder bean when there are 10 or more, and passes the
 * matching hasMore flag to the nested BrandIndexGoodsListAdapter before setList. The ViewHolder
 * inflates its row and builds the nested adapter and its click listener once. Each bind then
 * writes categoryId, categoryImagUrl and hasMore into the holder, and that listener reads them on
 * every tap. Tapping the logo or the more tile opens the category's goods list; tapping a goods
 * tile opens that item's detail page.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.model.brand.BrandIndexGoodsBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrandIndexListAdapter extends BaseListAdapter<BrandIndexCategoryBean> {

    public BrandIndexListAdapter(Context context, List<BrandIndexCategoryBean> list) {
        super(context,list);
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is supplied; the row is inflated by ViewHolder.getView instead.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, final int position) {
        // The casts below depend on the holder being this adapter's ViewHolder, and the instanceof
        // test also rejects null.
        if (holder == null || !(holder instanceof ViewHolder)) {
            return;
        }
        // There is no bounds check here, so position must index the list.
        final BrandIndexCategoryBean bean = list.get(position);
        if (bean != null) {
            LoadImgUtils.loadImgBig(((ViewHolder) holder).mCategoryLogoIV,bean.getCategoryImageUrl2());
             // When the category has no hot goods list, the nested adapter is cleared so a
             // recycled row shows no goods.
             if (bean.getHotGoodsList() != null && bean.getHotGoodsList().getList() != null) {
                 // The list is copied so that appending the placeholder does not change the bean's
                 // own hot goods list.
                 List<BrandIndexGoodsBean> tempList = new ArrayList<>();
                 tempList.addAll(bean.getHotGoodsList().getList());
                 // Threshold of 10: 12 hot goods become 13 entries with the more tile at index 12,
                 // while 9 hot goods stay at 9 with no more tile.
                 if (tempList.size() >= 10) {
                     ((ViewHolder) holder).hasMore = true;
                     ((ViewHolder) holder).goodsAdapter.setHasMore(true);
                     // The empty bean only fills the last slot; the goods adapter draws that
                     // position as the more tile, not as goods.
                     tempList.add(new BrandIndexGoodsBean());
                 } else {
                     ((ViewHolder) holder).hasMore = false;
                     ((ViewHolder) holder).goodsAdapter.setHasMore(false);
                 }
                 ((ViewHolder) holder).goodsAdapter.setList(tempList);
            } else {
                 ((ViewHolder) holder).hasMore = false;
                 ((ViewHolder) holder).goodsAdapter.setHasMore(false);
                 ((ViewHolder) holder).goodsAdapter.setList(new ArrayList<BrandIndexGoodsBean>());
            }
            ((ViewHolder) holder).categoryId = bean.getCategoryId();
            ((ViewHolder) holder).categoryImagUrl = bean.getCategoryImageUrl2();

            ((ViewHolder) holder).mCategoryLogoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on each bind, so a recycled row opens the category
                    // it currently shows; context must be an Activity for the cast to succeed.
                    JumpUtils.toBrandGoodsListActivity((Activity) context, bean.getCategoryId(),bean.getCategoryImageUrl2());
                }
            });
        }
    }

    /**
     * The nested click listener is created once per holder but reads hasMore, categoryId and
     * categoryImagUrl from the holder, and each bind refreshes these fields.
     */
    class ViewHolder extends BaseViewHolder{
        public ImageView mCategoryLogoIV;
        public RecyclerView mHotGoodsRecyleView;
        public BrandIndexGoodsListAdapter  goodsAdapter;
        /**
         * This empty list only seeds the nested adapter; setItem later gives it a fresh list
         * through setList.
         */
        public List goodsList = new ArrayList<>();
        public String categoryId,categoryImagUrl;
        public boolean hasMore = false;

        @Override
        public View getView() {
            // The row and nested adapter are built only on the first call with a non-null context;
            // later calls return the same view.
            if(view == null && context != null) {
                // With a null parent, the root layout params in the XML are not applied to the
                // inflated row.
                view = LayoutInflater.from(context).inflate(R.layout.item_brand_index_list, null);
                mCategoryLogoIV = (ImageView) view.findViewById(R.id.iv_category_logo);
                mHotGoodsRecyleView = (RecyclerView) view.findViewById(R.id.recyleview_hot_goods);
                mHotGoodsRecyleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new BrandIndexGoodsListAdapter(context, goodsList,false);
                mHotGoodsRecyleView.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandIndexGoodsBean>() {
                    @Override
                    public void onClick(int position, BrandIndexGoodsBean brandIndexGoodsBean) {
                        // A tap on the final tile while hasMore is set opens the category goods
                        // list with the ids stored by the latest bind.
                        if (hasMore && position == goodsAdapter.getReallyItemCount() - 1) {
                            JumpUtils.toBrandGoodsListActivity((Activity) context, categoryId,categoryImagUrl);
                        } else {
                            if (brandIndexGoodsBean != null) {
                                // The numeric goodsId is turned into a String by concatenating it
                                // with an empty string.
                                JumpUtils.toBrandGoodsDetailActivity((Activity) context,brandIndexGoodsBean.getGoodsId()+"");
                            }
                        }
                    }
                });
            }
            return view;
        }

    }
}
