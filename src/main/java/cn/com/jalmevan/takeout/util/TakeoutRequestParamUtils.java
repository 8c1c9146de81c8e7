/*
 * Builds the request parameter objects for the takeout module's server calls. Each static method
 * takes an endpoint from UrlAddress, creates a request through the SignNewRequestParem,
 * PhpRequestParem or plain RequestParem factory, fills in keys and hands the object back to the
 * caller. No state is kept in this class. School id, school name, user id and the login token are
 * read from Constant at the moment a builder runs, so those values must already be set. Token
 * handling differs by endpoint: builders send Constant.loginToken, Constant.getLoginToken() or
 * Constant.loginTokenSecret, under either "token" or "login_token", and several add it only while
 * Constant.isLogin is true. The reward and coupon-package builders reuse the create-order endpoint
 * with the fixed orderType values 2 and 8.
 */
package cn.com.jalmevan.takeout.util;

import android.text.TextUtils;

import cn.com.jalmevan.anlaiyewallet.model.SchoolCardPayBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.main.bean.DeliveryEstimateInfo;
import cn.com.jalmevan.takeout.main.bean.OrderGoodsMarkBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsbean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreCheckRequestBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static builders and declares no fields. Each call asks a factory for a request
 * object, puts its keys and returns it. Callers can add more keys to the returned value before
 * sending it.
 */
public class TakeoutRequestParamUtils {
    /**
     * The hot-brand list needs no parameters. The factory result is returned as it is, with no
     * token and no school id.
     */
    public static RequestParem getTakeoutMainList() {
        return SignNewRequestParem.get(UrlAddress.getBrandSchoolHot());
    }

    public static RequestParem getTakeoutShopCategoryList(int shopCode) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopCategoryList());
        // The shop code is sent as an int under "shopCode". The goods-list builder below uses the
        // same key and type, so both calls for one shop take the same code.
        requestParem.put("shopCode", shopCode);
        return requestParem;

    }

    public static RequestParem getTakeoutShopGoodsList(int shopCode) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopGoodsList());
        requestParem.put("shopCode", shopCode);
        return requestParem;

    }

    public static RequestParem getTakeoutShopInfo(int shopId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopInfo());
        // This endpoint names the shop key "id", not "shopCode" or "shop_id". The same shop number
        // is therefore sent under a different key here than in the category and goods builders.
        requestParem.put("id", shopId);
        return requestParem;

    }



    public static RequestParem getTakeoutGoodsByTagId(int sortType,
                                                     int size,
                                                     String tagCode,
                                                     String shopCode,
                                                     int specialTag) {
        // Uses the post factory. shopCode is a String here, while the category and goods-list
        // builders take an int.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsByTagId());
        requestParem.put("sortType", sortType);
        requestParem.put("size", size);
        requestParem.put("tagCode", tagCode);
        requestParem.put("shopCode", shopCode);
        requestParem.put("specialTag", specialTag);
        // The token is attached only when Constant.isLogin is true. An anonymous call still builds
        // a request; it just has no "token" key.
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        return requestParem;

    }

    public static RequestParem getTakeoutGoodsByGoodsCodes(List<String> goodsCodes,
                                                     String shopCode,
                                                     int specialTag) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsByGoodsCodes());
        // The whole list of goods codes is put as one value under "codes". How a list is encoded
        // is left to the request object.
        requestParem.put("codes", goodsCodes);
        requestParem.put("shopCode", shopCode);
        requestParem.put("specialTag", specialTag);
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        return requestParem;

    }







    public static RequestParem getShopAndGoods(int shopId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopAndGoods());
        // Uses snake-case "shop_id". When logged in, the token is read through
        // Constant.getLoginToken() rather than the loginToken field.
        requestParem.put("shop_id", shopId);
        if (Constant.isLogin) {
            requestParem.put("token", Constant.getLoginToken());
        }
        return requestParem;

    }


    public static RequestParem getShopCoupon(int shopId, int categoryId) {
        // The coupon builders read school_id from Constant rather than from a parameter. They send
        // Constant.loginTokenSecret under "login_token" only when logged in.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopCoupon());
        requestParem.put("shop_id", shopId);
        requestParem.put("shop_cate_id", categoryId);
        requestParem.put("school_id", Constant.schoolId);
        if (Constant.isLogin) {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }

        return requestParem;

    }


    /**
     * Returns the concrete SignNewRequestParem type, as the other coupon builders do. shopId is a
     * String here but an int in the claim builders.
     */
    public static SignNewRequestParem getShopCouponHasShown(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getShopCouponHasShown());
        requestParem.put("shop_id", shopId);
        if (Constant.isLogin) {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }

        return requestParem;

    }

    public static SignNewRequestParem getShopCouponReceiveAll(int shopId, String couponCodes) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getShopCouponReceiveAll());
        // The coupon codes arrive as one string and are passed through unchanged under
        // "coupon_code_list". Any joining of several codes into that string is the caller's job.
        requestParem.put("coupon_code_list", couponCodes);
        requestParem.put("shop_id", shopId);
        requestParem.put("school_id", Constant.schoolId);
        if (Constant.isLogin) {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }

        return requestParem;

    }


    public static SignNewRequestParem getShopCouponReceive(int shopId, String couponCode) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getShopCouponReceive());
        // Has the same shape as the receive-all builder, but carries a single code under
        // "coupon_code".
        requestParem.put("coupon_code", couponCode);
        requestParem.put("shop_id", shopId);
        requestParem.put("school_id", Constant.schoolId);
        if (Constant.isLogin) {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }

        return requestParem;

    }




    public static RequestParem getTakeoutRecomendShopList(String schoolId) {
        // The three shop-list builders share one endpoint and differ only in their filters. All of
        // them send is_cooperate=1 and is_display=1; this one also adds is_recommend=1, and the
        // category overload adds category_id.
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopList());
        requestParem.put("school_id", schoolId);
        requestParem.put("is_recommend", 1);
        requestParem.put("is_cooperate", 1);
        requestParem.put("is_display", 1);
        return requestParem;
    }

    public static RequestParem getTakeoutShopList(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopList());
        requestParem.put("school_id", schoolId);
        requestParem.put("is_cooperate", 1);
        requestParem.put("is_display", 1);
        return requestParem;
    }

    public static RequestParem getTakeoutShopList(String schoolId, int categoryId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopList());
        requestParem.put("school_id", schoolId);
        // category_id is the only key that separates this overload from the school-wide shop list.
        requestParem.put("category_id", categoryId);
        requestParem.put("is_cooperate", 1);
        requestParem.put("is_display", 1);
        return requestParem;
    }

    public static RequestParem getTakeoutTagShopList(String schoolId, int tagId) {
        // The tag shop list sends only the school and the tag. It leaves out the cooperate and
        // display flags that getTakeoutShopList always sets.
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutTagShopList());
        requestParem.put("school_id", schoolId);
        requestParem.put("tag_id", tagId);

        return requestParem;
    }

    public static RequestParem getTakeoutTagInfo(String schoolId, int tagId) {
        // Same two keys as the tag shop list, but built through the post factory for a separate
        // tag-info endpoint.
        RequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutTagInfo());
        requestParem.put("school_id", schoolId);
        requestParem.put("tag_id", tagId);

        return requestParem;
    }


    public static RequestParem getTakeoutSmallShopList(String schoolId) {
        // This builder and the market, category, ball-and-list and ad builders below each send
        // only school_id to their own endpoint, with no token.
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutSmallShopList());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static RequestParem getSchoolMarket(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getSchoolMarket());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static RequestParem getTakeoutCategoryList(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutCategoryList());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static RequestParem getTakeoutHomeBallAndList(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutHomeBallAndList());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static RequestParem getTakeoutHomeType(String schoolId){
        // login_token is added whether or not the user is logged in. A logged-out call therefore
        // carries whatever Constant.loginTokenSecret holds at that moment.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutHomeType());
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }


    public static RequestParem getTakeoutHomeNotice(String schoolId) {
        // The takeout notice builder and the app notice builder are identical apart from the
        // endpoint. Both use the post factory and send only school_id.
        RequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutHomeNotice());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }


    public static RequestParem getAppHomeNotice(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.post(UrlAddress.getAppHomeNotice());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }


    public static RequestParem getTakeoutHomeAd(String schoolId) {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutHomeAd());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static SignNewRequestParem getTakeoutOrderPreview(int shopId,
                                                             String shopName,
                                                             List<TakeoutPreCheckRequestBean.GoodsBean> goods,
                                                             String coupon,
                                                             int orderType,
                                                             String phone,
                                                             List<TakeoutPreviewOrderBean.RightGoodsEntity> hikes,
                                                             int isSelectAddress,
                                                             ShippingAddressBean addressBean,
                                                             boolean isComeBack,
                                                             int upstairsDelivery,
                                                             String delivery_date,
                                                             String delivery_time,
                                                             boolean isUseDeliveryFeeCoupon,
                                                             String deliveryFeeUserCouponId,
                                                             boolean isUseMerchantsCoupon,
                                                             String merchantVouchersUserCouponId,
                                                             int buyInsurance,
                                                             TakeoutGroupParamBean takeoutGroupParamBean) {
        // The preview request carries most of the fields that the create-order request later
        // needs. The supplier comes from the parameters; the school and the token come from
        // Constant.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutOrderPreview());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("supplier_short_name", shopName);
        requestParem.put("supplier_id", shopId);
        requestParem.put("goods", goods);
        // TextUtils.isEmpty is true for both null and "", so either value leaves out
        // user_coupon_id entirely.
        if (!TextUtils.isEmpty(coupon)) {
            requestParem.put("user_coupon_id", coupon);
        }

        requestParem.put("orderType", orderType);
        // Only orderType 0 carries the delivery fields: the upstairs flag, the date and time, and
        // the delivery-fee coupon pair. Every other order type skips the whole block.
        if (orderType == 0) {
            requestParem.put("upstairsDelivery", upstairsDelivery);
            requestParem.put("delivery_date", delivery_date);
            requestParem.put("delivery_time", delivery_time);
            requestParem.put("isUseDeliveryFeeCoupon", isUseDeliveryFeeCoupon);
            requestParem.put("deliveryFeeUserCouponId", deliveryFeeUserCouponId);
            // A negative buyInsurance, such as -1, leaves the key out. Zero or any positive value
            // is sent as given.
            if (buyInsurance >= 0) {
                requestParem.put("buyInsurance", buyInsurance);
            }
        }

        // The merchant-coupon pair is sent for every order type, even when the coupon id is null.
        requestParem.put("isUseMerchantsCoupon", isUseMerchantsCoupon);
        requestParem.put("merchantVouchersUserCouponId", merchantVouchersUserCouponId);
        // The phone is passed through AES128Utils.encrypt and only the result is put, under
        // "mobile_encryption".
        requestParem.put("mobile_encryption", AES128Utils.encrypt(phone));
        requestParem.put("hikes", hikes);
        requestParem.put("isSelectAddress", isSelectAddress);
        // When isComeBack is true the request is tagged with action "coupon". Otherwise no
        // "action" key exists.
        if (isComeBack) {
            requestParem.put("action", "coupon");
        }
        // Address keys are added only when isSelectAddress is 1 and a bean is given. With
        // isSelectAddress 1 and a null bean, the flag is still sent but no address keys are.
        if (isSelectAddress == 1) {
            if (addressBean != null) {
                requestParem.put("addressId", addressBean.getId());

                // A floor-limited address is described by building, floor and room ids and names.
                // Any other address is described by longitude and latitude. The two sets never
                // appear in the same request.
                if (addressBean.isLimitFloor()) {
                    requestParem.put("buildingId", addressBean.getBuildId());
                    requestParem.put("building", addressBean.getBuildName());
                    requestParem.put("floorId", addressBean.getFloorId());
                    requestParem.put("floor", addressBean.getFloorName());
                    requestParem.put("roomId", addressBean.getRoomId());
                    requestParem.put("room", addressBean.getRoomName());
                } else {
                    requestParem.put("address_lng", addressBean.getLon());
                    requestParem.put("address_lat", addressBean.getLat());
                }

            }
        }
        // Group-buy keys appear only when a bean is given and its status is 1. The id is then
        // added when it is non-null, and the member count when it is positive. For example, status
        // 1, id null and number 3 sends groupBuyStatus and groupBuyNumber only.
        if(takeoutGroupParamBean != null && takeoutGroupParamBean.getGroupBuyStatus() == 1 ){
            requestParem.put("groupBuyStatus", takeoutGroupParamBean.getGroupBuyStatus());
            if(takeoutGroupParamBean.getGroupBuyId() != null){
                requestParem.put("groupBuyId",takeoutGroupParamBean.getGroupBuyId());
            }
            if(takeoutGroupParamBean.getGroupBuyNumber() >0){
                requestParem.put("groupBuyNumber",takeoutGroupParamBean.getGroupBuyNumber());
            }

        }
        return requestParem;

    }

    public static RequestParem getTakeoutCreateOrder(String packPrice,
                                                     int supplier_id,
                                                     ShippingAddressBean addressBean,
                                                     String delivery_date,
                                                     String delivery_time,
                                                     String delivery_time_range,
                                                     String comment,
                                                     List<TakeoutPreviewOrderBean.RightGoodsEntity> goods,
                                                     List<TakeoutPreviewOrderBean.GiftGoodsEntity> gifts,
                                                     BigDecimal couponAmount,
                                                     String userCouponId,
                                                     String couponId,
                                                     int orderType,
                                                     String boothAddress,
                                                     String phone,
                                                     List<TakeoutPreviewOrderBean.RightGoodsEntity> hikes,
                                                     String reductionAmount,
                                                     String activityJoinOrder,
                                                     String shopDiscountAmount,
                                                     Map<String, String> reqReserved,
                                                     boolean isMeta,
                                                     int upstairsDelivery,
                                                     String deliveryFeeCouponId,
                                                     String deliveryFeeUserCouponId,
                                                     BigDecimal deliveryFeeCouponAmount,
                                                     String merchantVouchersCouponId,
                                                     String merchantVouchersUserCouponId,
                                                     BigDecimal merchantVouchersCouponAmount,
                                                     int buyInsurance,
                                                     TakeoutGroupParamBean takeoutGroupParamBean
    ) {
        // Keys are added in a fixed pattern: contact and address fields by order type, then the
        // fields every type shares, then the optional extras.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutCreateOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("packPrice", packPrice);
        // The consignee name is taken from the address bean whenever one is given, whatever the
        // order type.
        if(addressBean != null){
            requestParem.put("consignee", addressBean.getRealAddressee());
        }
        // For orderType 0 the address bean is read without a null check. This order type therefore
        // needs a non-null addressBean from the caller.
        if (orderType == 0) {
            // For delivery, the consignee phone comes already encrypted from the bean's
            // getMpEncryption. Pick-up orders and orderType 3 encrypt the plain phone parameter
            // here instead.
            requestParem.put("consignee_tel_encryption", addressBean.getMpEncryption());
            // gender is 1 when the bean's gender equals the fixed literal, and 0 for any other
            // value, including null.
            requestParem.put("gender", TextUtils.equals("\u7537", addressBean.getGender()) ? 1 : 0);
            requestParem.put("address_id", addressBean.getId());
            requestParem.put("address_summary", addressBean.getPoiAddress());
            requestParem.put("address_detail", addressBean.getDetail());
            requestParem.put("upstairsDelivery", upstairsDelivery);

            // Follows the same rule as the preview: a negative value leaves out buyInsurance.
            if (buyInsurance >= 0) {
                requestParem.put("buyInsurance", buyInsurance);
            }
            // Uses the same split as the preview: building, floor and room for floor-limited
            // addresses, and coordinates for the rest.
            if (addressBean.isLimitFloor()) {
                requestParem.put("buildingId", addressBean.getBuildId());
                requestParem.put("building", addressBean.getBuildName());
                requestParem.put("floorId", addressBean.getFloorId());
                requestParem.put("floor", addressBean.getFloorName());
                requestParem.put("roomId", addressBean.getRoomId());
                requestParem.put("room", addressBean.getRoomName());
            } else {
                requestParem.put("address_lng", addressBean.getLon());
                requestParem.put("address_lat", addressBean.getLat());
            }

            // The delivery-fee coupon trio belongs only to orderType 0. The amount goes in as the
            // BigDecimal it was given.
            requestParem.put("deliveryFeeCouponId", deliveryFeeCouponId);
            requestParem.put("deliveryFeeUserCouponId", deliveryFeeUserCouponId);
            requestParem.put("deliveryFeeCouponAmount", deliveryFeeCouponAmount);

        } else if (orderType == 1) {
            // orderType 1 sends the encrypted phone plus the pick-up address, taken from
            // boothAddress.
            requestParem.put("consignee_tel_encryption", AES128Utils.encrypt(phone));

            requestParem.put("pickUpAddr", boothAddress);
        } else if (orderType == 2) {

        } else if (orderType == 3) {
            requestParem.put("consignee_tel_encryption", AES128Utils.encrypt(phone));

        }

        // The merchant-voucher trio is sent for every order type, null values included.
        requestParem.put("merchantVouchersCouponId", merchantVouchersCouponId);
        requestParem.put("merchantVouchersUserCouponId", merchantVouchersUserCouponId);
        requestParem.put("merchantVouchersCouponAmount", merchantVouchersCouponAmount);


        requestParem.put("supplier_id", supplier_id);
        requestParem.put("delivery_date", delivery_date);
        requestParem.put("delivery_time", delivery_time);
        // The delivery time range is optional and is sent only when NoNullUtils.isEmpty reports it
        // as non-empty. The date and the time are always sent.
        if (!NoNullUtils.isEmpty(delivery_time_range)) {

            requestParem.put("delivery_time_range", delivery_time_range);

        }
        requestParem.put("comment", comment);
        requestParem.put("goods", goods);
        requestParem.put("couponAmount", couponAmount);
        requestParem.put("userCouponId", userCouponId);
        requestParem.put("couponId", couponId);
        // A null gifts list leaves out "gifts". An empty list is still sent.
        if (gifts != null) {
            requestParem.put("gifts", gifts);
        }


        requestParem.put("orderType", orderType);

        requestParem.put("hikes", hikes);
        requestParem.put("reductionAmount", reductionAmount);
        requestParem.put("activityJoinOrder", activityJoinOrder);
        requestParem.put("shopDiscountAmount", shopDiscountAmount);
        // The reqReserved map is put as a single value, unchanged.
        requestParem.put("reqReserved", reqReserved);
        // isMeta true adds orderSource 1. When it is false no "orderSource" key is sent.
        if (isMeta) {
            requestParem.put("orderSource", 1);
        }
        // Applies the same group-buy rule as the preview: status 1 is required, the id must be
        // non-null and the count must be positive.
        if(takeoutGroupParamBean != null && takeoutGroupParamBean.getGroupBuyStatus() == 1 ){
            requestParem.put("groupBuyStatus", takeoutGroupParamBean.getGroupBuyStatus());
            if(takeoutGroupParamBean.getGroupBuyId() != null){
                requestParem.put("groupBuyId",takeoutGroupParamBean.getGroupBuyId());
            }
            if(takeoutGroupParamBean.getGroupBuyNumber() >0){
                requestParem.put("groupBuyNumber",takeoutGroupParamBean.getGroupBuyNumber());
            }

        }
        return requestParem;

    }

    // 打赏
    public static RequestParem
    getTakeoutCreateRewardOrder(String orderId, String rewardAmount) {
        // The reward order reuses the create-order endpoint with a fixed orderType of 2. It points
        // at the earlier order through rewardOrderId and keeps the amount as a string.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutCreateOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderType", 2);
        requestParem.put("rewardOrderId", orderId);
        requestParem.put("rewardAmount", rewardAmount);
        return requestParem;

    }

    public static RequestParem
    getTakeoutCreatePackageOrder(long schoolWalletCouponPackageId, String couponPackageAmount, String goodName,
            int couponPackageType) {
        // A coupon-package purchase also goes through the create-order endpoint, with a fixed
        // orderType of 8. The school id and school name come from Constant.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutCreateOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);
        requestParem.put("couponPackageId", schoolWalletCouponPackageId);
        requestParem.put("couponPackageType", couponPackageType);
        requestParem.put("couponPackageAmount", couponPackageAmount);
        requestParem.put("orderType", 8);
        // The package is sent as a one-entry goods list: the goods name, the package amount reused
        // as the price, and number 1. An amount of "9.90" therefore gives one entry priced "9.90"
        // with quantity 1.
        List<GoodsBean> goodsBeans = new ArrayList();
        goodsBeans.add(new GoodsBean(goodName,
                couponPackageAmount, 1));
        requestParem.put("goods", goodsBeans);
        return requestParem;

    }

    /**
     * A private holder for one goods line of the package order. Its fields are set once in the
     * constructor and have no getters or setters. The price is a String, so the amount passes
     * through without numeric conversion.
     */
    private static class GoodsBean {
        int number;
        String price;
        String goodsName;

        public GoodsBean(String goodsName,
                         String price, int number) {
            this.goodsName = goodsName;
            this.number = number;
            this.price = price;
        }
    }

    public static RequestParem getTakeoutPayBefore(String orderId) {
        // The order id goes to the URL builder rather than into a key. The only parameter this
        // request carries is the token.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutPayBefore(orderId));
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;

    }

    public static RequestParem getTakeoutPay(String orderId, int pay_type,int secondPayType) {
        // Passes a null card bean, so a request built through this overload never contains
        // zyOrderInfo.
        return getTakeoutPay(orderId, pay_type,secondPayType, null);
    }

    public static RequestParem getTakeoutPay(String orderId, int pay_type,int secondPayType,
                                             SchoolCardPayBean schoolCardPayBean) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutPay());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        requestParem.put("payType", pay_type);
        // pay type 30 reports its pay source; inner types 3000-3999 also carry a sub type
        if (pay_type == PayType.TYPE_UPPAY) {
            // Worked examples: 3012 gives paySourceType 1 and paySourceDesc 12; 3105 gives
            // paySourceDesc 5, because %100 drops the hundreds digit; 4000 or 25 gives
            // paySourceType 0 and no desc. Pay types other than TYPE_UPPAY get neither key.
            if(secondPayType >=3000 && secondPayType < 4000){
                requestParem.put("paySourceType",1);
                requestParem.put("paySourceDesc",secondPayType%100);
            }else{
                requestParem.put("paySourceType",0);
            }
        }
        if (schoolCardPayBean != null) {
            // When a card bean is given, it is put whole under zyOrderInfo.
            requestParem.put("zyOrderInfo", schoolCardPayBean);

        }

        return requestParem;

    }

    public static RequestParem getTakeOutOrderList() {
        // Needs only the token; the order list itself takes no filter.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutOrderList());
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;

    }

    public static RequestParem getTakeOutOrderDetail(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutOrderDetail());
        requestParem.put("token", Constant.getLoginToken());
        // Key spelling differs by endpoint. Detail, cancel, receive, reminder, again-check,
        // cabinet and red packet use "order_id"; quick cancel, comment, refund and reward detail
        // use "orderId". Each key has to match its own endpoint.
        requestParem.put("order_id", orderId);
        return requestParem;

    }


    public static RequestParem getTakeOutLastOrder(int shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutLastOrder());
        requestParem.put("token", Constant.getLoginToken());
        // The shop id is sent under "shopCode", not "shop_id".
        requestParem.put("shopCode", shopId);
        return requestParem;

    }

    public static RequestParem getTakeOutOrderAgainCheck(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutOrderAgainCheck());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        return requestParem;

    }

    public static RequestParem getTakeOutOrderZhunshidaDetail(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutOrderZhunshidaDetail());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        return requestParem;

    }


    public static RequestParem getTakeOutUnmannedOrderDetail(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeOutUnmannedOrderDetail());
        requestParem.put("token", Constant.getLoginToken());
        // The unmanned-order detail also sends Constant.userId next to the token.
        requestParem.put("userId", Constant.userId);
        requestParem.put("order_id", orderId);
        return requestParem;

    }



    public static RequestParem getTakeOutCancelOrder(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutCancelOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        return requestParem;

    }

    public static RequestParem getTakeoutReceiveOrder(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutReceiveOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        return requestParem;

    }


    public static RequestParem getTakeoutReminderOrder(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutReminderOrder());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        return requestParem;

    }

    public static RequestParem getTakeoutCancelOrderQuick(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutCancelOrderQuick());
        requestParem.put("token", Constant.getLoginToken());
        // Quick cancel uses the post factory and the "orderId" key, unlike getTakeOutCancelOrder.
        requestParem.put("orderId", orderId);
        return requestParem;

    }

    public static RequestParem getTakeoutPickUpFromCabinet(String orderId, int operateType) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutPickUpFromCabinet());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        // operateType is passed through unchanged; its allowed values are decided by the endpoint.
        requestParem.put("operateType", operateType);
        return requestParem;

    }

    public static RequestParem getTakeoutComment(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutComment());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        return requestParem;

    }

    public static RequestParem getTakeoutSubmitComment(String orderId,
                                                       int qualityScore,
                                                       int packScore,
                                                       int tasteScore,
                                                       int deliveryScore,
                                                       List<DeliveryEstimateInfo> deliveryEstimateInfoList,
                                                       List<OrderGoodsMarkBean> goodsCommentBeans,
                                                       int anonymous,
                                                       String deliveryText,
                                                       String orderText,
                                                       List<String> imageList) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutSubmitComment());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        requestParem.put("qualityScore", qualityScore);
        requestParem.put("packScore", packScore);
        requestParem.put("tasteScore", tasteScore);
        requestParem.put("deliveryScore", deliveryScore);
        requestParem.put("anonymous", anonymous);
        // orderText goes to "comment" and deliveryText to "deliveryComment", the reverse of the
        // parameter order. goodsCommentBeans goes to "goodsMarkList". The scores are sent without
        // any range check.
        requestParem.put("comment", orderText);
        requestParem.put("deliveryComment", deliveryText);
        requestParem.put("deliveryEstimateInfoList", deliveryEstimateInfoList);

        requestParem.put("imageList", imageList);
        requestParem.put("goodsMarkList",goodsCommentBeans);
        return requestParem;

    }

    public static RequestParem getTakeoutSubmitCommentDirect(String shopId,
                                                             String comment,
                                                             List<String> images
    ) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutSubmitCommentDirect());
        requestParem.put("token", Constant.getLoginToken());
        // A direct shop comment needs no order, only the shop id, the text and the image list.
        requestParem.put("shopId", shopId);
        requestParem.put("comment", comment);
        requestParem.put("imageList", images);
        return requestParem;

    }




    public static RequestParem getTakeoutCommentReplyList(String commentId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutCommentReplyList());
        requestParem.put("token", Constant.getLoginToken());
        // The comment id is sent under "id". The detail builder below uses the same key for the
        // same id.
        requestParem.put("id", commentId);
        return requestParem;

    }


    public static RequestParem getTakeoutCommentDetail(String commentId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutCommentDetail());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("id", commentId);
        return requestParem;

    }


    public static RequestParem getTakeoutCommentList() {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutCommentList());
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;

    }

    public static RequestParem getTakeoutShopCommentList(int shopId, int sortType) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopCommentList());
        requestParem.put("token", Constant.getLoginToken());
        // The shop id is sent under "supplierId", together with the caller's sortType.
        requestParem.put("supplierId", shopId);
        requestParem.put("sortType", sortType);
        return requestParem;

    }


    public static RequestParem getTakeoutDeleteComment(String commentId, String replayId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutDeleteComment());
        requestParem.put("token", Constant.getLoginToken());
        // Each id is optional. A null commentId leaves out estimateId, and a null replayId leaves
        // out replyId. Only null is checked, so an empty string is still sent.
        if (commentId != null) {
            requestParem.put("estimateId", commentId);
        }

        if (replayId != null) {
            requestParem.put("replyId", replayId);
        }

        return requestParem;

    }


    public static RequestParem getTakeoutConplain(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutConplain());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        return requestParem;

    }


    public static RequestParem getComplain(String orderId,
                                           String phone,
                                           String complainContent,
                                           List<String> images,
                                           int isSupplier,
                                           int complainReason,
                                           int isReturnGoods,
                                           List<TakeoutGoodsbean> takeoutGoodsbeans) {
        // Parameter names differ from the keys: isSupplier becomes responsibleCode, complainReason
        // becomes reasonCode, and isReturnGoods becomes isApplyRefund.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getComplain());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        requestParem.put("userTel", phone);
        requestParem.put("complaintContent", complainContent);
        requestParem.put("complaintImages", images);
        requestParem.put("responsibleCode", isSupplier);
        requestParem.put("reasonCode", complainReason);
        requestParem.put("isApplyRefund", isReturnGoods);
        // The goods are flattened into a new list, so a parent and its attribute goods are sent
        // side by side. Null or empty input yields an empty goodsList.
        List<TakeoutGoodsbean> goodsbeans = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(takeoutGoodsbeans)) {
            for (TakeoutGoodsbean goodsbean : takeoutGoodsbeans) {


                // An entry with a negative number is skipped together with its whole attribute
                // list. A count of zero is kept.
                if (goodsbean.getNumber() < 0) {
                    continue;
                }
                goodsbeans.add(goodsbean);
                // Attribute goods are appended right after their parent, and a child with a
                // negative number is skipped.
                if (!NoNullUtils.isEmptyOrNull(goodsbean.getAttributeGoodsList())) {
                    for (TakeoutGoodsbean goodsbean1 : goodsbean.getAttributeGoodsList()) {
                        if (goodsbean1.getNumber() < 0) {
                            continue;
                        }
                        goodsbeans.add(goodsbean1);

                    }

                    // Once the children are copied, the parent's attribute list is set to null on
                    // the caller's own bean. For example, A(2) with children B(1) and C(-1) yields
                    // [A, B], and A no longer holds any children.
                    goodsbean.setAttributeGoodsList(null);
                }
            }
        }
        requestParem.put("goodsList", goodsbeans);
        return requestParem;

    }


    public static RequestParem getComplainDetail(String complainId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getComplainDetail());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("complainId", complainId);
        return requestParem;

    }

    public static RequestParem getCancelComplain(String complainId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getCancelComplain());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("complainId", complainId);
        return requestParem;

    }

    public static RequestParem getAcceptRefund(String complainId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getAcceptRefund());
        requestParem.put("token", Constant.getLoginToken());
        // Accept-refund uses "complaintId", while detail, cancel and feedback use "complainId" for
        // the same id.
        requestParem.put("complaintId", complainId);
        return requestParem;

    }

    public static RequestParem getAppeal(String complainId,
                                         int appealStatus,
                                         String appealContent) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getAppeal());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("complaintId", complainId);
        // appealStatus and appealContent are passed as given, with no check here.
        requestParem.put("appealStatus", appealStatus);
        requestParem.put("appealContent", appealContent);
        return requestParem;

    }


    public static RequestParem getComplainDeedback(String complainId,
                                                   int feedBack) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getComplainDeedback());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("complainId", complainId);
        // The feedback value is sent under "resultFeedBack".
        requestParem.put("resultFeedBack", feedBack);
        return requestParem;

    }

    public static RequestParem getComplainList() {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getComplainList());
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;

    }


    public static RequestParem getComplainPhone(String commercial_id, String school_id) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getComplainPhone());
        requestParem.put("token", Constant.getLoginToken());
        // The merchant and the school both come from the parameters here, not from Constant.
        requestParem.put("commercial_id", commercial_id);
        requestParem.put("school_id", school_id);

        return requestParem;

    }

    public static RequestParem getSchoolServiceTel(String schoolId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getSchoolServiceTel());
        // The key is "login_token", but the value is Constant.getLoginToken(), not
        // loginTokenSecret.
        requestParem.put("login_token", Constant.getLoginToken());
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    public static RequestParem getWechatFollow() {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getWechatFollow());
        // Sends only the token under "login_token".
        requestParem.put("login_token", Constant.getLoginToken());
        return requestParem;

    }

    public static RequestParem getAfterSaleHint(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getAfterSaleHint());
        // The after-sale hint sends no token, only the order id.
        requestParem.put("orderId", orderId);
        return requestParem;

    }


    public static RequestParem getGoodsSearch(String search) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getGoodsSearch());
        // The token and the school are always added. The token value is Constant.loginTokenSecret,
        // under the "token" key.
        requestParem.put("token", Constant.loginTokenSecret);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("keyword", search);
        return requestParem;

    }


    public static RequestParem getTakeOutRefund(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutRefund());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        return requestParem;

    }

    public static RequestParem getTakeOutRefundDetail(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutRefundDetail());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        return requestParem;

    }


    public static RequestParem getRecommendUserReward() {
        // Built through the PHP factory with no parameters at all.
        return PhpRequestParem.get(UrlAddress.getRecommendUserReward());

    }

    public static RequestParem getPopRedPacket() {
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getPopRedPacket());
        requestParem.put("token", Constant.getLoginToken());
        // The uid is added only when a stored user bean exists. Otherwise the request carries only
        // the token.
        UserBean selfUserInfo = UserInfoSettingUtils.getUserBean();
        if (selfUserInfo != null) {
            requestParem.put("uid", selfUserInfo.getUid());
        }

        return requestParem;

    }


    public static RequestParem getPaySuccessCouponToast(String orderId) {
        // Also built through the PHP factory; it sends the paid order id together with the school
        // from Constant.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getPaySuccessCouponToast());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("order_id", orderId);
        requestParem.put("school_id", Constant.schoolId);

        return requestParem;

    }

    public static RequestParem getTakeOutRedPacket(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutRedPacket());
        requestParem.put("token", Constant.getLoginToken());
        // Uses "order_id" for the red-packet lookup, unlike the reward detail below.
        requestParem.put("order_id", orderId);
        return requestParem;

    }


    public static RequestParem getTakeOutRewardDetail(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeOutRewardDetail());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderId", orderId);
        return requestParem;

    }

    public static RequestParem getRewardUserList(String deliverId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getRewardUserList());
        requestParem.put("token", Constant.getLoginToken());
        // The deliverer id is sent under "deliveryId".
        requestParem.put("deliveryId", deliverId);
        return requestParem;

    }


    public static RequestParem getTakeoutToReply(
            String orderEstimateInfoId,
            int type,
            String content,
            String replyId
    ) {
        // Posts to the reply-or-up endpoint. type, content and the target comment id are sent as
        // given.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutToReplyOrUp());
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("orderEstimateInfoId", orderEstimateInfoId);
        requestParem.put("type", type);
        requestParem.put("content", content);
        // quoteId is added only when replyId is non-empty and not "0", so both "0" and an empty
        // string mean no quote. For example, "57" sends quoteId 57.
        if(!NoNullUtils.isEmpty(replyId) && !NoNullUtils.isEqule("0", replyId)){
            requestParem.put("quoteId", replyId);
        }
        return requestParem;

    }


    public static RequestParem getTakeoutZanList(String commentId){
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutZanList());
        requestParem.put("token", Constant.getLoginToken());
        // The comment id is sent under "id", the same key the reply list uses.
        requestParem.put("id", commentId);
        return requestParem;

    }
    public static RequestParem getWestMan() {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getWestMan());
        // Uses the loginToken field under "login_token", unconditionally. The contact list below
        // instead sends loginTokenSecret through the PHP factory.
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;

    }

    public static RequestParem getContactList() {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getContactList());
        requestParem.put("login_token", Constant.loginTokenSecret);
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;

    }


    public static RequestParem getOrderPoint(String amount) {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getOrderPoint());
        // The uid comes from Constant.userId and the event code is fixed. The amount stays a
        // string.
        requestParem.put("uid", Constant.userId);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("pay_amount", amount);
        requestParem.put("event_code", "score_order_new");
        return requestParem;

    }

    public static RequestParem getOrderDiscount(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getOrderDiscount());
        // Only the order id and the token are sent.
        requestParem.put("orderId", orderId);
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;
    }


    public static RequestParem getShopPersonMoneyRank(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopPersonMoneyRank());
        // The two rank builders send only the shop id under "shopId", with no token. The
        // recent-person lists below use "shop_id" instead.
        requestParem.put("shopId", shopId);
        return requestParem;
    }


    public static RequestParem getShopPersonFoodRank(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopPersonFoodRank());
        requestParem.put("shopId", shopId);
        return requestParem;
    }


    public static RequestParem getShopRecentPersonList(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopRecentPersonList());
        requestParem.put("shop_id", shopId);
        return requestParem;
    }

    public static RequestParem getShopRecentOldList(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getShopRecentOldList());
        requestParem.put("shop_id", shopId);
        return requestParem;
    }

    public static RequestParem getTakeoutShopShareData(String schoolId, String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutShopShareData());
        requestParem.put("schoolId", schoolId);
        requestParem.put("shopId", shopId);
        // The token is always added, as loginTokenSecret under "token", even when logged out.
        requestParem.put("token", Constant.loginTokenSecret);
        return requestParem;
    }

    public static RequestParem getJalmevanShopSignInfo(String shopId,String cateId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopSignInfo());
        // The shop and category ids are strings here. The sign builder below reads the same values
        // from a shop bean.
        requestParem.put("token", Constant.loginToken);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("shop_id", shopId);
        requestParem.put("shop_cate_id", cateId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopSign(TakeoutShopBean shopBean) {
        // The shop bean is dereferenced directly, so it must be non-null. Its id, name and
        // category id fill the three shop keys.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanShopSign());
        requestParem.put("token", Constant.loginToken);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("school_name", Constant.schoolName);
        requestParem.put("shop_id", shopBean.getId());
        requestParem.put("shop_name", shopBean.getShopName());
        requestParem.put("shop_cate_id", shopBean.getShopCateId());
        return requestParem;
    }

    public static RequestParem getJalmevanShopVipInfo(TakeoutShopBean shopBean) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopVipInfo());
        // Sends the same shop and school keys as the sign builder, but through the get factory and
        // with the token under "login_token".
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("school_name", Constant.schoolName);
        requestParem.put("shop_id", shopBean.getId());
        requestParem.put("shop_name", shopBean.getShopName());
        requestParem.put("shop_cate_id", shopBean.getShopCateId());
        return requestParem;
    }

    public static RequestParem getJalmevanShopPintuanJoinInfo(String shopId,int type,int status) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopPintuanJoinInfo());
        // type is sent as "homePage" and status as "allJoin". The token is added only when logged
        // in.
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("shopId", shopId);
        requestParem.put("homePage", type);
        requestParem.put("allJoin", status);
        return requestParem;
    }

    public static RequestParem getJalmevanShopPintuanInfo(String shopId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopPintuanInfo());
        // The group-buy info call needs only the shop id, plus the token when logged in.
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("shopId", shopId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopPintuanJoinCheck(String shopId,Long groupBuyId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopPintuanJoinCheck());
        // The token and the user id are added only when logged in. groupBuyId is a Long and is put
        // as given, null included.
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
            requestParem.put("userId", Constant.userId);
        }
        requestParem.put("groupBuyId", groupBuyId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopMaggicBox(TakeoutShopBean shopBean) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopMaggicBox());
        // The shop bean must be non-null, since its id and category are read directly.
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("shop_id", shopBean.getId());
        requestParem.put("shop_cate_id", shopBean.getShopCateId());
        return requestParem;
    }

    public static RequestParem getJalmevanShopMaggicBoxConfirm(String shopId,String cateId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopMaggicBoxConfirm());
        // The confirm, cancel and gift-list builders below share these three keys and differ only
        // in endpoint.
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("shop_id", shopId);
        requestParem.put("shop_cate_id", cateId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopMaggicBoxCancel(String shopId,String cateId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopMaggicBoxCancel());
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("shop_id", shopId);
        requestParem.put("shop_cate_id", cateId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopGiftList(String shopId,String cateId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanShopGiftList());
        requestParem.put("login_token", Constant.loginToken);
        requestParem.put("shop_id", shopId);
        requestParem.put("shop_cate_id", cateId);
        return requestParem;
    }

    public static RequestParem getJalmevanShopGiftAddressEdit(String lotteryId,String name,String phone,String address) {
        // This builder sends the phone in plain form, unlike the order builders, which encrypt it.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanShopGiftAddressEdit());
        requestParem.put("token", Constant.loginToken);
        requestParem.put("uid", Constant.userId);
        requestParem.put("lottery_id", lotteryId);
        requestParem.put("name", name);
        requestParem.put("phone", phone);
        requestParem.put("detail", address);
        return requestParem;
    }

    public static RequestParem getJalmevanOrderSuccessDialog(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanOrderSuccessDialog());
        // The order-success dialog always sends the token, the school and the order id, without a
        // login check.
        requestParem.put("token", Constant.loginToken);
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("order_id", orderId);
        return requestParem;}

    public static RequestParem getJalmevanIndexFloatBtn() {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanIndexFloatBtn());
        // This builder and the three Lijianjin builders add the token only when logged in, but
        // always send school_id.
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    public static RequestParem getJalmevanLijianjinInfo() {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanLijianjinInfo());
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    public static RequestParem getJalmevanLijianjinRecordList() {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanLijianjinRecordList());
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    public static RequestParem getJalmevanLijianjinByOrder(String orderId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanLijianjinByOrder());
        if (Constant.isLogin) {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getJalmevanOrc(int type,String url) {
        // Built on the base RequestParem factory rather than the signed one, with the
        // form-urlencoded Content-Type header set explicitly. sysCode is always 0.
        RequestParem requestParem = RequestParem.post(UrlAddress.getJalmevanOrc());
        requestParem.putHeader("Content-Type", "application/x-www-form-urlencoded");
        if (Constant.isLogin){
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("url", url);
        requestParem.put("type",type);
        requestParem.put("sysCode",0);
        return requestParem;
    }


  public static RequestParem getCartOpenStatus(String schoolId) {
      // The school id is sent in camel case as "schoolId".
      SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getCartOpenStatus());
      requestParem.put("schoolId", schoolId);
      return requestParem;
  }

  public static RequestParem getCartData(int shopId, BigDecimal thresholdAmount, TakeoutGroupParamBean takeoutGroupParamBean) {
      SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getCartData());
      requestParem.put("token", Constant.loginToken);
      requestParem.put("shopId", shopId);
      requestParem.put("thresholdAmount", thresholdAmount);
      // groupBuyStatus is always sent: 1 from the bean, or 0 otherwise. The id needs to be
      // non-null and greater than 0, which is stricter than the preview. An id of 0 is left out
      // here, while the preview sends it.
      if (takeoutGroupParamBean != null && takeoutGroupParamBean.getGroupBuyStatus() == 1) {
          requestParem.put("groupBuyStatus", takeoutGroupParamBean.getGroupBuyStatus());
          if(takeoutGroupParamBean.getGroupBuyId() != null && takeoutGroupParamBean.getGroupBuyId()>0){
              requestParem.put("groupBuyId", takeoutGroupParamBean.getGroupBuyId() );
          }
      }else{
          requestParem.put("groupBuyStatus", 0);
      }
      return requestParem;
  }

  public static RequestParem getCartAddOrDelGoods(int shopId, int option, TakeoutPreviewOrderBean.RightGoodsEntity  rightgoodsEntityList) {
      SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getCartUpdate());
      requestParem.put("token", Constant.loginToken);
      requestParem.put("shopId", shopId);
      // The cart update also sends the school from Constant next to the shop.
      requestParem.put("schoolId",Constant.schoolId);
      // The switch below sets operateType on every path, so the initial 0 is never sent. The value
      // 3 is never produced either.
      int operateType=0;
      // option 1 -> 1, option 0 -> 2, anything else -> 4
      switch (option){
          case 0:
            operateType=2;
            break;
          case 1:
            operateType=1;
            break;
          default:
              operateType=4;
              break;

      }
      requestParem.put("operateType", operateType);
      // A single goods entity is sent under "goods", despite the parameter's list-like name.
      requestParem.put("goods", rightgoodsEntityList);
      return requestParem;
  }

  public static RequestParem getCartClear(int shopId) {
      SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getCartClear());
      requestParem.put("token", Constant.loginToken);
      // Clearing needs only the token and the shop.
      requestParem.put("shopId", shopId);
      return requestParem;
  }

  public static RequestParem getCartBuyOrderAgain(int shopId,String orderId) {
      SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getCartBuyOrderAgain());
      requestParem.put("token", Constant.loginToken);
      requestParem.put("shopId", shopId);
      // Buy-again copies an earlier order into the shop's cart, identified by its order id.
      requestParem.put("orderId", orderId);
      return requestParem;
  }

  public static RequestParem getTakeoutMessageList(int asc) {
      SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutMessageList());
      requestParem.put("token", Constant.loginToken);
      // The sort flag is passed as an int under "asc".
      requestParem.put("asc", asc);
      return requestParem;
  }

  public static RequestParem getTakeoutMessageToRead(long id) {
      SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getTakeoutMessageToRead());
      requestParem.put("token", Constant.loginToken);
      // The message id is a long, sent under "id".
      requestParem.put("id", id);
      return requestParem;
  }





}
