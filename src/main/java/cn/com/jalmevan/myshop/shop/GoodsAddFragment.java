/*
 * Lists the goods of the categories passed in "categoryIds", titled with "categoryName", and lets
 * the user add goods to their shop either one at a time or in a batch. The top bar's right button
 * flips isBatchAdd: entering batch mode rebinds rows with checkboxes, and leaving it sends a
 * non-empty checkList to the presenter's batchAdd. A single add gets a token from nextAddToken,
 * and its goods code is parked in pendingAdds until showSingleResult maps the token back. Both
 * result callbacks mark the matching rows as in the shop, clear the selection, rebind and post a
 * GoodsOperationEvent. The fragment's own subscriber also updates isInMyshop for events with type
 * 1 or 2.
 */
package cn.com.jalmevan.myshop.shop;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperation;
import cn.com.jalmevan.myshop.shop.contract.GoodsOperationPresenter;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GoodsAddFragment extends BasePullPageFragment<GoodsBean> implements GoodsOperation.IView {
    private boolean isBatchAdd;
    private String categoryName;
    /**
     * Replaced in onCreate by the argument list, which Bundle.getStringArrayList returns as null
     * when the key is absent; the list is sent unchanged with every goods request.
     */
    private List<String> categoryIds = new ArrayList<>();
    private List<String> checkList = new ArrayList<>();
    /**
     * Maps a single-add token to the goods code it was issued for; showSingleResult reads and
     * removes the entry.
     */
    private SparseArray<String> pendingAdds = new SparseArray<>();
    /**
     * Grows by one per single-add click starting at 0, so each pending request in this fragment
     * has its own key.
     */
    private int nextAddToken;
    UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
    private GoodsOperation.IPresenter iPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null) {
            categoryIds = bundle.getStringArrayList("categoryIds");
            categoryName = bundle.getString("categoryName");
        }
        RxBus.getInstance().subscribe(this, GoodsOperationEvent.class, new BaseRxBusSubscriber<GoodsOperationEvent>() {
            @Override
            protected void accept(GoodsOperationEvent goodsOperationEvent) {
                // Events need a goods code and a positive type; type 1 marks the row as in the
                // shop, type 2 as not, and any other positive type just rebinds.
                if (!TextUtils.isEmpty(goodsOperationEvent.getGdCode()) && goodsOperationEvent.getOperationType() > 0) {
                    for (GoodsBean bean : dataList) {
                        if (goodsOperationEvent.getGdCode().equals(String.valueOf(bean.getGdCode()))) {
                            if (goodsOperationEvent.getOperationType() == 1) {
                                bean.setIsInMyshop(1);
                            } else if (goodsOperationEvent.getOperationType() == 2) {
                                bean.setIsInMyshop(0);
                            }
                        }
                    }
                    notifyItemChangedReally();
                }
            }
        });
    }

    @Override
    protected void initTopBar(final TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr(categoryName)
                .setRightTextStr("批量添加").setRightTextSize(13).setRightTextColor(Color.parseColor("#333333"))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaving batch mode resets the button first; with nothing ticked, only a
                        // rebind is needed to hide the checkboxes.
                        if (isBatchAdd) {
                            isBatchAdd = false;
                            topBar.setRightTextStr("批量添加").setRightTextColor(Color.parseColor("#333333"));
                            if (checkList.isEmpty()) {
                                notifyItemChangedReally();
                                return;
                            }
                            // iPresenter is only assigned in initView, so it is checked before
                            // use; with selections, the rows are rebound later by showBatchResult.
                            if (iPresenter != null) {
                                iPresenter.batchAdd(checkList);
                            }
                        } else {
                            // Entering batch mode needs a rebind so bindItemData switches every
                            // row to the checkbox layout.
                            isBatchAdd = true;
                            topBar.setRightTextStr("完成").setRightTextColor(Color.parseColor("#f93a2f"));
                            notifyItemChangedReally();
                        }
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
        iPresenter = new GoodsOperationPresenter(this);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_shop_goods_add;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, final int position, final GoodsBean goodsBean) {
        if (isBatchAdd) {
            final CheckBox selectCB = (CheckBox) holder.getView(R.id.selectCB);
            holder.setVisible(R.id.selectCB, true);
            // The checkbox is set on every bind because holders are recycled and would keep a
            // previous row's state.
            if (checkList.contains(String.valueOf(goodsBean.getGdCode()))) {
                selectCB.setChecked(true);
            } else {
                selectCB.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCB.setChecked(!selectCB.isChecked());
                    // The checkbox and checkList change together so the next rebind shows the same
                    // state.
                    changeCheckGoods(String.valueOf(goodsBean.getGdCode()));
                }
            });
            holder.setVisible(R.id.addGoodsTV, false);
            if (goodsBean.getIsInMyshop() == 1) {
                // Android's setOnClickListener makes a view clickable, so setClickable(false) must
                // come after it to stop goods already in the shop from being ticked.
                holder.itemView.setClickable(false);
                holder.itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.itemView.setClickable(true);
            }
        } else {
            holder.setVisible(R.id.selectCB, false);
            // The row listener from batch mode is cleared because this holder may have been bound
            // in batch mode earlier.
            holder.itemView.setOnClickListener(null);
            holder.setVisible(R.id.addGoodsTV, true);
            if (goodsBean.getIsInMyshop() == 1) {
                // Goods already in the shop get the grey already-added label and no button
                // listener, so they cannot be added twice.
                holder.setBackgroundDrawable(R.id.addGoodsTV, R.drawable.myshop_bg_dfdfdf_radius_35);
                holder.setText(R.id.addGoodsTV, "已加入");
                holder.setOnClickListener(R.id.addGoodsTV, null);
            } else {
                holder.setBackgroundDrawable(R.id.addGoodsTV, R.drawable.myshop_bg_gradient_ffe015_fece2c_radius_35);
                holder.setText(R.id.addGoodsTV, "加入店铺");
                holder.setOnClickListener(R.id.addGoodsTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A request token is passed as the position, and showSingleResult maps it
                        // back to the goods code, so the row is found even if dataList shifts.
                        int token = nextAddToken++;
                        pendingAdds.put(token, String.valueOf(goodsBean.getGdCode()));
                        iPresenter.addSingle(token, String.valueOf(goodsBean.getGdCode()));
                    }
                });
            }
            // Resets the background and clickability that batch mode may have changed on this
            // recycled holder.
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.itemView.setClickable(true);
        }
        // Only stock is checked here; unlike the batch manager screen, there is no off-shelf
        // label.
        if (goodsBean.getStock() <= 0) {
            holder.setVisible(R.id.saleStatusTV, true);
            holder.setText(R.id.saleStatusTV, "已售罄");
        } else {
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

    }

    @Override
    protected Single<BaseListBean<GoodsBean>> getRequestSingle(String nt) {
        return RetrofitUtils.getJavaOrderService().getGoodsList(MyShopCoreConstant.loginToken, 4, categoryIds, nt);
    }

    @Override
    protected void onRefreshComplete(BaseListBean<GoodsBean> goodsBeanBaseListBean, ResultException e) {
        super.onRefreshComplete(goodsBeanBaseListBean, e);
        // On failure the selection is kept.
        if (e == null) {
            checkList.clear();
            notifyItemChangedReally();
        }
    }

    @Override
    protected String initPageNt() {
        return "";
    }

    @Override
    public void showSingleResult(int operationType, int position) {
        // The position is the token issued in the add button's click; for an unknown token gdCode
        // is null, no row matches, and the posted event is ignored by the subscriber's empty-code
        // check.
        String gdCode = pendingAdds.get(position);
        pendingAdds.remove(position);
        for (GoodsBean bean : dataList) {
            if (String.valueOf(bean.getGdCode()).equals(gdCode)) {
                // The row is marked as added whatever operationType was reported.
                bean.setIsInMyshop(1);
            }
        }
        checkList.clear();
        notifyItemChangedReally();
        // The event carries the type and code, so the subscriber in this fragment and any
        // subscribed batch manager screen both react to it.
        RxBus.getInstance().post(new GoodsOperationEvent(operationType, gdCode));
    }

    @Override
    public void showBatchResult(int operationType, List<String> batchGoods) {
        // Every row whose code appears in batchGoods is marked as in the shop.
        for (GoodsBean bean : dataList) {
            for (String s : batchGoods) {
                if (s.equals(String.valueOf(bean.getGdCode()))) {
                    bean.setIsInMyshop(1);
                }
            }
        }
        // Batch mode was already switched off by the top-bar button before batchAdd was called, so
        // this rebind shows normal rows.
        checkList.clear();
        notifyItemChangedReally();
        RxBus.getInstance().post(new GoodsOperationEvent());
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
}
