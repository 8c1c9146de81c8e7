/*
 * Renders a home feed in which each StrategyBean row picks its layout from its type: a banner
 * carousel, a titled hot-sale strip, or a picture above a product strip, with any other type drawn
 * as an empty spacer. getViewType passes the type to getViewHolder, which inflates the matching
 * layout and holder. Each holder's bindData then fills its views and, for the two product rows,
 * builds a fresh horizontal CommonAdapter over the row's goods list. Banner and strategy-picture
 * clicks go through AppMsgJumpUtilsYjj with a business type and jump data, while goods clicks open
 * product detail with the goods and store codes.
 */
package cn.com.telsalia.transaction.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.base.SpaceViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.commony.adbanner.AdBannerView;
import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.commony.utils.AppMsgJumpUtilsYjj;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsListEntity;
import cn.com.telsalia.transaction.model.StrategyBean;
import cn.com.telsalia.transaction.model.StrategyListEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.RoundImageView;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public class HomeAdapter extends BaseRecyclerViewAdapter<StrategyBean> {
    public HomeAdapter(Context context, List<StrategyBean> datas) {
        super(context, datas);
    }
    @Override
    protected int getViewType(int position) {
        // A null item maps to type 0, which getViewHolder sends to the default spacer branch, so a
        // missing row takes space without binding data.
        StrategyBean dto = getItem(position);
        if (dto == null) {
            return 0;
        }
        return dto.getType();
    }

    @Override
    protected BaseRecyclerViewHolder<StrategyBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only types 1, 3 and 4 get real layouts; 0, 2 and any unknown type fall to the default
        // SpaceViewHolder.
        switch (viewType) {
            case 1:
                return new BannerViewHolder(
                        inflater.inflate(R.layout.item_home_banner, parent, false)
                        );
            case 3:
                return new HotViewHolder(
                        inflater.inflate(R.layout.item_home_hotsale, parent, false)
                        );
            case 4:
                return new OneNViewHolder(
                        inflater.inflate(R.layout.item_home_product, parent, false)
                );
            default:
                return new SpaceViewHolder(inflater);
        }
    }

    /**
     * Type 4 row: a strategy picture that jumps on click, above a horizontal list of that
     * strategy's goods.
     */
    public class OneNViewHolder extends BaseRecyclerViewHolder<StrategyBean> {
        private ImageView img;
        private RecyclerView productRecylerview;

        public OneNViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, StrategyBean dto) {
            if (dto == null) return;
            itemView.setBackgroundResource(R.color.white);
            // This row reads getStrategyList, while HotViewHolder reads getGoodsItemList from the
            // same bean type.
            final StrategyListEntity strategyListEntity = dto.getStrategyList();
            LoadImgUtils.loadImageWithThumb(getImg(),strategyListEntity.getStrategyPic());
            getImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The business type is turned into a string by concatenating it with an empty
                    // string before it reaches the jump helper.
                    AppMsgJumpUtilsYjj.jumpTo(context,strategyListEntity.getBusinessType()+"",strategyListEntity.getBusinessJumpData());
                }
            });
            // A new layout manager and adapter are set on every bind, so a recycled holder shows
            // the goods of the row it is now bound to, not of the row it showed before.
            getProductRecylerview().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            getProductRecylerview().setAdapter(new CommonAdapter<GoodsListEntity>(context,R.layout.item_home_product_item,strategyListEntity.getGoodsList()) {
                @Override
                public void convert(cn.com.telsalia.base.adapter.recyclerview.ViewHolder holder,final GoodsListEntity goodsListEntity) {
                    holder.setText(R.id.yjj_tvProductName,goodsListEntity.getGdName());
                    // The price is shown as its plain string form after a yuan sign, with no
                    // decimal formatting applied here.
                    holder.setText(R.id.yjj_tvPrice,"¥"+goodsListEntity.getSalePrice());
                    LoadImgUtils.loadImageWithThumb((RoundImageView)holder.getView(R.id.yjj_img),goodsListEntity.getThumbnail());
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (goodsListEntity!=null){
                                // mContext is cast to Activity, so this click needs the adapter to
                                // have been built with an Activity context.
                                JumpTransactionUtils.toProductDetail(((Activity) (mContext)),goodsListEntity.getGdCode(),goodsListEntity.getStoreCode());
                            }
                        }
                    });
                }
            });

        }

        /**
         * The view is looked up only when isNeedNew says the cached field must be refreshed, and
         * is reused otherwise; every other getter in this file follows the same pattern.
         */
        public ImageView getImg() {
            if (isNeedNew(img)) {
                img = findViewById(R.id.yjj_img);
            }
            return img;
        }

        public RecyclerView getProductRecylerview() {
            if (isNeedNew(productRecylerview)) {
                productRecylerview = findViewById(R.id.yjj_recylerview);
            }
            return productRecylerview;
        }
    }


    /**
     * Type 3 row: a title above a horizontal list where each goods item shows a picture, a ranking
     * image from getSortPic, a name and a recommendation reason.
     */
    public class HotViewHolder extends BaseRecyclerViewHolder<StrategyBean> {
        private TextView tvTitle;
        private RecyclerView hotRecylerview;

        public HotViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final StrategyBean dto) {
            if (dto == null) return;
            itemView.setBackgroundResource(R.color.white);
            StrategyListEntity strategyListEntity = dto.getGoodsItemList();
            setText(getTvTitle(), strategyListEntity.getName());
            getHotRecylerview().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            getHotRecylerview().setAdapter(new CommonAdapter<GoodsListEntity>(context,R.layout.item_home_hot_item,strategyListEntity.getGoodsList()) {
                @Override
                public void convert(cn.com.telsalia.base.adapter.recyclerview.ViewHolder holder, final GoodsListEntity goodsListEntity) {
                    holder.getConvertView().setBackgroundResource(R.color.white);
                    holder.setText(R.id.yjj_tvProductName,goodsListEntity.getGdName());
                    LoadImgUtils.loadImageWithThumb((ImageView)holder.getView(R.id.yjj_imgProduct),goodsListEntity.getThumbnail());
                    LoadImgUtils.loadImageWithThumb((ImageView)holder.getView(R.id.yjj_imgNum),goodsListEntity.getSortPic());
                    holder.setText(R.id.yjj_tvReason,goodsListEntity.getRecommendedReason());
                    // Here the click is set on the item's yjj_layout view, whereas OneNViewHolder
                    // sets it on the whole item view.
                    holder.setOnClickListener(R.id.yjj_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpTransactionUtils.toProductDetail(((Activity) (mContext)),goodsListEntity.getGdCode(),goodsListEntity.getStoreCode());
                        }
                    });
                }
            });
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = findViewById(R.id.yjj_tvTitle);
            }
            return tvTitle;
        }

        public RecyclerView getHotRecylerview() {
            if (isNeedNew(hotRecylerview)) {
                hotRecylerview = findViewById(R.id.yjj_recylerview);
            }
            return hotRecylerview;
        }
    }

    /**
     * Type 1 row: an auto-sliding banner whose pages come from the bean's banner list.
     */
    public class BannerViewHolder extends BaseRecyclerViewHolder<StrategyBean> {
        private AdBannerView<BannerBean> adBannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final StrategyBean dto) {
            if (dto != null) {
                getAdBannerView().showAdBanner(dto.getBannerList());
                // Looping is off only for exactly one banner; an empty list or two or more banners
                // loop. getBannerList must not be null here, since size() is called on it.
                if (dto.getBannerList().size() == 1) {
                    // The field is read directly because getAdBannerView on the line above has
                    // already filled it.
                    adBannerView.setLoop(false);
                } else {
                    adBannerView.setLoop(true);
                }
                adBannerView.notifyDataSetChanged();
                itemView.setBackgroundResource(R.color.white);
                getAdBannerView().setOnItemClickListener(new CstAutoSlideBaseView
                        .OnItemClickListener<BannerBean>() {
                    @Override
                    public void onClickItem(int position, BannerBean focus) {
                        // A null banner item is ignored; otherwise its business type, as a string,
                        // and its jump data go to the same jump helper used for strategy pictures.
                        if (focus != null) {
                            AppMsgJumpUtilsYjj.jumpTo(context, focus.getBusinessType() + "", focus.getBusinessJumpData());
                        }
                    }

                });
            }
        }


        public AdBannerView getAdBannerView() {
            if (isNeedNew(adBannerView)) {
                adBannerView = findViewById(R.id.yjj_adBannerView);
            }

            return adBannerView;
        }
    }
}
