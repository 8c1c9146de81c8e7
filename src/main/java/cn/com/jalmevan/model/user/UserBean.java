/*
 * Holds one user's profile and login data, filled by Gson from JSON keys named in each field's
 * @SerializedName. It moves between Android components either as a Java Serializable or through a
 * Parcel. Most members are plain accessors, but a few derive values: a masked and a decrypted form
 * of mp, a nickname resolved through RemarkManager, gender codes, and login tokens that prefer a
 * nested bean's value. The nested AgreementRootBean and AgreementBean carry agreement version
 * numbers, which isZSDAgreementShow compares between the server's current record and the user's
 * accepted one. writeToParcel and the Parcel constructor must list the fields in the same order
 * and with the same types, because a Parcel stores no field names.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements three contracts at once, so a new field needs a JSON key (or relies on its field
 * name), plus a matching write in writeToParcel and a read at the same position in the Parcel
 * constructor.
 */
public class UserBean implements IBaseUserInfo, Serializable, Parcelable {
    /**
     * The gender field holds these literal strings, and getGenderInt turns them into the
     * GENDER_MALE and GENDER_FEMALE codes below.
     */
    public static final String GENDER_MALE_STR = "男";
    public static final String GENDER_FEMALE_STR = "女";
    /**
     * Codes returned by getGenderInt; any gender text other than the two literals above yields "2"
     * instead.
     */
    public static final String GENDER_FEMALE = "0";
    public static final String GENDER_MALE = "1";
    public static final String SINGLE_STATUS_SINGLE_DOG = "单身";
    public static final String SINGLE_STATUS_IN_LOVE = "恋爱中";
    public static final String SINGLE_STATUS_SECRET = "没留下";

    /**
     * 用户未同意最新协议版本时返回 1，否则返回 0
     */
    public int isZSDAgreementShow() {
        // Returns 1 only when the server's zsd record has a positive version number and the user's
        // accepted zsd record is missing or older. With server version 3: a user version of 2
        // gives 1, a user version of 3 gives 0, and a null user record gives 1. A server version
        // of 0, or a missing server record, gives 0 whatever the user side holds.
        if ((getVersionAgreement() != null && getVersionAgreement().getZsd() != null && getVersionAgreement().getZsd().getVersionNumber() > 0)) {
            // A missing user agreement or missing user zsd counts as never accepted, which is why
            // the else branch reports 1 rather than skipping.
            if (getUserVersionAgreement() != null && getUserVersionAgreement().getZsd() != null) {
                if (getUserVersionAgreement().getZsd().getVersionNumber()
                        < getVersionAgreement().getZsd().getVersionNumber()) {
                    return 1;
                }
            } else {
                return 1;
            }

        }

        return 0;
    }

    private String college;
    private String profession;
    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAdmissionTime() {
        return admissionTime;
    }

    public void setAdmissionTime(String admissionTime) {
        this.admissionTime = admissionTime;
    }
    /**
     * Read from the key admission_time; it is kept as a raw string with no parsing here.
     */
    @SerializedName("admission_time")
    private String admissionTime;
    /**
     * Both agreement fields share the AgreementRootBean type. isZSDAgreementShow treats
     * versionAgreement as the current server version and userVersionAgreement as the version the
     * user holds.
     */
    @SerializedName(value = "version_agreement")
    private AgreementRootBean versionAgreement;
    @SerializedName(value = "user_version_agreement")
    private AgreementRootBean userVersionAgreement;

    public void setEarthBuildId(int earthBuildId) {
        this.earthBuildId = earthBuildId;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    @SerializedName("vip_id")
    private int vipId;

    public boolean isLastPwdAlert() {
        return lastPwdAlert;
    }

    public void setLastPwdAlert(boolean lastPwdAlert) {
        this.lastPwdAlert = lastPwdAlert;
    }

    @SerializedName(value = "last_pwd_alert")
    private boolean lastPwdAlert;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * The JSON key is birth, not the field name; the value stays an unparsed string.
     */
    @SerializedName(value = "birth")
    private String birthday;

    /**
     * Has no JSON annotation. getYjjLoginToken returns it only while yijinjingAccountInfoBean is
     * null.
     */
    private String yjjLoginToken;

    @SerializedName(value = "login_token")
    private String loginToken;

    /**
     * Fallback value for getMyShopLoginToken, used only while myShopUserBean is null.
     */
    @SerializedName(value = "my_login_token")
    private String myShopLoginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getMyShopLoginToken() {

        // The nested bean's token wins whenever the bean exists, even if that token is null. The
        // flat myShopLoginToken is returned only when the bean itself is null.
        if (myShopUserBean != null) {
            return myShopUserBean.getLoginToken();
        }
        return myShopLoginToken;
    }

    public void setMyShopLoginToken(String myShopLoginToken) {
        this.myShopLoginToken = myShopLoginToken;
    }

    public String getYjjLoginToken() {
        // Same precedence as getMyShopLoginToken: a non-null account bean supplies the token, even
        // a null one, and the flat field is the fallback.
        if (yijinjingAccountInfoBean != null) {
            return yijinjingAccountInfoBean.getToken();
        }
        return yjjLoginToken;
    }

    public void setYjjLoginToken(String yjjLoginToken) {
        this.yjjLoginToken = yjjLoginToken;
    }

    /**
     * Not annotated, so Gson maps it by field name. It is the preferred token source for
     * getYjjLoginToken.
     */
    private YijinjingAccountInfoBean yijinjingAccountInfoBean;

    public YijinjingAccountInfoBean getYijinjingAccountInfoBean() {
        return yijinjingAccountInfoBean;
    }

    public void setYijinjingAccountInfoBean(YijinjingAccountInfoBean yijinjingAccountInfoBean) {
        this.yijinjingAccountInfoBean = yijinjingAccountInfoBean;
    }


    @SerializedName(value = "new_user")
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * The block of fields below maps each member to the JSON key in its annotation. Keys missing
     * from the JSON leave the field at its Java default, because Gson builds the object with the
     * no-argument constructor and sets only the keys it finds.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("mp")
    private String mp;
    @SerializedName("level")
    private String level;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("enounce")
    private String enounce;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("hometown")
    private String hometown;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("tname")
    private String tname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("cert_no")
    private String certNo;
    @SerializedName("country")
    private String country;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("zm_score")
    private String zmScore;
    @SerializedName("zm_update_time")
    private String zmUpdateTime;
    @SerializedName("open_id")
    private String openId;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("refresh_time")
    private String refreshTime;
    @SerializedName("platform_type")
    private String platformType;
    @SerializedName("union_id")
    private String unionId;
    /**
     * Primitive int fields such as this read as 0 when their key is absent, so 0 cannot be told
     * apart from "not sent".
     */
    @SerializedName("cloud_status")
    private int cloudStatus;
    @SerializedName("earth_status")
    private int earthStatus;
    @SerializedName("cloud_school")
    private String cloudSchool;
    @SerializedName("earth_school")
    private String earthSchool;
    @SerializedName("earth_build")
    private String earthBuild;
    @SerializedName("cloud_school_id")
    private String cloudSchoolId;
    /**
     * Unlike the other id fields, which are strings, this one is an int and is parceled with
     * writeInt.
     */
    @SerializedName("earth_build_id")
    private int earthBuildId;
    @SerializedName("userCouponCount")
    private int userCouponCount;
    /**
     * Points are kept as a string while the coupon count above is an int, so callers must parse
     * this value themselves before doing arithmetic.
     */
    @SerializedName("userPoints")
    private String userPoints;
    @SerializedName("cloud_level")
    private int cloudLevel;
    @SerializedName("cloud_level_img")
    private String cloudLevelImg;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        // Looks up a display name through RemarkManager using uid and the raw nickname, then
        // passes the result through NoNullUtils.toDBC. getName and getRealName return the raw
        // field instead, so the two paths can give different text.
        return NoNullUtils.toDBC(RemarkManager.getInstance().getNickName(uid, nickname));
    }

    /**
     * The declared return type is Object although the field is a String, so callers need a cast to
     * use string methods; several getters below follow the same pattern.
     */
    public Object getSenderName() {
        return senderName;
    }

    public String getMp() {
        return mp;
    }

    public String getHideMp() {
        // Masks only when mp is exactly 11 characters long: "12345678901" becomes "123****8901",
        // keeping indexes 0–2 and 7–10 and putting four asterisks in place of indexes 3–6. Null,
        // empty or any other length is returned unchanged.
        String phoneNumber = mp;
        if (!NoNullUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.length() == 11)
                return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return phoneNumber;
    }

    /**
     * Static twin of getHideMp with the same 11-character rule, for callers that hold only the mp
     * string and no UserBean.
     */
    public static String hideMp(String mp) {
        String phoneNumber = mp;
        if (!NoNullUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.length() == 11)
                return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return phoneNumber;
    }

    public String getRealMp() {
        // A non-empty mpEncryption always takes over from mp and is decrypted with AES128Utils. If
        // decryption throws, the result is an empty string, not the plain mp. Only a null or empty
        // mpEncryption returns the plain mp field.
        if (!NoNullUtils.isEmpty(mpEncryption)) {
            try {
                return AES128Utils.decrypt(mpEncryption);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return mp;
    }


    /**
     * Read from mp_encryption; when non-empty it is the value getRealMp decodes in place of mp.
     */
    @SerializedName(value = "mp_encryption")
    private String mpEncryption;

    public String getMpEncryption() {
        return mpEncryption;
    }

    public void setMpEncryption(String mpEncryption) {
        this.mpEncryption = mpEncryption;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String getName() {
        // Satisfies IBaseUserInfo with the raw nickname, skipping the RemarkManager lookup and
        // toDBC step that getNickname applies.
        return nickname;
    }

    @Override
    public String getUserId() {
        // The interface's user id is the same uid that getUid returns.
        return uid;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getRealName() {
        // Returns the same raw nickname as getName.
        return nickname;
    }

    public String getEnounce() {
        return enounce;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getHometown() {
        return hometown;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getTname() {
        return tname;
    }

    public String getGender() {
        return gender;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getZmScore() {
        return zmScore;
    }

    /**
     * This and the next few getters expose String fields typed as Object, while their setters take
     * String.
     */
    public Object getZmUpdateTime() {
        return zmUpdateTime;
    }

    public Object getOpenId() {
        return openId;
    }

    public Object getRefreshToken() {
        return refreshToken;
    }

    public Object getRefreshTime() {
        return refreshTime;
    }

    public Object getPlatformType() {
        return platformType;
    }

    public Object getUnionId() {
        return unionId;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public int getEarthStatus() {
        return earthStatus;
    }

    public String getCloudSchool() {
        return cloudSchool;
    }

    public String getEarthSchool() {
        return earthSchool;
    }

    public String getEarthBuild() {
        return earthBuild;
    }

    public String getCloudSchoolId() {
        return cloudSchoolId;
    }

    public int getEarthBuildId() {
        return earthBuildId;
    }

    public int getUserCouponCount() {
        return userCouponCount;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public int getCloudLevel() {
        return cloudLevel;
    }

    public String getCloudLevelImg() {
        return cloudLevelImg;
    }
    @SerializedName(value = "school_name")
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDormitory() {
        return dormitory;
    }

    public void setDormitory(String dormitory) {
        this.dormitory = dormitory;
    }

    @SerializedName(value = "dormitory_information")
    private String dormitory;

    /**
     * 是否是明星会员
     */
    public boolean isStar() {
        // Compares level as a string, so a null level gives false here and in isRed; only the
        // exact text "1" counts.
        return "1".equals(level);
    }

    public boolean isRed() {
        // True only for the exact text "2"; a level of "1" or null returns false.
        return "2".equals(level);
    }

    /**
     * @return 1 男，0女 ，其它未知
     */
    public String getGenderInt() {
        // Maps the stored gender text to a code: GENDER_MALE_STR gives "1" and GENDER_FEMALE_STR
        // gives "0". A null gender or any other text gives "2", the unknown case in the Javadoc.
        if (UserBean.GENDER_MALE_STR.equals(gender)) {
            return UserBean.GENDER_MALE;
        }
        if (UserBean.GENDER_FEMALE_STR.equals(gender)) {
            return UserBean.GENDER_FEMALE;
        }
        return "2";
    }

    @SerializedName(value = "sign_login_token")
    private String signLoginToken;

    public String getSignLoginToken() {
        // Each call encrypts loginToken again with AES256Cipher and stores the result in
        // signLoginToken. A value set through setSignLoginToken or read from JSON is therefore
        // replaced on the next successful call. If encryption throws, the method returns null and
        // the stored field keeps its previous value.
        String encrypt = null;
        try {
            encrypt = AES256Cipher.encrypt(loginToken, "YOUR_AES_KEY");
            signLoginToken = encrypt;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypt;
    }

    public void setSignLoginToken(String signLoginToken) {
        this.signLoginToken = signLoginToken;
    }

    /**
     * The JSON key is background_image_url while the field is bgUrl; use the key when matching
     * server data.
     */
    @SerializedName(value = "background_image_url")
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    @SerializedName(value = "image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * May stay null when the key is absent. The parcel write and read keep a null list null rather
     * than turning it into an empty one.
     */
    @SerializedName(value = "avatar_list")
    private List<String> avatarList;

    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    @SerializedName(value = "single_status")
    private String singleStatus;

    public String getSingleStatus() {
        return singleStatus;
    }

    public void setSingleStatus(String singleStatus) {
        this.singleStatus = singleStatus;
    }

    @SerializedName(value = "constellation")
    private String constellation;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    @SerializedName(value = "current_living")
    private String currentLiving;

    public String getCurrentLiving() {
        return currentLiving;
    }

    /**
     * Returns this so calls can be chained, unlike every other setter here, which returns void.
     */
    public UserBean setCurrentLiving(String currentLiving) {
        this.currentLiving = currentLiving;
        return this;
    }

    /**
     * Read from the key myshop. When present, its login token overrides myShopLoginToken in
     * getMyShopLoginToken.
     */
    @SerializedName(value = "myshop")
    private MyShopUserBean myShopUserBean;

    public MyShopUserBean getMyShopUserBean() {
        return myShopUserBean;
    }

    public void setMyShopUserBean(MyShopUserBean myShopUserBean) {
        this.myShopUserBean = myShopUserBean;
    }

    public AgreementRootBean getVersionAgreement() {
        return versionAgreement;
    }

    public void setVersionAgreement(AgreementRootBean versionAgreement) {
        this.versionAgreement = versionAgreement;
    }

    public AgreementRootBean getUserVersionAgreement() {
        return userVersionAgreement;
    }

    public void setUserVersionAgreement(AgreementRootBean userVersionAgreement) {
        this.userVersionAgreement = userVersionAgreement;
    }

    /**
     * No-argument constructor used by Gson, including the parse in getFakeUserBean. Every field
     * starts at its Java default.
     */
    public UserBean() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZmScore(String zmScore) {
        this.zmScore = zmScore;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setZmUpdateTime(String zmUpdateTime) {
        this.zmUpdateTime = zmUpdateTime;
    }

    public void setEarthStatus(int earthStatus) {
        this.earthStatus = earthStatus;
    }

    public void setCloudSchool(String cloudSchool) {
        this.cloudSchool = cloudSchool;
    }

    public void setEarthSchool(String earthSchool) {
        this.earthSchool = earthSchool;
    }

    public void setEarthBuild(String earthBuild) {
        this.earthBuild = earthBuild;
    }

    public void setCloudSchoolId(String cloudSchoolId) {
        this.cloudSchoolId = cloudSchoolId;
    }

    public void setUserCouponCount(int userCouponCount) {
        this.userCouponCount = userCouponCount;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public void setCloudLevel(int cloudLevel) {
        this.cloudLevel = cloudLevel;
    }

    public void setCloudLevelImg(String cloudLevelImg) {
        this.cloudLevelImg = cloudLevelImg;
    }

    /**
     * One agreement version record, of which isZSDAgreementShow reads only versionNumber. It is
     * parceled as three ints followed by two strings, and writeToParcel, readFromParcel and the
     * Parcel constructor must keep that exact order.
     */
    public static class AgreementBean implements Serializable, Parcelable {
        @SerializedName("type")
        private int type;
        @SerializedName("version_agreement_id")
        private int versionAgreementId;
        @SerializedName("version_number")
        private int versionNumber;
        @SerializedName("agreement_content")
        private String agreementContent;
        @SerializedName("created_at")
        private String createdAt;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVersionAgreementId() {
            return versionAgreementId;
        }

        public void setVersionAgreementId(int versionAgreementId) {
            this.versionAgreementId = versionAgreementId;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getAgreementContent() {
            return agreementContent;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.versionAgreementId);
            dest.writeInt(this.versionNumber);
            dest.writeString(this.agreementContent);
            dest.writeString(this.createdAt);
        }

        /**
         * Refills an existing instance in the same order as the Parcel constructor. It is not part
         * of the Parcelable contract, so CREATOR does not call it.
         */
        public void readFromParcel(Parcel source) {
            this.type = source.readInt();
            this.versionAgreementId = source.readInt();
            this.versionNumber = source.readInt();
            this.agreementContent = source.readString();
            this.createdAt = source.readString();
        }

        public AgreementBean() {
        }

        protected AgreementBean(Parcel in) {
            this.type = in.readInt();
            this.versionAgreementId = in.readInt();
            this.versionNumber = in.readInt();
            this.agreementContent = in.readString();
            this.createdAt = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild an AgreementBean, which is what happens
         * when AgreementRootBean calls readParcelable for zsd.
         */
        public static final Creator<AgreementBean> CREATOR = new Creator<AgreementBean>() {
            @Override
            public AgreementBean createFromParcel(Parcel source) {
                return new AgreementBean(source);
            }

            @Override
            public AgreementBean[] newArray(int size) {
                return new AgreementBean[size];
            }
        };
    }

    /**
     * Wraps the single zsd record; the two agreement JSON keys on UserBean map to this wrapper.
     */
    public static class AgreementRootBean implements Serializable, Parcelable {


        private AgreementBean zsd;

        public AgreementBean getZsd() {
            return zsd;
        }

        public void setZsd(AgreementBean zsd) {
            this.zsd = zsd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable writes the class name with the object and accepts null, so a missing
            // zsd comes back as null. Reading needs AgreementBean's class loader to resolve that
            // name.
            dest.writeParcelable(this.zsd, flags);
        }

        public void readFromParcel(Parcel source) {
            this.zsd = source.readParcelable(AgreementBean.class.getClassLoader());
        }

        public AgreementRootBean() {
        }

        protected AgreementRootBean(Parcel in) {
            // Same single read as readFromParcel; it must stay in step with writeToParcel.
            this.zsd = in.readParcelable(AgreementBean.class.getClassLoader());
        }

        public static final Creator<AgreementRootBean> CREATOR = new Creator<AgreementRootBean>() {
            @Override
            public AgreementRootBean createFromParcel(Parcel source) {
                return new AgreementRootBean(source);
            }

            @Override
            public AgreementRootBean[] newArray(int size) {
                return new AgreementRootBean[size];
            }
        };
    }

    public static UserBean getFakeUserBean() {
        return Constant.gson.fromJson("{\"uid\":\"929561\",\"nickname\":\"138*****000\"," +
                "\"sender_name\":\"测试用户\",\"mp\":\"13800000000\",\"level\":\"2\",\"avatar\":" +
                "\"http:\\/\\/res.media.example\\/\",\"enounce\":null,\"group_id\":\"1\"," +
                "\"role_ids\":\"1,2,3\",\"school_id\":\"822\",\"build_id\":\"0\"," +
                "\"is_active\":\"1\",\"hometown\":null,\"group_name\":\"会员\"," +
                "\"level_name\":\"初窥堂奥\",\"tname\":null,\"gender\":null,\"cert_no\":null," +
                "\"country\":null,\"province\":null,\"city\":null,\"zm_score\":null," +
                "\"zm_update_time\":null," +
                "\"open_id\":null," +
                "\"refresh_token\":null," +
                "\"refresh_time\":null,\"platform_type\":null,\"union_id\":null," +
                "\"cloud_status\":1," +
                "\"earth_status\":1,\"cloud_school\":\"示例大学\"," +
                "\"earth_school\":\"示例大学\",\"earth_build\":\"16栋（女生公寓）\"," +
                "\"cloud_school_id\":\"822\",\"earth_build_id\":\"3512\",\"userCouponCount\":0," +
                "\"userPoints\":\"9999980\",\"cloud_level\":1,\"cloud_level_img\":\"http://res" +
                ".static.example/cloud/normal.png\"}", UserBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or retyping a write here without the matching read shifts every later
        // value.
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.senderName);
        dest.writeString(this.mp);
        dest.writeString(this.level);
        dest.writeString(this.avatar);
        dest.writeString(this.enounce);
        dest.writeString(this.groupId);
        dest.writeString(this.roleIds);
        dest.writeString(this.schoolId);
        dest.writeString(this.buildId);
        dest.writeString(this.isActive);
        dest.writeString(this.hometown);
        dest.writeString(this.groupName);
        dest.writeString(this.levelName);
        dest.writeString(this.tname);
        dest.writeString(this.gender);
        dest.writeString(this.certNo);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.zmScore);
        dest.writeString(this.zmUpdateTime);
        dest.writeString(this.openId);
        dest.writeString(this.refreshToken);
        dest.writeString(this.refreshTime);
        dest.writeString(this.platformType);
        dest.writeString(this.unionId);
        // Ints and strings interleave from here on, so a type mismatch at any position misreads
        // all the fields after it.
        dest.writeInt(this.cloudStatus);
        dest.writeInt(this.earthStatus);
        dest.writeString(this.cloudSchool);
        dest.writeString(this.earthSchool);
        dest.writeString(this.earthBuild);
        dest.writeString(this.cloudSchoolId);
        dest.writeInt(this.earthBuildId);
        dest.writeInt(this.userCouponCount);
        dest.writeString(this.userPoints);
        dest.writeInt(this.cloudLevel);
        dest.writeString(this.cloudLevelImg);
        dest.writeString(this.loginToken);
        dest.writeString(this.myShopLoginToken);
        // Booleans are written as ints, with true as 1 and false as 0; the reader treats any
        // nonzero value as true.
        dest.writeInt(this.isNewUser() ? 1 : 0);
        dest.writeString(this.birthday);
        dest.writeString(this.signLoginToken);
        dest.writeString(this.dormitory);
        dest.writeString(this.bgUrl);
        dest.writeString(this.imageUrl);
        // writeStringList writes a length prefix and marks a null list, so createStringArrayList
        // can return null for it.
        dest.writeStringList(this.avatarList);
        dest.writeString(this.singleStatus);
        dest.writeString(this.currentLiving);
        dest.writeString(this.constellation);
        dest.writeString(this.schoolName);
        // Nested Parcelable objects are written with their class name and may be null. The reader
        // must pass a class loader that can load MyShopUserBean.
        dest.writeParcelable(this.myShopUserBean, flags);
        dest.writeInt(this.isLastPwdAlert() ? 1 : 0);
        dest.writeString(this.mpEncryption);
        dest.writeInt(this.vipId);
        dest.writeString(this.college);
        dest.writeString(this.profession);
        dest.writeString(this.admissionTime);
        // The two agreement roots are written last, in the same order the constructor reads them.
        dest.writeParcelable(this.versionAgreement, flags);
        dest.writeParcelable(this.userVersionAgreement, flags);
    }

    protected UserBean(Parcel in) {
        // Mirror of writeToParcel: each read here must match the write at the same position in
        // both type and order.
        this.uid = in.readString();
        this.nickname = in.readString();
        this.senderName = in.readString();
        this.mp = in.readString();
        this.level = in.readString();
        this.avatar = in.readString();
        this.enounce = in.readString();
        this.groupId = in.readString();
        this.roleIds = in.readString();
        this.schoolId = in.readString();
        this.buildId = in.readString();
        this.isActive = in.readString();
        this.hometown = in.readString();
        this.groupName = in.readString();
        this.levelName = in.readString();
        this.tname = in.readString();
        this.gender = in.readString();
        this.certNo = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.zmScore = in.readString();
        this.zmUpdateTime = in.readString();
        this.openId = in.readString();
        this.refreshToken = in.readString();
        this.refreshTime = in.readString();
        this.platformType = in.readString();
        this.unionId = in.readString();
        this.cloudStatus = in.readInt();
        this.earthStatus = in.readInt();
        this.cloudSchool = in.readString();
        this.earthSchool = in.readString();
        this.earthBuild = in.readString();
        this.cloudSchoolId = in.readString();
        this.earthBuildId = in.readInt();
        this.userCouponCount = in.readInt();
        this.userPoints = in.readString();
        this.cloudLevel = in.readInt();
        this.cloudLevelImg = in.readString();
        this.loginToken = in.readString();
        this.myShopLoginToken = in.readString();
        // Compared with != 0 to undo the 1/0 written for newUser.
        this.newUser = in.readInt() != 0;
        this.birthday = in.readString();
        this.signLoginToken = in.readString();
        this.dormitory = in.readString();
        this.bgUrl = in.readString();
        this.imageUrl = in.readString();
        // Gives null when a null list was written; otherwise it builds a new list of the stored
        // strings.
        this.avatarList = in.createStringArrayList();
        this.singleStatus = in.readString();
        this.currentLiving = in.readString();
        this.constellation = in.readString();
        this.schoolName = in.readString();
        // The class loader lets Parcel create the nested bean from the class name written beside
        // it.
        this.myShopUserBean = in.readParcelable(MyShopUserBean.class.getClassLoader());
        // Restores lastPwdAlert from the 1/0 int written by isLastPwdAlert.
        this.lastPwdAlert = in.readInt() != 0;
        this.mpEncryption = in.readString();
        this.vipId = in.readInt();
        this.college = in.readString();
        this.profession = in.readString();
        this.admissionTime = in.readString();
        // The last two reads restore the agreement roots in their written order, so
        // isZSDAgreementShow behaves the same after unparceling.
        this.versionAgreement = in.readParcelable(AgreementRootBean.class.getClassLoader());
        this.userVersionAgreement = in.readParcelable(AgreementRootBean.class.getClassLoader());
    }

    public static long getSerialVersionUID() {
        // Static accessor that exposes the serialization version constant.
        return serialVersionUID;
    }

    /**
     * Changing this value makes Java deserialization reject UserBean instances that were
     * serialized before, with an InvalidClassException.
     */
    private static final long serialVersionUID = 2175540603237802150L;
    /**
     * Android finds this static CREATOR by reflection when unparceling. It hands off to the
     * protected Parcel constructor and sizes arrays for Parcel's array reads.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
