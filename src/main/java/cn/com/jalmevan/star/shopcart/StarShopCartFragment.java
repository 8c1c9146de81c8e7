/*
 * Shows the shopping cart as three nested levels of rows (big category, small category and single
 * goods), each built by a SingleAdapter bound through VGUtil. Every tap goes to the presenter,
 * which changes the stored beans and calls showShopCartGoods with a freshly grouped list, so the
 * whole tree is rebound after each change. The isEdit flag is read during every bind and switches
 * rows between checkout and quantity controls and delete controls. initSuccessView must create the
 * presenter before calling onReloadData, because reloading and every listener go through it.
 */
package cn.com.jalmevan.star.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.databinding.StarFragmentShopcartBinding;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;
import cn.com.jalmevan.star.shopcart.model.ShopcartBigCategoryBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.List;
import java.util.Locale;

public class StarShopCartFragment extends BaseBindingLoadingFragment implements StarShopCartContract.IView {

    StarFragmentShopcartBinding mBinding;

    StarShopCartContract.IPresenter mPresenter;
    /**
     * Top-level adapter whose data is the grouped list from the presenter; hadCheckGoods also
     * reads it back to validate checkout.
     */
    SingleAdapter<ShopcartBigCategoryBean> mCategoryAdapter;
    /**
     * Read during each bind to choose which buttons are visible. Changing it has no effect until
     * the adapter is notified again.
     */
    private boolean isEdit;

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {
        // The layout is inflated without being attached to the frame; only its root is returned to
        // the base class.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.star_fragment_shopcart, frameLayout, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Created before the adapter and before onReloadData, because every listener set up below
        // and the initial load call the presenter.
        mPresenter = new StarShopCartPresenter(this, requestTag);
        isEdit = false;
        mBinding.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("TAG", "最外面西游早餐的选中状态：" + mBinding.cbAll.isChecked());
                // The checkbox has already toggled itself by the time onClick runs, so the new
                // state is passed on. The presenter rewrites every bean and later pushes the box's
                // state back through showIsAllGoodsChecked.
                mPresenter.changeAllGoodsChecked(mBinding.cbAll.isChecked());
            }
        });

        mBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshEditState(!isEdit);
                // Edit mode changes only which buttons are visible, so the existing data is
                // rebound instead of being reloaded from the presenter.
                mCategoryAdapter.notifyDatasetChanged();
            }
        });

        // Starts with no data; showShopCartGoods supplies the list once the presenter has grouped
        // it.
        mCategoryAdapter = new SingleAdapter<ShopcartBigCategoryBean>(mActivity, null, R.layout.star_item_shopcart_big_category) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final ShopcartBigCategoryBean shopcartBigCategoryBean, int realPosition) {

                List<IShopCartCategoryBean<GoodsBriefInfoBean>> categoryList = shopcartBigCategoryBean.getInnerCategoryList();

                //统计布局中的数据
                double totalPrise = 0;
                // The checked total is recomputed here from the beans. For example, checked goods
                // at 3.5 with quantity 2 and at 1.0 with quantity 1 give 8.0, shown as "¥8.00".
                // Unchecked goods and empty inner groups add nothing.
                if (categoryList != null && !categoryList.isEmpty()) {
                    for (IShopCartCategoryBean<GoodsBriefInfoBean> categoryBean : categoryList) {
                        List<GoodsBriefInfoBean> goodsBriefInfoBeanList = categoryBean.getList();

                        if (goodsBriefInfoBeanList == null || goodsBriefInfoBeanList.isEmpty()) {
                            continue;
                        }

                        for (GoodsBriefInfoBean goodsBean : goodsBriefInfoBeanList) {
                            if (goodsBean.isChecked()) {
                                totalPrise += goodsBean.getDoublePrice() * goodsBean.getCurrentNum(goodsBean.getCstSkuId());
                            }

                        }
                    }
                }

                // Locale.CHINA keeps a dot as the decimal separator, whatever the device locale
                // is.
                holder.setText(R.id.tvShopCartTotal, "¥" + String.format(Locale.CHINA, "%.2f", totalPrise));
                Button btnStatement = holder.getView(R.id.btnStatement);
                btnStatement.setEnabled(true);
                btnStatement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Checkout is refused unless at least one good in this big category is
                        // checked, as found by hadCheckGoods scanning the adapter's data.
                        if (!hadCheckGoods(shopcartBigCategoryBean.getCategoryId())) {
                            AlyToast.show("至少选择一个商品");
                            return;
                        } else {
                            // The button is disabled while the order screen is started and enabled
                            // again in the same click handler.
                            v.setEnabled(false);
                            JumpUtils.toOrderCreateOrderActivity(mActivity, shopcartBigCategoryBean.getCategoryId());
                            v.setEnabled(true);
                        }
                    }
                });
                // In edit mode each big category shows delete-all in place of checkout, and each
                // good shows delete in place of its quantity control.
                btnStatement.setVisibility(isEdit ? View.GONE : View.VISIBLE);

                Button btnDeleteAll = holder.getView(R.id.btnDeleteAll);
                btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes every bean whose food category equals this id, both in memory
                        // and in storage, then refreshes the rows.
                        mPresenter.deleteCategory(shopcartBigCategoryBean.getCategoryId());
                    }
                });
                btnDeleteAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);


                //外层循环==============================================================================start
                new VGUtil.Builder().setParent((ViewGroup) holder.getView(R.id.ll_big_category))
                        .setAdapter(new SingleAdapter<IShopCartCategoryBean<GoodsBriefInfoBean>>(mActivity, shopcartBigCategoryBean.getInnerCategoryList(), R.layout.star_item_shopcart_category) {
                            //里层循环==============================================================================start
                            @Override
                            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final IShopCartCategoryBean<GoodsBriefInfoBean> catergroyBean, int realPosition) {
                                if (catergroyBean == null) {
                                    return;
                                }
                                //设置分类的CheckedTextView
                                final CheckedTextView checkedTv = holder.getView(R.id.breakfast_check_tv_goods_category);
                                checkedTv.setText(catergroyBean.getCategoryName());
                                checkedTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // CheckedTextView does not toggle itself on click, so its
                                        // state is flipped here before it is read and sent to the
                                        // presenter.
                                        checkedTv.setChecked(!checkedTv.isChecked());
                                        // The category id is sent as the small-category key. The
                                        // presenter compares it with each bean's small-category
                                        // name and then rebinds, which overwrites this local
                                        // toggle.
                                        mPresenter.changeCategoryGoodsChecked(catergroyBean.getCategoryId(), checkedTv.isChecked());
                                        LogUtils.d("TAG", "中间的 日期分类的cb：" + checkedTv.isChecked() + ",数据：" + catergroyBean.toString());

                                    }
                                });
                                // The presenter marks a small category as checked only when every
                                // good in it is checked.
                                checkedTv.setChecked(catergroyBean.isChecked());

                                //设置分类下商品的布局
                                new VGUtil(holder.getView(R.id.breakfast_ll_shop_cart_goods_layout), new SingleAdapter<GoodsBriefInfoBean>(mActivity, catergroyBean.getList(), R.layout.star_item_shopcart_goods) {
                                    @Override
                                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final GoodsBriefInfoBean infoBean, int realPosition) {

                                        //复选框
                                        final CheckBox goodsCheckBox = holder.getView(R.id.breakfast_cb_goods_item);
                                        goodsCheckBox.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mPresenter.changeGoodsCHecked(infoBean);
                                            }
                                        });
                                        // The box is set from the bean on every bind, so any
                                        // toggle the view made on its own is replaced by the
                                        // stored state.
                                        goodsCheckBox.setChecked(infoBean.getIsChecked());

                                        //商品图片
                                        SimpleDraweeView draweeView = holder.getView(R.id.breakfast_iv_goods_item);
                                        LoadImgUtils.loadImage(draweeView, infoBean.getPicAddr());

                                        //商品标题
                                        TextView tvTitle = holder.getView(R.id.breakfast_tv_goods_item_title);
                                        tvTitle.setText(infoBean.getName());

                                        //商品销售价格
                                        TextView tvPriceSale = holder.getView(R.id.breakfast_tv_goods_item_price_sales);
                                        tvPriceSale.setText("¥" + infoBean.getSalePrice());

                                        //商品原价
                                        TextView tvPriceRaw = holder.getView(R.id.breakfast_tv_goods_item_price_raw);
                                        // setFlags replaces all paint flags with strike-through
                                        // alone, which clears anti-aliasing; the next line turns
                                        // it back on.
                                        tvPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                                        tvPriceRaw.getPaint().setAntiAlias(true);//抗锯齿
                                        tvPriceRaw.setText("¥" + infoBean.getRawPrice());

                                        ShopCartButton goodsShopcartBtn = holder.getView(R.id.shop_btn);
                                        // The button receives the bean itself; after a quantity
                                        // change, update persists that bean and removes it from
                                        // the list when its count reaches zero.
                                        goodsShopcartBtn.setBean(infoBean);
                                        goodsShopcartBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                                            @Override
                                            public void onChange(int num, boolean isAdd) {
                                                mPresenter.update(infoBean);
                                            }
                                        });

                                        //删除按钮
                                        Button btnDelete = holder.getView(R.id.breakfast_btn_good_delete);
                                        btnDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LogUtils.d("TAG", "删除这个商品名：" + infoBean.getGoodsItemName());
                                                // The presenter removes this exact bean object from
                                                // its list and from storage, then rebuilds the rows
                                                // without it.
                                                mPresenter.delete(infoBean);
                                                AlyToast.show("删除这类商品：" + infoBean.getGoodsItemName());

                                            }
                                        });
                                        btnDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                                        goodsShopcartBtn.setVisibility(isEdit ? View.GONE : View.VISIBLE);

                                    }
                                }).bind();

                            }
                        }).build().bind();
            }
        };
        // Binds the top-level adapter into the container while it is still empty; rows appear
        // after onReloadData delivers data.
        new VGUtil(mBinding.llShopCartCategoryContainer, mCategoryAdapter).bind();
        // Loads the cart once the views and adapters exist, because the presenter's reply rebinds
        // them straight away.
        onReloadData();

    }

    /**
     * Returns true on the first checked good found in a big category with this id. If a matching
     * category has no inner groups, the result is false at once. If it has groups but none is
     * checked, the scan moves on to later entries.
     */
    protected boolean hadCheckGoods(int categoryId) {
        List<ShopcartBigCategoryBean> list = mCategoryAdapter.getDatas();
        if (list != null && !list.isEmpty()) {
            for (ShopcartBigCategoryBean bean : list) {
                if (bean.getCategoryId() == categoryId) {
                    List<IShopCartCategoryBean<GoodsBriefInfoBean>> categoryBeans = bean.getInnerCategoryList();
                    if (categoryBeans != null && !categoryBeans.isEmpty()) {
                        for (IShopCartCategoryBean<GoodsBriefInfoBean> categoryBean : categoryBeans) {
                            List<GoodsBriefInfoBean> list1 = categoryBean.getList();
                            if (list1 != null && !list1.isEmpty()) {
                                for (GoodsBriefInfoBean goodsBriefInfoBean : list1) {
                                    if (goodsBriefInfoBean.isChecked()) {
                                        return true;
                                    }
                                }
                            }
                        }
                        // Skips the false return so that a later entry with the same id can still
                        // be checked.
                        continue;
                    }

                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public void onReloadData() {
        // Reads the whole cart from storage again and regroups it, discarding any earlier
        // in-memory list.
        mPresenter.getShopCartGoods();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * 切换编辑状态
     *
     * @param enabled
     */
    private void refreshEditState(boolean enabled) {
        // Only the flag and the label change here; the caller must notify the adapter so that
        // buttons are shown or hidden.
        isEdit = enabled;
        if (enabled) {
            mBinding.tvEdit.setText("完成");
        } else {
            mBinding.tvEdit.setText("编辑");
        }
    }

    @Override
    public void showShopCartGoods(List<ShopcartBigCategoryBean> res) {
        // Replaces the data and rebinds every row, which also rebuilds all nested small-category
        // and goods adapters.
        mCategoryAdapter.setDatas(res);
        mCategoryAdapter.notifyDatasetChanged();
    }

    @Override
    public void showNoGoodsView() {
        // An empty cart hides this fragment instead of showing an empty layout.
        hideFragment(this);
    }

    @Override
    public void showIsAllGoodsChecked(boolean isAllChecked) {
        // Setting the state from code does not fire the OnClickListener, so this does not call
        // back into the presenter.
        mBinding.cbAll.setChecked(isAllChecked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled; a cancelled order screen leaves the cart as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.STAR_CREATE_ORDER_DETAIL:
                finishAll();
                break;
        }
    }
}
