/*
 * Holds one event record: seven text fields and an int type, each with a getter and setter and no
 * checks.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

public class CompanyEvent implements Serializable {
    /**
     * The time is text, not a long like the times in JobInfoBean, so ordering events by it needs a
     * parse first.
     */
    private String time;
    private String url;
    private String name;
    /**
     * An int that defaults to 0; what each value means is not set out here.
     */
    private int type;
    /**
     * The three finance fields are independent text; financeMoney is not a number, so sums need
     * parsing.
     */
    private String cstFinanceNameStr;
    private String financeParty;
    private String financeMoney;
    private String desc;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCstFinanceNameStr() {
        return cstFinanceNameStr;
    }

    public void setCstFinanceNameStr(String cstFinanceNameStr) {
        this.cstFinanceNameStr = cstFinanceNameStr;
    }

    public String getFinanceParty() {
        return financeParty;
    }

    public void setFinanceParty(String financeParty) {
        this.financeParty = financeParty;
    }

    public String getFinanceMoney() {
        return financeMoney;
    }

    public void setFinanceMoney(String financeMoney) {
        this.financeMoney = financeMoney;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
