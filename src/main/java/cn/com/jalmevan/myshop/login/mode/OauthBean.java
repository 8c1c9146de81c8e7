/*
 * Carries a third-party account profile together with location, captcha and phone fields. Gson
 * maps the annotated fields to snake_case JSON keys, and Android rebuilds instances through
 * CREATOR. Two constructors fill only the profile part, from either a ThirdUserBean or a
 * WxInfoBean. The location, captcha and phone fields keep their defaults (0, 0.0, null) until
 * their setters run. writeToParcel and the Parcel constructor handle the same sixteen fields in
 * the same order.
 */
package cn.com.jalmevan.myshop.login.mode;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.myshop.wxapi.utils.WxInfoBean;

import com.google.gson.annotations.SerializedName;

public class OauthBean implements Parcelable
{
    @SerializedName("openid")
    private String openId;
    @SerializedName("nickname")
    private String nickName;
    /**
     * Holds 1 or 0 when set by the conversion constructors, but the setter and the parcel accept
     * any int.
     */
    private int sex;
    private String city;
    private String province;
    private String country;
    @SerializedName("headimgurl")
    private String headImgurl;
    @SerializedName("platform_type")
    private int platformType;
    private String unionid;
    /**
     * lat and lon stay 0.0 unless setLat or setLon is called, because neither conversion
     * constructor sets them.
     */
    private double lat;
    private double lon;
    private String captcha;
    @SerializedName("captcha_type")
    private int captchaType;

    private String mp;
    @SerializedName("phone_type")
    private String phoneType;
    @SerializedName("mp_encryption")
    private String mpEncryption;

    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly. A field added
     * in only one of the two shifts every later read, so for example lat would receive bits
     * written for another field.
     */
    protected OauthBean(Parcel in)
    {
        openId = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        city = in.readString();
        province = in.readString();
        country = in.readString();
        headImgurl = in.readString();
        platformType = in.readInt();
        unionid = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        captcha = in.readString();
        captchaType = in.readInt();
        mp = in.readString();
        phoneType = in.readString();
        mpEncryption = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor. newArray returns a typed
     * array whose slots are all null.
     */
    public static final Creator<OauthBean> CREATOR = new Creator<OauthBean>()
    {
        @Override
        public OauthBean createFromParcel(Parcel in)
        {
            return new OauthBean(in);
        }

        @Override
        public OauthBean[] newArray(int size)
        {
            return new OauthBean[size];
        }
    };

    public String getOpenId()
    {
        return openId;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public int getSex()
    {
        return sex;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getHeadImgurl()
    {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl)
    {
        this.headImgurl = headImgurl;
    }

    public int getPlatformType()
    {
        return platformType;
    }

    public void setPlatformType(int platformType)
    {
        this.platformType = platformType;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
    }

    public double getLat()
    {
        return lat;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public double getLon()
    {
        return lon;
    }

    public void setLon(double lon)
    {
        this.lon = lon;
    }

    public String getCaptcha()
    {
        return captcha;
    }

    public void setCaptcha(String captcha)
    {
        this.captcha = captcha;
    }

    public int getCaptchaType()
    {
        return captchaType;
    }

    public void setCaptchaType(int captchaType)
    {
        this.captchaType = captchaType;
    }

    public String getMp()
    {
        return mp;
    }

    public void setMp(String mp)
    {
        this.mp = mp;
    }

    public String getPhoneType()
    {
        return phoneType;
    }

    public void setPhoneType(String phoneType)
    {
        this.phoneType = phoneType;
    }

    public String getMpEncryption()
    {
        return mpEncryption;
    }

    public void setMpEncryption(String mpEncryption)
    {
        this.mpEncryption = mpEncryption;
    }

    /**
     * Copies only the profile fields. The source's open type goes into platformType and its avatar
     * into headImgurl, while unionid passes straight through.
     */
    public OauthBean(ThirdUserBean thirdUserBean)
    {
        openId = thirdUserBean.getOpenid();
        platformType = thirdUserBean.getOpenType();
        nickName = thirdUserBean.getNickname();
        // Calling equals on the literal makes a null gender map to 0 instead of throwing. For
        // example, "男" gives 1, and any other value or null gives 0.
        sex = "男".equals(thirdUserBean.getGender()) ? 1 : 0;
        city = thirdUserBean.getCity();
        province = thirdUserBean.getProvince();
        country = thirdUserBean.getCountry();
        headImgurl = thirdUserBean.getAvatar();
        unionid = thirdUserBean.getUnionid();
    }

    public OauthBean(WxInfoBean wxInfoBean)
    {
        openId = wxInfoBean.getOpenid();
        // The ThirdUserBean constructor copies the source's open type, but here platformType is
        // fixed at 5 for every instance built from a WxInfoBean.
        platformType = 5;
        nickName = wxInfoBean.getNickname();
        sex = "男".equals(wxInfoBean.getGender()) ? 1 : 0;
        city = wxInfoBean.getCity();
        province = wxInfoBean.getProvince();
        country = wxInfoBean.getCountry();
        headImgurl = wxInfoBean.getHeadimgurl();
        unionid = wxInfoBean.getUnionid();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the sixteen fields in the order the Parcel constructor reads them back.
        dest.writeString(openId);
        dest.writeString(nickName);
        dest.writeInt(sex);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeString(headImgurl);
        dest.writeInt(platformType);
        dest.writeString(unionid);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(captcha);
        dest.writeInt(captchaType);
        dest.writeString(mp);
        dest.writeString(phoneType);
        dest.writeString(mpEncryption);
    }

}
