/*
 * Loading footer for a pull-to-load list that also hosts a nested RecyclerView of recommended
 * goods. init inflates the footer layout, sets the Normal state, and inflates the end ViewStub to
 * obtain that inner list. requestFavorite fetches the guess-you-like list for the logged-in token
 * and binds it in the linear layout. bindGridLayout is a two-column alternative that shows fewer
 * fields. In both layouts, tapping a row opens its product detail; linear rows also offer the
 * add-product dialog when stock is positive.
 */
package cn.com.telsalia.transaction.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.other.DialogAddProductUtil;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.RoundImageView;
import cn.com.telsalia.widget.pullrecyclerview.LoadingFooter;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteFooter extends LoadingFooter {

    RecyclerView favoriteRV;
    /**
     * Read each time a linear row is bound, so a change affects rows bound afterwards. The default
     * shows the stock area.
     */
    private boolean isShowStock = true;

    public FavoriteFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FavoriteFooter(Context context, OnLoadErrorClickListener onLoadErrorClickListener) {
        super(context, onLoadErrorClickListener);
    }

    public FavoriteFooter(Context context) {
        this(context, null, 0);
    }

    public FavoriteFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setShowStock(boolean showStock) {
        isShowStock = showStock;
    }

    @Override
    public void init(Context context) {
        inflate(context, R.layout.transaction_favorite_loading_footer, this);
        setOnClickListener(null);

        setState(State.Normal, true);

        // The stub is inflated right away, so favoriteRV exists once init returns.
        // bindLinearLayout, bindGridLayout and requestFavorite all dereference it.
        ViewStub endViewStub = (ViewStub) findViewById(R.id.yjj_end_viewstub);
        View view = endViewStub.inflate();
        favoriteRV = view.findViewById(R.id.yjj_favoriteRV);
        //关闭子列表的嵌套滑动
        favoriteRV.setNestedScrollingEnabled(false);
    }

    public void bindLinearLayout(final List<GoodsDetailBeanEntity> goodsDetailBeanEntityList) {
        // Each call installs a new layout manager and adapter, replacing whatever was bound
        // before.
        favoriteRV.setLayoutManager(new LinearLayoutManager(getContext()));
        favoriteRV.setAdapter(new CommonAdapter<GoodsDetailBeanEntity>(getContext(), R.layout.transaction_item_favorite_linear_layout, goodsDetailBeanEntityList) {
            @Override
            public void convert(ViewHolder holder, final GoodsDetailBeanEntity goodsDetailBeanEntity) {
                holder.setOnClickListener(R.id.yjj_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is cast to Activity, so the footer must be created with an
                        // Activity context.
                        JumpTransactionUtils.toProductDetail((Activity) mContext, goodsDetailBeanEntity.getGdCode(), goodsDetailBeanEntity.getStoreCode());
                    }
                });
                LoadImgUtils.loadImageWithThumb((RoundImageView) holder.getView(R.id.yjj_imgProduct), goodsDetailBeanEntity.getThumbnail());
                holder.setText(R.id.yjj_tvProductName, goodsDetailBeanEntity.getGdName());
                holder.setText(R.id.yjj_tvNumLimit, goodsDetailBeanEntity.getMinSendUnitStr());
                // A null price clears the recycled row's previous price text.
                if (goodsDetailBeanEntity.getRealPrice() != null) {
                    holder.setText(R.id.yjj_tvPrice, "¥" + goodsDetailBeanEntity.getRealPriceStr());
                } else {
                    holder.setText(R.id.yjj_tvPrice, "");
                }
                // A stock of zero or below swaps the add button for the no-product label. Both
                // visibilities are set in each branch because rows are recycled and may still hold
                // the other state.
                if (goodsDetailBeanEntity.getSaleableStock() <= 0) {
                    holder.getView(R.id.yjj_imgAdd).setVisibility(View.GONE);
                    holder.getView(R.id.yjj_tvNoProduct).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.yjj_imgAdd).setVisibility(View.VISIBLE);
                    holder.getView(R.id.yjj_tvNoProduct).setVisibility(View.GONE);
                }
                // The listener is attached even when the button is GONE; it can only be tapped
                // when stock is positive.
                holder.setOnClickListener(R.id.yjj_imgAdd, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogAddProductUtil.getInstance().showDialog(mContext, goodsDetailBeanEntity);
                    }
                });
                holder.setVisible(R.id.yjj_stockLayout, isShowStock);
                holder.setText(R.id.yjj_tvUnit,"/"+goodsDetailBeanEntity.getUnit());
            }
        });
    }

    public void bindGridLayout(final List<GoodsDetailBeanEntity> goodsDetailBeanEntityList) {
        // Two columns. Grid rows set no stock area, add button or quantity-limit text.
        favoriteRV.setLayoutManager(new GridLayoutManager(getContext(), 2));
        favoriteRV.setAdapter(new CommonAdapter<GoodsDetailBeanEntity>(getContext(), R.layout.transaction_item_favorite_grid_layout, goodsDetailBeanEntityList) {
            @Override
            public void convert(ViewHolder holder, final GoodsDetailBeanEntity goodsDetailBeanEntity) {
                holder.setOnClickListener(R.id.yjj_layout, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpTransactionUtils.toProductDetail((Activity) mContext, goodsDetailBeanEntity.getGdCode(), goodsDetailBeanEntity.getStoreCode());
                    }
                });
                holder.setText(R.id.yjj_goodsUnit, "/" + goodsDetailBeanEntity.getUnit());
                // The white background is reapplied on every bind.
                holder.getConvertView().setBackgroundResource(R.color.white);
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.yjj_goodsThumbnailIV), goodsDetailBeanEntity.getThumbnail());
                holder.setText(R.id.yjj_goodsNameTV, goodsDetailBeanEntity.getGdName());
                if (goodsDetailBeanEntity.getRealPrice() != null) {
                    holder.setText(R.id.yjj_goodsPriceTV, "¥" + goodsDetailBeanEntity.getRealPriceStr());
                } else {
                    holder.setText(R.id.yjj_goodsPriceTV, "");
                }
            }
        });
    }

    public void requestFavorite(final LifecycleProvider lifecycleProvider) {
        // The request is bound to the caller's lifecycle. Only a success with a non-null list is
        // bound, and always in the linear layout. Errors and null data leave the current list as
        // it was.
        RequestUtils.getGuessYouLikeList(ConstantYJJ.getLoginToken())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<GoodsCollectListData>() {
                    @Override
                    public void onSuccess(GoodsCollectListData data) {
                        if (data != null && data.getList() != null) {
                            bindLinearLayout(data.getList());
                        }
                    }

                    @Override
                    public void onErr(ResultException e) {

                    }
                });
    }
}
