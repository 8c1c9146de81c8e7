/*
 * Mutable holder for one goods line to check: a goods code, a buy quantity kept as text and an
 * integer product type, with toString() producing a JSON object string.
 */
package cn.com.telsalia.transaction.mine;

import androidx.annotation.NonNull;

public class GoodsCheckSimpleBean {
    private String goodsCode;
    private String buyNum;
    private int productType;

    public GoodsCheckSimpleBean(String goodsCode, String buyNum, int productType) {
        this.goodsCode = goodsCode;
        this.buyNum = buyNum;
        this.productType = productType;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @NonNull
    @Override
    public String toString() {
        // All three values are written as quoted JSON strings, the int included: ("A1", "2", 3)
        // yields {"goodsCode":"A1","buyNum":"2","productType":"3"}.
        return "{\"goodsCode\":\"" + goodsCode + "\",\"buyNum\":\"" + buyNum + "\",\"productType\":\"" + productType + "\"}";
    }
}
