/*
 * Pairs a txt and a val string read from JSON by Jackson; unknown keys are skipped, missing ones
 * stay null, and a numeric val arrives in its text form.
 */
package cn.com.jalmevan.activity.order.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseResultBean implements Serializable {
    private String txt;
    private String val;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

}
