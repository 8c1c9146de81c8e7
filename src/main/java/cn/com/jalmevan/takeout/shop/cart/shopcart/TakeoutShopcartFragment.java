/*
 * Displays the cart as flat rows of TakeoutGoodsSkuBean, drawn by a SingleAdapter into a container
 * and visually grouped by supplier and then by offer type. A row draws a supplier header or an
 * offer-type header when it starts such a group, and a checkout footer when it ends one. The
 * presenter owns checked flags, deletions and group totals. Every bind queries it, and every
 * change rebinds the whole adapter, so derived states stay in step. Per-supplier edit mode swaps
 * checkout buttons and steppers for delete buttons. An empty cart hides the fragment, and a
 * successful order result finishes all screens.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.EleFragmentShopCartBinding;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.rx.BaseRxLoadingFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.List;
import java.util.Locale;

public class TakeoutShopcartFragment extends BaseRxLoadingFragment<EleFragmentShopCartBinding> implements TakeoutShopcartContract.IView {


    SingleAdapter<TakeoutGoodsSkuBean> mAdapter;
    TakeoutShopcartContract.IPresenter mPresenter;
    /**
     * Edit mode keyed by supplier id; get returns false for absent keys, so every supplier starts
     * in normal mode.
     */
    private SparseBooleanArray isEditArray;

    @Override
    protected int getBindingLayoutId() {
        return R.layout.ele_fragment_shop_cart;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Presenter and edit map are created before the adapter binds, because onBindViewHolder
        // reads both.
        mPresenter = new TakeoutShopcartPresenter(this, requestTag);
        isEditArray = new SparseBooleanArray();
        new VGUtil.Builder()
                .setParent(mBinding.llShopCartCategoryContainer)
                .setAdapter(mAdapter = new SingleAdapter<TakeoutGoodsSkuBean>(mActivity, null, R.layout.ele_item_shop_cart) {
                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final TakeoutGoodsSkuBean bean, int position) {
                        // Captured per bind; the edit toggle flips this value and the rebind that
                        // follows captures the new one.
                        boolean isEdit = isEditArray.get(bean.getSupplierId());
                        // Grouping compares only neighbours, so it holds only while items of one
                        // supplier sit next to each other; e.g. supplier ids 5,5,7 draw headers at
                        // positions 0 and 2.
                        if (position == 0 || bean.getSupplierId() != mDatas.get(position - 1).getSupplierId()) {
                            holder.setVisible(R.id.llBigCategory, true);
                            holder.setVisible(R.id.lineBigCategory, true);
                            holder.setText(R.id.tvBigCategoryName, bean.getSupplierShortName());
                            final CheckBox cb = holder.getView(R.id.cbAll);
                            holder.setOnClickListener(R.id.cbAll, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The CheckBox has already toggled when onClick runs, so
                                    // isChecked is the new state; the rebind then refreshes the
                                    // group and item checks the presenter derives.
                                    mPresenter.updateSupplierChecked(bean.getSupplierId(), cb.isChecked());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            cb.setChecked(mPresenter.queryCheckedSupplier(bean.getSupplierId()));
                            holder.setText(R.id.tvEdit, isEdit ? "完成" : "编辑");
                            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isEditArray.put(bean.getSupplierId(), !isEdit);
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                        } else {
                            holder.setVisible(R.id.llBigCategory, false);
                            holder.setVisible(R.id.lineBigCategory, false);
                        }
                        // The supplier test is needed too: for (supplier 5, type 1) then (supplier
                        // 7, type 1), position 1 still needs an offer-type header.
                        if (position == 0 || bean.getOfferType() != mDatas.get(position - 1).getOfferType() || bean.getSupplierId() != mDatas.get(position - 1).getSupplierId()) {
                            holder.setVisible(R.id.ctvInnerCategory, true);
                            holder.setVisible(R.id.lineInnerCtegory, true);
                            final CheckedTextView checkedTv = holder.getView(R.id.ctvInnerCategory);
                            checkedTv.setText(bean.getOfferName());
                            checkedTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // CheckedTextView does not toggle on click by itself, so the
                                    // state is flipped here before being passed to the presenter.
                                    checkedTv.setChecked(!checkedTv.isChecked());
                                    mPresenter.updateOfferTypeChecked(bean.getSupplierId(), bean.getOfferType(), checkedTv.isChecked());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            checkedTv.setChecked(mPresenter.queryCheckedOfferType(bean.getSupplierId(), bean.getOfferType()));
                        } else {
                            holder.setVisible(R.id.ctvInnerCategory, false);
                            holder.setVisible(R.id.lineInnerCtegory, false);
                        }
                        // The last-position test short-circuits first, so position + 1 is never
                        // read past the end; the footer goes on the last row of each group.
                        if (position == mDatas.size() - 1 || bean.getSupplierId() != mDatas.get(position + 1).getSupplierId() || bean.getOfferType() != mDatas.get(position + 1).getOfferType()) {
                            holder.setVisible(R.id.llStatement, true);
                            Button btnStatement = holder.getView(R.id.btnStatement);
                            btnStatement.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toEleCreateOrderActivity(mActivity, bean.getSupplierId(), bean.getOfferType());
                                }
                            });
                            // Edit mode shows delete-group instead of checkout for this supplier's
                            // groups.
                            btnStatement.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                            Button btnDeleteAll = holder.getView(R.id.btnDeleteAll);
                            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPresenter.delSupplierAndOfferType(bean.getSupplierId(), bean.getOfferType());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            btnDeleteAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                            // Re-queried on every bind so totals follow check and count changes;
                            // e.g. 12.5 is shown as "¥12.50".
                            holder.setText(R.id.tvShopCartTotal, "¥" + String.format(Locale.CHINA, "%.2f", mPresenter.querySupplierAndOfferTypePrice(bean.getSupplierId(), bean.getOfferType())));
                        } else {
                            holder.setVisible(R.id.llStatement, false);
                        }//构建底部的结算行
                        final CheckBox checkBox = holder.getView(R.id.breakfast_cb_goods_item);
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Item checks go to the presenter by cart-goods id, and the rebind
                                // redraws this row from queryCheckedGoods.
                                mPresenter.updateGoodsChecked(bean.getShopcartGoodsId(), checkBox.isChecked());
                                mAdapter.notifyDatasetChanged();
                            }
                        });
                        checkBox.setChecked(mPresenter.queryCheckedGoods(bean.getShopcartGoodsId()));
                        LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.breakfast_iv_goods_item), bean.getImageUrl());
                        holder.setText(R.id.breakfast_tv_goods_item_title, bean.getGoodsName());
                        holder.setText(R.id.breakfast_tv_goods_item_price_sales, "¥" + bean.getPriceNoZero());

                        TextView priceRawTv = holder.getView(R.id.breakfast_tv_goods_item_price_raw);
                        // setFlags replaces every paint flag with strike-through alone, which is
                        // why anti-aliasing is turned back on next.
                        priceRawTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        priceRawTv.getPaint().setAntiAlias(true);
                        priceRawTv.setText("¥" + bean.getPriceNoZero());

                        ShopCartButton shopBtn = holder.getView(R.id.shop_btn);
                        shopBtn.setBean(bean);
                        shopBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int currentNum, boolean numAdded) {
                                // A count of zero drops the row from the adapter's own data before
                                // the rebind; any other count just rebinds so the footer total is
                                // re-queried.
                                if (currentNum == 0) {
                                    mDatas.remove(bean);
                                }
                                mAdapter.notifyDatasetChanged();
                            }
                        });
                        Button deleteBtn = holder.getView(R.id.breakfast_btn_good_delete);
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.delGoods(bean.getShopcartGoodsId());
                                mAdapter.notifyDatasetChanged();
                            }
                        });
                        // In edit mode each item offers delete in place of the quantity stepper.
                        deleteBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                        shopBtn.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    }//end onBind

                })
                .build().bind();
        // Loading starts only after the adapter exists, since showShopcartGoods writes into
        // mAdapter.
        mPresenter.loadShopcart();
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void showShopcartGoods(List<TakeoutGoodsSkuBean> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDatasetChanged();
    }

    @Override
    public void showEmpty() {
        // An empty cart hides this fragment rather than drawing an empty list.
        hideFragment(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; only a successful order-creation
        // result calls finishAll.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.ELE_CREATE_ORDER_DETAIL:
                finishAll();
                break;
        }
    }
}
