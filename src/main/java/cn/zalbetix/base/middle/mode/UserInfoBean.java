/*
 * Holds a user's profile as parsed by Gson, where SerializedName maps the snake_case JSON keys
 * onto camelCase fields. The object can travel as Serializable or Parcelable. Several getters
 * build display values instead of returning raw fields: counts fall back to "0", empty text falls
 * back to a fixed placeholder, and membership is read from levelId. getMp prefers decrypting
 * mpEncryption over the plain mp field. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package cn.zalbetix.base.middle.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.constant.AES128Utils;
import cn.zalbetix.base.middle.init.MyShopConstant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoBean implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 977238517295841188L;

    private String uid;
    private String lon;
    private String lat;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("bind_id")
    private String bindId;
    @SerializedName("bind_time")
    private String bindTime;
    private String avatar;
    private String gender;
    private String country;
    private String province;
    private String city;
    private String area;
    /**
     * The int ids cityId, provinceId and areaId stay 0 when the JSON leaves them out.
     */
    @SerializedName("city_id")
    private int cityId;
    private String birth;
    @SerializedName("vip_expire_time")
    private String vipExpireTime;
    @SerializedName("bind_name")
    private String bindName;
    @SerializedName("is_bind_wechat")
    private boolean isBindWechat;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("ref_code")
    private String refCode;
    @SerializedName("qr_code")
    private String qrCode;
    /**
     * Encrypted form of the phone field; whenever it is non-empty, getMp decrypts it and ignores
     * mp.
     */
    @SerializedName("mp_encryption")
    private String mpEncryption;
    /**
     * Plain value, returned by getMp only when mpEncryption is empty.
     */
    private String mp;
    @SerializedName("province_id")
    private int provinceId;
    @SerializedName("area_id")
    private int areaId;
    private String enounce;
    @SerializedName("current_living")
    private String currentLiving;
    private String constellation;
    /**
     * vipNum and normalNum are kept as raw strings; their getters turn null or "" into "0".
     */
    private String vipNum;
    private String normalNum;

    public String getVipNum() {
        // TextUtils.isEmpty treats null and "" the same, so null gives "0", while "5" is returned
        // unchanged.
        return TextUtils.isEmpty(vipNum) ? "0" : vipNum;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    public String getNormalNum() {
        return TextUtils.isEmpty(normalNum) ? "0" : normalNum;
    }

    public void setNormalNum(String normalNum) {
        this.normalNum = normalNum;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * If NoNullUtils.isEmpty reports mpEncryption as non-empty, the method returns its AES128Utils
     * decryption. Otherwise it returns mp, which may be null.
     */
    public String getMp() {
        if (!NoNullUtils.isEmpty(mpEncryption)) {
            try {
                return AES128Utils.decrypt(mpEncryption);
            } catch (Exception e) {
                e.printStackTrace();
                // On any decryption exception it returns "" rather than falling back to mp, so a
                // plain mp value is not shown either.
                return "";
            }
        }
        return mp;
    }

    /**
     * Does not touch mpEncryption, so while that field holds a value, getMp keeps returning its
     * decrypted form and not the value set here.
     */
    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns a fixed placeholder when gender is null or "", and the raw gender otherwise.
     */
    public String getGenderStr() {
        if (TextUtils.isEmpty(gender)) {
            return "未填写";
        } else {
            return gender;
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Only province decides the branch. Otherwise province, city and area are joined with two
     * spaces, and Java writes a null part as the text null: province "A", city null and area "B"
     * give "A  null  B".
     */
    public String getAddressStr() {
        if (TextUtils.isEmpty(province)) {
            return "未填写";
        } else {
            return province + "  " + city + "  " + area;
        }
    }

    public String getCurrentLiving() {
        return currentLiving;
    }

    public void setCurrentLiving(String currentLiving) {
        this.currentLiving = currentLiving;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * Same placeholder rule as getGenderStr, applied to birth.
     */
    public String getBirthStr() {
        if (TextUtils.isEmpty(birth)) {
            return "未填写";
        } else {
            return birth;
        }
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    /**
     * Getter for isBindWechat; the doubled "Is" is the name callers must use.
     */
    public boolean isIsBindWechat() {
        return isBindWechat;
    }

    public void setIsBindWechat(boolean isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Picks one of two fixed labels from isBindWechat alone.
     */
    public String getBindWechatStr() {
        if (isBindWechat) {
            return "已绑定";
        } else {
            return "去绑定";
        }
    }

    /**
     * Prefixes uid according to MyShopConstant.isDebug. For uid "42" it gives "myshop_42" in a
     * release build and "myshop_test_42" in a debug build; a null uid gives "myshop_null".
     */
    public String getPushId() {
        if (!MyShopConstant.isDebug) {
            return "myshop_" + uid;
        } else {
            return "myshop_test_" + uid;
        }
    }

    /**
     * 2=付费VIP会员 3=免费VIP会员
     */
    public boolean isVip(){
        // Uses the two checks below, so a null or any other levelId gives false.
        return isPaidVip()||isFreeVip();
    }

    /**
     * Exact string match through the null-safe TextUtils.equals, so "02" or " 2" do not count.
     */
    public boolean isPaidVip(){
        return TextUtils.equals("2",levelId);
    }

    public boolean isFreeVip(){
        return TextUtils.equals("3",levelId);
    }

    @Override
    public String toString() {
        // Prints the raw mp field rather than getMp's result, and omits mpEncryption,
        // constellation, vipNum and normalNum.
        return "YijinjingUserInfoBean{" +
                "uid='" + uid + '\'' +
                ", mp='" + mp + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", nickName='" + nickName + '\'' +
                ", levelId='" + levelId + '\'' +
                ", bindId='" + bindId + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", refCode='" + refCode + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", cityId=" + cityId +
                ", currentLiving='" + currentLiving + '\'' +
                ", birth='" + birth + '\'' +
                ", enounce='" + enounce + '\'' +
                ", vipExpireTime='" + vipExpireTime + '\'' +
                ", bindName='" + bindName + '\'' +
                ", isBindWechat=" + isBindWechat +
                ", shopId='" + shopId + '\'' +
                ", provinceId=" + provinceId +
                ", areaId=" + areaId +
                '}';
    }


    /**
     * Declared explicitly because the Parcel constructor below stops Java from generating a
     * default one, and callers building an empty instance need it.
     */
    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values with no field names, so this write order must match the reads in
        // the Parcel constructor one for one. Adding a field to only one side shifts every later
        // read. Both mp and mpEncryption are written, so getMp behaves the same after unparceling.
        dest.writeString(this.uid);
        dest.writeString(this.mp);
        dest.writeString(this.mpEncryption);
        dest.writeString(this.qrCode);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeString(this.nickName);
        dest.writeString(this.levelId);
        dest.writeString(this.bindId);
        dest.writeString(this.bindTime);
        dest.writeString(this.refCode);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        // cityId is written as an int at this position, so the constructor must call readInt at
        // the same point.
        dest.writeInt(this.cityId);
        dest.writeString(this.currentLiving);
        dest.writeString(this.birth);
        dest.writeString(this.enounce);
        dest.writeString(this.vipExpireTime);
        dest.writeString(this.bindName);
        // A Parcel here has no boolean write, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.isBindWechat ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopId);
        dest.writeInt(this.provinceId);
        dest.writeString(this.constellation);
        dest.writeString(this.vipNum);
        dest.writeString(this.normalNum);
        dest.writeInt(this.areaId);
    }

    /**
     * Reads the fields back in exactly the sequence writeToParcel wrote them.
     */
    protected UserInfoBean(Parcel in) {
        this.uid = in.readString();
        this.mp = in.readString();
        this.mpEncryption = in.readString();
        this.qrCode = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.nickName = in.readString();
        this.levelId = in.readString();
        this.bindId = in.readString();
        this.bindTime = in.readString();
        this.refCode = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.cityId = in.readInt();
        this.currentLiving = in.readString();
        this.birth = in.readString();
        this.enounce = in.readString();
        this.vipExpireTime = in.readString();
        this.bindName = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written.
        this.isBindWechat = in.readByte() != 0;
        this.shopId = in.readString();
        this.provinceId = in.readInt();
        this.constellation = in.readString();
        this.vipNum = in.readString();
        this.normalNum = in.readString();
        this.areaId = in.readInt();
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances and to
     * allocate typed arrays of them.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
