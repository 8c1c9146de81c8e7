/*
 * Binds brand category rows into RecyclerView holders, each showing a category logo over a nested
 * horizontal strip of hot goods. setItem first forces the holder to create the nested
 * BrandIndexGoodsListAdapter, then builds a goods list with an empty placeholder bean appended
 * when there are 10 or more goods. It sets the nested adapter's hasMore flag before calling
 * setList. The holder keeps categoryId, categoryImagUrl and hasMore as fields, and the nested
 * click listener, made once with the strip, reads them on every tap. The logo and the more tile
 * open the category goods list; other tiles open a goods detail page.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.BrandIndexBean;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.model.brand.BrandIndexGoodsBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrandIndexRecylerViewAdapter extends OldBaseRecyclerViewAdapter<BrandIndexRecylerViewAdapter.ViewHolder, BrandIndexCategoryBean> {

    public BrandIndexRecylerViewAdapter(Context context, List<BrandIndexCategoryBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // View.inflate with a null root leaves the row without the layout params declared in its
        // XML root.
        return new ViewHolder(View.inflate(context, R.layout.item_brand_index_list, null));
    }

    @Override
    protected void setItem(BrandIndexRecylerViewAdapter.ViewHolder viewHolder, int position, BrandIndexCategoryBean categoryBean) {
        if (viewHolder == null || !(viewHolder instanceof ViewHolder)) {
            return;
        }

        // There is no bounds check here, so position must index the list.
        final BrandIndexCategoryBean bean = list.get(position);
        if (bean != null) {
            LoadImgUtils.loadImgBig(viewHolder.getmCategoryLogoIV(), bean.getCategoryImageUrl2());
            // The return value is discarded; the call is made because goodsAdapter is assigned
            // only inside getmHotGoodsRecyleView, and the goodsAdapter uses below depend on it.
            viewHolder.getmHotGoodsRecyleView();
            // A single fresh list is used on every path, so a category with no hot goods hands the
            // nested adapter an empty list and clears a recycled row.
            List<BrandIndexGoodsBean> tempList = new ArrayList<>();
            if (bean.getHotGoodsList() != null && bean.getHotGoodsList().getList() != null) {
                tempList.addAll(bean.getHotGoodsList().getList());
                // Example: 10 goods become 11 entries with the more tile last; 9 goods stay at 9
                // and hasMore is false.
                if (tempList.size() >= 10) {
                    viewHolder.hasMore = true;
                    viewHolder.goodsAdapter.setHasMore(true);
                    // The empty bean only fills the last slot, which the goods adapter draws as
                    // the more tile.
                    tempList.add(new BrandIndexGoodsBean());
                } else {
                    viewHolder.hasMore = false;
                    viewHolder.goodsAdapter.setHasMore(false);
                }
            } else {
                viewHolder.hasMore = false;
                viewHolder.goodsAdapter.setHasMore(false);
            }

            // This comes after setHasMore, so the nested adapter already has the right flag when
            // it rebinds its tiles.
            viewHolder.goodsAdapter.setList(tempList);
            viewHolder.categoryId = bean.getCategoryId();
            viewHolder.categoryImagUrl = bean.getCategoryImageUrl2();
            viewHolder.getmCategoryLogoIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listener replaced on each bind so a recycled holder opens its current
                    // category; context must be an Activity for the cast.
                    JumpUtils.toBrandGoodsListActivity((Activity) context, bean.getCategoryId(), bean.getCategoryImageUrl2());
                }
            });
        }
    }

    class ViewHolder extends OldBaseRecyclerViewHolder<BrandIndexBean> {
        public ImageView mCategoryLogoIV;
        public RecyclerView mHotGoodsRecyleView;
        public BrandIndexGoodsListAdapter goodsAdapter;
        public List goodsList = new ArrayList<>();
        public String categoryId, categoryImagUrl;
        public boolean hasMore = false;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getmCategoryLogoIV() {

            if (isNeedNew(mCategoryLogoIV)) {
                // This getter looks up through itemView directly, and only when isNeedNew returns
                // true for the cached field.
                mCategoryLogoIV = (ImageView) itemView.findViewById(R.id.iv_category_logo);
            }

            return mCategoryLogoIV;
        }

        public RecyclerView getmHotGoodsRecyleView() {

            // Layout manager, nested adapter and click listener are created together with the
            // strip lookup, so this branch alone wires the strip and sets goodsAdapter.
            if (isNeedNew(mHotGoodsRecyleView)) {
                mHotGoodsRecyleView = (RecyclerView) itemView.findViewById(R.id.recyleview_hot_goods);
                mHotGoodsRecyleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new BrandIndexGoodsListAdapter(context, goodsList, false);
                mHotGoodsRecyleView.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandIndexGoodsBean>() {
                    @Override
                    public void onClick(int position, BrandIndexGoodsBean brandIndexGoodsBean) {
                        // hasMore, categoryId and categoryImagUrl are holder fields rewritten by
                        // each bind, so this listener acts for whichever category the holder shows
                        // now.
                        if (hasMore && position == goodsAdapter.getReallyItemCount() - 1) {
                            JumpUtils.toBrandGoodsListActivity((Activity) context, categoryId, categoryImagUrl);
                        } else {
                            if (brandIndexGoodsBean != null) {
                                JumpUtils.toBrandGoodsDetailActivity((Activity) context, brandIndexGoodsBean.getGoodsId() + "");
                            }
                        }
                    }
                });
            }

            return mHotGoodsRecyleView;

        }
    }
}
