/*
 * Builds the flattened category and goods lists for a shop's goods page and sends an order-preview
 * request from the cart. It also computes cart totals with packing fees and full-reduction tiers,
 * and sends shop coupon requests. factoryData stores the tag tree and then runs putData, which
 * rebuilds categoryList and goodsList and hands both lists and the position map to the view.
 * preCheck and preCheck2 both build a TakeoutPreCheckRequestBean and pass it to requestPreview,
 * which branches on the server flag. Depending on the flag, requestPreview opens the create-order
 * page, fixes local cart rows, or deletes local cart rows. calculateTotalAmount relies on the
 * parent goods code and packing-fee fields that factoryGoodsData copies onto each SKU.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsGoneEvent;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeRequestBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.main.TakeoutGoodsErrorHintDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreCheckRequestBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopAndGoodsBean;
import cn.com.jalmevan.takeout.shop.model.PackingGoodsBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:商家内的商品页面
 */

public class TakeoutShopPresenter implements ITakeoutShopContract.IPresenter {
    /**
     * View that receives all results; it also serves as the host of the request listeners, and
     * dialogs are only shown when it is a BaseFragment.
     */
    private ITakeoutShopContract.IView iView;
    /**
     * Must be an Activity at preview time, because requestPreview casts it to Activity before
     * opening the create-order page.
     */
    private Context context;
    /**
     * Left-hand category list: index 0 is always the "买过" header, followed by one entry per
     * non-null tag in datas order.
     */
    private List<TakeoutGoodsCategoryBean> categoryList = new ArrayList<>();
    /**
     * Right-hand flattened row list: two header rows at positions 0 and 1, then for each tag one
     * tag row followed by its goods rows. The same instance is passed to the view on every
     * rebuild.
     */
    private ArrayList<TakeoutGoodsFinalBean> goodsList = new ArrayList<>();
    //分类商品查看的时候记录position
    private HashMap<Integer, String> categoryPositonMap = new HashMap<>();
    // 获取商品列表;
    private List<TakeoutShopAndGoodsBean.TagRootBean> datas = new ArrayList<>();

    /**
     * Holds the view and context only; no lists are built until factoryData is called.
     */
    public TakeoutShopPresenter(ITakeoutShopContract.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    /**
     * Replaces the stored tag tree and rebuilds both display lists at once, so the view always
     * receives lists that match the latest tags.
     */
    @Override
    public void factoryData(int myShopId, String myShopName, List<TakeoutShopAndGoodsBean.TagRootBean> tagDatas) {
        this.datas = tagDatas;
        putData(myShopId, myShopName);
    }

    //初始化左右显示列表
    private void putData(int myShopId, String myShopName) {
        // Must run before the selection below, because it clears categoryList and would drop a
        // selection flag set earlier.
        factoryGoodsData(myShopId, myShopName);
        // Index 1 is the first real category, since index 0 is the "买过" header. If no tag was
        // added, nothing is marked selected.
        if (!NoNullUtils.isEmptyOrNull(categoryList) && categoryList.size() > 1 && categoryList.get(1) != null) {
            categoryList.get(1).setCstSelected(true);
        }
        // Sends the shared list instances; the view gets the same objects that the next rebuild
        // clears and refills.
        iView.showShopGoods(categoryList, goodsList, categoryPositonMap);
    }

    /**
     * Walks the tags in order and appends one category per non-null tag. It also appends one tag
     * row plus that tag's usable goods rows to goodsList, recording each tag's first and last row
     * position as it goes.
     */
    private void factoryGoodsData(int myShopId, String myShopName) {
        // Both lists are cleared and restarted with the header rows, so calling this twice yields
        // the same layout rather than duplicates.
        categoryList.clear();
        goodsList.clear();
        categoryList.add(new TakeoutGoodsCategoryBean("-999", "买过", 1));//头部显示
        goodsList.add(new TakeoutGoodsFinalBean("-999", "买过", 1));//头部显示
        // The second header row takes position 1, which is why tag rows start at index 2.
        goodsList.add(new TakeoutGoodsFinalBean("-999", "买过", 3));
        if (null != datas) {
            //这个index是tagIndex,因为显示是tag行----goods行....
            int index = 2;
            //这个for循环一次,是一个类别
            for (int i = 0; i < datas.size(); i++) {
                TakeoutShopAndGoodsBean.TagRootBean tagRootBean = datas.get(i);
                if (null != tagRootBean) {
                    TakeoutGoodsCategoryBean categoryBean = new TakeoutGoodsCategoryBean(tagRootBean.getTagId(), tagRootBean.getTagName());
                    categoryBean.setIsSpecialTag(tagRootBean.getIsSpecialTag());
                    categoryBean.setType(tagRootBean.getType());
                    categoryBean.setTagPositon(index);
                    categoryBean.setTitle(tagRootBean.getTitle());
                    categoryBean.setIconUrl(tagRootBean.getIconUrl());
                    // Keys are tag-row positions in goodsList. For example, the first tag's title
                    // is stored under key 2.
                    categoryPositonMap.put(index, tagRootBean.getTitle());//记录类目索引和显示名称，用来显示吸顶用的
                    categoryList.add(categoryBean);
                    //显示二级展示标签, 特殊标签为2, 普通标签为1
                    goodsList.add(new TakeoutGoodsFinalBean(tagRootBean.getTagId(), tagRootBean.getTitle(),
                            1 == tagRootBean.getIsSpecialTag() ? 2 : 1));
                    // Stored on each goods so a goods row can be told apart as belonging to a
                    // special tag without looking up its tag.
                    boolean isSpecialTagGoods = 1 == tagRootBean.getIsSpecialTag();

                    if (!NoNullUtils.isEmptyOrNull(tagRootBean.getGoodsList())) {
                        //这个for循环是一个商品
                        for (TakeoutGoodsFinalBean bean : tagRootBean.getGoodsList()) {
                            // Goods that are null or have no SKUs get no row, so they are not
                            // counted in the position arithmetic below.
                            if (null != bean && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                                for (TakeoutGoodsSkuBean sub : bean.getSkuList()) {
                                    // Copies shop and goods data onto each SKU so that a SKU
                                    // placed in the cart carries everything later steps read from
                                    // it. calculateTotalAmount groups packing fees by
                                    // parentGoodsCode and packingFee, and the preview uses
                                    // goodsName.
                                    sub.setSupplierId(myShopId);
                                    sub.setSupplierShortName(myShopName);
                                    //这个create order 显示名称
                                    sub.setGoodsName(bean.getGoodsName());
                                    sub.setParentGoodsCode(bean.getGdCode());
                                    sub.setRestrictionType(bean.getRestrictionType());
                                    sub.setRestrictionNum(bean.getRestrictionNum());
                                    // Sets the SKU's goods code to its own SKU id, not to the
                                    // parent goods code that was set a few lines above.
                                    sub.setGoodsCode(sub.getSkuId());

                                    sub.setTagId(bean.getTagId());//标签id
                                    sub.setTagName(bean.getTagName());//标签名称
                                    sub.setOriginalTagId(bean.getOriginalTagId());//二级标签id
                                    sub.setOriginalTagName(bean.getOriginalTagName());//二级标签name
                                    sub.setPackingFeeRule(bean.getPackingFeeRule());//打包费规则
                                    sub.setPackingFee(bean.getPackingFee());//打包费
                                    sub.setImageUrl(bean.getImageUrl());//商品图
                                }
                                bean.setCstIsSpecialTagGoods(isSpecialTagGoods);

                                goodsList.add(bean);
                            }
                        }
                        // Advances past the tag row plus one row per goods. For example, a tag at
                        // index 2 with 3 goods moves index to 6, so its last row is 5 and the next
                        // tag row is 6. Only goods that got a row are counted.
                        index = goodsList.size();
                    } else {
                        // A tag with no goods occupies only its tag row. For example, a tag at
                        // index 6 moves the next tag to index 7.
                        index += 1;
                    }
                    // The last row of a tag is one before the next tag row. For a goods-less tag
                    // at index 6, both the first and last positions are 6.
                    categoryBean.setTagLastPositon(Math.max((index - 1), 0));

                }
            }
        }
    }

    /**
     * Turns local cart SKUs into preview goods lines, then hands the request bean to
     * requestPreview. An empty or null cart only shows a toast and sends nothing.
     */
    public void preCheck(final int supplierId, final String supplierShortName, List<TakeoutGoodsSkuBean> goodsSkuBeen, int isSupportSelfTakeCustom, TakeoutGroupParamBean groupParamBean) {
        if (NoNullUtils.isEmptyOrNull(goodsSkuBeen)) {
            AlyToast.show("您的购物车是空的哦");
            return;
        }
        TakeoutPreCheckRequestBean requestBean = new TakeoutPreCheckRequestBean();
        requestBean.setDeviceId(Constant.getDeviceId());
        requestBean.setSupplierId(supplierId);
        requestBean.setSupplierShortName(supplierShortName);
        List<TakeoutPreCheckRequestBean.GoodsBean> beanList = new ArrayList<>();
        for (TakeoutGoodsSkuBean sku : goodsSkuBeen) {
            List<TakeoutGoodsAttributeRequestBean> requestBeanList = null;
            // Only checked attribute groups are sent; if none are checked the attribute list stays
            // null instead of an empty list.
            if (!NoNullUtils.isEmptyOrNull(sku.getCheckedAttributeList())) {
                requestBeanList = new ArrayList<>();
                for (TakeoutGoodsAttributeBean attributeBean : sku.getCheckedAttributeList()) {
                    if (null != attributeBean) {
                        requestBeanList.add(new TakeoutGoodsAttributeRequestBean(attributeBean.getAttributeTypeId(), attributeBean.getAttributeTypeName(), attributeBean.getAttributeList()));
                    }
                }
            }
            BigDecimal attributeAmount = sku.getAttributeAmount();

            //保持与后台接收为null,而不是0
            BigDecimal packingAmount = attributeAmount;
            if (attributeAmount.compareTo(BigDecimal.ZERO) == 0) {
                packingAmount = null;
            }
            // Carries the SKU's specification id and name; the remaining numeric fields are zero
            // and the others are null.
            TakeoutAttributeValue attributeValue = new TakeoutAttributeValue(sku.getSpecificationId(), sku.getSpecification(), 0, 0, null, null);

            // A SKU bought partly at an activity price is split into two lines. For example,
            // buyNum 5 with activityBuyNum 2 gives a line of 2 at the activity price, with the
            // normal price sent as its original price, plus a line of 3 at the normal price.
            if (sku.getActiyityBuyNum() > 0) {
                beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodsName(),
                        sku.getActiyityBuyNum(), sku.getSkuId() + "",
                        new BigDecimal(sku.getActivityPriceNoZeroAndAttribute()),
                        new BigDecimal(sku.getPriceNoZeroAndAttribute()),
                        attributeValue, requestBeanList, packingAmount));

                // The second line is only added when more were bought than the activity quantity,
                // so an all-activity purchase yields a single line.
                if (sku.getBuyNum() > sku.getActiyityBuyNum()) {
                    beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodsName(),
                            sku.getBuyNum() - sku.getActiyityBuyNum(), sku.getSkuId() + "",
                            new BigDecimal(sku.getPriceNoZeroAndAttribute()),
                            null, attributeValue, requestBeanList, packingAmount));
                }
            } else {
                // Without an activity quantity, the whole buy count is sent as one line at the
                // normal price, with no original price.
                BigDecimal itemPrice = new BigDecimal(sku.getPriceNoZeroAndAttribute());

                beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodsName(),
                        sku.getBuyNum(), sku.getSkuId() + "",
                        itemPrice,
                        null, attributeValue, requestBeanList, packingAmount));
            }
        }
        requestBean.setGoods(beanList);
        requestBean.setTakeoutGroupParamBean(groupParamBean);

        //下单前请求
        requestPreview(requestBean, isSupportSelfTakeCustom);
    }

    /**
     * Same preview flow as preCheck, but fed from online-cart SKUs. Here prices are already
     * BigDecimal values, and attributes and attribute price are passed through as received.
     */
    public void preCheck2(final int supplierId, final String supplierShortName, List<TakeoutGoodsSkuOnlineBean> onlinegoodsList, int isSupportSelfTakeCustom, TakeoutGroupParamBean groupParamBean) {
        if (NoNullUtils.isEmptyOrNull(onlinegoodsList)) {
            AlyToast.show("您的购物车是空的哦");
            return;
        }
        //requestBean 是预览的bean
        TakeoutPreCheckRequestBean requestBean = new TakeoutPreCheckRequestBean();
        requestBean.setDeviceId(Constant.getDeviceId());
        requestBean.setSupplierId(supplierId);
        requestBean.setSupplierShortName(supplierShortName);
        List<TakeoutPreCheckRequestBean.GoodsBean> beanList = new ArrayList<>();
        for (TakeoutGoodsSkuOnlineBean sku : onlinegoodsList) {
            TakeoutAttributeValue attributeValue = null;
            // The specification is optional here; when absent the goods line carries a null
            // attribute value.
            if (null != sku.getSpecification()) {
                attributeValue = new TakeoutAttributeValue(sku.getSpecification().getId(), sku.getSpecification().getName(), 0, 0, null, null);
            }
            // Splitting is keyed on a non-zero promotion count. For example, number 4 with
            // promotionNumber 1 gives one line at the promotion price and three at the original
            // price.
            if (sku.getPromotionNumber() != 0) {
                beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodName(),
                        sku.getPromotionNumber(), sku.getGoodsSaleId() + "",
                        sku.getPrice(),
                        sku.getOriPrice(), attributeValue, sku.getAttributes(), sku.getAttributePrice()));

                if (sku.getNumber() > sku.getPromotionNumber()) {
                    beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodName(),
                            sku.getNumber() - sku.getPromotionNumber(), sku.getGoodsSaleId() + "",
                            sku.getOriPrice(),
                            null, attributeValue, sku.getAttributes(), sku.getAttributePrice()));
                }
            } else {

                BigDecimal itemPrice = sku.getPrice();
                beanList.add(new TakeoutPreCheckRequestBean.GoodsBean(sku.getGoodName(),
                        sku.getNumber(), sku.getGoodsSaleId() + "",
                        itemPrice,
                        null, attributeValue, sku.getAttributes(), sku.getAttributePrice()));
            }
        }
        requestBean.setGoods(beanList);
        requestBean.setTakeoutGroupParamBean(groupParamBean);
        // The group parameters are stored on the bean so requestPreview can read them back from
        // it.
        requestPreview(requestBean, isSupportSelfTakeCustom);
    }

    //下单的请求
    private void requestPreview(final TakeoutPreCheckRequestBean requestBean, final int isSupportSelfTakeCustom) {
        // Only supplier, goods, request type and group parameters come from the bean. The request
        // type is derived from the self-take flag, and every other argument is passed as a fixed
        // empty, null, false, zero or -1 value.
        SignNewRequestParem requestParem = TakeoutRequestParamUtils.getTakeoutOrderPreview(requestBean.getSupplierId(),
                requestBean.getSupplierShortName(),
                requestBean.getGoods(),
                "",
                TakeoutPreCheckRequestBean.getPrewViewRequestType(isSupportSelfTakeCustom),
                "",
                null,
                0,
                null,
                false,
                0,
                null,
                null,
                false,
                null,
                false,
                null,
                -1,
                requestBean.getTakeoutGroupParamBean());

        // The same requestBean and self-take flag are handed to the create-order page on the
        // proceed flags, so that page gets exactly what was previewed.
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<TakeoutPreviewOrderBean>(iView, TakeoutPreviewOrderBean.class) {
            @Override
            public boolean onSuccess(final TakeoutPreviewOrderBean bean) throws Exception {
                // Flags not listed here take no action beyond the base listener's handling.
                switch (bean.getFlag()) {
                    case 1:
                    case 3005:
                        // Requires context to be an Activity; any other Context fails the cast.
                        TakeoutJumpUtils.toTakeoutCreateOrderFragment((Activity) context, requestBean, isSupportSelfTakeCustom, iView.isMeta());
                        break;

                    //弹层提示
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1007:
                    case 1008:
                    case 2001:
                        // In online cart mode, a 2001 result that still has valid goods proceeds
                        // straight to ordering instead of showing the dialog.
                        if (Constant.isOnlineCartMode && bean.getFlag() == 2001
                                && !NoNullUtils.isEmptyOrNull(bean.getRightGoods())) {
                            TakeoutJumpUtils.toTakeoutCreateOrderFragment((Activity) context, requestBean, isSupportSelfTakeCustom, iView.isMeta());
                        } else if (iView instanceof BaseFragment) {
                            // Writes the server's price and name into the local cart before the
                            // cart view is refreshed and the dialog is shown.
                            updateGoodsInfo(bean);

                            //这个是刷新数量的,这个是刷新第一级购物车;刷新其它级需要eventBus
                            iView.updateCartData();

                            TakeoutOrderPrecheckDialogFragment fragment = TakeoutOrderPrecheckDialogFragment.newInstance(bean);
                            fragment.show(((BaseFragment) iView).getChildFragmentManager(), "error_dialog");
                        }
                        break;

                    //2002, 弹层提示, 删除以前购物车数据, 去购物车页面重选商品
                    case 2002:
                        if (iView instanceof BaseFragment) {
                            //这个是刷新数量的,这个是刷新第一级购物车;刷新其它级需要eventBus
                            iView.updateCartData();
                            // Each update entry gets its display name from the request goods line
                            // with the same goodsSaleId; the inner loop stops at the first match.
                            // Entries with no match keep their existing name.
                            if (bean.getUpdateGoods() != null) {
                                for (int i = 0; i < bean.getUpdateGoods().size(); i++) {
                                    TakeoutPreviewOrderBean.UpdateGoodsEntity update = bean.getUpdateGoods().get(i);
                                    if (update != null) {
                                        for (int j = 0; j < requestBean.getGoods().size(); j++) {
                                            TakeoutPreCheckRequestBean.GoodsBean goodsBean = requestBean.getGoods().get(j);
                                            if (goodsBean != null) {
                                                if (NoNullUtils.isEqule(update.getGoodsSaleId(), goodsBean.getGoodsSaleId())) {
                                                    update.setGoodName(goodsBean.getCstGoodsName());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Deletion only happens when the user confirms, and only for the
                            // entities the dialog hands back.
                            TakeoutGoodsErrorHintDialogFragment fragment = TakeoutGoodsErrorHintDialogFragment.newInstance(bean.getUpdateGoods(), bean.getMessageBackUp(), new TakeoutGoodsErrorHintDialogFragment.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> goodsEntities) {
                                    // Parses the supplier id from the response as an int to scope
                                    // the deletion to this supplier's cart.
                                    delGoodsInfo(Integer.parseInt(bean.getSupplierId()), goodsEntities);//删除每个供应商内部的
                                    // Notifies other cart levels, since the updateCartData call
                                    // above only refreshes the first-level cart.
                                    EventBus.getDefault().post(new TakeoutCartGoodsGoneEvent());//删除最外层
                                }
                            });
                            fragment.setConfirmBtn("重新选购");
                            fragment.show(((BaseFragment) iView).getChildFragmentManager(), "dialog");
                        }
                        break;

                    case 3801:
                    case 3802:
                    case 3803:
                    case 3804:
                    case 3805:
                    case 3806:
                    case 3807:
                        // Flags 3801 through 3809 all proceed to the create-order page, just as
                        // flags 1 and 3005 do.
                        TakeoutJumpUtils.toTakeoutCreateOrderFragment((Activity) context, requestBean, isSupportSelfTakeCustom, iView.isMeta());
                        break;

                    case 3808:
                        TakeoutJumpUtils.toTakeoutCreateOrderFragment((Activity) context, requestBean, isSupportSelfTakeCustom, iView.isMeta());
                        break;

                    case 3809:
                        TakeoutJumpUtils.toTakeoutCreateOrderFragment((Activity) context, requestBean, isSupportSelfTakeCustom, iView.isMeta());
                        break;
                }

                // The base listener's onSuccess result is returned in every case, after the flag
                // has been handled.
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failed results show a toast; successful ones are fully handled in
                // onSuccess.
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });

    }

    //更新购物车中商品的价格和名称
    private void updateGoodsInfo(TakeoutPreviewOrderBean bean) {
        // For each non-null update entity, loads the local cart SKUs with that goods sale id. Each
        // one is then rewritten with the server's price, stored as text, and the server's name.
        for (final TakeoutPreviewOrderBean.UpdateGoodsEntity entity : bean.getUpdateGoods()) {
            if (entity != null) {
                // Results arrive through the callback; when no SKU matches, onDataEmpty does
                // nothing, so that entity is skipped.
                NewShopcartManagerFactory.getTakeoutRealmManager().querySomeSGoods(entity.getGoodsSaleId(), new LoadDataCallBack<TakeoutGoodsSkuBean>() {
                    @Override
                    public void onDataLoaded(List<TakeoutGoodsSkuBean> list) {
                        for (TakeoutGoodsSkuBean sku : list) {
                            sku.setSalesPrice(entity.getPrice() + "");
                            sku.setGoodsName(entity.getGoodName());
                            NewShopcartManagerFactory.getTakeoutRealmManager().update(sku);
                        }
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
            }
        }
    }

    //删除该供应商购物车中对应的商品
    private void delGoodsInfo(int supplierId, final List<TakeoutPreviewOrderBean.UpdateGoodsEntity> goodsEntities) {
        // Loads every cart SKU of the supplier once, then deletes each SKU whose skuId equals a
        // listed goodsSaleId. This matches how preCheck fills goodsSaleId from skuId. A supplier
        // with an empty cart deletes nothing.
        NewShopcartManagerFactory.getTakeoutRealmManager().querySomeSupplierOfferGoods(supplierId, new LoadDataCallBack<TakeoutGoodsSkuBean>() {
            @Override
            public void onDataLoaded(List<TakeoutGoodsSkuBean> datas) {
                for (TakeoutPreviewOrderBean.UpdateGoodsEntity entity : goodsEntities) {
                    if (entity != null) {
                        for (TakeoutGoodsSkuBean sku : datas) {
                            if (NoNullUtils.isEqule(entity.getGoodsSaleId(), sku.getSkuId())) {
                                //删
                                NewShopcartManagerFactory.getTakeoutRealmManager().delGoods(sku.getShopcartGoodsId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onDataEmpty() {

            }
        });
    }

    /**
     * Sums the current and original amounts of the cart goods and adds packing fees. It then picks
     * a full-reduction tier only when no goods is discounted, and returns the totals together with
     * the tier to show next.
     */
    public TakeoutAmountBean calculateTotalAmount(List<TakeoutGoodsSkuBean> orderGoodsList, List<TakeoutActivityBean.ReduceValue> reduceActivities) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal totalOriginalAmount = BigDecimal.ZERO;

        // Cut amount of the reduction tier that applies; stays zero when no tier is reached.
        BigDecimal totalMeatPrice = BigDecimal.ZERO;
        // Cut amount of the first tier not yet reached, shown as the next-tier hint.
        BigDecimal reduceAmount = BigDecimal.ZERO;

        // Threshold of that first unreached tier.
        BigDecimal reduceNum=BigDecimal.ZERO;

        BigDecimal totalLunchAmount = BigDecimal.ZERO;

        List<PackingGoodsBean> packingGoodsList = new ArrayList<>();

        if (!NoNullUtils.isEmptyOrNull(orderGoodsList)) {
            HashMap<String, PackingGoodsBean> packingGoodsMap = new HashMap<>();
            // An empty or null goods list leaves every total at zero, which then selects the
            // no-reduction branch below.
            for (TakeoutGoodsSkuBean orderGoods : orderGoodsList) {
                // 累计现价和原价
                totalAmount = totalAmount.add(new BigDecimal(orderGoods.getPriceAmount()));
                totalOriginalAmount = totalOriginalAmount.add(new BigDecimal(orderGoods.getPriceOriginAmount()));

                // 统计打包费
                if ((null != orderGoods.getPackingFee())) {
                    BigDecimal packingFee = new BigDecimal(orderGoods.getPackingFee());
                    // A fee is only counted when both the rule and the fee are above zero; a null
                    // fee skips the goods.
                    if ((orderGoods.getPackingFeeRule() > 0) && (packingFee.compareTo(BigDecimal.ZERO) > 0)) {
                        // Grouping is by parent goods code, so different SKUs of one goods share a
                        // single packing entry. That entry keeps the name, fee and rule of the
                        // first SKU seen and adds up the buy counts, for example 2 + 1 = 3.
                        if (packingGoodsMap.containsKey(orderGoods.getParentGoodsCode())) {
                            PackingGoodsBean packingGoodsBean = packingGoodsMap.get(orderGoods.getParentGoodsCode());
                            packingGoodsBean.setNum(packingGoodsBean.getNum() + orderGoods.getBuyNum());
                        } else {
                            PackingGoodsBean packingGoodsBean = new PackingGoodsBean();
                            packingGoodsBean.setGoodsCode(orderGoods.getParentGoodsCode());
                            packingGoodsBean.setName(orderGoods.getGoodsName());
                            packingGoodsBean.setPackingFee(orderGoods.getPackingFee());
                            packingGoodsBean.setPackingFeeRule(orderGoods.getPackingFeeRule());
                            packingGoodsBean.setNum(orderGoods.getBuyNum());
                            packingGoodsMap.put(orderGoods.getParentGoodsCode(), packingGoodsBean);
                        }
                    }
                }
            }

            if (!packingGoodsMap.isEmpty()) {
                packingGoodsList = new ArrayList<>(packingGoodsMap.values());
                for (PackingGoodsBean packingGoods : packingGoodsList) {
                    totalLunchAmount = totalLunchAmount.add(packingGoods.getAmount());
                }
            }
        }
        // 加上打包费
        if (totalLunchAmount.compareTo(BigDecimal.ZERO) > 0) {
            // Packing fees go into both totals, so they never make the current total differ from
            // the original total.
            totalAmount = totalAmount.add(totalLunchAmount);
            totalOriginalAmount = totalOriginalAmount.add(totalLunchAmount);
        }

        // 没有优惠价商品时按满减活动计算
        if ((BigDecimal.ZERO.compareTo(totalAmount)!=0)&&
                (totalAmount.compareTo(totalOriginalAmount) == 0) && !NoNullUtils.isEmptyOrNull(reduceActivities)) {
            // Takes the cut of the last tier passed before the first tier whose threshold exceeds
            // the total. For example, tiers (20 cut 3) and (40 cut 8) with a total of 30 apply a
            // cut of 3, set the hint to cut 8 at 40, and give a total of 27.
            for (TakeoutActivityBean.ReduceValue activity : reduceActivities) {
                // 第一个未达到的档位作为下一档提示
                if (activity.getMeetPrice().compareTo(totalOriginalAmount) > 0) {
                    reduceAmount = activity.getCutPrice();
                    reduceNum=activity.getMeetPrice();
                    break;
                }
                totalMeatPrice = activity.getCutPrice();
            }
            // If every tier is reached, the loop never breaks, so the last tier's cut is applied
            // and the hint fields stay zero.
            totalAmount = totalAmount.subtract(totalMeatPrice);

            return new TakeoutAmountBean(totalAmount, totalOriginalAmount, totalMeatPrice, true,reduceNum,reduceAmount, totalLunchAmount, packingGoodsList);
        } else {
            // 不参与满减
            return new TakeoutAmountBean(totalAmount, totalOriginalAmount, totalOriginalAmount.subtract(totalAmount), false, null,null, totalLunchAmount, packingGoodsList);
        }
    }

    /**
     * Only sent when logged in. The request is built by getShopCouponHasShown for the supplier,
     * and the response does not change any view state.
     */
    @Override
    public void requestCouponDialogHasRead(String supplierId) {
        if (Constant.isLogin) {
            SignNewRequestParem param = TakeoutRequestParamUtils.getShopCouponHasShown(supplierId);
            NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<String>(iView, String.class) {
                @Override
                public boolean onSuccess(String data) throws Exception {
                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);

                }
            });
        }
    }

    /**
     * Only sent when logged in. On success the view is told which coupon code was received, and on
     * failure the server message is shown as a warning toast.
     */
    @Override
    public void requestCouponReceive(int supplierId, final String couponCode) {
        if (Constant.isLogin) {
            SignNewRequestParem param = TakeoutRequestParamUtils.getShopCouponReceive(supplierId, couponCode);
            NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<String>(iView, String.class) {
                @Override
                public boolean onSuccess(String data) throws Exception {
                    iView.requestCouponReceived(couponCode);
                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Sends the same receive request as requestCouponReceive and differs only in reporting success
     * through requestCouponReceivedAll.
     */
    @Override
    public void requestCouponReceiveAll(int supplierId, final String couponCode) {
        if (Constant.isLogin) {
            SignNewRequestParem param = TakeoutRequestParamUtils.getShopCouponReceive(supplierId, couponCode);
            NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<String>(iView, String.class) {
                @Override
                public boolean onSuccess(String data) throws Exception {
                    iView.requestCouponReceivedAll(couponCode);
                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        }
    }
}
