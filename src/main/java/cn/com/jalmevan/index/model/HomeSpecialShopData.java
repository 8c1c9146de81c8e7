/*
 * Holds a title, a subtitle, tips, one separate enter item and a list of further items, the last
 * two both typed HomeSpecialMerchantBean, all behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeSpecialShopData implements Serializable {
    private String title;
    private String subTitle;
    private String tips;
    /**
     * enter is a single item kept apart from list, so code showing both reads it on its own; it
     * and the list are null until set, and the list is stored and returned uncopied.
     */
    private HomeSpecialMerchantBean enter;
    private List<HomeSpecialMerchantBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public HomeSpecialMerchantBean getEnter() {
        return enter;
    }

    public void setEnter(HomeSpecialMerchantBean enter) {
        this.enter = enter;
    }

    public List<HomeSpecialMerchantBean> getList() {
        return list;
    }

    public void setList(List<HomeSpecialMerchantBean> list) {
        this.list = list;
    }
}
