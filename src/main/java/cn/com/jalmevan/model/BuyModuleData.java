/*
 * Gson model for a buy-page response: the module list under module_list and the temporary ad
 * banners under temp_ad_list. Either list stays null when its key is missing from the JSON.
 */
package cn.com.jalmevan.model;

import cn.com.jalmevan.model.banner.BannerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyModuleData {

    @SerializedName("module_list")
    private List<BuyModuleBean> moduleList;

    @SerializedName("temp_ad_list")
    private List<BannerBean> tempAdList;

    public List<BannerBean> getTempAdList() {
        return tempAdList;
    }

    public void setTempAdList(List<BannerBean> tempAdList) {
        this.tempAdList = tempAdList;
    }

    public List<BuyModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<BuyModuleBean> moduleList) {
        this.moduleList = moduleList;
    }
}
