/*
 * Builds the request descriptions the app sends to its servers. Each public static method creates
 * one RequestParem through a factory on PhpRequestParem, JavaRequestParem, SignNewRequestParem or
 * the base RequestParem, chains put, putBody, putFileUrl, setFileUrls or setMapParems calls to add
 * the endpoint's fields, and returns the object to the caller. The endpoint address comes from a
 * UrlAddress getter in every builder except getPFBankPay and getJalmevanCoinPay, which use a fixed
 * address literal. Shared values such as Constant.schoolId, Constant.userId and the several
 * Constant login tokens are read at the moment a builder runs, so a request built before login or
 * before a school switch carries the old values. A few builders change the bean handed to them,
 * and several leave a key out when its value is null, empty or zero.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderPrecheckWrapperBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateReqBean;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.PushConfigModifyBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.takeout.main.bean.StarRefundCommitBean;
import cn.com.jalmevan.usercenter.graborder.GoodsRequestBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.zalbetix.base.middle.umeng.EventEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and no instance members; every builder is static and independent of the others,
 * reading shared values from Constant, MyShopCoreConstant, CommunityRequestUtils,
 * UserInfoSettingUtils and RequestParem.getAppVersion. Builders differ in which token they send
 * and under which key (token, login_token, tk or sender_login_token), so a new builder for an
 * existing server family should copy the token choice of its neighbours rather than pick one at
 * random.
 */
public class RequestParemUtils
{
    /**
     * Uses the plain PhpRequestParem.post factory with no fields of its own, unlike the
     * postWithSchool, postWithLoginToken and postWithAllBase variants that most builders below
     * start from.
     */
    public static RequestParem getAppSetting()
    {
        return PhpRequestParem.post(UrlAddress.getAPP_SEETING());
    }

    public static RequestParem getHome()
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_HOME());
    }

    /**
     * The string argument is sent unchanged as goods_ids; nothing here splits, trims or checks it,
     * so any joining of several ids into one string happens before this call.
     */
    public static RequestParem getHomeHotGoods(String string)
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_HOME_HOT_GOODS()).put("goods_ids", string);
    }

    /**
     * Same key and factory as getHomeHotGoods, only the address differs, so the two can be swapped
     * by changing the UrlAddress getter alone.
     */
    public static RequestParem getHomeSpecialGoods(String goods_ids)
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getHomeSpecialGoodsList()).put("goods_ids", goods_ids);
    }

    /**
     * Plain post without the school or token variants; the rule id is the only field added here.
     */
    public static RequestParem getHomeSpecialRule(String id)
    {
        return PhpRequestParem.post(UrlAddress.getHomeSpecialRule()).put("id", id);
    }

    /**
     * The keyword search sends the coordinates held in the static CommunityRequestUtils.longitude
     * and latitude fields, so results follow whatever location was last stored there; the
     * two-string overload below sends caller-supplied coordinates and no keyword to the same
     * address.
     */
    public static RequestParem getSchoolSerach(String name)
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_SCHOOL_SERACH()).put("keyword", name).put("lon", CommunityRequestUtils.longitude)
                .put("lat", CommunityRequestUtils.latitude);
    }

    /**
     * Location-only overload of the school search: lon and lat come from the arguments and no
     * keyword key is added.
     */
    public static RequestParem getSchoolSerach(String lon, String lat)
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_SCHOOL_SERACH()).put("lon", lon).put("lat", lat);
    }

    /**
     * Built on the login-token factory because it ties the chosen school to the signed-in account;
     * the id goes under school_id.
     */
    public static RequestParem getSchoolSycn(String id)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_SHCOLL_SYNC()).put("school_id", id);
    }

    public static RequestParem getSchoolCityList()
    {
        return PhpRequestParem.post(UrlAddress.getURL_SCHOOL_CITY_LIST());
    }

    /**
     * The argument, though named school_ids, is sent under the city_id key, so it carries whatever
     * id the caller selected from the city list.
     */
    public static RequestParem getSchoolList(String school_ids)
    {
        return PhpRequestParem.post(UrlAddress.getURL_SCHOOL_LIST()).put("city_id", school_ids);
    }

    /**
     * Filtered points list; the no-argument overload below posts to the same address with neither
     * category_id nor sort.
     */
    public static RequestParem getPointsList(String categoryId, String sort)
    {
        return PhpRequestParem.post(UrlAddress.getURL_POINTS_GOODS_LIST()).put("category_id", categoryId).put("sort", sort);
    }

    public static RequestParem getPointsList()
    {
        return PhpRequestParem.post(UrlAddress.getURL_POINTS_GOODS_LIST());
    }

    /**
     * school_id is the literal 952 in this request whatever Constant.schoolId holds, so the detail
     * does not follow a school switch.
     */
    public static RequestParem getPointsDetail(String id)
    {
        return PhpRequestParem.post(UrlAddress.getURL_POINTS_GOODS_DETAIL()).put("goods_id", id).put("school_id", "952");
    }

    public static RequestParem getPointsUserIntegration()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_POINTS_USER_INTEGRATION());
    }

    /**
     * group_id is the fixed literal 9 and the school comes from the postWithSchool factory.
     */
    public static RequestParem getPointsBanner()
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_POINTS_BANNER()).put("group_id", "9");
    }

    /**
     * total is turned into a string with total + "" (3 becomes "3"), while getPointsOrder below
     * hands the int to put directly.
     */
    public static RequestParem getPointsPreview(String goodsId, int total)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_POINTS_PREVIEW()).put("goods_id", goodsId).put("total", total + "");
    }

    public static RequestParem getPointsOrder(String goodsId, int total, String remark, String address,
                                              String addressee, String tel, String address_id, String build_id, String school_building)
    {
        // Every shipping field is passed straight through under its own key; nothing is checked
        // for null or empty before it is added, so a missing remark is still sent as a key.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getPOINTMALL_CREATEORDER()).put("goods_id", goodsId).put("total", total).put
                ("remark", remark)
                .put("address", address).put("addressee", addressee).put("tel", tel).put("address_id", address_id).put("build_id",
                        build_id).put("school_building", school_building);
    }

    public static RequestParem getOrder(String order_id)
    {
        // Looks up one exchange by order_id with the login-token factory.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getPOINTMALL_EXCHAGE_DETAIL()).put("order_id", order_id);
    }

    public static RequestParem getAddressList(String clientType)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_ADDRESS_LIST());
    }

    public static RequestParem getAddressDefault()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_ADDRESS_DEFAULT());
    }

    public static RequestParem getDeleteAddress(String addressId)
    {
        // Built with postWithAllBase, and intercepting is switched off through
        // setIntercept(false); the same switch is applied in getAddressUpdate, the two
        // phone-change builders, the file version of getReleasePost and several star-order
        // builders.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getUSER_DELET_ADDRESS()).put("address_id", addressId);
        requestParem.setIntercept(false);
        return requestParem;
    }

    public static RequestParem getAddressAdd(Address address, String schoolId)
    {
        // Copies ten values, nine getters of the Address bean plus the schoolId argument; the
        // school comes from the argument here, whereas getAddressUpdate takes it from
        // address.getSchoolId(). A null address throws NullPointerException at the first getter.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_ADDRESS_ADD()).put("name", address.getName()).put("sex", address
                .getSex()).put
                ("mobile", address.getMobile()).put("build_id", address.getBuildId()).put("address", address.getAddress()).put("build_name",
                address
                        .getBuildName()).put("floor_id", address.getFloorId()).put("floor_name", address.getFloorName()).put("is_default",
                address
                        .getIsDefault()).put("school_id", schoolId);
    }

    public static RequestParem getAddressUpdate(Address address)
    {
        // Sends the same fields as getAddressAdd plus address_id, but starts from postWithAllBase
        // instead of postWithLoginToken and takes school_id from the bean itself.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getURL_ADDRESS_UPDATE()).put("address_id", address
                .getAddressId())
                .put("name", address.getName()).put("sex", address.getSex()).put
                        ("mobile", address.getMobile()).put("build_id", address.getBuildId()).put("address", address.getAddress()).put
                        ("build_name", address
                                .getBuildName()).put("floor_id", address.getFloorId()).put("floor_name", address.getFloorName()).put
                        ("is_default", address
                                .getIsDefault()).put("school_id", address.getSchoolId());
        requestParem.setIntercept(false);
        return requestParem;
    }

    public static RequestParem getAddressDorm()
    {
        // One-argument postWithSchool form with no fields of its own.
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_ADDRESS_DORM());
    }

    public static RequestParem getAddressDorm(String schoolId)
    {
        // This overload hands schoolId to the two-argument postWithSchool instead of using the
        // one-argument form above, so dorms of a school other than the current one can be listed.
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_ADDRESS_DORM(), schoolId);
    }

    public static RequestParem getAddressFloor(String buildId)
    {
        // Floors are looked up by build_id, the id a dorm list entry provides.
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_ADDRESS_Floor()).put("build_id", buildId);
    }

    public static RequestParem getBanner(int locationId)
    {
        // Integer division drops the milliseconds, giving whole seconds since the epoch: 5,999 ms
        // becomes 5.
        long currentTime = System.currentTimeMillis() / 1000;
        // Every field goes in with putBody rather than put; client_type is the literal 2,
        // app_version is Constant.VERSION_NAME, and schoolId falls back to the literal 822 when
        // Constant.schoolId is null or empty, because TextUtils.isEmpty is true for both.
        return JavaRequestParem.post(UrlAddress.getURL_COMMUNITY_BANNER()).putBody("client_type", "2").putBody ("app_version", Constant.VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId()).putBody("time", "" + currentTime)
                .putBody("schoolId", TextUtils.isEmpty(Constant.schoolId) ? "822" : Constant.schoolId).putBody("locationId", String.valueOf
                        (locationId));
    }

    public static RequestParem getBannerClick(int bannerId)
    {
        // Same per-call seconds value as getBanner, taken afresh so each click carries its own
        // time.
        long currentTime = System.currentTimeMillis() / 1000;
        // Same common body fields as getBanner but without schoolId; bannerId goes into the body
        // as an int under adId.
        return JavaRequestParem.post(UrlAddress.getBannerClick()).putBody("client_type", "2").putBody ("app_version", Constant.VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId()).putBody("time", "" + currentTime).putBody("adId", bannerId);
    }

    public static RequestParem getTopicList()
    {
        // Topic list uses plain post, so it needs no login, unlike the post lists below.
        return PhpRequestParem.post(UrlAddress.getURL_COMMUNITY_TOPIC());
    }

    public static RequestParem getPostList()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_POST());
    }

    public static RequestParem getTopicPostList(String categroy_id)
    {
        // categroy_id is sent under the camelCase key categoryId, the spelling the community
        // builders use throughout.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_TOPIC_POST()).put("categoryId", categroy_id);
    }

    public static RequestParem getCommunityUserInfo(String uid)
    {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_USERINTO());
        // The return value of put is not reassigned here; this and the other multi-statement
        // builders rely on put changing requestParem itself.
        requestParem.put("uid", uid);
        return requestParem;
    }

    public static RequestParem getPostComment(String postsId)
    {
        // Comment list for one post, keyed by postsId; the four-argument getPostComment overload
        // further down writes a comment instead.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_COMMENT_LIST()).put("postsId", postsId);
    }

    public static RequestParem getPostDetail(String postsId)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_DETAIL()).put("postsId", postsId);
    }

    public static RequestParem getHotTopicList()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_TOPIC_LIST());
    }

    public static RequestParem getCommunityNotice()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCommunityNotice());
    }

    public static RequestParem getCommunityNoticeList()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCommunityNoticeList());
    }

    public static RequestParem getCommunityDeleteNotice(String noticeId)
    {
        // Deletes one notice by noticeId; getCommunityDeleteAllNotice below sends no id at all.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCommunityDeleteNotice()).put("noticeId", noticeId);
    }

    public static RequestParem getCommunityDeleteAllNotice()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCommunityDeleteAllNotice());
    }

    public static RequestParem getUserInfo()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getUSER_FULLINFO());
    }

    public static RequestParem getBuyOrder()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getORDER_STATUS_STATISTIC());
    }

    public static RequestParem getMoonOrderNum()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBOX_ORDER_NUM());
    }

    public static RequestParem getGrabNum()
    {
        // Grab-order counts go through postWithAllBase, like the other grab and sender builders,
        // instead of postWithLoginToken.
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_ROBLISTCOUNT());
    }

    public static RequestParem getStatus()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getAPPLY_STATUS());
    }

    public static RequestParem getEarthInfo()
    {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getTBoxMOONBOXSTATUS());
        // Sends the current user's Constant.userId as earth_uid, whereas the moon-box comment
        // builders further down take earth_uid from UserInfoSettingUtils.getEarthId().
        requestParem.put("earth_uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getApplyCloud(String name, String mobile, String name_mode, String
            playName_id, int sex, int classifield_id, String classifield_name)
    {
        // Keys differ from parameter names: mobile goes to mp, sex to gender, name_mode to
        // enounce, playName_id to playname_id, classifield_id to build_id and classifield_name to
        // build_name.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getAPPLY_CLOUD());
        requestParem.put("name", name);
        requestParem.put("mp", mobile);
        requestParem.put("gender", sex);
        requestParem.put("enounce", name_mode);
        requestParem.put("playname_id", playName_id);
        requestParem.put("build_id", classifield_id);
        requestParem.put("build_name", classifield_name);
        return requestParem;
    }

    public static RequestParem getApplyEarth(int type, int buildingId, int gender, String floor, String name,
                                             String flower, String eventual, String mobile)
    {
        // Keys differ from parameter names: type goes to business, buildingId to build_id, floor
        // to floor_ids, name to addressee, flower to playname_id, eventual to enounce and mobile
        // to mp.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getAPPLY_EARTH());
        requestParem.put("business", type);
        requestParem.put("build_id", buildingId);
        requestParem.put("gender", gender);
        requestParem.put("floor_ids", floor);
        requestParem.put("addressee", name);
        requestParem.put("playname_id", flower);
        requestParem.put("enounce", eventual);
        requestParem.put("mp", mobile);
        return requestParem;
    }

    public static RequestParem getFlowerName()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.APPLY_GETPLAYNAME());
    }

    public static RequestParem getCloudInfo()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getCLOUDINFO());
    }

    public static RequestParem getBuildingInfo()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getSelect_BUILD_DORMLIST());
    }

    public static RequestParem getFloorInfo(int building)
    {
        // Same build_id key as getAddressFloor, but here the building id is an int and the factory
        // is postWithAllBase.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getFLOOR_LIST());
        requestParem.put("build_id", building);
        return requestParem;
    }

    public static RequestParem getSignin()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getUSER_CHECKIN());
    }

    public static RequestParem getIsSignin()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getUSER_CHECKINSTATUS());
    }

    public static RequestParem getPoint()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getUSER_GETPOINT());
    }

    public static RequestParem getMoonOrderList(int type)
    {
        // type is sent as an int; getGrabElseOrderList below converts its status to a string
        // instead.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBOX_ORDER_LIST()).put("type", type);
    }

    public static RequestParem getMoonOrderDetail(String oid)
    {
        // Detail and status of one moon order share the oid key and differ only by address.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBOX_ORDER_DETAIL()).put("oid", oid);
    }

    public static RequestParem getMoonOrderStatus(String oid)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBOX_ORDER_DETAIL_STATUS()).put("oid", oid);
    }

    public static RequestParem getGrabOrderList(String sex)
    {
        // sex is sent as the caller's string, with no conversion.
        return PhpRequestParem.postWithAllBase(UrlAddress.getTOGRAB_ORDER_LIST()).put("sex", sex);
    }

    public static RequestParem getGrabElseOrderList(int status)
    {
        // The int is turned into a string first so that the special case below can replace it with
        // a list.
        String type = status + "";
        // status 5 also covers orders in status 6
        if (status == 5)
        {
            type = "5,6";
        }
        // Example: status 3 sends status="3", status 5 sends status="5,6"; every other value goes
        // through as its own digits.
        return PhpRequestParem.postWithAllBase(UrlAddress.getELSEGRAB_ORDER_LIST()).put("status", type);
    }

    public static RequestParem getGrabOrder(String string)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_ROB()).put("order_id", string);
    }

    public static RequestParem getMoneyPay(String orderId)
    {
        // pay_way is fixed at 2 here, while getCollect posts pay_way 1 to another address; both
        // name the order by order_id.
        return PhpRequestParem.postWithAllBase(UrlAddress.getSENDERPAYWAY()).put("order_id", orderId).put("pay_way",
                2);
    }

    public static RequestParem getAlipay(String orderId, String moneyCount)
    {
        // subtype is fixed at 2, and total_fee is the caller's string sent without formatting or
        // rounding.
        return PhpRequestParem.postWithAllBase(UrlAddress.getAlipay()).put("subtype", 2)
                .put("order_id", orderId).put("total_fee", moneyCount);
    }

    public static RequestParem getPFBankSign(Integer provider, String cardNo, String cardholder, String certNo,
                                             String validityPeriod, String cvv, String mobile, String verifyCode)
    {
        // The user id is built into the address by getPFBankSignUrl(Constant.userId) rather than
        // sent as a field, so the address depends on Constant.userId at build time.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getPFBankSignUrl(Constant.userId));
        // Card data goes into the body with putBody, which is why the local is typed as
        // JavaRequestParem; provider is an Integer, so a null provider is passed on as null.
        requestParem.putBody("provider", provider).putBody("cardNo", cardNo).putBody("cardholder", cardholder).putBody("certNo", certNo)
                .putBody("validityPeriod", validityPeriod).putBody("cvv", cvv).putBody("mobile", mobile).putBody("verifyCode", verifyCode);

        return requestParem;
    }

    public static RequestParem getPFBankPay(Integer provider, String orderId, int orderType)
    {
        // Built with the base RequestParem.get on a fixed address literal instead of a UrlAddress
        // endpoint, and carries only provider, orderId and orderType, the last under sysCode.
        RequestParem requestParem = RequestParem.get("http://www.empty.com");
        requestParem.put("provider", provider).put("orderId", orderId).put("sysCode", orderType);

        return requestParem;
    }

    public static RequestParem getJalmevanCoinPay(Integer provider, String orderId, int orderType)
    {
        // For the same arguments this builds the same request as getPFBankPay: same address
        // literal, same three keys.
        RequestParem requestParem = RequestParem.get("http://www.empty.com");
        requestParem.put("provider", provider).put("orderId", orderId).put("sysCode", orderType);

        return requestParem;
    }

    public static RequestParem getCollect(String orderId)
    {
        // pay_way 1 distinguishes this from getMoneyPay, which sends 2 to a different address.
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_COLLECTION_WAY()).put("order_id", orderId).put
                ("pay_way", 1);
    }

    public static RequestParem getGrabOrderDeatil(String orderId)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_SENDERDETAIL()).put("order_id", orderId);
    }

    public static RequestParem getGrabOrderSendOK(String orderId)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_SENDEOK()).put("order_id", orderId);
    }

    public static RequestParem getCancelGrabOrder(String orderId)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getORDER_CANCEL_ROB()).put("order_id", orderId);
    }

    public static RequestParem getPicking(String orderId, List<GoodsRequestBean> picking)
    {
        // Sends the sender's Constant.loginTokenSecret under sender_login_token together with the
        // goods list as oos_goods; getSetPicking sends the same three keys to another address.
        return PhpRequestParem.postWithAllBase(UrlAddress.getPicking()).put("sender_login_token", Constant.loginTokenSecret).put
                ("order_id", orderId).put(
                "oos_goods", picking);
    }

    public static RequestParem getSetPicking(String orderId, List<GoodsRequestBean> noPicking)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getSetPicking()).put("sender_login_token", Constant.loginTokenSecret).put
                ("order_id", orderId).put(
                "oos_goods", noPicking);
    }

    public static RequestParem getResetPicking(String orderId)
    {
        // Reset sends only the token and order id, with no goods list.
        return PhpRequestParem.postWithAllBase(UrlAddress.getResetPicking()).put("sender_login_token", Constant.loginTokenSecret).put
                ("order_id", orderId);
    }

    public static RequestParem getMarket()
    {
        return PhpRequestParem.postWithSchool(UrlAddress.getMarket());
    }

    public static RequestParem getEarhthTemple()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHGOD_EARTH_CENTER());
    }

    public static RequestParem getEarhthTempleStatus(int status)
    {
        // The status int goes under type, not status.
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHGOD_SETWORKSTATUS()).put("type", status);
    }

    public static RequestParem getEarhthTempleNum()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHGOD_ALLNUM());
    }

    public static RequestParem getEarhthTempleList(int orderType)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_ORDER_LIST()).put("type", orderType);
    }

    public static RequestParem getEarhthTempleToSend(String string)
    {
        // The order id is named string but is sent under oid like the other temple order builders.
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_TO_SEND()).put("oid", string);
    }

    public static RequestParem getEarhthTempleOrderDetail(String oid)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_ORDER_DETAIL()).put("oid", oid);
    }

    public static RequestParem getEarhthTempleCReasonList()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getCANCEL_REASONLIST());
    }

    public static RequestParem getEarhthTempleCReason(String id, String cancel, String intro)
    {
        // id goes to oid, cancel to rid and intro unchanged; the reason ids come from
        // getEarhthTempleCReasonList.
        return PhpRequestParem.postWithAllBase(UrlAddress.getCANCEL_REASON()).put("oid", id).put("rid", cancel).put("intro", intro);
    }

    public static RequestParem getETProductList(int type, int sort, String keyword)
    {
        // type and sort are ints and keyword a string; a null keyword is still put under its key.
        return PhpRequestParem.postWithAllBase(UrlAddress.getMOON_GOODS_LIST()).put("type", type).put("sort", sort).put("keyword", keyword);
    }

    public static RequestParem getAddSubProduct(int type, String id)
    {
        // type is an int selecting the action on the product named by gid.
        return PhpRequestParem.postWithAllBase(UrlAddress.getADD_SUB_PRODUCT()).put("type", type).put("gid", id);
    }

    public static RequestParem getmodifyProductPrice(String price, String id)
    {
        // price is sent as the caller's string, so any decimal format is the caller's choice.
        return PhpRequestParem.postWithAllBase(UrlAddress.getMODIFY_PRODUCT_PRICE()).put("price", price).put("gid", id);
    }

    public static RequestParem getEarthtempleNotice()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_NOTICE());
    }

    public static RequestParem getEarthtempleNoticeSwich()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_NOTICE_SWICH());
    }

    public static RequestParem getEarthtempleNoticeSave(String string)
    {
        // The notice text is sent under notice to the save address; reading it uses
        // getEarthtempleNotice.
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_NOTICE_SAVE()).put("notice", string);
    }

    public static RequestParem getEarthtempleDecoration()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_DECORATION_DEFAULT());
    }

    public static RequestParem getEarthtempleBg()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_DECORATION_BG());
    }

    public static RequestParem getEarthtemplePicBg(String id, int Type, String url)
    {
        // type is always sent; Type then picks which one of the two string arguments follows.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getEARTHTEMPLE_BG()).put("type", Type);
        // Type 1 sends the chosen preset id; any other value sends url as image_url instead.
        // Example: Type 2 with id "7" sends type=2 and image_url only, and the id is ignored.
        if (Type == 1)
        {
            requestParem.put("id", id);
        } else
        {
            requestParem.put("image_url", url);
        }
        return requestParem;
    }

    public static RequestParem getExchangeOrderList()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEXCHANGE_ORDER_LIST());
    }

    public static RequestParem getExchangeOrderConfirm(String orderId)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getEXCHANGE_ORDER_CONFIRM()).put("order_id", orderId);
    }

    public static RequestParem getPointmallLogisticsInfo(String orderId)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getPOINTMALL_LOGISTICSINFO()).put("order_id", orderId);
    }

    public static RequestParem getPoints()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getPOINTS());
    }


    public static RequestParem getEditInfo(String name, String sex, String name_mode, String path)
    {
        // name goes to nickname, sex to gender, name_mode to enounce and path to image_url as a
        // plain string, unlike getPhoto, which registers its image with putFileUrl.
        return PhpRequestParem.postWithAllBase(UrlAddress.getEDITINFO()).put("nickname", name).put("gender", sex).put("enounce", name_mode)
                .put("image_url", path);
    }

    public static RequestParem getPhoto(String icon)
    {
        // putFileUrl registers icon under image, separate from the plain string fields added with
        // put.
        return PhpRequestParem.postWithAllBase(UrlAddress.getPHOTO()).putFileUrl("image", icon);
    }

    public static RequestParem getAgreementUpdate(int type)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getAgreementUpdate());
        // type is an int identifying which agreement is being accepted; nothing else is added.
        requestParem.put("type", type);
        return requestParem;
    }


    public static RequestParem getEditPassword(String oldPassword, String newPassword, String certainPassword)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getEDIT_PASSWORD());
        // Each of the three passwords is encrypted with AES256Cipher.encrypt using the same key
        // literal before it is added, so no plain password is put into the request.
        try
        {
            requestParem.put("old_password", AES256Cipher.encrypt(oldPassword, "AES_KEY_PLACEHOLDER")).put("new_password", AES256Cipher.encrypt
                    (newPassword, "AES_KEY_PLACEHOLDER")).put("pre_password",
                    AES256Cipher.encrypt(certainPassword,
                            "AES_KEY_PLACEHOLDER"));
        } catch (Exception e)
        {
            // The exception is only printed and the request is still returned; because the puts
            // are chained, fields added before the failing encrypt stay and the later ones are not
            // added.
            e.printStackTrace();
        }
        return requestParem;
    }


    public static RequestParem getCheckOldPhone(String phoneNum, String captcha, int captchaType)
    {
        // Keys are mp, captcha and captcha_type, the last an int; intercepting is turned off
        // afterwards, as in getChangePhone.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getCHECK_OLD_PHONE()).put("mp", phoneNum).put("captcha",
                captcha).put("captcha_type", captchaType);
        requestParem.setIntercept(false);
        return requestParem;

    }

    public static RequestParem getChangePhone(String oldMoible, String newNumber, String captcha, int captchaType)
    {
        // oldMoible goes to old_mp and newNumber to new_mp, with the same captcha pair as
        // getCheckOldPhone.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getCHANGE_PHONE()).put("old_mp", oldMoible).put("new_mp",
                newNumber).put("captcha", captcha).put
                ("captcha_type", captchaType);
        requestParem.setIntercept(false);
        return requestParem;

    }

    /**
     * @param needExpire
     *         是否需要获取过期优惠券
     */
    public static RequestParem getPreferential(int needExpire)
    {
        // Besides what the factory adds, sends user_id, token and school_id from Constant
        // explicitly; needExpire is passed through as an int under need_expire.
        return PhpRequestParem.postWithAllBase(UrlAddress.getPREDERENTIAL()).put("user_id", Constant.userId).put("token", Constant.loginToken)
                .put("need_expire",
                needExpire).put("school_id", Constant.schoolId);
    }

    public static RequestParem getMyCouponNum()
    {
        // SignNewRequestParem GET with token and school_id from Constant; no user id is sent.
        return SignNewRequestParem.get(UrlAddress.getMyCouponNum()).put("token", Constant.loginToken).put("school_id", Constant.schoolId);
    }

    public static RequestParem getFeedBack(String mobile, String msg)
    {
        // The mobile number is encrypted with AES128Utils.encrypt and sent as mp_encryption, while
        // the feedback text goes as content in plain form.
        return PhpRequestParem.postWithAllBase(UrlAddress.getFEEDBACK()).put("mp_encryption", AES128Utils.encrypt(mobile))
                .put("content", msg);
    }

    public static RequestParem getShare(String type)
    {
        // The share type is a string sent under share_type.
        return PhpRequestParem.postWithAllBase(UrlAddress.getSHARE()).put("share_type", type);
    }

    public static RequestParem getConfirm(String orderId)
    {
        // orderId goes under oid, the moon-box key, rather than order_id.
        return PhpRequestParem.postWithAllBase(UrlAddress.getMOON_CONFIRM_ORDER()).put("oid", orderId);
    }

    public static RequestParem getMarketOrder(int type)
    {
        // The int is sent under status, although the parameter is named type.
        return PhpRequestParem.postWithAllBase(UrlAddress.getMARKET_ORDER()).put("status", type);
    }

    public static RequestParem getElseOrder()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getELSE_ORDER());
    }

    public static RequestParem getMarketconfirmOrder(String orderId, String comment, int score)
    {
        // Same three keys as getCommentCommit below (order_id, comments, score), sent to a
        // different address.
        return PhpRequestParem.postWithAllBase(UrlAddress.getMARKET_CONFIRM_ORDER()).put("order_id", orderId).put("comments", comment).put
                ("score", score);
    }

    public static RequestParem getMarketOrderComment(String id)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getMARKET_ORDER_COMMENT()).put("order_id", id);
    }

    public static RequestParem getCommentCommit(String id, String content, int score)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getCOMMENT_FINISH()).put("order_id", id).put("comments", content).put("score",
                score);
    }

    public static RequestParem getPayWay(String id)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getPAY_WAY()).put("order_id", id);
    }

    public static RequestParem getChangeWay(String id, int payWay)
    {
        // payWay goes under payway, without the underscore used by pay_way elsewhere.
        return PhpRequestParem.postWithAllBase(UrlAddress.getCHANGE_WAY()).put("order_id", id).put("payway", payWay);
    }

    public static RequestParem getMoonPayWay()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getMOON_PAY_WAY());
    }

    public static RequestParem getCancelMoonOrder(String id)
    {
        // Moon orders are cancelled by oid, market orders by order_id in the next builder.
        return PhpRequestParem.postWithAllBase(UrlAddress.getCancelMoonOrder()).put("oid", id);
    }

    public static RequestParem getCancelMarketOrder(String id)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getCancelMarketOrder()).put("order_id", id);
    }

    public static RequestParem getAfterSale(String id)
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getRequestAfter()).put("order_id", id);
    }

    public static RequestParem getCouponcode(String code)
    {
        // The code typed by the user is sent as entered.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCOUPONCODE()).put("code", code);
    }

    public static RequestParem getMarketShare(String order_id)
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getSHARE_CONTENT()).put("order_id", order_id);
    }

    public static RequestParem getUpdate()
    {
        // Plain post with school_id added from Constant after creation; a null school id is still
        // put.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getURL_UPDATE());

        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    public static RequestParem getMoonBoxComment()
    {
        // earth_uid comes from UserInfoSettingUtils.getEarthId() and isAll is fixed at 1.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBox_MOONBOX_COMMENT()).put("earth_uid", UserInfoSettingUtils.getEarthId()).put
                ("isAll", 1);
    }

    public static RequestParem getMoonBoxZan()
    {
        // Same earth_uid source as getMoonBoxComment, without isAll.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBox_MOONBOX_ZAN()).put("earth_uid", UserInfoSettingUtils.getEarthId());
    }

    public static RequestParem getMoonBoxPublishComment(String content)
    {
        // Comment text is sent unchanged under content with the same earth_uid.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getTBox_MOONBOX_PUBLISH_COMMENT()).put("earth_uid", UserInfoSettingUtils
                .getEarthId()).put
                ("content", content);
    }


    public static RequestParem getYouhuiNum()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getYOUHUI_NUM());
    }


    /**
     * 获取推送设置
     */
    public static RequestParem getPushSetting()
    {
        // tk carries Constant.loginTokenForWallet, used only by the two push-setting builders;
        // this GET reads from the same address that getEditPushSetting posts to.
        return JavaRequestParem.get(UrlAddress.getPUSH_SETTING()).put("tk", Constant.loginTokenForWallet);
    }

    /**
     * 修改推送设置
     */
    public static RequestParem getEditPushSetting(PushConfigModifyBean pushConfigModifyBean)
    {
        // The bean becomes the body through putBody while tk is added with put, so the token
        // travels apart from the bean.
        return JavaRequestParem.post(UrlAddress.getPUSH_SETTING()).putBody(pushConfigModifyBean).put("tk", Constant.loginTokenForWallet);
    }


    /**
     * 点赞、取消点赞
     */
    public static RequestParem getPostApprove(String postId, boolean isCancle)
    {
        // isCancle is a boolean sent under action.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_APPROVE()).put("postsId", postId).put("action", isCancle);
    }

    /**
     * 评论
     *
     * @param postId  帖子Id
     * @param floor   评论楼
     * @param reviewid 回复的评论Id
     * @param content 评论内容
     */
    public static RequestParem getPostComment(String postId, int floor, String reviewid, String content)
    {
        // floor is an int and reviewid goes under replyId, next to postsId and content.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_REVIEW()).put("postsId", postId).put("floor", floor).put
                ("replyId", reviewid).put("content", content);
    }

    /* =============================
     * SellAndBuy
     * =============================*/
    public static RequestParem getSellHomeNewestList(int category_id, int type, String school_id)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSELL_LAST_GOODS_LIST());
        // category_id stays an int while type is turned into a string just below.
        requestParem.put("category_id", category_id);
        requestParem.put("type", type + "");

        // school_id is added only when it is neither null nor empty, so such a value leaves the
        // key out.
        if (!TextUtils.isEmpty(school_id))
        {
            requestParem.put("school_id", school_id);
        }
        return requestParem;
    }

    public static RequestParem getSellHomeCategory()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getSELL_CATEGORY());
    }

    public static RequestParem getSellSearchGoodsList(String key)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_SEARCHGOODS());
        // The search keyword is the only field added.
        requestParem.put("keyword", key);
        return requestParem;
    }


    public static RequestParem getSellHomeQiugouList(int categoryId)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_QIUGOU_GOODS_LIST());
        // categoryId is sent under type, not category_id.
        requestParem.put("type", categoryId);
        return requestParem;
    }

    public static RequestParem getSellOutGoods(String gooid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_SELL_OUT());
        // Marks one goods entry by goods_id; getRemoveGoods below uses the same key.
        requestParem.put("goods_id", gooid);
        return requestParem;
    }

    public static RequestParem getRemoveGoods(String gooid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_REMOVE_GOODS());
        requestParem.put("goods_id", gooid);
        return requestParem;
    }

    public static RequestParem getPraisehitParem(String gooid, int remove)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_PRAISEHIT());
        requestParem.put("goods_id", gooid);
        // remove is an int flag; the attention and favorites builders below use the same goods_id
        // or uid plus remove pattern.
        requestParem.put("remove", remove);
        return requestParem;
    }

    public static RequestParem getRemoveNeeds(String id)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_REMOVR_NEEDS());
        // Needs are removed by needs_id.
        requestParem.put("needs_id", id);
        return requestParem;
    }

    public static RequestParem getAttentionhitParem(String userid, int remove)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_ATTENTIONHIT());
        // userid is the user being followed, sent as attention_uid.
        requestParem.put("attention_uid", userid);
        requestParem.put("remove", remove);
        return requestParem;
    }

    public static RequestParem getFavoritesParem(String id, int remove)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_FAVORITESHIT());
        requestParem.put("goods_id", id);
        requestParem.put("remove", remove);
        return requestParem;
    }

    public static RequestParem getCreateComment(String goods_id, String comment, String reply_uid, String comment_id)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_COMMENT());
        // Sends the current Constant.userId as uid alongside reply_uid and comment_id, which are
        // put even when null.
        requestParem.put("goods_id", goods_id);
        requestParem.put("comment", comment);
        requestParem.put("reply_uid", reply_uid);
        requestParem.put("comment_id", comment_id);
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getGoodsTotal()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_GOODS_TOTAL());
        // Adds login_token from Constant.getLoginToken() on top of the postWithAllBase fields.
        requestParem.put("login_token", Constant.getLoginToken());
        return requestParem;
    }

    public static RequestParem deleteComment(String comment_id)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_DELETECOMMENT());
        // The deleting user is taken from Constant.userId.
        requestParem.put("comment_id", comment_id);
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getCommentList(int page, int pageSize, String goodsId)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_COMMENTLIST());
        // page and pageSize are caller ints; the current user goes in as uid.
        requestParem.put("page", page);
        requestParem.put("pageSize", pageSize);
        requestParem.put("goods_id", goodsId);
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getPraiseList(String goods_id, int page)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_PRAISELIST());
        requestParem.put("goods_id", goods_id);
        // Only goods_id and page; no page size is sent.
        requestParem.put("page", page);

        return requestParem;
    }

    public static RequestParem iWant(String goods_id, String mpnumber, String msg)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_HOMEWANTBUY());
        // mpnumber goes under mp and msg under msg, with the buyer taken from Constant.userId.
        requestParem.put("uid", Constant.userId);
        requestParem.put("goods_id", goods_id);
        requestParem.put("mp", mpnumber);
        requestParem.put("msg", msg);
        return requestParem;
    }

    public static RequestParem getHotTags(int lable)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_HOTTAGS());
        // lable is an int sent as tag; the two-argument overload below adds parent_id.
        requestParem.put("tag", lable);
        return requestParem;
    }

    public static RequestParem getHotTags(int lable, int category)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_HOTTAGS());
        requestParem.put("tag", lable);
        // category narrows the tags by parent_id.
        requestParem.put("parent_id", category);
        return requestParem;
    }

    public static RequestParem getAttentionTotal()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_ATTENTIONTOTAL());
        // Counts for the current user, taken from Constant.userId.
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getIsAttention(String by_uid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_ISATTENTION());
        // uid is the current user and by_uid the user being checked, sent as attention_uid.
        requestParem.put("uid", Constant.userId);
        requestParem.put("attention_uid", by_uid);
        return requestParem;
    }


    public static RequestParem getSellQiugouUpload(List<String> imgs)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_NEEDS_UPLOAD());
        // Only the image list is attached through setFileUrls; no other fields are set here, and
        // the three upload builders below follow the same shape with other addresses.
        requestParem.setFileUrls(imgs);
        return requestParem;
    }

    public static RequestParem getSellQiugouUpdataUpload(List<String> imgs)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_UPDATE_NEEDS());
        // Same as getSellQiugouUpload but for updating an existing request.
        requestParem.setFileUrls(imgs);
        return requestParem;
    }

    public static RequestParem getSellUpload(List<String> imgs)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSellUpload());
        // Same file-only shape, for publishing goods.
        requestParem.setFileUrls(imgs);
        return requestParem;
    }

    public static RequestParem getSellupdataUpload(List<String> imgs)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_UPDATE_GOODS());
        // Same file-only shape, for updating goods.
        requestParem.setFileUrls(imgs);
        return requestParem;
    }

    public static RequestParem getInterAttentionList()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_INTERESTATTENTION());
        // Lists for the current user, keyed by uid.
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getAttentionList()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_ATTENTIONLIST());
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getIWantList()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_IWANTBUYLIST());
        // The current user is sent as buyer_id, not uid.
        requestParem.put("buyer_id", Constant.userId);
        return requestParem;
    }

    public static RequestParem getFavorites()
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_ISHOUCANGLIST());
        requestParem.put("uid", Constant.userId);
        return requestParem;
    }

    public static RequestParem getMyNeedList(String by_uid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_TANEED_LIST());
        // uid is the other user passed as by_uid and by_uid is the current Constant.userId, the
        // reverse of the parameter name; type is fixed at 1.
        requestParem.put("uid", by_uid);
        requestParem.put("by_uid", Constant.userId);
        requestParem.put("type", 1);
        return requestParem;
    }

    public static RequestParem getMyFabuList(int type)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_MYGOODS_LIST());
        // Same address as getOtherFabu below; here only type is sent.
        requestParem.put("type", type);
        return requestParem;
    }

    public static RequestParem getWantBuyList(String gooid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_BUYLIST());
        // Lists buyers of one goods entry.
        requestParem.put("goods_id", gooid);
        return requestParem;
    }

    public static RequestParem getOtherFabu(String by_uid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_MYGOODS_LIST());
        // Same keys and reversed uid/by_uid pairing as getMyNeedList, sent to the address
        // getMyFabuList uses.
        requestParem.put("uid", by_uid);
        requestParem.put("by_uid", Constant.userId);
        requestParem.put("type", 1);
        return requestParem;
    }

    public static RequestParem getGoodsDetail(String goodid)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSell_GOODSDETAIL());
        // Detail of one goods entry by goods_id.
        requestParem.put("goods_id", goodid);
        return requestParem;
    }

    /**
     * 发布帖子
     */
    public static RequestParem getReleasePost(String content, String categroyId, List<String> imagesUrl)
    {
        // setFileUrls is chained after the puts, so the images travel as files; intercepting is
        // then switched off. The string overload below sends ready-made image and image_info
        // strings instead and leaves intercepting as the factory set it.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getURL_COMMUNITY_RELEASE_POST())
                .put("categoryId", categroyId)
                .put("content", content).setFileUrls(imagesUrl);
        requestParem.setIntercept(false);
        return requestParem;
    }

    public static RequestParem getReleasePost(String content, String categroyId, String postImges, String postImgesInfo)
    {
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getURL_COMMUNITY_RELEASE_POST()).put("categoryId", categroyId)
                .put("content", content);
        // Each image string is added only when it is neither null nor empty, so a text-only post
        // carries just categoryId and content.
        if (!TextUtils.isEmpty(postImges))
        {
            requestParem.put("image", postImges);
        }
        if (!TextUtils.isEmpty(postImgesInfo))
        {
            requestParem.put("image_info", postImgesInfo);
        }
        return requestParem;
    }


    /**
     * 修改头像背景
     */
    public static RequestParem getEditUserBg(String photoUrl)
    {
        // The new background is registered as a file with putFileUrl under image.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_EDITBACK()).putFileUrl("image", photoUrl);
    }

    /**
     * 删除评论
     */
    public static RequestParem getDeleteComment(String reviewId)
    {
        // Review ids go under reviewId, in camelCase like the other community keys.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_COMMUNITY_DEL_REVIEW()).put("reviewId", reviewId);
    }

    /**
     * 删除帖子
     */
    public static RequestParem getDeletePost(String postsId)
    {
        // Posts are deleted by postsId.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_DELETE_MY_COMMUNITY()).put("postsId", postsId);
    }


    /**
     * 限时秒杀列表
     */
    public static RequestParem getSeckillList()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getURL_SECKILLING_PRODUCTS());
    }


    /**
     * 秒杀帮助列表
     */
    public static RequestParem getSeckillHelp()
    {
        return PhpRequestParem.postWithAllBase(UrlAddress.getURL_SECKILLING_HELP());
    }

    /**
     * 提交限时秒杀订单
     */
    public static RequestParem getSeckillOrder(String id)
    {
        // The product id is sent as id, not goods_id as in getSeckillDetail.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getURL_SECKILLING_ROBHANDLE()).put("id", id);
    }

    /**
     * 限时秒杀详情
     */
    public static RequestParem getSeckillDetail(String id)
    {
        // Detail is read by goods_id with the school factory, so no login is needed.
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_SECKILLING_PRODUCTS_DETAIL()).put("goods_id", id);
    }

    /**
     * 秒杀获取支付方式
     */
    public static RequestParem getSeckillPayMent(String goodsId)
    {
        // goodsId is in camelCase here.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getSeckillPayMent()).put("goodsId", goodsId);
    }

    /**
     * 秒杀提交订单
     */
    public static RequestParem getSeckillMakeOrder(Map<String, Object> map)
    {
        // The whole map is handed to setMapParems, so the caller chooses every key; this builder
        // adds nothing of its own.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getSeckillMakeOrder());
        requestParem.setMapParems(map);
        return requestParem;
    }

    /**
     * 秒杀取消订单
     */
    public static RequestParem getSeckillCancel(String qryKey, String goodsId)
    {
        // qryKey goes to resultKey, the school comes from Constant.schoolId under camelCase
        // schoolId, and goodsId goes to id.
        return PhpRequestParem.postWithAllBase(UrlAddress.getSeckillCancel()).put("resultKey", qryKey).put("schoolId", Constant.schoolId)
                .put("id", goodsId);
    }
    /**
     * 限时秒杀订单列表
     */
    public static RequestParem getSeckillOrderList()
    {
        // order_type is fixed at 11.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getSeckillOrderList()).put("order_type",
                11);
    }
    /**
     * 限时秒杀订单详情
     */
    public static RequestParem getSeckillDetailStatus(String order_id)
    {
        // Status of one flash-sale order, keyed by order_id.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getSeckillStatus()).put("order_id", order_id);
    }

    /**
     * 第三放登录接口
     */
    public static RequestParem getThirdLogin(String openId, int type)
    {
        // openId goes under openid and the int type under open_type, with plain post because no
        // login exists yet.
        return PhpRequestParem.post(UrlAddress.thirdLogin()).put("openid", openId).put("open_type", type);
    }

    /**
     * 是否允许第三放登录
     */
    public static RequestParem getThird()
    {
        // The secret login token is added by hand under login_token.
        return PhpRequestParem.post(UrlAddress.getThird()).put("login_token", Constant.loginTokenSecret);
    }

    /**
     * 首页2.0接口
     */
    public static RequestParem getAppHome()
    {
        // JavaRequestParem GET, so school_id is added with put.
        return JavaRequestParem.get(UrlAddress.getAppHomeUrl()).put("school_id", Constant.schoolId);
    }

    /**
     * 小U心意
     */
    public static RequestParem getAppHomeNavigation()
    {
        // Adds school_id and user_id only when each Constant value is non-empty; when both are
        // empty neither key is sent.
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getAppHomeNavigation());
        if (!TextUtils.isEmpty(Constant.schoolId))
        {
            requestParem.put("school_id", Constant.schoolId);
        }
        if (!TextUtils.isEmpty(Constant.userId))
        {
            requestParem.put("user_id", Constant.userId);
        }
        return requestParem;
    }

    /**
     * 首页个性化排序
     */
    public static RequestParem getSortHome(List<String> sortList)
    {
        // The list becomes the body field sequence_list together with user_id and school_id from
        // Constant.
        return JavaRequestParem.post(UrlAddress.getSortHomeUrl()).putBody("user_id", Constant.userId).putBody("school_id", Constant
                .schoolId).putBody("sequence_list", sortList);
    }

    /**
     * 首页浮动球
     */
    public static RequestParem getServerSchoolBall()
    {
        // GET with school_id from Constant only.
        return JavaRequestParem.get(UrlAddress.getServerSchoolBall()).put("school_id", Constant.schoolId);
    }

    /**
     * app首页推荐
     */
    public static RequestParem getAppMainRecommend()
    {
        // Same whole-second time as getBanner, taken per call.
        long currentTime = System.currentTimeMillis() / 1000;
        // Same common body fields and 822 school fallback as getBanner, without locationId.
        return JavaRequestParem.post(UrlAddress.getAppMainRecommend()).putBody("client_type", "2").putBody("app_version", Constant.VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId()).putBody("time", "" + currentTime)
                .putBody("schoolId", TextUtils.isEmpty(Constant.schoolId) ? "822" : Constant.schoolId);
    }

    /**
     * 超市类目推荐
     */
    public static RequestParem getSuperMarketRecommend()
    {
        long currentTime = System.currentTimeMillis() / 1000;
        // Identical body to getAppMainRecommend; only the address differs.
        return JavaRequestParem.post(UrlAddress.getSupermarketRecommend()).putBody("client_type", "2").putBody("app_version", Constant
                .VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId()).putBody("time", "" + currentTime)
                .putBody("schoolId", TextUtils.isEmpty(Constant.schoolId) ? "822" : Constant.schoolId);
    }

    /**
     * 首页动态
     */
    public static RequestParem getAppHotPostList()
    {
        // Starts empty so that both lookups below can fail and the key is left out.
        String school_id = "";

        // The saved School entity id is tried first, then the UserBean3 entity id when the first
        // is null or empty. Example: no saved School and a UserBean3 with entity id "31" sends
        // school_id=31; if both are missing the key is not sent.
        School school = UserInfoSettingUtils.getSchoolInfo();
        if (school != null)
        {
            school_id = school.getEntityId();
        }
        if (TextUtils.isEmpty(school_id))
        {
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (userBean3 != null)
            {
                school_id = userBean3.getEntityId();
            }
        }
        // The token is always added from Constant.getLoginToken(), even when no school id is
        // found.
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getAppHotPostList()).put("token", Constant.getLoginToken());
        if (!TextUtils.isEmpty(school_id))
        {
            requestParem.put("school_id", school_id);
        }

        return requestParem;
    }

    public static RequestParem getServiceHome()
    {

        // School-scoped post with no extra fields.
        return PhpRequestParem.postWithSchool(UrlAddress.getServiceMainUrl());
    }

    public static RequestParem getBuyMain()
    {

        return PhpRequestParem.postWithSchool(UrlAddress.getBuyMainUrl());
    }

    public static RequestParem getOrderCenter()
    {
        // The brand order builders use Constant.loginTokenSecretInBrand under token.
        return JavaRequestParem.get(UrlAddress.orderCenter()).put("token", Constant.loginTokenSecretInBrand);
    }

    public static RequestParem getOrderList(int status, int sysCode)
    {
        // status is always sent; sysCode follows the rule below.
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.orderList()).put("token", Constant.loginTokenSecretInBrand)
                .put("status", status);
        // A sysCode of 0 means no filter, so sysCode is left out and the server's default applies.
        if (sysCode != 0)
        {
            requestParem.put("sysCode",sysCode);
        }
        return requestParem;
    }

    public static RequestParem getOrderNum()
    {
        // Counts use the same brand token as getOrderCenter.
        return JavaRequestParem.get(UrlAddress.getOrderNum())
                .put("token", Constant.loginTokenSecretInBrand);
    }

    public static RequestParem getDisplayPFWallet()
    {
        // login_token is added only while Constant.isLogin is true, while school_id is put every
        // time, even when null.
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.post(UrlAddress.getDisplayPFWallet());
        if (Constant.isLogin)
        {
            signNewRequestParem.put("login_token", Constant.getLoginToken());
        }
        signNewRequestParem.put("school_id", Constant.schoolId);
        return signNewRequestParem;
    }

    public static RequestParem getTakeoutSchoolManager(String schoolId)
    {
        // login_token follows Constant.isLogin, and school_id is skipped only when null; an empty
        // string is still sent.
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.get(UrlAddress.getTakeoutSchoolManager());
        if (Constant.isLogin)
        {
            signNewRequestParem.put("login_token", Constant.getLoginToken());
        }
        if (schoolId != null)
        {
            signNewRequestParem.put("school_id", schoolId);
        }
        return signNewRequestParem;
    }

    public static RequestParem getServerIconOnline()
    {
        // Same login-dependent token and school pattern as getDisplayPFWallet.
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.post(UrlAddress.getServerIconOnline());
        if (Constant.isLogin)
        {
            signNewRequestParem.put("login_token", Constant.getLoginToken());
        }
        signNewRequestParem.put("school_id", Constant.schoolId);
        return signNewRequestParem;
    }

    public static RequestParem getGrayThemeDisplay()
    {
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.get(UrlAddress.getGrayThemeDisplay());
        // The fixed key and value pair is sent next to school_id from Constant.
        signNewRequestParem.put("key", "value");
        signNewRequestParem.put("school_id", Constant.schoolId);
        return signNewRequestParem;
    }

    /**
     * 是否同意付款成功之后分享红包
     */
    public static RequestParem getShowBtn(String orderId, String amount)
    {
        // Uses put rather than putBody on a JavaRequestParem post, and takes app_version from
        // RequestParem.getAppVersion() instead of Constant.VERSION_NAME.
        return JavaRequestParem.post(UrlAddress.getShowBtn()).put("order_id", orderId).put("amount", amount).put("app_version", RequestParem.getAppVersion
                ()).put("user_id", Constant.userId);
    }

    /**
     * 创建红包
     */
    public static RequestParem getCreateHB(String orderId)
    {
        // The current user goes under uid together with the order id.
        return PhpRequestParem.post(UrlAddress.getCreateHB()).put("order_id", orderId).put("uid",
                Constant.userId);
    }

    /**
     * 获取配送追踪信息
     */
    public static RequestParem getStarOrderDetailRequestParem(String orderId)
    {
        // orderId is appended straight onto the address, so the id travels in the path; a null id
        // is concatenated as the text null.
        return JavaRequestParem.get(UrlAddress.getStarOrderDetail() + orderId).put("token", Constant.loginToken);
    }

    /**
     * 删除订单
     */
    public static RequestParem getDeleteStarOrderRequestParem(String orderId)
    {
        // Same path-style id as the detail builder; token is a query value and intercepting is
        // off.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getDeleteStarOrder() + orderId);
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.setIntercept(false);
        return javaRequestParem;
    }

    /**
     * 订单预提交
     */
    public static RequestParem getPrecheckOrderRequestParem(OrderPrecheckWrapperBean precheckWrapperBean)
    {
        // token and school_id are added with put, and the wrapper bean becomes the body with
        // putBody.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarORDER_PRECHECK());
        javaRequestParem.put("school_id", Constant.schoolId);
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.put("school_id", Constant.schoolId);
        javaRequestParem.putBody(precheckWrapperBean);
        return javaRequestParem;
    }

    /**
     * 创建订单
     */
    public static RequestParem getCreateOrderRequestParem(OrderAddBean datas)
    {
        // A missing coupon is written back into the caller's bean as "-1" before the bean becomes
        // the body, so the caller's object is changed. Example: getUserCouponId() of null or empty
        // becomes "-1", while "12" is left as is; a null bean skips this step and reaches putBody
        // unchanged.
        if (datas != null && TextUtils.isEmpty(datas.getUserCouponId()))
        {
            datas.setUserCouponId("-1");
        }
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStar_ORDER_CREATE()).putBody(datas);
        // The token is added with put after the body, like the other star-order builders.
        javaRequestParem.put("token", Constant.loginToken);
        return javaRequestParem;
    }

    /**
     * 这个地方是否有星盟
     */
    public static RequestParem getHasBfboy(String building_id, String date, int orderType)
    {
        // orderType goes under food_type and date under delivery_date, both next to building_id
        // and token.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getHasStarboy());
        javaRequestParem.put("building_id", building_id);
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.put("food_type", orderType);
        javaRequestParem.put("delivery_date", date);
        return javaRequestParem;
    }

    /**
     * 确认送达
     */
    public static RequestParem getStarFinish(String orderId)
    {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarFinish());
        javaRequestParem.put("token", Constant.loginToken);
        // The single id is wrapped in a one-element list, so the body is a list rather than a bare
        // id; a caller with several ids would need another builder.
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        javaRequestParem.putBody(orderIds);
        javaRequestParem.setIntercept(false);
        return javaRequestParem;
    }

    /**
     * 获取可申请退款产品的的状态
     */
    public static RequestParem getStarAftersale(String order_id)
    {
        // Aftersale state is read by order_id with the token as query values.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getStarAftersale());
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.put("order_id", order_id);
        return javaRequestParem;
    }

    /**
     * 申请退款提交
     */
    public static RequestParem getStarAftersaleCommit(AftersaleApplyBean aftersaleApplyBean)
    {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarAftersaleCommit());
        javaRequestParem.put("token", Constant.loginToken);
        // The apply bean becomes the body and the token stays a query value.
        javaRequestParem.putBody(aftersaleApplyBean);
        return javaRequestParem;
    }

    /**
     * 获取申请售后的订单商品信息
     */
    public static RequestParem getStarAfterSaleGoodsInfo(String order_id)
    {
        // The order id is built into the address by getStarAfterSaleGoodsInfo(order_id), so only
        // the token is added.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getStarAfterSaleGoodsInfo(order_id));
        javaRequestParem.put("token", Constant.loginToken);
        return javaRequestParem;
    }

    /**
     * 取消订单
     */
    public static RequestParem getOrderCancelRequestParem(String orderId, String alipay_account)
    {

        // The order id is appended to the address as in the delete builder.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarCancelOrder() + orderId);
        // alipay_account is sent only when neither null nor empty; token is always added and
        // intercepting is off.
        if (!TextUtils.isEmpty(alipay_account))
        {
            javaRequestParem.put("alipay_account", alipay_account);
        }
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.setIntercept(false);
        return javaRequestParem;
    }

    /**
     * 获取支付方式
     */
    public static RequestParem getStarPayWayRequestParem(String orderId)
    {
        // Pay ways for one order, with token and order_id as query values.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getStarPayway());
        javaRequestParem.put("token", Constant.loginToken);
        javaRequestParem.put("order_id", orderId);
        return javaRequestParem;
    }

    /**
     * 金额计算
     */
    public static RequestParem getStarOrderCaculatePrice(CalculateReqBean calculateReqBean)
    {
        // Same coupon defaulting as getCreateOrderRequestParem: a null or empty coupon id in the
        // caller's bean becomes "-1".
        if (calculateReqBean != null && TextUtils.isEmpty(calculateReqBean.getUserCouponId()))
        {
            calculateReqBean.setUserCouponId("-1");
        }
        // Runs after the defaulting, so the logged JSON shows the bean as it is handed to putBody.
        LogUtils.d("计算金额传给服务器的：" + Constant.gson.toJson(calculateReqBean));
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarCalculate()).putBody(calculateReqBean);
        javaRequestParem.put("token", Constant.getLoginToken());
        // appplt is the fixed literal aph, sent next to the token.
        javaRequestParem.put("appplt", "aph");
        return javaRequestParem;
    }

    public static RequestParem getRepayOrder(String orderId, int payway)
    {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getStarOrderRePay());
        // order_id and payway go into the body, while the token is added with put.
        javaRequestParem.putBody("order_id", orderId);
        javaRequestParem.putBody("payway", payway);
        javaRequestParem.put("token", Constant.loginToken);
        return javaRequestParem;
    }

    public static RequestParem getCloudManage(int week_type, int rank, String floor)
    {
        // rank is sent as build_id and floor as build_name, with week_type as given.
        RequestParem param = PhpRequestParem.postWithLoginToken(UrlAddress.getCloudManage());
        param.put("week_type", week_type);
        param.put("build_id", rank);
        param.put("build_name", floor);
        return param;
    }

    public static RequestParem getCloudManageList(int rank, String floor)
    {
        // Same rank and floor mapping as getCloudManage, without week_type.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCloudManageList()).put("build_id", rank).put("build_name", floor);
    }

    public static RequestParem getCloudBuild()
    {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getCloudBuild());
    }

    public static RequestParem getUnregisterStatus()
    {
        // The unregister builders split by token: status, apply, apply-new and cancel send uid
        // with Constant.loginTokenSecret as login_token, while info and check send
        // Constant.loginToken as token.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterStatus());
        param.put("uid", Constant.userId);
        param.put("login_token", Constant.loginTokenSecret);
        return param;
    }

    public static RequestParem getUnregisterInfo()
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterInfo());
        // Only the token is sent for the info lookup.
        param.put("token", Constant.loginToken);
        return param;
    }

    public static RequestParem getUnregisterCheck(int type)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterCheck());
        param.put("token", Constant.loginToken);
        // type is an int passed through next to the token.
        param.put("type", type);
        return param;
    }

    public static RequestParem getUnregisterApply()
    {

        // Same uid and secret-token pair as getUnregisterStatus.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterApply());
        param.put("uid", Constant.userId);
        param.put("login_token", Constant.loginTokenSecret);
        return param;
    }

    public static RequestParem getUnregisterApplyNew(int reason_type, String reasonIntro)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterApplyNew());
        param.put("uid", Constant.userId);
        param.put("login_token", Constant.loginTokenSecret);
        param.put("reason_type", reason_type);
        param.put("reason", reasonIntro);
        // reasonIntro is sent under reason and type is fixed at 1.
        param.put("type", 1);
        return param;
    }

    public static RequestParem getUnregisterCancel()
    {
        // Cancel uses the same uid and secret-token pair as the apply builders.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getUnregisterCancel());
        param.put("uid", Constant.userId);
        param.put("login_token", Constant.loginTokenSecret);
        return param;
    }

    //修改背景
    public static RequestParem getUpdateAvatarBg(String bgUrl)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getUpdateAvatarBg());
        // The background address is sent as a plain string with the secret token, not registered
        // as a file.
        param.put("background_image_url", bgUrl);
        param.put("login_token", Constant.loginTokenSecret);
        return param;
    }

    public static RequestParem getCloudSave(String start_time, String end_time, String day, int selected_status, int build_id, String
            build_name)
    {
        // Times and day are strings passed through as given; selected_status and build_id are
        // ints.
        RequestParem param = PhpRequestParem.postWithLoginToken(UrlAddress.getCloudManageSave());
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        param.put("day", day);
        param.put("selected_status", selected_status);
        param.put("build_id", build_id);
        param.put("build_name", build_name);
        return param;
    }

    public static RequestParem getDeliverTime(String buildId)
    {
        // Delivery times are looked up by build_id with postWithAllBase.
        RequestParem param = PhpRequestParem.postWithAllBase(UrlAddress.getDeliverTime());
        param.put("build_id", buildId);
        return param;
    }

    public static RequestParem getBuyMainData(String schoolId)
    {
        // Typed as PhpRequestParem because it is built with plain post; the school comes from the
        // argument.
        PhpRequestParem param = PhpRequestParem.post(UrlAddress.getBuyMainData());
        param.put("school_id", schoolId);
        return param;
    }

    // 购买小球位置
    public static RequestParem getBuyNavigationBall(String schoolId)
    {
        // Same explicit school_id pattern as getBuyMainData.
        PhpRequestParem param = PhpRequestParem.post(UrlAddress.getBuyNavigationBall());
        param.put("school_id", schoolId);
        return param;
    }

    public static RequestParem getReceiveCoupon(String user_id, String coupon_id, String code, String business)
    {

        // All four arguments are passed through, and school_id comes from Constant, not from an
        // argument.
        PhpRequestParem param = PhpRequestParem.post(UrlAddress.getReceiveCoupon());

        param.put("user_id", user_id);
        param.put("coupon_id", coupon_id);
        param.put("code", code);
        param.put("business", business);
        param.put("school_id", Constant.schoolId);
        return param;
    }

    // 外卖优惠卷里面的数据
    public static RequestParem getToReceiveCouponThirdList()
    {
        // Lists with only Constant.loginToken sent as login_token.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getToReceiveCouponThirdList());
        param.put("login_token", Constant.loginToken);
        return param;
    }

    // 外卖优惠卷里面领取卷
    public static RequestParem getReceiveCouponThird(String activityNo)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getReceiveCouponThird());
        param.put("login_token", Constant.loginToken);
        // activityNo is sent as given.
        param.put("activityNo", activityNo);
        return param;
    }

    // 即送卷
    public static RequestParem getReceivedCouponThirdList(int status)
    {
        // Asks for page 1 with pageSize 999, so the list comes back in one page in most cases;
        // status is passed through.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getReceivedCouponThirdList());
        param.put("login_token", Constant.loginToken);
        param.put("page", 1);
        param.put("pageSize", 999);
        param.put("status", status);
        return param;
    }

    // 校园卷里面的数据
    public static RequestParem getReceiveCoupon(String user_id, String coupon_code)
    {
        // Two-argument overload: a SignNewRequestParem GET to a different address than the
        // four-argument version, with school_id from Constant.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getNewReceiveCoupon());
        param.put("user_id", user_id);
        param.put("coupon_code", coupon_code);
        param.put("school_id", Constant.schoolId);
        return param;
    }

    // 麦当劳优惠卷分区
    public static RequestParem getCouponMergeInfo(String userId)
    {
        // Only user_id is sent; no token is added here.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getCouponMergeInfo());
        param.put("user_id", userId);
        return param;
    }

    // 麦当劳卷的兑换
    public static RequestParem getCouponExchange(String userId, String redeemCode)
    {
        // redeemCode goes under redeem_code with user_id and Constant.loginToken.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getCouponExchange());
        param.put("user_id", userId);
        param.put("redeem_code", redeemCode);
        param.put("login_token", Constant.loginToken);
        return param;
    }

    //麦当劳卷的合并
    public static RequestParem getCouponMergeCommit(String userId)
    {
        // Merge is posted with user_id only.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getCouponMergeCommit());
        param.put("user_id", userId);
        return param;
    }

    //麦当劳卷的兑换列表
    public static RequestParem getReceiveCouponList(String userId)
    {
        // School-scoped PHP post with user_id added afterwards.
        PhpRequestParem param = PhpRequestParem.postWithSchool(UrlAddress.getReceiveCouponList());
        param.put("user_id", userId);
        return param;
    }

    // 兑换五折卷
    public static RequestParem getCouponPackageList(String shopId, int stage)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getCouponPackageList());
        param.put("school_id", Constant.schoolId);
        param.put("login_token", Constant.loginToken);
        // shop_id is skipped only when null, and source only when stage is 0 or below. Example:
        // stage 0 sends no source, stage 2 sends source=2.
        if (shopId != null)
        {
            param.put("shop_id", shopId);
        }
        if (stage > 0)
        {
            param.put("source", stage);
        }
        return param;
    }

    // 兑换五折卷
    public static RequestParem getCouponPackageShopList(List<Integer> shopIds)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getCouponPackageShopList());
        // The list of shop ids goes under shops as one value.
        param.put("shops", shopIds);
        param.put("school_id", Constant.schoolId);
        param.put("login_token", Constant.loginToken);
        return param;
    }

    // 历史购买的记录
    public static RequestParem getCouponPackageRecordList()
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getCouponPackageRecordList());
        param.put("login_token", Constant.loginToken);
        return param;
    }

    // 历史购买的记录--用户的待购买列表
    public static RequestParem getCouponPackageRecordToPayList()
    {
        // Same address as getCouponPackageRecordList plus order_status 0, page 1 and page_size 20,
        // written in snake case unlike pageSize elsewhere.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getCouponPackageRecordList());
        param.put("login_token", Constant.loginToken);
        param.put("order_status", 0);
        param.put("page", 1);
        param.put("page_size", 20);
        return param;
    }

    //智慧外卖获取券的数量
    public static RequestParem getPFCoupon(String userId)
    {
        PhpRequestParem param = PhpRequestParem.postWithSchool(UrlAddress.getPFCoupon());
        // type is fixed at 1 next to user_id.
        param.put("user_id", userId).put("type", 1);
        return param;
    }

    public static RequestParem getWeather(String schoolId)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getWeather());
        // schoolId is in camelCase here, unlike school_id in most builders.
        param.put("schoolId", schoolId);
        return param;
    }

    public static RequestParem getHomeTakeoutActivityGoods(String schoolId)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getHomeTakeoutActivityGoods());
        // Same camelCase schoolId as getWeather.
        param.put("schoolId", schoolId);
        return param;
    }

    public static RequestParem getStarDeliverSummary(List<String> schoolIds)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarDeliverSummary());
        // The list of school ids is put as one value under schoolIds, with
        // Constant.getLoginToken() as token; the star deliver builders below share these two keys.
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getStarDeliverOrderList(List<String> schoolIds, String content, boolean isNum)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarDeliverOrderList());
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        // isNum picks the key for content: true sends order_id and false sends tel. Example:
        // content "1024" with isNum false is sent as tel=1024.
        if (isNum)
        {
            param.put("order_id", content);
        } else
        {
            param.put("tel", content);
        }
        return param;
    }

    public static RequestParem getStarDeliverStatisticsList(List<String> schoolIds, int type)
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getStarDeliverStatisticsList());
        // type is an int passed through.
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        param.put("type", type);
        return param;
    }

    public static RequestParem getStarFloorStatisticsList(List<String> schoolIds, int overtimeType)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarFloorStatisticsList());
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        // overtimeType is sent under type.
        param.put("type", overtimeType);
        return param;
    }

    public static RequestParem getStarOrderLateList(List<String> schoolIds, int type, String editContent, int selectIndex)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderLateList());
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        param.put("overTimeType", type);
        // editContent is added only when NoNullUtils.isEmpty reports content; selectIndex 1 sends
        // order_id, 2 sends tel, and any other index drops the text. Example: selectIndex 3 with
        // "abc" sends only schoolIds, token and overTimeType.
        if (!NoNullUtils.isEmpty(editContent))
        {
            if (selectIndex == 1)
            {
                param.put("order_id", editContent);
            } else if (selectIndex == 2)
            {
                param.put("tel", editContent);
            }
        }
        return param;
    }

    public static RequestParem getStarOrderWarnList(List<String> schoolIds, int type, String editContent, int selectIndex)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderWarnList());
        param.put("schoolIds", schoolIds);
        param.put("token", Constant.getLoginToken());
        // type is sent as warnType; the search text follows the same selectIndex rule as
        // getStarOrderLateList.
        param.put("warnType", type);
        if (!NoNullUtils.isEmpty(editContent))
        {
            if (selectIndex == 1)
            {
                param.put("order_id", editContent);
            } else if (selectIndex == 2)
            {
                param.put("tel", editContent);
            }
        }
        return param;
    }

    public static RequestParem getStarOrderRefundList()
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderRefundList());
        // Only the token is sent.
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getStarOrderProgressLog(String orderId)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderProgressLog());
        // orderId is in camelCase here.
        param.put("orderId", orderId);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getStarOrderRefundDetail(String complaintId)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderRefundDetail());
        param.put("token", Constant.getLoginToken());
        // Looked up by complaintId.
        param.put("complaintId", complaintId);
        return param;
    }

    public static RequestParem getStarOrderRefundDetailGoods(String orderId, String complaintId, int identity)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderRefundDetailGoods());
        param.put("token", Constant.getLoginToken());
        param.put("complaintId", complaintId);
        param.put("orderId", orderId);
        // identity is an int passed through next to the two ids.
        param.put("identity", identity);
        return param;
    }

    public static RequestParem getStarOrderRefundDetailGoodsPacking(String orderId, int identity)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderRefundDetailGoodsPacking());
        param.put("token", Constant.getLoginToken());
        param.put("orderId", orderId);
        // Same identity key as the goods builder, without complaintId.
        param.put("identity", identity);
        return param;
    }

    public static RequestParem getStarOrderRefundCommit(StarRefundCommitBean starRefundCommitBean)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarOrderRefundCommit());
        param.put("token", Constant.getLoginToken());
        // Every field is copied from the bean through its getter, so a null bean throws
        // NullPointerException at getId(); modifyBean is put as the whole object returned by
        // getModifyBean().
        param.put("id", starRefundCommitBean.getId());
        param.put("operation", starRefundCommitBean.getOperation());
        param.put("replyContent", starRefundCommitBean.getReplyContent());
        param.put("responsibility", starRefundCommitBean.getResponsibility());
        param.put("isNeedRefund", starRefundCommitBean.getIsNeedRefund());
        param.put("responsibilityReason", starRefundCommitBean.getResponsibilityReason());
        param.put("isRefundTransportFee", starRefundCommitBean.getIsRefundTransportFee());
        param.put("modifyBean", starRefundCommitBean.getModifyBean());
        return param;
    }

    public static RequestParem getStarRefundCount()
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getStarRefundCount());
        // Only the token is sent.
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getServiceVisible(String schoolId)
    {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getServiceVisible());
        // schoolId is in camelCase here.
        requestParem.put("schoolId", schoolId);
        return requestParem;
    }

    /**
     * 搜索头部数据
     */
    public static RequestParem getHomeData(String schoolId)
    {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getHomeData());
        // school_id comes from the argument and the secret token from Constant.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 搜索
     */
    public static RequestParem getHomeConfig(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getHomeConfig());
        // Same keys as getHomeCommon below, but the school comes from the argument instead of
        // Constant.schoolId.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 搜索
     */
    public static RequestParem getHomeCommon()
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getHomeCommon());
        // School and secret token are both read from Constant.
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 获取排行榜
     */
    public static RequestParem getHomeRankImg(int rankType)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getHomeRankImg());
        requestParem.put("school_id", Constant.schoolId);
        // rankType is sent under rank_type; no token is added.
        requestParem.put("rank_type", rankType);
        return requestParem;
    }

    /**
     * 获取首页的浮动球广告
     */
    public static RequestParem getIndexHomeBall(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexHomeBall());
        // Same school and secret-token pair as the other index builders.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 首页学校工作
     */
    public static RequestParem getIndexSchoolWork(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexSchoolWork());
        // schoolId is in camelCase here, unlike its school_id neighbours.
        requestParem.put("schoolId", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 首页上面两个图片的广告
     */
    public static RequestParem getIndexTwoPicData(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexTwoPicData());
        // Same school and secret-token pair.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 首页卡片入口
     */
    public static RequestParem getIndexCardData(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexCardData());
        // Same school and secret-token pair.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 首页，找好店
     */
    public static RequestParem getIndexCardGoodShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexCardGoodShop());
        // Same school and secret-token pair.
        requestParem.put("school_id", schoolId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    /**
     * 首页，找好吃
     */
    public static RequestParem getIndexCardGoodProduct(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexCardGoodProduct());
        // Adds Constant.loginToken under token only when logged in, and uses camelCase schoolId;
        // getIndexRecommendShop follows the same pattern.
        if (Constant.isLogin)
        {
            requestParem.put("token", Constant.loginToken);
        }

        requestParem.put("schoolId", schoolId);
        return requestParem;
    }

    /**
     * 推荐商家
     */
    public static RequestParem getIndexRecommendShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexRecommendShop());
        // Same login-dependent token and camelCase schoolId as getIndexCardGoodProduct.
        if (Constant.isLogin)
        {
            requestParem.put("token", Constant.loginToken);
        }

        requestParem.put("schoolId", schoolId);
        return requestParem;
    }

    /**
     * 首页学校超市
     */
    public static RequestParem getIndexSchoolMart(String schoolId)
    {
        SignNewRequestParem postWithSchool = SignNewRequestParem.get(UrlAddress.getIndexSchoolMart());
        // school_id and the secret token are put on the SignNewRequestParem GET.
        postWithSchool.put("school_id", schoolId);
        postWithSchool.put("login_token", Constant.loginTokenSecret);
        return postWithSchool;
    }

    /**
     * 首页e小超
     */
    public static RequestParem getIndexEMart(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexEMart());
        // Only school_id is sent; no token of any kind.
        requestParem.put("school_id", schoolId);
        return requestParem;
    }


    /**
     * 特色商家
     */
    public static RequestParem getIndexSpecialMerchant(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexSpecialMerchant());
        // When logged in, adds the secret token under login_token, unlike getIndexCardGoodProduct,
        // which adds Constant.loginToken under token.
        if (Constant.isLogin)
        {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }

        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    /**
     * 首页轮播图商家
     */

    public static RequestParem getIndexSlideMerchant(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexSlideMerchant());
        // Same login-dependent secret token as getIndexSpecialMerchant.
        if (Constant.isLogin)
        {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }
        requestParem.put("school_id", schoolId);

        return requestParem;
    }

    /**
     * 首页特价
     */
    public static RequestParem getIndexSpecialGoods(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexSpecialGoods());
        // Same login-dependent secret token as getIndexSpecialMerchant.
        if (Constant.isLogin)
        {
            requestParem.put("login_token", Constant.loginTokenSecret);
        }
        requestParem.put("school_id", schoolId);
        return requestParem;
    }


    /**
     * 首页新人红包
     */
    public static RequestParem getIndexNewCoupons(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getIndexNewCoupons());
        // When logged in, sends Constant.loginToken under token, with school_id in snake case.
        if (Constant.isLogin)
        {
            requestParem.put("token", Constant.loginToken);
        }
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    /**
     * 热门搜索
     */
    public static RequestParem getTakeoutSearchTagList(String schoolId)
    {
        PhpRequestParem param = PhpRequestParem.post(UrlAddress.getTakeoutSearchTagList());
        // PHP post with Constant.loginToken under login_token, not the secret token.
        param.put("school_id", schoolId);
        param.put("login_token", Constant.loginToken);
        return param;
    }

    /**
     * 外卖相关搜索
     */
    public static RequestParem getTakeoutSearchOther(String keyword)
    {
        JavaRequestParem requestParem = JavaRequestParem.get(UrlAddress.getTakeoutSearchOther());
        // Only keyword is sent, with no school or token.
        requestParem.put("keyword", keyword);
        return requestParem;
    }

    /**
     * 搜索商品获取列表
     */
    public static RequestParem getTakeoutSearchGoodsList(String schoolId)
    {
        PhpRequestParem param = PhpRequestParem.post(UrlAddress.getTakeoutSearchGoodsList());
        // Same keys as getTakeoutSearchTagList, to a different address.
        param.put("school_id", schoolId);
        param.put("login_token", Constant.loginToken);
        return param;
    }

    /**
     * 发现好店
     */
    public static RequestParem getFindShop(String schoolId, int type)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getFindShop());
        requestParem.put("school_id", schoolId);
        // type is sent as sort_type.
        requestParem.put("sort_type", type);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }


    /**
     * 本地管理
     */
    public static RequestParem getlocalShpp(String schoolId, int shopManagerType, int productCategoryType)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getlocalShpp());
        // shopManagerType goes to sort_type and productCategoryType to orderType.
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        requestParem.put("sort_type", shopManagerType);
        requestParem.put("orderType", productCategoryType);
        return requestParem;
    }

    /**
     * 优惠活动的商家
     */
    public static RequestParem getPromotionShpp(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getPromotionShpp());
        // The shop list builders from here to getRankShop send school_id and Constant.loginToken
        // as token and differ only by address.
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 瓜分xx元
     */
    public static RequestParem getBoughtShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getBoughtShop());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 拼团有礼
     */
    public static RequestParem getPintuanShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getPintuanShop());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 学生餐
     */
    public static RequestParem getStudentEatShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getStudentEatShop());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }


    /**
     * 所有的商家
     */
    public static RequestParem getAllShpp(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getAllShpp());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 每日推荐
     */
    public static RequestParem getDailyRecommendationShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getDailyRecommendationShop());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 优惠活动
     */
    public static RequestParem getPromotionShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getPromotionShop());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 排行榜
     */
    public static RequestParem getRankShop(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getRankShpp());
        requestParem.put("school_id", schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 排行榜(自定义)
     */

    public static RequestParem getRankShopCustom(String schoolId, int rankType)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getRankShppCustom());
        requestParem.put("school_id", schoolId);
        // rankType goes under rank_type between school_id and token.
        requestParem.put("rank_type", rankType);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }


    /**
     * 首页的搜索框获取搜索的热词
     */
    public static RequestParem getTakeoutHomeSeachKeyList(String schoolId)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutHomeSeachKeyList());
        // Only school_id is sent.
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    /**
     * 猜你喜欢
     */
    public static RequestParem getRecommendShop(String schoolId, int filtrateType)
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getRecommendShop());
        requestParem.put("school_id", schoolId);
        // select_shop is added only for a filtrateType above zero. Example: 0 sends no
        // select_shop, 2 sends select_shop=2.
        if (filtrateType > 0)
        {
            requestParem.put("select_shop", filtrateType);
        }

        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }


    public static RequestParem getRandomMemberOder()
    {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getRandomMemberOder());
        // School and token both come from Constant.
        requestParem.put("school_id", Constant.schoolId);
        requestParem.put("token", Constant.loginToken);
        return requestParem;
    }

    /**
     * 找店铺及商品
     */
    public static RequestParem getFindMyShopGoods()
    {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getFindMyShopGoods());
        // The token comes from MyShopCoreConstant.loginTokenSecret, not Constant.
        param.put("token", MyShopCoreConstant.loginTokenSecret);
        return param;
    }

    /**
     * 首页推荐商品
     */
    public static RequestParem getRecommendGoods(int type)
    {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getRecommendGoods());
        param.put("type", type);
        param.put("pageSize", 40);
        // pageSize is fixed at 40, and the token is MyShopCoreConstant.loginToken.
        param.put("token", MyShopCoreConstant.loginToken);
        return param;
    }

    /**
     * 商家列表
     */

    public static RequestParem getShopList()
    {
        // GET with school_id from Constant only.
        return JavaRequestParem.get(UrlAddress.getShopList()).put("school_id", Constant.schoolId);

    }


    /**
     * getProductList
     *
     * @param supplierId 商家id
     * @param offerType  商品类型
     */
    public static RequestParem getProductList(String supplierId, int offerType)
    {
        // school_id comes from Constant, the other two from the arguments.
        return JavaRequestParem.get(UrlAddress.getProductList()).put("school_id", Constant.schoolId).put("supplier_id", supplierId)
                .put("offer_type", offerType);
    }

    /**
     * 上报日志
     */
    public static RequestParem getUploadEvent(List<EventEntity> eventList)
    {
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.post(UrlAddress.getUploadEvent());
        // The whole event list is put as one value under logDetails.
        signNewRequestParem.put("logDetails", eventList);
        return signNewRequestParem;
    }

    /**
     * 品星仪
     */
    public static RequestParem getStarWestMan(int currentPage)
    {
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.get(UrlAddress.getStarWestMan());

        signNewRequestParem.put("token", Constant.loginToken);
        signNewRequestParem.put("schoolId", Constant.schoolId);
        // currentPage is sent as pageNo with token and school from Constant.
        signNewRequestParem.put("pageNo", currentPage);
        return signNewRequestParem;
    }

    public static RequestParem getIndexCouponDrop()
    {
        SignNewRequestParem signNewRequestParem = SignNewRequestParem.get(UrlAddress.getIndexCouponDrop());
        // Constant.loginToken is sent as login_token here, not the secret token used under that
        // key in most index builders.
        signNewRequestParem.put("login_token", Constant.loginToken);
        signNewRequestParem.put("school_id", Constant.schoolId);
        return signNewRequestParem;
    }

}
