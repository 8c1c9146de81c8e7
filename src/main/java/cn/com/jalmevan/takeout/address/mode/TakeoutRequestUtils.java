/*
 * Static factories that each build a request parameter object for an address, building-list,
 * city-list or shop-goods-search endpoint and return it without sending it. Every method starts a
 * POST or GET builder on a URL from UrlAddress and chains put calls, and the caller dispatches the
 * result. Most attach the login token from Constant, and several add Constant.schoolId.
 * getAllCityList carries no parameters, and the goods search uses plain RequestParem without a
 * login token.
 */
package cn.com.jalmevan.takeout.address.mode;

import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.utils.AES128Utils;

public class TakeoutRequestUtils {
    /**
     * Builds the save request: id is passed through as given, and the phone value mp is encrypted
     * with AES128Utils before it is put. isBuildAddress sets both addressType and is_build to "1"
     * or "0" together.
     */
    public static RequestParem getSaveAddress(String id, String mp, String addressee, String gender
            , String poi_address, String detail, double lon, double lat, AddressBuildBean addressBuildBean, boolean isBuildAddress) {
        RequestParem requestParem = SignNewRequestParem.post(UrlAddress.getSaveAddress())
                .put("login_token", Constant.getLoginToken())
                .put("id", id)
                .put("mp_encryption", AES128Utils.encrypt(mp))
                .put("addressee", addressee)
                .put("gender", gender)
                .put("school_id", Constant.schoolId)
                .put("poi_address", poi_address)
                .put("detail", detail)
                .put("lon", lon)
                .put("lat", lat)
                .put("addressType", isBuildAddress?"1":"0")   //	文本 地址类型：0=老地址，1=新地址
                .put("is_build", isBuildAddress?"1":"0");
        // The six building, floor and room keys are added only when a bean is given and its build
        // id is positive, so a bean with build id 0 leaves the request without them.
        if(null!=addressBuildBean && addressBuildBean.getBuildId()>0){
            requestParem.put("build_id", addressBuildBean.getBuildId())//	文本 地址所属楼栋ID
              .put("build_name", addressBuildBean.getBuildName())//	文本 地址所属楼栋名称
              .put("floor_id", addressBuildBean.getFloorId())//	文本 地址所属楼层ID
              .put("floor_name", addressBuildBean.getFloorName())//	文本 地址所属楼层名称
              .put("room_id", addressBuildBean.getRoomId())//	文本 地址所属房间ID
              .put("room_name", addressBuildBean.getRoomName());//	文本 地址所属房间名称
        }
        return requestParem;
    }

    public static RequestParem getDeleteAddress(String id) {
        return SignNewRequestParem.post(UrlAddress.getDeleteAddress())
                .put("login_token", Constant.getLoginToken())
                .put("id", id);
    }

    /**
     * Passes type and code through unchanged, alongside the school id and login token.
     */
    public static RequestParem getSchoolBuildList(int type,int code) {
        return SignNewRequestParem.get(UrlAddress.getSchoolBuildList())
                .put("school_id",Constant.schoolId)
                .put("type",type)
                .put("code",code)
                .put("login_token",Constant.getLoginToken());
    }

    public static RequestParem getAddressList() {
        return SignNewRequestParem.get(UrlAddress.getAddressList())
                .put("login_token", Constant.getLoginToken())
                .put("school_id", Constant.schoolId);
    }

    public static RequestParem getSetDefaultAddress(String id) {
        return SignNewRequestParem.get(UrlAddress.getSetDefaultAddress())
                .put("login_token", Constant.getLoginToken())
                .put("id", id);
    }

    public static RequestParem getDefaultAddress() {
        return SignNewRequestParem.get(UrlAddress.getDefaultAddress()).put("school_id",Constant.schoolId)
                .put("login_token", Constant.getLoginToken());
    }

    public static RequestParem getAllCityList(){
        return PhpRequestParem.post(UrlAddress.getAllCityList()) ;
    }

    /**
     * shopId is sent under the key shopCode, and saleStatus 2 and display 1 are fixed values on
     * every search.
     */
    public static RequestParem getTakeoutShopGoodsSearch(String keyword,String shopId) {
        return RequestParem.post(UrlAddress.getTakeoutShopGoodsSearch())
                .put("keyword",keyword).put("schoolId", Constant.schoolId).put("shopCode",shopId)
                .put("saleStatus",2).put("display",1);
    }
}
