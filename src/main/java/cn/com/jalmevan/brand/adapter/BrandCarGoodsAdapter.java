/*
 * Lists shopping-cart goods in a ListView, one row per BrandGoodsBean, and hands each row action
 * to the shared cart helper. Check-box clicks go to changeSingleCheckState, count changes go to
 * updateBuyNumber and confirmed deletes go to deleteSingleGoods. setData swaps the backing list
 * and setIsEdit swaps the mode, and both redraw all rows at once. In edit mode each row shows a
 * delete button in place of the count stepper. Tapping a row opens the goods detail screen, so the
 * context passed in must be an Activity.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.brand.BrandShopCarFragment;
import cn.com.jalmevan.brand.helper.CommonShopCarHelper;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.dialog.DialogUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BrandCarGoodsAdapter extends BaseAdapter {

    /**
     * Receives every check, count and delete action from the rows, always with the bean of the row
     * that fired it.
     */
    private CommonShopCarHelper<BrandShopCarFragment, BrandGoodsBean> mShopCarHelper;

    /**
     * Starts empty, so there are no rows before setData. setData may replace it with null, which
     * getCount reports as zero rows.
     */
    private List<BrandGoodsBean> list = new ArrayList<>();

    /**
     * True shows delete buttons and false shows count steppers. It is read again on each getView.
     */
    private boolean isEdit;

    public BrandCarGoodsAdapter(Context context, CommonShopCarHelper<BrandShopCarFragment, BrandGoodsBean> shopCarHelper) {
        this.mShopCarHelper = shopCarHelper;
        this.context = context;
    }

    private Context context;

    public void setData(List<BrandGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception. getItem and getView index the list
        // directly and rely on this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already holds its views in its tag, so the view lookups run only when a
        // new row is inflated.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_car_goods, null);
            viewHolder.rootView = (LinearLayout) convertView.findViewById(R.id.root_layout);
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.check_box);
            viewHolder.mGoodsLogoImg = (SimpleDraweeView) convertView.findViewById(R.id.product_img);
            viewHolder.mGoodsNameTv = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.mGoodsAttributeTv = (TextView) convertView.findViewById(R.id.tv_goods_attribute);
            viewHolder.mGoodsPriceTv = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.mShopCartButton = (ShopCartButton) convertView.findViewById(R.id.btn_count_change);
            viewHolder.mDeleteTv = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.mBottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数值填充
        final BrandGoodsBean mGoodsBean = list.get(position);
        // Listeners are set again on every bind, because a recycled row would otherwise still act
        // on the bean it showed before. Each listener captures this position's bean.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast needs the adapter's context to be an Activity; any other Context throws
                // ClassCastException here.
                JumpUtils.toBrandGoodsDetailActivity((Activity) context, mGoodsBean.getGoodsId());

            }
        });
        // The box shows the bean's stored state on each bind. A click does not touch the bean
        // here; it only hands the bean to the helper.
        viewHolder.mCheckBox.setChecked(mGoodsBean.getIsChecked());
        viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShopCarHelper.changeSingleCheckState(mGoodsBean);
            }
        });
        LoadImgUtils.loadImage(viewHolder.mGoodsLogoImg, mGoodsBean.getSkuImage());
        viewHolder.mGoodsNameTv.setText(mGoodsBean.getGoodsName());
        viewHolder.mGoodsAttributeTv.setText(mGoodsBean.getCstCombine());
        // The price gets a leading yuan sign, so a real price of 25.8 reads ￥25.8.
        viewHolder.mGoodsPriceTv.setText("￥" + mGoodsBean.getRealPrice());

        //商品数量步进器
        viewHolder.mShopCartButton.setBean(mGoodsBean);
        viewHolder.mShopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                // The new count and the direction are ignored here. The helper gets the bean
                // itself, which the stepper was given by setBean.
                mShopCarHelper.updateBuyNumber(mGoodsBean);
            }
        });


        // Exactly one of the stepper and the delete button is visible, depending on the mode.
        viewHolder.mShopCartButton.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        viewHolder.mDeleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        viewHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation. Only the confirm button calls the helper;
                // cancel leaves the cart as it is.
                DialogUtil.showAppHintDialog(context, "确定", "取消", "", "确定删除该商品吗?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object bean) {
                        mShopCarHelper.deleteSingleGoods(mGoodsBean);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // The divider is hidden under the last row only; with three goods, the row at position 2
        // has none.
        viewHolder.mBottomLine.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Holds a row's views after a single lookup. It is stored as the row's tag and read back when
     * the row is recycled.
     */
    public class ViewHolder {
        public LinearLayout rootView;
        public CheckBox mCheckBox;
        public SimpleDraweeView mGoodsLogoImg;
        public TextView mGoodsNameTv;
        public TextView mGoodsAttributeTv;
        public TextView mGoodsPriceTv;
        public ShopCartButton mShopCartButton;
        public TextView mDeleteTv;
        public View mBottomLine;
    }
}
