/*
 * Holds a user profile that Gson fills from the JSON keys named in @SerializedName, and carries it
 * between Android components as a Parcelable or through Java serialization. Most getters return
 * the stored field as it is. A few getters build display text instead: a placeholder for an empty
 * gender, birth or address, a bound or unbound label for the WeChat flag, and "0" for empty member
 * counts. The VIP checks read levelId, and getRealMp prefers the decrypted mpEncryption value over
 * the plain mp field. writeToParcel and the Parcel constructor share one fixed field order, and
 * the two must stay in step.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyShopUserBean implements Parcelable,Serializable {

    /**
     * A fixed serialVersionUID keeps earlier Java-serialized instances readable after compatible
     * field changes; changing the number makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = 7663768214177660945L;
    private String uid;

    private String mp;
    @SerializedName("qr_code")
    private String qrCode;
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
    @SerializedName("ref_code")
    private String refCode;
    private String avatar;
    private String gender;
    private String country;
    private String province;
    private String city;
    private String area;
    /**
     * The region ids are ints, so when the JSON omits them they stay 0 rather than null.
     */
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("current_living")
    private String currentLiving;
    private String birth;
    private String enounce;
    @SerializedName("vip_expire_time")
    private String vipExpireTime;
    @SerializedName("bind_name")
    private String bindName;
    @SerializedName("is_bind_wechat")
    private boolean isBindWechat;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("province_id")
    private int provinceId;
    /**
     * The token travels through the Parcel and Java serialization, but toString leaves it out.
     */
    @SerializedName("login_token")
    private String loginToken;

    private String constellation;
    private String vipNum;
    private String normalNum;
    @SerializedName("area_id")
    private int areaId;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "0"; for example null gives "0" and
     * "12" gives "12".
     */
    public String getVipNum() {
        return TextUtils.isEmpty(vipNum)?"0":vipNum;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    /**
     * Uses the same rule as getVipNum, so an unset or empty count reads as "0".
     */
    public String getNormalNum() {
        return TextUtils.isEmpty(normalNum)?"0":normalNum;
    }

    public void setNormalNum(String normalNum) {
        this.normalNum = normalNum;
    }

    /**
     * getRealMp reads this ciphertext, and when it is non-empty it takes priority over mp.
     */
    @SerializedName("mp_encryption")
    private String mpEncryption;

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

    public String getMp() {
        return mp;
    }

    /**
     * There are three outcomes. If NoNullUtils reports mpEncryption as non-empty, AES128Utils
     * decrypts it and the result is returned. If decryption throws, the trace is printed and
     * control falls through to the final return "". Otherwise mp is returned unchanged, so it may
     * be null. The "" result is reached only through the catch block.
     */
    public String getRealMp(){
        if (!NoNullUtils.isEmpty(mpEncryption)) {
            try {
                return AES128Utils.decrypt(mpEncryption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            return mp;
        }
        return "";
    }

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
     * Returns the placeholder 未填写 (not filled in) when gender is null or empty, and otherwise the
     * raw stored value with no mapping to a label.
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
     * Only province decides whether the placeholder is used; city and area are joined as they are,
     * with two spaces between parts, so "A", "B", "C" becomes "A  B  C".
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
     * Uses the same placeholder rule as getGenderStr, and the birth text is returned in whatever
     * format it was stored.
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
     * The label follows the boolean only: true gives 已绑定 (bound) and false gives 去绑定 (go bind),
     * which is also the result when is_bind_wechat never arrived and the field stayed false.
     */
    public String getBindWechatStr() {
        return isBindWechat ? "已绑定" : "去绑定";
    }

    /**
     * 返回是否是 VIP 用户
     */
    public boolean isVip() {
        // Only a levelId of "2" or "3" counts, so any other value, null included, gives false.
        return isPaidVip() || isFreeVip();
    }

    /**
     * 返回是否是 付费 VIP 用户
     */
    public boolean isPaidVip() {
        // TextUtils.equals accepts null, so a missing levelId yields false instead of throwing.
        return TextUtils.equals("2", levelId);
    }

    /**
     * The match is exact, so a levelId of " 3" or "03" is not a free VIP.
     */
    public boolean isFreeVip() {
        return TextUtils.equals("3", levelId);
    }

    @Override
    public String toString() {
        // Prints most fields, mp and mpEncryption among them, but leaves out constellation,
        // vipNum, normalNum and loginToken.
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
                ", mpEncryption=" + mpEncryption +
                '}';
    }


    /**
     * Gson can create instances through this no-arg constructor, and each field starts at null, 0
     * or false.
     */
    public MyShopUserBean() {

    }

    public String getMpEncryption() {
        return mpEncryption;
    }

    public void setMpEncryption(String mpEncryption) {
        this.mpEncryption = mpEncryption;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.mp);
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
        dest.writeInt(this.cityId);
        dest.writeString(this.currentLiving);
        dest.writeString(this.birth);
        dest.writeString(this.enounce);
        dest.writeString(this.vipExpireTime);
        dest.writeString(this.bindName);
        dest.writeByte(this.isBindWechat ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopId);
        dest.writeInt(this.provinceId);
        dest.writeString(this.constellation);
        dest.writeString(this.vipNum);
        dest.writeString(this.normalNum);
        dest.writeInt(this.areaId);
        dest.writeString(this.mpEncryption);
        dest.writeString(this.loginToken);
    }

    /**
     * Reads in exactly the order that writeToParcel wrote, and any non-zero byte restores
     * isBindWechat as true.
     */
    protected MyShopUserBean(Parcel in) {
        this.uid = in.readString();
        this.mp = in.readString();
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
        this.isBindWechat = in.readByte() != 0;
        this.shopId = in.readString();
        this.provinceId = in.readInt();
        this.constellation = in.readString();
        this.vipNum = in.readString();
        this.normalNum = in.readString();
        this.areaId = in.readInt();
        this.mpEncryption = in.readString();
        this.loginToken = in.readString();
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild single instances and
     * typed arrays.
     */
    public static final Creator<MyShopUserBean> CREATOR = new Creator<MyShopUserBean>() {
        @Override
        public MyShopUserBean createFromParcel(Parcel source) {
            return new MyShopUserBean(source);
        }

        @Override
        public MyShopUserBean[] newArray(int size) {
            return new MyShopUserBean[size];
        }
    };
}
