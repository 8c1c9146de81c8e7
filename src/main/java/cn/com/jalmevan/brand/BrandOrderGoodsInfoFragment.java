/*
 * Renders the order confirmation's per-shop blocks inside one LinearLayout, showing for each shop
 * its name, full-reduction total, subtotal, note field, invoice checkbox, coupon picker, discount
 * rows and goods. setData copies the shops and calls showGoodsLayout, which stores each shop's
 * note, checkbox and coupon views under the shop's index. The getters read those views back in
 * shop order. Tapping a coupon text opens a coupon list without the coupons other shops hold.
 * onActivityResult stores the pick at that index, refreshes every shop's coupon text and reports
 * the summed deduction to OnPriceChangeListener.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.model.BrandCoupon;
import cn.com.jalmevan.brand.model.BrandOrderGoodSkuBean;
import cn.com.jalmevan.brand.model.BrandPreCheckResultBean;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:订单中商家商户的布局
 */
public class BrandOrderGoodsInfoFragment extends BaseFragment {
    /**
     * Receives one inflated item view per shop; assigned in initView, so setData must not run
     * before initView.
     */
    private LinearLayout mLLContainer;
    /**
     * Index i of this list is the key used in mNoteArray, needBillArray, selectedCouponArray and
     * selectedCouponList.
     */
    private List<BrandPreCheckResultBean.ShopListBean> beanList = new ArrayList<>();
    /**
     * The same instance is cleared and refilled on every getNoteList call, so a list held by a
     * caller changes on the next call.
     */
    private List<String> remarkList = new ArrayList<>();
    //选中的优惠券
    private List<BrandCoupon> selectedCouponList = new ArrayList<>();
    //需要发票的列表
    private List<Integer> needBillList = new ArrayList<>();
    //备注
    private SparseArray<EditText> mNoteArray = new SparseArray<>();
    //是否需要发票
    private SparseArray<CheckBox> needBillArray = new SparseArray<>();
    //选择的优惠券
    private SparseArray<TextView> selectedCouponArray = new SparseArray<>();
    //价钱改变接口
    private OnPriceChangeListener mPriceListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_order_goods_infos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // showGoodsLayout adds to this container, so it has to be looked up before any data
        // arrives.
        mLLContainer = (LinearLayout) findViewById(R.id.breakfast_ll_order_goods_containers);
    }


    /**
     * Copies the elements into the fragment's own list, so the indices used by the getters and the
     * coupon result keep matching the views built here.
     */
    public void setData(List<BrandPreCheckResultBean.ShopListBean> beanList) {
        this.beanList.clear();
        this.beanList.addAll(beanList);
        showGoodsLayout();
    }

    private void showGoodsLayout() {
        // Only the note array is cleared; the other SparseArrays are overwritten by put at the
        // same indices.
        mNoteArray.clear();
        //遍历
        for (int i = 0; i < beanList.size(); i++) {
            BrandPreCheckResultBean.ShopListBean shopBean = beanList.get(i);
            View itemView = mInflater.inflate(R.layout.fragment_brand_order_goods_info, mLLContainer, false);
            TextView tvCategory = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvCategory.setText(shopBean.getShopName());
            TextView discountAmountTV = (TextView) itemView.findViewById(R.id.tv_order_discount_amount);
            TextView buyCountTV = (TextView) itemView.findViewById(R.id.tv_order_buy_count);
            TextView littleAmountTV = (TextView) itemView.findViewById(R.id.tv_little_amount);
            // The reduction line is hidden only when getMjReduce equals "0" by
            // StringUtil.isEquals; for example "5" is shown as "立减：-5元".
            if (!StringUtil.isEquals("0", shopBean.getMjReduce())) {
                //总共满减多少
                discountAmountTV.setText("立减：-" + shopBean.getMjReduce() + "元");
                setVisible(discountAmountTV, true);
            } else {
                setVisible(discountAmountTV, false);
            }
            littleAmountTV.setText("￥" + shopBean.getTotalPrice());

            //备注
            EditText etNote = (EditText) itemView.findViewById(R.id.et_order_note);
            // Keyed by shop index so getNoteList can read the notes back in the same order as
            // beanList.
            mNoteArray.put(i, etNote);

            //是否有优惠券
            TextView chooseCouponTV = (TextView) itemView.findViewById(R.id.tv_coupon);
            // Stores the coupon text under the shop index so onActivityResult can update it after
            // a pick.
            selectedCouponArray.put(i, chooseCouponTV);
            // Appends an empty slot so that selectedCouponList index i lines up with shop i; null
            // means no coupon chosen.
            selectedCouponList.add(null);
            // The listener needs a final copy of the loop index to know which shop it belongs to.
            final int finalI = i;
            chooseCouponTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //优惠券
                    if (finalI >= 0 && finalI < selectedCouponList.size()) {
                        //之前选的优惠券的id
                        String mCouponId = null;
                        // The previously chosen coupon's id is sent along with the position; it
                        // stays null when the slot is empty.
                        if (selectedCouponList.get(finalI) != null) {
                            mCouponId = selectedCouponList.get(finalI).getUserCouponId();
                        }
                        //传递可用优惠券、position和之前选的优惠券id
                        JumpUtils.toBrandCouponListActivity(getActivity(),
                                getCanUseCouponList(shopBean.getCouponList(), finalI), finalI, mCouponId);
                    }

                }
            });
            //优惠券
            if (shopBean.getCouponList() == null || shopBean.getCouponList().isEmpty()) {
                // setOnClickListener above makes the view clickable, so setClickable(false) has to
                // come after it to turn off taps when there are no coupons.
                chooseCouponTV.setClickable(false);
                chooseCouponTV.setText("无可用优惠券");

            } else {
                chooseCouponTV.setClickable(true);
                // Counts all of the shop's coupons without removing those taken by other shops;
                // the filtered count appears only after a coupon result comes back.
                chooseCouponTV.setText(beanList.get(i).getCouponList().size() + "张可用优惠券");
                chooseCouponTV.setTextColor(getResources().getColor(R.color.red_f96566));
            }


            //是否需要发票
            CheckBox needInvoiceCB = (CheckBox) itemView.findViewById(R.id.cb_invoice);
            // Keyed by shop index for getNeedBillList.
            needBillArray.put(i, needInvoiceCB);


            //显示满减优惠
            LinearLayout activityLayout = (LinearLayout) itemView.findViewById(R.id.ll_order_discount_container);
            // Goods with discount type 1 or 2 pass the filter, but only type 1 adds a row. For
            // example, man 100 and jian 10 give "当商品满100立减10元".
            for (BrandPreCheckResultBean.ShopListBean.GoodsListBean goodsBean : shopBean.getGoodsList()) {
                if (goodsBean.getDiscountType() != 1 && goodsBean.getDiscountType() != 2) {
                    continue;
                }
                View activityView = mInflater.inflate(R.layout.item_discount_content, null, false);
                TextView discountNameTV = (TextView) activityView.findViewById(R.id.tv_discount_name);
                TextView discountContentTV = (TextView) activityView.findViewById(R.id.tv_discount_description);
                if (goodsBean.getDiscountType() == 1) {
                    discountNameTV.setText("满减");
                    discountContentTV.setText("当商品满" + goodsBean.getManjian().getMan() + "立减" + goodsBean.getManjian().getJian()+"元");
                    activityLayout.addView(activityView);
                }

            }


            // Assigned in both branches below before it is used for the "共N件商品" text.
            int skuTotalAmount;
            // Flattens the goods into one entry per SKU; an empty result hides the whole shop
            // block.
            List<BrandOrderGoodSkuBean> skuBeanList = getGoodsSkuList(shopBean.getGoodsList());
            if (!skuBeanList.isEmpty()) {
                // Exactly one SKU uses the detailed single-goods layout; two or more use the image
                // strip.
                if (skuBeanList.size() == 1) {
                    //显示单个商品
                    final View mVgGoods = itemView.findViewById(R.id.ll_order_goods_area);

                    // Hides the multi-goods area so that only the single-goods views are shown.
                    mVgGoods.setVisibility(View.GONE);

                    //图片
                    final ImageView mIvGoodsPic = (ImageView) itemView.findViewById(R.id.img_goods_logo);
                    //商品名称
                    final TextView mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                    //规格
                    final TextView mTvGoodsSku = (TextView) itemView.findViewById(R.id.tv_goods_sku);
                    //价格
                    final TextView mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_amount);
                    //数量
                    final TextView mTvGoodsNum = (TextView) itemView.findViewById(R.id.tv_goods_count);
                    //商品类型
                    final TextView mTVGoodsType = (TextView) itemView.findViewById(R.id.tv_discount_type);
                    //商品折后信息
                    final TextView mTVGoodsZhekou = (TextView) itemView.findViewById(R.id.tv_discount_zhekou_info);
                    BrandOrderGoodSkuBean skuBean = skuBeanList.get(0);
                    LoadImgUtils.loadImage(mIvGoodsPic, skuBean.getImageUrl());

                    mTvGoodsName.setText(skuBean.getName());
                    mTvGoodsSku.setText(skuBean.getAttrStr());
                    mTvGoodsNum.setText("X " + skuBean.getAmount());
                    mTvGoodsPrice.setText(skuBean.getRealPrice());
                    setGoodsTypeView(mTVGoodsType, skuBean.getDiscountType());
                    // For a discount-type SKU the after-discount line appears. For example, zhekou
                    // "8" and afterPrice "80" give "8折80元".
                    if (skuBean.getDiscountType() == 2) {
                        setVisible(mTVGoodsZhekou, true);
                        mTVGoodsZhekou.setText(skuBean.getZhekou().getZhekou() + "折" + skuBean.getAfterPrice() + "元");
                    }


                    skuTotalAmount = skuBean.getAmount();

                    mIvGoodsPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } else {
                    //显示多个
                    final View mVgGood = itemView.findViewById(R.id.goods_item_single);
                    // Hides the single-goods layout so that only the image strip is shown.
                    mVgGood.setVisibility(View.GONE);

                    final ViewGroup mVgGoodsContainer = (ViewGroup) itemView.findViewById(R.id.ll_order_goods_container);
                    final TextView mTvGoodsTotal = (TextView) itemView.findViewById(R.id.tv_goods_num);
                    // Clears the container before adding one image view per SKU.
                    mVgGoodsContainer.removeAllViews();
                    int skuTotal = 0;
                    for (BrandOrderGoodSkuBean skuBean : skuBeanList) {
                        final View rootView = mInflater.inflate(R.layout.image_brand_order_goods_info, mVgGoodsContainer, false);
                        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_pic);
                        TextView textView = (TextView) rootView.findViewById(R.id.tv_discount_type);
                        setGoodsTypeView(textView, skuBean.getDiscountType());
                        LoadImgUtils.loadImage(imageView, skuBean.getImageUrl());
                        // Adds up the SKU quantities. For example, amounts 2 and 3 show "共5件".
                        skuTotal += skuBean.getAmount();
                        mVgGoodsContainer.addView(rootView);
                    }
                    skuTotalAmount = skuTotal;
                    mTvGoodsTotal.setText("共" + skuTotal + "件");
                    mTvGoodsTotal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                buyCountTV.setText("共" + skuTotalAmount + "件商品");


            } else {
                // The view is hidden rather than skipped, so its note, checkbox and coupon entries
                // at index i still exist for the getters.
                itemView.setVisibility(View.GONE);
            }


            mLLContainer.addView(itemView);
        }


    }


    /**
     * Returns one note string per shop in beanList order; it needs an mNoteArray entry for every
     * index, which showGoodsLayout creates.
     */
    public List<String> getNoteList() {
        remarkList.clear();
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                EditText editText = mNoteArray.get(i);
                remarkList.add(editText.getText().toString());
            }
        }

        return remarkList;


    }


    //是否需要发票
    public List<Integer> getNeedBillList() {
        // Rebuilds the shared list with one flag per shop. For example, checked then unchecked
        // gives [1, 2].
        needBillList.clear();
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                CheckBox checkBox = needBillArray.get(i);
                //2代表不开发票   1代表开发票
                needBillList.add(checkBox.isChecked() ? 1 : 2);
            }
        }
        return needBillList;
    }

    //优惠券列表，元素可能为null
    public List<BrandCoupon> getSelectedCouponList() {
        // Returns the live list itself; its indices match beanList, and a null entry marks a shop
        // without a coupon.
        return selectedCouponList;
    }

    /**
     * Type 1 shows "满减" and type 2 shows "折扣". Any other type uses INVISIBLE, which keeps the
     * label's space in the layout, unlike GONE.
     */
    private void setGoodsTypeView(TextView typeView, int type) {
        if (type == 1) {
            typeView.setText("满减");
            typeView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            typeView.setText("折扣");
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Each SKU becomes one BrandOrderGoodSkuBean that carries the goods-level discount type, id,
     * zhekou and manjian plus its own fields; a null goodsList yields an empty list.
     */
    private List<BrandOrderGoodSkuBean> getGoodsSkuList(List<BrandPreCheckResultBean.ShopListBean.GoodsListBean> goodsList) {
        List<BrandOrderGoodSkuBean> skuBeanList = new ArrayList<>();
        if (goodsList != null) {
            for (BrandPreCheckResultBean.ShopListBean.GoodsListBean mGoodsBean : goodsList) {
                for (BrandPreCheckResultBean.ShopListBean.GoodsListBean.SkuListBean skuListBean : mGoodsBean.getSkuList()) {
                    BrandOrderGoodSkuBean skuBean = new BrandOrderGoodSkuBean();
                    skuBean.setDiscountType(mGoodsBean.getDiscountType());
                    skuBean.setGoodsId(mGoodsBean.getGoodsId());
                    skuBean.setZhekou(mGoodsBean.getZhekou());
                    skuBean.setManjian(mGoodsBean.getManjian());
                    skuBean.setName(skuListBean.getName());
                    skuBean.setMarketPrice(skuListBean.getMarketPrice());
                    skuBean.setImageUrl(skuListBean.getImageUrl());
                    skuBean.setRealPrice(skuListBean.getRealPrice());
                    skuBean.setAttr1Name(skuListBean.getAttr1Name());
                    skuBean.setAttr1Value(skuListBean.getAttr1Value());
                    skuBean.setAttr2name(skuListBean.getAttr2name());
                    skuBean.setAttr2Value(skuListBean.getAttr2Value());
                    skuBean.setAmount(skuListBean.getAmount());
                    skuBean.setSkuId(skuListBean.getSkuId());
                    skuBean.setAfterPrice(skuListBean.getAfterPrice());
                    skuBeanList.add(skuBean);
                }
            }
        }
        return skuBeanList;
    }

    /**
     * The listener is called only from onActivityResult, after a coupon result has been handled.
     */
    public void setOnPriceChangeListener(OnPriceChangeListener priceListener) {
        this.mPriceListener = priceListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Only a successful coupon-selection result is handled; any other request or a
                // cancel leaves all state unchanged.
                if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_SELECT_COUPON) {
                    BrandCoupon brandCoupon = bundle.getParcelable("key-bean");
                    // This is the same shop index that the click listener passed when it launched
                    // the coupon list.
                    int postion = bundle.getInt("key-int");

                    // Keys run from 0 to n-1, so the SparseArray size equals the shop count and
                    // this check keeps the set call in range.
                    if (postion >= 0 && postion < selectedCouponArray.size() && selectedCouponArray.get(postion) != null) {
                        selectedCouponArray.get(postion).setTextColor(getResources().getColor(R.color.red_f96566));
                        //brandCoupon 为空表示不使用优惠券
                        if (brandCoupon != null) {
                            // A null coupon means the user chose not to use one, and it clears
                            // that shop's slot.
                            selectedCouponList.set(postion, brandCoupon);
                        } else {
                            selectedCouponList.set(postion, null);
                        }

                        //设置优惠券剩余
                        for (int i = 0; i < selectedCouponList.size(); i++) {
                            BrandCoupon tempCoupon = selectedCouponList.get(i);
                            if (tempCoupon != null) {
                                selectedCouponArray.get(i).setText("-￥" + tempCoupon.getDeduct() + "元");
                                selectedCouponArray.get(i).setClickable(true);
                            } else {
                                //检查还剩多少优惠券
                                ArrayList<BrandCoupon> tempList = getCanUseCouponList(beanList.get(i).getCouponList(), i);
                                if (tempList == null || tempList.isEmpty()) {
                                    selectedCouponArray.get(i).setText("暂无可用优惠券");
                                    selectedCouponArray.get(i).setClickable(false);
                                } else {
                                    selectedCouponArray.get(i).setText(tempList.size() + "张可用优惠券");
                                    selectedCouponArray.get(i).setClickable(true);
                                }
                            }

                        }
                    }
                    //重新计算优惠券
                    BigDecimal couponPrice = BigDecimal.ZERO;
                    try {
                        for (BrandCoupon coupon : selectedCouponList) {
                            if (coupon != null && coupon.getDeduct() != null) {
                                couponPrice = couponPrice.add(new BigDecimal(coupon.getDeduct()));
                            }
                        }
                        if (mPriceListener != null) {
                            mPriceListener.OnPriceChange(couponPrice);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the shop's coupons, then removes any coupon whose userCouponId is held by another
     * shop's slot; the slot at position keeps its own pick available.
     */
    private ArrayList<BrandCoupon> getCanUseCouponList(ArrayList<BrandCoupon> couponList, int position) {

        ArrayList<BrandCoupon> newList = new ArrayList<>();
        if (couponList != null) {

            newList.addAll(couponList);
        }

        //需要将已经选择的优惠券去除，但要除去自己选中的
        if (!selectedCouponList.isEmpty() && newList != null && !newList.isEmpty()) {
            for (int i = 0; i < selectedCouponList.size(); i++) {
                BrandCoupon alreadyChooseCoupon = selectedCouponList.get(i);
                //根据优惠券ID来比较
                if (i != position && alreadyChooseCoupon != null) {
                    for (int j = 0; j < newList.size(); j++) {
                        BrandCoupon couponbean = newList.get(j);
                        if (couponbean != null && alreadyChooseCoupon != null && StringUtil.isEquals(alreadyChooseCoupon.getUserCouponId(),
                                couponbean.getUserCouponId())) {
                            newList.remove(couponbean);
                        }
                    }
                }
            }

        }
        return newList;

    }


    //价钱改变接口
    public interface OnPriceChangeListener {
        /**
         * Receives the summed deduction of all selected coupons, not the order's final price.
         */
        void OnPriceChange(BigDecimal priceTotal);
    }

}
