/*
 * Shows the goods held by the scan cart store as a list of rows, each with a check box, prices, a
 * quantity button and a delete button, under a header with edit, select-all, checkout, delete-all
 * and a total. Goods are loaded once through queryAllGoods into the adapter; every row or header
 * action writes to mScanRealmManager and/or the adapter list, then calls refreshUi. refreshUi
 * rebinds all rows, re-reads checked state and total from the store, and hides this fragment as
 * soon as the list is empty. The isEdit flag switches rows and header between delete controls and
 * quantity/checkout controls.
 */
package cn.com.jalmevan.scan;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.databinding.BuyFragmentScanShopcartBinding;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.ele.db.ScanRealmManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.List;
import java.util.Locale;

public class ScanShopcartFragment extends BaseBindingLoadingFragment<BuyFragmentScanShopcartBinding> {

    /**
     * Set in initSuccessView before any row is bound; checked states, deletions and the total are
     * all read from or written to it.
     */
    ScanRealmManager mScanRealmManager;
    /**
     * Its list is the in-memory copy of the cart; rows are removed from it on delete or when a
     * quantity reaches zero, and refreshUi hides the fragment once it is empty.
     */
    SingleAdapter<GoodsBean> mAdapter;
    /**
     * Starts false and is flipped by the header's edit label; rows read it only at bind time, so
     * each flip needs the rebind done by refreshUi.
     */
    private boolean isEdit;

    @Override
    protected View getSuccessLayoutByView(FrameLayout flSuccessContainer) {
      // attachToRoot is false, so the container only supplies layout params and the inflated root
      // is what this method returns.
      mBinding = DataBindingUtil.inflate(mInflater, R.layout.buy_fragment_scan_shopcart, flSuccessContainer, false);
      return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
      mScanRealmManager = NewShopcartManagerFactory.getScanRealmManager();

      // Created with no data; the list arrives later from queryAllGoods.
      mAdapter = new SingleAdapter<GoodsBean>(mActivity, null, R.layout.buy_item_scan_shopcart_goods) {

          @Override
          public void onBindViewHolder(ViewGroup viewGroup, ViewHolder holder, final GoodsBean infoBean, int pos) {
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.breakfast_cb_goods_item);

            checkBox.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The click listener runs after the box has toggled, so isChecked is already the
                // new state; refreshUi then re-reads select-all and the total.
                mScanRealmManager.updateCheckedGoods(infoBean.getShopcartGoodsId(), checkBox.isChecked());
                refreshUi();
              }
            });
            // The state comes from the store, not the bean, so each rebind shows what was last
            // written; setChecked does not fire the click listener, so binding writes nothing
            // back.
            checkBox.setChecked(mScanRealmManager.queryCheckedGoods(infoBean.getShopcartGoodsId()));

            LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.breakfast_iv_goods_item), infoBean.getGoodsImage());
            ((TextView) holder.getView(R.id.breakfast_tv_goods_item_title)).setText(infoBean.getTitle());
            ((TextView) holder.getView(R.id.breakfast_tv_goods_item_price_sales)).setText("¥" + infoBean.getPrice());
            TextView tvPriceRaw = ((TextView) holder.getView(R.id.breakfast_tv_goods_item_price_raw));
            // setFlags replaces every paint flag, which is why anti-aliasing is switched back on
            // in the next line.
            tvPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceRaw.getPaint().setAntiAlias(true);
            tvPriceRaw.setText("¥" + infoBean.getOfflinePrice());

            ShopCartButton shopCartButton = ((ShopCartButton) holder.getView(R.id.shop_btn));

            shopCartButton.setBean(infoBean);

            shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
              @Override
              public void onChange(int currentNum, boolean isAdd) {
                // At zero the row leaves only the in-memory list; refreshUi then rebinds, or hides
                // the fragment if this was the last item.
                if (currentNum == 0) {
                  mDatas.remove(infoBean);
                }
                refreshUi();
              }
            });

            Button deleteButton = (Button) holder.getView(R.id.breakfast_btn_good_delete);

            deleteButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Removed from the store first and then from the list, so the refreshUi total no
                // longer counts it.
                mScanRealmManager.delGoods(infoBean.getShopcartGoodsId());
                mDatas.remove(infoBean);
                refreshUi();
              }
            });

            // Set on every bind because isEdit can change between binds; exactly one of the two
            // buttons is visible.
            deleteButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            shopCartButton.setVisibility(isEdit ? View.GONE : View.VISIBLE);
          }
        };
        // Binds the adapter's rows straight into the container layout; notifyDatasetChanged in
        // refreshUi redraws them there.
        new VGUtil.Builder().setParent(mBinding.llShopCartCategoryContainer)
                .setAdapter(mAdapter)
                .build().bind();

        // On data, rows are filled and the header set before the success view is shown; with no
        // goods the fragment hides without ever showing it.
        mScanRealmManager.queryAllGoods(new LoadDataCallBack<GoodsBean>() {
            @Override
            public void onDataLoaded(List<GoodsBean> list) {
                mAdapter.setDatas(list);
                refreshUi();
                showSuccessView();
            }

            @Override
            public void onDataEmpty() {
                hideFragment(ScanShopcartFragment.this);
            }
        });
    }

    /**
     * Called after every change; listeners are set again on each call, replacing the previous
     * ones.
     */
    private void refreshUi() {

        if (mAdapter.getDatas().size() < 1) {
            hideFragment(ScanShopcartFragment.this);
        } else {
            mAdapter.notifyDatasetChanged();
            if (isEdit) {
                mBinding.tvEdit.setText("完成");
            } else {
                mBinding.tvEdit.setText("编辑");
            }
            mBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEdit = !isEdit;
                    refreshUi();
                }
            });
            // Supplier key 0 is used for select-all; after a click, rows re-read their own checked
            // state from the store on the rebind that follows.
            mBinding.cbAll.setChecked(mScanRealmManager.queryCheckedSupplier(0));
            mBinding.cbAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScanRealmManager.updateCheckedSupplier(0, mBinding.cbAll.isChecked());
                    refreshUi();
                }
            });

            mBinding.btnStatement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the whole adapter list, checked or not.
                    JumpUtils.toMarketOrderActivity(mActivity, mAdapter.getDatas(), true);
                }
            });
            mBinding.btnStatement.setVisibility(isEdit ? View.GONE : View.VISIBLE);

            mBinding.btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the store and hides the fragment directly, without emptying the
                    // adapter list.
                    mScanRealmManager.delAllGoods();
                    hideFragment(ScanShopcartFragment.this);
                }
            });
            mBinding.btnDeleteAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            // Locale.CHINA keeps '.' as the decimal point, so a total of 12.5 is shown as ¥12.50.
            mBinding.tvShopCartTotal.setText("¥" + String.format(Locale.CHINA, "%.2f", mScanRealmManager.queryTotalPriceBigcategory(0)));
        }
    }

    @Override
    public void onReloadData() {

    }

}
