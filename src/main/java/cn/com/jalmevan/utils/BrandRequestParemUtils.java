/*
 * Builds request descriptions for the brand-mall server without sending anything. Each static
 * method picks an address from UrlAddress, starts a JavaRequestParem as GET or POST, adds query
 * values with put and JSON body values with putBody, and returns it for the caller to send. The
 * class holds no fields; the only shared inputs are the login flag, user id and token in Constant,
 * plus user details read through CommomUserInfoSettingUtils and UserInfoSettingUtils. Some methods
 * always add the token, some only when Constant.isLogin is true, and some never do. Which of these
 * applies is fixed per method, not by whether the request is GET or POST.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.brand.model.BrandAddressResult;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class BrandRequestParemUtils {
    public static RequestParem getSchoolHot() {
        return JavaRequestParem.get(UrlAddress.getBrandSchoolHot());
    }

    public static RequestParem getRecommendData() {
        return JavaRequestParem.get(UrlAddress.getBrandTagIndex());
    }

    public static RequestParem getBrandIndex() {
        return JavaRequestParem.get(UrlAddress.getBrandIndex());
    }

    public static RequestParem getBrandNewIndex() {
        return JavaRequestParem.get(UrlAddress.getBrandNewIndex());
    }

    /**
     * 获取品牌搜索分类列表
     */
    public static RequestParem getBrandSearchCategoryList(String categoryId) {
        // The caller's categoryId goes out under the query name parentId, not categoryId as in
        // getCategoryShopList below.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandSearchCategoryList());
        javaRequestParem.put("parentId", categoryId);
        return javaRequestParem;
    }

    /**
     * 获取公告
     */
    public static RequestParem getBrandAnnouncement() {
        return JavaRequestParem.get(UrlAddress.getBrandAnnouncement());
    }

    public static RequestParem getBrandAddressList() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getURL_BRAND_ADDRESS_LIST());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    public static RequestParem getBrandAddressDefault() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getURL_BRAND_ADDRESS_LIST());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        // Uses the same list address as getBrandAddressList. This isDefault=true flag is the only
        // difference between the two requests.
        javaRequestParem.put("isDefault", true);
        return javaRequestParem;
    }

    public static RequestParem getDeleteBrandAddress(String id) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getURL_BRAND_DELETE_ADDRESS());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        // The id goes in as the addressId of a BrandAddressResult object, which is put whole as
        // the body. The order methods below add single named body fields instead.
        BrandAddressResult addressResult = new BrandAddressResult();
        addressResult.setAddressId(id);
        javaRequestParem.putBody(addressResult);
        return javaRequestParem;
    }

    public static RequestParem getBrandAddressAdd(BrandAddress brandAddress) {
        // Add and update send the same body, the caller's BrandAddress put whole, and differ only
        // in address. Whether the address counts as new is decided by which of the two methods the
        // caller picks.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getURL_BRAND_ADDRESS_ADD());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody(brandAddress);
        return javaRequestParem;
    }

    public static RequestParem getBrandAddressUpdate(BrandAddress brandAddress) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getURL_BRAND_ADDRESS_UPDATE());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody(brandAddress);
        return javaRequestParem;
    }

    public static RequestParem getAreaList(int parentId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getURL_BRAND_AREA_LIST());
        // parentId is an int here, so put receives a boxed Integer, whereas
        // getBrandSearchCategoryList sends a String under the same name.
        javaRequestParem.put("parentId", parentId);
        return javaRequestParem;
    }

    public static RequestParem getURL_BRAND_ALL_CITY_LIST() {
        return JavaRequestParem.get(UrlAddress.getURL_BRAND_ALL_CITY_LIST());
    }

    public static RequestParem getCategoryShopList(String categoryId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandCatShopList());
        javaRequestParem.put("categoryId", categoryId);
        return javaRequestParem;
    }

    public static RequestParem getCategoryGoodsList(String categoryId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandCatGoodsList());
        javaRequestParem.put("categoryId", categoryId);
        return javaRequestParem;
    }

    /**
     * 品牌推荐商品列表
     */
    public static RequestParem getBrandRecommendProductList() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandRecommendProductList());
        // Logged-out calls carry no user fields at all. When logged in, userId is always added,
        // and userSex only if a user is stored and its gender passes NumberUtils.isInt; a missing
        // or non-numeric gender just drops that field.
        if (Constant.isLogin) {
            javaRequestParem.put("userId", Constant.userId);
            UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
            if (userBean != null && NumberUtils.isInt(userBean.getGenderInt())) {
                javaRequestParem.put("userSex", userBean.getGenderInt());
            }
        }
        return javaRequestParem;
    }

    /**
     * 关注商家列表
     */
    public static RequestParem getFocusShopList() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getFocusShopList());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    /**
     * 获取商店基础信息
     */
    public static RequestParem getShopBaseInfo(String shopId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopBaseInfo());
        javaRequestParem.put("shopId", shopId);
        // The token is optional here, so shop base info can be requested logged out; getShopInfo
        // below never sends a token.
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    public static RequestParem getShopInfo(String shopId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopInfo());
        javaRequestParem.put("shopId", shopId);
        return javaRequestParem;
    }

    /**
     * 品牌商家商品列表
     */
    public static RequestParem getShopProductList(String shopId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopProductList());
        javaRequestParem.put("shopId", shopId);
        return javaRequestParem;
    }

    /**
     * 品牌商家商品详情
     */
    public static RequestParem getShopGoodsDetail(String goodId, String groupId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopProductDetail());
        // Follows the same user rules as getBrandRecommendProductList, except that the token, not
        // the userId, identifies the user.
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
            UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
            if (userBean != null && NumberUtils.isInt(userBean.getGenderInt())) {
                javaRequestParem.put("userSex", userBean.getGenderInt());
            }
        }
        javaRequestParem.put("goodsId", goodId);
        // groupCode is sent only for a non-empty groupId. The one-argument overload passes null,
        // so plain goods requests carry goodsId and, when logged in, token and userSex only.
        if (!TextUtils.isEmpty(groupId)) {
            javaRequestParem.put("groupCode", groupId);
        }
        return javaRequestParem;
    }

    /**
     * 品牌商家商品详情 of plain (not group-buy) goods
     */
    public static RequestParem getShopGoodsDetail(String goodId) {
        return getShopGoodsDetail(goodId, null);
    }


    /**
     * 加入购物车前的商品检查
     */
    public static RequestParem getBrandGoodsCheckForShopCart(String goodId, String skuId, int num) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandGoodsCheckForShopCart());
        // The token is optional, but goodsId, skuId and number are always sent. num goes out as
        // given, with no check for zero or negative values.
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        javaRequestParem.put("goodsId", goodId);
        javaRequestParem.put("skuId", skuId);
        javaRequestParem.put("number", num);
        return javaRequestParem;
    }

    /**
     * 搜索热词接口
     */
    public static RequestParem getSearchHotData() {
        return JavaRequestParem.get(UrlAddress.getSearchHotData());
    }

    /**
     * 搜索种类
     */
    public static RequestParem getShopCategoryList() {
        return JavaRequestParem.get(UrlAddress.getShopCategoryList());
    }

    /**
     * 搜索数据
     */
    public static RequestParem getSearchData(String keyword, int pageNum, int pageSize) {
        // This paged overload adds pageNum and pageSize but never the token. The keyword-only
        // overload below adds the token when logged in and sends no paging values.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getSearchData());
        javaRequestParem.put("keyword", keyword);
        javaRequestParem.put("pageNum", pageNum);
        javaRequestParem.put("pageSize", pageSize);
        return javaRequestParem;
    }

    /**
     * 搜索数据
     */
    public static RequestParem getSearchData(String keyword) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getSearchData());
        javaRequestParem.put("keyword", keyword);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    /**
     * 搜索品牌
     */
    public static RequestParem getSearcBrand(String keyword) {
        // getSearcBrand, getSearcBrandAllInfo and getHintData build the same query, keyword plus
        // an optional token, and differ only in address.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getSearcBrand());
        javaRequestParem.put("keyword", keyword);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    public static RequestParem getSearcBrandAllInfo(String keyword) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getSearcBrandAllInfo());
        javaRequestParem.put("keyword", keyword);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    /**
     * 搜索下拉列表
     */
    public static RequestParem getHintData(String keyword) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getHintData());
        javaRequestParem.put("keyword", keyword);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    /**
     * 获取品牌商家评论列表接口
     */
    public static RequestParem getBrandShopCommentList(String shopId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopCommentList());
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        javaRequestParem.put("shopId", shopId);
        return javaRequestParem;
    }

    /**
     * 删除品牌商家评论
     *
     * @param shopId    商家id
     * @param commentId 评论id
     */
    public static RequestParem delBrandShopComment(String shopId, int commentId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.deleteShopComment());
        // Deleting sends the token only when logged in, whereas adding and praising always send
        // it. shopId and commentId go in the JSON body, not the query.
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        javaRequestParem.putBody("shopId", shopId);
        javaRequestParem.putBody("commentId", commentId);
        return javaRequestParem;
    }

    /**
     * 添加品牌商家评论接口
     *
     * @param shopId         商家id
     * @param targetId       回复目标id
     * @param targetUserName 回复目标用户昵称
     * @param content        评论内容
     */
    public static RequestParem addBrandShopComment(String shopId, int targetId, String targetUserName,
                                                   String content) {
        // Adding and praising post to the same address. The fixed type 1 here and the caller's
        // type in praiseBrandShopComment tell them apart, and only this method sends content.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.praiseOrAddShopComment());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        // The commenter's school name, nickname and avatar are read from stored settings on every
        // call. The chained getters expect a stored school and a stored user to exist.
        javaRequestParem.putBody("userSchoolName", UserInfoSettingUtils.getSchoolInfo().getSchoolName());
        javaRequestParem.putBody("userName", UserInfoSettingUtils.getUserBean().getNickname());
        // Integer.valueOf makes userId an Integer in the JSON body, whereas the query-building
        // methods put Constant.userId as is.
        javaRequestParem.putBody("userId", Integer.valueOf(Constant.userId));
        // A null avatar is sent as an empty string, because TextUtils.isEmpty is true for both
        // null and "".
        javaRequestParem.putBody("userAvatarUrl",
                TextUtils.isEmpty(UserInfoSettingUtils.getUserBean().getAvatar()) ? ""
                        : UserInfoSettingUtils.getUserBean().getAvatar());
        javaRequestParem.putBody("shopId", shopId);
        javaRequestParem.putBody("targetId", targetId);
        javaRequestParem.putBody("targetUserName", targetUserName);
        javaRequestParem.putBody("type", 1);
        javaRequestParem.putBody("content", content);
        return javaRequestParem;
    }

    /**
     * 点赞、取消点赞 品牌商家评论
     *
     * @param type 回馈类型
     */
    public static RequestParem praiseBrandShopComment(String shopId, int targetId, String targetUserName,
                                                      int type) {
        // Builds the same body as addBrandShopComment without content, using the caller's type
        // instead of the fixed 1; the same stored-user requirements apply.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.praiseOrAddShopComment());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("userSchoolName", UserInfoSettingUtils.getSchoolInfo().getSchoolName());
        javaRequestParem.putBody("userName", UserInfoSettingUtils.getUserBean().getNickname());
        javaRequestParem.putBody("userId", Integer.valueOf(Constant.userId));
        javaRequestParem.putBody("userAvatarUrl",
                TextUtils.isEmpty(UserInfoSettingUtils.getUserBean().getAvatar()) ? ""
                        : UserInfoSettingUtils.getUserBean().getAvatar());
        javaRequestParem.putBody("shopId", shopId);
        javaRequestParem.putBody("targetId", targetId);
        javaRequestParem.putBody("targetUserName", targetUserName);
        javaRequestParem.putBody("type", type);
        return javaRequestParem;
    }

    /**
     * 获取订单数量
     */
    public static RequestParem getBrandOrderCount() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandOrderCount());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    /**
     * 订单列表
     */
    public static RequestParem getBrandOrderlist(int type) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandOrderList());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        // A type of 0 leaves status out of the query entirely. Any other value goes out unchanged,
        // so type 3 becomes status=3.
        if (type != 0) {
            javaRequestParem.put("status", type);
        }
        return javaRequestParem;
    }

    public static RequestParem getBrandOrderDetail(String oId) {
        JavaRequestParem javaRequestParem;
        // Ids beginning with "95" go to the group-order detail address and all others to the plain
        // one: "9512" takes the group path, "1295" the plain path. A null or empty id falls to the
        // plain address and is still put as orderId.
        if (!TextUtils.isEmpty(oId) && oId.startsWith("95")) {
            javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandGroupOrderDetail());
        } else {
            javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandOrderDetail());
        }
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.put("orderId", oId);
        return javaRequestParem;
    }

    public static RequestParem cancelBrandOrder(String oId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandOrderCancel());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        // The string id is parsed with Long.valueOf, so a non-numeric, empty or null oId throws
        // NumberFormatException while the request is being built. The group cancel, receive,
        // delete and comment builders below parse the id the same way.
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        return javaRequestParem;
    }

    public static RequestParem cancelBrandGroupOrder(String oId) {
        // Group orders have their own cancel and delete addresses, so the caller chooses between
        // the plain and group builders. getBrandOrderDetail, by contrast, chooses by the id prefix
        // itself.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandGroupOrderCancel());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        return javaRequestParem;
    }

    public static RequestParem receiveBrandOrder(String oId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandOrderReceive());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        return javaRequestParem;
    }

    public static RequestParem deleteBrandOrder(String oId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandOrderDetele());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        return javaRequestParem;
    }

    public static RequestParem deleteBrandGroupOrder(String oId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandGroupOrderDetele());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        return javaRequestParem;
    }

    public static RequestParem commentBrandOrder(String oId, int score, String content) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getOrderEvaluate());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderId", Long.valueOf(oId));
        // evaScore and evaContent are sent exactly as given, with no range or emptiness check.
        javaRequestParem.putBody("evaScore", score);
        javaRequestParem.putBody("evaContent", content);
        return javaRequestParem;
    }

    public static RequestParem getOrderPayWay(String oId, int code) {
        // This overload sends orderCode and sysCode without the token. The no-argument overload
        // below sends only the token.
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getOrderPayWay());
        javaRequestParem.put("orderCode", oId);
        javaRequestParem.put("sysCode", code);
        return javaRequestParem;
    }

    /**
     * The pay ways the brand mall offers the user.
     */
    public static RequestParem getOrderPayWay() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getOrderPayWay());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    /**
     * Checks an order before it is placed: the shops, goods and address go as the JSON body. The
     * path is the member's name under the server's base, as UrlAddress gives every address.
     */
    public static RequestParem getBrandOrderPreview(Object preCheckBean) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBase() + "/BrandOrderPreview");
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody(preCheckBean);
        return javaRequestParem;
    }

    /**
     * Places the order that getBrandOrderPreview checked, with its notes, coupons and bills.
     */
    public static RequestParem getCreateBrandOrder(Object createOrderBean) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBase() + "/BrandOrderCreate");
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody(createOrderBean);
        return javaRequestParem;
    }


    public static RequestParem getOrderAliPayPay(String id, String totalFee, int type) {
        // The four pay builders differ only in which UrlAddress getter supplies the address.
        // orderIds and totalFee pass through as unparsed strings, unlike the Long orderId of the
        // order actions.
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandAliPayUrl());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderIds", id);
        javaRequestParem.putBody("totalFee", totalFee);
        javaRequestParem.putBody("payType", type);
        return javaRequestParem;
    }

    public static RequestParem getOrderWxPay(String id, String totalFee, int type) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandWxPayUrl());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderIds", id);
        javaRequestParem.putBody("totalFee", totalFee);
        javaRequestParem.putBody("payType", type);
        return javaRequestParem;
    }

    public static RequestParem getGroupOrderAliPayPay(String id, String totalFee, int type) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandGroupAliPayUrl());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderIds", id);
        javaRequestParem.putBody("totalFee", totalFee);
        javaRequestParem.putBody("payType", type);
        return javaRequestParem;
    }

    public static RequestParem getGroupOrderWxPay(String id, String totalFee, int type) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getBrandGroupWxPayUrl());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("orderIds", id);
        javaRequestParem.putBody("totalFee", totalFee);
        javaRequestParem.putBody("payType", type);
        return javaRequestParem;
    }

    /**
     * 关注 取消关注商家
     *
     * @param shopId 商铺id
     * @param type   关注动作
     */
    public static RequestParem setShopAttention(String shopId, int type) {
        JavaRequestParem javaRequestParem = JavaRequestParem.post(UrlAddress.getShopAttention());
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        javaRequestParem.putBody("shopId", shopId);
        // action carries the caller's type unchanged, so the same request both follows and
        // unfollows, depending on that value.
        javaRequestParem.putBody("action", type);
        return javaRequestParem;
    }

    public static RequestParem getOrderExpressInfo(String orderId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandOrderExpress());
        // Sends orderId as the raw string with no token, unlike the order actions above.
        javaRequestParem.put("orderId", orderId);
        return javaRequestParem;
    }

    public static RequestParem getBrandOrderAfterSaleListH5() {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandAfterSaleList());
        // Both after-sale builders send userId and token unconditionally, whether or not
        // Constant.isLogin is true.
        javaRequestParem.put("userId", Constant.userId);
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    public static RequestParem getBrandOrderAfterSaleH5(String orderId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandAfterSale());
        javaRequestParem.put("orderId", orderId);
        javaRequestParem.put("userId", Constant.userId);
        javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        return javaRequestParem;
    }

    public static RequestParem getBrandShopChatId(String shopId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getShopChatId());
        javaRequestParem.put("shopId", shopId);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }

    public static RequestParem getBrandGroupIndexList() {
        return JavaRequestParem.get(UrlAddress.getBrandGroupIndexList());
    }

    public static RequestParem getBrandGoodsGroupList(String goodsId) {
        JavaRequestParem javaRequestParem = JavaRequestParem.get(UrlAddress.getBrandGoodsGroupList());
        javaRequestParem.put("goodsId", goodsId);
        // userId is always sent, even when logged out, while the token is added only when logged
        // in.
        javaRequestParem.put("userId", Constant.userId);
        if (Constant.isLogin) {
            javaRequestParem.put("token", Constant.loginTokenSecretInBrand);
        }
        return javaRequestParem;
    }
}
