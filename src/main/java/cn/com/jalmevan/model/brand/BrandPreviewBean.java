/*
 * Carries a list of BrandPayWayBean entries, stored and returned as the same reference and null
 * until set.
 */
package cn.com.jalmevan.model.brand;

import java.util.List;

public class BrandPreviewBean {

    private List<BrandPayWayBean> payTypeList;

    public List<BrandPayWayBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<BrandPayWayBean> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
