/*
 * Builds the navigation requests for the takeout screens. Most methods fill a Bundle with a fully
 * qualified fragment class name under "key-fragment-name" plus screen arguments under short
 * generic keys. They then pass that Bundle, with a host activity name (mostly
 * "TakeoutCommonActivity"), to the inherited toActivity or toActivityForResult helpers. Generic
 * keys such as "key-id", "key-string" and "key-int" carry different values for different screens,
 * so a key's meaning is fixed only by pairing a method here with the fragment it names. Several
 * methods read the static Constant.isLogin, Constant.isOnlineCartMode or Constant.mapModelConfig
 * at call time to redirect to login or to pick an alternative fragment class.
 */
package cn.com.jalmevan.takeout.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.model.home.SchoolManagerBean;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.takeout.address.mode.BuildBean;
import cn.com.jalmevan.takeout.main.bean.LatLngBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.goods.TakeoutGoodsDetailPreviewDialogFragment;
import cn.com.jalmevan.takeout.shop.model.PreviewCstBean;
import cn.com.jalmevan.takeout.shop.model.SearchRootData;
import cn.com.jalmevan.takeout.shop.model.ShopGiftRecordBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper. The unqualified toActivity, toActivityForResult, toActivityDefaultAnim and
 * toLoginActivity calls resolve to methods inherited from JumpUtils. A static method declared here
 * with the same signature as one in JumpUtils hides it, which is why the scanner method at the end
 * qualifies its call.
 */
public class TakeoutJumpUtils extends JumpUtils {

    public static void toTakeOutMainActivity(Activity activity) {

        // No login check and no arguments beyond the fragment name, unlike the order and mine tab
        // methods below.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutMainFragments");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 新人专享优惠券页
     */
    public static void toTakeoutNewCustomCouponFragment(Activity activity) {

        // Same shape as the main entry: the fragment name is the only value, and no login is
        // required to open it.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutNewCustomCouponFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutTabOrderFragment(Activity activity) {
        // Login gate: when Constant.isLogin is false, the login screen opens and the method
        // returns before any bundle is built. The requested tab is not remembered, so the caller
        // has to navigate again after login. The other methods that test isLogin follow this same
        // pattern.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutTabOrderFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutTabMineFragment(Activity activity) {
        // Same login gate as the order tab, so a logged-out user never reaches the mine fragment
        // from here.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutTabMineFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeOutOrderDetailActivity(Activity activity, String orderId) {
        // Started for a result with request code 5003, which the unmanned order detail method also
        // uses. A result handler keyed on 5003 therefore gets returns from both detail screens and
        // cannot tell them apart by the code alone. The order id travels under "key-id".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutOrderDetailFragment");
        bundle.putString("key-id", orderId);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5003);
    }

    public static void toTakeOutUnmannedOrderDetailActivity(Activity activity, String orderId) {
        // Same request code and same "key-id" as the normal order detail; only the fragment class
        // differs.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutUnmannedOrderDetailFragment");
        bundle.putString("key-id", orderId);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5003);
    }

    public static void toTakeoutCabinetOpenResultFragment(Activity activity, String orderId, TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean) {
        // Here the order id goes under "key-string" instead of "key-id". The pick-up info is
        // stored with putSerializable, so its class must be Serializable for this to compile.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCabinetOpenResultFragment");
        bundle.putString("key-string", orderId);
        bundle.putSerializable("key-bean", pickUpInfoBean);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutQrCodeDisplayFragment(Activity activity, String qrcode, String qrcodeImage,
                                                      int orderType, String deliverTime, boolean hasCheck,
                                                      String shopName, String invalidTime, int invalid) {
        // The keys here don't follow the parameter names: qrcode goes under "key-id", the image
        // under "key-string", orderType under "key-int", deliverTime under "key-other", hasCheck
        // under "key-boolean" and shopName under "key-source". Only the two invalid values use
        // their own names, and each must be read back with the getter matching its put type.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutQrCodeDisplayFragment");
        bundle.putString("key-id", qrcode);
        bundle.putString("key-string", qrcodeImage);
        bundle.putInt("key-int", orderType);
        bundle.putString("key-other", deliverTime);
        bundle.putBoolean("key-boolean", hasCheck);
        bundle.putString("key-source", shopName);
        bundle.putString("invalidTime", invalidTime);
        bundle.putInt("invalid", invalid);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeOutSendOrderDetailActivity(Activity activity, String orderId) {
        // Started without a result, unlike the other order detail screens above that pass 5003.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutSendOrderDetailFragment");
        bundle.putString("key-id", orderId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutPickupStatusFragment(Activity activity, Serializable bean) {
        // Accepts any Serializable, so the concrete type is fixed only by what
        // TakeoutPickupStatusFragment casts the value back to.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutPickupStatusFragment");
        bundle.putSerializable("key-bean", bean);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }


    public static void toTakeoutShopListFragment(Activity activity, int id, String name) {
        // The shop-list methods all open the same TakeoutShopListFragment. They differ by the int
        // under "key-int" (0 here; 18, 9, 4, 6, 3, 1 and 17 in the others) and by whether an int
        // id, an id list or nothing goes along. Changing one of these numbers changes which list
        // variant the fragment is asked for.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putInt("key-id", id);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 0);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutShopListRankFragment(Activity activity, int id, String name) {
        // Identical to the plain shop list except for the value 18 under "key-int".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putInt("key-id", id);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 18);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutShopListPackageFragment(Activity activity, ArrayList<Integer> ids, String name) {
        // The ids go under "key-source" as an Integer ArrayList and "key-id" is not set at all. A
        // getInt on "key-id" in the receiver therefore returns its default rather than a shop
        // category.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putIntegerArrayList("key-source", ids);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 9);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 跳转餐盒费列表页
     */
    public static void toTakeoutPackingFeeListFragment(Activity activity, TakeoutAmountBean bean) {
        // The bean is flattened to a JSON string with the shared Constant.gson instead of being
        // parcelled. TakeoutAmountBean therefore needs no Serializable or Parcelable support, but
        // the receiver must parse the text back into the same type. Gson writes a null bean as the
        // text "null".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutPackingFeeListFragment");
        bundle.putString("key-source", Constant.gson.toJson(bean));

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 推荐页跳转到店铺列表
     */
    public static void toHomeRecommendShopListFragment(Activity activity, int id, String name) {
        // Unlike the other recommend-page entries, this one names a separate fragment in the index
        // package and sends no mode int under "key-int".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.index.HomeRecommendShopListFragment");
        bundle.putInt("key-id", id);
        bundle.putString("key-string", name);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 推荐页促销商家列表
     */
    public static void toHomePromotionShopListFragment(Activity activity, String name) {
        // The promotion, student and dormitory lists below carry only a title and a mode value (4,
        // 6 and 3); no id is sent.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 4);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 推荐页学生补给商家列表
     */
    public static void toHomeStudentEatShopListFragment(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 6);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 推荐页宿舍零食商家列表
     */
    public static void toHomeDormitorySnacksShopListFragment(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 3);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutTagShopListFragment(Activity activity, int id, String name) {
        // Tag list: the only variant besides the plain and rank lists that sends an int id under
        // "key-id", with mode 1.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putInt("key-id", id);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 1);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutRankShopListFragment(Activity activity, String name) {
        // Rank list by name only, mode 17; this differs from the per-id rank list, which uses 18.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
        bundle.putString("key-string", name);
        bundle.putInt("key-int", 17);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutShopFragmentForSkuId(Activity activity, int shopId,
                                                     String shopName, String skuId,
                                                     String orderId, String fromPageKey) {
        Bundle bundle = new Bundle();
        // Constant.isOnlineCartMode is read at call time to choose between the V2 and the original
        // shop index fragment; both receive the same argument keys. skuId goes under "key-name"
        // and orderId under "key-other", and either may be null.
        if (Constant.isOnlineCartMode) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopIndexV2Fragment");
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopIndexFragment");
        }
        bundle.putInt("key-id", shopId);
        bundle.putString("key-string", shopName);
        bundle.putString("key-name", skuId);
        bundle.putString("key-other", orderId);
        bundle.putString("fromPageKey", fromPageKey);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutShopFragmentForSkuId(Activity activity, int shopId,
                                                     String shopName, String skuId,
                                                     String fromPageKey) {
        // The shorter overloads all funnel into the six-argument version, passing null for
        // whichever of skuId and orderId they lack. Bundle keeps the null, so the fragment sees
        // the key present with a null value.
        toTakeoutShopFragmentForSkuId(activity, shopId, shopName, skuId, null, fromPageKey);
    }

    public static void toTakeoutShopFragmentNew(Activity activity, int shopId
            , String shopName, String fromPageKey) {
        // Plain shop entry: both skuId and orderId are null.
        toTakeoutShopFragmentForSkuId(activity, shopId, shopName, null, null, fromPageKey);
    }

    public static void toTakeoutShopFragmentNewBuyAgain(Activity activity, int shopId
            , String shopName, String orderId, String fromPageKey) {
        // Buy-again entry: keeps orderId and leaves skuId null, so the shop screen gets the order
        // id under "key-other".
        toTakeoutShopFragmentForSkuId(activity, shopId, shopName, null, orderId, fromPageKey);
    }

    public static void toTakeoutTextDispalyFragment(Activity activity, String title, String text) {
        // Title and body travel under their own "key-title" and "key-content" keys rather than the
        // generic ones.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutTextDispalyFragment");
        bundle.putString("key-title", title);
        bundle.putString("key-content", text);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutShopPintuanListFragment(Activity activity, int shopId, TakeoutShopBean shopBean) {
        // The shop id is sent as a separate int even though the Serializable shop bean goes along
        // under "key-bean".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopPintuanListFragment");
        bundle.putInt("key-id", shopId);
        bundle.putSerializable("key-bean", shopBean);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutCreateOrderFragment(Activity activity, Parcelable client, int isSupportSelfTake, boolean isMeta) {
        // Only a logged-in user can reach order creation; otherwise the login screen opens
        // instead.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCreateOrderFragment");
        bundle.putParcelable("key-bean", client);
        // isSupportSelfTake is written with putInt under "key-boolean", so the receiver has to
        // read it with getInt; getBoolean on that key would return the default false. isMeta is a
        // real boolean under its own key.
        bundle.putInt("key-boolean", isSupportSelfTake);
        bundle.putBoolean("isMeta", isMeta);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 配送范围图
     */
    public static void toTakeoutShopDeliveryMapViewFragment(Activity activity, ArrayList<ArrayList<LatLngBean>> areaList, LatLng userlatLng) {
        // A logged-out user is sent to login even though this screen only shows map areas.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // 1: AMap, otherwise Tencent map
        if (Constant.mapModelConfig == 1) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutShopDeliveryMapViewAFragment");
            // The incoming point is a Tencent LatLng. For the AMap fragment it is rebuilt as an
            // AMap LatLng from its latitude and longitude, and when it is null nothing is written
            // under "key-bean". In the Tencent branch the value is stored as it is, null included.
            if (userlatLng != null) {
                bundle.putParcelable("key-bean", new com.amap.api.maps.model.LatLng(userlatLng.getLatitude(), userlatLng.getLongitude()));
            }
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutShopDeliveryMapViewFragment");
            bundle.putParcelable("key-bean", userlatLng);
        }

        if (areaList != null) {
            // Each area polygon goes under its own numbered key, so three areas become
            // "key-list0", "key-list1" and "key-list2". No count is written, so the number of
            // areas can only be found from which keys exist. A null areaList writes no area keys
            // at all.
            for (int i = 0; i < areaList.size(); i++) {
                bundle.putParcelableArrayList("key-list" + i, areaList.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutPayFragment(Activity activity, String order_id, boolean isCreate, int orderType) {
        // Pay screen started for result 5002, a code also used by the reward pay screen. orderType
        // goes as an int under "key-other", a key that other screens use for strings.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutPayFragment");
        bundle.putString("key-id", order_id);
        bundle.putBoolean("key-boolean", isCreate);
        bundle.putInt("key-other", orderType);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5002);
    }

    public static void toTakeoutPayFragment(Activity activity, String order_id, boolean isCreate) {
        // Convenience overload; orderType defaults to 0.
        toTakeoutPayFragment(activity, order_id, isCreate, 0);
    }

    public static void toTakeoutRewardPayFragment(Activity activity, String order_id) {
        // Shares result code 5002 with the normal pay screen, so a handler on 5002 receives
        // returns from either.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutRewardPayFragment");
        bundle.putString("key-id", order_id);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5002);
    }

    public static void toRewardUserListFragment(Activity activity, String deliveryId) {
        // The delivery id rides under "key-id", the same key other screens use for order ids.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.westman.RewardUserListFragment");
        bundle.putString("key-id", deliveryId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    //----------------------------- Address start -----------------------------------------
    public static void toTakeoutAddressListFragment(Activity activity, boolean isCreate) {
        // Address list opened for result 5001 after the login gate. isCreate is passed through
        // unchanged under "key-boolean".
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.TakeoutAddressListFragment");
        bundle.putBoolean("key-boolean", isCreate);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5001);
    }

    public static void toTakeoutAddressAddFragment(Activity activity, int type, Parcelable parcelable) {
        // Address add opens for result 5000. The toLocationMapFragment and
        // toSearchCityListFragment methods use the same code, so the caller's handler must tell
        // these returns apart by their data. The type goes under "key-int" and the bean under
        // "key-bean".
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.TakeoutAddressAddFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-bean", parcelable);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5000);
    }

    public static void toSelectNormalFragment(Activity activity, String title, ArrayList<BuildBean> buildBeans) {
        // The title goes under "key-string" and the building list under "key-source". BuildBean
        // must be Parcelable for putParcelableArrayList to accept it. The screen opens for result
        // 6007.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.TakeoutSelectNormalFragment");
        bundle.putString("key-string", title);
        bundle.putParcelableArrayList("key-source", buildBeans);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 6007);
    }

    public static void toLocationMapFragment(Activity activity, double lat, double lon) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // Coordinates go as doubles under their own keys. The map switch matches the delivery-map
        // method: a mapModelConfig of 1 picks the A-suffixed fragment, and any other value picks
        // the plain one.
        bundle.putDouble("key-lat", lat);
        bundle.putDouble("key-lon", lon);

        if (Constant.mapModelConfig == 1) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.LocationMapAFragment");
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.LocationMapFragment");
        }
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5000);
    }

    public static void toAddressSearchFragment(Activity activity, Parcelable beanA, String city) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // The parcelable and the selected city are written before the fragment name; order inside
        // a Bundle has no effect. The A or plain variant follows the same mapModelConfig test, and
        // the screen opens for result 5004.
        bundle.putParcelable("key-bean", beanA);
        bundle.putString("KEY_SELECT_CITY", city);

        if (Constant.mapModelConfig == 1) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.AddressSearchAFragment");
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.AddressSearchFragment");
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5004);
    }

    public static void toSearchCityListFragment(Activity activity, String city, String customCity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // The current city goes under "key-string" and the custom city under "KEY_SEARCH_KEY". The
        // screen opens for result 5000, shared with the address add and location map methods.
        bundle.putString("key-string", city);
        bundle.putString("KEY_SEARCH_KEY", customCity);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.SearchCityListFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5000);
    }

    //-----------------------------Address end -----------------------------------------
    public static void toSearchProductFragment(Activity activity, String key, boolean isDirectSearch) {
        Bundle bundle = new Bundle();
        // No login check; the key under "key-string" plus a flag under "key-boolean" describe the
        // search to run.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutSearchProductFragment");
        bundle.putString("key-string", key);
        bundle.putBoolean("key-boolean", isDirectSearch);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toCommentFragment(Activity activity, String orderId) {
        Bundle bundle = new Bundle();
        // Comment screen opened for result 5006, which the direct comment screen also uses.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCommentFragment");
        bundle.putString("key-id", orderId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5006);
    }

    public static void toTakeoutDirectCommentFragment(Activity activity, String shopId, boolean isImageFirst) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // The shop id is a String here under "key-id", whereas the shop-index methods send shop
        // ids as ints.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutDirectCommentFragment");
        bundle.putString("key-id", shopId);
        bundle.putBoolean("key-boolean", isImageFirst);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5006);
        // overridePendingTransition only changes the animation of the start just requested, so it
        // must stay after toActivityForResult. The null check guards only this call, not the start
        // before it.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.lib_bottom_in, R.anim.alpha_out);
        }
    }

    public static void toCommentDetailFragment(Activity activity, String commentId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // Hosted in TakeoutCommonAdResizeActivity rather than the common host, and gated on login.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCommentDetaiFragment");
        bundle.putString("key-id", commentId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonAdResizeActivity");
    }

    public static void toCommentDetailListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        // Only the fragment name is sent, so the list fragment gets no filter from here.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCommentList");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 投诉
     */
    public static void toTakeoutOnlinComplainFragment(Activity activity, String orderId) {
        // Complaint entry opens for result 5008; the result screen below uses 5007 and the detail
        // screen opens without a result.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutOnlinComplainFragment");
        bundle.putString("key-id", orderId);
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5008);
    }

    public static void toTakeoutComplainDetailFragment(Activity activity, String complainId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutComplainDetailFragment");
        bundle.putString("key-id", complainId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutComplainResultFragment(Activity activity, String complaintId) {
        // Started for result 5007 with the complaint id under "key-id".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutComplainResultFragment");
        bundle.putString("key-id", complaintId);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5007);
    }

    public static void toTakeoutComplainListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        // No arguments beyond the fragment name and no login check.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutComplainListFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 申请退款
     */
    public static void toTakeoutOnlineRefundFragment(Activity activity, String orderId) {
        Bundle bundle = new Bundle();
        // Refund request opens for result 6002 and refund status for 6001, so the caller can tell
        // the two returns apart by code.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutOnlineRefundFragment");
        bundle.putString("key-id", orderId);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 6002);
    }

    /**
     * 退款状态
     */
    public static void toTakeoutRefundStatusFragment(Activity activity, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutRefundStatusFragment");
        bundle.putString("key-id", orderId);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 6001);
    }

    /**
     * 选取优惠券
     */
    public static void toTakeoutSelectCouponFragment(Activity activity, List<? extends Parcelable> useList,
                                                     List<? extends Parcelable> uselessList, String shopId,
                                                     PreviewCstBean previewCstBean, int isDeliveryCoupon,
                                                     TakeoutGroupParamBean groupParamBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutSelectCouponFragment");
        // useList and uselessList are cast to ArrayList, so callers must pass ArrayList instances;
        // any other List implementation throws ClassCastException here, while null passes through
        // the cast. The shop id is a String under "key-bean", and the group parameters go under
        // "key-fuck" through putSerializable. The screen opens for result 5009.
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) useList);
        bundle.putParcelableArrayList("key-other", (ArrayList<? extends Parcelable>) uselessList);
        bundle.putString("key-bean", shopId);
        bundle.putParcelable("key-source", previewCstBean);
        bundle.putInt("key-int", isDeliveryCoupon);
        bundle.putSerializable("key-fuck", groupParamBean);


        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 5009);
    }

    /**
     * 店铺配送楼宇列表
     */
    public static void toTakeoutShopLookBuildDeliveryFragment(Activity activity, String shopId, int isCanChooseDeliveryWay) {
        // Login-gated and started without a result. The shop id goes under "key-string" and the
        // delivery-way flag under "key-int".
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutShopLookBuildDeliveryFragment");
        bundle.putString("key-string", shopId);
        bundle.putInt("key-int", isCanChooseDeliveryWay);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 选择备注
     */
    public static void toTakeoutSelectRemarkFragment(Activity activity, String remark, ArrayList<String> select, String hint) {
        Bundle bundle = new Bundle();
        // The preset choices go under "key-list", the current remark under "key-string" and the
        // hint under "key-source". The screen opens for result 6005.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutSelectRemarkFragment");
        bundle.putStringArrayList("key-list", select);
        bundle.putString("key-string", remark);
        bundle.putString("key-source", hint);

        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 6005);
    }

    public static void toTakeoutPickUpAddressFragment(Activity activity, String map, String address) {
        // Map and address strings go under "key-string" and "key-other"; no login check.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutPickUpAddressFragment");
        bundle.putString("key-string", map);
        bundle.putString("key-other", address);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutGoodsPreviewActivity(FragmentManager fragmentManager, ArrayList<TakeoutGoodsFinalBean> list, int position, boolean isOpen) {
        // Only beans whose getCstType() is 0 are kept for the preview, and other types and null
        // entries are dropped, so the requested index has to be remapped. A null or empty list
        // gives an empty preview list and leaves position untouched.
        ArrayList<TakeoutGoodsFinalBean> goodsList = new ArrayList<>();

        if (!NoNullUtils.isEmptyOrNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                TakeoutGoodsFinalBean bean = list.get(i);
                if (bean != null) {
                    if (bean.getCstType() == 0) {
                        goodsList.add(bean);
                    }

                    // map the position in the full list to the position in the goods-only list
                    if (position == i) {
                        // Trace for types [0, 1, 0, 0] with position 2: goodsList holds two
                        // entries after i = 2, so position becomes 1. If position lands on a
                        // non-zero type, it maps to the last kept entry before it, or to -1 when
                        // none precedes it. The new value never exceeds i, so later iterations
                        // cannot match it again. A null entry at position leaves the index
                        // unmapped.
                        position = goodsList.size() - 1;
                    }
                }
            }
        }
        TakeoutGoodsDetailPreviewDialogFragment dialogFragment = TakeoutGoodsDetailPreviewDialogFragment.newInstance(goodsList, position, isOpen);
        // DialogFragment.show commits a fragment transaction on the given manager, so it has to be
        // called before that manager's state is saved.
        dialogFragment.show(fragmentManager, "preview");
    }

    public static void toTakeoutGoodsOptionActivity(Activity activity, TakeoutGoodsFinalBean bean, boolean isShopOpen) {
        // No fragment name: this targets a dedicated TakeoutGoodsOptionActivity, with the goods
        // bean as Serializable and the shop-open flag as a boolean.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", bean);
        bundle.putBoolean("key-boolean", isShopOpen);
        intent.putExtras(bundle);

        toActivityDefaultAnim(activity, intent, "TakeoutGoodsOptionActivity");
        // activity is used without a null check here, so this method requires a non-null activity.
        // The 0 exit animation leaves the current screen unanimated while the new one slides in
        // from the bottom.
        activity.overridePendingTransition(R.anim.lib_bottom_in, 0);
    }

    public static void toWestManHallFragment(Activity activity) {

        // Entry without login check and without arguments.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.WestManHallFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 工会长制度
     */
    public static void toTakeoutGroupFragment(Activity activity) {

        // Like the hall entry above, only the fragment name is sent.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutGroupFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toWestManRewardFragment(Activity activity, String orderId) {

        // The order id goes under "key-id" and the screen opens without a result, unlike the
        // reward pay screen.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.westman.WestManRewardFragment");
        bundle.putString("key-id", orderId);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }


    public static void toTakeoutCommentReplyActivity(Activity activity, int pos, int innerPos, String feedId,
                                                     String toUserId, String toUserName, long replyId, boolean showEmoji) {
        // Login-gated and hosted in its own TakeoutCommentReplyActivity with no fragment name. pos
        // goes under "key-int", innerPos as an int under "key-source" and replyId as a long under
        // "key-long". The five-argument toActivityForResult overload is used with request code 803
        // and false as its last argument.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", pos);
        bundle.putInt("key-source", innerPos);
        bundle.putString("key-id", feedId);
        bundle.putString("key-string", toUserId);
        bundle.putString("key-name", toUserName);
        bundle.putLong("key-long", replyId);
        bundle.putBoolean("key-boolean", showEmoji);

        toActivityForResult(activity, "TakeoutCommentReplyActivity", bundle, 803, false);
    }

    public static void toTakeoutPersonRankFragment(Activity activity, String shopId, int type) {
        Bundle bundle = new Bundle();
        // A type of 0 or 1 picks the A fragment, and any other value, such as 2 or -1, picks the B
        // fragment. The type is also forwarded under "key-int", so the chosen fragment can still
        // tell 0 from 1.
        if (type == 0 || type == 1) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopPersonListAFragment");
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopPersonListBFragment");
        }
        bundle.putString("key-id", shopId);
        bundle.putInt("key-int", type);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 点赞用户列表
     */
    public static void toTakeoutShopZanPersonListFragment(Activity activity, String id) {
        Bundle bundle = new Bundle();
        // The liked item's id is a String under "key-id".
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopZanPersonListFragment");
        bundle.putString("key-id", id);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 领取记录
     */
    public static void toTakeoutShopSignGiftRecordListFragment(Activity activity, String id, String shopCatId) {
        Bundle bundle = new Bundle();
        // The fragment name goes in first and the two ids later; an Intent is created between
        // these puts, but putExtras runs only after both ids are in, so they all reach the Intent.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopSignGiftRecordListFragment");

        Intent intent = new Intent();

        bundle.putString("key-string", id);

        bundle.putString("key-source", shopCatId);
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 地址填写
     */
    public static void toTakeoutShopGiftAddressEditFragment(Activity activity,
                                                            int action, ShopGiftRecordBean bean) {
        // The edit action goes under "key-int" and the Serializable record under "key-bean". The
        // screen opens for result 6008.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopGiftAddressEditFragment");
        bundle.putInt("key-int", action);
        bundle.putSerializable("key-bean", bean);
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 6008);
    }


    /**
     * 商家证照
     */
    public static void toTakeoutShopLicenseListFragment(Activity activity,
                                                        int type, String title, TakeoutShopBean.Aptitude bean) {
        Bundle bundle = new Bundle();
        // Sends the Serializable aptitude bean with a title and a type; no result is expected.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopLicenseListFragment");
        bundle.putSerializable("key-bean", bean);
        bundle.putString("key-title", title);
        bundle.putInt("key-int", type);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toSearchShopProductFragment(Activity activity, int shopId, TakeoutShopBean shopBean
            , SearchRootData
            searchRootData, String hint, TakeoutGroupParamBean paramBean) {
        Bundle bundle = new Bundle();
        // Constant.isOnlineCartMode picks the V2 search fragment, as it does for the shop index.
        // hint is put with putSerializable, which a String satisfies, so getString still returns
        // it. The group parameters share the "key-fuck" key used by coupon selection, and the host
        // is TakeoutCommonNoAnimActivity.
        if (Constant.isOnlineCartMode) {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopSearchProductV2Fragment");
        } else {
            bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopSearchProductFragment");
        }
        bundle.putSerializable("key-bean", shopBean);
        bundle.putSerializable("key-source", searchRootData);
        bundle.putSerializable("key-string", hint);
        bundle.putSerializable("key-fuck", paramBean);
        bundle.putInt("key-id", shopId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonNoAnimActivity");
    }

    /**
     * 优惠券包详情页
     */
    public static void toMyCouponPackageFragment(Activity activity, long promotionPackageId) {
        // The package id is a long under "key-id", so the receiver must use getLong; a getString
        // or getInt on that key returns its default.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponPackageFragment");
        bundle.putLong("key-id", promotionPackageId);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 失效优惠券
     */
    public static void toMyCouponInvalidFragment(Activity activity) {
        // Login-gated; the fragment lives in the usercenter coupon package but is still hosted by
        // the takeout common activity.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponInvalidFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 优惠券包记录
     */
    public static void toMyCouponPackageRecordListFragment(Activity activity) {
        // Same login gate and host as the other coupon screens, with no extra arguments.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponPackageRecordListFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 提现添加银行卡
     */
    public static void toTakeoutWithdrawAccountEditFragment(Activity activity, UserAccountBindInfoGetBean bindInfoBean) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutWithdrawAccountEditFragment");
        // "key-boolean" is always false from this entry. The bind info goes as a Parcelable, and
        // the screen opens for result 1505.
        bundle.putBoolean("key-boolean", false);
        bundle.putParcelable("key-bean", bindInfoBean);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 1505);
    }

    /**
     * 提现记录
     */
    public static void toTakeoutWithdrawRecordListFragment(Activity activity) {
        // Login-gated list with no arguments; the gift-money record method below follows the same
        // shape.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutWithdrawRecordListFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 礼券金记录
     */
    public static void toTakeoutLijianjinRecordListFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutLijianjinRecordListFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    public static void toTakeoutFullCouponActivity(Activity activity, CouponFullBean bean) {
        Intent intent = new Intent();
        // No fragment name: the bean is put straight onto the Intent, so CouponFullBean must match
        // one of putExtra's Serializable or Parcelable overloads. The four-argument toActivity
        // variant is called with -1.
        intent.putExtra("key-bean", bean);
        toActivity(activity, intent, "TakeoutFullCouponActivity", -1);
    }

    /**
     * 跳转准时达配送详情
     */
    public static void toTakeoutZhunshidaDetailFragment(Activity activity, String id) {
        // Login gate, then the delivery detail id goes under "key-id".
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutZhunshidaDetailFragment");
        bundle.putString("key-id", id);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "TakeoutCommonActivity");
    }

    /**
     * 跳转暂时取件订单列表
     */
    public static void toStarMangerLaterOrderListFragment(Activity activity, SchoolManagerBean schoolBean,int pageType) {
        Bundle bundle = new Bundle();
        // Hosted in StarGrabOrderActivity instead of the takeout common host. The school bean is
        // Serializable and the page type goes under "key-int".
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarMangerLaterOrderListFragment");
        bundle.putSerializable("key-bean", schoolBean);
        bundle.putInt("key-int",pageType);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * 跳转退款订单列表
     */
    public static void toStarMangerRefundOrderListFragment(Activity activity, SchoolManagerBean schoolBean) {
        Bundle bundle = new Bundle();
        // Same host and bean key as the later-order list, but no page type is sent.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarMangerRefundOrderListFragment");
        bundle.putSerializable("key-bean", schoolBean);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * 跳转退款订单详情
     */
    public static void toStarMangerRefundOrderDetailFragment(Activity activity, String complaintId ) {
        Bundle bundle = new Bundle();
        // Refund detail in the StarGrabOrderActivity host, opened for result 1507 with the
        // complaint id under "key-id".
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarMangerRefundOrderDetailFragment");
        bundle.putString("key-id", complaintId);

        toActivityForResult(activity, "StarGrabOrderActivity", bundle, 1507);
    }

    /**
     * 扫码（核销）: the same scanner screen that JumpUtils opens.
     */
    public static void toStarScanQrCodeActivity(Activity activity, int type, int isReceiveOrder) {
        // The call is qualified because this class declares a static method with the same
        // signature. An unqualified call here would resolve to this method itself and recurse
        // until a StackOverflowError.
        cn.com.jalmevan.utils.JumpUtils.toStarScanQrCodeActivity(activity, type, isReceiveOrder);
    }
}
