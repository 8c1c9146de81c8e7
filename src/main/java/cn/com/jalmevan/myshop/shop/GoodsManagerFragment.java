/*
 * Lists the current shop's goods in a pull-to-refresh list that can be sorted by add time or by
 * earnings, and lets the user remove single goods. The two sort views set sortType, which
 * getRequestSingle sends with the shop id and page value, so every sort change reloads the list. A
 * confirmed delete goes to the presenter, whose showSingleResult callback drops the row, lowers
 * the counter and marks the list as changed. onFragmentBackPressed then finishes with RESULT_OK
 * instead of a plain finish. A GoodsOperationEvent posted on the RxBus also reloads the list with
 * the current sort.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperation;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperationPresenter;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.shop.mode.ShopGoodsListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.sort.SortView;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.common.widget.recyclerview.LinearLayoutDecoration;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import io.reactivex.Single;

import java.util.List;

public class GoodsManagerFragment extends BasePullListFragment<ShopGoodsListBean, GoodsBean> implements GoodsOperation.IView {

    /**
     * Starts as add-time descending so it agrees with timeSortView, which initView shows as
     * selected and descending; the value is sent unchanged as the sort parameter of every page
     * request.
     */
    private int sortType = SORT_ADD_TIME_DESC;
    private static final int SORT_ADD_TIME_DESC = 4;
    private static final int SORT_ADD_TIME_ESC = 5;
    private static final int SORT_MAKE_MONEY_DESC = 6;
    private static final int SORT_MAKE_MONEY_ESC = 7;

    private TextView numTV;

    /**
     * Read once when the fragment is constructed and reused for every page request in
     * getRequestSingle.
     */
    UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
    /**
     * Shown as the limit in the counter; it is replaced by the response's value on every
     * successful load, and showSingleResult reuses the last value.
     */
    private int maxGoodsNum = 200;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("商品管理")
                .setRightTextColor(Color.parseColor("#333333"))
                .setRightTextSize(13)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the left button through the same back handling as the system back
                        // key, so a changed list still returns RESULT_OK.
                        onFragmentBackPressed();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShortToast("跳吐个槽~");
                    }
                });
    }

    private GoodsOperation.IPresenter goodsOperationPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Must exist before any delete dialog can be confirmed, because the dialog's confirm
        // handler calls it directly.
        goodsOperationPresenter = new GoodsOperationPresenter(this);

        RxBus.getInstance().subscribe(this, GoodsOperationEvent.class, new BaseRxBusSubscriber<GoodsOperationEvent>() {
            @Override
            protected void accept(GoodsOperationEvent event) {
                // Reloads with whatever sortType is current, so the user's chosen order is kept.
                refresh();
            }
        });

        getFooter().setFooterEmpty(R.layout.myshop_layout_footer_no_goods);
        ((LinearLayout) findViewById(R.id.addGoodsLL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加商品
                JumpUtils.toTabSortFragment(mActivity, 2);
            }
        });

        ((LinearLayout) findViewById(R.id.batchManagerGoodsLL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批量管理
                JumpUtils.toBatchManagerFragment(mActivity,sortType);
            }
        });

        numTV = (TextView) findViewById(R.id.numTV);

        // Initial state matches sortType: time is selected and descending, while money is
        // unselected with no mode.
        SortView timeSortView = (SortView) findViewById(R.id.timeSortView);
        timeSortView.setDefaultSortMode(SortView.SORT_MODE_DESC);
        timeSortView.setSortMode(SortView.SORT_MODE_DESC);
        timeSortView.setSelect(true);

        final SortView moneySortView = (SortView) findViewById(R.id.moneySortView);
        moneySortView.setDefaultSortMode(SortView.SORT_MODE_DESC);
        moneySortView.setSortMode(SortView.SORT_MODE_NONE);
        moneySortView.setSelect(false);

        timeSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected view only flips its mode; clicking the other view switches
                // it on and resets the previously selected view to no mode. Only DESC and ESC map
                // to a sortType and reload, so any other resulting mode leaves both sortType and
                // the list unchanged.
                if (timeSortView.isSelect()) {
                    timeSortView.changeMode();
                } else {
                    timeSortView.changeMode();
                    timeSortView.setSelect(true);
                    moneySortView.setSortMode(SortView.SORT_MODE_NONE);
                    moneySortView.setSelect(false);
                }
                if (timeSortView.getSortMode() == SortView.SORT_MODE_DESC) {
                    sortType = SORT_ADD_TIME_DESC;
                    refreshWithLoading();
                } else if (timeSortView.getSortMode() == SortView.SORT_MODE_ESC) {
                    sortType = SORT_ADD_TIME_ESC;
                    refreshWithLoading();
                }
            }
        });
        moneySortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the time handler. Here DESC maps to SORT_MAKE_MONEY_DESC and ESC to
                // SORT_MAKE_MONEY_ESC, and the time view is the one cleared.
                if (moneySortView.isSelect()) {
                    moneySortView.changeMode();
                } else {
                    moneySortView.changeMode();
                    moneySortView.setSelect(true);
                    timeSortView.setSortMode(SortView.SORT_MODE_NONE);
                    timeSortView.setSelect(false);
                }
                if (moneySortView.getSortMode() == SortView.SORT_MODE_DESC) {
                    sortType = SORT_MAKE_MONEY_DESC;
                    refreshWithLoading();
                } else if (moneySortView.getSortMode() == SortView.SORT_MODE_ESC) {
                    sortType = SORT_MAKE_MONEY_ESC;
                    refreshWithLoading();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_shop_goods_manager;
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        baseRV.addItemDecoration(new LinearLayoutDecoration(mActivity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.q2), Color.parseColor("#f2f2f2")));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_shop_goods_manager;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> viewHolder, final int position, final GoodsBean goodsBean) {
        // An item with display 0 shows "已下架" even when it is also out of stock, and only displayed
        // items with stock at or below zero show "已售罄". The else branch hides the label because
        // view holders are reused and would otherwise keep a previous item's status.
        if (goodsBean.getDisplay() == 0) {
            viewHolder.setVisible(R.id.saleStatusTV, true);
            viewHolder.setText(R.id.saleStatusTV, "已下架");
        } else if (goodsBean.getStock() <= 0 ) {
            viewHolder.setVisible(R.id.saleStatusTV, true);
            viewHolder.setText(R.id.saleStatusTV, "已售罄");
        } else {
            viewHolder.setVisible(R.id.saleStatusTV, false);
        }
        viewHolder.setImageResource(R.id.goodsImageIV,goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        viewHolder.setText(R.id.goodsNameTV, goodsBean.getName());
        TextView marketPriceTV = (TextView) viewHolder.getView(R.id.marketPriceTV);
        // setPaintFlags replaces every flag, so anti-aliasing is set again alongside the
        // strike-through; both the market price and the shop price are drawn struck out.
        marketPriceTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.setText(R.id.marketPriceTV, goodsBean.getMarketPrice());
        TextView shopPriceTV = (TextView) viewHolder.getView(R.id.shopPriceTV);
        shopPriceTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.setText(R.id.shopPriceTV, goodsBean.getWheatPrice());
        viewHolder.setText(R.id.vipPriceTV, goodsBean.getSalePrice());
        viewHolder.setText(R.id.makeMoneyTV, goodsBean.getEarnAmount());
        viewHolder.setVisible(R.id.vipLL,true);

        viewHolder.setOnClickListener(R.id.goodsImageIV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image opens the detail page, not the whole row.
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
            }
        });

        viewHolder.setOnClickListener(R.id.deleteGoodsTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position captured at bind time travels through the dialog and
                // presenter and comes back in showSingleResult as the index to remove.
                showDeleteDialog(position, String.valueOf(goodsBean.getGdCode()));
            }
        });
    }

    private void showDeleteDialog(final int position, final String gdCode) {
        new HintDialog.Builder(mActivity)
                .setTitleStr("确认移除吗？")
                .setContentStr("不用担心~ \n 商品销售数据，将会为你保留")
                .setLeftClickStr("取消")
                .setRightClickStr("确认")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        goodsOperationPresenter.deleteSingle(position, gdCode);
                    }
                })
                .build()
                .show();
    }

    @Override
    protected Single<ShopGoodsListBean> getRequestSingle(String nt) {
        // nt is the page value and is parsed with Integer.valueOf, so a null or non-numeric value
        // throws NumberFormatException before any request is built.
        return RetrofitUtils.getJavaOrderService().getShopAllGoodsList(MyShopCoreConstant.loginToken, userInfoBean.getShopId(), sortType, Integer.valueOf(nt));
    }

    @Override
    protected void loadSuccess(ShopGoodsListBean goodsBeanBaseListBean) {
        super.loadSuccess(goodsBeanBaseListBean);
        // The counter reads total over limit from the response; for example, a total of 12 and a
        // limit of 200 show "（12/200）".
        maxGoodsNum = goodsBeanBaseListBean.getMaxGoodsNum();
        numTV.setText("（" + goodsBeanBaseListBean.getTotal() + "/" + maxGoodsNum + "）");
    }

    @Override
    protected boolean showSuccessWithNoData() {
        return super.showSuccessWithNoData();
    }

    private boolean isGoodsChange;

    @Override
    public boolean onFragmentBackPressed() {
        // Returns true in both branches, so the back press is always consumed here.
        if (isGoodsChange) {
            finishAllWithResult(Activity.RESULT_OK);
        } else {
            finishAll();
        }
        return true;
    }

    @Override
    public void showSingleResult(int operationType, int position) {
        // Updates locally instead of reloading; using the inherited total, a counter of "（12/200）"
        // becomes "（11/200）", and isGoodsChange stays true for the back result.
        dataList.remove(position);
        notifyDataSetChanged();
        isGoodsChange = true;
        total--;
        numTV.setText("（" + total + "/" + maxGoodsNum + "）");
    }

    @Override
    public void showBatchResult(int operationType, List<String> goodsIds) {

    }
}
