/*
 * Holds the headRemark, footRemark and helpPageUrl strings, the same three keys PayQRBean carries,
 * as Gson fills them from JSON. It has plain getters and setters, and a key absent from the JSON
 * leaves its field null. Nothing links this class to PayQRBean in code.
 */
package cn.com.jalmevan.anlaiyepay.model;

import com.google.gson.annotations.SerializedName;

public class PayQRRuleBean {

    @SerializedName("headRemark")
    private String headRemark;
    @SerializedName("footRemark")
    private String footRemark;
    @SerializedName("helpPageUrl")
    private String helpPageUrl;

    public String getHeadRemark() {
        return headRemark;
    }

    public void setHeadRemark(String headRemark) {
        this.headRemark = headRemark;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public String getFootRemark() {
        return footRemark;
    }

    public void setFootRemark(String footRemark) {
        this.footRemark = footRemark;
    }
}
