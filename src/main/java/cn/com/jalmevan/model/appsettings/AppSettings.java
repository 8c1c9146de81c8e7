/*
 * Holds a flat set of remote settings, mostly strings plus one int flag, that Gson fills from a
 * JSON object whose upper-case keys are bound to fields by @SerializedName. Callers read each
 * value through a plain getter, and setters only overwrite one field; two setters return this so
 * calls can be chained. Because the class is Serializable, a filled instance can also be passed or
 * stored whole through Java serialization, and toString flattens most fields into one string.
 */
package cn.com.jalmevan.model.appsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no explicit constructor, so the implicit no-arg one is used. Any key missing from the
 * JSON leaves its field at the Java default: null for the strings and 0 for SYSTEMCLOSE. The fixed
 * serialVersionUID below must stay the same for earlier serialized instances to keep
 * deserializing.
 */
public class AppSettings implements Serializable {
    /**
     *  序列化id
     */
    private static final long serialVersionUID = -1480218869132874529L;
    @SerializedName("RES_URL")
    private String RESURL;
    /**
     * Field names follow one pattern: the JSON key with its underscores dropped, e.g. ITEM_URL
     * becomes ITEMURL and J_ITEM_URL becomes JITEMURL. STAR_STATIC and FRESHPLANET_URL_ONLINE are
     * the two fields that keep their underscores.
     */
    @SerializedName("ITEM_URL")
    private String ITEMURL;
    @SerializedName("ORDER_URL")
    private String ORDERURL;
    @SerializedName("MOON_URL")
    private String MOONURL;
    @SerializedName("SELL_URL")
    private String SELLURL;
    @SerializedName("PAY_URL")
    private String PAYURL;
    @SerializedName("SPECIAL_URL")
    private String SPECIALURL;
    @SerializedName("PASSPORT_URL")
    private String PASSPORTURL;
    @SerializedName("BIZ_URL")
    private String BIZURL;
    @SerializedName("SMS_URL")
    private String SMSURL;
    @SerializedName("SNS_URL")
    private String SNSURL;
    @SerializedName("SECKILL_URL")
    private String SECKILLURL;
    @SerializedName("SERVICE_URL")
    private String SERVICEURL;
    @SerializedName("PROMOTION_URL")
    private String PROMOTIONURL;
    @SerializedName("IM_URL")
    private String IMURL;
    @SerializedName("BRAND_URL")
    private String BRANDURL;
    @SerializedName("WALLET_URL")
    private String WALLETURL;
    @SerializedName("J_ITEM_URL")
    private String JITEMURL;
    @SerializedName("APP_HELP_URL")
    private String APPHELPURL;
    @SerializedName("DRAW_EXPLAIN_URL")
    private String DRAWEXPLAINURL;
    @SerializedName("POINT_EXPLAIN_URL")
    private String POINTEXPLAINURL;
    @SerializedName("SECKILL_EXPLAIN_URL")
    private String SECKILLEXPLAINURL;
    @SerializedName("PASSPORT_JUMP")
    private String PASSPORTJUMP;
    @SerializedName("PUSH_URL")
    private String PUSHURL;
    /**
     * This is a primitive int, so a missing SYSTEM_CLOSE key reads as 0, the same as an explicit
     * 0. A JSON value that Gson cannot read as a number makes the whole parse fail instead of
     * leaving this field unset.
     */
    @SerializedName("SYSTEM_CLOSE")
    private int SYSTEMCLOSE;
    /**
     * Stored as given with no link enforced to SYSTEMCLOSE, so it may be null even when
     * SYSTEMCLOSE is non-zero.
     */
    @SerializedName("SYSTEM_CLOSE_REASON")
    private String SYSTEMCLOSEREASON;
    @SerializedName("ADV_URL_ONLINE")
    private String ADVURLONLINE;
    @SerializedName("BD_PUSH_URL_ONLINE")
    private String BDPUSHURLONLINE;
    @SerializedName("BREAKFAST_URL_ONLINE")
    private String BREAKFASTURLONLINE;
    @SerializedName("BREAKFAST_COUPON_URL_ONLINE")
    private String BREAKFASTCOUPONURLONLINE;
    private String FRESHPLANET_URL_ONLINE;

    /**
     * Reads LUNCHURLH5, which is declared further down beside its LUNCH_URL_H5 mapping. Java lets
     * methods refer to fields declared later, so this ordering has no effect on behaviour.
     */
    public String getLUNCHURLH5() {
        return LUNCHURLH5;
    }

    public void setLUNCHURLH5(String LUNCHURLH5) {
        this.LUNCHURLH5 = LUNCHURLH5;
    }

    @SerializedName("HOST_AYJ")
    private String HOSTAYJ;
    @SerializedName("AYC_URL")
    private String AYCURL;
    @SerializedName("API_ONLINE_DOMAIN")
    private String APIONLINEDOMAIN;
    @SerializedName("OPEN_PLATFORM")
    private String OPENPLATFORM;
    @SerializedName("IMAGE_UPLOAD")
    private String IMAGEUPLOAD;
    @SerializedName("BREAKFAST_URL_H5")
    private String BREAKFASTURLH5;
    /**
     * This field backs the getter and setter placed near the top of the class. Its key is
     * LUNCH_URL_H5.
     */
    @SerializedName("LUNCH_URL_H5")
    private String LUNCHURLH5;
    @SerializedName("TOPIC_INTEGRATION")
    private String TOPICINTEGRATION;
    @SerializedName("UC_URL")
    private String UCURL;
    /**
     * The key and the field name are identical here, so the annotation changes nothing under
     * default naming, but it keeps the binding fixed if a naming policy is set on the Gson
     * instance.
     */
    @SerializedName("STAR_STATIC")
    private String STAR_STATIC;

    /**
     * Returns null unless the payload carried FRESHPLANET_URL_ONLINE or the setter was called.
     */
    public String getFRESHPLANET_URL_ONLINE() {
        return FRESHPLANET_URL_ONLINE;
    }

    /**
     * Unlike most setters here, this one returns this so calls can be chained. For example, new
     * AppSettings().setFRESHPLANET_URL_ONLINE(a).setUCURL(b) works because both return
     * AppSettings.
     */
    public AppSettings setFRESHPLANET_URL_ONLINE(String FRESHPLANET_URL_ONLINE) {
        this.FRESHPLANET_URL_ONLINE = FRESHPLANET_URL_ONLINE;
        return this;
    }

    public String getTOPICINTEGRATION() {
        return TOPICINTEGRATION;
    }

    public void setTOPICINTEGRATION(String TOPICINTEGRATION) {
        this.TOPICINTEGRATION = TOPICINTEGRATION;
    }

    /**
     * Each void setter from here on only assigns its argument, with no checks. Null or empty
     * strings are stored exactly as passed and later come back unchanged from the matching getter.
     */
    public void setRESURL(String RESURL) {
        this.RESURL = RESURL;
    }

    public void setITEMURL(String ITEMURL) {
        this.ITEMURL = ITEMURL;
    }

    public void setORDERURL(String ORDERURL) {
        this.ORDERURL = ORDERURL;
    }

    public void setMOONURL(String MOONURL) {
        this.MOONURL = MOONURL;
    }

    public void setSELLURL(String SELLURL) {
        this.SELLURL = SELLURL;
    }

    public void setPAYURL(String PAYURL) {
        this.PAYURL = PAYURL;
    }

    public void setSPECIALURL(String SPECIALURL) {
        this.SPECIALURL = SPECIALURL;
    }

    public void setPASSPORTURL(String PASSPORTURL) {
        this.PASSPORTURL = PASSPORTURL;
    }

    public void setBIZURL(String BIZURL) {
        this.BIZURL = BIZURL;
    }

    public void setSMSURL(String SMSURL) {
        this.SMSURL = SMSURL;
    }

    public void setSNSURL(String SNSURL) {
        this.SNSURL = SNSURL;
    }

    public void setSECKILLURL(String SECKILLURL) {
        this.SECKILLURL = SECKILLURL;
    }

    public void setSERVICEURL(String SERVICEURL) {
        this.SERVICEURL = SERVICEURL;
    }

    public void setPROMOTIONURL(String PROMOTIONURL) {
        this.PROMOTIONURL = PROMOTIONURL;
    }

    public void setIMURL(String IMURL) {
        this.IMURL = IMURL;
    }

    public void setBRANDURL(String BRANDURL) {
        this.BRANDURL = BRANDURL;
    }

    public void setWALLETURL(String WALLETURL) {
        this.WALLETURL = WALLETURL;
    }

    public void setJITEMURL(String JITEMURL) {
        this.JITEMURL = JITEMURL;
    }

    public void setAPPHELPURL(String APPHELPURL) {
        this.APPHELPURL = APPHELPURL;
    }

    public void setDRAWEXPLAINURL(String DRAWEXPLAINURL) {
        this.DRAWEXPLAINURL = DRAWEXPLAINURL;
    }

    public void setPOINTEXPLAINURL(String POINTEXPLAINURL) {
        this.POINTEXPLAINURL = POINTEXPLAINURL;
    }

    public void setSECKILLEXPLAINURL(String SECKILLEXPLAINURL) {
        this.SECKILLEXPLAINURL = SECKILLEXPLAINURL;
    }

    public void setPASSPORTJUMP(String PASSPORTJUMP) {
        this.PASSPORTJUMP = PASSPORTJUMP;
    }

    public void setPUSHURL(String PUSHURL) {
        this.PUSHURL = PUSHURL;
    }

    /**
     * Any int is accepted; nothing in this class limits SYSTEMCLOSE to particular values.
     */
    public void setSYSTEMCLOSE(int SYSTEMCLOSE) {
        this.SYSTEMCLOSE = SYSTEMCLOSE;
    }

    public void setSYSTEMCLOSEREASON(String SYSTEMCLOSEREASON) {
        this.SYSTEMCLOSEREASON = SYSTEMCLOSEREASON;
    }

    public void setADVURLONLINE(String ADVURLONLINE) {
        this.ADVURLONLINE = ADVURLONLINE;
    }

    public void setBDPUSHURLONLINE(String BDPUSHURLONLINE) {
        this.BDPUSHURLONLINE = BDPUSHURLONLINE;
    }

    public void setBREAKFASTURLONLINE(String BREAKFASTURLONLINE) {
        this.BREAKFASTURLONLINE = BREAKFASTURLONLINE;
    }

    public void setBREAKFASTCOUPONURLONLINE(String BREAKFASTCOUPONURLONLINE) {
        this.BREAKFASTCOUPONURLONLINE = BREAKFASTCOUPONURLONLINE;
    }

    /**
     * The key is HOST_AYJ; like every setter here, this overwrites whatever Gson parsed earlier.
     */
    public void setHOSTAYJ(String HOSTAYJ) {
        this.HOSTAYJ = HOSTAYJ;
    }

    public void setAYCURL(String AYCURL) {
        this.AYCURL = AYCURL;
    }

    public void setAPIONLINEDOMAIN(String APIONLINEDOMAIN) {
        this.APIONLINEDOMAIN = APIONLINEDOMAIN;
    }

    public void setOPENPLATFORM(String OPENPLATFORM) {
        this.OPENPLATFORM = OPENPLATFORM;
    }

    public void setIMAGEUPLOAD(String IMAGEUPLOAD) {
        this.IMAGEUPLOAD = IMAGEUPLOAD;
    }

    /**
     * Getters return the stored reference as is. A value Gson never saw and no setter supplied
     * comes back as null.
     */
    public String getRESURL() {
        return RESURL;
    }

    public String getITEMURL() {
        return ITEMURL;
    }

    public String getORDERURL() {
        return ORDERURL;
    }

    public String getMOONURL() {
        return MOONURL;
    }

    public String getSELLURL() {
        return SELLURL;
    }

    public String getPAYURL() {
        return PAYURL;
    }

    public String getSPECIALURL() {
        return SPECIALURL;
    }

    public String getPASSPORTURL() {
        return PASSPORTURL;
    }

    public String getBIZURL() {
        return BIZURL;
    }

    public String getSMSURL() {
        return SMSURL;
    }

    public String getSNSURL() {
        return SNSURL;
    }

    public String getSECKILLURL() {
        return SECKILLURL;
    }

    public String getSERVICEURL() {
        return SERVICEURL;
    }

    public String getPROMOTIONURL() {
        return PROMOTIONURL;
    }

    public String getIMURL() {
        return IMURL;
    }

    public String getBRANDURL() {
        return BRANDURL;
    }

    public String getWALLETURL() {
        return WALLETURL;
    }

    public String getJITEMURL() {
        return JITEMURL;
    }

    public String getAPPHELPURL() {
        return APPHELPURL;
    }

    public String getDRAWEXPLAINURL() {
        return DRAWEXPLAINURL;
    }

    public String getPOINTEXPLAINURL() {
        return POINTEXPLAINURL;
    }

    public String getSECKILLEXPLAINURL() {
        return SECKILLEXPLAINURL;
    }

    public String getPASSPORTJUMP() {
        return PASSPORTJUMP;
    }

    public String getPUSHURL() {
        return PUSHURL;
    }

    /**
     * Returns 0 both when SYSTEM_CLOSE was absent and when it was sent as 0; callers cannot tell
     * these two cases apart.
     */
    public int getSYSTEMCLOSE() {
        return SYSTEMCLOSE;
    }

    public String getSYSTEMCLOSEREASON() {
        return SYSTEMCLOSEREASON;
    }

    public String getADVURLONLINE() {
        return ADVURLONLINE;
    }

    public String getBDPUSHURLONLINE() {
        return BDPUSHURLONLINE;
    }

    public String getBREAKFASTURLONLINE() {
        return BREAKFASTURLONLINE;
    }

    public String getBREAKFASTCOUPONURLONLINE() {
        return BREAKFASTCOUPONURLONLINE;
    }

    public String getHOSTAYJ() {
        return HOSTAYJ;
    }

    public String getAYCURL() {
        return AYCURL;
    }

    public String getAPIONLINEDOMAIN() {
        return APIONLINEDOMAIN;
    }

    public String getOPENPLATFORM() {
        return OPENPLATFORM;
    }

    public String getIMAGEUPLOAD() {
        return IMAGEUPLOAD;
    }

    /**
     * This getter, its setter, and the UCURL and STAR_STATIC accessors below are placed after the
     * main getter block. Placement does not affect Gson binding.
     */
    public String getBREAKFASTURLH5() {
        return BREAKFASTURLH5;
    }

    public void setBREAKFASTURLH5(String BREAKFASTURLH5) {
        this.BREAKFASTURLH5 = BREAKFASTURLH5;
    }

    public String getUCURL() {
        return UCURL;
    }

    /**
     * Returns this like setFRESHPLANET_URL_ONLINE, so it can end or continue a chain; the other
     * setters return void and cannot be chained.
     */
    public AppSettings setUCURL(String UCURL) {
        this.UCURL = UCURL;
        return this;
    }

    /**
     * Returns the value bound to the STAR_STATIC key, or null when it was absent.
     */
    public String getSTAR_STATIC() {
        return STAR_STATIC;
    }

    public void setSTAR_STATIC(String STAR_STATIC) {
        this.STAR_STATIC = STAR_STATIC;
    }

    /**
     * Concatenates the fields in a fixed order. A null string prints as the text null inside
     * quotes, e.g. RESURL='null', which looks the same as a stored string "null". SYSTEMCLOSE
     * prints unquoted as a number. FRESHPLANET_URL_ONLINE and STAR_STATIC are not part of the
     * output, so two instances differing only in those fields give equal strings.
     */
    @Override
    public String toString() {
        return "AppSettings{" +
                "RESURL='" + RESURL + '\'' +
                ", ITEMURL='" + ITEMURL + '\'' +
                ", ORDERURL='" + ORDERURL + '\'' +
                ", MOONURL='" + MOONURL + '\'' +
                ", SELLURL='" + SELLURL + '\'' +
                ", PAYURL='" + PAYURL + '\'' +
                ", SPECIALURL='" + SPECIALURL + '\'' +
                ", PASSPORTURL='" + PASSPORTURL + '\'' +
                ", BIZURL='" + BIZURL + '\'' +
                ", SMSURL='" + SMSURL + '\'' +
                ", SNSURL='" + SNSURL + '\'' +
                ", SECKILLURL='" + SECKILLURL + '\'' +
                ", SERVICEURL='" + SERVICEURL + '\'' +
                ", PROMOTIONURL='" + PROMOTIONURL + '\'' +
                ", IMURL='" + IMURL + '\'' +
                ", BRANDURL='" + BRANDURL + '\'' +
                ", WALLETURL='" + WALLETURL + '\'' +
                ", JITEMURL='" + JITEMURL + '\'' +
                ", APPHELPURL='" + APPHELPURL + '\'' +
                ", DRAWEXPLAINURL='" + DRAWEXPLAINURL + '\'' +
                ", POINTEXPLAINURL='" + POINTEXPLAINURL + '\'' +
                ", SECKILLEXPLAINURL='" + SECKILLEXPLAINURL + '\'' +
                ", PASSPORTJUMP='" + PASSPORTJUMP + '\'' +
                ", PUSHURL='" + PUSHURL + '\'' +
                ", SYSTEMCLOSE=" + SYSTEMCLOSE +
                ", SYSTEMCLOSEREASON='" + SYSTEMCLOSEREASON + '\'' +
                ", ADVURLONLINE='" + ADVURLONLINE + '\'' +
                ", BDPUSHURLONLINE='" + BDPUSHURLONLINE + '\'' +
                ", BREAKFASTURLONLINE='" + BREAKFASTURLONLINE + '\'' +
                ", BREAKFASTCOUPONURLONLINE='" + BREAKFASTCOUPONURLONLINE + '\'' +
                ", HOSTAYJ='" + HOSTAYJ + '\'' +
                ", AYCURL='" + AYCURL + '\'' +
                ", APIONLINEDOMAIN='" + APIONLINEDOMAIN + '\'' +
                ", OPENPLATFORM='" + OPENPLATFORM + '\'' +
                ", IMAGEUPLOAD='" + IMAGEUPLOAD + '\'' +
                ", BREAKFASTURLH5='" + BREAKFASTURLH5 + '\'' +
                ", LUNCHURLH5='" + LUNCHURLH5 + '\'' +
                ", TOPICINTEGRATION='" + TOPICINTEGRATION + '\'' +
                ", UCURL='" + UCURL + '\'' +
                '}';
    }
}
