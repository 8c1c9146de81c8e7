package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.SellGoods;
import java.util.ArrayList;
import java.util.List;

public class JumpUtils implements Key, IBeanTypes {

    /**
     * Casts the list to ArrayList, so a caller passing any other List type (for example
     * Arrays.asList or an unmodifiable list) gets a ClassCastException here.
     */
    public static void toProductManagerActivity(Activity activity, String orderCode, List<? extends Parcelable> beanList) {
        if (activity != null) {
            // Screens are named by simple class-name strings rather than class references, so
            // renaming a target activity breaks its jump without any compile error.
            String clsSimpleName = "ProductManagerActivity";
            Bundle bundle = new Bundle();
            bundle.putString("key-id", orderCode);
            bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) beanList);

            // Request code 4023 identifies this result in the caller's onActivityResult and must
            // match what that caller checks for.
            toActivityForResult(activity, clsSimpleName, bundle, 4023);
        }
    }

    public static void toGrabOrderDetailActivity(final Activity activity, GrabOrderBean orderBean, int canPick) {
        String clsSimpleName = "GrabOrderDetailActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            // KEY_OTHER carries a Parcelable here but a String, a Boolean or a list in other
            // jumps, so each target must read it with the type its own sender used.
            bundle.putParcelable(Key.KEY_OTHER, orderBean);
            bundle.putInt(Key.KEY_INT, canPick);
            // Request code 131 marks results from the grab-order detail screen.
            toActivityForResult(activity, clsSimpleName, bundle, 131);
        }
    }

    public static void toEarthTempleActivity(Activity activity) {
        String clsSimpleName = "EarthTempleActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toEarthTempleListActivity(Activity activity) {
        String clsSimpleName = "EarthTempleOrderListActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toEarthtempleOrderDetailActivity(Activity activity, int canPay, String code) {
        String clsSimpleName = "EarthTempleDetailActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, code);
            bundle.putInt(KEY_INT, canPay);
            // Request code 132 marks results from the earth-temple order detail screen.
            toActivityForResult(activity, clsSimpleName, bundle, 132);
        }

    }

    public static void toETProductListActivity(Activity activity) {
        String clsSimpleName = "ETProductActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toETNoticeActivity(Activity activity) {
        String clsSimpleName = "EarthTempleNoticeActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toETDecorationActivity(Activity activity) {
        String clsSimpleName = "EarthTempleDecorationActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toETPicActivity(Activity activity, String deatilImage, String thumbnailImage) {
        String clsSimpleName = "EarthTemplePreviewActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            // The thumbnail goes under KEY_STRING and the detail image under KEY_OTHER, which is
            // the reverse of the parameter order, so swapping them here would swap the two images
            // shown.
            bundle.putString(KEY_STRING, thumbnailImage);
            bundle.putString(KEY_OTHER, deatilImage);
            toActivityForResult(activity, clsSimpleName, bundle, 137);
        }
    }

    public static void toExchangeDetailActivity(final Activity activity, String exchangeCode) {
        String clsSimpleName = "ExchangeDeatilActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, exchangeCode);
            toActivityForResult(activity, clsSimpleName, bundle, 138);
        }
    }


    public static void toExchangeListActivity(Activity activity) {
        final String clsSimpleName = "ExchangeListActivty";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toLogisticsActivity(Activity activity, String orderCode, String logisticsImage) {
        final String clsSimpleName = "LogisticsActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, orderCode);
            bundle.putString(KEY_OTHER, logisticsImage);
            // Uses a plain start instead of a result request, so this caller gets no result back
            // from the logistics screen.
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toMyPointMarketActivity(Activity activity) {
        // Unlike most jumps this one does not check activity for null, so a null activity is
        // passed on as it is.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        // The host activity picks which fragment to show from this fully qualified class name, so
        // moving or renaming that fragment class breaks the screen silently.
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointNewFragment");
        toActivity(activity, intent, "PointCommonActivity");
    }

    public static void toEditInfoActivity(Activity activity) {
        final String clsSimpleName = "EditInfoActivity";
        if (activity != null) {
            // An empty Bundle is passed rather than null, so the target always receives an extras
            // object even though it holds no keys.
            toActivityForResult(activity, clsSimpleName, new Bundle(), 139);
        }
    }

    /**
     * When logged out, the page index and coupon flag are dropped and the user is sent to login
     * instead.
     */
    public static void toPreferentialActivity(Activity activity, int mCurrentPageToSee, boolean canUseCoupon) {
        if (Constant.isLogin) {
            final String clsSimpleName = "PreferentialActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, mCurrentPageToSee);
            intent.putExtra(KEY_BOOLEAN, canUseCoupon);
            toActivity(activity, intent, clsSimpleName);
        } else {
            toLoginActivity(activity);
        }

    }

    /**
     * Defaults canUseCoupon to false.
     */
    public static void toPreferentialActivity(Activity activity, int mCurrentPageToSee) {
        toPreferentialActivity(activity, mCurrentPageToSee, false);
    }

    public static void toEditPasswordActivity(Activity activity) {
        final String clsSimpleName = "EditPasswordActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toChangePhoneActivity(Activity activity) {
        final String clsSimpleName = "ChangePhoneActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toFeedBackActivity(Activity activity) {
        final String clsSimpleName = "FeedBackActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toMarketOrderActivity(Activity activity, int currentPage) {
        final String clsSimpleName = "MarketOrderListActivity";
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, currentPage);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toOrderActivityForResult(final Activity activity, int currentPage, Parcelable bean, int deal) {
        // The login check runs before the null check on activity, so a logged-out call still goes
        // to toLoginActivity even with a null activity.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        if (activity != null) {
            String clsSimpleName = "OrderListActivity";
            Bundle bundle = new Bundle();
            bundle.putInt(Key.KEY_INT, currentPage);
            bundle.putParcelable(Key.KEY_BEAN, bean);
            // The page, bean and deal keys are the same as in toOrderActivity, so both entry
            // points feed the same target with one extras layout.
            bundle.putInt(Key.KEY_FUCK, deal);
            // Request code 4020 is returned only through this path; toOrderActivity starts the
            // same screen without asking for a result.
            toActivityForResult(activity, clsSimpleName, bundle, 4020);
        }
    }

    public static void toOrderActivity(Activity activity, int currentPage, Parcelable bean, int deal) {
        if (activity != null) {
            String clsSimpleName = "OrderListActivity";
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(Key.KEY_INT, currentPage);
            bundle.putParcelable(Key.KEY_BEAN, bean);
            bundle.putInt(Key.KEY_FUCK, deal);
            intent.putExtras(bundle);
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toElseOrderActivity(Activity activity) {
        final String clsSimpleName = "ElseOrderActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toMoonBoxCommentActivity(Activity activity) {
        final String clsSimpleName = "MoonBoxCommentActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toMarketOrderCommentActivity(Activity activity, String orderId) {
        final String clsSimpleName = "CommentActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, orderId);
            toActivityForResult(activity, clsSimpleName, bundle, 206);
        }

    }

    public static void toBrandMainActivity(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandMainActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandMainActivityClearTop(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandMainActivity";
            Intent intent = new Intent();
            // setFlags replaces any flags already on the intent, and CLEAR_TOP closes the
            // activities above an existing BrandMainActivity instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toBrandShopListActivity(final Activity activity, String tagId) {
        // TextUtils.isEmpty is true for both null and "", so a missing tag id makes this a silent
        // no-op rather than opening an empty list.
        if (activity != null && !TextUtils.isEmpty(tagId)) {
            final String clsSimpleName = "BrandShopListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, tagId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandSearchMoreShopListActivity(final Activity activity, String word) {
        if (activity != null) {
            final String clsSimpleName = "BrandSearchShopListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_STRING, word);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandFoucusShopListActivity(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandFocusShopActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandShopActivity(final Activity activity, String shopId) {
        // Empty or null shop ids are ignored silently, as in the other shop jumps.
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, shopId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandShopInfoActivity(final Activity activity, String shopId) {
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopInfoActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, shopId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * No null check on activity here, unlike the shop jumps around it.
     */
    public static void toBrandShopAfterSalesInfoActivity(Activity activity, String returnAddress, String wxNum, String returnCall) {
        final String clsSimpleName = "BrandShopAfterSalesInfoActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_STRING, returnAddress);
        intent.putExtra(KEY_CONTENT, wxNum);
        intent.putExtra(KEY_SOURCE, returnCall);
        toActivity(activity, intent, clsSimpleName);
    }

    /**
     * Normal goods detail: groupId is passed as null, so KEY_SOURCE is absent for non-group goods.
     */
    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId, String tagListId) {
        toBrandGoodsDetailActivity(activity, goodsId, tagListId, null);
    }

    /**
     * Group-buy detail: tagListId is null and the group id goes under KEY_SOURCE.
     */
    public static void toBrandGoodsGroupDetailActivity(final Activity activity, String goodsId, String groupId) {
        toBrandGoodsDetailActivity(activity, goodsId, null, groupId);
    }

    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId, String tagListId, String groupId) {
        // An empty goodsId does nothing, so all three wrappers inherit this guard.
        if (activity != null && !TextUtils.isEmpty(goodsId)) {
            final String clsSimpleName = "BrandGoodsDetailActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, goodsId);
            intent.putExtra(KEY_STRING, tagListId);
            // Null values are still put, so the target sees each key present with a null value
            // rather than missing.
            intent.putExtra(KEY_SOURCE, groupId);


            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId) {
        toBrandGoodsDetailActivity(activity, goodsId, null, null);
    }


    public static void toBrandSearchActivity(final Activity activity) {
        // Defaults the search type to 0.
        toBrandSearchActivity(activity, 0);
    }

    public static void toBrandSearchActivity(final Activity activity, int type) {
        if (activity != null) {
            final String clsSimpleName = "BrandSearchActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, type);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandShopCommentListActivity(final Activity activity, String shopId) {
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopCommentListActivity";
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ID, shopId);
            // Request code 143 marks results from the shop comment list.
            toActivityForResult(activity, clsSimpleName, bundle, 143);
        }
    }

    public static void toBrandUserCenterActivity(Activity activity) {
        if (activity != null) {
            String className = "BrandUserCenterActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, className);
        }
    }

    public static void toBrandShopCarActivity(Activity activity) {
        if (activity != null) {
            String className = "BrandShopCarActivity";
            Intent intent = new Intent();
            // Always sends true under KEY_BOOLEAN for the cart screen.
            intent.putExtra(KEY_BOOLEAN, true);
            toActivity(activity, intent, className);
        }
    }

    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, boolean isBrandCart, String earthTempleId, boolean isGroup, String groupId) {
        if (activity != null) {
            String clsSimpleName = "BrandCreateOrderActivity";
            Intent intent = new Intent();
            // The bean is left out when null, so the target finds no "key-bean" extra in the
            // cart-order case.
            if (regBean != null) {
                intent.putExtra("key-bean", regBean);
            }
            intent.putExtra(KEY_BOOLEAN, isBrandCart);
            intent.putExtra(KEY_STRING, earthTempleId);
            intent.putExtra(Key.KEY_SOURCE, groupId);
            //isGroup
            intent.putExtra(Key.KEY_OTHER, isGroup);


            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, boolean isBrandCart, String earthTempleId) {
        // Non-group order: isGroup false and no group id.
        toBrandCreateOrderActivity(activity, regBean, isBrandCart, earthTempleId, false, null);
    }

    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, String groupId, boolean isGroup) {
        // Group order: not from the cart and no earth-temple id.
        toBrandCreateOrderActivity(activity, regBean, false, null, isGroup, groupId);
    }

    public static void toBrandGoodsListActivity(Activity activity, List<? extends Parcelable> beanList) {
        String className = "BrandOrderGoodsListActivity";
        Intent intent = new Intent();
        // Same ArrayList cast as above, so a non-ArrayList input throws.
        intent.putParcelableArrayListExtra(KEY_LIST, (ArrayList<? extends Parcelable>) beanList);
        toActivity(activity, intent, className);
    }

    public static void toBrandAddAddressActivity(Activity activity) {
        String className = "BrandAddAddressActivity";
        // The add and edit address jumps open the same activity, told apart by request code 125
        // versus 130 and by whether KEY_OTHER is present.
        toActivityForResult(activity, className, new Bundle(), 125);
    }

    public static void toBrandEditAddressActivity(Activity activity, Parcelable parcelable) {
        String className = "BrandAddAddressActivity";
        // The bundle stays null when there is no parcelable, so toActivityForResult must accept a
        // null bundle here.
        Bundle bundle = null;
        if (parcelable != null) {
            bundle = new Bundle();
            bundle.putParcelable(KEY_OTHER, parcelable);
        }
        toActivityForResult(activity, className, bundle, 130);
    }

    public static void toBrandAddressActivity(Activity activity, String tagOrOrderId) {
        String className = "BrandAddressListActivity";
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, tagOrOrderId);
        toActivityForResult(activity, className, bundle, 124);
    }

    public static void toBrandGoodsListActivity(Activity activity, String typeId, String typeName) {
        if (activity != null) {
            String clsName = "BrandGoodsListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, typeId);
            intent.putExtra(KEY_STRING, typeName);
            toActivity(activity, intent, clsName);
        }

    }

    public static void toBrandChooseCityActivity(Activity activity) {
        final String clsName = "BrandChooseCityActivity";
        toActivityForResult(activity, clsName, new Bundle(), 214);
    }

    public static void toBrandCouponListActivity(Activity activity, ArrayList<? extends Parcelable> list, int payType, String tagId, ArrayList<? extends Parcelable> disableList) {
        final String clsName = "BrandCouponListActivity";
        Bundle bundle = new Bundle();
        // Request code 150 is also used by toSelectedCuponActivity, so a caller that launches both
        // cannot tell their results apart by code alone.
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putInt(KEY_INT, payType);
        bundle.putString(KEY_STRING, tagId);
        // Usable and disabled coupons travel as two separate lists, under KEY_LIST and KEY_OTHER.
        bundle.putParcelableArrayList(KEY_OTHER, disableList);
        toActivityForResult(activity, clsName, bundle, 150);
    }

    public static void toBrandShippingMethodListActivity(Activity activity, ArrayList<? extends Parcelable> list, int expressType, String cityName) {
        final String clsName = "BrandShippingMethodListActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putInt(KEY_INT, expressType);
        bundle.putString(KEY_STRING, cityName);
        toActivityForResult(activity, clsName, bundle, 153);
    }


    public static void toBrandDiscountListActivity(Activity activity, ArrayList<? extends Parcelable> list) {
        String className = "BrandDiscountListActivity";
        Intent intent = new Intent();
        // putExtra with an ArrayList stores it as a Serializable, not as a Parcelable list, so the
        // target must read it back to match that.
        intent.putExtra(KEY_LIST, list);
        toActivity(activity, intent, className);
    }

    public static void toBrandGroupBuyIndexActivity(Activity activity) {
        String className = "BrandGroupBuyIndexActivity";
        toActivity(activity, new Intent(), className);
    }

    public static void toBrandGroupTeamListActivity(Activity activity, String groupBuyId) {
        String className = "BrandGroupTeamListActivity";
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, groupBuyId);
        toActivityForResult(activity, className, bundle, 154);
    }

    public static void toSelectedCuponActivity(Activity activity, MarketPromotionList envelopInfo, String activityNo) {
        String className = "SelectCouponActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BEAN, envelopInfo);
        bundle.putString(KEY_ID, activityNo);
        // Shares request code 150 with toBrandCouponListActivity.
        toActivityForResult(activity, className, bundle, 150);
    }

    public static void toSelectedActsActivity(Activity activity, ArrayList<MarketPromotionList.GiftBean> list, String tagId, String activityNo) {
        String className = "SelectActsActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putString(KEY_STRING, tagId);
        bundle.putString(KEY_ID, activityNo);
        // Request code 151 is shared with toSelectedMoonBoxActsActivity; that one sends no tag id.
        toActivityForResult(activity, className, bundle, 151);
    }

    public static void toSelectedMoonBoxActsActivity(Activity activity, ArrayList<MarketPromotionList.GiftBean> list, String activityNo) {
        String className = "SelectMoonboxActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putString(KEY_ID, activityNo);
        toActivityForResult(activity, className, bundle, 151);
    }

    public static void toBuyTradeCenterActivity(Activity activity) {
        final String clsName = "BuyTradeCenterActivity";
        toActivity(activity, new Intent(), clsName);
    }


    public static void toBrandOrderListActivity(Activity activity, String tagName, int type) {
        // Defaults both isFromDynamic and expressType to false.
        toBrandOrderListActivity(activity, tagName, type, false, false);
    }

    public static void toBrandOrderListActivity(Activity activity, String tagName, int type, boolean isFromDynamic, boolean expressType) {
        if (activity != null) {
            String clsName = "BrandOrderListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_TITLE, tagName);
            intent.putExtra(KEY_INT, type);
            intent.putExtra(KEY_BOOLEAN, isFromDynamic);
            // expressType is a boolean sent under KEY_OTHER, despite the name.
            intent.putExtra(KEY_OTHER, expressType);
            toActivity(activity, intent, clsName);
        }
    }

    public static void toBrandOrderLogisticsActivity(Activity activity, String orderId, String tagName, String tagType) {
        if (activity != null) {
            String clsName = "BrandOrderLogisticsActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, orderId);
            intent.putExtra(KEY_STRING, tagName);
            intent.putExtra(KEY_OTHER, tagType);
            toActivity(activity, intent, clsName);
        }
    }


    public static void toSellHomeActivity(Activity activity) {
        if (activity != null) {
            String clsName = "SellHomeMainActivity";
            toActivity(activity, new Intent(), clsName);
        }
    }

    public static void toSellGoodsDetailActivity(Activity activity, int goodid, String id) {
        String className = "SellGoodsDetailsActivity";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The int goods id goes under KEY_INT and the string id under KEY_ID, so both must be read
        // back by their own keys.
        bundle.putInt(KEY_INT, goodid);
        bundle.putString(KEY_ID, id);
        intent.putExtras(bundle);
        toActivity(activity, intent, className);
    }

    public static void toSellCommentActivity(Activity activity, String id, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, id);
        // The request code comes from the caller, so the caller's onActivityResult decides which
        // code it watches for.
        toActivityForResult(activity, "SellCommentActivity", bundle, code);

    }

    public static void toSellPraiseListActivity(Activity activity, String id) {
        String className = "SellPraiseListActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_STRING, id);
        toActivity(activity, intent, className);
    }

    public static void toSellGoodsActivity(Activity activity, int de) {
        String className = "SellGoodsActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, de);
        toActivity(activity, intent, className);
    }

    public static void toSellSearchActivity(Activity activity) {
        String className = "SellSearchActivity";
        toActivity(activity, new Intent(), className);
    }

    public static void toSellGoodsFabuActivity(Activity activity, int code, SellGoods sellGoods) {
        String className = "SellGoodsFabuActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, code);
        // KEY_BEAN may be null when there is no existing item to edit; putExtra accepts the null.
        intent.putExtra(KEY_BEAN, sellGoods);
        toActivity(activity, intent, className);
    }


    /*************** 用户个人信息页面 *********************************************/
    public static void toModifyUserInfoFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.ModifyUserInfoFragment");
        // Request code 3002 is also used by toSettingActivity, so results from the two are told
        // apart only by the caller's context.
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, 3002);
    }

    public static void toAddUserTagFragment(Activity activity, Parcelable parcelable) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(Key.KEY_BEAN, parcelable);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.AddUserTagFragment");
        // The tag bean and the fragment name share one bundle, so the host needs both keys to
        // build the fragment.
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, 3011);
    }

    public static void toUserStarInfoFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userstar.UserStarInfoFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, 1401);
    }

    /**
     * No login check here, unlike the other user-info fragments hosted by CommonUserInfoActivity.
     */
    public static void toUcStarUserList(Activity activity, String id, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.uc325.userlist.UcStarUsersListFragment");
        bundle.putString(Key.KEY_ID, id);
        bundle.putString(Key.KEY_TITLE, content);
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, 1402);
    }

    /**
     * All three overloads use request code 3004 and set KEY_BOOLEAN true; they differ only in
     * passing a bean, an id, or an id with a name.
     */
    public static <T extends IBaseUserInfo> void toOtherUserCenterActivity111(final Activity activity, T parcelable) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(Key.KEY_BEAN, parcelable);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, 3004);
    }

    public static void toOtherUserCenterActivity111(final Activity activity, String userId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, 3004);
    }

    public static void toOtherUserCenterActivity111(final Activity activity, String userId, String userName) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putString(Key.KEY_NAME, userName);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, 3004);
    }

    public static void toUserListActivity(Activity activity, String userName, String userId, boolean isFans, int num) {
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putString(Key.KEY_TITLE, userName);
        bundle.putBoolean(Key.KEY_BOOLEAN, isFans);
        bundle.putInt(Key.KEY_INT, num);
        // Request code 3012 marks results from the user list; isFans picks the list kind under
        // KEY_BOOLEAN.
        toActivityForResult(activity, "UserListActivity", bundle, 3012);
    }


    public static void toVisitorListActivity(final Activity activity, String text) {
        Intent intent = new Intent();
        // The given text goes under KEY_ID, so the target reads it as an id.
        intent.putExtra(KEY_ID, text);
        toActivity(activity, intent, "VisitorListActivity");
    }

    public static void toSettingActivity(final Activity activity) {
        // Passes a null bundle with code 3002, the same code as toModifyUserInfoFragment.
        toActivityForResult(activity, "SettingActivity", null, 3002);
    }


}
