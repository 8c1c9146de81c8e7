/*
 * Plain Gson data holder for a gift check result. Each field is filled from the JSON key named in
 * its @SerializedName annotation, so a Java field can be renamed freely, but changing an
 * annotation string stops that key from being read. Keys missing from the JSON leave the int
 * fields at 0 and the String fields at null.
 */
package cn.com.jalmevan.im.imwidget.gift.bean;

import com.google.gson.annotations.SerializedName;

public class ImGiftCheckOpenResultBean {
    @SerializedName("present_type")
    private int presentType;
    @SerializedName("present_scene")
    private int presentScene;
    @SerializedName("present_num")
    private int presentNum;
    @SerializedName("present_name")
    private String presentName;
    /**
     * The "remark" key has the same name as the remark field that ImGiftCreateBean sends.
     */
    @SerializedName("remark")
    private String remark;

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }

    public int getPresentScene() {
        return presentScene;
    }

    public void setPresentScene(int presentScene) {
        this.presentScene = presentScene;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
