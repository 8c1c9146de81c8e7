/*
 * Base for pull-to-refresh product lists. It builds a toolbar with a back button, a title and a
 * shopping-cart badge, renders goods rows with an add-to-cart button, and opens the product detail
 * page on item click. It is registered on EventBus from onCreate to onDestroy; each
 * DBGoodsUpdateEvent recounts the goods in the local Realm cart and refreshes the badge.
 * Subclasses supply the title, the empty-list text and the request Single, which this base returns
 * as null. On an empty result, the no-data view gets a "guess you like" footer fragment.
 */
package cn.com.telsalia.transaction.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.other.DBGoodsUpdateEvent;
import cn.com.telsalia.transaction.other.DialogAddProductUtil;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic arguments: GoodsCollectListData is the response page type, and GoodsDetailBeanEntity is
 * one row.
 */
public class BaseProductListFragment
        extends BasePullRecyclerViewRxFragment<GoodsCollectListData, GoodsDetailBeanEntity> {
    /**
     * Cart badge layout, inflated once and reused each time initToolBar runs.
     */
    View view;
    private TextView tvShopCartNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Without a top banner the method stops here, so tvShopCartNum stays null;
        // updateShopingCartNum copes with that through NoNullUtils and its null check.
        if (topBanner == null) return;

        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter(getTitleName());
        if (view == null) {
            view = mInflater.inflate(R.layout.cart_top_right_layout, null);
        }
        // A View can have only one parent, so the reused layout is detached first; adding a view
        // that already has a parent throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        tvShopCartNum = (TextView) view.findViewById(R.id.yjj_tvShopCartNum);
        tvShopCartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toShoppingCartFragment(mActivity);
            }
        });
        // Both the badge text and the whole right area open the cart, so a tap anywhere there
        // navigates.
        topBanner.addToRight(view);
        topBanner.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toShoppingCartFragment(mActivity);
            }
        });
        // Fills the badge at once instead of waiting for the next cart event.
        updateShopingCartNum();
    }

    @Override
    public BaseRecyclerViewAdapter<GoodsDetailBeanEntity> getAdapter() {
        return new BaseRecyclerViewAdapter<GoodsDetailBeanEntity>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<GoodsDetailBeanEntity> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.telsalia.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.item_buy_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object object) {
                        final GoodsDetailBeanEntity bean = (GoodsDetailBeanEntity) object;
                        LoadImgUtils.loadImageWithThumb((ImageView) getView(R.id.yjj_imgProduct), bean.getThumbnail());
                        setText(R.id.yjj_tvProductName, bean.getGdName());
                        // Minimum order text; for example, minSendUnit 10 with unit "箱" gives
                        // "10箱起订".
                        setText(R.id.yjj_tvNumLimit, bean.getMinSendUnit() + bean.getUnit() + "起订");
                        setText(R.id.yjj_tvPrice, "¥" + bean.getRealPriceStr());
                        setText(R.id.yjj_tvUnit, " /" + bean.getUnit());
                        // Zero or negative stock hides the add button and shows the sold-out
                        // label. Both branches set both views because recycled holders keep the
                        // previous row's visibility.
                        if (bean.getSaleableStock() <= 0) {
                            getView(R.id.yjj_imgAdd).setVisibility(View.GONE);
                            getView(R.id.yjj_tvNoProduct).setVisibility(View.VISIBLE);
                        } else {
                            getView(R.id.yjj_imgAdd).setVisibility(View.VISIBLE);
                            getView(R.id.yjj_tvNoProduct).setVisibility(View.GONE);
                        }
                        setOnClickListener(R.id.yjj_imgAdd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogAddProductUtil.getInstance().showDialog(mActivity, bean);
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so the view type is always 0.
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public Class<GoodsCollectListData> getDataClass() {
        return GoodsCollectListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsDetailBeanEntity> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GoodsDetailBeanEntity>() {

            @Override
            public void onClick(int position, GoodsDetailBeanEntity goods) {
                // The detail route receives the store code as its string extra and the goods code
                // as its long extra.
                FRouter.getInstance().build("/yjjtransaction/productDetail").withString("key-string", goods.getStoreCode())
                        .withLong("key-long", goods.getGdCode()).navigation(mActivity);
            }
        };
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        if (rcyLoadView != null) {
            rcyLoadView.setNoDataContent(getNoDataContent());
            // A new footer fragment, in linear layout with stock shown, is attached each time the
            // empty state appears.
            rcyLoadView.setFootView(mFragmentManager, GuessLikeProductFragment.getInstance(GuessLikeProductFragment.linearlayoutmanager, true));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DBGoodsUpdateEvent dbGoodsUpdateEvent) {
        updateShopingCartNum();
    }

    /**
     * The badge is hidden when the cart is empty. NoNullUtils guards the visibility call, but
     * setText still needs the view, so it is only called when the view exists and the count is
     * above 0.
     */
    private void updateShopingCartNum() {
        int allGoodsCount = PurchaseRealmManager.getInstance().queryAllGoodsCount();
        if (allGoodsCount > 0) {
            NoNullUtils.setVisible(tvShopCartNum, true);
            if (tvShopCartNum != null) {
                tvShopCartNum.setText(allGoodsCount + "");
            }
        } else {
            NoNullUtils.setVisible(tvShopCartNum, false);
        }
    }

    /**
     * Default empty-list text; subclasses may override it.
     */
    protected String getNoDataContent() {
        return "啊哦，该类目暂时无商品哦";
    }

    /**
     * Empty by default; subclasses override it to set the toolbar title.
     */
    protected String getTitleName() {
        return "";
    }

    /**
     * The base returns no request; subclasses such as BuyProductListFragment supply the real one.
     */
    @Override
    public Single<GoodsCollectListData> getRequestSingle(int nextPage, int PageSize, String classifyCode1) {
        return null;
    }
}
