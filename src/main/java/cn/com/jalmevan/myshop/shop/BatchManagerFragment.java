/*
 * Shows the shop's goods in a pull-to-refresh list where the user ticks rows and deletes all
 * ticked goods in one request. Ticked goods codes live as strings in checkList: bindItemData reads
 * it to restore each checkbox, and a row click toggles it. The delete button hands the list to the
 * presenter, whose showBatchResult callback drops the matching rows from dataList, lowers total,
 * clears the selection and posts a GoodsOperationEvent. An incoming GoodsOperationEvent with a
 * goods code and a positive operation type triggers a full refresh, and a successful refresh also
 * clears the selection.
 */
package cn.com.jalmevan.myshop.shop;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperation;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperationPresenter;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.shop.mode.ShopGoodsListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatchManagerFragment extends BasePullListFragment<ShopGoodsListBean, GoodsBean> implements GoodsOperation.IView {
    /**
     * Read once in onCreate and sent with every page request; it stays 0 when the fragment has no
     * arguments.
     */
    private int sortType;
    /**
     * Holds goods codes rather than adapter positions, so the selection survives scrolling and
     * rebinding; changeCheckGoods keeps each code at most once.
     */
    private List<String> checkList = new ArrayList<>();
    private GoodsOperation.IPresenter iPresenter;
    /**
     * Captured when the fragment instance is created; getRequestSingle takes the shop id from it.
     */
    UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            sortType = bundle.getInt("sortType");
        }

        RxBus.getInstance().subscribe(this, GoodsOperationEvent.class, new BaseRxBusSubscriber<GoodsOperationEvent>() {
            @Override
            protected void accept(GoodsOperationEvent goodsOperationEvent) {
                // Events without a goods code or with a non-positive type are ignored; a
                // successful refresh also empties checkList in onRefreshComplete.
                if (!TextUtils.isEmpty(goodsOperationEvent.getGdCode()) && goodsOperationEvent.getOperationType() > 0) {
                    refresh();
                }
            }
        });
    }

    @Override
    protected void initTopBar(final TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("批量管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_shop_batch_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter must exist before the delete button can be pressed, and its callbacks
        // arrive in showBatchResult.
        iPresenter = new GoodsOperationPresenter(this);
        findViewById(R.id.batchDeleteFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection never reaches the presenter.
                if (checkList.isEmpty()) {
                    ToastUtils.showShortToast("请先选择商品~");
                    return;
                }
                iPresenter.batchDelete(checkList);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_shop_batch_goods_manager;
    }

    @Override
    protected void bindItemData(final CommonViewHolder<GoodsBean> holder, int position, final GoodsBean goodsBean) {
        // The display check comes first, so an off-shelf item with zero stock shows only the
        // off-shelf label.
        if (goodsBean.getDisplay() == 0) {
            holder.setVisible(R.id.saleStatusTV, true);
            holder.setText(R.id.saleStatusTV, "已下架");
        } else if (goodsBean.getStock() <= 0) {
            holder.setVisible(R.id.saleStatusTV, true);
            holder.setText(R.id.saleStatusTV, "已售罄");
        } else {
            // Holders are recycled, so the label is hidden explicitly or it would keep the text of
            // an earlier row.
            holder.setVisible(R.id.saleStatusTV, false);
        }
        holder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable
                .myshop_icon_goods_placeholder);
        holder.setText(R.id.goodsTitleTV, goodsBean.getTitle());
        holder.setText(R.id.goodsNameTV, goodsBean.getName());
        ((TextView) holder.getView(R.id.marketPriceTV)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.marketPriceTV, goodsBean.getMarketPrice());
        ((TextView) holder.getView(R.id.shopPriceTV)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.shopPriceTV, goodsBean.getWheatPrice());
        holder.setText(R.id.vipPriceTV, goodsBean.getSalePrice());
        holder.setText(R.id.makeMoneyTV, goodsBean.getEarnAmount());
        holder.setVisible(R.id.vipLL, true);
        holder.setOnClickListener(R.id.goodsImageIV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf
                        (goodsBean.getGdCode()));
            }
        });
        final CheckBox selectCB = (CheckBox) holder.getView(R.id.selectCB);
        // Set on every bind because a recycled checkbox would otherwise keep the previous row's
        // state.
        if (checkList.contains(String.valueOf(goodsBean.getGdCode()))) {
            selectCB.setChecked(true);
        } else {
            selectCB.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox and checkList are flipped together so that the next rebind, which
                // reads checkList, shows the same state.
                selectCB.setChecked(!selectCB.isChecked());
                changeCheckGoods(String.valueOf(goodsBean.getGdCode()));
            }
        });
    }

    /**
     * Toggles membership: a code already present is removed, otherwise it is appended.
     */
    private void changeCheckGoods(String gdCode) {
        if (checkList.contains(gdCode)) {
            checkList.remove(gdCode);
        } else {
            checkList.add(gdCode);
        }
    }

    @Override
    protected Single<ShopGoodsListBean> getRequestSingle(String nt) {
        // The page marker is parsed with Integer.valueOf, so a non-numeric marker throws
        // NumberFormatException.
        return RetrofitUtils.getJavaOrderService().getShopAllGoodsList(MyShopCoreConstant.loginToken,
                userInfoBean.getShopId(), sortType, Integer.valueOf(nt));
    }

    @Override
    protected void onRefreshComplete(ShopGoodsListBean goodsBeanBaseListBean, ResultException e) {
        super.onRefreshComplete(goodsBeanBaseListBean, e);
        // On failure the current selection is kept.
        if (e == null) {
            checkList.clear();
            notifyItemChangedReally();
        }
    }

    @Override
    public void showBatchResult(int operationType, List<String> batchGoods) {
        // An explicit iterator is used so rows can be removed while walking dataList without a
        // ConcurrentModificationException.
        Iterator<GoodsBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            for (String s : batchGoods) {
                if (s.equals(String.valueOf(bean.getGdCode()))) {
                    iterator.remove();
                    // One is taken from total for each removed row, e.g. total 20 with 3 matching
                    // codes leaves 17.
                    total = total - 1;
                }
            }
        }
        checkList.clear();
        notifyItemChangedReally();
        RxBus.getInstance().post(new GoodsOperationEvent());
    }

    /**
     * Single-item operations are not used on this screen, so this callback does nothing.
     */
    @Override
    public void showSingleResult(int operationType, int position) {
    }
}
