/*
 * Builds the parameter objects for the app's server calls, from login, shopping and payment to
 * messaging, ads and courier work. Each static method picks one of three request kinds
 * (PhpRequestParem, JavaRequestParem or SignNewRequestParem) and an address from UrlAddress, then
 * fills fields from its arguments. Many methods also read shared state in Constant, such as
 * loginToken, schoolId, userId, imToken and loginTokenForWallet, so that state must be set before
 * those builders run. Nothing is sent here: the caller gets the built RequestParem and passes it
 * on. Some builders return null instead of a request (failed encryption, missing delivery address,
 * null third-party bean, empty patch version), so callers must check.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.marketorder.PostMoomboxPreviewBean;
import cn.com.jalmevan.model.marketorder.PostPreviewBean;
import cn.com.jalmevan.model.thirdtoken.UserThirdTransAddBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state. Every builder makes a new request object on each call, so a returned
 * request can be changed without affecting other callers.
 */
public class ReqParamUtils implements Key {
    /**
     * Sent as order_type by getAlyOrderPreview. The field is public and non-final, so reassigning
     * it changes every later preview request.
     */
    public static int ORDER_TYPE_BUY = 1;

    /**
     * Sent as the fixed group_id of getMarketADParam.
     */
    public static String GROUP_ID_MARKET_AD = "1";

    public static String GROUP_ID_FULL_SCREEN_AD = "8";

    public static String SPLASH_AD = "1";

    /**
     * load login param.
     *
     * @param password  password.
     * @param openId mp
     * @return the param in post of the method, or null if encryption fails.
     */
    public static RequestParem getLoginParam(String password, String openId) {
        // The try wraps the encryption and the builder chain. Any exception is printed and turns
        // into a null return, so the caller must null-check before sending.
        try {
            String enrecd_password = AES256Cipher.encrypt(password, "YOUR_AES256_KEY");
            // Only the password is encrypted here. The phone goes in plain form under mp, whereas
            // getResetPasswordParam encrypts it under mp_encryption.
            return PhpRequestParem.post(UrlAddress.getLOGIN()).put("password", enrecd_password)
                    .put("mp", openId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SMS-code login sends the phone and the code unencrypted. It uses postWithSchool, where
     * password login uses plain post.
     */
    public static RequestParem getLoginBySMParam(String openId, String checkNum) {
        return PhpRequestParem.postWithSchool(UrlAddress.getURL_SIGNBYSMS()).put("mp", openId)
                .put("captcha", checkNum);
    }

    /**
     * Both the phone (AES128Utils) and the new password (AES256Cipher) are encrypted. If either
     * step throws, the whole request becomes null.
     */
    public static RequestParem getResetPasswordParam(String openId, String checkNum, String newPassword) {
        try {
            return PhpRequestParem.postWithSchool(UrlAddress.getURL_FINDPWD())
                    .put("mp_encryption", AES128Utils.encrypt(openId))
                    .put("captcha", checkNum)
                    .put("new_password", AES256Cipher.encrypt(newPassword, "YOUR_AES256_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The int group id becomes text by string concatenation, e.g. 3 becomes "3", because every
     * field in this builder is sent as a String.
     */
    public static RequestParem getRegisterParam(String openId, String checkNum, String password, int GROUP_ID) {
        try {
            return PhpRequestParem.postWithSchool(UrlAddress.getURL_SIGNUP())
                    .put("mp", openId)
                    .put("captcha", checkNum)
                    .put("password", AES256Cipher.encrypt(password, "YOUR_AES256_KEY"))
                    .put("group_id", GROUP_ID + "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The school id is the first argument and the uid the second, the reverse of the order they
     * are put in. Callers must pass them in signature order.
     */
    public static RequestParem getSycShoolIdParam(String schollId, String uid) {
        return PhpRequestParem.post(UrlAddress.getURL_CHANGE_SCHOOL())
                .put("uid", uid).put("school_id", schollId);
    }

    /**
     * This overload sends the plain phone and an image code to the voice-code address. The
     * two-argument overload below uses a different address and encrypts the phone.
     */
    public static RequestParem getSendSMCodeParam(String phone, String imageCode, int type) {
        return PhpRequestParem.post(UrlAddress.getURL_SENDVOICECODE())
                .put("mp", phone)
                .put("image_code", imageCode)
                .put("type", type + "");

    }

    /**
     * Only the address is set; the request carries no fields.
     */
    public static RequestParem getCAPTCHAParam() {
        return PhpRequestParem.post(UrlAddress.getURL_GETCAPTCHA());
    }

    /**
     * Targets the same send-code address as getSendCheckNumCodeParam but sends no image_code. The
     * type int is stringified, e.g. 2 becomes "2".
     */
    public static RequestParem getSendSMCodeParam(String phone, int type) {
        return PhpRequestParem.post(UrlAddress.getURL_SENDCODE())
                .put("mp_encryption", AES128Utils.encrypt(phone))
                .put("type", type + "");
    }


    /**
     * Same as the two-argument getSendSMCodeParam plus the image code the user typed from the
     * captcha.
     */
    public static RequestParem getSendCheckNumCodeParam(String phone, String imageCode, int type) {
        return PhpRequestParem.post(UrlAddress.getURL_SENDCODE())
                .put("mp_encryption", AES128Utils.encrypt(phone))
                .put("image_code", imageCode)
                .put("type", type + "");
    }

    /**
     * get catergory list params
     *
     * @return
     */
    public static RequestParem getCatergoryParam() {
        return PhpRequestParem.postWithSchool(UrlAddress.getCATEGROLIST());
    }

    public static RequestParem getMarketADParam() {
        // The group id is the shared static GROUP_ID_MARKET_AD, so every call asks for the same ad
        // group.
        return PhpRequestParem.postWithSchool(UrlAddress.getSUPERMARKET_ADS_LIST())
                .put("group_id", GROUP_ID_MARKET_AD);
    }

    /**
     * get goods list params
     *
     * @param sort          排序方式
     * @param category_id   分类id
     * @return
     */
    public static RequestParem getGoodsListParam(String sort, String category_id) {
        RequestParem requestParem = PhpRequestParem.postWithSchool(UrlAddress.getGOODSLIST());
        // sort + "" yields the four-character text "null" when sort is null, so the field is
        // always present. category_id is put as given.
        requestParem.put("sort",sort + "");
        requestParem.put("category_id",category_id);
        return requestParem;
    }

    /**
     * 月盒数据请求
     *
     * @param earth_uid       地球的id
     * @param sort            排序
     * @param keyname         搜索关键字
     * @return
     */
    public static RequestParem getMooboxListParam(String earth_uid, String sort, String keyname) {
        // The search word goes under key and the order under sort. The two-argument overload
        // passes "" for the search word, so key is still sent.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getMOONBOX_LIST());
        requestParem.put("earth_uid", earth_uid);
        requestParem.put("key", keyname);
        requestParem.put("sort", sort);
        return requestParem;
    }

    /**
     * The box goods of a building with no search word.
     */
    public static RequestParem getMooboxListParam(String earth_uid, String sort) {
        // Delegates with an empty search word so both overloads produce the same field set.
        return getMooboxListParam(earth_uid, sort, "");
    }


    public static RequestParem getMoonBrandGoods(String earth_uid, String category_id, String keyword) {
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getMoonBrandGoods());
        requestParem.put("earth_uid", earth_uid);
        // The category argument is sent under the sort field, the same field name
        // getMooboxListParam uses for its ordering.
        requestParem.put("sort", category_id);
        requestParem.put("key", keyword);
        return requestParem;
    }

    public static RequestParem getMoonBoxSaleCount(String earth_uid) {
        // Asks for the sale count of one building's box, keyed only by earth_uid.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getMoonBoxSaleCount());
        requestParem.put("earth_uid", earth_uid);
        return requestParem;
    }

    public static RequestParem getFruitListParam(String sort) {
        RequestParem requestParem = PhpRequestParem.postWithSchool(UrlAddress.getFRUIT_LIST());
        // Same null-to-"null" conversion as getGoodsListParam, since sort is concatenated with "".
        requestParem.put("sort",sort + "");
        return requestParem;
    }

    /**
     * 商品详情请求
     *
     * @param goodsId            商品的id
     * @return
     */
    public static RequestParem getGoodsDetialsParam(String goodsId) {
        // Only goods_id is added on top of whatever postWithSchool supplies.
        RequestParem requestParem = PhpRequestParem.postWithSchool(UrlAddress.getGOODS_DETAILS());
        requestParem.put("goods_id",goodsId);
        return requestParem;
    }

    /**
     * 扫码商品详情
     */
    public static RequestParem getScanGoodsDetialsParam(String scanId) {
        // The scan id is handed to UrlAddress to form the address; no body fields are added.
        return PhpRequestParem.postWithSchool(UrlAddress.getScanBuyProductDetail(scanId));
    }

    public static RequestParem getChoiceBuilding() {
        // No arguments; the building list depends only on what postWithSchool adds.
        return PhpRequestParem.postWithSchool(UrlAddress.getBUILD_DORMLIST());
    }

    public static RequestParem getChoiceFloorLayer(String build_id) {
        // Uses plain post, not postWithSchool, so the building id alone selects the floors.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getBUILD_FLOOR_LAYER());
        requestParem.put("build_id",build_id);
        return requestParem;
    }
    //----------------------月盒-------------------------------------

    /**
     * 点赞
     *
     * @return
     */
    public static RequestParem getUpParam(String earth_uid) {
        // Uses postWithLoginToken, unlike the browsing requests.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMOONBOX_UP());
        requestParem.put("earth_uid",earth_uid);
        return requestParem;
    }

    public static RequestParem getToggleUp(String earth_uid) {
        // Same shape as getUpParam but a different address.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getTBox_MOONBOX_TOGGLAUDED());
        requestParem.put("earth_uid",earth_uid);
        return requestParem;
    }

    public static RequestParem getCommentParam(String pageSize, String currentpatge,String earth_uid) {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMOONBOX_CMT());
        // Both paging values are Strings chosen by the caller; the currentpatge argument is sent
        // under page.
        requestParem.put("pageSize",pageSize).put("page",currentpatge);
        requestParem.put("earth_uid",earth_uid);
        return requestParem;
    }
    public static RequestParem getEarthInfoParam(String earth_uid) {
        // Plain post to the earth-info address. getUpdateUpInfoParam hits the same address with a
        // login token.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getMOONBOX_EARTH_INFO());
        requestParem.put("earth_uid", earth_uid);
        return requestParem;
    }

    public static RequestParem getMoonSearchStore(String schoolId, String keyWords, int type) {
        // The int type is sent as work_status, next to the school id and keyword.
        return PhpRequestParem.post(UrlAddress.getMoonSearchStore()).put("school_id", schoolId)
                .put("keyword", keyWords)
                .put("work_status", type);
    }

    public static RequestParem getUpdateUpInfoParam(String earth_uid) {
        // Same address and earth_uid as getEarthInfoParam, but built with postWithLoginToken.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMOONBOX_EARTH_INFO());
        requestParem.put("earth_uid", earth_uid);
        // Also puts the login_token field itself, taken from Constant.loginTokenSecret.
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }


    /**
     * 推荐商品
     *
     * @return 接口参数
     */
    public static RequestParem getRecommendGoods() {
        // No fields; the recommendations depend only on what postWithSchool adds.
        return PhpRequestParem.postWithSchool(UrlAddress.getGOODS_GUESS());
    }

    public static RequestParem getAlyOrderPreview(List<GoodsBean>  goodsBeans) {
        // Makes two passes over the list: the first sums the totals, the second builds one entry
        // per goods id. goodsBeans must be non-null, since size() is called on it directly.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getAlyOrderPreView());

        // Example: two goods at 2.50 x 2 and 1.20 x 3 give cost 8.6 and totalCount 5, sent as
        // "8.60" and "5". An empty list sends "0" and "0.00".
        double cost = 0;
        int totalCount = 0;
        for (int i = 0; i < goodsBeans.size(); i ++) {
            cost += goodsBeans.get(i).getDoublePrice() * goodsBeans.get(i).getCstBuyCount();
            totalCount += goodsBeans.get(i).getCstBuyCount();
        }


        // Keyed by goods id, so a repeated id keeps only its last entry while the totals above
        // still count both lines.
        Map<String, PostPreviewBean.PostGoodsSimpleBean> goodsList = new HashMap<>();
        for (int i = 0; i < goodsBeans.size(); i++) {
            PostPreviewBean.PostGoodsSimpleBean postGoodsSimpleBean = new
                    PostPreviewBean.PostGoodsSimpleBean(goodsBeans.get(i).getCategoryId() ,
                    goodsBeans.get(i).getPrice(),
                    ""+goodsBeans.get(i).getCstBuyCount());
            goodsList.put(goodsBeans.get(i).getGoodsId(), postGoodsSimpleBean);
        }

        // The cart mixes the summary keys total and amount with goods-id keys. putAll runs last,
        // so a goods id equal to "total" or "amount" would replace that summary value.
        Map<String, Object> cart = new HashMap<>();
        cart.put("total" ,  "" + totalCount);
        cart.put("amount" ,  String.format("%.2f" ,cost));
        cart.putAll(goodsList);

        // The cart goes in as a nested map. The moonbox preview below sends its cart as a JSON
        // string instead.
        requestParem.put("cart", cart);
        requestParem.put("order_type", ORDER_TYPE_BUY);
        return requestParem;
    }

    public static RequestParem getMoomboxOrderPreview(List<MoonBoxGoodsBean>  goodsBeans, String earth_uid) {
        // Same totals pass as getAlyOrderPreview, but the cart is an object serialised with Gson.
        // Items are appended rather than keyed, so repeated ids stay separate.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMooboxOrderPreView());

        double cost = 0;
        int totalCount = 0;
        for (int i = 0; i < goodsBeans.size(); i ++) {
            cost += goodsBeans.get(i).getDoublePrice() * goodsBeans.get(i).getCstBuyCount();
            totalCount += goodsBeans.get(i).getCstBuyCount();
        }

        // The third value is the current time in milliseconds as text, so two otherwise equal
        // previews produce different carts.
        PostMoomboxPreviewBean postMoomboxPreviewBean = new PostMoomboxPreviewBean(String.format("%.2f" ,cost) ,
                "" + totalCount ,
                "" + System.currentTimeMillis());
        for (int i = 0; i < goodsBeans.size(); i++) {
            postMoomboxPreviewBean.add(new PostMoomboxPreviewBean.PostMoomboxSimpleBean(goodsBeans.get(i).getId() ,
                    goodsBeans.get(i).getPrice(),
                    ""+goodsBeans.get(i).getCstBuyCount()));
        }



        Gson gson = new Gson();
        // Gson turns the bean into one JSON string, which is sent as the single cart field.
        requestParem.put("cart", gson.toJson(postMoomboxPreviewBean));
        requestParem.put("earth_uid", earth_uid);
        return requestParem;
    }

    public static RequestParem getPromotionParam(int payment_channel) {
        // The payment channel int is the only field added.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getCreateOrderPromotion());
        requestParem.put("payment_channel", payment_channel);
        return requestParem;
    }

    public static RequestParem getRemoveCoupon(String id) {
        // Removes one coupon by id; getClearCoupon removes all, with no id.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getRemoveCoupon());
        requestParem.put("id", id);
        return requestParem;
    }

    public static RequestParem getClearCoupon() {
        return PhpRequestParem.postWithAllBase(UrlAddress.getClearCoupon());
    }

    public static RequestParem getSelectCoupon(String id, String url) {
        // The url argument is passed to UrlAddress.getSelectCoupon to choose the address, so the
        // caller decides which endpoint the selection goes to.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSelectCoupon(url));
        requestParem.put("id", id);
        return requestParem;
    }

    public static RequestParem getRemoveActs(String promotion_id, String id) {
        // Sends the item id together with the promotion it belongs to.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getRemoveActs());
        requestParem.put("id", id);
        requestParem.put("promotion_id", promotion_id);
        return requestParem;
    }

    public static RequestParem getSelectActs(String promotion_id, String id, String url) {
        // Reuses UrlAddress.getSelectCoupon for the address, and adds promotion_id to the fields
        // getSelectCoupon sends.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getSelectCoupon(url));
        requestParem.put("id", id);
        requestParem.put("promotion_id", promotion_id);
        return requestParem;
    }

    public static RequestParem getMoonBoxSelectActs(String promotion_id, String id, String url) {
        // Same fields as getSelectActs, but the address comes from UrlAddress.getmoonboxSelectAct.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getmoonboxSelectAct(url));
        requestParem.put("id", id);
        requestParem.put("promotion_id", promotion_id);
        return requestParem;
    }



    public static RequestParem getMakeOrder(String prviewToken, Address address, String userRemark,String payMethod ,int deliver_way, int deliver_time_option) {
        // Delivery way 2 needs an address. With a null address, null is returned instead of a
        // request, so the caller must check.
        if (deliver_way == 2 && address == null)
            return null;
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMakeOrderBuy());
        requestParem.put("preview_token" , prviewToken);
        // Address fields are sent only for way 2. With any other way, e.g. 1, the address argument
        // is ignored even when non-null.
        if (deliver_way == 2) {
            requestParem.put("build_id" , address.getBuildId());
            requestParem.put("build_name" , address.getBuildName());
            requestParem.put("addressee" , address.getName());
            requestParem.put("address" , address.getAddress());
            requestParem.put("mobile" ,  address.getMobile());
            requestParem.put("gender" , address.getSex());
        }

        // Payment, remark, delivery way and time option are sent for every delivery way.
        requestParem.put("pay_way", payMethod);
        requestParem.put("remark", userRemark);
        requestParem.put("deliver_way", deliver_way);
        requestParem.put("deliver_time_options", deliver_time_option);
        return requestParem;
    }

    public static RequestParem getMakeOrder(int deliver_way, String preview_token) {
        // Shares its name with the order builder above, but goes to a different address with
        // postWithAllBase and sends only the preview token and delivery way.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getDelivery());
        requestParem.put("preview_token", preview_token);
        requestParem.put("deliver_way", deliver_way);
        return requestParem;
    }

    public static RequestParem getMoonBoxCreateOrder(String receive_gender, String remark, String address_index, String receive_name, String receive_mp, int payment, String earth_uid, String build_id, String floor_id, String floor_name) {
        // Each argument maps to one field. address_index is sent as address and receive_mp as mp,
        // and the payment int goes under pay_way.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getMoomBoxOrderCreate());
        requestParem.put("earth_uid", earth_uid);
        requestParem.put("build_id", build_id);
        requestParem.put("floor_id", floor_id);
        requestParem.put("floor_name", floor_name);
        requestParem.put("remark", remark);
        requestParem.put("gender", receive_gender);
        requestParem.put("pay_way", payment);
        requestParem.put("address", address_index);
        requestParem.put("addressee", receive_name);
        requestParem.put("mp", receive_mp);
        // cartCode is the current time in milliseconds as a long, so each created order carries a
        // fresh value.
        requestParem.put("cartCode" , System.currentTimeMillis());
        return requestParem;
    }

   // order_check
    public static RequestParem getOrderCheck(String orderId) {
        // Checks an order by id with postWithSchool, with no login token.
        RequestParem requestParem = PhpRequestParem.postWithSchool(UrlAddress.getOrderCheck());
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getAliPay(String total_fee, String orderId) {
        // The payment builders below all send total_fee and order_id and differ only in the
        // address from UrlAddress.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getAlipay());
        requestParem.put("total_fee", total_fee);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getMoonAliPay(String total_fee, String orderId) {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMoomAliPay());
        requestParem.put("total_fee", total_fee);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getWeichatPay(String total_fee, String orderId) {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getWeiChatPay());
        requestParem.put("total_fee", total_fee);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getMoonWeichatPay(String total_fee, String orderId) {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMoomboxWxPay());
        requestParem.put("total_fee", total_fee);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getZeroPay(String total_fee, String orderId, boolean isAlyBuy) {
        // isAlyBuy is passed to UrlAddress.getZeroPay to pick between two zero-amount payment
        // addresses.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getZeroPay(isAlyBuy));
        requestParem.put("total_fee", total_fee);
        requestParem.put("order_id", orderId);
        return requestParem;
    }

    public static RequestParem getMarketOrderStatus(String order_id) {
        // The order id is the only field; postWithLoginToken supplies the rest.
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getMarketOrderStatusList());
        requestParem.put("order_id", order_id);
        return requestParem;
    }

    public static RequestParem getMarketDetails(String order_id) {
        RequestParem requestParem = PhpRequestParem.postWithLoginToken(UrlAddress.getOrderDetail());
        requestParem.put("order_id", order_id);
        return requestParem;
    }

    public static RequestParem getSplashAd(String schoolId, String locationId) {
        // JavaRequestParem fields are added with putBody. client_type is fixed at "2" and time is
        // the current milliseconds as text.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getSPLASHAD());
            javaRequestParem.putBody("device_id", Constant.getDeviceId())
                    .putBody("schoolId", schoolId)
                    .putBody("time", System.currentTimeMillis() + "")
                    .putBody("locationId", locationId)
                    .putBody("app_version", AppUtils.getVersionName())
                    .putBody("client_type", "2");
        return javaRequestParem;
    }

    public static RequestParem getMoonBoxGoodsDetails(String gid, String earth_uid) {
        // Plain post with the goods id and the building's earth_uid.
        RequestParem requestParem = PhpRequestParem.post(UrlAddress.getMoonBoxDetails());
        requestParem.put("gid", gid);
        requestParem.put("earth_uid", earth_uid);
        return requestParem;
    }


    public static RequestParem getAdList(String schoolId, String locationId, String type) {
        // The ad type becomes a one-element id list only when NumberUtils.isInt accepts it, e.g.
        // "5" gives [5]. Otherwise, such as "abc", idList is sent empty.
        List<Integer> ids = new ArrayList<>();
        if (NumberUtils.isInt(type)) {
            ids.add(Integer.parseInt(type));
        }

        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getAdList());
        // Version, client type and device id are each sent twice, once in snake_case and once in
        // camelCase, under both sets of field names.
        javaRequestParem.putBody("device_id", Constant.getDeviceId())
                .putBody("schoolId", schoolId)
                .putBody("time", System.currentTimeMillis() + "")
                .putBody("locationId", locationId)
                .putBody("idList", ids)
                .putBody("app_version" , AppUtils.getVersionName())
                .putBody("client_type" , "2")
                .putBody("appver" , AppUtils.getVersionName())
                .putBody("clientType" , "2")
                .putBody("deviceId",Constant.getDeviceId());
        return javaRequestParem;

    }

//注册百度推送
    public static RequestParem getRegisterBaiduPush(String deviceToken) {
        // The device token is always sent; user fields depend on the login state in Constant.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBdPushUrl());
        javaRequestParem.putBody("device_token",deviceToken);
        // user_id is added only when Constant.userId is non-empty, so a logged-out device
        // registers with its token alone.
        if (!TextUtils.isEmpty(Constant.userId)) {
            javaRequestParem.putBody("user_id",Constant.userId);
        }
        // user_token is also gated on userId being non-empty, not on the wallet token's own value.
        if (!TextUtils.isEmpty(Constant.userId)) {
            javaRequestParem.putBody("user_token",Constant.loginTokenForWallet);
        }
        return javaRequestParem;
    }

    //解除注册百度推送
    public static RequestParem getUnRegsigerBaiduPush(String deviceToken) {
        // Unregisters with a DELETE to the same push address. Fields go through put rather than
        // putBody, and user_id and tk are sent whether or not they are set.
        RequestParem requestParem = JavaRequestParem.delete(UrlAddress.getBdPushUrl())
                .put("device_token",deviceToken)
                .put("user_id", Constant.userId)
                .put("tk", Constant.loginTokenForWallet);
        return requestParem;
    }

    //获取IM服务器
    public static RequestParem getIMServer(String userId , String imToken) {
        // Sends a GET with the device MAC address. Authorization carries the token as "tk=" plus
        // the imToken argument.
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getImServer())
                .put("user_id" , userId)
                .put("mac" , NetworkUtils.getMacAddress());
        requestParem.putHeader("Authorization" , "tk=" + imToken);
        return requestParem;
    }

    //获取消息会话列表
    public static RequestParem getDialogList(int bussType, String nt) {
        // Constant.userId is formatted into the address template, and the header uses
        // Constant.imToken, so both must be set first. action is fixed at 0.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(String.format(UrlAddress.getDialogList() ,Constant.userId));
        javaRequestParem.putHeader("Authorization" , "tk=" + Constant.imToken);
        javaRequestParem.put("buss_type" , bussType)
                .put("action" , 0)
                .put("nt" , nt);
        return javaRequestParem;
    }

    public static RequestParem getUserInfo(String uid) {
        // Sends a single uid; getUserInfos sends a list to the same address.
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getUserInfo());
        requestParem.put("uid", uid);
        return requestParem;
    }

    public static RequestParem getUserInfos(ArrayList<String> uids) {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getUserInfo());
        // The whole list is put under uid, so one request asks for many users.
        requestParem.put("uid", uids);
        return requestParem;
    }


    public static RequestParem getImOffLineList(String nt,String did) {
        // The did argument is formatted into the address. Paging uses nt and the shared
        // UrlAddress.PAGE_SIZE.
        RequestParem jrp =  JavaRequestParem.get(String.format(UrlAddress.getOfflineMsg() ,did))
                .put("nt" , nt)
                .put("action" , 0)
                .put("user_id" , Constant.userId)
                .put("ps" , UrlAddress.PAGE_SIZE);
        jrp.putHeader("Authorization" , "tk=" + Constant.imToken);
        return jrp;
    }

    public static RequestParem getGenerateToken(String thAppId) {
        // The template gets two values in order, Constant.userId then thAppId. The header carries
        // the wallet token as "tk=".
        RequestParem jrp = JavaRequestParem.post(String.format(UrlAddress.getGenerateTokenUrl(),Constant.userId, thAppId));
        jrp.putHeader("Authorization","tk=" + Constant.loginTokenForWallet);
        return jrp;
    }

    public static RequestParem getThirdPayList() {
        // The page size is fixed at 100 with no paging argument.
        return JavaRequestParem.get(UrlAddress.getThirdPayListUrl()).put("ps", 100);

    }

    public static RequestParem getThirdPay(int app_id,UserThirdTransAddBean userThirdTransAddBean) {
        // Stays null unless a bean is given; the bean becomes the whole request body.
        RequestParem requestParem = null;
        if(userThirdTransAddBean != null){
           requestParem =  JavaRequestParem.post(UrlAddress.getThirdPayFirstUrl(app_id)).putBody(userThirdTransAddBean);
        }
        return requestParem;
    }

    public static RequestParem getPatchList(String version) {
        // Returns null for a null or empty version, so the caller must check before sending.
        RequestParem requestParem = null;
        if (!TextUtils.isEmpty(version)) {
            requestParem = PhpRequestParem.post(UrlAddress.getPatchListUrl());
            requestParem.put("version_num" , version);

        }
        return requestParem;
    }

    public static RequestParem getSearchGoodsParam(String pageSize, String keyword) {
        // The page size is a String already, so + "" changes only null, which becomes "null".
        RequestParem requestParem =  PhpRequestParem.postWithSchool(UrlAddress.getSEARCH_GOODS());
        requestParem.put("page_size" , pageSize + "");
        requestParem.put("keyword",keyword);
        return requestParem;
    }

    public static RequestParem getSuperMarketFeeParam(String amount) {
        // The amount text is passed as given for the freight hint.
        RequestParem requestParem = PhpRequestParem.postWithAllBase(UrlAddress.getfreightTips());
        requestParem.put("amount",amount);
        return requestParem;
    }

    public static RequestParem getSchoolInfoParam(String school_id) {
        // Plain post keyed by school id, with no login token.
        PhpRequestParem rp = PhpRequestParem.post(UrlAddress.getSchoolInfo());
        rp.put("school_id", school_id);
        return rp;
    }

    public static RequestParem getLotteryList() {
        PhpRequestParem rp = PhpRequestParem.postWithLoginToken(UrlAddress.getLotteryList());
        // Both filter values are fixed: award_type 4 and need_award 1.
        rp.put("award_type", 4).put("need_award",1);
        return rp;
    }

    public static RequestParem getStarGrabOrderList(int groupId) {
        // The local variable has the same name as its class, so in its own initializer the static
        // call must use the fully qualified class name or it would resolve to the variable.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getStarGrabOrderList());
        // Token and school id come from Constant, as in most builders below.
        SignNewRequestParem.put("token", Constant.loginToken).put("schoolId", Constant.schoolId);
        // A groupId of 0 means no group, and the field is left out.
        if (groupId != 0) {
            SignNewRequestParem.put("groupId", groupId);
        }
        return SignNewRequestParem;
    }

    public static RequestParem getStarDesignateOrderList() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getStarDesignateOrderList());
        SignNewRequestParem.put("token", Constant.loginToken).put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getTransportList(String receiptLogo, int type, int isPickUp) {
        // type is always sent. isPickUp is left out when 0.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTransportList());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId).put("receiptLogo", receiptLogo).put("type", type);
        if (isPickUp != 0) {
            SignNewRequestParem.put("isPickUp", isPickUp);
        }
        return SignNewRequestParem;
    }

    public static RequestParem getSnatchGroupList() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getSnatchGroupList());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getSnatch(String transportCode) {
        // The transport code is passed to UrlAddress to form the address, not sent as a field.
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getSnatch(transportCode));
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getAccept(String transportCode, int status, String objectId) {
        // Sends status, code and object id; getRefuse sends the same fields to another address.
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getAccept());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("status", status)
                .put("transportCode", transportCode)
                .put("objectId", objectId);
        return SignNewRequestParem;
    }

    public static RequestParem getRefuse(String transportCode, int status, String objectId) {
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getRefuse());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("status", status)
                .put("transportCode", transportCode)
                .put("objectId", objectId);
        return SignNewRequestParem;
    }

    public static RequestParem getStatusOrderList(int status, int sortType) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getStatusOrderList(status));
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("sortType", sortType);
        return SignNewRequestParem;
    }

    public static RequestParem getStatusOrderDetailInfo(String transportCode) {
        // Sends no school id, unlike getStatusOrderStatusInfo below.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getStatusOrderDetailInfo());
        SignNewRequestParem.put("token", Constant.loginToken).put("transportCode", transportCode);
        return SignNewRequestParem;
    }

    public static RequestParem getStatusOrderStatusInfo(String transportCode) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getStatusOrderStatusInfo());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("transportCode", transportCode);
        return SignNewRequestParem;
    }

    public static RequestParem getDeliverList(int shopId) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getDeliverList());
        // The shop id is an int field next to token and school.
        SignNewRequestParem.put("token", Constant.loginToken).put("shopId", shopId)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getScanList(String transportCode, int type, int isPickUp) {
        // The transport code is passed to UrlAddress for the address. isPickUp is sent only when
        // non-zero.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getScanList(transportCode));
        SignNewRequestParem.put("token", Constant.loginToken).put("schoolId", Constant.schoolId).put("type", type);
        if (isPickUp != 0) {
            SignNewRequestParem.put("isPickUp", isPickUp);
        }
        return SignNewRequestParem;
    }

    public static RequestParem getScanListNew(String qrcode, int type, int isPickUp) {
        // Unlike getScanList this is a POST that sends the raw QR text as qrContent, with the same
        // isPickUp rule.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getScanListNew());
        SignNewRequestParem.put("token", Constant.loginToken).put("schoolId", Constant.schoolId).put("qrContent", qrcode).put("type", type);
        if (isPickUp != 0) {
            SignNewRequestParem.put("isPickUp", isPickUp);
        }
        return SignNewRequestParem;
    }

    public static RequestParem getReceiptOrder(String transportCode, int operateType) {
        // The transport code is passed to UrlAddress for the address, and operateType is a field.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getReceiptOrder(transportCode));
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("operateType", operateType);
        return SignNewRequestParem;
    }

    public static RequestParem getAcquireOrder(String transportCode) {
        // Token and school only; the order is named by the address built from the code.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getAcquireOrder(transportCode));
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getConfirmOrder(String transportCode) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getConfirmOrder(transportCode));
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getRollOut(String transportCode, int deliveryId) {
        // Here the transport code is a field, and deliveryId names the courier the order moves to.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getRollOut());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("transportCode", transportCode)
                .put("deliveryId", deliveryId);
        return SignNewRequestParem;
    }

    public static RequestParem getDeliverymanInfo() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getDeliverymanInfo());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }

    public static RequestParem getDeliverymanAliasList() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getDeliverymanAliasList());
        SignNewRequestParem.put("token", Constant.loginToken);
        return SignNewRequestParem;
    }

    public static RequestParem getDeliverymanAliasSet(int aliasId) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getDeliverymanAliasSet());
        // aliasId picks the alias to set; the school id is sent too.
        SignNewRequestParem.put("schoolId", Constant.schoolId).put("token", Constant.loginToken)
                .put("aliasId", aliasId);
        return SignNewRequestParem;
    }

    public static RequestParem updateDeliverymanStatus(int operation) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.updateDeliverymanStatus());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("operation", operation);
        return SignNewRequestParem;
    }

    public static RequestParem updateopenvoice(int operation) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.updateopenvoice());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("operation", operation);
        return SignNewRequestParem;
    }



    public static RequestParem collectorInfo() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.collectorInfo());
        SignNewRequestParem.put("token", Constant.loginToken);
        return SignNewRequestParem;
    }



    public static RequestParem shopList(int id ,int deliverType) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.shopList());
        SignNewRequestParem.put("token", Constant.loginToken);
        SignNewRequestParem.put("snatchGroupId", id);
        if(deliverType!=0){
            SignNewRequestParem.put("isPickUp", deliverType);
        }
        return SignNewRequestParem;
    }



    public static RequestParem collectOrderList(int status, long shopId,int deliverType,int index) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.collectOrderList());
        // status and showCooked (from index) are always sent.
        SignNewRequestParem.put("token", Constant.loginToken);
        SignNewRequestParem.put("status", status);
        SignNewRequestParem.put("showCooked", index);

        // A shopId of 0 means all shops and is left out; deliverType 0 is left out the same way.
        if(shopId!=0){
            SignNewRequestParem.put("shopId", shopId);
        }
        if(deliverType!=0){
            SignNewRequestParem.put("isPickUp", deliverType);
        }

        return SignNewRequestParem;
    }

    public static RequestParem collectOrderListMuti(List<String> shopIdList , int showCooked) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.collectOrderListMuti());
        SignNewRequestParem.put("token", Constant.loginToken);
        SignNewRequestParem.put("showCooked", showCooked);
        // shopIds is left out for a null list. An empty list is still put.
        if(shopIdList!=null){
            SignNewRequestParem.put("shopIds", shopIdList);
        }
        return SignNewRequestParem;
    }

    public static RequestParem collectOrder(List<String> transportCodes ,long shopId,int deliverType) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.collectOrder());
        SignNewRequestParem.put("token", Constant.loginToken);

        if(shopId!=0){
            SignNewRequestParem.put("shopId", shopId);
        }
        SignNewRequestParem.put("transportCodeList", transportCodes);

        if(deliverType!=0){
            SignNewRequestParem.put("isPickUp", deliverType);
        }
        return SignNewRequestParem;
    }

    public static RequestParem voiceCall(String orderCode) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.voiceCall());
        SignNewRequestParem.put("token", Constant.loginToken);
        SignNewRequestParem.put("orderCode", orderCode);
        return SignNewRequestParem;
    }


    public static RequestParem collectOrder(String qrCode ,int deliverType) {
        // Shares the collect address with the list overload above, but names the order by qrCode.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.collectOrder());
        SignNewRequestParem.put("token", Constant.loginToken);

        SignNewRequestParem.put("qrCode", qrCode);

        if(deliverType!=0){
            SignNewRequestParem.put("isPickUp", deliverType);
        }
        return SignNewRequestParem;
    }

    public static RequestParem operateOrder(String qrCode ,int scanOperateType) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.operateOrder());
        SignNewRequestParem.put("token", Constant.loginToken);

        SignNewRequestParem.put("qrCode", qrCode);
        SignNewRequestParem.put("scanOperateType", scanOperateType);

        return SignNewRequestParem;
    }


    public static RequestParem collectPlaceOrder(List<String> transportCodes) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.collectPlaceOrder());
        SignNewRequestParem.put("token", Constant.loginToken);

        SignNewRequestParem.put("transportCodeList", transportCodes);


        return SignNewRequestParem;
    }




    public static RequestParem getSaasDeliveryIncome() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getSaasDeliveryIncome());
        SignNewRequestParem.put("token", Constant.loginToken);
        return SignNewRequestParem;
    }

    public static RequestParem getSaasDeliveryBillList(Long deliveryId, Integer calculateType, String startTime, String endTime) {
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getSaasDeliveryBillList());
        SignNewRequestParem.put("token", Constant.loginToken);
        // deliveryId, startTime and endTime are put as given, boxed null included. Only
        // calculateType is left out when null.
        SignNewRequestParem.put("deliveryId",deliveryId);
        SignNewRequestParem.put("startTime", startTime);
        SignNewRequestParem.put("endTime", endTime);
        if (calculateType != null) {
            SignNewRequestParem.put("calculateType", calculateType);
        }
        return SignNewRequestParem;
    }

    public static RequestParem getShopDeliveryFeeStatistics(String startTime, String endTime, long deliveryId) {
        // 配送费统计
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getShopDeliveryFeeStatistics());
        // The three values are put as given, with no range or empty check.
        SignNewRequestParem.put("token", Constant.loginToken);
        SignNewRequestParem.put("startTime", startTime);
        SignNewRequestParem.put("endTime", endTime);
        SignNewRequestParem.put("deliveryId", deliveryId);
        return SignNewRequestParem;
    }


    public static RequestParem getTakeOutIShopSend(String stuDeliveryid) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTakeOutIShopSend());
        // The stuDeliveryid argument is sent as orderCode. The next two builders use the same
        // mapping for other addresses.
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("orderCode", stuDeliveryid);
        return SignNewRequestParem;
    }

    public static RequestParem getTakeOutSendOrderDetail(String stuDeliveryid) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTakeOutSendOrderDetail());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("orderCode", stuDeliveryid);
        return SignNewRequestParem;
    }



    public static RequestParem getTakeOutSendOrdersttaus(String stuDeliveryid) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTakeOutSendOrdersttaus());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId)
                .put("orderCode", stuDeliveryid);
        return SignNewRequestParem;
    }

    public static RequestParem getPigeonholeAll() {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getPigeonholeAll());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }


    public static RequestParem gettoGrabNum() {
        // GET with token and school only.
        SignNewRequestParem SignNewRequestParem = cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.gettoGrabNum());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId);
        return SignNewRequestParem;
    }


    public static RequestParem getSearchOrderCount(String begin,String end){

        // The begin and end texts are sent as startDate and endDate without parsing.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getSearchOrderCount());
        SignNewRequestParem.put("token", Constant.loginToken)
                .put("schoolId", Constant.schoolId).put("startDate",begin).put("endDate",end);
        return SignNewRequestParem;

    }

    public static RequestParem getTakeoutCheckOrderList(String code, String phone) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTakeoutCheckOrderList());
        // userType is fixed at 1.
        SignNewRequestParem.put("token", Constant.loginToken).put("userType",1)
                .put("schoolId", Constant.schoolId);
        // The pickup code and the phone are each optional. An empty value, as judged by
        // NoNullUtils.isEmpty, leaves its field out.
        if(!NoNullUtils.isEmpty(code)){
            SignNewRequestParem.put("pickUpCode", code);
        }

        if(!NoNullUtils.isEmpty(phone)){
            SignNewRequestParem.put("consigneeTel", phone);
        }

        return SignNewRequestParem;
    }

    public static RequestParem getTakeoutCheckOrderConfirm(String orderId,int type) {
        // Sent as a GET, with no school id. The type int goes under confirmType.
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.get(UrlAddress.getTakeoutCheckOrderConfirm());
        SignNewRequestParem.put("token", Constant.loginToken).put("userType",1).
                put("confirmType", type).put("orderId", orderId) ;
        return SignNewRequestParem;
    }


    public static RequestParem getTakeoutCheckOrderDetail(String qrCode,String orderId) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getTakeoutCheckOrderDetail());
        SignNewRequestParem.put("token", Constant.loginToken) .
                put("orderId", orderId) .put("qrCode", qrCode);
        return SignNewRequestParem;
    }

    public static RequestParem getTakeoutPickUpCabinet(String device,String orderId) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getTakeoutPickUpCabinet());
        SignNewRequestParem.put("token", Constant.loginToken) .
                put("orderId", orderId) ;
        SignNewRequestParem.put("device", device);
        return SignNewRequestParem;
    }
    public static RequestParem getTakeoutPickUpCabinetConfirm(String device,String orderId,int  type,int size,int isWarm) {
        SignNewRequestParem SignNewRequestParem =
                cn.com.jalmevan.net.SignNewRequestParem.post(UrlAddress.getTakeoutPickUpCabinetConfirm());
        SignNewRequestParem.put("token", Constant.loginToken) .
                put("orderId", orderId) ;
        SignNewRequestParem.put("type", type);
        SignNewRequestParem.put("isWarm", isWarm);
        SignNewRequestParem.put("device", device);
        SignNewRequestParem.put("size", size);
        return SignNewRequestParem;
    }
}
