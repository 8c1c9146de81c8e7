/*
 * Shows the supermarket shopping cart as a list, tracks which items are checked, and starts
 * checkout for the checked subset. getAdapter creates dataList and hands that same list to the
 * adapter, and onLoadAsList later refills it in place, so getAdapter has to run before any load.
 * onClickToPay checks the selection and the login state, then runs a CreateOrderCheckPresenter
 * with this fragment as its view, and JumpToMarketOrder or showErrorMessage handles the outcome.
 * Each row's delete button, checkbox area and quantity button call base-class cart operations,
 * then recompute the footer total with reqTips(getAmount()).
 */
package cn.com.jalmevan.alybuy.shopcart.makert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.CreateOrderCheckContract;
import cn.com.jalmevan.alybuy.marketorder.CreateOrderCheckPresenter;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SupperMarketShopCartFragment extends BaseMarketShopCartFragment<GoodsBean>
        implements CreateOrderCheckContract.IView {

    /**
     * Shared by reference with the adapter built in getAdapter, so clearing and refilling it in
     * onLoadAsList updates the rows without building a new adapter.
     */
    private List<GoodsBean> dataList;
    /**
     * Created on the first error and reused for later ones.
     */
    CstDialog cstDialog;

    @Override
    protected void onDeleteAll() {
        // The cached cart is emptied before the fragment is hidden, because no rows remain to
        // show.
        ShopCartCache.getInstance().clearAlyBuy();
        hideFragment(SupperMarketShopCartFragment.this);
    }

    @Override
    public BaseListAdapter<GoodsBean> getAdapter() {

        // Each call makes a new list and a new adapter, so only the most recent adapter sees later
        // loads.
        dataList = new ArrayList<>();
        return new ShopcartItemAdapter(getActivity(), dataList);
    }

    @Override
    protected void onClickEdit(boolean isEditClick) {
        super.onClickEdit(isEditClick);
        // Rebinding every row makes setItem read isShowEdit again and swap the delete button and
        // the quantity button.
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    protected void onClickToPay() {
        List<GoodsBean> iList = getCheckList();

        // An empty selection stops here with a toast, so the presenter never runs on an empty
        // list.
        if (iList == null || iList.isEmpty()) {
            AlyToast.show("请至少选中一件商品再结算!");
            return;
        }

        if (Constant.isLogin) {
            //结算数据
            List<GoodsBean> selectList = getCheckList();
            //结算事件 check
            YouMengManager.onEvent(mActivity, "click_cart_supermarket_check");
            // A new presenter is made on each tap, with this fragment as the view it reports to.
            CreateOrderCheckPresenter checkPresenter = new CreateOrderCheckPresenter(this);
            checkPresenter.processPreCheck(selectList);
        } else {
            // The selection is not passed to the login screen, so the user has to tap checkout
            // again after logging in.
            JumpUtils.toLoginActivity(getActivity());
        }

    }

    @Override
    public void JumpToMarketOrder() {
        // This passes the checked subset, so the order screen gets only the selected cart items.
        JumpUtils.toMarketOrderActivity(getActivity(), getCheckList());
    }

    @Override
    public void showErrorMessage(String checkError) {
        // The listener is set again on every call, and both buttons only dismiss the dialog.
        if (cstDialog == null) {
            cstDialog = new CstDialog(mActivity);
        }

        cstDialog.setTitle(checkError);
        // With back-press cancelling off and the cancel button hidden, the confirm button is the
        // only way to close the dialog.
        cstDialog.setCancelable(false);
        cstDialog.setCancelGone();

        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                cstDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                cstDialog.dismiss();
            }
        });


        cstDialog.show();

    }

    @Override
    protected void onLoadAsList(List<GoodsBean> list) {
        // The base class handles the load first, and then the local copy is rebuilt.
        super.onLoadAsList(list);

        // dataList is cleared on every load, so a null or empty result leaves no old rows on
        // screen.
        dataList.clear();
        // Rows are notified here only when data arrived; the call below notifies again in every
        // case.
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        //刷新 底部统计
        reqTips(getAmount());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<GoodsBean> getBeanClass() {
        return GoodsBean.class;
    }

    /**
     * Multiplies each item's cstBuyCount by its price and formats the sum to two decimals, for
     * example 2 × 3.50 + 1 × 10.25 gives "17.25"; a null or empty list gives "0.00". It reads the
     * list field, not dataList.
     */
    public String getAmount() {
        double amount = 0;
        if (list == null || list.isEmpty()) {
            return String.format("%.2f", amount);

        }

        for (GoodsBean aBean : list) {
            amount += (aBean.getCstBuyCount() * aBean.getDoublePrice());
        }
        return String.format("%.2f", amount);
    }

    @Override
    public AdapterView.OnItemClickListener getOnItmeClickLister() {
        // With no item click listener, rows respond only through their child views.
        return null;
    }

    //adapter
    class ShopcartItemAdapter extends BaseListAdapter<GoodsBean> {

        public ShopcartItemAdapter(Context context, List<GoodsBean> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // Holders of any other type are skipped without binding.
            if (holder == null || !(holder instanceof ViewHolder)) {
                return;
            }
            // The row reads from dataList, the list this fragment refills, by its position.
            final GoodsBean bean = dataList.get(position);

            if (bean == null) {
                return;
            }
            ViewHolder tmp = (ViewHolder) holder;
            // The quantity button gets the bean itself, so its count and the bean stay linked for
            // updateNum.
            tmp.shopCartButton.setBean(bean);
            setTextView(tmp.productName, bean.getTitle());
            setTextView(tmp.productPrice, "¥" + bean.getPrice());
            setVisible(tmp.productOfflinePrice, false);

            LoadImgUtils.loadImage(tmp.productImg, bean.getTitleImagePath());

            // Both branches set the checkbox, so a holder never keeps the checked state from an
            // earlier item.
            if (bean.getIsChecked()) {
                tmp.checkBox.setChecked(true);
            } else {
                tmp.checkBox.setChecked(false);
            }


            // Outside edit mode the delete button is shown and the quantity button is hidden; in
            // edit mode this is reversed.
            if (!isShowEdit()) {
                ((ViewHolder) holder).btnEdit.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).shopCartButton.setVisibility(View.GONE);

            } else {
                ((ViewHolder) holder).btnEdit.setVisibility(View.GONE);
                ((ViewHolder) holder).shopCartButton.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed by id, and the footer total is then recomputed from what
                    // is left.
                    deleteById(bean.getId());
                    LogUtils.d("hw--------" + bean.toString());
                    reqTips(getAmount());
                }
            });


            ((ViewHolder) holder).checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this item's checked state through the base class, which decides what
                    // goes to checkout.
                    changeSingleIdStatus(bean);
                }
            });


            tmp.shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                @Override
                public void onChange(int count, boolean add) {
                    // The listener's count and add arguments are not used; updateNum gets the
                    // bean, and the total is then refreshed.
                    updateNum(bean);
                    //更新总的账目
                    reqTips(getAmount());
                }
            });

        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0 because the ViewHolder inflates supermarket_item itself.
            return 0;
        }


        /**
         * Holds one row's views, looked up once when the row is inflated.
         */
        class ViewHolder extends BaseViewHolder {

            private TextView btnEdit;
            public CheckedTextView checkBox;
            private RelativeLayout checkBoxLayout;
            public ShopCartButton shopCartButton;
            public SimpleDraweeView productImg;
            public TextView productOfflinePrice;
            public TextView productPrice;
            public TextView productName;

            @Override
            public View getView() {

                // Inflation happens only on the first call; with a null context the view stays
                // null and null is returned.
                if (view == null) {
                    if (context != null) {
                        view = LayoutInflater.from(context).inflate(R.layout.supermarket_item, null);
                        checkBoxLayout = (RelativeLayout) view.findViewById(R.id.check_box_layout);
                        checkBox = (CheckedTextView) view.findViewById(R.id.check_box);

                        shopCartButton = (ShopCartButton) view.findViewById(R.id.shop_btn);
                        productImg = (SimpleDraweeView) view.findViewById(R.id.product_img);
                        productOfflinePrice = (TextView) view.findViewById(R.id.product_price_offline);
                        productPrice = (TextView) view.findViewById(R.id.product_price);
                        productName = (TextView) view.findViewById(R.id.tv_product_name);

                        btnEdit = (TextView) view.findViewById(R.id.btn_delete);
                    }
                }
                return view;
            }
        }
    }

}
