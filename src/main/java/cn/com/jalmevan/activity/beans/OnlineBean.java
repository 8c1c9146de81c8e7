/*
 * Holds one payment option mapped by Jackson from server JSON, plus a select flag that a caller
 * can toggle after parsing. Unknown keys are skipped, so only the five named properties are read.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineBean implements Serializable {
    private String desc;
    private String icon;
    private int payment_id;
    private String payment_name;
    /**
     * Defaults to false, so a freshly parsed option starts unselected unless the JSON carries
     * "select": true or a caller sets it.
     */
    private boolean select;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
