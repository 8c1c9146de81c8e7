/*
 * Shows the breakfast shopping cart as category blocks built by hand into a LinearLayout, with an
 * edit mode that swaps checkout controls for delete controls. onLoadAsCategroy receives the
 * category list, keeps it in mDatas, wires the header checkbox and bottom buttons, then applies
 * the edit mode and rebuilds the views. RefreshShopCart reads mDatas and isEdit, so it depends on
 * a non-null list having been delivered first. load() resets isEdit to false, so a reload that
 * goes through load() leaves edit mode. Check, quantity and delete actions go to inherited methods
 * keyed by category id, goods bean or goods id.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.alybuy.shopcart.BaseShopCartFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class BreakfastShopCartFragment extends BaseShopCartFragment<GoodsBriefInfoBean> {

    private TextView mTvTotal;
    private CheckBox mCbHeaderTitle;
    private TextView mTvEdit;
    private LinearLayout mLLCategory;
    private Button mBtnDeleteAll, mBtnSettle;
    private List<ShopCatergroyBean> mDatas;
    private boolean isEdit;

    @Override
    protected Class<GoodsBriefInfoBean> getBeanClass() {
        return GoodsBriefInfoBean.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_shop_cart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTotal = (TextView) findViewById(R.id.breakfast_tv_shop_cart_total);
        mCbHeaderTitle = (CheckBox) findViewById(R.id.breakfast_cb_header);
        mTvEdit = (TextView) findViewById(R.id.breakfast_tv_edit);
        mLLCategory = (LinearLayout) findViewById(R.id.breakfast_ll_shop_cart_category_layout);
        mBtnDeleteAll = (Button) findViewById(R.id.breakfast_btn_delete_all);
        mBtnSettle = (Button) findViewById(R.id.breakfast_btn_statement);
        LogUtils.d("TAG", "initView() called with: list = [" + list + "]");
    }

    @Override
    public void load() {
        super.load();
        isEdit = false;
    }

    /**
     * 根据返回的分类显示购物车
     *
     * @param tList
     */
    @Override
    protected void onLoadAsCategroy(List<ShopCatergroyBean> tList) {
        super.onLoadAsCategroy(tList);
        LogUtils.d("TAG", "onLoadAsCategroy() called with: tList = [" + tList + "]");
        // A null list hides the fragment and returns before mDatas or any listener is touched. An
        // empty list is kept and renders no category blocks.
        if (tList == null) {
            hideFragment(this);
            return;
        }

        mDatas = tList;

        // Listeners are reassigned on every load. setOnClickListener replaces the previous
        // listener, so repeated loads do not stack handlers.
        mCbHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("TAG", "最外面西游早餐的选中状态：" + mCbHeaderTitle.isChecked());
                //更改最外层商品所有选中状态
                changeStatusALl(mCbHeaderTitle.isChecked());
            }
        });

        //根据数据中是否存在未选的商品id，设置外层商品的选中状态
        mCbHeaderTitle.setChecked(isListAllChecked());

        //设置其他数据
        mTvTotal.setText("¥" + gTotalPrice);
        mBtnSettle.setEnabled(true);
        mBtnSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //暂时不能重复点击
                mBtnSettle.setEnabled(false);

                //统计
                YouMengManager.onEvent(mActivity, "click_cart_breakfast_check");

                //跳转到创建订单页
                JumpUtils.toBreakfastCreateOrderActivity(getActivity());
                mBtnSettle.setEnabled(true);
            }
        });
        mBtnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAll();
            }
        });
        // Toggling edit mode needs a full rebuild, because each item's delete button and quantity
        // control get their visibility only while RefreshShopCart builds them.
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshEditState(!isEdit);
                RefreshShopCart();
            }
        });

        //按当前编辑状态刷新按钮
        refreshEditState(isEdit);

        RefreshShopCart();
    }

    /**
     * The parameter shadows the field and is stored into it. Exactly one of the delete-all and
     * settle buttons is visible at a time: delete-all with "完成" in edit mode, settle with "编辑"
     * otherwise.
     */
    private void refreshEditState(boolean isEdit) {
        this.isEdit = isEdit;
        LogUtils.d("zxt", "购物车编辑(删除)状态改变为：" + isEdit);
        if (isEdit) {
            mTvEdit.setText("完成");
            mBtnDeleteAll.setVisibility(View.VISIBLE);
            mBtnSettle.setVisibility(View.GONE);
        } else {
            mTvEdit.setText("编辑");
            mBtnDeleteAll.setVisibility(View.GONE);
            mBtnSettle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新购物车列表
     */
    private void RefreshShopCart() {
        //清理所有数据
        mLLCategory.removeAllViews();

        //绘制视图
        for (final ShopCatergroyBean catergroyBean : mDatas) {
            // Each category gets its own inflated block. With attachToRoot false, the block is
            // filled first and only added to mLLCategory once all its goods rows are in place.
            LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.breakfast_include_shop_cart_category, mLLCategory, false);


            //绘制类别
            final CheckedTextView checkedTv = itemView.findViewById(R.id.breakfast_check_tv_goods_category);
            // The category name is parsed as a date. When parsing gives null, the label keeps
            // whatever text the layout defines. Otherwise it shows the formatted date, two spaces,
            // then the week string.
            Date date = DateUtils.string2Date(catergroyBean.getCategoryName());
            if (date != null) {
                String dateStr = DateUtils.date2String(date);
                String weekDate = DateUtils.getWeekOfDate(date);
                checkedTv.setText(dateStr + "  " + weekDate);
            }

            /** 类别的点击事件 */
            checkedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The view is toggled before saving, so the value passed to
                    // changeCheckedStatusByCategoryId is the state now on screen.
                    checkedTv.setChecked(!checkedTv.isChecked());
                    /**在此处保存信息状态*/
                    changeCheckedStatusByCategoryId(catergroyBean.getCategoryId(),checkedTv.isChecked());

                    LogUtils.d("TAG", "中间的 日期分类的cb：" + checkedTv.isChecked() +",数据："+catergroyBean.toString());
                }
            });
            // The initial state comes from the bean. Calling setChecked from code does not fire
            // the click listener, so building the view does not write the state back.
            checkedTv.setChecked(catergroyBean.isChecked());

            //绘制类别下的小计
            TextView categoryTotal = itemView.findViewById(R.id.breakfast_tv_shop_cart_little_total);
            // The subtotal is the category's own price value, not a sum of the rows below it.
            categoryTotal.setText("小计：¥" + catergroyBean.getPrice());

            final LinearLayout layoutList = itemView.findViewById(R.id.breakfast_ll_shop_cart_goods_layout);

            /**类别集合中的item信息*/
            for (final GoodsBriefInfoBean infoBean : (List<GoodsBriefInfoBean>) catergroyBean.getList()) {
                RelativeLayout itemLayout = (RelativeLayout) mInflater.inflate(R.layout.breakfast_item_shop_cart_goods, layoutList, false);

                //商品item点击事件
                CheckBox checkBoxCb = itemLayout.findViewById(R.id.breakfast_cb_goods_item);
                // A click passes the whole goods bean to changeSingleIdStatus. The box's state at
                // build time is taken from infoBean on the next line.
                checkBoxCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSingleIdStatus(infoBean);
                    }
                });
                checkBoxCb.setChecked(infoBean.getIsChecked());

                //绘制商品信息
                SimpleDraweeView itemIv = itemLayout.findViewById(R.id.breakfast_iv_goods_item);
                LoadImgUtils.loadImage(itemIv, infoBean.getPicAddr());
                TextView itemTitle = itemLayout.findViewById(R.id.breakfast_tv_goods_item_title);
                itemTitle.setText(infoBean.getName());
                TextView itemPriceSales = itemLayout.findViewById(R.id.breakfast_tv_goods_item_price_sales);
                itemPriceSales.setText("¥" + infoBean.getSalePrice());
                TextView itemPriceRaw = itemLayout.findViewById(R.id.breakfast_tv_goods_item_price_raw);
                // Paint.setFlags replaces the whole flag set, including anti-aliasing. That is why
                // anti-aliasing is turned back on right after the strike-through is applied.
                itemPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                itemPriceRaw.getPaint().setAntiAlias(true);
                itemPriceRaw.setText("¥" + infoBean.getRawPrice());

                //商品数量加减监听
                ShopCartButton btn_num = itemLayout.findViewById(R.id.shop_btn);
                btn_num.setBean(infoBean);
                // The new count and direction are ignored here; the bean bound to the button just
                // above is passed to updateNum.
                btn_num.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                    @Override
                    public void onChange(int num, boolean isAdd) {
                        updateNum(infoBean);
                    }
                });

                //删除单个商品
                Button delButton = itemLayout.findViewById(R.id.breakfast_btn_good_delete);
                delButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("TAG", "删除这个商品名：" + infoBean.getGoodsItemName());
                        // Deletion goes by goods id, while the log and toast use the item name.
                        deleteById(infoBean.getId());

                        AlyToast.show("删除这类商品：" + infoBean.getGoodsItemName());
                    }
                });
                // In edit mode each row shows its delete button and hides the quantity control.
                // Outside edit mode it is the reverse.
                delButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                btn_num.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                layoutList.addView(itemLayout);
            }
            mLLCategory.addView(itemView);
        }
    }


}
