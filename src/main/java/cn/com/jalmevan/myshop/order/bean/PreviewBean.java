/*
 * Holds the data for an order preview: goods flagged as having errors, the goods grouped by shop,
 * and a points type. Unlike PreviewResultBean, whose points type is derived from its goods, this
 * class stores the points type as a plain field.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewBean implements Serializable {

    /**
     * Goods flagged as having errors; kept apart from the per-shop list below.
     */
    private List<PreviewGoodsBean> errorGoodsList;

    private List<PreviewShopBean> brandGoodsInputVOList;

    private int integralType;

    public List<PreviewGoodsBean> getErrorGoodsList() {
        return errorGoodsList;
    }

    public void setErrorGoodsList(List<PreviewGoodsBean> errorGoodsList) {
        this.errorGoodsList = errorGoodsList;
    }

    public List<PreviewShopBean> getBrandGoodsInputVOList() {
        return brandGoodsInputVOList;
    }

    public void setBrandGoodsInputVOList(List<PreviewShopBean> brandGoodsInputVOList) {
        this.brandGoodsInputVOList = brandGoodsInputVOList;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

}
