/*
 * Serializable model of the withdrawal pre-check result: labelled rows, a tax display flag, header
 * and footer remarks and a tax rule block. None of the fields carry @SerializedName, so Gson
 * matches the JSON keys to the field names. The nested types are non-static inner classes.
 * Serializing one of them also writes its enclosing WalletPreCheckBean through the hidden outer
 * reference, which works only because that class is Serializable too.
 */
package cn.com.jalmevan.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 提现预校验返回的信息
 */
public class WalletPreCheckBean implements Serializable {
    private List<TitleBean> items;
    /**
     * Stays 0 when the key is absent, since Gson leaves unset int fields at their default.
     */
    private int isShowTax;
    private String headRemark;
    private String footRemark;
    private TaxMethodBean taxRule;

    public TaxMethodBean getTaxRule() {
        return taxRule;
    }

    public void setTaxRule(TaxMethodBean taxRule) {
        this.taxRule = taxRule;
    }

    public String getHeadRemark() {
        return headRemark;
    }

    public void setHeadRemark(String headRemark) {
        this.headRemark = headRemark;
    }

    public String getFootRemark() {
        return footRemark;
    }

    public void setFootRemark(String footRemark) {
        this.footRemark = footRemark;
    }

    public List<TitleBean> getItems() {
        return items;
    }

    public void setItems(List<TitleBean> items) {
        this.items = items;
    }

    public int getIsShowTax() {
        return isShowTax;
    }

    public void setIsShowTax(int isShowTax) {
        this.isShowTax = isShowTax;
    }

    /**
     * One row of the pre-check, made of a name, a value, a remark and a colour code.
     */
    public class TitleBean implements Serializable {

        private String name;
        private String value;
        private String remark;
        private int colorType;//1正常颜色，2代表红色

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getColorType() {
            return colorType;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        /**
         * Returns an #AARRGGBB string: colorType 2 maps to "#FFF2596C", and every other value maps
         * to "#FF4A4A4A", including 0 when the key is absent.
         */
        public String getColorStr() {
            String color = "#FF4A4A4A";
            if (colorType == 2) {
                color = "#FFF2596C";
            }
            return color;
        }
    }

    /**
     * currentTaxType is a plain int, and nothing in this class checks that it matches the
     * taxOptionValue of any entry in taxOptions.
     */
    public class TaxMethodBean implements Serializable {
        private String taxTitle;
        private String taxDesc;//展示标题、描述
        private List<TaxOptionBean> taxOptions;//返税模式显示信息
        private int currentTaxType;//当前返税模式
        private int isModifyTaxType;//是否可以修改返税选项 1 可以，2 不可以

        public String getTaxTitle() {
            return taxTitle;
        }

        public void setTaxTitle(String taxTitle) {
            this.taxTitle = taxTitle;
        }

        public String getTaxDesc() {
            return taxDesc;
        }

        public void setTaxDesc(String taxDesc) {
            this.taxDesc = taxDesc;
        }

        public List<TaxOptionBean> getTaxOptions() {
            return taxOptions;
        }

        public void setTaxOptions(List<TaxOptionBean> taxOptions) {
            this.taxOptions = taxOptions;
        }

        public int getCurrentTaxType() {
            return currentTaxType;
        }

        public void setCurrentTaxType(int currentTaxType) {
            this.currentTaxType = currentTaxType;
        }

        public int getIsModifyTaxType() {
            return isModifyTaxType;
        }

        public void setIsModifyTaxType(int isModifyTaxType) {
            this.isModifyTaxType = isModifyTaxType;
        }
    }

    /**
     * One tax refund mode offered to the user, with its title, its short rule, the detail shown in
     * the popup and a link. All fields hold values straight from the response, with no derived
     * logic.
     */
    public class TaxOptionBean implements Serializable {

        private String taxOptionTitle;
        private int taxOptionValue;//1代表个人模式，2代表工会模式
        private String taxRule;//返税规则
        private String taxRuleDetail;//返税弹窗详情
        private String taxRuleH5Url;//返税h5链接

        public String getTaxOptionTitle() {
            return taxOptionTitle;
        }

        public void setTaxOptionTitle(String taxOptionTitle) {
            this.taxOptionTitle = taxOptionTitle;
        }

        public int getTaxOptionValue() {
            return taxOptionValue;
        }

        public void setTaxOptionValue(int taxOptionValue) {
            this.taxOptionValue = taxOptionValue;
        }

        public String getTaxRule() {
            return taxRule;
        }

        public void setTaxRule(String taxRule) {
            this.taxRule = taxRule;
        }

        public String getTaxRuleDetail() {
            return taxRuleDetail;
        }

        public void setTaxRuleDetail(String taxRuleDetail) {
            this.taxRuleDetail = taxRuleDetail;
        }

        public String getTaxRuleH5Url() {
            return taxRuleH5Url;
        }

        public void setTaxRuleH5Url(String taxRuleH5Url) {
            this.taxRuleH5Url = taxRuleH5Url;
        }
    }
}
