package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import java.io.Serializable;

/**
 * Holds two serializable string results, lixiPerMonth and benXiPerMonth, without parsing them.
 */
public class KJFenQiCalculateBean implements Serializable {

    /**
     * Kept as received text, so any arithmetic on them needs an explicit numeric conversion first.
     */
    private String lixiPerMonth;
    private String benXiPerMonth;

    public String getLixiPerMonth() {
        return lixiPerMonth;
    }

    public void setLixiPerMonth(String lixiPerMonth) {
        this.lixiPerMonth = lixiPerMonth;
    }

    public String getBenXiPerMonth() {
        return benXiPerMonth;
    }

    public void setBenXiPerMonth(String benXiPerMonth) {
        this.benXiPerMonth = benXiPerMonth;
    }
}
