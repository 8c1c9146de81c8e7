/*
 * Describes a delivery person's profile: name, phone, image, id, type, manage-button flag,
 * application status and its messages, school id, voice switch, chosen alias and its status, and
 * the schools they lead. As a Serializable it can pass through Java serialization whole, which
 * requires each SimpleSchoolBean in leaderSchools to be Serializable too. Two methods derive
 * display state from aliasStatus alone: getAliasNameStr picks the label to show and
 * canChooseAliias tells whether picking is allowed, so both must change together if the status
 * codes change.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.shcool.SimpleSchoolBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeliverInfoBean implements Serializable {

    /**
     * image : http://tmp/sdf.jpg
     * deliveryId : 1001
     */

    @SerializedName("deliveryName")
    private String deliveryName;
    @SerializedName("deliveryTel")
    private String deliveryTel;
    @SerializedName("image")
    private String image;
    /**
     * A long id, unlike aliasId, which is an int.
     */
    @SerializedName("deliveryId")
    private long deliveryId;
    /**
     * type : 2
     * leaderSchools : [{"schoolId":"1267","schoolName":"波尔道大学"}]
     */

    @SerializedName("type")
    private int type;
    @SerializedName("showManageButton")
    private int showManageButton;

    /**
     * status : 1
     */

    @SerializedName("status")
    private int status;

    /**
     * welcomeMsg : 欢迎加入
     */

    @SerializedName("welcomeMsg")
    private String welcomeMsg;
    /**
     * selectMsg : 申请已提交，请耐心等候
     */

    @SerializedName("selectMsg")
    private String selectMsg;
    /**
     * schoolId : 676
     */

    @SerializedName("schoolId")
    private String schoolId;

    public String getSelectMsg() {
        return selectMsg;
    }

    public void setSelectMsg(String selectMsg) {
        this.selectMsg = selectMsg;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * openVoice : 1
     */
    @SerializedName("openVoice")
    private int openVoice;
    /**
     * aliasId : 46733
     * aliasStatus : 2
     */
    @SerializedName("aliasId")
    private int aliasId;
    @SerializedName("aliasName")
    private String aliasName;
    @SerializedName("aliasStatus")
    private int aliasStatus;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    @SerializedName("leaderSchools")
    private ArrayList<SimpleSchoolBean> leaderSchools;

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public int getOpenVoice() {
        return openVoice;
    }

    public void setOpenVoice(int openVoice) {
        this.openVoice = openVoice;
    }

    public int getAliasId() {
        return aliasId;
    }

    public void setAliasId(int aliasId) {
        this.aliasId = aliasId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getAliasStatus() {
        return aliasStatus;
    }

    public void setAliasStatus(int aliasStatus) {
        this.aliasStatus = aliasStatus;
    }


    /**
     * Status 3 yields an expired-alias prompt, status 2 the stored aliasName, and any other value,
     * 0 and 1 included, a prompt to choose. For aliasStatus 2 with aliasName null, the result is
     * null.
     */
    public String getAliasNameStr() {
        if (aliasStatus == 3) {
            return "花名过期请重新选择";

        } else if (aliasStatus == 2) {
            return aliasName;
        }
        return "请选择一个花名";
    }

    /**
     * True only for statuses 1 and 3. Status 2 gives false, and so do 0 and other values, even
     * though getAliasNameStr shows the choose prompt for them.
     */
    public boolean canChooseAliias() {
        return aliasStatus == 1 || aliasStatus == 3;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowManageButton() {
        return showManageButton;
    }

    public void setShowManageButton(int showManageButton) {
        this.showManageButton = showManageButton;
    }

    public ArrayList<SimpleSchoolBean> getLeaderSchools() {
        return leaderSchools;
    }

    public void setLeaderSchools(ArrayList<SimpleSchoolBean> leaderSchools) {
        this.leaderSchools = leaderSchools;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
