/*
 * Shows the cart as one flat list of goods rows, grouped on screen by supplier and, within a
 * supplier, by offer type. Startup builds a presenter, binds the adapter to the layout container,
 * then asks the presenter to load goods, which come back through showShopcartGoods. Each row
 * checks its neighbours to decide whether to draw a supplier header, an offer type header or a
 * checkout footer. Every click goes to the presenter and then redraws the whole list, so check
 * marks and totals are read back on each bind. A per-supplier edit flag swaps checkout and
 * quantity controls for delete buttons.
 */
package cn.com.jalmevan.ele.shopcart;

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
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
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

public class EleShopcartFragment extends BaseRxLoadingFragment<EleFragmentShopCartBinding>
        implements EleShopcartContract.IView {

    SingleAdapter<GoodsBriefInfoBeanListEntity> mAdapter;
    EleShopcartContract.IPresenter mPresenter;
    /**
     * Edit mode per supplier, keyed by supplier id; an id never toggled reads as false, which
     * means normal mode.
     */
    private SparseBooleanArray isEditArray;

    @Override
    protected int getBindingLayoutId() {
        return R.layout.ele_fragment_shop_cart;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Built before binding, since every row bind asks the presenter for check state and
        // totals.
        mPresenter = new EleShopcartPresenter(this, requestTag);

        isEditArray = new SparseBooleanArray();

        // The adapter starts with no data; rows appear only once loadShopcart below delivers a
        // list.
        new VGUtil.Builder().setParent(mBinding.llShopCartCategoryContainer)
                .setAdapter(mAdapter = new SingleAdapter<GoodsBriefInfoBeanListEntity>(mActivity,
                        null, R.layout.ele_item_shop_cart) {
                    @Override
                    public void onBindViewHolder(ViewGroup vgParent, ViewHolder holder, final GoodsBriefInfoBeanListEntity bean, int position) {
                        // Read once per bind; the edit toggle below flips this captured value,
                        // which stays current because every click redraws all rows.
                        final boolean isEdit = isEditArray.get(bean.getSupplierId());
                        // The supplier header goes only on the first row of each run of equal
                        // supplier ids, so a supplier's goods must sit next to each other.
                        // Example: supplier ids 3,3,5 give headers on rows 0 and 2. The position
                        // test short-circuits, so row 0 never reads index -1.
                        if (position == 0 || bean.getSupplierId() != mDatas.get(position - 1).getSupplierId()) {
                            holder.setVisible(R.id.llBigCategory, true);
                            holder.setVisible(R.id.lineBigCategory, true);
                            holder.setText(R.id.tvBigCategoryName, bean.getSupplierShortName());
                            final CheckBox cb = (CheckBox) holder.getView(R.id.cbAll);
                            holder.setOnClickListener(R.id.cbAll, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A CheckBox has already toggled itself when onClick runs, so
                                    // isChecked() gives the new state.
                                    mPresenter.updateSupplierChecked(bean.getSupplierId(), cb.isChecked());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            // Set after the listener; setChecked does not fire click listeners, so
                            // restoring the stored state here sends no update.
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

                        // A new offer type header starts when either the offer type or the
                        // supplier changes, so equal offer types under different suppliers each
                        // get a header. Example: rows (supplier 3, type 1) then (supplier 5, type
                        // 1) show it on both.
                        if (position == 0 || bean.getOfferType() != mDatas.get(position - 1).getOfferType() || bean.getSupplierId() != mDatas.get(position - 1).getSupplierId()) {
                            holder.setVisible(R.id.ctvInnerCategory, true);
                            holder.setVisible(R.id.lineInnerCtegory, true);
                            //每种主题的名称
                            final CheckedTextView checkedTv = holder.getView(R.id.ctvInnerCategory);
                            checkedTv.setText(bean.getOfferName());
                            checkedTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike CheckBox, CheckedTextView does not toggle on click,
                                    // so the state is flipped by hand before it is sent.
                                    checkedTv.setChecked(!checkedTv.isChecked());
                                    mPresenter.updateOfferTypeChecked(bean.getSupplierId(),bean.getOfferType(),checkedTv.isChecked());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            checkedTv.setChecked(mPresenter.queryCheckedOfferType(bean.getSupplierId(), bean.getOfferType()));
                        } else {
                            holder.setVisible(R.id.ctvInnerCategory, false);
                            holder.setVisible(R.id.lineInnerCtegory, false);
                        }

                        // The footer with checkout, delete-all and the total goes on the last row
                        // of each supplier and offer type run; the last-position test keeps
                        // position + 1 in range.
                        if ((position == mDatas.size() - 1) || (bean.getSupplierId() != mDatas.get(position + 1).getSupplierId() || bean.getOfferType() != mDatas.get(position + 1).getOfferType())) {
                            holder.setVisible(R.id.llStatement, true);
                            //去结算
                            Button btnStatement = (Button) holder.getView(R.id.btnStatement);
                            btnStatement.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checkout covers only this supplier and offer type group.
                                    JumpUtils.toEleCreateOrderActivity(mActivity,bean.getSupplierId(),bean.getOfferType());
                                }
                            });
                            // In edit mode the footer shows delete-all instead of checkout; the
                            // two buttons are always in opposite states.
                            btnStatement.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                            //删除全部
                            Button btnDeleteAll = (Button) holder.getView(R.id.btnDeleteAll);
                            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPresenter.delSupplierAndOfferType(bean.getSupplierId(), bean.getOfferType());
                                    mAdapter.notifyDatasetChanged();
                                }
                            });
                            btnDeleteAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                            //汇总的商品价格
                            holder.setText(R.id.tvShopCartTotal, "¥" + String.format(Locale.CHINA,"%.2f",mPresenter.querySupplierAndOfferTypePrice(bean.getSupplierId(), bean.getOfferType())));
                        } else {
                            holder.setVisible(R.id.llStatement, false);
                        }

                        // The goods check box gets a new listener on every bind, and its state is
                        // always read back from the presenter rather than kept in the view.
                        final CheckBox checkBox = holder.getView(R.id.breakfast_cb_goods_item);
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.updateGoodsChecked(bean.getShopcartGoodsId(), checkBox.isChecked());
                                mAdapter.notifyDatasetChanged();

                            }
                        });
                        checkBox.setChecked(mPresenter.queryCheckedGoods(bean.getShopcartGoodsId()));

                        LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.breakfast_iv_goods_item), bean.getPicAddr());
                        holder.setText(R.id.breakfast_tv_goods_item_title, bean.getName());
                        holder.setText(R.id.breakfast_tv_goods_item_price_sales, bean.getSalePrice());
                        TextView tvRawPrice = holder.getView(R.id.breakfast_tv_goods_item_price_raw);
                        // setFlags replaces all paint flags with strike-through alone, so
                        // anti-aliasing must be turned back on after it.
                        tvRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvRawPrice.getPaint().setAntiAlias(true);
                        tvRawPrice.setText("¥"+bean.getRawPrice());
                        ShopCartButton shopBtn = holder.getView(R.id.shop_btn);
                        shopBtn.setBean(bean);
                        shopBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int currentNum,boolean isAdd) {
                                //当currentNum为0时，要把此条数据从mDatas中删除。

                                if (currentNum == 0) {
                                    // Dropping a row shifts its neighbours, so the redraw that
                                    // follows recomputes which rows carry headers and footers.
                                    mDatas.remove(bean);
                                }
                                mAdapter.notifyDatasetChanged();
                            }
                        });

                        //删除某个商品
                        Button btnDel = holder.getView(R.id.breakfast_btn_good_delete);
                        btnDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The presenter removes the row from its list and from storage;
                                // the fragment only redraws.
                                mPresenter.delGoods(bean.getShopcartGoodsId());
                                mAdapter.notifyDatasetChanged();
                            }
                        });
                        // Edit mode swaps the quantity control for a delete button, matching the
                        // footer swap.
                        btnDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                        shopBtn.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    }
                }).build().bind();
        // Called after the adapter is bound, so showShopcartGoods always has an adapter to fill.
        mPresenter.loadShopcart();

    }

    @Override
    public void showShopcartGoods(List<GoodsBriefInfoBeanListEntity> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDatasetChanged();
    }

    @Override
    public void showEmpty() {
        // An empty cart hides this fragment instead of showing an empty layout.
        hideFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; any other result code leaves the cart as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A successful return from order creation calls finishAll rather than reloading the
            // cart.
            case JumpUtils.ELE_CREATE_ORDER_DETAIL:
                finishAll();
                break;

            default:
                break;
        }
    }
}
